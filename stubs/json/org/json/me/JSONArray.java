/*
 * Stand-in da biblioteca org.json.me (JSON para Java ME), que nenhum registro serve aqui.
 * Só os membros que o Cine Ralratro chama; a leitura é repassada à org.json.
 */
package org.json.me;

public class JSONArray {
	private org.json.JSONArray array;

	public JSONArray(String texto) throws JSONException {
		try {
			array = new org.json.JSONArray(texto);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public int length() {
		return array.length();
	}

	public JSONObject getJSONObject(int indice) throws JSONException {
		try {
			return new JSONObject(array.getJSONObject(indice));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
