package com.pelvobex.SYDReader;

import com.pelvobex.pdu.PduCodec;

/**
 * 协议层共享的“组包 + 选择编码方式”原语。
 */
public final class FrameSendHelper {
    /**
     * 协议编码器
     */
    PacketCodec sender = null;

    /**
     * 构造并初始化协议编码器。
     */
    public FrameSendHelper() {
        sender = new PacketCodec();
    }

    /**
     * 把命令帧的各字段(sign / result / msgSeq / msgLen / payload / crc / checksum)组装成线上字节流。
     * {@code readerID} 为 1 时走 {@code PacketCodec.encodeFrame},
     * 为 0 时走 {@code PduCodec.encodeRequest},其他值不编码。
     *
     * @param frame    CommandFrame 命令帧的各字段(参考 CommandFrame)
     * @param buffer   输出缓冲区
     * @param readerID 编码方式选择(1 或 0)
     * @param ports    传给 PduCodec.encodeRequest 的字符串参数
     * @return 输出缓冲区的长度,未编码时为 0
     */
    public static int sendFrame(CommandFrame frame, byte[] buffer, int readerID, String ports) {
        // Layout is 5 header bytes, the payload, 2 CRC bytes and 1 checksum. For example, msgLen 3
        // gives 11 bytes.
        byte[] outframe = new byte[8 + frame.getMsgLen()];

        outframe[0] = frame.getSign();
        outframe[1] = frame.getResult();
        outframe[2] = frame.getMsgSeq();

        // Length goes low byte first: 300 becomes 0x2C, 0x01, and only the low 16 bits survive.
        outframe[3] = (byte) (frame.getMsgLen() & 0xFF);
        outframe[4] = (byte) (frame.getMsgLen() >> 8);

        int offset = 5;

        if (frame.getMsgLen() > 0) {
            // The payload must hold at least msgLen bytes.
            System.arraycopy(frame.getPayload(), 0, outframe, 5, frame.getMsgLen());

            offset += frame.getMsgLen();
        }

        // CRC uses the same low-byte-first order.
        outframe[offset++] = (byte) (frame.getCrc() & 0xFF);
        outframe[offset++] = (byte) (frame.getCrc() >> 8);

        outframe[offset++] = frame.getChecksum();


        int len;
        if (1 == readerID) {
            len = PacketCodec.encodeFrame(outframe, offset, buffer);
        } else if (0 == readerID) {
            int deviceId = SYDReaderHelper.getstaticDeviceId();
            len = PduCodec.encodeRequest(outframe, offset, deviceId, buffer, ports, true);
        } else {
            // Any other readerID leaves buffer untouched.
            len = 0;
        }

        return len;
    }
}
