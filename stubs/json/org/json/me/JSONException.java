/*
 * Stand-in da biblioteca org.json.me (JSON para Java ME), que nenhum registro serve aqui.
 * Só os membros que o Cine Ralratro chama; a leitura é repassada à org.json.
 */
package org.json.me;

public class JSONException extends Exception {

	public JSONException(String mensagem) {
		super(mensagem);
	}
}
