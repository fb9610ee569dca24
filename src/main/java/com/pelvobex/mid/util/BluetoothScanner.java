/*
 * Holds a context, the default Bluetooth adapter and a BluetoothReceiver bound to this scanner;
 * instances come only from create. context and receiver are package-visible so the receiver can
 * unregister itself.
 */
package com.pelvobex.mid.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;

public final class BluetoothScanner {
	private BluetoothAdapter adapter;
	Context context;
	BroadcastReceiver receiver = new BluetoothReceiver(this);

	private BluetoothScanner(Context context) {
		this.context = context;
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public static BluetoothScanner create(Context context) {
		return new BluetoothScanner(context);
	}
}
