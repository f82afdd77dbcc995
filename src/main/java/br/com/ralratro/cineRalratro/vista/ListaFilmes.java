package br.com.ralratro.cineRalratro.vista;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.List;

import org.json.me.JSONArray;
import org.json.me.JSONException;
import org.json.me.JSONObject;

/**
 * IMPLICIT, so picking an item sends SELECT_COMMAND to the midlet.
 */
public class ListaFilmes extends List {
	private Command voltar;
	private Command sair;
	private Vector filmes;
	private Vector infoFilmes;

	public ListaFilmes(String title, CommandListener listener) {
		super(title, List.IMPLICIT);

		// Criando os botões 
		this.voltar = new Command("Voltar", Command.BACK, 1);
		this.sair = new Command("Sair", Command.EXIT, 1); 		

		// Adicionando os botões ao Form
		this.addCommand(this.voltar);
		this.addCommand(this.sair);

		// Listener para os eventos
		setCommandListener(listener);

		// Cria os vetores
		this.filmes = new Vector();
		this.infoFilmes = new Vector();
	}

	// Separa a string de saída em um vetor de nomes e outro de informações, ambos sendo correspondentes por índice
	private void separaFilmes(String filmes) {
		// Both vectors are cleared together and filled in step, so index i holds a name and its
		// info.
		this.filmes.removeAllElements();
		this.infoFilmes.removeAllElements();

		try{
			// Converte o texto em um Array JSON
			JSONArray jArray = new JSONArray(filmes);

			// Pega os nomes dos filmes
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObj = jArray.getJSONObject(i);
				// Each element must be an object with "filme" and "info". A missing key or
				// malformed text raises JSONException.
				this.filmes.addElement(jObj.get("filme"));
				this.infoFilmes.addElement(jObj.get("info"));
			}			
		}
		catch (JSONException e){
			// Films read before the error stay in the vectors and are shown.
			e.printStackTrace();
		}
	}

	public void listaFilmes(String filmes) {
		separaFilmes(filmes);
		
		// Preenche a lista de filmes
		for (int i = 0; i < this.filmes.size(); i++) {
			// The cast requires "filme" values to be strings. Items are appended without clearing.
			this.append((String)this.filmes.elementAt(i), null);
		}
	}
	
	public int getFilmeSelecionado() {
		// This index also addresses infoFilmes, since both were filled in the same order.
		return this.getSelectedIndex();	
	}
	
	public String getNomeFilmeSelecionado() {
		return this.getString(this.getSelectedIndex());
	}
		
	public String getInfoFilme(int indice) {
		// toString accepts any JSON type for "info".
		return this.infoFilmes.elementAt(indice).toString();
	}

	public Command getVoltar() {
		return voltar;
	}

	public Command getSair() {
		return sair;
	}
}
