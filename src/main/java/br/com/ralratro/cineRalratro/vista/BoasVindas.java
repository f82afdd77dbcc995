package br.com.ralratro.cineRalratro.vista;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Welcome canvas: black background, logo scaled and centered, text near the bottom. Any key acts
 * like the Menu Inicial command.
 */
public class BoasVindas extends Canvas {
	// Constantes para fácil manutenção
	private static final String LOGO = "/br/com/ralratro/cineRalratro/imagens/logo.png";
	
	// Texto exibido
	private String texto = "www.filmes.example";
	
	//  Listener para previamente pegar é somente repassar para quem precisa
	private CommandListener commandListener;
	
	// Dados para centralizar a logo
	private int alturaTela;
	private int larguraTela;
	private int alturaImagemRedimensionada;
	private int larguraImagemRedimesionada;

	// Elementos gráficos
	protected final int corFundo = 0x000000;
	private Image logo;
	private Command menuInicial;
	private Command sair;

	
	public BoasVindas(CommandListener listener) {
		commandListener = listener;

		// Pega o tamanho da área de conteúdo do aparelho
		alturaTela = this.getHeight();
		larguraTela = this.getWidth();
		
		// If the logo cannot be loaded, only the stack trace is printed.
		try {
			// Cria a logo
			logo = Image.createImage(LOGO);
			
			// Ajusta a logo a resolução do aparelho
			calculaAlturaLarguraImagem(logo.getWidth(), logo.getHeight(), larguraTela, alturaTela);
			logo = resizeImage(logo, larguraImagemRedimesionada, alturaImagemRedimensionada);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Criando os botões
		menuInicial = new Command("Menu Inicial", Command.OK, 1);
		sair = new Command("Sair", Command.EXIT, 1); 

		// Adicionando os botões ao Form
		addCommand(menuInicial);
		addCommand(sair);

		// Listener para os eventos
		setCommandListener(listener);
	}

	public Command getMenuInicial() {
		return menuInicial;
	}
	
	public Command getSair() {
		return sair;
	}

	protected void paint(Graphics g) {
		// Pinta o fundo da área de conteúdo do aparelho
		g.setColor(corFundo);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Desenha as imagens
		g.drawImage(logo, larguraTela / 2, alturaTela / 2, Graphics.HCENTER | Graphics.VCENTER);
		
		// Mostra o texto
		Font fonte = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		g.setColor(0xffffff);
		g.setFont(fonte);
		// Centered horizontally. Anchor 0 means TOP|LEFT, so the text's top sits one font height
		// plus 10 pixels above the bottom edge.
		g.drawString(texto, (larguraTela - fonte.stringWidth(texto)) / 2, (alturaTela - fonte.getHeight()) - 10, 0);
		
	}

	/**
	 * Any key forwards the Menu Inicial command to the listener, the same as choosing that
	 * command.
	 */
	public void keyPressed(int key) {
		commandListener.commandAction(getMenuInicial(), this);
	}

	/**
	 * Este método calcula a altura e a largura da imagem a ser redimensionada
	 * para ficar proporcional ao tamanho máximo definido na tela (altura e
	 * largura máximas).
	 * 
	 * @param larguraImagem
	 *            - Largura da imagem sem ajustes
	 * @param alturaImagem
	 *            - Altura da imagem sem ajustes
	 * @param larguraMaxima
	 *            - Largura máxima aceita pela tela
	 * @param alturaMaxima
	 *            - Altura máxima aceita pela tela
	 */
	private void calculaAlturaLarguraImagem(int larguraImagem, int alturaImagem, int larguraMaxima, int alturaMaxima){
		// Example: larguraImagem 50, alturaImagem 100, limits 240x320 give ratios 0.75 > 0.5, so
		// the height becomes 320 and the width (int)(320*0.5) = 160.
		float proporcaoMaxima = (float) larguraMaxima / alturaMaxima;
		float proporcaoImagem = (float) larguraImagem / alturaImagem;
		if (proporcaoMaxima > proporcaoImagem) {
			alturaImagemRedimensionada = alturaMaxima;
			larguraImagemRedimesionada = (int) (alturaImagemRedimensionada * proporcaoImagem);
		}
		else {
			larguraImagemRedimesionada = larguraMaxima;
			alturaImagemRedimensionada = (int) (larguraImagemRedimesionada / proporcaoImagem);
		}
	}	
	
	/**
	 * Redimensiona a imagem de acordo com a altura e largura desejadas
	 * 
	 * @param img - Imagem sem ajustes
	 * @param larguraImagem - Largura da imagem redimensionada
	 * @param alturaImagem - Altura da imagem redimensionada
	 * 
	 * @return Image redimensionada
	 */
	private Image resizeImage(Image img, int larguraImagem, int alturaImagem)
	{
		int srcWidth = img.getWidth();
		int srcHeight = img.getHeight();
		// Two passes of nearest-neighbour scaling: first the width into tmp at the source height,
		// then the height. Both target sizes must be above zero, since they are divisors.
		Image tmp = Image.createImage(larguraImagem, srcHeight);
		Graphics g = tmp.getGraphics();
		// 16.16 fixed point. With source 200 and target 100, ratio = 131072 (2.0) and pos starts
		// at 65536, so x=0 reads source column 1 and x=1 reads column 3.
		int ratio = (srcWidth << 16) / larguraImagem;
		int pos = ratio/2;
		
		for (int x = 0; x < larguraImagem; x++)
		{
		g.setClip(x, 0, 1, srcHeight);
		// Clips to one column and shifts the image left so source column pos>>16 lands on x.
		g.drawImage(img, x - (pos >> 16), 0, Graphics.LEFT | Graphics.TOP);
		pos += ratio;
		}
		
		// In MIDP a mutable image starts all white, so transparent logo pixels end up white.
		Image resizedImage = Image.createImage(larguraImagem, alturaImagem);
		g = resizedImage.getGraphics();
		ratio = (srcHeight << 16) / alturaImagem;
		pos = ratio/2;
		for (int y = 0; y < alturaImagem; y++)
		{
		g.setClip(0, y, larguraImagem, 1);
		g.drawImage(tmp, 0, y - (pos >> 16), Graphics.LEFT | Graphics.TOP);
		pos += ratio;
		}

		return resizedImage;
	}
}
