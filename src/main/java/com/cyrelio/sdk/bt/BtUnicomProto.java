package com.cyrelio.sdk.bt;

/**
 * Frames of the Unicom SIM commands: 8 x 0x55, type, length (little-endian, cmd + data +
 * checksum), cmd, data, XOR checksum of the bytes from the type on.
 */
public class BtUnicomProto {
    private static final int HEAD_LEN = 8;

    public static byte[] FormatDownLinkData(byte type, byte cmd, byte[] data) {
        int dataLen = data == null ? 0 : data.length;
        int len = 1 + dataLen + 1;
        byte[] frame = new byte[HEAD_LEN + 3 + len];
        for (int i = 0; i < HEAD_LEN; i++) {
            frame[i] = 0x55;
        }
        frame[HEAD_LEN] = type;
        frame[HEAD_LEN + 1] = (byte) (len & 0xFF);
        frame[HEAD_LEN + 2] = (byte) ((len >> 8) & 0xFF);
        frame[HEAD_LEN + 3] = cmd;
        if (dataLen > 0) {
            System.arraycopy(data, 0, frame, HEAD_LEN + 4, dataLen);
        }
        frame[frame.length - 1] = xor(frame, HEAD_LEN, frame.length - 1);
        return frame;
    }

    /** Whether the last byte is the XOR of the bytes from the type to before it */
    public static boolean is_checksum_ok(byte[] frame) {
        if (frame == null || frame.length < HEAD_LEN + 4) {
            return false;
        }
        return frame[frame.length - 1] == xor(frame, HEAD_LEN, frame.length - 1);
    }

    private static byte xor(byte[] data, int from, int to) {
        byte x = 0;
        for (int i = from; i < to; i++) {
            x ^= data[i];
        }
        return x;
    }
}
