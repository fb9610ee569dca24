/*
 * Listens for incoming RFCOMM connections for the shared BT object. The constructor opens a server
 * socket named "BtReader". run blocks in accept and passes each socket to bt.connected while BT is
 * listening or connecting, and closes it otherwise. cancel closes the server socket, which makes
 * the blocked accept throw and ends the loop.
 */
package com.brisara.bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

class AcceptThread extends Thread {

	final private BluetoothServerSocket serverSocket;
	final BT bt;
	public AcceptThread(BT bt) {
		this.bt = bt;
		BluetoothServerSocket tmpBluetoothServerSocket = null;
		try {
						
			if(bt.context != null && bt.handler != null)
			{
				// With sdkVersion left at its default of 0, this test is false, so the secure
				// listen call is used.
				if (bt.sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
					// 创建蓝牙服务端套接口监听请求
					tmpBluetoothServerSocket = bt.adapter
							.listenUsingInsecureRfcommWithServiceRecord("BtReader",
									UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
				} else {
					tmpBluetoothServerSocket = bt.adapter
							.listenUsingRfcommWithServiceRecord("BtReader",
									UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
				}
			}
			else
			{
			if (bt.sdkVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
				// 创建蓝牙服务端套接口监听请求
				tmpBluetoothServerSocket = bt.adapter
						.listenUsingInsecureRfcommWithServiceRecord("BtReader",
								UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
			} else {
				tmpBluetoothServerSocket = bt.adapter
						.listenUsingRfcommWithServiceRecord("BtReader",
								UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
			}
			}
		} catch (Exception e) {
			Log.e("AcceptThread", "listen failed", e);
		}
		// This stays null if opening failed, and then run returns at once.
		serverSocket = tmpBluetoothServerSocket;
	}

	public void cancel() {
		try {
			if (serverSocket != null)
				serverSocket.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void run() {
		BluetoothSocket socket = null;
		this.setName("AcceptThread");
		// 监听请求
		while (bt.state != BT.STATE_CONNECTED) {
			// The state is checked again only after accept returns, so the loop keeps waiting even
			// after another thread has connected.
			try {
				if (serverSocket == null)
					return;
				socket = serverSocket.accept();
			} catch (IOException e) {
				break;
			}
			if (socket != null) {
				// Locking bt keeps the state from changing between this switch and the handoff to
				// connected.
				synchronized (bt) {
					switch (bt.state) {
					case BT.STATE_NONE:
					case BT.STATE_CONNECTED:
						try {
							socket.close();
						} catch (IOException e) {
						}
						break;
					case BT.STATE_LISTEN:
					case BT.STATE_CONNECTING:
						bt.connected(socket, socket.getRemoteDevice());
						break;
					}
				}
			}
		}
	}
}
