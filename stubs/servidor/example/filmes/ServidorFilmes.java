/*
 * Stand-in do servidor http://filmes.example/, que não pode ser tido aqui. Serve, a partir de
 * dados.txt ao lado deste arquivo, o que o Cine Ralratro pede:
 *   GET /versao                          a versão oferecida, em texto
 *   GET /cinemas/<cidade>.ralratro       [{"cinema": nome, "id": id}, ...]
 *   GET /filmes/<cidade>/<id>.ralratro   [{"filme": nome, "info": texto}, ...]
 * Cidade ou cinema desconhecido responde 404. O MIDlet chega a ele pela configuração de proxy da
 * JVM: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<porta>.
 *
 * Uso: java stubs/servidor/example/filmes/ServidorFilmes.java <porta> [versão]
 */
package example.filmes;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorFilmes {
	public static final String DADOS = "stubs/servidor/example/filmes/dados.txt";

	private String versao;
	// cidade -> nome do cinema -> id
	private Map<String, Map<String, String>> cinemas = new LinkedHashMap<>();
	// cidade + "/" + id do cinema -> filme -> info
	private Map<String, Map<String, String>> filmes = new LinkedHashMap<>();

	/**
	 * Lê os dados. Cada linha, com campos separados por tabulação, é uma de:
	 * versao, versão / cinema, cidade, id, nome / filme, cidade, id do cinema, nome, info (em que
	 * \n quebra a linha). A versão dada, se houver, vale sobre a dos dados.
	 */
	public ServidorFilmes(String arquivo, String versao) throws IOException {
		List<String> linhas = Files.readAllLines(Paths.get(arquivo), StandardCharsets.UTF_8);
		for (String linha : linhas) {
			String[] campos = linha.split("\t");
			if (campos[0].equals("versao")) {
				this.versao = campos[1];
			} else if (campos[0].equals("cinema")) {
				cinemas.computeIfAbsent(campos[1], c -> new LinkedHashMap<>()).put(campos[3], campos[2]);
			} else if (campos[0].equals("filme")) {
				filmes.computeIfAbsent(campos[1] + "/" + campos[2], c -> new LinkedHashMap<>()).put(campos[3], campos[4].replace("\\n", "\n"));
			}
		}
		if (versao != null) {
			this.versao = versao;
		}
	}

	public HttpServer inicia(int porta) throws IOException {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		servidor.createContext("/", this::responde);
		servidor.start();
		return servidor;
	}

	private void responde(HttpExchange troca) throws IOException {
		// Pelo proxy chega a URI absoluta; getPath já decodifica o UTF-8 codificado em %XX
		String caminho = troca.getRequestURI().getPath();
		String resposta = null;
		if (caminho.equals("/versao")) {
			resposta = versao;
		} else if (caminho.startsWith("/cinemas/") && caminho.endsWith(".ralratro")) {
			resposta = json(cinemas.get(caminho.substring(9, caminho.length() - 9)), "cinema", "id");
		} else if (caminho.startsWith("/filmes/") && caminho.endsWith(".ralratro")) {
			resposta = json(filmes.get(caminho.substring(8, caminho.length() - 9)), "filme", "info");
		}
		System.out.println(troca.getRequestMethod() + " " + troca.getRequestURI() + " -> " + (resposta == null ? 404 : 200));

		byte[] corpo = (resposta == null ? "Não encontrado" : resposta).getBytes(StandardCharsets.UTF_8);
		troca.sendResponseHeaders(resposta == null ? 404 : 200, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	/**
	 * Monta o array JSON com um objeto por entrada: {nome: chave, outro: valor}.
	 */
	private static String json(Map<String, String> entradas, String nome, String outro) {
		if (entradas == null) {
			return null;
		}
		StringBuilder json = new StringBuilder("[");
		for (Map.Entry<String, String> entrada : entradas.entrySet()) {
			json.append(json.length() > 1 ? "," : "").append("{\"").append(nome).append("\":").append(texto(entrada.getKey()))
					.append(",\"").append(outro).append("\":").append(texto(entrada.getValue())).append("}");
		}
		return json.append("]").toString();
	}

	/**
	 * Texto JSON entre aspas, com o que não é ASCII como \\uXXXX.
	 */
	private static String texto(String valor) {
		StringBuilder texto = new StringBuilder("\"");
		for (char c : valor.toCharArray()) {
			if (c == '"' || c == '\\') {
				texto.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				texto.append(String.format("\\u%04x", (int) c));
			} else {
				texto.append(c);
			}
		}
		return texto.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		new ServidorFilmes(DADOS, args.length > 1 ? args[1] : null).inicia(Integer.parseInt(args[0]));
		System.out.println("Servidor de filmes.example na porta " + args[0]);
	}
}
