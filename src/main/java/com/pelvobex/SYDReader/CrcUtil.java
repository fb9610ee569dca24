package com.pelvobex.SYDReader;

/**
 * CRC-16 of the 0x55-preamble frames (PacketCodec): CRC-16/CCITT, polynomial 0x1021, starting
 * from a given value, no reflection. The polynomial is an assumption (see Protocol.Crc16).
 */
public final class CrcUtil {

	/** CRC of data[offset .. offset+length) starting from init. */
	public static char calc(byte[] data, int offset, int init, int length) {
		int c = init & 0xFFFF;
		for (int i = offset; i < offset + length; i++) {
			c ^= (data[i] & 0xFF) << 8;
			for (int b = 0; b < 8; b++)
				c = ((c & 0x8000) != 0) ? ((c << 1) ^ 0x1021) : (c << 1);
		}
		return (char) (c & 0xFFFF);
	}

	/**
	 * CRC-16 of the UART and USB frames (UartCominicat, UsbHost): the same CRC as calc, from 0,
	 * over the first length bytes.
	 */
	public static char crc16(byte[] data, int length) {
		return CrcUtil.calc(data, 0, 0, length);
	}
}
