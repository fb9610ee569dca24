package com.brisara.client;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede, ECB, no padding) with a 24-byte key. The data length must be a multiple of 8;
 * callers pad it themselves. Both methods return null on any failure.
 */
public class DesEncrypted {
	private static final String Algorithm = "DESede";

	public static byte[] encryptMode(byte[] keybyte, byte[] src) {
		return doFinal(Cipher.ENCRYPT_MODE, keybyte, src);
	}

	public static byte[] decryptMode(byte[] keybyte, byte[] src) {
		return doFinal(Cipher.DECRYPT_MODE, keybyte, src);
	}

	private static byte[] doFinal(int mode, byte[] keybyte, byte[] src) {
		try {
			SecretKey deskey = new SecretKeySpec(keybyte, Algorithm);
			Cipher cipher = Cipher.getInstance(Algorithm + "/ECB/NoPadding");
			cipher.init(mode, deskey);
			return cipher.doFinal(src);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
