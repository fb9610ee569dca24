package com.syrirex.sdk;

/**
 * Reader information. type: 1 BT, 2 NFC, 3 OTG, 5 other.
 */
public class DeviceInfo {
    public int type;
    public int retCode;
    public byte[] id;
    public String deviceType;
    public String hardwareVersion;
    public String softVersion;

    public DeviceInfo(int type) {
        this.type = type;
    }
}
