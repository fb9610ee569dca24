/*
 * Converts between byte arrays and hexadecimal text. encode maps each byte's high and low nibble
 * through ENC_TAB to two uppercase digits, and decode maps digit pairs back through DEC_TAB, which
 * accepts both letter cases.
 */
package com.brisara.tools;

public class Base16Utils {
	public final static char[] ENC_TAB = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Indexed by character code; entries the static block does not set stay 0, so any non-hex
	 * ASCII character decodes as digit 0.
	 */
	public final static byte[] DEC_TAB = new byte[128];

	static {
		DEC_TAB['0'] = 0;
		DEC_TAB['1'] = 1;
		DEC_TAB['2'] = 2;
		DEC_TAB['3'] = 3;
		DEC_TAB['4'] = 4;
		DEC_TAB['5'] = 5;
		DEC_TAB['6'] = 6;
		DEC_TAB['7'] = 7;
		DEC_TAB['8'] = 8;
		DEC_TAB['9'] = 9;
		DEC_TAB['A'] = 10;
		DEC_TAB['B'] = 11;
		DEC_TAB['C'] = 12;
		DEC_TAB['D'] = 13;
		DEC_TAB['E'] = 14;
		DEC_TAB['F'] = 15;
		DEC_TAB['a'] = 10;
		DEC_TAB['b'] = 11;
		DEC_TAB['c'] = 12;
		DEC_TAB['d'] = 13;
		DEC_TAB['e'] = 14;
		DEC_TAB['f'] = 15;
	}

	// Decodes pairs of hex digits; a trailing odd digit is ignored
	private static void decodeHexInto(String hex, byte[] buffer, int bufferOffset) {
		int length;
		int hexAlignEnd;
		length = hex.length();
		hexAlignEnd = ((length / 2) * 2);
		int hexBufferOffset = 0;
		// Example: "1aF" has hexAlignEnd 2 and writes the single byte 0x1A at bufferOffset.
		for (; hexBufferOffset < hexAlignEnd; hexBufferOffset = hexBufferOffset + 2, bufferOffset = bufferOffset + 1)
			buffer[bufferOffset] = (byte) ((DEC_TAB[hex.charAt(hexBufferOffset)] << 4) | DEC_TAB[hex
					.charAt(hexBufferOffset + 1)]);
	}

	public static byte[] decode(String hex) {
		byte[] bytesBuffer = new byte[hex.length() / 2];
		decodeHexInto(hex, bytesBuffer, 0);
		return bytesBuffer;
	}

	public static String encode(byte[] bytes) {
		return encode(bytes, 0, bytes.length);
	}

	public static String encode(byte[] bytes, int offset, int size) {
		StringBuffer hexStrBuffer = new StringBuffer(size * 2);
		int endOffset = offset + size;
		for (; offset < endOffset; offset = offset + 1) {
			// Masking with 240 before shifting keeps the high nibble in 0..15 regardless of the
			// byte's sign; 0x3C yields '3' then 'C'.
			hexStrBuffer.append(ENC_TAB[(bytes[offset] & 240) >> 4]);
			hexStrBuffer.append(ENC_TAB[bytes[offset] & 15]);
		}

		return hexStrBuffer.toString();
	}

	public Base16Utils() {
	}

}
