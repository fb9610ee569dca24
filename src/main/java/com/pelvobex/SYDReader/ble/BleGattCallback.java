/*
 * Holds its BleController and overrides no BluetoothGattCallback methods.
 */
package com.pelvobex.SYDReader.ble;

import android.bluetooth.BluetoothGattCallback;

final class BleGattCallback extends BluetoothGattCallback
{
	final BleController owner;

	BleGattCallback(BleController controller) {
		this.owner = controller;
	}
}
