package br.com.ralratro.cineRalratro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.AlertType;

/**
 * Base for every request. run() does a GET on URL_RALRATRO + getUrl() on its own thread and passes
 * the body to efetuaAcao. Subclasses give the path and the action.
 */
public abstract class ConexaoRalratro implements Runnable {
	// URL do Servidor
	private static final String URL_RALRATRO = "http://filmes.example/";
	
	// Streams de entrada
	private InputStream entrada;
	
	// Conexão com o servidor
	private HttpConnection conexao;
	
	// Referência ao Midlet
	protected CineRalratroMidlet midlet; 
	
	public ConexaoRalratro(CineRalratroMidlet midlet) {
		this.midlet = midlet;	
	}
	
	/**
	 * Método para requisição dos dados através do protocolo HTTP.
	 * Através dos parâmetros passados pela url é possível obter o conteúdo esperado do servidor,
	 * em formato JSON, de acordo com as tarefas a serem realizadas, por exemplo, em uma requisição 
	 * para filmes usa a url filmes/<cidade>/<idCinema>.ralratro para fazer a requisição ao servidor.
	 */

	public void run() {
		try {
			// URL para a requisição
			String url = URL_RALRATRO + getUrl();
			
			// Gerencia a conexão
			conexao = (HttpConnection) Connector.open(url);
			conexao.setRequestMethod(HttpConnection.GET);
			
			// Verifica se houve erro de conexão
			if (conexao.getResponseCode() == HttpConnection.HTTP_OK) {
				entrada = conexao.openInputStream();

				// Recebe a resposta do servidor
				String respostaServidor = chamaResponse(entrada);
				
				// Efetua a ação
				efetuaAcao(respostaServidor);
			}
			else {
				midlet.mostraAlerta(String.valueOf(conexao.getResponseCode()), AlertType.ERROR);
			}
		} 
		catch (IOException e) {
			// Network failures also end in an alert. JSON errors are handled later, by the lists.
			midlet.mostraAlerta("Erro na conexão com o servidor - " + e.getMessage(), AlertType.ERROR);

			e.printStackTrace();
		}
		finally {
			// Fecha a entrada e a conexão, também após um erro
			try {
				if (entrada != null) {
					entrada.close();
				}
				if (conexao != null) {
					conexao.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Recebe a resposta do servidor web.
	 * 
	 * @param entrada - Stream de entrada de dados
	 * 
	 * @return String do objeto lido
	 * 
	 * @throws IOException
	 */
	private String chamaResponse(InputStream entrada) throws IOException {
	
		// Buffer para armazenar os dados de entrada
		ByteArrayOutputStream entradaBuffer = new ByteArrayOutputStream();

		// Lê o texto recebido do servidor
		int byteLido;
        // Reads one byte at a time until -1 (end of stream), so no Content-Length is needed. The
        // bytes are decoded as UTF-8.
        while((byteLido = entrada.read()) != -1) {
        	entradaBuffer.write(byteLido);
    	}		

        // Converte a resposta para string
        String resposta = new String(entradaBuffer.toByteArray(), "UTF-8");
        
        return resposta;
	}
	

    /**
     * Path relative to URL_RALRATRO, with no leading slash.
     */
    protected abstract String getUrl();
    /**
     * Receives the whole response body as text.
     */
    protected abstract void efetuaAcao(String valores);
}
