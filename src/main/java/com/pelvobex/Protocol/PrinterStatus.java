/*
 * Turns a printer status byte into a result code and checks the short status frame that carries
 * it. A zero byte gives 0, bit 0x10 gives 102 ahead of any other bit, then bits 0x01, 0x02, 0x04
 * and 0x08 give 98 to 101 in that order, and a byte with only higher bits set gives -1.
 */
package com.pelvobex.Protocol;

import android.util.Log;

public final class PrinterStatus {

    private static int decodeStatusByte(byte code) {
        Log.d("", String.format("Printer Status=%02x", code & 0xFF));

        // The order of the tests sets the priority: 0x11 yields 102, 0x06 yields 99 because 0x02
        // is tested before 0x04, and 0x20 yields -1.
        if (code == (byte) 0x00)
            return 0;
        else if ((code & (byte) 0x10) != 0)
            return 102;
        else if ((code & (byte) 0x01) != 0)
            return 98;

        else if ((code & (byte) 0x02) != 0)
            return 99;

        else if ((code & (byte) 0x04) != 0)
            return 100;

        else if ((code & (byte) 0x08) != 0)
            return 101;

        else
            return -1;
    }

    // 解析状态帧, 帧头不正确时返回 -6
    public static int parseStatusFrame(byte[] statusFrame) {
        // Reads three bytes, so a two-byte array that starts 0x55, 0x00 throws
        // ArrayIndexOutOfBoundsException instead of returning a code.
        if ((statusFrame[0] == 0x55)
                && (statusFrame[1] == 0))
            return decodeStatusByte(statusFrame[2]);
        else
            return -6;
    }

    // 解析打印机状态字节
    // 返回 0-正常, 98~102-异常状态码, -1-未知状态
    public static int queryStatus(byte[] in) {
        return decodeStatusByte(in[0]);
    }

    // 解析打印机状态字节
    // 返回 0-正常, 98~102-异常状态码, -1-未知状态
    public static int pollStatus(byte[] in) {
        return decodeStatusByte(in[0]);
    }

    // 解析打印机状态字节
    // 返回 0-正常, 98~102-异常状态码, -1-未知状态
    public static int checkStatus(byte[] in) {
        return decodeStatusByte(in[0]);
    }

}
