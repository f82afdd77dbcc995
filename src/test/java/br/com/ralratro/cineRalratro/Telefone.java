package br.com.ralratro.cineRalratro;

import static org.junit.Assert.fail;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * O MicroEmulator sem janela, no processo dos testes, como o telefone que carrega o MIDlet. Os
 * comandos e as teclas passam pelo emulador, como quando o usuário os aciona.
 */
public class Telefone {
	private static boolean ligado;

	/**
	 * Carrega uma nova instância do MIDlet e espera a tela de boas vindas.
	 */
	public static synchronized CineRalratroMidlet novoMidlet() throws InterruptedException {
		MIDlet anterior = MIDletBridge.getCurrentMIDlet();
		if (!ligado) {
			new Thread(new Runnable() {
				public void run() {
					Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
							CineRalratroMidlet.class.getName() });
				}
			}).start();
			ligado = true;
		} else {
			((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		}
		for (int i = 0; i < 300; i++) {
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			if (midlet != anterior && midlet instanceof CineRalratroMidlet && Display.getDisplay(midlet).getCurrent() != null) {
				return (CineRalratroMidlet) midlet;
			}
			Thread.sleep(50);
		}
		fail("O MIDlet não iniciou");
		return null;
	}

	/**
	 * Espera até que a tela mostrada seja do tipo pedido e a devolve.
	 */
	public static Displayable espera(Class tipo) throws InterruptedException {
		Displayable tela = null;
		for (int i = 0; i < 300; i++) {
			tela = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
			if (tipo.isInstance(tela)) {
				return tela;
			}
			Thread.sleep(50);
		}
		fail("Esperava " + tipo.getSimpleName() + ", a tela é " + tela);
		return null;
	}

	public static void comando(Command comando, Displayable tela) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(comando, tela);
	}

	public static void tecla(int codigo) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(codigo);
	}

	public static void escolhe(List lista, int indice) {
		lista.setSelectedIndex(indice, true);
		comando(List.SELECT_COMMAND, lista);
	}
}
