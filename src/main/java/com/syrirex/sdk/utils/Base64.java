/*
 * Both methods call Android's static Base64 codec with the same NO_WRAP flag, so text from
 * encodeBytes decodes back with decode.
 */
package com.syrirex.sdk.utils;

/**
 * Base64 (no line breaks) over android.util.Base64.
 */
public class Base64 {
    public static byte[] decode(String s) {
        return android.util.Base64.decode(s, android.util.Base64.NO_WRAP);
    }

    public static String encodeBytes(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
