package com.cyrelio.sdk;

/**
 * Reader information. type: 1 BT, 2 NFC, 3 OTG, 4 serial, 5 other.
 */
public class DeviceInfo {
    public int type;
    public int retCode;
    public byte[] id;
    public String deviceType;
    public String hardwareVersion;
    public String softVersion;
    public String data;

    public DeviceInfo(int type) {
        this.type = type;
    }
}
