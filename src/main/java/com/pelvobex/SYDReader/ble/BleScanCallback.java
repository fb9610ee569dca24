/*
 * Holds its BleController; onLeScan ignores the device, signal strength and scan record.
 */
package com.pelvobex.SYDReader.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

final class BleScanCallback implements BluetoothAdapter.LeScanCallback
{
	final BleController owner;

	 BleScanCallback(BleController controller) {
		owner = controller;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
	}
}
