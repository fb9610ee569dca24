/*
 * Converts between payloads and link frames. Each frame has a header byte 4, a two-byte
 * little-endian body length, three fixed bytes, the payload, a two-byte little-endian CRC and an
 * end byte 6. encodeFrame also puts eight preamble bytes in front of the header. decodeFrame
 * expects the header at index 0 and returns 0 on success, or a negative code for a failed length,
 * header, end-byte or CRC check.
 */
package com.pelvobex.SYDReader;

public final class PacketCodec {
    private static byte seq;

    public static int decodeFrame(byte[] packet, int length, byte[] payload, int[] payloadLen) {
        if (packet == null || length < 9 || length > packet.length) {
            LogUtil.error("", "packet length illegal!");
            return -4;
        } else if (packet[0] != 4) {
            LogUtil.error("", "packet header illegal!");
            return -2;
        } else if (packet[length - 1] != 6) {
            LogUtil.error("", "packet ender illegal!");
            return -3;
        } else {
            // Example: a 10-byte payload gives a body length of 15, so the frame is 19 bytes long.
            // The CRC sits in bytes 16 and 17, and the payload is copied from bytes 6 to 15.
            int bodyLen = (packet[1] & 255) | ((packet[2] & 255) << 8);
            if (length != bodyLen + 4 || bodyLen - 5 > payload.length) {
                LogUtil.error("", "packet length illegal!");
                return -4;
            }
            char crc = CrcUtil.calc(packet, 1, 0, bodyLen);
            // The CRC is computed over the bodyLen bytes that start at the length field; the low
            // byte is stored first.
            if (packet[length - 3] != ((byte) (crc & 255)) || packet[length - 2] != ((byte) ((crc >> 8) & 255))) {
                LogUtil.error("", "packet crc illegal!");
                return -5;
            }
            System.arraycopy(packet, 6, payload, 0, bodyLen - 5);
            payloadLen[0] = bodyLen - 5;
            return 0;
        }
    }

    public static int encodeFrame(byte[] payload, int length, byte[] frame) {
        int pos = 0;
        // 8 bytes of preamble
        for (int k = 0; k < 8; k++) {
            frame[pos] = (byte) 85;
            pos++;
        }
        frame[pos++] = 4;
        int bodyLen = length + 5;
        frame[pos++] = (byte) (bodyLen >> 0);
        frame[pos++] = (byte) (bodyLen >> 8);
        frame[pos++] = 0;
        frame[pos++] = 13;
        frame[pos++] = 1;
        if (length != 0) {
            System.arraycopy(payload, 0, frame, pos, length);
            pos += length;
        }
        // With a 10-byte payload, pos reaches 24, so the CRC covers 15 bytes from the header's
        // next byte. The return value is 27, which is the payload length plus 17.
        char crc = CrcUtil.calc(frame, 9, 0, pos - 9);
        frame[pos++] = (byte) (crc & 255);
        frame[pos++] = (byte) ((crc >> 8) & 255);
        frame[pos] = 6;
        return pos + 1;
    }
}
