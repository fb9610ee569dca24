/*
 * Runs a background loop that reads the USB reader in 3072-byte chunks until host.closed is set,
 * through ReaderApi when connectType is 1 or through host.serialDriver when it is 0. It finds a
 * header of eight 0x55 bytes followed by 0x04, reads a two-byte little-endian length after it, and
 * collects bytes into a 4096-byte buffer. When a 0x06 arrives at position length plus 3, it hands
 * the frame to host byte by byte. Frame state lives partly in locals (buf, nRecvBufLen,
 * nBagLength, nRecvHeadCnt) and partly in host.initialized, host.pendingCount and host.scratch,
 * which carry a header split across two reads. Frames with 06 03 at bytes 7 and 8 are dropped.
 */
package com.pelvobex.SYDReader;

import android.os.SystemClock;

import com.pelvobex.mid.ReaderApi;

final class UsbReadThread extends Thread {
    final UsbHost host;

    UsbReadThread(UsbHost UsbHost1)
    {
        host = UsbHost1;
    }

    @Override
    public final void run()
    {
        int nBytesRead;
        byte buf[];
        byte readBuf[];
        int nBagLength;
        int nRecvHeadCnt;
        int nRecvBufLen;

        buf = new byte[4096];
        // The host buffer and pendingCount are reset before the loop so no partial header from an
        // earlier run is resumed.
        UsbHost.resetBuffer(host);
        LogUtil.info("UsbHost", "USB\u63a5\u6536\u7ebf\u7a0b\u542f\u52a8\u6210\u529f!");
        host.pendingCount = 0;
        readBuf = new byte[3072];
        nRecvBufLen = 0;
        nBagLength = 0;
        nRecvHeadCnt = 0;

        readLoop:
        while (!host.closed) {
            try {
                // For any connectType other than 0 or 1, nBytesRead stays 0 and the loop only
                // sleeps.
                nBytesRead = 0;

                if (UsbHost.connectType == 1) nBytesRead = ReaderApi.send(readBuf);
                else if (UsbHost.connectType == 0) nBytesRead = host.serialDriver.read(readBuf);


                // After handling data the loop continues at once, without sleeping; only empty
                // reads and exceptions wait 10 ms.
                if (nBytesRead > 0) {
                    System.out.println("usb\u63a5\u6536\u957f\u5ea6" + nBytesRead);

                    Commen.printhax(readBuf, nBytesRead, "Usb\u63a5\u6536", 'v');

                    boolean isBreak = false;//当标识为true时跳过
                    // 上次只收到包头的前几个字节，先补齐包长
                    if(host.pendingCount > 0 && host.pendingCount < 3)
                    {
                        // pendingCount of 1 or 2 means the previous chunk ended inside the three
                        // header bytes (0x04 and two length bytes). While fewer than three are
                        // known, bytes go to scratch and the chunk is skipped. Otherwise the
                        // length is completed: with 2 pending, scratch[1] is the low byte and
                        // readBuf[0] the high byte, so 0x10 and 0x01 give 272. With 1 pending,
                        // readBuf[0] is the low byte and readBuf[1] the high byte.
                        if(host.pendingCount + nBytesRead < 3)
                        {
                            System.arraycopy(readBuf, 0, host.scratch, host.pendingCount, nBytesRead);
                            buf[nRecvBufLen++] = host.scratch[host.pendingCount];
                            host.pendingCount += nBytesRead;
                            isBreak = true;
                        }
                        else{
                            if(host.pendingCount == 2)
                            {
                                nBagLength = ((readBuf[0] & 0xff) << 8) + (host.scratch[1] & 0xff);
                            }
                            else
                                nBagLength = ((readBuf[2 - host.pendingCount] & 0xff) << 8 )+
                                        (readBuf[1 - host.pendingCount] & 0xff);

                            System.out.println("计算出来的包长:" +nBagLength);
                            host.pendingCount = 0;
                        }
                    }
                    if(!isBreak)
                    {
                        //处理接收数据
                        for(int i = 0; i < nBytesRead; i++ )
                        {
                            // 8个0x55后跟0x04为包头
                            if (readBuf[i] == 0x55)
                                nRecvHeadCnt = nRecvHeadCnt + 1;
                            else if (nRecvHeadCnt == 8 && readBuf[i] == 0x04) {
                                // A header always restarts framing, discarding any frame still
                                // being collected. Exactly eight 0x55 bytes are needed, because a
                                // ninth makes the count 9 and the 0x04 then resets it.
                                host.initialized = false;
                            } else
                                nRecvHeadCnt = 0;

                            if (readBuf[i] == 0x04 && nRecvHeadCnt == 8) {
                                LogUtil.debug("UsbHost", "\u63a5\u6536\u5230\u5305\u5934");
                                // 找到长度字节
                                LogUtil.debug("UsbHost", "nIndex = " + i);
                                LogUtil.debug("UsbHost", "nBytesRead = " + nBytesRead);
                                if (!host.initialized) {
                                    // Fewer than three bytes from the 0x04 to the end of the chunk
                                    // means the length cannot be read yet. The tail is stored in
                                    // scratch and buf, the frame is marked open, and the rest of
                                    // the read is abandoned until the next chunk completes the
                                    // length.
                                    if (nBytesRead - i < 3) {
                                        System.arraycopy(readBuf, i,
                                                host.scratch, host.pendingCount,
                                                nBytesRead - i);
                                        host.pendingCount = nBytesRead - i;
                                        System.arraycopy(readBuf, i, buf, 0,
                                                host.pendingCount);
                                        nRecvBufLen = host.pendingCount;
                                        host.initialized = true;
                                        continue readLoop;
                                    }

                                    // The byte after 0x04 is the low byte of the length, so 04 0A
                                    // 01 gives 0x010A, which is 266. nRecvBufLen restarts at 0,
                                    // and because the frame is now open, the append below stores
                                    // the 0x04 itself at buf[0].
                                    nBagLength = (readBuf[i + 2] & 0xff) * 256 +  (readBuf[i+ 1] & 0xff);
                                    host.initialized = true;

                                    nRecvBufLen = 0;
                                }
                            }
                            else if (readBuf[i] == 0x06
                                    && host.initialized
                                    && ((nBagLength + 3) == nRecvBufLen)
                                    && nRecvBufLen < buf.length) {
                                // A trailer counts only when 0x06 arrives with exactly nBagLength
                                // + 3 bytes already stored. For length 266, that is 269 stored
                                // bytes, and the 0x06 becomes byte 270. Clearing initialized first
                                // keeps the append below from storing the 0x06 a second time.
                                LogUtil.debug("UsbHost", "\u63a5\u6536\u5230\u5305\u5c3e");
                                host.initialized = false;
                                buf[nRecvBufLen++] = readBuf[i];
                                System.out.println("usb" +"长度" +nRecvBufLen);
                                // Frames whose bytes 7 and 8 are 06 03 are discarded without
                                // reaching host or its listener.
                                if(buf[7] == 0x06 && buf[8] == 0x03){	//过滤 0603

                                    host.pendingCount = 0;
                                    System.out.println("过滤 0603");
                                    nRecvBufLen = 0;
                                } else
                                {
                                    // Every byte reaches host.receiveByte in order before the
                                    // listener is told, so the listener sees a complete frame.
                                    for(int k=0; k<nRecvBufLen; k++) {
                                        host.receiveByte(buf[k]);
                                    }

                                    host.pendingCount = 0;

                                    if (host.listener != null)
                                        host.listener.OnRecUsbData();

                                    nRecvBufLen = 0;
                                }
                            }

                            // While a frame is open, every byte is appended, including the header
                            // 0x04 and the length bytes. Passing 4096 bytes abandons the frame and
                            // waits for the next header.
                            if (host.initialized) {
                                if (nRecvBufLen < buf.length) {
                                    buf[nRecvBufLen++] = readBuf[i];
                                } else {
                                    host.initialized = false;
                                    host.pendingCount = 0;
                                    nRecvBufLen = 0;
                                }
                            }

                        }
                    }
                    continue;
                }
                SystemClock.sleep(10L);
            }
            catch (Exception e){
                // A failed read or parse is printed and the loop retries after 10 ms, keeping any
                // frame state already collected.
                e.printStackTrace();
                SystemClock.sleep(10L);
            }
        }
    }
}
