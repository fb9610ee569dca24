/*
 * Opens an RFCOMM socket to one device in an AsyncTask and hands the result to an
 * IBtConnectListener, such as BtReadClient. The connect runs in doInBackground, off the main
 * thread. The socket, or null on any failure, then reaches connectedBt through onPostExecute on
 * the main thread.
 */
package com.syrirex.sdk.bt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import com.syrirex.sdk.utils.LogUtils;

import java.io.IOException;
import java.util.UUID;

/**
 * 连接蓝牙任务
 */
public class BtConnectTask extends AsyncTask<Void, Void, BluetoothSocket> {

    private BluetoothSocket socket;
    private IBtConnectListener listener;
    private BluetoothDevice device;
    private int sdkVersion;

    public BtConnectTask(IBtConnectListener listener, BluetoothDevice device) {
        this.listener = listener;
        this.device = device;
        // VERSION.SDK is a string, so it is parsed once here for the socket choice made later.
        this.sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
    }

    @Override
    protected BluetoothSocket doInBackground(Void... params) {
        try {
            // API level 10 or lower gets a secure RFCOMM socket and newer levels an insecure one.
            // The BtReadClient.connectBt path makes the same choice.
            if (sdkVersion <= 10) {
                socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
            } else {
                socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
            }

            socket.connect();

        }catch (Exception e){
            e.printStackTrace();
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
                LogUtils.e("bt socket 关闭失败!");
            }
            socket = null;
            LogUtils.e("bt socket 连接失败!");
        }
        return socket;
    }

    @Override
    protected void onPostExecute(BluetoothSocket socket) {
        if(null!= listener){
            listener.connectedBt(socket);
        }
    }
}
