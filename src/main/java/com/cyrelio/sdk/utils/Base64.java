package com.cyrelio.sdk.utils;

/**
 * Base64 (no line breaks) over android.util.Base64.
 */
public class Base64 {
    /** Decodes Base64 text; malformed text is an IOException. */
    public static byte[] decode(String s) throws java.io.IOException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new java.io.IOException(e);
        }
    }

    public static String encodeBytes(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
