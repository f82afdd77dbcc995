/*
 * Form with a single-choice group of fixed city names. The MIDlet reads the chosen name to build
 * the cinema and film request paths. It also handles this form's Voltar and Cinemas commands
 * through the listener passed in.
 */
package br.com.ralratro.cineRalratro.vista;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;

public class EscolherCidade extends Form {

	/**
	 * With EXCLUSIVE, exactly one item is selected whenever the group is not empty, so
	 * getSelectedIndex is a valid index once the constructor has run.
	 */
	private ChoiceGroup cidades = new ChoiceGroup("Escolha a cidade desejada",  ChoiceGroup.EXCLUSIVE);
	private Command voltar;
	private Command cinemas;
	
	public EscolherCidade(String titulo,  CommandListener listener) {
		super(titulo); 
		
		// Preenchendo a lista de itens
		cidades.append("Rio de Janeiro", null);
		cidades.append("São Paulo", null);
		cidades.append("Belo Horizonte", null);
		cidades.append("Brasília", null);
		cidades.append("Campo Grande", null);
		cidades.append("Cuiabá", null);
		cidades.append("Curitiba", null);
		cidades.append("Florianópolis", null);
		cidades.append("Fortaleza", null);
		cidades.append("Goiania", null);
		cidades.append("João Pessoa", null);
		cidades.append("Macapá", null);
		cidades.append("Maceió", null);
		cidades.append("Manaus", null);
		cidades.append("Natal", null);
		cidades.append("Porto Alegre", null);
		cidades.append("Recife", null);
		cidades.append("Vitória", null);
		cidades.append("São Luís", null);
		
		// Criando os botões
		voltar = new Command("Voltar", Command.BACK, 1);
		cinemas = new Command("Cinemas", Command.OK, 1);	
	
		// Adiciona os itens ao formulário
		this.append(cidades);
				
		// Adiciona os comandos
		this.addCommand(voltar);
		this.addCommand(cinemas);	

		// Listener para os eventos
		setCommandListener(listener);
	}
	
	public String getCidadeSelecionada() {
		// Returns the display text itself, so the shown label is the value sent to the server;
		// renaming an entry changes the request path.
		return cidades.getString(cidades.getSelectedIndex());
	}
	
	public void setCidadeSelecionada(int index) {
		// The index is zero-based in append order, so 1 selects São Paulo.
		cidades.setSelectedIndex(index, true);
	}
	
		
	public Command getVoltar() {
		return voltar;
	}
	
	public Command getCinemas() {
		return cinemas;
	}

}
