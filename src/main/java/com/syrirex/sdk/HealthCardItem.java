package com.syrirex.sdk;

/**
 * Health card number read by the reader. retCode 0x90 with the number; otherwise an error
 * code. The byte[] form is the reader's answer payload: the number as ASCII.
 */
public class HealthCardItem {
    public int retCode;
    public String cardNo;

    public HealthCardItem(int retCode) {
        this.retCode = retCode;
    }

    public HealthCardItem(byte[] data) {
        this.retCode = 0x90;
        this.cardNo = data == null ? "" : new String(data).trim();
    }
}
