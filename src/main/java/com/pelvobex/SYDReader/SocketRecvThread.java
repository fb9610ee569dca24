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
        SocketClient.clearRecvBuffer(this.client);
        LogUtil.debug("NewSocketClient", "socket接收线程启动成功!");
        byte[] buffer = new byte[1600];
        int received = 0;
        int packetLen = 0;
        while (!this.client.stopped) {
            try {
                int read = this.client.inputStream.read(buffer, 0, 1600);
                if (read > 0) {
                    Commen.printhax(buffer, read, "socket接收", 'v');
                    System.out.println("socket 接收" + read);
                    if (this.client.pendingLen > 0) {
                        if (this.client.pendingLen + read < 3) {
                            // still not enough bytes to know the packet length, keep collecting
                            System.arraycopy(buffer, 0, this.client.pendingBuf, this.client.pendingLen, read);
                            SocketClient socketClient = this.client;
                            socketClient.pendingLen = read + socketClient.pendingLen;
                            continue;
                        } else {
                            // the length field was split between the previous read and this one
                            if (this.client.pendingLen != 2) {
                                high = (buffer[2 - this.client.pendingLen] & 255) << 8;
                                low = buffer[1 - this.client.pendingLen] & 255;
                            } else {
                                high = (buffer[0] & 255) << 8;
                                low = this.client.pendingBuf[1] & 255;
                            }
                            packetLen = high + low;
                            for (int k = 0; k < this.client.pendingLen; k++) {
                                this.client.appendRecvByte(this.client.pendingBuf[k]);
                            }
                            received = this.client.pendingLen;
                            System.out.println("计算出来的包长:" + packetLen);
                            this.client.pendingLen = 0;
                        }
                    }
                    for (int pos = 0; pos < read; pos++) {
                        if (buffer[pos] == 126) {
                            if (!this.client.inPacket) {
                                if (read > 0) {
                                    int remaining = read - pos;
                                    if (remaining < 3) {
                                        System.out.println("接收包长小于3字节而且接收到头");
                                        this.client.pendingLen = 0;
                                        System.arraycopy(buffer, pos, this.client.pendingBuf, this.client.pendingLen, remaining);
                                        this.client.pendingLen = remaining;
                                        this.client.inPacket = true;
                                        continue;
                                    }
                                }
                                int highIndex = pos + 2;
                                packetLen = ((buffer[highIndex] & 255) << 8) + (buffer[pos + 1] & 255);
                                this.client.inPacket = true;
                                received = 0;
                            }
                        } else if (buffer[pos] == Byte.MAX_VALUE && this.client.inPacket && packetLen + 2 == received + 1) {
                            this.client.inPacket = false;
                            this.client.appendRecvByte(buffer[pos]);
                            System.out.println("socket包长度" + (received + 1));
                            this.client.listener.OnRecServerData();
                            received = 0;
                        }
                        if (this.client.inPacket) {
                            this.client.appendRecvByte(buffer[pos]);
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
                this.client.notifyError("服务器端断开链接,请重试!");
                if (this.client.stopped) {
                    SocketClient.clearRecvBuffer(this.client);
                    LogUtil.debug("NewSocketClient", "服务器接收线程退出!");
                    return;
                }
                LogUtil.debug("NewSocketClient", "服务器接收线程发生异常!");
                try {
                    this.client.close();
                    return;
                } catch (IOException e) {
                    return;
                }
            }
        }
    }
}
