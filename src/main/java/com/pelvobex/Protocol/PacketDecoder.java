package com.pelvobex.Protocol;

public final class PacketDecoder {

    // 解析短帧(用于解析指令包)
    // in 输入参数, 表示待解析的帧缓冲区
    // outLength 输出参数, 表示解析出的数据部分长度
    // out 输出参数, 表示解析出的数据部分缓冲区
    // 返回 0 表示正确, -1 表示短帧数据包头不正确
    public static int parseShortFrame(byte[] msgIn, int msgInLen,
                                      short[] outLen, byte[] msgOut) {
        if (msgIn[0] != 0x00)
            return -1;

        outLen[0] = (short) (msgInLen - 1);
        System.arraycopy(msgIn, 1, msgOut, 0, outLen[0]);

        return 0;
    }

    // 解析长帧(用于解析数据包)
    // in 输入参数, 表示待解析的帧缓冲区
    // out 输出参数, 表示解析出的数据部分缓冲区
    // outLength 输出参数, 表示解析出的数据部分长度
    // 返回 0 表示正确, - 1 表示长帧数据包头不正确
    public static int parseLongFrame(byte[] msgIn, byte[] msgOut, int[] outLen) {
        if (msgIn[0] != 0x00)
            return -1;

        outLen[0] = ByteUtil.bytesToInt(new byte[]{msgIn[1], msgIn[2]});
        System.arraycopy(msgIn, 3, msgOut, 0, outLen[0]);

        return 0;
    }

    // 组服务类请求包(命令字 0x0A, 子命令字 0x04, 无数据部分)
    // msgOut 输出参数, 表示组好的数据包
    // packetLen 输出参数, 表示数据包长度
    // 返回 0
    public static int makePacket(byte[] msgOut, int[] packetLen) {
        int bodyLen = 0;
        byte[] body = new byte[256];
        byte command = (byte) 0x0A;
        byte sCommand = (byte) 0x04;

        packetLen[0] = PacketFrame.buildServicePacket(command, sCommand, body,
                bodyLen, msgOut);

        return 0;
    }

}
