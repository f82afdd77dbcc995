/*
 * Runs the MIDlet against a local ServidorFilmes, so its HTTP requests get answers from dados.txt
 * instead of the network. Each test first calls iniciaServidor, then navigates through helpers
 * that chain abreMenu, pedeCinemas, abreCinemas and abreFilmesDaCinematecaDaSe, each waiting for
 * the next screen before it returns. The tests cover the update check, the cinema and film lists,
 * the film details, and the failure paths: an HTTP status code, a connection error and a partly
 * invalid JSON body. The server is stopped after every test.
 */
package br.com.ralratro.cineRalratro;

import static br.com.ralratro.cineRalratro.Telefone.comando;
import static br.com.ralratro.cineRalratro.Telefone.escolhe;
import static br.com.ralratro.cineRalratro.Telefone.espera;
import static br.com.ralratro.cineRalratro.Telefone.novoMidlet;
import static br.com.ralratro.cineRalratro.Telefone.tecla;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import br.com.ralratro.cineRalratro.vista.EscolherCidade;
import br.com.ralratro.cineRalratro.vista.ExibirInfoFilme;
import br.com.ralratro.cineRalratro.vista.ListaCinemas;
import br.com.ralratro.cineRalratro.vista.ListaFilmes;
import br.com.ralratro.cineRalratro.vista.MenuInicial;
import example.filmes.ServidorFilmes;

/**
 * Os pedidos a http://filmes.example/, que chegam ao stand-in do servidor pela configuração de
 * proxy da JVM, como no comando de início do README.
 */
public class ServidorTest {
	/**
	 * Set by iniciaServidor and stopped in paraServidor, so every test must start the server
	 * before anything else.
	 */
	private HttpServer servidor;

	private void iniciaServidor(String versao) throws IOException {
		// Port 0 lets the system pick a free port, which is read back from getAddress for the
		// proxy setting; a null versao keeps the version read from the data file.
		servidor = new ServidorFilmes(ServidorFilmes.DADOS, versao).inicia(0);
		// The proxy properties are set before novoMidlet runs, so the MIDlet's connection already
		// goes to this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(servidor.getAddress().getPort()));
	}

	@After
	public void paraServidor() {
		servidor.stop(0);
	}

	private MenuInicial abreMenu() throws Exception {
		novoMidlet();
		tecla(Canvas.KEY_NUM5);
		return (MenuInicial) espera(MenuInicial.class);
	}

	/**
	 * Menu entry 1 runs the update check; the alert must be dismissed, and the same menu shown
	 * again, before its text is returned.
	 */
	private String verificaAtualizacao() throws Exception {
		MenuInicial menu = abreMenu();
		escolhe(menu, 1);
		Alert alerta = (Alert) espera(Alert.class);
		comando(Alert.DISMISS_COMMAND, alerta);
		assertEquals(menu, espera(MenuInicial.class));
		return alerta.getString();
	}

	@Test
	public void atualizacaoComVersaoNovaNoServidor() throws Exception {
		iniciaServidor("0.2");
		assertTrue(verificaAtualizacao().startsWith("Existe uma versão mais recente ( versão 0.2)"));
	}

	@Test
	public void atualizacaoSemVersaoNova() throws Exception {
		iniciaServidor("0.1");
		assertEquals("Não existe nenhuma versão disponível.", verificaAtualizacao());
	}

	private void pedeCinemas(int cidade) throws Exception {
		escolhe(abreMenu(), 0);
		EscolherCidade escolherCidade = (EscolherCidade) espera(EscolherCidade.class);
		// Index 1 is São Paulo here; index 16 asks for a city that the data file does not list, so
		// the server answers 404 unless a test adds a context for it.
		escolherCidade.setCidadeSelecionada(cidade);
		comando(escolherCidade.getCinemas(), escolherCidade);
	}

	private ListaCinemas abreCinemas(int cidade) throws Exception {
		pedeCinemas(cidade);
		return (ListaCinemas) espera(ListaCinemas.class);
	}

	private ListaFilmes abreFilmesDaCinematecaDaSe() throws Exception {
		// Cinema index 1 is "Cinemateca da Sé", as cinemasDeSaoPaulo asserts.
		escolhe(abreCinemas(1), 1);
		return (ListaFilmes) espera(ListaFilmes.class);
	}

	@Test
	public void cinemasDeSaoPaulo() throws Exception {
		iniciaServidor(null);
		ListaCinemas cinemas = abreCinemas(1);
		assertEquals(3, cinemas.size());
		assertEquals("Cinemateca da Sé", cinemas.getString(1));

		comando(cinemas.getVoltar(), cinemas);
		espera(EscolherCidade.class);
	}

	@Test
	public void filmesDoCinemaEscolhido() throws Exception {
		iniciaServidor(null);
		ListaFilmes filmes = abreFilmesDaCinematecaDaSe();
		assertEquals("Cine Ralratro - Cinemateca da Sé", filmes.getTitle());
		assertEquals(2, filmes.size());
		assertEquals("Café com Leite", filmes.getString(1));

		comando(filmes.getVoltar(), filmes);
		espera(ListaCinemas.class);
	}

	@Test
	public void informacoesDoFilme() throws Exception {
		iniciaServidor(null);
		ListaFilmes filmes = abreFilmesDaCinematecaDaSe();
		escolhe(filmes, 1);
		ExibirInfoFilme exibirInfoFilme = (ExibirInfoFilme) espera(ExibirInfoFilme.class);
		StringItem info = (StringItem) exibirInfoFilme.get(0);
		assertEquals("Café com Leite", info.getLabel());
		// The info starts with a line break, and the line breaks come from the \n sequences that
		// the server turns into real line breaks in dados.txt.
		assertEquals("\nComédia, 90 min\nSessões: 17h00, 22h00", info.getText());

		comando(exibirInfoFilme.getVoltar(), exibirInfoFilme);
		assertEquals(filmes, espera(ListaFilmes.class));
	}

	// Falhas dos pedidos

	@Test
	public void cidadeDesconhecidaMostraOCodigoDaResposta() throws Exception {
		iniciaServidor(null);
		pedeCinemas(16);
		Alert alerta = (Alert) espera(Alert.class);
		assertEquals("404", alerta.getString());

		comando(Alert.DISMISS_COMMAND, alerta);
		espera(EscolherCidade.class);
	}

	@Test
	public void servidorForaDoArMostraErroNaConexao() throws Exception {
		iniciaServidor(null);
		// The server stops before any request, so the connection fails, and the alert starts with
		// the connection error message.
		servidor.stop(0);
		pedeCinemas(1);
		assertTrue(((Alert) espera(Alert.class)).getString().startsWith("Erro na conexão com o servidor - "));
	}

	@Test
	public void jsonMalFormadoMantemOQueFoiLido() throws Exception {
		iniciaServidor(null);
		// HttpServer sends each request to the context with the longest matching path, so this
		// handler answers the city at index 16 in place of the 404 from "/".
		servidor.createContext("/cinemas/Recife.ralratro", new HttpHandler() {
			public void handle(HttpExchange troca) throws IOException {
				// The second object has no "cinema" key, so reading stops there, and only "Cine
				// Um", read before the error, stays in the list.
				byte[] corpo = "[{\"cinema\":\"Cine Um\",\"id\":\"1\"},{\"id\":\"2\"}]".getBytes("UTF-8");
				troca.sendResponseHeaders(200, corpo.length);
				OutputStream saida = troca.getResponseBody();
				saida.write(corpo);
				saida.close();
			}
		});
		ListaCinemas cinemas = abreCinemas(16);
		assertEquals(1, cinemas.size());
		assertEquals("Cine Um", cinemas.getString(0));
	}
}
