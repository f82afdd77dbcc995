package br.com.ralratro.cineRalratro.util;

import java.io.UnsupportedEncodingException;

/**
 * Codifica um texto para uso em um trecho do caminho de uma URL: os bytes UTF-8 viram %XX, com
 * exceção dos caracteres não reservados (letras, dígitos, "-", "_", "." e "~"). O espaço vira %20.
 */
public class UrlEncode {
	private static final String HEXADECIMAL = "0123456789ABCDEF";

	public static String encode(String texto) {
		byte[] bytes;
		try {
			bytes = texto.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// O MIDP exige o suporte a UTF-8
			throw new RuntimeException(e.getMessage());
		}

		StringBuffer codificado = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			int b = bytes[i] & 0xff;
			if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
					|| b == '-' || b == '_' || b == '.' || b == '~') {
				codificado.append((char) b);
			} else {
				codificado.append('%');
				codificado.append(HEXADECIMAL.charAt(b >> 4));
				codificado.append(HEXADECIMAL.charAt(b & 0x0f));
			}
		}
		return codificado.toString();
	}
}
