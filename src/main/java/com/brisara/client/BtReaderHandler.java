/*
 * Runs on the given Looper and turns two message types into Bluetooth actions. A connect request
 * opens a link to the client's stored MAC address. A state change is reduced to connected or not
 * and passed to the client.
 */
package com.brisara.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brisara.bluetooth.BT;

class BtReaderHandler extends Handler {
	BtReaderClient client;

	BtReaderHandler(BtReaderClient client, Looper looper) {
		super(looper);
		this.client = client;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Value.MESSAGE_CONNECT_BT: { // 连接
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null)
				return;
			// 蓝牙状态
			if (!bluetoothAdapter.isEnabled())
				return;
			// There is nothing to do without a target address or while a link is already up.
			if (client.btMac == null || client.is_bt_connect)
				return;

			try {
				// A malformed address makes getRemoteDevice throw, which the catch below logs.
				BluetoothDevice device = bluetoothAdapter.getRemoteDevice(client.btMac);
				// 尝试连接蓝牙
				client.bt.connect(device);
			} catch (Exception e) {
				client.ShowMessage("MESSAGE_CONNECT_BT bt connect Exception!!!");
				e.printStackTrace();
			}
			break;
		}
		case Value.MESSAGE_STATE_CHANGE: {
			boolean st = false;
			// Discards further queued state changes so that only this one is acted on.
			if (client.handler.hasMessages(Value.MESSAGE_STATE_CHANGE))
				client.handler.removeMessages(Value.MESSAGE_STATE_CHANGE);
			
			switch (msg.arg1) {
			case BT.STATE_CONNECTED: { // connected
				// Sets st and falls through into the connecting case's call, so connected reports
				// true and connecting reports false.
				st = true;
			}
			case BT.STATE_CONNECTING: {
				client.UpDateConnectState(st);
				break;
			}
			case BT.STATE_LISTEN: // listening
				// Falls through, so listening is reported as disconnected, the same as STATE_NONE.
				client.ShowMessage("MESSAGE_STATE_CHANGE STATE_LISTEN");
			case BT.STATE_NONE: {
				client.UpDateConnectState(st);
				break;
			}
			}
			break;
		}
		}
	}

};
