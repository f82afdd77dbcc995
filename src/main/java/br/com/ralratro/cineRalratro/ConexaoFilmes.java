/*
 * Fetches the films of one cinema in one city on the request thread and hands the body to the
 * MIDlet, which fills and shows the film list.
 */
package br.com.ralratro.cineRalratro;

import br.com.ralratro.cineRalratro.util.UrlEncode;

public class ConexaoFilmes extends ConexaoRalratro {
	// Cidade selecionada 
    private String cidadeSelecionada;
    
    // ID do cinema selecionado
    private String idCinemaSelecionado;
    
	public ConexaoFilmes(CineRalratroMidlet midlet, String cidadeSelecionada, String idCinemaSelecionado) {
		super(midlet);
		
		this.cidadeSelecionada = cidadeSelecionada;
		this.idCinemaSelecionado = idCinemaSelecionado;
	}

	protected String getUrl() {
		// Only the city is encoded; the cinema id is appended as given, so id 7 gives
		// filmes/<city>/7.ralratro.
		return "filmes/" + UrlEncode.encode(cidadeSelecionada) + "/" + idCinemaSelecionado + ".ralratro";
	}

	protected void efetuaAcao(String valores) {
		midlet.listaFilmes(valores);
	}

}
