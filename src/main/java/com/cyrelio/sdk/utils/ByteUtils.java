package com.cyrelio.sdk.utils;

import java.io.UnsupportedEncodingException;

/**
 * Byte array formatting helpers.
 */
public class ByteUtils {
    /** "A5 A5 01 ..." for logs */
    public static String formatData(byte[] data) {
        return data == null ? "null" : formatData(data, data.length);
    }

    /** At most max bytes as "A5 A5 01 ...", "..." when cut */
    public static String formatData(byte[] data, int max) {
        if (data == null) {
            return "null";
        }
        int n = Math.min(max, data.length);
        StringBuilder sb = new StringBuilder(n * 3);
        for (int i = 0; i < n; i++) {
            sb.append(String.format("%02X ", data[i] & 0xFF));
        }
        if (n < data.length) {
            sb.append("...");
        }
        return sb.toString().trim();
    }

    /** "A5A501" */
    public static String byteToHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** String bytes in the charset; the default charset when it is unknown */
    public static byte[] getBytes(String s, String charset) {
        try {
            return s.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return s.getBytes();
        }
    }
}
