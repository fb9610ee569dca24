package com.pelvobex.SYDReader;

/**
 * CRC-16 of the UART and USB frames (UartCominicat, UsbHost): the same CRC as CrcUtil, from 0,
 * over the first length bytes.
 */
public final class CrcUtil2 {

	public static char crc16(byte[] data, int length) {
		return CrcUtil.calc(data, 0, 0, length);
	}
}
