package com.syrirex.sdk.bt;

import android.bluetooth.BluetoothSocket;

/**
 * Told when the RFCOMM connection attempt ends (socket null: failed).
 */
public interface IBtConnectListener {
    void connectedBt(BluetoothSocket socket);
}
