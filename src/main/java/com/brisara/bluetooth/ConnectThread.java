/*
 * Dials one device over RFCOMM for the shared BT object. The constructor prepares a client socket,
 * and run creates it again if that failed, then blocks in connect. On success it records the
 * device, reports the link and passes the socket to bt.connected. On failure it closes the socket
 * and restarts listening through bt.start.
 */
package com.brisara.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

class ConnectThread extends Thread {

	private BluetoothSocket socket;
	private final BluetoothDevice device;
	final BT bt;

	public ConnectThread(BT bt, BluetoothDevice device) {

		this.bt = bt;
		this.device = device;
		BluetoothSocket tmp = null;
		// Get a BluetoothSocket to connect with the given device
		try {
			if (bt.sdkVersion <= Build.VERSION_CODES.GINGERBREAD_MR1) {
				tmp = device
						.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
			} else {
				tmp = device
						.createInsecureRfcommSocketToServiceRecord(UUID
								.fromString("00001101-0000-1000-8000-00805f9b34fb"));
			}

		} catch (Exception e) {
		}
		socket = tmp;
	}

	public void cancel() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	public void run() {

		this.setName("ConnectThread");

		// Discovery is stopped first because an active scan slows down connecting.
		bt.adapter.cancelDiscovery();
		try {

			if (socket == null) {
				try {
					if(device == null)
						return;
					if (bt.sdkVersion <= Build.VERSION_CODES.GINGERBREAD_MR1) {
						socket = device
								.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
					} else {
						socket = device
								.createInsecureRfcommSocketToServiceRecord((UUID
										.fromString("00001101-0000-1000-8000-00805f9b34fb")));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (socket == null)
				return;
			// This blocks until the link is made or fails. cancel closing the socket from another
			// thread also ends it, with an IOException.
			socket.connect();
			bt.state = BT.STATE_CONNECTED;
			bt.device = device;
			if(bt.callBack != null)
				bt.callBack.onState(true);

		} catch (IOException e) {

			Log.e(bt.tag, "connectedThread connectionFailed");
			// 连接失败，返回listen状态
			bt.listen();
			// 关闭连接
			try {
				socket.close();
			} catch (IOException e2) {
			}
			// 重新启动监听线程
			bt.start();
			return;
		}
		// 重置ConnectThread的线程

		synchronized (bt) {

			// This is cleared before calling connected, which would otherwise cancel this thread
			// and close the socket it has just opened.
			bt.connectThread = null;
		}
		// 启动ConnectedThread线程以管理蓝牙连接
		bt.connected(socket, device);
	}
}
