/*
 * Tracks one BLE request through a state code that starts at STATE_IDLE, the received data and the
 * time spent waiting. waitForResult blocks until the state leaves idle or about 15 seconds pass,
 * and getResultData returns recvData only in STATE_COMPLETE.
 */
package com.pelvobex.SYDReader.ble;

import android.util.Log;

import com.pelvobex.SYDReader.DataListener;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BLECommand 
{
	protected static int STATE_IDLE = 0;
	protected static int STATE_COMPLETE = 1;
	protected static int STATE_BUSY = 2;
	protected static int STATE_TIMEOUT = 3;
	protected static int STATE_ERROR = 4;
		
	private static boolean logEnabled = true;
	private static String logTag = "com.pelvobex.SYDReader.a.a";
	
	private DataListener link = null;
	
	protected byte[] recvData = null;
	protected int recvLength = 0;
	protected int recvOffset = 0;
	protected long elapsedMillis = 0;
	protected int state = STATE_IDLE;
	private int retries = 0;
	
	private boolean completeOnRead = true;
	
	private boolean closed = false;
	private int sequence = 0;
	
	private ReentrantReadWriteLock bufferLock = new ReentrantReadWriteLock();
	private byte[] buffer = new byte[4096];
	
	public final boolean isComplete()
	{
		return this.state == STATE_COMPLETE;
	}

	public final byte[] getResultData()
	{
		// Every state other than complete, including busy, timeout and error, yields null, which
		// BleController.readResult and fetchResponse treat as failure.
		if(this.state != STATE_COMPLETE)
		{
			if(logEnabled) Log.e("getResultData", "completestatus is error!");
			return null;
		}
		
		if(logEnabled) Log.e(logTag, "mRecvData:[" + BleController.bytesToHex(this.recvData) + "]");
		
		return this.recvData;
	}
	
	public BLECommand (DataListener link)
	{
		this.link = link;
	}
	
	/**
	 * Sleeps at least 100 ms even if the state has already changed, then returns true for any
	 * non-idle state, including error. From zero, the loop stops once elapsedMillis passes 15000,
	 * which takes 151 sleeps, before it sets STATE_TIMEOUT. An interrupt is printed and the wait
	 * goes on.
	 */
	public final boolean waitForResult()
	{
		// 每100ms检查一次状态，最多等待约15秒
		do {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			this.elapsedMillis += 100;
			if(this.state != STATE_IDLE)
				return true;
		} while (this.elapsedMillis <= 15000);
		
		this.state = STATE_TIMEOUT;
		return false;
	}
}
