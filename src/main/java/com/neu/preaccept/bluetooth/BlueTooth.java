/*
 * Holds one Bluetooth device's MAC address and name, both starting as empty strings rather than
 * null.
 */
package com.neu.preaccept.bluetooth;

public class BlueTooth {
    /**
     * 蓝牙mac
     */
    public String mac = "";
    /**
     * 蓝牙设备名称
     */
    public String deviceName = "";
}
