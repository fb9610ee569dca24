package com.pelvobex.SYDReader;

import android.bluetooth.BluetoothDevice;

/** Bluetooth adapter state and discovery results, from BluetoothClient and BluetoothStateReceiver. */
public interface BluetoothListener {

	void onBluetoothStatus(String action, String info);

	void onDeviceDiscover(String name, String address);

	void onDiscoverComplete();

	void onBluetoothDeviceFound(BluetoothDevice device);

	void onBluetoothDiscoveryFinished();
}
