/*
 * Waiting screen shown while a request thread runs. It has no commands, so the user stays on it
 * until the request code changes the screen.
 */
package br.com.ralratro.cineRalratro.vista;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;

public class FormEspera extends Form {
	private Gauge gaugeEspera;

	public FormEspera() {
		super("Cine Ralratro");
		
		gaugeEspera = new Gauge("Aguarde...", false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
		gaugeEspera.setLayout(Item.LAYOUT_CENTER | Item.LAYOUT_VCENTER);
		this.append(gaugeEspera);
	}
}
