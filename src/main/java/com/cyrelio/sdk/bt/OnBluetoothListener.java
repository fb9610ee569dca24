package com.cyrelio.sdk.bt;

/**
 * Bluetooth connection state for the SDK user.
 */
public interface OnBluetoothListener {
    void connectResult(boolean connected);
}
