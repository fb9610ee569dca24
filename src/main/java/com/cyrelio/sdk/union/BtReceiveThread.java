/*
 * Owns one Bluetooth socket to a reader: run() reads incoming bytes and splits them into frames
 * for a BtReadClient, and sendData() writes commands. Bytes collect in a DataTransfer buffer. The
 * loop alternates between taking a header and taking a body: the header sets pendingLength and the
 * frame kind, and the body of that length goes to the client handler for that kind. For headerB
 * frames the thread writes the next command itself, while the other kinds end with reset(). A read
 * or write IOException reports the lost link once through client state.
 */
package com.cyrelio.sdk.union;

import android.bluetooth.BluetoothSocket;

import com.cyrelio.sdk.DataTransfer;
import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.utils.Base64;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

class BtReceiveThread extends Thread {

    final BtReadClient client;

    private BluetoothSocket socket;
    private DataInputStream input;
    private DataOutputStream output;

    private DataTransfer transfer;
    private byte[] header;
    /**
     * 读缓冲区
     */
    private byte[] readBuffer = new byte[2048];


    /**
     * Bytes taken per header, which limits which header tests below can pass. The 0xBB test needs
     * 3 bytes, A5 A5 needs 6, headerA and headerB need 7, and unicom needs exactly 11, so with 3
     * only the 0xBB test can match.
     */
    int headerLength = 3;
    /**
     * 当前读取数据的长度
     */
    private int pendingLength;

    /**
     * 构造函数
     */
    public BtReceiveThread(BtReadClient baseReadClient, BluetoothSocket blueSocket) {
        this.client = baseReadClient;
        this.socket = blueSocket;
        // If getting either stream throws, the error is only logged and reset() is skipped, so
        // transfer stays null and pendingLength stays 0.
        try {
            this.input = new DataInputStream(new BufferedInputStream(blueSocket.getInputStream()));
            this.output = new DataOutputStream(blueSocket.getOutputStream());
            reset();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("输入输出流获取失败!");
        }

    }

    /**
     * 重置相关数据
     */
    public void reset() {
        pendingLength = -1;
        transfer = new DataTransfer(2048);
    }


    /**
     * 发送数据
     *
     * @param data
     */
    public void sendData(byte[] data) {
        try {
            // Discards leftover bytes and any half-read frame, so the reply to this write is
            // parsed from an empty buffer.
            reset();
            // Arrays.copyOf pads data shorter than 5 bytes with zeros before the compare. When
            // data starts with headerA or headerB, the log shows a rebuilt frame with command 0x01
            // and no payload rather than the bytes actually sent.
            if (Arrays.equals(client.headerA, Arrays.copyOf(data, 5)) || Arrays.equals(client.headerB, Arrays.copyOf(data, 5))) {
                LogUtils.i("bt send data :" + ByteUtils.formatData(client.buildFrame((byte) 0X01,new byte[]{})));
            }else{
                LogUtils.i("bt send data :" + ByteUtils.formatData(data,100));
            }
            output.write(data, 0, data.length);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Client state is reset here, as run() does on a read error. Closing then sets socket
            // to null, which ends the loop in run() and keeps its handler from reporting the lost
            // link again.
            reportLostLink();
            closeSocket();
        }
    }



    public void logStreamReset() {
        LogUtils.e("输入流重新赋值");
    }


    public void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
            // Reached only when close() did not throw; after an IOException socket stays set and
            // run() keeps looping.
            socket = null;
        } catch (IOException e) {
            LogUtils.e("socket 关闭失败!");
        }
    }


    public void run() {

        while (socket != null) {
            try {
                int readLength = input.read(readBuffer, 0, readBuffer.length);
                if (readLength > 0) {
                    transfer.AddData(readBuffer, readLength);
                    while (transfer.GetDataLen() > 0) {
                        if (pendingLength == -1) {
                            if (transfer.GetDataLen() < headerLength) break;

                            header = new byte[headerLength];
                            transfer.ReadMultiData(header, headerLength);
                            if (header.length >= 6 && Arrays.equals(new byte[]{-91, -91}, Arrays.copyOf(header, 2))) {
                                // Big-endian length from header bytes 4 and 5, e.g. 0x01 0x20
                                // gives 288.
                                pendingLength = (header[4] & 0xFF) << 8 | header[5] & 0xFF;
                                continue;
                            }

                            if (header.length >= 3 && header[0] == (byte) 0xBB) {
                                // Byte 2 plus one, e.g. 0x0A gives 11. A byte of 0 gives 1, which
                                // is rejected, so pendingLength stays -1 and the next bytes are
                                // read as a new header.
                                int dataLength = (header[2] & 0xFF) + 1;
                                if (dataLength>1) {
                                    pendingLength = dataLength;
                                    client.cancelled = true;
                                }else{
                                    LogUtils.i("数据部分长度不能为0");
                                }

                                continue;
                            }
                            if (header.length >= 7 && Arrays.equals(client.headerB, Arrays.copyOf(header, 5))) {
                                int length = (header[5] & 0xFF) << 8 | header[6] & 0xFF;
                                // Lengths outside 3..84 are skipped: the header bytes are already
                                // consumed and the following bytes are read as a new header.
                                if (length < 3 || length > 84) continue;

                                client.cancelled = true;
                                pendingLength = length;
                                continue;
                            }

                            if (header.length >= 7 && Arrays.equals(client.headerA, Arrays.copyOf(header, 5))) {
                                pendingLength = (header[5] & 0xFF) << 8 | header[6] & 0xFF;

                            } else if (header.length == 11 && Arrays.equals(client.head_unicom, Arrays.copyOf(header, 8))) {

                                // Little-endian: byte 9 is low and byte 10 high, so 0x34 then 0x12
                                // gives 0x1234 = 4660.
                                int lengthHigh = (header[10] & 0xFF) << 8;
                                int lengthLow = header[9] & 0xFF;

                                pendingLength = lengthHigh | lengthLow;

                            } else {
                                // Unknown header: the client is notified with nulls and parsing
                                // stops until the next read. The header bytes are dropped and
                                // pendingLength is still -1, which is also what the log prints.
                                client.handleDataWithCB(null,null);

                                LogUtils.e("不支持的数据头" + pendingLength + " " + ByteUtils.formatData(header));
                                break;
                            }

                            continue;
                        }

                        if (transfer.GetDataLen() < pendingLength) break;

                        // A zero length, possible from the A5 A5, headerA or unicom headers, has
                        // no body, so parsing returns to header mode on the next read.
                        if (pendingLength <= 0) {
                            pendingLength = -1;
                            break;
                        }

                        byte[] data = new byte[pendingLength];
                        transfer.ReadMultiData(data, pendingLength);

                        if (Arrays.equals(client.headerB, Arrays.copyOf(header, 5))) {
                            client.cancelled = false;

                            LogUtils.i("bt receive 0x13 " + (client.pendingCount + 1) + " " + ByteUtils.formatData(data));
                            // The count returned by handleData selects the follow-up command
                            // below.
                            client.pendingCount = client.handleData(header, data);

                            // Only pendingLength is cleared, not the buffer, so bytes of a
                            // following frame that already arrived are parsed in this same pass.
                            pendingLength = -1;

                            byte[] cmd = null;
                            if (client.pendingCount == 3) {
                                cmd = new byte[]{(byte) 0x80, (byte) 0xB0, 0x00, 0x00, 0x20};

                            } else if (client.pendingCount == 5) {
                                cmd = new byte[]{(byte) 0x80, (byte) 0x84, 0x00, 0x00, 0x08};
                            } else if (client.pendingCount >= 7 && client.pendingCount < client.nCmdArr.length + 7) {
                                cmd = Base64.decode(client.nCmdArr[client.pendingCount - 7]);
                            }
                            if (cmd == null) continue;
                            // The follow-up is framed with command byte 0x03 and written here
                            // directly, not through sendData, so the buffer is not reset.
                            byte[] frame = client.buildFrame((byte) 0x03,cmd);
                            LogUtils.i("bt send data :" + ByteUtils.formatData(frame));
                            output.write(frame, 0, frame.length);
                            output.flush();


                        } else if (Arrays.equals(client.headerA, Arrays.copyOf(header, 5))) {
                            LogUtils.i("蓝牙回复数据 " + ByteUtils.formatData(data));
                            client.handleDataWithCA(data,pendingLength);
                            client.cancelLatch();
                            // reset() drops any bytes left after this body, so the inner loop ends
                            // because the new buffer is empty.
                            reset();
                        } else if (header[0] == (byte) 0xBB) {
                            client.cancelled = false;

                            client.handleResponse(header, data);
                            reset();
                        } else if (header.length == 11 && Arrays.equals(client.head_unicom, Arrays.copyOf(header, 8))) {
                            LogUtils.i("蓝牙回复数据  " + ByteUtils.formatData(data,256));
                            client.handleUnicomData(header, data,pendingLength);

                            client.cancelLatch();
                            reset();
                        }
                    }
                }
            } catch (IOException e) {
                LogUtils.e("IOException " + e.getMessage());
                // A failed read reports the lost link and ends the thread; the socket itself is
                // not closed here.
                reportLostLink();
                break;
            }
        }
    }

    /**
     * The lost link is reported only while the socket and the client's thread are set and
     * connState is 2; connState is then set to 0, so the report happens once.
     */
    private void reportLostLink() {
        if (socket != null && client.connThread != null) {

            if (BtReadClient.connState == 2) {
                BtReadClient.connState = 0;

                if (client.bluetoothListener != null) {
                    client.bluetoothListener.connectResult(false);
                }

                // The client's result becomes an item carrying KT8000_BTH_Broken. Clearing
                // connThread keeps later calls from reporting the loss again.
                client.retIDCard = new IDCardItem(CardCode.KT8000_BTH_Broken);
                client.connThread = null;
            }
        }
    }

}
