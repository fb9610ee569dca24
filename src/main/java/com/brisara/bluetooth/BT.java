/*
 * Holds one process-wide Bluetooth link and the threads that drive it. start runs an AcceptThread
 * to take incoming links, and connect runs a ConnectThread to dial a device. Both paths end in
 * connected, which cancels the other workers and starts a ConnectedThread to read and write. The
 * state field moves through the four STATE_ constants, and changes reach IBtCallback.onState as a
 * connected-or-not flag. connect, connected, start and stop lock this object, and the accept and
 * connect threads lock it too while handing off sockets.
 */
package com.brisara.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class BT {

	public static BT mBT;
	Context context;
	Handler handler;
	BluetoothDevice device;
	IBtCallback callBack = null;

	/**
	 * Each read batch and each ConnectedThread.write set this to 30, and rcvTimeHandle counts it
	 * down.
	 */
	int timeoutCounter = 0;
	/**
	 * This is the write position in ConnectedThread's frame buffer. It is kept here so
	 * rcvTimeHandle can reset it.
	 */
	int recvIndex = 0;
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	private AcceptThread acceptThread = null;
	ConnectThread connectThread = null;
	private ConnectedThread connectedThread = null;

	String tag = "ReaderClient";

	/**
	 * At its default of 0, AcceptThread and ConnectThread both choose the secure socket calls
	 * rather than the insecure ones.
	 */
	Integer sdkVersion = 0;
	BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	int state = STATE_NONE;

	final void listen() {
		setState(STATE_LISTEN);
		if(context != null && handler == null)
		{
			return;
		}
	}
	
	private synchronized void setState(int state)
	{
		this.state = state;
		// Without a handler, the state is stored but no callback is made; onState gets true only
		// for STATE_CONNECTED.
		if(handler == null)
			return;
		
		Log.i("ReaderClient", "setState :"+state);
		
		if(callBack != null)
		{
			callBack.onState(state == STATE_CONNECTED);
		}
	}
	
	final void disconnectAll()
	{
		this.stop();
		if(context != null && handler == null)
		{
			return;
		}
	}
	
	private BT()
	{
	}
	/**
	 * 获取蓝牙单例
	 * @return
	 */
	public static synchronized BT getInstance()
	{
		// The instance is created on the first call, and the method's lock stops two threads from
		// each making one.
		if(mBT == null)
			mBT = new BT();
		return mBT;
	}
	
	public synchronized void connect(BluetoothDevice device)
	{
		if (state == BT.STATE_CONNECTING)
		{
			if (connectThread != null)
			{
				connectThread.cancel();
				connectThread = null;
			}
		}
		if(this.device != null)
			Log.i("ReaderClient", "this.device :"+this.device.getName());
		
		Log.i("ReaderClient", "device :"+device.getName());
		
		// A live link to a different address is dropped so that a new dial starts. For example,
		// when linked to device A, connect(B) cancels A, while connect(A) keeps it.
		if (connectedThread != null
				&& this.device != null 
				&& device != null
				&& !this.device.getAddress().equals(device.getAddress())) {
			connectedThread.cancel();
			connectedThread = null;
		}

		// 已经连接就不进行连接了，返回ture
		if (connectedThread == null) {
			connectThread = new ConnectThread(this, device);
			connectThread.start();
		} else {
			// The existing ConnectedThread is reused, and success is reported without dialing.
			Log.i("ReaderClient", "BT already connect return true directly");
			this.state = BT.STATE_CONNECTED;
			if(callBack != null)
				callBack.onState(true);
		}
	
	}
	public synchronized void connected(BluetoothSocket socket,
			BluetoothDevice device) {
		// 取消尝试连接设备的线程
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		// 取消已连接的线程
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
		// 取消接受线程，使之只接受一个设备
		if (acceptThread != null) {
			acceptThread.cancel();
			acceptThread = null;
		}

		// The new ConnectedThread's constructor resets recvIndex, so parsing starts on a fresh
		// frame.
		connectedThread = new ConnectedThread(this, socket);
		connectedThread.start();
	}
	
	/**
	 * 返回当前蓝牙状态
	 * @return
	 */
	public synchronized int getState() {
		return state;
	}
	
	/**
	 * 返回当前蓝牙连接状态
	 * @return
	 */
	public boolean isBTConnected()
	{
		if(connectedThread != null)
			return connectedThread.isConnected();
		return  false;
	}
	
	public void rcvTimeHandle()
	{
		// Each call counts down while the link is idle. After 30 calls with no reads or writes,
		// recvIndex returns to 0 and a half-received frame is discarded. A counter already at 0
		// stays at 0.
		if (timeoutCounter != 0)
        {
			timeoutCounter--;
            if (timeoutCounter == 0)
            {
            	recvIndex = 0;
            }
        }
	}
	
	/**
	 * 为蓝牙添加字节接收回调
	 * @param callBack
	 */
	public void setCallBack(IBtCallback callBack)
	{
		this.callBack  = callBack;
	}
	
	
	/**
	 * 设置上下文
	 * @param context
	 */
	public void setContext(Context context)
	{
		this.context  = context;
	}
	
	/**
	 * 设置Handler
	 * @param handler
	 */
	public void setHandler(Handler handler)
	{
		this.handler  = handler;
	}
	
	public synchronized void start()
	{
		setState(STATE_LISTEN);
		// 取消尝试连接设备的线程
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		// 取消已连接的线程
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
		// 启动线程
		if (acceptThread == null) {
			// A running AcceptThread is kept, so repeated start calls do not open a second server
			// socket.
			acceptThread = new AcceptThread(this);
			acceptThread.start();
		}
	}
	
	public synchronized void stop()
	{
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		// 取消已连接的线程
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
		// 取消监听的线程
		if (acceptThread != null) {
			acceptThread.cancel();
			acceptThread = null;
		}
		// The state is set directly rather than through setState, so onState(false) is sent even
		// when no handler is set.
		this.state = STATE_NONE;
		if(callBack != null)
		{
			callBack.onState(false);
		}
	}
	
	
	/**
	 * 系统发送函数
	 * @param out
	 */
	public void write(byte[] out) {
		// Only the thread reference is copied under the lock. The stream write, which may block,
		// runs outside the lock so other BT calls are not held up. Data sent while not connected
		// is dropped silently.
		ConnectedThread r;
		// 同步连接线程的副本
		synchronized (this) {
			if (state != STATE_CONNECTED)
				return;
			r = connectedThread;
		}
		// 执行写不同步
		if (r != null)
			r.write(out);
	}
	/**
	 * 进行SPP的蓝牙发送，不设置超时计数
	 * @param out
	 */
	public void writeNoNotify(byte[] out)
	{
		ConnectedThread r;
		// 同步连接线程的副本
		synchronized (this) {
			if (state != STATE_CONNECTED)
				return;
			r = connectedThread;
		}
		// 执行写不同步
		r.writeNoNotify(out);
	}

	/**
	 * Receive-side callbacks: link state, a frame header seen, and a complete frame of the
	 * reader's own protocol or of the Unicom protocol (the receive buffer, from byte 0).
	 */
	public interface IBtCallback {
		void onState(boolean state);

		void onRcvHead();

		void onDataHandle(byte[] rxBuf);

		void onDataHandle_Unicom(byte[] rxBuf);
	}
}
