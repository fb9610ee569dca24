/*
 * Runs one receive cycle for the reader helper: it reads a response from helper.serverConnection,
 * decodes it with PduCodec, and checks the status unit "0201". It then takes the payload from unit
 * "0102", or from "0101" when "0102" is absent. When payload byte 1 is 2, the payload is re-framed
 * and forwarded to the reader over the transport chosen by helper.getIdMethod. When byte 1 is 4
 * and byte 5 is 0, the payload is parsed as an identity card record, stored in helper.identityCard
 * and posted to helper.handler before the connection is closed. Every failure reports through
 * helper.err_tip and ends the run, so the state shared with the helper (status, cardSerial,
 * identityCard, readState, idCardAllInfo) is only partly updated on the early exits.
 */
package com.pelvobex.SYDReader;

import com.pelvobex.pdu.PduCodec;

final class ReceiveTask2 implements Runnable {
    final SYDReaderHelper helper;

    ReceiveTask2(SYDReaderHelper sYDReaderHelper)
    {
        helper = sYDReaderHelper;
    }

    @Override
    public final void run()
    {
        int count;
        byte code[];
        byte statusUnit[];
        byte content[];
        byte realContent[];

        TlvMap tlvMap;

        byte codeHead;

        try {

            byte[] buf = new byte[4096];
            // receive fills buf and returns a count, and buf is trimmed to exactly that many bytes
            // so the decoder never sees stale tail bytes. A negative count makes the array
            // allocation throw, and the outer catch then reports READER_ERROR.
            count = helper.serverConnection.receive(buf);
            byte[] tempbuf = new byte[count];
            System.arraycopy(buf, 0, tempbuf, 0, count);
            buf = tempbuf;

            // sendBuffer is only written in the forwarding branch, where encodeFrame builds the
            // outgoing frame into it.
            byte[] sendBuffer = new byte[4096];
            ResponseFrame fram = PduCodec.decodeResponse(buf);
            tlvMap = fram.getTlvMap();

            // A response without the status unit is rejected before any helper field is touched.
            if (!tlvMap.contains("0201")) {
                helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                LogUtil.error("0201(0)", "缺少必要的回应单元");
                return;
            }
            statusUnit = tlvMap.get("0201");
            // The first four bytes of the status unit form helper.status through Commen.bytes2int.
            // A unit shorter than four bytes throws here and ends in the outer READER_ERROR
            // handler.
            byte[] bytes4 = new byte[4];
            bytes4[0] = statusUnit[0];
            bytes4[1] = statusUnit[1];
            bytes4[2] = statusUnit[2];
            bytes4[3] = statusUnit[3];
            helper.status = Commen.bytes2int(bytes4);
            // For a nonzero status with more than four bytes, byte 4 is an unsigned length (0 to
            // 255) of GBK error text starting at byte 5. For example, a 9-byte unit with byte 4
            // equal to 4 logs 4 bytes of text. A length larger than the unit holds throws into the
            // inner catch, which gives the same retry tip. A bare 4-byte status gives
            // SERVER_BUSY_ERROR instead.
            if (helper.status != 0) {
                if (statusUnit.length > 4) {
                    int errorLen = 0;
                    try {
                        errorLen = statusUnit[4] & 255;
                        byte[] errorBytes = new byte[errorLen];
                        System.arraycopy(statusUnit, 5, errorBytes, 0, errorLen);
                        String errorText = new String(errorBytes, "GBK");
                        LogUtil.error("0201(1)", errorText);
                        helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                        return;
                    } catch (Exception ex) {
                        helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                        LogUtil.error("0201(2)", "交易失败,未知失败信息" + ex.getMessage());
                        ex.printStackTrace();
                        return;
                    }
                } else {
                    helper.err_tip(ConsantHelper.SERVER_BUSY_ERROR, false);
                    return;
                }
            }

            String serialStr;
            // A frame of type "00" with command "11" ends here right after a good status check and
            // leaves cardSerial unchanged.
            if (fram.getTypeCode().equals("00") && fram.getCmdCode().equals("11")) {
                return;
            }
            // The serial is stored before the payload units are checked, so a frame rejected just
            // below still updates helper.cardSerial.
            serialStr = fram.getSerial();
            helper.cardSerial = serialStr;
            // One of the two payload units is required, and "0102" takes priority when both are
            // present.
            if (tlvMap.contains("0102") || tlvMap.contains("0101")) {

            } else {
                helper.err_tip(ConsantHelper.SERVER_ERROR, false);
                LogUtil.info("", "平台返回命令非法");
                return;
            }
            if (tlvMap.contains("0102")) {
                realContent = tlvMap.get("0102");
            } else {
                realContent = tlvMap.get("0101");
            }
            content = realContent;
            int len = content.length;

            // The payload is copied into a fixed 4096-byte buffer. Longer payloads are refused
            // with READER_ERROR, and bytes past len stay zero, so parseIdCard sees zero padding
            // after short records.
            code = new byte[4096];
            try {
                if (len > code.length) {
                    helper.err_tip(ConsantHelper.READER_ERROR, false);
                    return;
                }
                System.arraycopy(content, 0, code, 0, len);
                // Payloads shorter than 8 bytes are dropped without any tip or forwarding.
                if (len >= 8) {
                    // Byte 1 selects the route: 2 forwards to the reader, 4 carries a card-read
                    // result, and any other value falls through to return without action.
                    codeHead = code[1];
                    if (codeHead != 2) {

                        if (codeHead == 4) {
                            // Byte 5 of a card-read result is 1 for an error, which gives a retry
                            // tip, and 0 for a record to parse. Other values are ignored.
                            if (code[5] == 1) {
                                LogUtil.error("", "----------模块号04,返回错误----------");
                                helper.err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, false);
                            } else if (code[5] == 0) {

                                IdCardInfo idCardInfo = IdCardInfo.parseIdCard(code);
                                helper.identityCard = new IdentityCardZ();
                                helper.identityCard.certtype = idCardInfo.cardType;
                                // The card type decides which extra fields are copied. Types 0 and
                                // 2 share address, authority and ethnicity, type 2 adds passNum
                                // and visaNum, and type 1 copies its own group. Other types get
                                // only the common fields set below.
                                if (idCardInfo.cardType == 1) {
                                    helper.identityCard.englishname = idCardInfo.englishName;
                                    helper.identityCard.certorg = idCardInfo.issuingOrg;
                                    helper.identityCard.certver = idCardInfo.cardVersion;
                                    helper.identityCard.nation = idCardInfo.passNumber;
                                } else if (idCardInfo.cardType == 0) {
                                    helper.identityCard.address = idCardInfo.address;
                                    helper.identityCard.authority = idCardInfo.issuingAuthority;
                                    helper.identityCard.ethnicity = idCardInfo.nation;
                                } else if (idCardInfo.cardType == 2) {
                                    helper.identityCard.address = idCardInfo.address;
                                    helper.identityCard.authority = idCardInfo.issuingAuthority;
                                    helper.identityCard.ethnicity = idCardInfo.nation;
                                    helper.identityCard.passNum = idCardInfo.travelPermit;
                                    helper.identityCard.visaNum = idCardInfo.visaCount;
                                }
                                // Exactly 1024 photo bytes are copied into the existing avatar
                                // array. If either array is shorter, the copy throws and the outer
                                // handler reports READER_ERROR after the earlier fields were
                                // already set.
                                System.arraycopy(idCardInfo.photoBytes, 0, helper.identityCard.avatar, 0, 1024);
                                helper.identityCard.birth = idCardInfo.birthDate;
                                helper.identityCard.cardNo = idCardInfo.idNumber;
                                helper.identityCard.name = idCardInfo.name;
                                helper.identityCard.period = idCardInfo.validPeriod;
                                helper.identityCard.sex = idCardInfo.gender;
                                helper.idCardAllInfo = idCardInfo.rawRecord;
                                // The extra block is copied into a new Fingerprint array of the
                                // same length, and FingerFlag records whether such a block was
                                // present.
                                if (idCardInfo.hasExtraBlock) {
                                    helper.identityCard.Fingerprint = new byte[idCardInfo.extraBytes.length];
                                    System.arraycopy(idCardInfo.extraBytes, 0, helper.identityCard.Fingerprint, 0, idCardInfo.extraBytes.length);
                                }
                                helper.identityCard.FingerFlag = idCardInfo.hasExtraBlock;
                                helper.identityCard.dn = helper.Mini_get_idcarddn_mid();
                                LogUtil.error("GetIdInfoUtil", "mIdentityCard.dn" + helper.identityCard.dn);
                                // readState is set and the card is posted to the handler as
                                // message 0 before any close, so the receiver gets the data even
                                // if closing fails.
                                helper.readState = 1;
                                helper.handler.obtainMessage(0, helper.identityCard).sendToTarget();
                                // Method 2 closes through colse() and returns; every other method
                                // closes only the socket.
                                if (helper.getIdMethod == 2) {
                                    helper.colse();
                                    return;
                                }
                                helper.closeSocket();
                            }
                        }
                        return;
                    } else {
                        // encodeFrame frames the len payload bytes into sendBuffer and returns the
                        // frame length, which bounds the USB, Bluetooth and UART sends.
                        int sendLen = PacketCodec.encodeFrame(code, len, sendBuffer);
                        // Methods 2, 1, 3 and 4 select USB, Bluetooth, UART and BLE respectively,
                        // and a null transport is skipped silently. A refused send reports
                        // READER_ERROR and closes that transport, while the UART send result is
                        // not checked. The BLE send gets the whole buffer, because
                        // BleController.send takes the frame length from bytes 9 and 10.
                        if (helper.getIdMethod == 2) {
                            if (helper.usbHost != null) {
                                if (!helper.usbHost.send(sendBuffer, 0, sendLen)) {
                                    helper.err_tip(ConsantHelper.READER_ERROR, false);
                                    helper.usbHost.close();
                                }
                            }
                        } else if (helper.getIdMethod == 1) {
                            if (helper.bluetoothClient != null) {
                                if (!helper.bluetoothClient.send(sendBuffer, 0, sendLen)) {
                                    helper.err_tip(ConsantHelper.READER_ERROR, false);
                                    helper.bluetoothClient.closeDevice();
                                }
                            }
                        } else if (helper.getIdMethod == 3) {
                            if (helper.uartCominicat != null) {
                                helper.uartCominicat.send(sendBuffer, 0, sendLen);
                            }
                        } else if (helper.getIdMethod == 4) {
                            if (helper.bleDevice != null) {
                                if (!helper.bleDevice.send(sendBuffer)) {
                                    helper.err_tip(ConsantHelper.READER_ERROR, false);
                                    helper.bleDevice.close();
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Covers failures in copying, parsing and forwarding, so none of them escapes the
                // runnable.
                helper.err_tip(ConsantHelper.READER_ERROR, false);
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            helper.err_tip(ConsantHelper.READER_ERROR, false);
            ex.printStackTrace();
        }
    }
}
