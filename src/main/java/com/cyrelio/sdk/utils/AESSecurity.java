/*
 * Encrypts a string with AES and returns the cipher bytes as Base64 text, or logs the error and
 * returns null when the key, charset or cipher step fails.
 */
package com.cyrelio.sdk.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding of a text message, Base64 output.
 */
public class AESSecurity {
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's UTF-8 bytes are the AES key, so it must encode to 16, 24 or 32
            // bytes; for example, 16 ASCII characters give a 16-byte AES-128 key.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeBytes(cipher.doFinal(text.getBytes("UTF-8")));
        } catch (Exception e) {
            LogUtils.e("AESSecurity " + e);
            return null;
        }
    }
}
