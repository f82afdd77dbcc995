/*
 * Builds a MIDP "about" screen: a form with one labelled block of descriptive text and a back
 * command, whose presses go to the listener the caller supplies.
 */
package br.com.ralratro.cineRalratro.vista;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class SobreForm extends Form  {
    private Command voltar;

    public SobreForm(String titulo, CommandListener controlador) {
        super(titulo);

        this.append(new StringItem("Cine Ralratro\nVersão 0.1 Beta\n", 
                "\nEste software tem como objetivo mostrar a programação do cinema no seu celular. " + 
                "Ele faz uma consulta ao Google Movies para ober os filmes atualizados diariamente." + 
                "\n\nCinesoft\ncontato@cinesoft.example"));
        // BACK type lets the device map this to its usual back key; the listener identifies it by
        // comparing against getVoltar().
        voltar = new Command("Voltar", Command.BACK, 1);
        this.addCommand(voltar);
        this.setCommandListener(controlador);
    }

    public Command getVoltar() {
        return voltar;
    }
}
