package com.pelvobex.SYDReader.ble;

/** The BLE state listener an app passes to SYDReaderHelper for its BleController. */
public interface BleCallback extends BleStateListener {
}
