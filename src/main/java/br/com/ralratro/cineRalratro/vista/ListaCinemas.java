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
public class ListaCinemas extends List {
	private Command voltar;
	private Command sair;
	private Vector cinemas;
	private Vector idsCinemas;

	public ListaCinemas(String title, CommandListener listener) {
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
		this.cinemas = new Vector();
		this.idsCinemas = new Vector();
	}

	// Separa a string de saída em um vetor do nomes e outro de id, ambos sendo corresponde por índice
	private void separaCinemas(String cinemas) {
		// Both vectors are cleared together and filled in step, so index i holds a name and its
		// id.
		this.cinemas.removeAllElements();
		this.idsCinemas.removeAllElements();

		try{
			// Converte o texto em um Array JSON
			JSONArray jArray = new JSONArray(cinemas);

			// Pega os nomes dos cinemas
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObj = jArray.getJSONObject(i);
				// Each element must be an object with "cinema" and "id". A missing key or
				// malformed text raises JSONException.
				this.cinemas.addElement(jObj.get("cinema"));
				this.idsCinemas.addElement(jObj.get("id"));
			}
		}
		catch (JSONException e){
			// Entries read before the error stay in the vectors and are shown.
			e.printStackTrace();
		}
	}

	public void listaCinemas(String cinemas) {
		separaCinemas(cinemas);
		
		// Preenche a lista de cinemas
		for (int i = 0; i < this.cinemas.size(); i++) {
			// The cast requires "cinema" values to be strings. Items are appended to existing ones
			// without clearing.
			this.append((String)this.cinemas.elementAt(i), null);
		}
	}
	
	public String getCinemaSelecionado() {
		return this.getString(this.getSelectedIndex());	
	}
	
	public String getIdCinema(String cinema) {
		// Looks up the name's first position, so with duplicate names the first id is returned.
		return (this.idsCinemas.elementAt(this.cinemas.indexOf(cinema)).toString());
	}

	public Command getVoltar() {
		return voltar;
	}

	public Command getSair() {
		return sair;
	}
}
