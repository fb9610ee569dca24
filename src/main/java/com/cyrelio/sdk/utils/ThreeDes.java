/*
 * Runs 3DES in either direction through one shared routine that builds the key and cipher on each
 * call, and returns null after logging when the key or the data is rejected.
 */
package com.cyrelio.sdk.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/NoPadding) with a 24-byte key; the callers pad and unpad.
 */
public class ThreeDes {
    private static final String ALGORITHM = "DESede";

    public static byte[] encryptMode(byte[] key, byte[] src) {
        return run(Cipher.ENCRYPT_MODE, key, src);
    }

    public static byte[] decryptMode(byte[] key, byte[] src) {
        return run(Cipher.DECRYPT_MODE, key, src);
    }

    private static byte[] run(int mode, byte[] key, byte[] src) {
        try {
            SecretKey deskey = new SecretKeySpec(key, ALGORITHM);
            // With NoPadding the input length must be a multiple of 8 bytes: 16 bytes pass, while
            // 15 make doFinal throw, so the method returns null.
            Cipher c = Cipher.getInstance("DESede/ECB/NoPadding");
            c.init(mode, deskey);
            return c.doFinal(src);
        } catch (Exception e) {
            LogUtils.e("ThreeDes " + e);
            return null;
        }
    }
}
