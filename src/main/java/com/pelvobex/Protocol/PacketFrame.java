package com.pelvobex.Protocol;

import android.util.Log;

public final class PacketFrame {

    // 组帧
    // command 输入参数, 数据包命令字
    // subCommand 输入参数,数据包命令子字
    // data 输入参数, 表示待组包的数据缓冲区
    // dataLen 输入参数, 表示待组包的数据长度
    // msg 输出参数, 表示待组好的数据包
    // 返回 帧长度
    public static int buildFrame(byte command, byte subCommand, byte[] data,
                                 int dataLen, byte[] msg) {
        int nDataTmp = 0; // 表示当前组包偏移
        // 拟组的数据报文, 整个协议报文包括起始头(1 字节)，命令字(1 字节)，子命令字(1 字节)，
        // 长度(2 字节 低字节在前，高字节在后)，数据部分(可变)，校验和(2 字节 低字节在前，高字节在后)，结束符(1 字节)
        byte[] nMsg = msg;

        nMsg[nDataTmp++] = 0x7E;

        nMsg[nDataTmp++] = command;
        nMsg[nDataTmp++] = subCommand;
        nMsg[nDataTmp++] = (byte) ((dataLen >> 0) & 0xFF);
        nMsg[nDataTmp++] = (byte) ((dataLen >> 8) & 0xFF);
        System.arraycopy(data, 0, nMsg, nDataTmp, dataLen);
        nDataTmp += dataLen;
        char nFcs = Crc16.calc(nMsg, 1, nDataTmp - 1);
        nMsg[nDataTmp++] = (byte) ((nFcs & 0xFF));
        nMsg[nDataTmp++] = (byte) (((nFcs >> 8) & 0xFF));
        nMsg[nDataTmp++] = 0x7F;

        return nDataTmp;
    }

    // 组服务类请求包
    // command 输入参数, 数据包命令字
    // subCommand 输入参数,数据包命令子字
    // data 输入参数, 表示待组包的数据缓冲区
    // dataLen 输入参数, 表示待组包的数据长度
    // msg 输出参数, 表示待组好的数据包
    // 返回 数据包长度
    public static int buildServicePacket(byte command, byte subCommand,
                                         byte[] data, int dataLen, byte[] msg) {
        int i, nPacketLen = 0;
        byte[] nMsg = msg;

        // 8 字节同步头
        for (i = 0; i < 8; i++) {
            nMsg[nPacketLen++] = 0x55;

        }
        nMsg[nPacketLen++] = 0x04;

        int nLength = 3 + 2 + dataLen;
        nMsg[nPacketLen++] = (byte) (nLength >> 0);
        nMsg[nPacketLen++] = (byte) (nLength >> 8);
        nMsg[nPacketLen++] = 0x00;

        nMsg[nPacketLen++] = command;
        nMsg[nPacketLen++] = subCommand;

        if (dataLen != 0) {
            System.arraycopy(data, 0, nMsg, nPacketLen, dataLen);
            nPacketLen += dataLen;
        }

        // calc crc
        char nCrc = Crc16.calc(nMsg, 9, nPacketLen - 9);
        nMsg[nPacketLen++] = (byte) (nCrc & 0xFF);
        nMsg[nPacketLen++] = (byte) ((nCrc >> 8) & 0xFF);
        nMsg[nPacketLen++] = 0x06;
        Log.e("servicePacketMake", "servicePacketMake:" + msg);
        return nPacketLen;
    }

    // 解析服务回复类数据包(解析数据包)
    // in 输入参数, 表示待解析的包缓冲区
    // inLength 输入参数, 表示待解析的包的长度
    // out 输出参数, 表示解析好的数据
    // outLength 输出参数,表示解析好的数据的长度
    // 返回 0-正确，负数-错误
    public static int parseFrame(byte[] in, int inLength, byte[] out,
                                 int[] outLenth) {
        if (in[0] != 0x7E) {
            Log.e("", "packet header illegal!");
            return -2;
        }
        if (in[inLength - 1] != 0x7F) {
            Log.e("", "packet ender illegal!");
            return -3;
        }
        int nLen = in[3] & 0xFF;
        nLen += (in[4] & 0xFF) << 8;
        if (inLength != (nLen + 8)) {
            Log.e("", "packet length illegal!");
            return -4;
        }

        char nCrc = Crc16.calc(in, 1, 1 + 1 + 2 + nLen);
        if (in[inLength - 3] != (byte) ((nCrc) & 0xFF)
                || in[inLength - 2] != (byte) ((nCrc >> 8) & 0xFF)) {
            Log.e("", "packet crc illegal!");
            return -5;
        }

        System.arraycopy(in, 5, out, 0, nLen);
        outLenth[0] = nLen;

        return 0;
    }

}
