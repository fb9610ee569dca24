/*
 * Builds byte arrays. An instance appends single bytes and whole arrays into a growing in-memory
 * stream, then copies out what was written; a null array appends nothing. Static helpers join two
 * arrays and convert between ints and byte sequences.
 */
package com.ralvivan.readcard.parser;

import java.io.ByteArrayOutputStream;

/**
 * 中文注释：字节数组拼接工具。
 */
public final class ByteBuilder {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private ByteBuilder() {
    }

    public static ByteBuilder create() {
        return new ByteBuilder();
    }

    public ByteBuilder append(byte b) {
        out.write(b);
        return this;
    }

    public ByteBuilder append(byte[] data) {
        if (data != null) {
            out.write(data, 0, data.length);
        }
        return this;
    }

    /**
     * Each call returns a fresh copy of everything written so far, and toBytes behaves the same.
     */
    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }

    /** 中文注释：拼接两个数组，null 视为空数组 */
    public static byte[] concat(byte[] a, byte[] b) {
        if (a == null) {
            a = new byte[0];
        }
        if (b == null) {
            b = new byte[0];
        }
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** 中文注释：整数转 len 字节，小端序（低字节在前） */
    public static byte[] intToBytes(int value, int len) {
        byte[] r = new byte[len];
        for (int i = 0; i < len; i++) {
            // Little-endian: intToBytes(0x1234, 2) gives {0x34, 0x12}.
            r[i] = (byte) (value >> (8 * i));
        }
        return r;
    }

    /** 中文注释：字节转无符号整数，大端序（高字节在前） */
    public static int bytesToInt(byte[] data) {
        int v = 0;
        for (byte b : data) {
            // Big-endian: {0x12, 0x34} gives 0x1234. Masking with 0xFF keeps negative bytes
            // unsigned, and beyond four bytes the earliest ones shift out of the int.
            v = (v << 8) | (b & 0xFF);
        }
        return v;
    }
}
