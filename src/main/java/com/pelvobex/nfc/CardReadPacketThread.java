/*
 * Reads four block groups from the card with cardChannel.readBlocks and concatenates them into
 * buffer. Each of the first three groups gets a two-byte little-endian length in front of it, and
 * the fourth is appended without a prefix and may be empty. If any of the first three reads
 * returns 0, nothing is sent: the session is set to 5 and the retry tip is raised. Otherwise the
 * buffer goes to packmsg and is then framed by PacketFrame.buildFrame into recvBuffer, with the
 * frame length stored in sendLength. Finally deal_nfc_out is called.
 */
package com.pelvobex.nfc;

import com.pelvobex.Protocol.PacketFrame;
import com.pelvobex.SYDReader.ConsantHelper;

import java.io.IOException;

/**
 * 处理身份证数据读取和传输的线程类。
 * 
 * 该类负责从NFC卡片读取数据，并将数据打包传输到服务器进行处理。
 * 它是身份证读取流程中的关键组件，处理NFC数据读取和协议封包。
 */
final class CardReadPacketThread extends Thread {
    /**
     * 构造函数，初始化读取和打包线程
     * 
     * @param helper SYDnfcReaderHelper实例的引用
     */
    CardReadPacketThread(final SYDnfcReaderHelper helper) {
        super();

        readerHelper = helper;
    }

    /**
     * 线程执行内容，处理卡片数据读取和服务器传输
     * 
     * 执行流程：
     * 1. 从NFC卡片依次读取各段数据
     * 2. 将数据写入缓冲区
     * 3. 判断各段是否都读取成功
     * 4. 如是，打包后发送；如否，更新会话状态并报错
     * 
     * 异常处理：
     * - 捕获并处理读取、打包或传输过程中的异常
     */
    @Override
    public final void run() {
        try {
            final byte[] cardReadResult = new byte[2048];
            int dealcount = 0;
            dealcount = readerHelper.cardChannel.readBlocks(cardReadResult, (byte) 0x01, (byte) 0x22, (byte) 0x03,
                    (byte) 0x11);
            int next = 0;
            // 前三段数据之前各写入两字节小端长度
            if (dealcount != 0) {
                buffer[next++] = (byte) (dealcount & 0x00FF);
                buffer[next++] = (byte) ((dealcount >> 8) & 0x00FF);
                System.arraycopy(cardReadResult, 0, buffer, next, dealcount);
                // Adding 2 reserves the slot for the next group's prefix. Example: a first group
                // of 256 bytes writes buffer[0] = 0x00 and buffer[1] = 0x01, puts the data at
                // 2..257, and leaves next = 260 so that 258..259 receive the second length.
                next += dealcount + 2;

                dealcount = readerHelper.cardChannel.readBlocks(cardReadResult, (byte) 0x02, (byte) 0x10,
                        (byte) 0x04, (byte) 0x12);
                if (dealcount != 0) {
                    buffer[next - 2] = (byte) (dealcount & 0x00FF);
                    buffer[next - 1] = (byte) ((dealcount >> 8) & 0x00FF);
                    System.arraycopy(cardReadResult, 0, buffer, next, dealcount);
                    next += dealcount + 2;

                    dealcount = readerHelper.cardChannel.readBlocks(cardReadResult, (byte) 0x03, (byte) 0x30,
                            (byte) 0x10, (byte) 0x13);
                    if (dealcount != 0) {
                        buffer[next - 2] = (byte) (dealcount & 0x00FF);
                        buffer[next - 1] = (byte) ((dealcount >> 8) & 0x00FF);
                        System.arraycopy(cardReadResult, 0, buffer, next, dealcount);
                        // No slot is reserved after the third group, because the fourth group is
                        // appended without a length.
                        next += dealcount;

                        dealcount = readerHelper.cardChannel.readBlocks(cardReadResult, (byte) 0x03,
                                (byte) 0x30, (byte) 0x10, (byte) 0x21);
                        // A zero count for the fourth group is not an error; the first three
                        // groups are still sent.
                        if (dealcount != 0) {
                            System.arraycopy(cardReadResult, 0, buffer, next, dealcount);
                            next += dealcount;
                        }
                        // The total length is stored only when the first three reads have all
                        // succeeded, and it covers the prefixes and all four groups.
                        bufferlen[0] = next;
                    } else {
                        next = 0;
                    }
                } else {
                    next = 0;
                }
            } else {
                next = 0;
            }
            // next is nonzero only when the first three groups were read.
            if (next > 0) {
                readerHelper.packmsg(buffer , bufferlen[0]);

                // The packed data is framed with type 0x01 and command 0x07 into recvBuffer, and
                // the returned frame length becomes sendLength.
                readerHelper.sendLength = PacketFrame.buildFrame((byte) 0x01, (byte) 0x07, buffer , bufferlen[0], readerHelper.recvBuffer);

                readerHelper.deal_nfc_out();

            } else {
                readerHelper.sessionState = 5;
                readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
            }
        } catch (IOException ex) {
            readerHelper.sessionState = 5;
            readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
            ex.printStackTrace();
        }
    }

    /**
     * SYDnfcReaderHelper实例的引用
     * 用于访问各种资源和方法，如通信通道等
     */
    final SYDnfcReaderHelper readerHelper;

    /**
     * 缓冲区，用于存储从卡片读取的数据
     * 最大4KB
     */
    byte [] buffer = new byte[4096];

    /**
     * 缓冲区长度，跟踪缓冲区中有效数据的长度
     */
    int [] bufferlen = new int[1];
}
