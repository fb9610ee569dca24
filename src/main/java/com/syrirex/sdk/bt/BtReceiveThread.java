/*
 * Owns one Bluetooth socket: writes command bytes on the caller's thread and, in run, reads the
 * stream and splits it into packets. Each packet is a 7-byte header, recognized by an A5 A5 prefix
 * or by a five-byte match with client.A or client.B, followed by a body whose length the header
 * gives. The body goes to the BtReadClient handler for that header kind, and the client's
 * connection state is reset when the link fails.
 */
package com.syrirex.sdk.bt;

import android.bluetooth.BluetoothSocket;

import com.syrirex.sdk.DataTransfer;
import com.syrirex.sdk.IDCardItem;
import com.syrirex.sdk.utils.ByteUtils;
import com.syrirex.sdk.utils.CardCode;
import com.syrirex.sdk.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

class BtReceiveThread extends Thread {
    final BtReadClient client;
    /**
     * Each read takes up to 3096 bytes, and the DataTransfer queue is sized to match.
     */
    private byte[] buffer = new byte[3096];
    private BluetoothSocket socket;
    private DataInputStream input;
    private DataOutputStream output;
    private byte[] header;
    private DataTransfer transfer;
    /**
     * -1 means a header is awaited; any other value is the body length still needed.
     */
    private int packetLength;


    public BtReceiveThread(BtReadClient client,BluetoothSocket socket) {
        super();
        this.client = client;
        this.socket = socket;
        try {
            input = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            output = new DataOutputStream(socket.getOutputStream());
            resetBuffer();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("输入输出流获取失败!");
        }

    }

    /**
     * A new DataTransfer discards any unparsed bytes along with the pending length.
     */
    public void resetBuffer() {
        packetLength = -1;
        transfer = new DataTransfer(buffer.length);
    }


    /**
     * The buffer is reset before sending, so leftover bytes from an earlier exchange are not
     * parsed with the new reply.
     */
    public void write(byte[] data) {
        try {
            resetBuffer();
            output.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            // Client state is reset here, as run does on a read error; then closing ends the run
            // loop. Because socket is then null, the IOException handler in run leaves client
            // state alone.
            reportLostLink();
            closeSocket();

        }

    }

    public void logStreamReset(){
        LogUtils.e("输入流重新赋值");
    }

    public void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
            // Set to null only when close succeeds, so a failing close leaves the run loop
            // condition true.
            socket = null;

        } catch (IOException e) {
            LogUtils.e("socket 关闭失败!");
        }
    }


    @Override
    public void run() {
        int len;
        byte[] bb;
        sockectWHILE:
        while (socket != null) {
            try {

                // A read that returns 0 or less sleeps 20 ms and loops again instead of ending the
                // thread.
                int ret = input.read(buffer, 0, buffer.length);
                if (ret > 0) {
                    transfer.AddData(buffer, ret);
                    while (transfer.GetDataLen() > 0) {
                        if (packetLength == -1) {
                            if (transfer.GetDataLen() >= 7) {
                                header = new byte[7];
                                transfer.ReadMultiData(header, header.length);
                                if (Arrays.equals(new byte[]{(byte) 0xA5, (byte) 0xA5},
                                        Arrays.copyOf(header, 2))) {
                                    // A5 A5 headers carry a big-endian length in bytes 4 and 5;
                                    // for example 0x01, 0x02 gives 258.
                                    packetLength = (header[4] & 0xFF) * 256 + (header[5] & 0xFF);
                                } else if (Arrays.equals(client.B,
                                        Arrays.copyOf(header, 5))) {
                                    // For B headers the length is in bytes 5 and 6. Outside 3 to
                                    // 84 the header is dropped, packetLength stays -1 and the next
                                    // 7 bytes are read as a new header.
                                    len = (header[5] & 0xFF) * 256 + (header[6] & 0xFF);
                                    //长度
                                    if (len >= 0x03 && len <= 0x54) {
                                        //长度必须在 3 到 84 之间，超出范围丢弃
                                        packetLength = len;
                                        client.interrupted = true;
                                    }
                                } else if (Arrays.equals(client.A,
                                        Arrays.copyOf(header, 5))) {
                                    packetLength = (header[5] & 0xFF) * 256 + (header[6] & 0xFF);
                                } else {
                                    // Unknown headers are reported through handleDataWithCB with
                                    // nulls. The loop stops and keeps the remaining bytes for the
                                    // next read.
                                    client.handleDataWithCB(null,null);
                                    LogUtils.e("不支持的数据头" + packetLength + " " + ByteUtils.formatData(header));
                                    break;
                                }
                                // Loops back so the body length check below runs against the
                                // length just set.
                                continue;

                            } else {
                                break;//不够一个头数据 等待下次读取数据
                            }
                        }
                        //不够完整数据包
                        if(transfer.GetDataLen() < packetLength){
                            break;
                        }

                        // A zero length from any header is treated as no packet, and parsing
                        // resumes with the next header.
                        if(packetLength <= 0){//异常
                            packetLength = -1;
                            break;
                        }

                        len = packetLength;
                        bb = new byte[len];
                        transfer.ReadMultiData(bb, len);
                        if (Arrays.equals(new byte[]{(byte) 0xA5, (byte) 0xA5}, Arrays.copyOf(header, 2))) {
                            //倒数第二个字节是信号强度
                            if (bb.length >= 2) {
                                // Only bodies of at least 2 bytes carry the value, and cancelLatch
                                // pairs with the launchLatch call in checkSignalIntensity.
                                client.signalIntensity = bb[bb.length - 2];
                                client.cancelLatch();
                            }
                        } else if (Arrays.equals(client.B, Arrays.copyOf(header, 5))) {
                            // Only packetLength is reset here, so further packets already in the
                            // queue from the same read are still parsed.
                            client.interrupted = false;
                            client.handleData(header, bb);
                            packetLength = -1;
                            continue;
                        } else if (Arrays.equals(client.A, Arrays.copyOf(header, 5))) {
                            //蓝牙命令有回复
                            LogUtils.i("蓝牙回复数据 " + ByteUtils.formatData(bb));
                            client.handleDataWithCA(bb, len);
                            client.cancelLatch();
                        } else {
                            continue;
                        }
                        // After an A5 A5 or client.A packet the whole queue is replaced, so any
                        // bytes after that packet are dropped.
                        resetBuffer();
                    }

                } else {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                LogUtils.e("IOException " + e.getMessage());
                // A read error resets the client through reportLostLink and ends the thread; a
                // closed socket ends it the same way.
                reportLostLink();

                break sockectWHILE;
            }
        }
    }

    /**
     * Only a link error while the socket is still set and the client is marked connected resets
     * client state. It then notifies the listener and sets code 187.
     */
    private void reportLostLink() {
        if (socket != null) {
            if (client.readThread != null
                    && BtReadClient.connState == 2) {
                BtReadClient.connState = 0;
                if (client.listener != null) {
                    client.listener.connectResult(false);
                }
                client.retIDCard = new IDCardItem(CardCode.KT8000_BTH_Broken);
                client.readThread = null;
                client.device = null;
            }
        }
    }
}
