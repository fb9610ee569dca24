/*
 * Receives Bluetooth discovery broadcasts for a BluetoothScanner. When discovery finishes, it
 * unregisters the scanner's receiver through the scanner's context. For each found device, it
 * reads the signal-strength extra into a local map.
 */
package com.pelvobex.mid.util;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

final class BluetoothReceiver extends BroadcastReceiver {
	final BluetoothScanner owner;

	BluetoothReceiver(BluetoothScanner scanner) {
		owner = scanner;
	}

	public final void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
			// After this unregister, a later discovery round needs the receiver registered again.
			owner.context.unregisterReceiver(owner.receiver);
		} else if (action.equals(BluetoothDevice.ACTION_FOUND)) {
			intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.clear();
			map.put(BluetoothDevice.EXTRA_RSSI, Integer.valueOf(intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI)));
		}

	}
}
