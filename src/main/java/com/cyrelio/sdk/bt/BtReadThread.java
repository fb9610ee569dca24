/*
 * Runs a Bluetooth socket read loop that gathers incoming bytes in a DataTransfer buffer and
 * splits them into frames: a 7-byte header, then a body whose length sits in header bytes 5 and 6.
 * The header's leading bytes pick the handler. An A5 A5 prefix stores a result byte on the client,
 * while prefixes matching the client's headA or headB fields pass the body to different client
 * handlers. send() writes a command after clearing any half-read frame. A read or write error
 * resets the shared client state, and closeSocket() ends the loop by nulling the socket.
 */
package com.cyrelio.sdk.bt;

import android.bluetooth.BluetoothSocket;

import com.cyrelio.sdk.DataTransfer;
import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

class BtReadThread extends Thread {
    final BtReadClient client;
    private BluetoothSocket socket;
    private DataOutputStream output;
    private DataInputStream input;
    private byte[] readBuf = new byte[256];
    private DataTransfer transfer;
    /**
     * Body length still expected for the current frame, or -1 while the next header has yet to be
     * read.
     */
    private int pendingLength;
    int headerLen;
    /**
     * Last header read; it is kept across reads because the body branch checks its prefix again to
     * choose a handler.
     */
    private byte[] headerBuf;

    public BtReadThread(BtReadClient readClient, BluetoothSocket socket) {
        client = readClient;
        this.socket = socket;
        try {
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            output = new DataOutputStream(socket.getOutputStream());
            headerLen = 7;
            reset();
        } catch (IOException e) {
            e.printStackTrace();
            logFailure();
        }
    }

    public void reset() {
        // Replacing the buffer discards any bytes already received, including the start of a
        // following frame.
        pendingLength = -1;
        transfer = new DataTransfer(3096);
    }

    public void send(byte[] cmd) {
        try {
            // Dropping a half-received frame first keeps leftover bytes from an earlier reply out
            // of this command's reply.
            reset();
            output.write(cmd);
            LogUtils.i("蓝牙发送数据:" + ByteUtils.formatData(cmd, 128));
        } catch (IOException e) {
            e.printStackTrace();
            // Client state is reset here, as run() does on a read error; closing then ends the
            // run loop, and with socket null run() leaves client state alone.
            reportLostLink();
            closeSocket();
        }
    }

    public void logFailure() {
        LogUtils.e("");
    }

    @Override
    public void run() {
        // The loop runs until closeSocket() nulls the socket; closing also makes a blocked read
        // throw, which exits through the catch below.
        while (this.socket != null) {
            try {
                int len = input.read(readBuf, 0, readBuf.length);
                // A negative count means the remote end closed, so it is turned into an
                // IOException and takes the same lost-link path.
                if (len < 0) {
                    throw new IOException("end of stream");
                }
                LogUtils.i("蓝牙收到数据 " + len + "///" + ByteUtils.formatData(Arrays.copyOf(readBuf, len), 100));
                if (len > 0) {
                    transfer.AddData(readBuf, len);
                    // Each pass either parses a header or consumes a body; break waits for more
                    // bytes from the next read.
                    while (transfer.GetDataLen() > 0) {
                        if (pendingLength == -1) {
                            if (transfer.GetDataLen() < headerLen) {
                                break;
                            }
                            headerBuf = new byte[headerLen];
                            transfer.ReadMultiData(headerBuf, headerBuf.length);
                            LogUtils.i("" + ByteUtils.formatData(headerBuf));
                            // 头部第6、7字节为正文长度
                            if (Arrays.equals(new byte[]{(byte) 0xa5, (byte) 0xa5}, Arrays.copyOf(headerBuf, 2))) {
                                // Length is big-endian: bytes 00 1A at offsets 5 and 6 give 26
                                // body bytes.
                                pendingLength = (headerBuf[5] & 0xff) << 8 | headerBuf[6] & 0xff;
                            } else if (Arrays.equals(client.headB, Arrays.copyOf(headerBuf, 5))) {
                                // A headB length outside 3..84 leaves pendingLength at -1, so the
                                // header is dropped and the next 7 bytes are tried as a header; a
                                // valid one also flags the client that a body is pending.
                                int newLen = (headerBuf[5] & 0xff) << 8 | headerBuf[6] & 0xff;
                                // 只接受长度在3~84之间的数据包
                                if (newLen >= 3 && newLen <= 84) {
                                    pendingLength = newLen;
                                    client.bodyPending = true;
                                }
                                continue;
                            } else if (Arrays.equals(client.headA, Arrays.copyOf(headerBuf, 5))) {
                                pendingLength = (headerBuf[5] & 0xff) << 8 | headerBuf[6] & 0xff;
                            } else if (headerBuf.length == 11 && Arrays.equals(client.head_unicom, Arrays.copyOf(headerBuf, 8))) {
                                // 对联通返回数据头部自定义处理
                                pendingLength = (headerBuf[10] & 0xff) << 8 | headerBuf[9] & 0xff;
                            } else {
                                // For an unrecognised header the client is handed null data; the 7
                                // bytes are already consumed, and parsing resumes after the next
                                // read.
                                client.handleDataWithCB(null, null);
                                LogUtils.w("不支持的数据头" + pendingLength + " " + ByteUtils.formatData(headerBuf));
                                break;
                            }
                            continue;
                        }

                        if (transfer.GetDataLen() < pendingLength) {
                            break;
                        }

                        // The 16-bit parse never yields a negative value, so this only catches
                        // length 0, such as A5 A5 with 00 00 in bytes 5 and 6; that frame is
                        // dropped.
                        if (pendingLength <= 0) {
                            // 丢弃无效长度
                            pendingLength = -1;
                            break;
                        } else {
                            byte[] temp_body = new byte[pendingLength];
                            transfer.ReadMultiData(temp_body, temp_body.length);
                            if (Arrays.equals(new byte[]{(byte) 0xa5, (byte) 0xa5}, Arrays.copyOf(headerBuf, 2))) {
                                if (temp_body.length >= 2) {
                                    // Result code is the second-to-last body byte: for body 90 00
                                    // 5A 1F it is 5A; cancelLatch() follows.
                                    client.resultByte = temp_body[temp_body.length - 2];
                                    client.cancelLatch();
                                }
                            } else if (Arrays.equals(client.headB, Arrays.copyOf(headerBuf, 5))) {
                                // headB bodies do not reset the buffer, so later frames already
                                // received in this chunk are parsed in the same pass.
                                client.bodyPending = false;
                                LogUtils.i("" + ByteUtils.formatData(temp_body));
                                client.handleData(headerBuf, temp_body);
                                pendingLength = -1;
                                continue;
                            } else if (Arrays.equals(client.headA, Arrays.copyOf(headerBuf, 5))) {
                                LogUtils.i("" + ByteUtils.formatData(temp_body));
                                client.handleDataWithCA(temp_body, pendingLength);
                                client.cancelLatch();
                            } else {
                                if (headerBuf.length == 11 && Arrays.equals(client.head_unicom, Arrays.copyOf(headerBuf, 8))) {
                                    LogUtils.i("" + ByteUtils.formatData(temp_body, 256));
                                    client.handleDataWithUnicom(headerBuf, temp_body, pendingLength);
                                    client.cancelLatch();
                                } else {
                                    continue;
                                }
                            }
                            // After an A5 A5, headA or unicom body the whole buffer is replaced,
                            // discarding any bytes that followed the frame.
                            reset();
                        }
                    }

                } else {
                    try {
                        // A zero-byte read backs off 20 ms instead of spinning.
                        sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                LogUtils.i("IOException " + e.getMessage());
                reportLostLink();
                break;
            }
        }
    }

    /**
     * A link error while the socket is set and the client is connected (state 2) resets the
     * client, tells its listener and leaves code 187 as the read result.
     */
    private void reportLostLink() {
        if (this.socket != null) {
            if (client.connectedDevice != null) {
                if (BtReadClient.connectState == 2) {
                    BtReadClient.connectState = 0;
                    if (client.connectListener != null) {
                        client.connectListener.connectResult(false);
                    }
                    client.retIDCard = new IDCardItem(CardCode.KT8000_BTH_Broken);
                    client.connectedDevice = null;
                    // Clearing readThread drops the client's reference to this thread.
                    client.readThread = null;
                }
            }
        }
    }

    public void closeSocket() {
        try {
            if (this.socket != null) {
                this.socket.close();
            }
            // The socket is nulled only when close() succeeds; if close() throws, the field stays
            // set and the run loop keeps going.
            this.socket = null;
        } catch (IOException e) {
            logFailure();
        }
    }
}
