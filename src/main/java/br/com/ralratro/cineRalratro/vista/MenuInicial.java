package br.com.ralratro.cineRalratro.vista;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.List;

public class MenuInicial extends List {
	
	public Command sair;
	public Command ok;
	
	/**
	 * The append order fixes the indexes handled by the switch in trataMenuInicial: 0, 1, 2.
	 */
	public MenuInicial(String titulo, CommandListener parent) {
		super(titulo, List.IMPLICIT);
	    // Itens que serão mostrados no menu
		append("Escolher Cidade", null);
		append("Verificar atualizações", null);
		append("Sobre o sistema", null);
		
		// Criando os comandos
		ok = new Command("OK", Command.OK, 1);
		sair = new Command("Sair", Command.EXIT, 1); 
		
		// Adicionando os comandos ao Menu
		addCommand(ok);
		addCommand(sair);
		
		// Adicionando os Listeners para os eventos
		setCommandListener(parent);
	}
	
	
	
	public Command getOk() {
		return ok;
	}
	
	public Command getSair() {
		return sair;
	}
	

}
