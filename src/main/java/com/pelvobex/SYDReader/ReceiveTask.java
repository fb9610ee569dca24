/*
 * Runs one receive cycle on the link chosen by helper.linkType, decodes the frame with PacketCodec
 * and acts on the payload's command byte and subcommand byte (payload[1] and payload[2]). Command
 * 1 is wrapped by PduCodec and passed to the server connection. Command 6, subcommand 1, turns a
 * successful card search into an IdCardCommand frame sent to the server. Decode and build failures
 * raise a retry tip, and any exception raises a connection error and closes the server connection.
 * The task reads the helper's shared fields and, on a successful search, resets the session id.
 */
package com.pelvobex.SYDReader;

import com.pelvobex.pdu.PduCodec;

import java.io.IOException;

final class ReceiveTask implements Runnable {
    final SYDReaderHelper helper;

    ReceiveTask(SYDReaderHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        int recvLen;
        try {
            byte[] payload = new byte[4096];
            byte[] recvBuf = new byte[4096];
            int[] payloadLen = new int[1];
            // Each link type waits with its own timeout in milliseconds. An unknown type leaves
            // recvLen at 0, which decodeFrame rejects as too short, so the retry tip is shown.
            if (this.helper.linkType == 2) {
                recvLen = this.helper.socketClient.recvServer(recvBuf, 6000);
            } else if (this.helper.linkType == 1) {
                recvLen = this.helper.bluetoothClient.recvRfid(recvBuf, 10000);
                LogUtil.debug("蓝牙数据整理后", "蓝牙数据整理后");
                Commen.printhax(recvBuf, recvLen, "蓝牙数据整理后", 'i');
                if (LogUtil.debugEnabled) {
                    System.out.println("蓝牙数据整理后长度" + recvLen);
                }
            } else if (this.helper.linkType == 3) {
                recvLen = this.helper.uartCominicat.recvServer(recvBuf, 3000);
            } else if (this.helper.linkType == 4) {
                recvBuf = this.helper.cardReader.readData();
                recvLen = recvBuf.length;
            } else {
                recvLen = 0;
            }
            if (PacketCodec.decodeFrame(recvBuf, recvLen, payload, payloadLen) != 0) {
                this.helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                return;
            }
            int len = payloadLen[0];
            // Payloads shorter than 8 bytes are dropped without any tip.
            if (len < 8) {
                return;
            }
            switch (payload[1]) {
                case 1:
                    byte[] pdu = new byte[4096];
                    // The payload is wrapped with the device id and current session id. The return
                    // value is the number of PDU bytes to send.
                    int encodeRequest = PduCodec.encodeRequest(payload, len, SYDReaderHelper.deviceId, pdu, this.helper.sessionId, false);
                    LogUtil.debug("GetIdInfoUtil", "透传数据");
                    this.helper.serverConnection.send(pdu, 0, encodeRequest);
                    // On the UART link, subcommand 5 also starts the UART receive thread after
                    // forwarding.
                    if (payload[2] == 5 && this.helper.linkType == 3) {
                        this.helper.uartCominicat.startRecvThread_uart();
                        return;
                    }
                    return;
                case 2:
                case 3:
                case 4:
                case 5:
                default:
                    return;
                case 6:
                    switch (payload[2]) {
                        case 1:
                            byte result = payload[5];
                            byte[] cardData = new byte[2048];
                            // A non-zero result byte at payload[5] means no card was found.
                            // readState is set to 10 and the not-found tip is shown.
                            if (result != 0) {
                                this.helper.readState = 10;
                                this.helper.err_tip(ConsantHelper.IDCARD_NOT_FOUND, false);
                                LogUtil.debug("GetIdInfoUtil", "寻卡失败，请放置身份证后重试");
                                return;
                            }
                            // The card data runs from payload[6] and leaves out 9 bytes of
                            // framing, so a 20-byte payload yields 11 bytes. The bounds check
                            // stops a short payload from making a negative copy.
                            int dataLen = len - 9;
                            if (dataLen < 0 || dataLen > cardData.length || 6 + dataLen > payload.length) {
                                this.helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                                return;
                            }
                            System.arraycopy(payload, 6, cardData, 0, dataLen);
                            LogUtil.error("GetIdInfoUtil", "寻卡获取到的数据为 :");
                            Commen.printhax(cardData, dataLen, "GetIdInfoUtil", 'e');
                            byte[] command = new byte[4096];
                            // The session id is replaced before the command is built, so this
                            // frame and later PduCodec requests use "FFFF".
                            this.helper.sessionId = "FFFF";
                            int buildCommand = IdCardCommand.buildCommand(dataLen, cardData, command, this.helper.sessionId);
                            // A result under 8 bytes is treated as a failed build and is not sent.
                            if (buildCommand < 8) {
                                this.helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                                return;
                            } else {
                                LogUtil.error("GetIdInfoUtil", "qqq当前组包的获取身份证信息数据为 :");
                                Commen.printhax(command, buildCommand, "GetIdInfoUtil", 'e');
                            }
                            this.helper.serverConnection.send(command, 0, buildCommand);
                            return;
                        case 3:
                            LogUtil.debug("GetIdInfoUtil", "关闭天线" + ((int) payload[5]));
                            return;
                        default:
                            return;
                    }
            }
        } catch (Exception e) {
            this.helper.err_tip(ConsantHelper.CONNECT_TO_SERVER_ERROR, false);
            try {
                this.helper.serverConnection.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
