/*
 * Owns the USB connection for OtgReadClient and rebuilds reader frames from 64-byte bulk reads.
 * run loops while the connection exists, adds each read to a DataTransfer and calls processInput.
 * processInput parses a 7-byte header, then waits for the payload plus padding before it passes
 * the header and payload to handleData. sendBytes resets the parser before each write, and
 * closeConnection ends the loop.
 */
package com.syrirex.sdk.otg;

import com.syrirex.sdk.DataTransfer;
import com.syrirex.sdk.utils.ByteUtils;
import com.syrirex.sdk.utils.LogUtils;

import java.util.Arrays;

class OtgTransferThread extends Thread {

    final OtgReadClient client;

    private byte[] readBuffer;

    private int payloadLength;

    private byte[] header;

    DataTransfer transfer;

    private int dataLen;

    public OtgTransferThread(OtgReadClient c) {
        client = c;
        if (client.connection != null) {
            client.connection.close();
        }
        readBuffer = new byte[64];
        client.connection = client.usbManager.openDevice(client.device);
        if (client.connection!=null) {
            // Claims the last interface of the device.
            client.connection.claimInterface(client.interfaces[client.device.getInterfaceCount()-1], true);
            LogUtils.i("");
            resetState();
        } else {
            client.readResult(-4,null);
            client.disconnectOtg();
        }
    }

    private synchronized void processInput() {
        if (payloadLength == -1) {
            if(!readHeader()) {
                return;
            }
        }
        readPayload();
    }

    private synchronized boolean readHeader() {
        dataLen = transfer.GetDataLen();
        if (dataLen >=7) {
            header = new byte[7];
            // Header bytes 5 and 6 give the payload length high byte first: 0x01 0x02 means 258.
            transfer.ReadMultiData(header,header.length);
            //包长度
            payloadLength = (header[5] & 0xFF) * 256 + (header[6] & 0xFF);
            if (Arrays.equals(client.B,Arrays.copyOf(header,client.B.length))) {
                return true;
            }
            if (Arrays.equals(client.A,Arrays.copyOf(header,client.A.length))) {
                return true;
            }
            //错误包头
            LogUtils.e("" + ByteUtils.formatData(header));
            // An unknown header still returns true, so its length is used for the payload read,
            // while the client is told through handleDataWithCB at index 31 or through readResult
            // otherwise.
            if(client.getIndex() == 31) {
                client.handleDataWithCB(new byte[]{0,0,0,0} ,null);
            } else {
                client.readResult(63,null);
            }
            return true;
        }
        return false;
    }

    private synchronized void  readPayload() {
        dataLen= transfer.GetDataLen();
        //包尾
        int pkgEndLen = 64  - (payloadLength + 7)%64;
        // Frames are padded to a multiple of 64 bytes. For example, payload 100 plus the 7-byte
        // header is 107, so 21 padding bytes follow and 121 bytes are waited for. A payload of 57
        // still adds a full 64.
        if (payloadLength>0 && dataLen >= payloadLength + pkgEndLen) {
            byte[] tempBuffer = new byte[payloadLength + pkgEndLen];
            transfer.ReadMultiData(tempBuffer, tempBuffer.length);
            int len = payloadLength;
            // The length is saved first because resetState sets payloadLength back to -1.
            resetState();
            client.handleData(header,Arrays.copyOf(tempBuffer, len));
        }
    }

    public void closeConnection() {
        if (client.connection != null) {
            client.connection.close();
            LogUtils.e("");
            client.connection = null;
        }
    }

    public void sendBytes(byte[] data) {
        resetState();
        // Makes up to 50 writes with a 10-second timeout each and stops at the first one that
        // transfers any bytes.
        for (int i=0; i<50; i++) {
            int size = client.connection.bulkTransfer(client.outEndpoint,data,data.length,10000);
            if(size>0) return;
        }
    }

    public void resetState() {
        payloadLength =-1;
        transfer = new DataTransfer(128);
    }

    @Override
    public void run() {
        int len;
        while (client.connection != null) {
            try {
                // The 5-second timeout lets the loop recheck the connection; any exception
                // disconnects the client.
                len = client.connection.bulkTransfer(client.inEndpoint, readBuffer, 64, 5000);
                if (len > 0) {
                    transfer.AddData(readBuffer, len);
                    processInput();
                }
            } catch (Exception e) {
                e.printStackTrace();
                client.disconnectOtg();
            }
        }
    }
}
