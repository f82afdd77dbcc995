/*
 * Stand-in da biblioteca org.json.me (JSON para Java ME), que nenhum registro serve aqui.
 * Só os membros que o Cine Ralratro chama; a leitura é repassada à org.json.
 */
package org.json.me;

public class JSONObject {
	private org.json.JSONObject objeto;

	JSONObject(org.json.JSONObject objeto) {
		this.objeto = objeto;
	}

	public Object get(String chave) throws JSONException {
		try {
			return objeto.get(chave);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
