/*
 * Decrypts hex-encoded DES text. The constructor prepares one cipher from the key string, and
 * decrypt turns pairs of hex digits into bytes and runs them through that cipher.
 */
package com.torberio.fontsdk.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES codec of the data the font manager app hands to the SDK: hex text, DES/ECB/PKCS5Padding,
 * keyed by the first 8 bytes of the key string (zero padded).
 */
public class DesUtils {

	private final Cipher decryptCipher;

	public DesUtils(String strKey) throws Exception {
		byte[] keyBytes = strKey.getBytes("UTF-8");
		byte[] desKey = new byte[8];
		// Only the first 8 key bytes count, so a 12-byte key loses its last 4.
		System.arraycopy(keyBytes, 0, desKey, 0, Math.min(keyBytes.length, desKey.length));
		Key key = new SecretKeySpec(desKey, "DES");
		decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, key);
	}

	/**
	 * Decrypts hex text to a UTF-8 string.
	 */
	public String decrypt(String strIn) throws Exception {
		// Each byte takes two hex digits. An odd final digit is dropped, and a pair that is not
		// hex throws NumberFormatException.
		byte[] in = new byte[strIn.length() / 2];
		for (int i = 0; i < in.length; i++) {
			in[i] = (byte) Integer.parseInt(strIn.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(decryptCipher.doFinal(in), "UTF-8");
	}
}
