/*
 * Reads one platform response from the socket, decodes it into a frame of TLV units and acts on
 * what it carries. The first four bytes of unit 0201 are decoded into lastLength. Any nonzero
 * value ends the session with an error tip and sessionState 4. When it is zero, unit 0102 or 0101
 * carries a card command. If its byte 1 is 2, the command is forwarded to the card over NFC. If
 * its byte 1 is 4 and byte 5 is 0, the command is parsed into identity data, stored on the helper,
 * posted to the handler as message 0, and the socket is closed. All state is shared through
 * SYDnfcReaderHelper fields, and read or runtime failures set sessionState 5.
 */
package com.pelvobex.nfc;

import com.pelvobex.SYDReader.Commen;
import com.pelvobex.SYDReader.ConsantHelper;
import com.pelvobex.SYDReader.IdCardInfo;
import com.pelvobex.SYDReader.IdentityCardZ;
import com.pelvobex.SYDReader.LogUtil;
import com.pelvobex.SYDReader.NfcBTool;
import com.pelvobex.SYDReader.ResponseFrame;
import com.pelvobex.SYDReader.TlvMap;
import com.pelvobex.pdu.PduCodec;

import java.io.IOException;

/**
 * 处理平台回应数据的线程。
 * 
 * 该类负责接收并解析平台回应，处理0201单元的错误信息，
 * 将卡片命令转发到NFC，或构建身份证数据并回调结果。
 */
final class CardInfoResponseTask implements Runnable {
    /**
     * 构造函数，初始化响应处理线程
     * 
     * @param helper SYDnfcReaderHelper实例的引用
     */
    CardInfoResponseTask(final SYDnfcReaderHelper helper) {
        this.readerHelper = helper;
    }

    /**
     * 线程执行内容，处理服务端响应数据
     * 处理流程包括：
     * 1. 接收并解析服务端响应数据包
     * 2. 处理0201单元的错误信息
     * 3. 分析响应码判断交易状态
     * 4. 从响应中提取命令数据，转发到NFC或提取身份证数据
     * 5. 构建IdentityCardZ对象
     * 6. 回调Handler返回读取结果
     */
    @Override
    public final void run() {
        try {
            final byte[] readBuf = new byte[4096];
            // One read call fills at most 4096 bytes. A negative count would make the next
            // allocation throw NegativeArraySizeException, which falls to the generic catch below.
            final int readLen = readerHelper.socketClient.read(readBuf);

            // Only the bytes actually received are handed to the decoder, so it sees the exact
            // frame length rather than the padded 4096-byte buffer.
            byte[] responseBytes= new byte[readLen];
            System.arraycopy(readBuf, 0, responseBytes, 0, readLen);
            ResponseFrame responseFrame = PduCodec.decodeResponse(responseBytes);
            TlvMap responseData = responseFrame.getUnits();
            // Unit 0201 is mandatory. Without it the session is marked 4 and the tip is raised
            // with its flag set to true, unlike the later failure tips.
            if (!responseData.contains("0201")) {
                readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
                LogUtil.error("0201(0)", "缺少必要的回应单元");
                readerHelper.sessionState = 4;

                return;
            }

            final byte[] valuedata_0201 = responseData.getValue("0201");
            // At least four bytes are needed to build the result code below. A shorter or absent
            // value is treated the same as a missing unit.
            if (valuedata_0201 == null || valuedata_0201.length < 4) {
                readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
                LogUtil.error("0201(0)", "缺少必要的回应单元");
                readerHelper.sessionState = 4;

                return;
            }

            final byte[] item_0201_byte = new byte[]{valuedata_0201[0], valuedata_0201[1], valuedata_0201[2],
                    valuedata_0201[3]};

            // The decoded value decides the branch: zero continues to the card command, and
            // anything else is a platform-side failure.
            readerHelper.lastLength = Commen.bytes2int(item_0201_byte);

            if (readerHelper.lastLength != 0) {
                // Bytes after the code hold the error text: byte 4 is its length and the text
                // starts at byte 5. Example: 11 bytes with byte 4 = 6 gives min(6, 11 - 5) = 6
                // text bytes. If byte 4 says 200 but only 3 bytes follow, min trims the length to
                // 3. The text is decoded as GBK and logged.
                if (valuedata_0201.length > 4) {
                    try {
                        final int length = Math.min(valuedata_0201[4] & 0x0ff, valuedata_0201.length - 5);
                        final byte[] errorinfo = new byte[length];
                        System.arraycopy(valuedata_0201, 5, errorinfo, 0, length);
                        LogUtil.error("0201(1)", new String(errorinfo, "GBK"));
                        readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                    } catch (Exception e) {
                        readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                        LogUtil.error("0201(2)", "交易失败,未知失败信息" + e.getMessage());
                        e.printStackTrace();
                    }

                    // Both failure branches, with text or without, end the session with state 4
                    // and return.
                    readerHelper.sessionState = 4;

                    return;
                } else {
                    // A nonzero code with no text after it is reported as a busy server instead.
                    readerHelper.err_tip(ConsantHelper.SERVER_BUSY_ERROR, false);
                    readerHelper.sessionState = 4;
                    return;
                }
            } else {
                // A success frame with command 00 and subcode 11 stops here. For any other success
                // frame, its response code is kept, and NfcDataHandlerTask passes that code to
                // PduCodec.encodeRequest on the next relay.
                if (!(responseFrame.getCommandCode().equals("00")
                        && responseFrame.getSubCode().equals("11"))) {
                    readerHelper.responseCode = responseFrame.getResponseCode();
                } else {

                    return;
                }
            }

            String cardcmd = "";
            // If both units are present, 0102 takes priority over 0101.
            if (responseData.contains("0102")) {
                cardcmd = "0102";
            } else if (responseData.contains("0101")) {
                cardcmd = "0101";
            } else {
                readerHelper.err_tip(ConsantHelper.SERVER_ERROR, false);
                LogUtil.debug("", "平台返回命令非法");
                return;
            }

            final byte[] cmdData = responseData.getValue(cardcmd);
            final byte[] cardData = new byte[4096];
            // Commands longer than the fixed 4096-byte buffer are rejected rather than truncated.
            if (cmdData == null || cmdData.length > cardData.length) {
                readerHelper.err_tip(ConsantHelper.SERVER_ERROR, false);
                LogUtil.debug("", "平台返回命令非法");
                return;
            }
            int DataLen = cmdData.length;
            System.arraycopy(cmdData, 0, cardData, 0, DataLen);
            // Because cardData is a zero-padded 4096-byte array, indexing byte 5 is always in
            // bounds. Commands shorter than 8 bytes are ignored with no tip and no state change.
            if (DataLen >= 8) {
                // Byte 1 selects the handling: 4 is an identity result and 2 is a card command to
                // forward. Any other value leaves the method without action.
                switch (cardData[1]) {
                    case 4:// 身份证信息
                        // Byte 5 is the result status: 1 raises a retry tip, 0 parses the data,
                        // and any other value falls through to break.
                        if (cardData[5] == 0x01) {
                            LogUtil.error("", "----------模块号04,返回错误----------");
                            readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                        } else if (cardData[5] == 0x00) {// get info
                            final IdCardInfo idCardInfo = IdCardInfo
                                    .parseIdCard(cardData);
                            readerHelper.identityCard = new IdentityCardZ();
                            // Which fields are copied depends on the card type. Type 1 fills
                            // englishname, certorg, certver and nation. Types 0 and 2 fill
                            // address, authority and ethnicity, and type 2 also fills the pass and
                            // visa fields. The common fields follow below.
                            readerHelper.identityCard.certtype = idCardInfo.cardType;

                            if (idCardInfo.cardType == 1) {
                                readerHelper.identityCard.englishname = idCardInfo.englishName;
                                readerHelper.identityCard.certorg = idCardInfo.issuingOrg;
                                readerHelper.identityCard.certver = idCardInfo.cardVersion;
                                readerHelper.identityCard.nation = idCardInfo.passNumber;
                            } else if (idCardInfo.cardType == 0) {
                                readerHelper.identityCard.address = idCardInfo.address;
                                readerHelper.identityCard.authority = idCardInfo.issuingAuthority;
                                readerHelper.identityCard.ethnicity = idCardInfo.nation;
                            } else if (idCardInfo.cardType == 2) {
                                readerHelper.identityCard.address = idCardInfo.address;
                                readerHelper.identityCard.authority = idCardInfo.issuingAuthority;
                                readerHelper.identityCard.ethnicity = idCardInfo.nation;
                                readerHelper.identityCard.passNum = idCardInfo.travelPermit;
                                readerHelper.identityCard.visaNum = idCardInfo.visaCount;
                            }

                            // Exactly 1024 photo bytes are copied. Both arrays must hold at least
                            // that many, or the copy throws and the generic catch reports
                            // READER_ERROR with state 5.
                            System.arraycopy(idCardInfo.photoBytes, 0, readerHelper.identityCard.avatar, 0, 1024);
                            readerHelper.identityCard.birth = idCardInfo.birthDate;
                            readerHelper.identityCard.cardNo = idCardInfo.idNumber;
                            readerHelper.identityCard.name = idCardInfo.name;
                            readerHelper.identityCard.period = idCardInfo.validPeriod;
                            readerHelper.identityCard.sex = idCardInfo.gender;
                            readerHelper.idCardAllInfo = idCardInfo.rawRecord;
                            // Fingerprint is only allocated when the extra block exists, and
                            // FingerFlag records whether it does.
                            if (idCardInfo.hasExtraBlock) {
                                readerHelper.identityCard.Fingerprint = new byte[idCardInfo.extraBytes.length];
                                System.arraycopy(idCardInfo.extraBytes, 0, readerHelper.identityCard.Fingerprint, 0,
                                        idCardInfo.extraBytes.length);
                            }
                            readerHelper.identityCard.FingerFlag = idCardInfo.hasExtraBlock;
                            // The dn field is taken from the static NfcBTool.cardId only when that
                            // value has been set.
                            if (NfcBTool.cardId != null) {
                                readerHelper.identityCard.dn = NfcBTool.cardId;
                                LogUtil.error("nfcpro", "mIdentityCard.dn" + readerHelper.identityCard.dn);
                            }

                            // Success sets status 1 and posts the card as message 0. This is the
                            // only path in this task that closes the socket.
                            readerHelper.status = 1;
                            readerHelper.handler.obtainMessage(0, readerHelper.identityCard)
                                    .sendToTarget();
                            readerHelper.socketClient.close();
                            return;
                        }

                        break;
                    case 2:
                        // The command is copied into a fresh send buffer, and sendNfc receives
                        // offset 0 and the exact command length.
                        byte[] sendData = new byte[4096];//命令数据复制到发送缓冲区

                        System.arraycopy(cardData, 0, sendData, 0, DataLen);

                        if (!readerHelper.sendNfc(sendData, 0, DataLen)) {
                            // If forwarding fails, the session ends with state 5 and the retry tip
                            // is raised with its flag set to true.
                            readerHelper.sessionState = 5;
                            readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);

                            return;
                        }

                        break;
                }
            }
        } catch (final IOException ex) {
            LogUtil.debug("", " nfc 异常超时2222...");
            // Socket I/O errors set session state 5 and raise the retry tip with its flag set to
            // true.
            readerHelper.sessionState = 5;
            readerHelper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
            ex.printStackTrace();

            return;
        } catch (final Exception e) {
            // Any other exception, such as a decode error or an array copy fault, is reported as a
            // reader error with the flag false.
            readerHelper.sessionState = 5;
            readerHelper.err_tip(ConsantHelper.READER_ERROR, false);
            e.printStackTrace();
        }
    }

    /**
     * SYDnfcReaderHelper实例的引用
     * 用于访问各种资源和方法，如连接状态、发送数据等
     */
    final SYDnfcReaderHelper readerHelper;
}
