package com.pelvobex.Protocol;

/**
 * CRC-16 of the 0x7E ... 0x7F service packets (PacketFrame): CRC-16/CCITT, polynomial 0x1021,
 * initial value 0, no reflection (the XMODEM form). The reader's firmware is not at hand; the
 * polynomial is the one commonly used for such frames and is an assumption.
 */
public final class Crc16 {

	public static char calc(byte[] data, int offset, int length) {
		return update((char) 0, data, offset, length);
	}

	static char update(char crc, byte[] data, int offset, int length) {
		int c = crc;
		for (int i = offset; i < offset + length; i++) {
			c ^= (data[i] & 0xFF) << 8;
			for (int b = 0; b < 8; b++)
				c = ((c & 0x8000) != 0) ? ((c << 1) ^ 0x1021) : (c << 1);
		}
		return (char) (c & 0xFFFF);
	}
}
