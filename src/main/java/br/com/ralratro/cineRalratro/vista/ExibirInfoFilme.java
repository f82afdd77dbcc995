package br.com.ralratro.cineRalratro.vista;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class ExibirInfoFilme extends Form {
	private StringItem texto;
	private Command voltar;
	/**
	 * The film name is the label. The leading "\n" puts the info on the line below it.
	 */
	public ExibirInfoFilme(String titulo, String filme , String infoFilme, CommandListener listener) {
		super(titulo);
		
		// Informações do filme
		texto = new StringItem(filme, "\n" + infoFilme);
		
		// Criando o botão
		voltar = new Command("Voltar", Command.BACK, 1);

		// Adiciona os itens ao formulário
		this.append(texto);
				
		// Adiciona o comando
		this.addCommand(voltar);

		// Listener para os eventos
		setCommandListener(listener);
	}
	
	public Command getVoltar() {
		return voltar;
	}
}
