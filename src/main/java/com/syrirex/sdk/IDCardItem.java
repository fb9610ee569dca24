package com.syrirex.sdk;

import java.io.UnsupportedEncodingException;

/**
 * Result of an ID card read. retCode 1 is a card read; any other value is an error code
 * (see utils.CardCode). The byte[] form is the reader's answer: 2 command bytes, the 0x90
 * status, the text and photo lengths (big-endian, plus the fingerprint length after a read with
 * fingerprint), then the 256-byte UCS-2 text of the card.
 */
public class IDCardItem {
    public int retCode;
    public String partyName;
    public String gender;
    public String nation;
    public String bornDay;
    public String certAddress;
    public String certNumber;
    public String certOrg;
    public String effDate;
    public String expDate;
    public String uuid;
    public String timeTag;
    public String nfcSignature;
    public String dn;

    public IDCardItem(int retCode) {
        this.retCode = retCode;
    }

    public IDCardItem(byte[] data) {
        this.retCode = 1;
        if (data == null || data.length < 7) {
            this.retCode = 2;
            return;
        }
        int textLen = ((data[3] & 0xFF) << 8) | (data[4] & 0xFF);
        int photoLen = ((data[5] & 0xFF) << 8) | (data[6] & 0xFF);
        int offset = 7;
        if (data.length >= 9) {
            int fpLen = ((data[7] & 0xFF) << 8) | (data[8] & 0xFF);
            if (data[1] == 0x10 && data.length >= 9 + textLen + photoLen + fpLen) {
                offset = 9;
            }
        }
        if (textLen < 256 || data.length < offset + 256) {
            this.retCode = 2;
            return;
        }
        partyName = text(data, offset, 30);
        gender = text(data, offset + 30, 2);
        nation = text(data, offset + 32, 4);
        bornDay = text(data, offset + 36, 16);
        certAddress = text(data, offset + 52, 70);
        certNumber = text(data, offset + 122, 36);
        certOrg = text(data, offset + 158, 30);
        effDate = text(data, offset + 188, 16);
        expDate = text(data, offset + 204, 16);
    }

    private static String text(byte[] data, int offset, int len) {
        try {
            return new String(data, offset, len, "UTF-16LE").trim();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
