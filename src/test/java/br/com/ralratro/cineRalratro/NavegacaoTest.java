/*
 * Drives the MIDlet through the headless emulator helpers in Telefone, checking the screens that
 * need no network: welcome to menu, menu to the about form and back, and exiting. Each test starts
 * a fresh MIDlet with novoMidlet, acts through comando or tecla, and then waits with espera for
 * the expected screen type, because a screen change is only seen by polling the emulator's
 * display.
 */
package br.com.ralratro.cineRalratro;

import static br.com.ralratro.cineRalratro.Telefone.comando;
import static br.com.ralratro.cineRalratro.Telefone.espera;
import static br.com.ralratro.cineRalratro.Telefone.novoMidlet;
import static br.com.ralratro.cineRalratro.Telefone.tecla;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import br.com.ralratro.cineRalratro.vista.BoasVindas;
import br.com.ralratro.cineRalratro.vista.MenuInicial;
import br.com.ralratro.cineRalratro.vista.SobreForm;

/**
 * Telas que não dependem do servidor: boas vindas, menu, sobre e a saída.
 */
public class NavegacaoTest {

	@Test
	public void boasVindasAbreOMenuPeloComandoEPorQualquerTecla() throws Exception {
		novoMidlet();
		BoasVindas boasVindas = (BoasVindas) espera(BoasVindas.class);
		comando(boasVindas.getMenuInicial(), boasVindas);
		MenuInicial menu = (MenuInicial) espera(MenuInicial.class);
		assertEquals(3, menu.size());
		assertEquals("Escolher Cidade", menu.getString(0));

		// A second fresh MIDlet is needed so that the key press, not the command, is what leaves
		// the welcome screen.
		novoMidlet();
		espera(BoasVindas.class);
		tecla(Canvas.KEY_NUM5);
		espera(MenuInicial.class);
	}

	@Test
	public void menuAbreOSobreEVoltarRetornaAoMenu() throws Exception {
		novoMidlet();
		tecla(Canvas.KEY_NUM5);
		MenuInicial menu = (MenuInicial) espera(MenuInicial.class);
		// Index 2 is the last of the three menu entries, the one that opens the about form.
		menu.setSelectedIndex(2, true);
		comando(menu.getOk(), menu);
		SobreForm sobre = (SobreForm) espera(SobreForm.class);
		assertEquals("Cine Ralratro\nVersão 0.1 Beta\n", ((StringItem) sobre.get(0)).getLabel());

		comando(sobre.getVoltar(), sobre);
		// assertSame requires the very menu instance shown before, not a newly built one.
		assertSame(menu, espera(MenuInicial.class));
	}

	@Test
	public void sairEncerraOMidlet() throws Exception {
		novoMidlet();
		BoasVindas boasVindas = (BoasVindas) espera(BoasVindas.class);
		comando(boasVindas.getSair(), boasVindas);
		// After exit the emulator's current MIDlet is no longer a CineRalratroMidlet.
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof CineRalratroMidlet);
	}
}
