/*
 * Wraps Android BLE access for the reader. init checks for LE hardware support, a BluetoothManager
 * and an enabled adapter, and only then creates the callbacks and marks the controller available.
 * send writes a frame to the write characteristic in 20-byte pieces, then blocks on a BLECommand
 * until its state leaves idle. fetchResponse or readResult take the result and release the
 * command. The single command field acts as a busy flag: a new one is made only when none exists,
 * and every path that ends a request sets it back to null under the object's lock.
 */
package com.pelvobex.SYDReader.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.pelvobex.SYDReader.DataListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class BleController
{
	private static String TAG = "com.pelvobex.SYDReader.a.d";
		
	BleStateListener listener = null;
	private Context context = null;
	
	private BluetoothManager manager = null;
	private BluetoothAdapter adapter = null;
	
	List foundDevices = new ArrayList();
	private BluetoothGattCallback gattCallback = null;
	private BluetoothAdapter.LeScanCallback scanCallback = null;
	BluetoothGatt gatt = null;
	
	private BluetoothGattCharacteristic writeCharacteristic = null;
	private BluetoothGattCharacteristic notifyCharacteristic = null;
	
	String address = "";
	
	private boolean available = false;
	private BleSession session = null;
	
	private boolean debugLog = true;
	
	private Timer timer = new Timer();
	private boolean scanning = false;
	
	private boolean writeReady = true;
	
	protected SharedPreferences prefs = null;

	private ScanTimeoutTask scanTimer;

	/**
	 * Produces two uppercase hex digits per byte, so {0x0A, (byte)0xFF} gives "0AFF"; a null array
	 * throws.
	 */
	public static String bytesToHex(byte[] data)
	{
		String str = "";
		for(int i = 0; i < data.length; i++)
		{
			String bt = Integer.toHexString(data[i] & 0xFF);
			if(bt.length() == 1)
				bt = "0" + bt;
			str += bt.toUpperCase();
		}
		return str;
	}

	private BLECommand command = null;
	private Handler mainHandler = new Handler();
	private Handler timeoutHandler = new Handler();
	
	/**
	 * Returns null while the GATT or either characteristic is missing, or while a command is still
	 * pending. Only the call that creates the command gets it, so a second send before the first
	 * is released is refused.
	 */
	private BLECommand obtainCommand()
	{
		synchronized(this)
		{
			if(this.gatt == null || this.writeCharacteristic == null || this.notifyCharacteristic == null)
			{
				if(this.debugLog)
				{
					String msg = "";
					if(this.gatt == null)
						msg = (this.address + " mGatt == null");
					else if(this.writeCharacteristic == null || this.notifyCharacteristic == null)
						msg = (this.address + " mWriteCharacteristic == null || mNotifyCharacteristic == null");

					Log.i(TAG, msg);
				}
				return null;
			}
			
			if(this.command == null) 
			{
				this.command = new BLECommand(this.reader);
				if(this.command == null && this.debugLog)
				{
					Log.i(TAG, this.address + " new BLECommand() failed");
					return null;
				}
				return this.command;
			}
			
			if (this.listener != null) 
			{
			}
			
			if (this.debugLog)
				Log.i(TAG, this.address + " STATE_BLE_BUSY");
			
			return null;
		}
	}
	
	/**
	 * Returns -2 if init failed and 1 otherwise. The scanning flag is cleared under the lock, so
	 * only the first caller stops the LE scan.
	 */
	protected final int stopScan()
	{
		if(!this.available) 
		{
			return -2;
		}
		synchronized(this)
		{
			if(!this.scanning)
				return 1;
			
			this.scanning = false;
		}
		this.adapter.stopLeScan(this.scanCallback);
		if (this.listener != null)
		{
		}
		return 1;
	}
	
	private DataListener reader = null;

	
	public final void setReader(DataListener reader)
	{
		this.reader = reader;
	}
	
	/**
	 * available is true only when all three checks pass, but prefs and session are created either
	 * way, so ctx must not be null.
	 */
	public final boolean init(Context ctx, BleStateListener stateListener)
	{
		this.context = ctx;

		this.listener = stateListener;

		boolean supported = false;
		if(!this.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le"))
		{
			if(this.listener != null) { }
		}
		else
		{
			if(this.manager == null)
			{
				this.manager = ((BluetoothManager)this.context.getSystemService(Context.BLUETOOTH_SERVICE));
			}

			if(this.manager == null)
			{
				if(this.listener != null) { }
			}
			else
			{
				this.adapter = this.manager.getAdapter();
				if((this.adapter == null) || (!this.adapter.isEnabled()))
				{
					if(this.listener != null) { }
				}
				else
				{
					this.scanCallback = new BleScanCallback(this);
					this.gattCallback = new BleGattCallback(this);
					supported = true;
				}
			}
		}
		
		this.available = supported;
		this.prefs = ctx.getSharedPreferences("com.hod.ble.seid_config", Context.MODE_PRIVATE);
		
		this.session = new BleSession(this);
		return this.available;
	}
	
	/**
	 * buf must hold at least the result length. The command is released even when the result is
	 * null, which returns 0, and a missing command throws into the catch, which also returns 0.
	 */
	public final int readResult(byte[] buf)
	{
		int len = 0;
		try
		{
			byte[] src = this.command.getResultData();
			synchronized(this)
			{
				this.command = null;
			}

			if (src == null)
			{
				Log.i("BLE_TRANAMIT", "mCmd.getResultData failed");
				return 0;
			}
			System.arraycopy(src, 0, buf, 0, src.length);
			return src.length;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return len;
	}
	
	/**
	 * Cancelling a java.util.Timer is permanent, so this controller's timer cannot schedule tasks
	 * after close.
	 */
	public final void close()
	{
		if(this.scanTimer != null)
			this.scanTimer.cancel();
		this.timer.cancel();
		
		synchronized(this)
		{
			if(this.gatt != null)
			{
				this.gatt.disconnect();
				this.gatt.close();
				this.gatt = null;
			}
			this.writeCharacteristic = null;
			this.notifyCharacteristic = null;
		}
		
		synchronized(this)
		{
			this.foundDevices.clear();
			if(this.listener != null)
			{
			}
		}
	}
	
	public final boolean send(byte[] sendData)
	{
		if(this.obtainCommand() == null)
		{
			Log.i("BLE_TRANAMIT", "createCommandObject failed");
			return false;
		}

		// The characteristic or GATT can be cleared by close after obtainCommand, so the command
		// is released here to keep later sends possible.
		if(this.writeCharacteristic == null || this.gatt == null) {
			synchronized (this) {
				this.command = null;
			}
			return false;
		}
		
		// 帧长度 = 数据长度(第9、10字节，低位在前) + 12
		int datalen = ((int) sendData[9] & 0xff) + ((int) sendData[10] & 0xff) * 256;
		byte[] data = new byte[datalen + 3 + 9];
		System.arraycopy(sendData, 0, data, 0, data.length);
		// Frames over 20 bytes go out in 20-byte pieces, so 28 bytes are sent as 20 and then 8.
		if(data.length > 20)
		{
			int packageLen = data.length;
			int offset = 0;//偏移量

			if (this.debugLog)
				Log.i(TAG, "sendCommand:[" + bytesToHex(data) + "]");

			int repeatCount;
			boolean sendOk;
			
			// 按20字节分包写入
			for (; packageLen > 0;)
			{
				byte[] buffer;
				if (packageLen > 20)
				{
					buffer = new byte[20];
				} 
				else
				{
					buffer = new byte[packageLen];
				}

				for (int j = 0; j < buffer.length; j++)
				{
					buffer[j] = data[(offset + j)];
				}
				packageLen -= buffer.length;
				offset += buffer.length;
								
				// Polls writeReady up to about 100 times at 5 ms (around 0.5 s), then writes
				// anyway. The flag is cleared before each write and set true again only on the
				// failure paths.
				repeatCount = 0;
				try {
					while (!this.writeReady) {
						Thread.sleep(5);
						if(++repeatCount > 100)
							break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				this.writeReady = false;

				this.writeCharacteristic.setValue(buffer);
				sendOk = this.gatt.writeCharacteristic(this.writeCharacteristic);
				// A refused piece ends the whole send with no retry, releasing the command and
				// resetting writeReady.
				if (!sendOk)
				{
					synchronized(this)
					{
						this.command = null;
					}
					this.writeReady = true;

					if(this.listener != null)
					{
					}

					return false;
				}
			}
		}
		else
		{
			if (this.debugLog)
				Log.i(TAG, "sendCommand:[" + bytesToHex(data) + "]");
				          
			boolean sendOk = false;
			this.writeCharacteristic.setValue(data);
			int repeatCount = 0;
			// A frame of 20 bytes or fewer gets one retry after 50 ms; a second refusal releases
			// the command and returns false.
			while (true)
			{
				sendOk = this.gatt.writeCharacteristic(this.writeCharacteristic);
				if (!sendOk)
				{
					if (repeatCount >= 1)
					{
						synchronized(this)
						{
							this.command = null;
						}
						this.writeReady = true;
						
						if(this.listener != null)
						{
						}
						
						return false;
					}
					try
					{
						Thread.sleep(50);
					}
					catch (InterruptedException e)
					{

						e.printStackTrace();
					}
					repeatCount++;
				}
				else break;
			}
		}
		
		if (this.debugLog)
		{
			Log.i(TAG, "命令发送完成，等待应答.......");
		}
        
        // Blocks the caller for up to about 15 s, and a timeout releases the command. On success
        // the command stays held, so the caller must call fetchResponse or readResult or the next
        // send is refused as busy.
        if(!this.command.waitForResult())
        {
        	if(this.listener != null)
        	{
        	}

        	if(this.debugLog)
        	{
        		Log.i(TAG, "等待超时=====");
        	}
        	synchronized(this)
        	{
        		this.command = null;
        	}

        	return false;
        }

		if(reader == null && !this.command.isComplete())
		{
			if (this.listener != null)
			{
			}
		}
		
        return true;		
	}

	/**
	 * A null result releases the command. When bytes 4, 5, 7 and 8 are 0D 01 01 05, the data is
	 * returned with the command still held, so the same command can be read again. A result too
	 * short for that check skips it and is released like any other.
	 */
	public final byte[] fetchResponse()
    {
        byte[] data;
		try
        {
            data = this.command.getResultData();

			if (data == null)
            {
                Log.i("BLE_TRANAMIT", "mCmd.getResultData failed");
				synchronized (this) {
					this.command = null;
				}
				return data;
            }
			else {
				try {
					if (data[4] == 0x0D && data[5] == 0x01 && data[7] == 0x01 && data[8] == 0x05) {
						if (this.debugLog)
							Log.e(TAG, "data receiver is not over！");

						return data;
					}
				} catch (Exception e) {
				}
			}

			synchronized (this) {
				this.command = null;
			}
        }
            catch(Exception e)
            {
                e.printStackTrace();
					return null;
            }

        return data;
    }
}
