/*
 * Runs while client.socket is non-null and splits the socket byte stream into packets. A packet
 * starts with a 126 byte followed by a little-endian length, and ends with a 127 byte at the
 * position that length predicts. The thread keeps its parse state in the client (active, header,
 * headerIndex), so a start byte and its length can arrive split across reads. Bytes are stored
 * with SocketClient.putByte, and listener.OnRecServerData fires on each complete packet. Any read
 * failure reports an error and ends the thread, closing the socket unless it was already cleared.
 */
package com.pelvobex.SYDReader;

import android.os.SystemClock;

import java.io.IOException;

final class SocketRecvThread extends Thread {
    final SocketClient client;

    SocketRecvThread(SocketClient client) {
        super();
        this.client = client;
    }

    @Override
    public final void run() {
        int high;
        int low;
        SocketClient.clearError(this.client);
        LogUtil.debug("NewSocketClient", "socket接收线程启动成功!");
        byte[] buffer = new byte[1600];
        int received = 0;
        int packetLen = 0;
        while (this.client.socket != null) {
            try {
                int read = this.client.inputStream.read(buffer, 0, 1600);
                if (read > 0) {
                    Commen.printhax(buffer, read, "socket接收", 'v');
                    System.out.println("socket 接收" + read);
                    // A non-zero headerIndex means an earlier read ended inside the
                    // start-plus-length prefix, and its bytes are held in client.header.
                    if (this.client.headerIndex > 0) {
                        if (this.client.headerIndex + read < 3) {
                            // still not enough bytes to know the packet length, keep collecting
                            System.arraycopy(buffer, 0, this.client.header, this.client.headerIndex, read);
                            SocketClient socketClient = this.client;
                            socketClient.headerIndex = read + socketClient.headerIndex;
                            continue;
                        } else {
                            // the length field was split between the previous read and this one
                            if (this.client.headerIndex != 2) {
                                high = (buffer[2 - this.client.headerIndex] & 255) << 8;
                                low = buffer[1 - this.client.headerIndex] & 255;
                            } else {
                                high = (buffer[0] & 255) << 8;
                                low = this.client.header[1] & 255;
                            }
                            // Example: if the header holds only 126 and this read begins 5, 0,
                            // then low is 5, high is 0 and packetLen is 5.
                            packetLen = high + low;
                            // The held prefix bytes are stored first and counted in received, so
                            // the count matches a prefix read in one piece.
                            for (int k = 0; k < this.client.headerIndex; k++) {
                                SocketClient.putByte(this.client, this.client.header[k]);
                            }
                            received = this.client.headerIndex;
                            System.out.println("计算出来的包长:" + packetLen);
                            this.client.headerIndex = 0;
                        }
                    }
                    for (int pos = 0; pos < read; pos++) {
                        // A 126 byte starts a packet only while no packet is active; inside a
                        // packet it is kept as ordinary data.
                        if (buffer[pos] == 126) {
                            if (!this.client.active) {
                                if (read > 0) {
                                    int remaining = read - pos;
                                    // When fewer than 3 bytes remain, the length bytes are not all
                                    // in this read, so the prefix is saved in header for the next
                                    // read to complete.
                                    if (remaining < 3) {
                                        System.out.println("接收包长小于3字节而且接收到头");
                                        this.client.headerIndex = 0;
                                        System.arraycopy(buffer, pos, this.client.header, this.client.headerIndex, remaining);
                                        this.client.headerIndex = remaining;
                                        this.client.active = true;
                                        continue;
                                    }
                                }
                                int highIndex = pos + 2;
                                packetLen = ((buffer[highIndex] & 255) << 8) + (buffer[pos + 1] & 255);
                                this.client.active = true;
                                received = 0;
                            }
                        } else if (buffer[pos] == Byte.MAX_VALUE && this.client.active && packetLen + 2 == received + 1) {
                            this.client.active = false;
                            SocketClient.putByte(this.client, buffer[pos]);
                            System.out.println("socket包长度" + (received + 1));
                            this.client.listener.OnRecServerData();
                            received = 0;
                        }
                        // Only bytes inside an active packet are stored; bytes between packets are
                        // dropped.
                        if (this.client.active) {
                            SocketClient.putByte(this.client, buffer[pos]);
                            received++;
                        }
                    }
                    SystemClock.sleep(1L);
                } else if (read < 0) {
                    throw new IOException("socket closed");
                } else {
                    SystemClock.sleep(1L);
                }
            } catch (Exception unused) {
                SocketClient.notifyError(this.client, "服务器端断开链接,请重试!");
                // A null socket means it was closed elsewhere, so the error is cleared and the
                // thread exits quietly. Otherwise the thread closes the socket itself.
                if (this.client.socket == null) {
                    SocketClient.clearError(this.client);
                    LogUtil.debug("NewSocketClient", "服务器接收线程退出!");
                    return;
                }
                LogUtil.debug("NewSocketClient", "服务器接收线程发生异常!");
                try {
                    this.client.closeSocket();
                    return;
                } catch (IOException e) {
                    return;
                }
            }
        }
    }
}
