/*
 * Fetches the cinemas of one city on the request thread and passes the response body to the
 * MIDlet, which fills and shows the cinema list.
 */
package br.com.ralratro.cineRalratro;

import br.com.ralratro.cineRalratro.util.UrlEncode;

public class ConexaoCinemas extends ConexaoRalratro {
    // Cidade selecionada 
    private String cidadeSelecionada;
    
	public ConexaoCinemas(CineRalratroMidlet midlet, String cidadeSelecionada) {
		super(midlet);
		
		this.cidadeSelecionada = cidadeSelecionada;
	}

	@Override
	protected String getUrl() {
		// City names with spaces and accents, such as São Paulo, go through UrlEncode before
		// joining the path.
		return "cinemas/" + UrlEncode.encode(cidadeSelecionada) + ".ralratro";
	}

	@Override
	protected void efetuaAcao(String valores) {
		midlet.listaCinemas(valores);
	}
}
