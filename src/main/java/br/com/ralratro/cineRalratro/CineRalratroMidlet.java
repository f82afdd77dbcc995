package br.com.ralratro.cineRalratro;

import br.com.ralratro.cineRalratro.vista.BoasVindas;
import br.com.ralratro.cineRalratro.vista.EscolherCidade;
import br.com.ralratro.cineRalratro.vista.ExibirInfoFilme;
import br.com.ralratro.cineRalratro.vista.FormEspera;
import br.com.ralratro.cineRalratro.vista.ListaCinemas;
import br.com.ralratro.cineRalratro.vista.ListaFilmes;
import br.com.ralratro.cineRalratro.vista.MenuInicial;
import br.com.ralratro.cineRalratro.vista.SobreForm;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Single listener for every screen. commandAction dispatches by which screen raised the command,
 * and most screens are rebuilt each time they are entered.
 */
public class CineRalratroMidlet extends MIDlet implements CommandListener {

	// Objetos visuais
	private Display display = Display.getDisplay(this);
	/**
	 * Built at field initialization, with this midlet as its listener, so startApp can show it
	 * right away.
	 */
	private BoasVindas boasVindas = new BoasVindas(this);
	private MenuInicial menuInicial;
	private SobreForm sobreForm;
	private EscolherCidade escolherCidade;
	private ListaCinemas listaCinemas;
	private ListaFilmes listaFilmes;
	private ExibirInfoFilme exibirInfoFilme;
	/**
	 * One waiting screen shared by every request. It is shown before each connection thread starts
	 * and is replaced when the thread shows a list or an alert.
	 */
	private FormEspera formEspera = new FormEspera();
	/**
	 * Screen whose command started the last request. A failed request returns to it, since the
	 * waiting screen has no commands.
	 */
	private Displayable telaAnterior;

	public static final String DEFAULT_DIRECTORY = "/br/com/ralratro/cineRalratro";

	/**
	 * startApp also runs on resume after a pause. The welcome screen is set only when nothing is
	 * current yet, so resuming keeps the screen the user was on.
	 */
	protected void startApp() throws MIDletStateChangeException {
		if (display.getCurrent()==null){
			display.setCurrent(boasVindas);
		}
	}

	protected void pauseApp() { }

	protected void destroyApp(boolean incondicional)
	throws MIDletStateChangeException { 
		boasVindas = null;
		escolherCidade = null;
		listaCinemas = null;
		listaFilmes = null;
		exibirInfoFilme = null;
	}

	/**
	 * Mostra um Alerta
	 * 
	 * @param texto - Texto da mensagem a ser mostrada no alerta
	 * @param próximaTela - Próxima tela à ser mostrada após o timeout do alerta
	 * @param tipoAlerta - Tipo do alerta: AlertType.INFO , AlertType.WARNING, etc
	 */
	public void mostraAlerta(String texto, Displayable próximaTela, AlertType tipoAlerta) {
		// Mostra mensagem de alerta
		Alert alerta = new Alert(null, texto, null, tipoAlerta);
		// With FOREVER the alert stays until the user dismisses it, and only then does the display
		// move to próximaTela.
		alerta.setTimeout(Alert.FOREVER); // Tempo indefinido para o alerta desaparecer
		
		// Muda para a próxima tela
		display.setCurrent(alerta, próximaTela);
	}
	
	/**
	 * Returns to the screen whose command started the request, not to the waiting screen.
	 */
	public void mostraAlerta(String texto, AlertType tipoAlerta) {
		// Mostra mensagem de alerta
		Alert alerta = new Alert(null, texto, null, tipoAlerta);
		alerta.setTimeout(Alert.FOREVER); // Tempo indefinido para o alerta desaparecer
		
		// Muda para a próxima tela
		display.setCurrent(alerta, telaAnterior);
	}

	/**
	 * Called from the ConexaoCinemas thread. listaCinemas must already exist; trataEscolherCidade
	 * creates it before starting that thread.
	 */
	protected void listaCinemas(String cinemas) {
		// Separa a string recebida em um vetor com elementos de cada cinema
		listaCinemas.listaCinemas(cinemas);	
		
		display.setCurrent(listaCinemas);
	}

	/**
	 * Called from the ConexaoFilmes thread. listaFilmes is created in trataListaCinemas before
	 * that thread starts.
	 */
	protected void listaFilmes(String filmes) {
		// Separa a string recebida em um vetor com elementos de cada filme
		listaFilmes.listaFilmes(filmes);
		
		display.setCurrent(listaFilmes);
	}

	private void trataBoasVindas(Command command) {
		if (command == boasVindas.getSair()) {
			notifyDestroyed();
		} else if (command == boasVindas.getMenuInicial()) {
			// A new menu on each entry. getMenuInicial returns this instance, which ConexaoVersao
			// uses as the screen after its alert.
			menuInicial = new MenuInicial("Cine Ralratro", this);
			display.setCurrent(menuInicial);
		}	
	}	

	private void trataMenuInicial(Command command){
		// SELECT_COMMAND comes from picking an item of the IMPLICIT list, and OK acts on the
		// highlighted item. The cases follow the append order in MenuInicial: 0 city, 1 updates, 2
		// about.
		if ((command == menuInicial.getOk()) || (command == menuInicial.SELECT_COMMAND)) {
			switch (menuInicial.getSelectedIndex()) {
			case 0: {
				escolherCidade = new EscolherCidade("Cine Ralratro", this);
				display.setCurrent(escolherCidade);
				break;
			}
			case 1: {
				display.setCurrent(formEspera);

				// Chama uma nova Thread que tem como tarefa verificar a versão mais recente do CineRalratro
				Runnable servico = new ConexaoVersao(this);
				// The HTTP request runs on its own thread so the thread that delivered the command
				// is not blocked.
				Thread dispara = new Thread(servico);
				dispara.start();
			}
			break;

			case 2: {
				sobreForm =  new SobreForm("Sobre o CineRalratro", this);
				display.setCurrent(sobreForm);
				break;
			}
			default : {
				break;
			}
			}
		}		
		else if (command == menuInicial.getSair()) {
			notifyDestroyed();
		}	
	}


	private void trataSobreForm(Command command){
		if (command == sobreForm.getVoltar()) {
			display.setCurrent(menuInicial);
		}
	}



	private void trataEscolherCidade(Command command) {
		if (command == escolherCidade.getVoltar()){

			display.setCurrent(menuInicial);

		}					
		else if (command == escolherCidade.getCinemas()) {	

			// Created before the request so listaCinemas(String) has a list to fill when the
			// thread returns.
			listaCinemas = new ListaCinemas("Cine Ralratro - Cinemas", this);

			display.setCurrent(formEspera);

			// Chama uma nova Thread que tem como tarefa se conectar ao servidor web e retornar a resposta
			Runnable servico = new ConexaoCinemas(this, escolherCidade.getCidadeSelecionada());
			Thread dispara = new Thread(servico);
			dispara.start();
		}	
	}

	private void trataListaCinemas(Command command) {
		if (command == listaCinemas.getSair()){
			notifyDestroyed();
		}
		else if (command == listaCinemas.getVoltar()) {
			// Empties the shown items. The next request builds a new ListaCinemas anyway.
			listaCinemas.deleteAll();

			display.setCurrent(escolherCidade);		
		}
		else if ((command == listaCinemas.SELECT_COMMAND)) {	
			// The cinema id is found by the selected name through getIdCinema, so names and ids
			// must be in step.
			listaFilmes = new ListaFilmes("Cine Ralratro - " + listaCinemas.getCinemaSelecionado(), this);
			display.setCurrent(formEspera);

			// Chama uma nova Thread que tem como tarefa se conectar ao servidor web e retornar a resposta
			Runnable servico = new ConexaoFilmes(this, escolherCidade.getCidadeSelecionada(), listaCinemas.getIdCinema(listaCinemas.getCinemaSelecionado()));
			Thread dispara = new Thread(servico);
			dispara.start();
		}	
	}

	private void trataListaFilmes(Command command) {
		if (command == listaFilmes.getSair()){
			notifyDestroyed();
		}
		else if (command == listaFilmes.getVoltar()) {
			listaFilmes.deleteAll();
			display.setCurrent(listaCinemas);		
		}
		else if ((command == listaFilmes.SELECT_COMMAND)) {
			// The info is looked up by selected index, since the list items and infoFilmes were
			// filled in the same order.
			String infoFilme = listaFilmes.getInfoFilme(listaFilmes.getFilmeSelecionado());
			exibirInfoFilme = new ExibirInfoFilme("Cine Ralratro - Filme", listaFilmes.getNomeFilmeSelecionado() , infoFilme, this);
			display.setCurrent(exibirInfoFilme);
		}
	}

	private void trataExibirInfoFilme(Command command) {
		if (command == exibirInfoFilme.getVoltar()) {
			display.setCurrent(listaFilmes);		
		}
	}

	/**
	 * Dispatch compares screen identity. Screens not built yet are null and match nothing.
	 */
	public void commandAction(Command command, Displayable displayable) {
		telaAnterior = displayable;

		// Tela de Boas Vindas
		if (displayable == boasVindas) {
			trataBoasVindas(command);
		}
		// Tela do Menu Inicial
		else if (displayable == menuInicial) {
			trataMenuInicial(command);
		}
		// Tela de Escolher Cidade
		else if (displayable == escolherCidade) {
			trataEscolherCidade(command);
		}		
		// Tela do sobreForm
		else if (displayable == sobreForm) {
			trataSobreForm(command);
		}
		// Tela da Lista de Cinemas existentes na cidade selecionada
		else if (displayable == listaCinemas) {
			trataListaCinemas(command);
		}
		// Tela da Lista de Filmes em cartaz no cinema selecionado
		else if (displayable == listaFilmes) {
			trataListaFilmes(command);
		}			
		// Tela que exibe o horário e outras informações sobre o filme selecionado
		else if (displayable == exibirInfoFilme) {
			trataExibirInfoFilme(command);
		}	
	}

	public MenuInicial getMenuInicial() {
		return menuInicial;
	}

}
