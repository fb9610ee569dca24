/*
 * Keeps one TCP connection, sends byte blocks over it and frames incoming bytes into packets.
 * connect opens the socket, empties a 4096-byte ring buffer and starts a SocketRecvThread with
 * this client. Bytes enter the buffer through the static putByte, and readPacket drains them under
 * the same lock. Failures are not thrown but recorded in hasError by reportError; closeSocket also
 * sets the flag, and clearError resets it. sendData needs a successful connect first, otherwise it
 * only flags an error.
 */
package com.pelvobex.SYDReader;

import android.os.Handler;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SocketClient {
    public Socket socket = null;
    boolean hasError = false;
    /**
     * writePos, readPos and bufferedCount index this ring, and every access to them in this class
     * holds the write lock.
     */
    byte[] ringBuffer = new byte[4096];
    byte[] header = new byte[5];
    int headerIndex = 0;
    InputStream inputStream;
    DataListener listener;
    private OutputStream outputStream;
    private DataOutputStream dataOutput;
    /**
     * 占用4k去循环
     */
    int writePos;
    private int readPos;
    int bufferedCount;
    /**
     * Only the write lock is ever taken, so it acts as a plain mutual-exclusion lock between
     * putByte and readPacket.
     */
    private ReentrantReadWriteLock bufferLock = new ReentrantReadWriteLock();
    private Handler handler = null;
    boolean active = false;
    private int retryCount = 0;

    public SocketClient(DataListener dataListener) {
        listener = dataListener;
    }

    /**
     * 清除错误标志
     */
    static void clearError(SocketClient client) {
        client.hasError = false;
    }

    /**
     * 向环形缓冲写入一个字节
     */
    static void putByte(SocketClient client, byte b) {
        // When 4096 bytes are already waiting, the new byte is dropped with a log message;
        // buffered bytes are never overwritten.
        client.bufferLock.writeLock().lock();
        if (client.bufferedCount >= 4096) {
            client.bufferLock.writeLock().unlock();
            LogUtil.b("NewSocketClient", "蓝牙接收缓冲溢出!");
            return;
        }
        client.ringBuffer[client.writePos++] = b;
        // Wraps the position, so after index 4095 the next byte goes to index 0.
        client.writePos %= 4096;
        client.bufferedCount++;
        client.bufferLock.writeLock().unlock();
    }

    /**
     * 供接收线程报告socket错误
     */
    static void notifyError(SocketClient client, String err) {
        client.reportError(err);
    }

    /**
     * 解包
     */
    public final int readPacket(byte[] data) {
        //设定超时时间，6秒
        final long timeout = 3000 * 2;
        // Deadline 6000 ms ahead on the uptime clock.
        long timeoutTime = SystemClock.uptimeMillis() + timeout;
        // used counts bytes stored in data; curLen is the length read from the packet header.
        int used = 0, curLen = 0, expLen;
        byte flag = 0x7e;

        //缓冲buff
        byte[] ch = new byte[1];
        boolean gotByte;
        boolean flagRecv = false;

        while (SystemClock.uptimeMillis() <= timeoutTime) {
            gotByte = false;
            //buff中有可读取的外设数据
            this.bufferLock.writeLock().lock();
            if (bufferedCount != 0) {
                //赋值给ch,ch长度为1
                ch[0] = ringBuffer[readPos++];
                readPos %= 4096;
                bufferedCount--;
                gotByte = true;
            }
            this.bufferLock.writeLock().unlock();

            if (gotByte) {
                // Checked before storing, so data is never written past its end; returning 0 drops
                // the partial packet.
                if (used >= data.length) {
                    LogUtil.b("NewSocketClient", "数据包长度超出接收缓冲区!");
                    return 0;
                }
                //开始接收
                if (!flagRecv) {
                    // Bytes before the first 0x7e are discarded; the flag becomes data[0].
                    if (ch[0] == flag) {
                        LogUtil.d("NewSocketClient", "接收到包头");
                        //包头flag=0x7e
                        data[used] = ch[0];
                        used++;
                        flagRecv = true;
                    }
                } else {
                    data[used] = ch[0];
                    used++;
                    // Bytes 2 and 3 form a little-endian length, so 7E 05 00 yields curLen 5.
                    if (used == 2) {
                        curLen += (ch[0] & 0xFF);
                    } else if (used == 3) {
                        curLen += ((ch[0] & 0xFF) << 8);
                    } else if (curLen > 0) {
                        // The packet ends when used reaches curLen + 2, so curLen 5 returns after
                        // the seventh byte. A zero length never matches, and the call runs until
                        // overflow or the deadline.
                        expLen = curLen + 2;
                        if (expLen == used)
                            return used;
                    }
                }
            } else {
                //缓冲区无可读数据，等500毫秒
                SystemClock.sleep(500);
            }
        }
        // An empty buffer is polled every 500 ms, so a packet can wait that long before being
        // noticed.
        LogUtil.a("", "socket数据超时...");
        return 0;
    }

    /**
     * 关闭socket
     */
    public final void closeSocket() throws IOException {
        // The field is nulled in any case, so the next connect builds a new socket.
        if (socket != null && socket.isConnected()) {
            LogUtil.a("NewSocketClient", "close");
            socket.close();
            hasError = true;
        }
        socket = null;
    }

    /**
     * 提供接口让外界可以设定消息句柄
     */
    public final void setHandler(Handler handle) {
        handler = handle;
    }

    /**
     * 发送数据
     */
    public final void sendData(byte[] data, int offset, int length) {
        // Needs both the socket and the stream that connect sets up. On failure the error goes to
        // hasError and nothing is thrown.
        if (socket != null && dataOutput != null) {
            Commen.printhax(data, length, "socket发送", 'v');
            System.out.println("socket发送");
            try {
                dataOutput.write(data, offset, length);
                dataOutput.flush();
            } catch (Exception e) {
                reportError("与服务器通信失败,请检查网络状态.");
                e.printStackTrace();
            }
        } else {
            if (socket == null) {
                LogUtil.b("socket_send", "发送的链接出现问题！m_socket=null");
                reportError("发送的链接出现问题！m_socket=null");
            } else {
                LogUtil.b("socket_send", "发送的链接出现问题！m_socket.getOutputStream()=null");
                reportError("发送的链接出现问题！m_socket.getOutputStream()=null");
            }
        }
    }

    /**
     * 使用Socket方式,连接远程
     */
    public final boolean connect(String address, int portNum) {
        String err;
        try {
            //记录连接信息
            LogUtil.a("socket_reconn", address + "," + portNum);
            //socket已经连接,直接返回true
            if (socket != null && socket.isConnected()) {
                // A connected socket is reused, and its streams and receive thread are left as
                // they are.
                return true;
            }
            //地址
            InetSocketAddress sockaddr = new InetSocketAddress(address, portNum);
            socket = new Socket();
            //create connection
            socket.connect(sockaddr, 5 * 1000);
        } catch (Exception e) {
            // Connection failures, including the 5-second connect timeout, leave socket null and
            // return false.
            socket = null;
            err = "连接服务器失败,请检查您的网络和服务器设置!";
            reportError(err);
            return false;
        }

        try {
            socket.setTcpNoDelay(true);
            // Linger on with timeout 0 makes close() discard unsent data and reset the connection
            // at once.
            socket.setSoLinger(true, 0);
            socket.setKeepAlive(true);/*是否启用 SO_KEEPALIVE*/
            //设置IP包头的服务类型
            socket.setTrafficClass(0x14);
            //释放之前的流
            if (inputStream != null) {
                // Streams from an earlier socket are closed before the new ones replace them.
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
            if (dataOutput != null) {
                dataOutput.close();
                dataOutput = null;
            }
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            dataOutput = new DataOutputStream(outputStream);
            this.bufferLock.writeLock().lock();
            // Emptied before the receive thread starts, so bytes left from an old connection can't
            // be framed into a new packet.
            writePos = readPos = bufferedCount = 0;
            this.bufferLock.writeLock().unlock();
            new SocketRecvThread(this).start();
        } catch (Exception e) {
            try {
                LogUtil.a("NewSocketClient", "close EX");
                // If setup after connecting fails, the socket is closed and dropped and the caller
                // gets false.
                socket.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            err = "Socket启动接收线程失败";
            socket = null;
            reportError(err);
            return false;
        }
        return true;
    }

    /**
     * 向外部警报socket错误
     */
    private void reportError(String err) {
        System.out.println("socket错误:" + err);
        // Only the flag is kept; the message is printed but not stored.
        hasError = true;
    }
}
