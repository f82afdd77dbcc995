/*
 * Asks the server for its version string and tells the user whether it differs from the running
 * version, in an alert that returns to the start menu.
 */
package br.com.ralratro.cineRalratro;

import javax.microedition.lcdui.AlertType;

public class ConexaoVersao extends ConexaoRalratro {
	// Versão do MIDlet
	private static final String MIDLET_VERSION = "0.1";
	
	public ConexaoVersao(CineRalratroMidlet midlet) {
		super(midlet);
	}

	@Override
	protected String getUrl() {
		return "versao";
	}

	@Override
	protected void efetuaAcao(String versao) {
		String msg = "";
		String midletVersion = "";

		try {
			// Falls back to the built-in constant when the descriptor has no MIDlet-Version or
			// reading it throws.
			midletVersion = midlet.getAppProperty("MIDlet-Version");
			
			if (midletVersion == null) {
				midletVersion = MIDLET_VERSION;
			}
		} catch (Exception e) {
			midletVersion = MIDLET_VERSION;
		}

		// The check is plain string equality, with no ordering of version numbers.
		if (!midletVersion.equals(versao)) {						
			msg = "Existe uma versão mais recente ( versão " + versao + ") do CineRalratro disponível no endereço http://filmes.example/download/CineRalratro.jar";
		} else {
			msg = "Não existe nenhuma versão disponível.";
		}		

		midlet.mostraAlerta(msg, midlet.getMenuInicial(), AlertType.CONFIRMATION);	
	}

}
