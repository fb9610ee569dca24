/*
 * Owns an open Bluetooth socket. run blocks while reading up to 120 bytes at a time and feeds each
 * batch to one of two byte-by-byte frame parsers, chosen by the static flag
 * BtReaderClient.isUnicomRead. Both parsers keep their position in bt.recvIndex and copy bytes
 * into recvBuffer, so a frame may span several reads. Each parser passes a complete frame to
 * bt.callBack. The write methods send on the same socket, and a read or write IOException calls
 * bt.disconnectAll.
 */
package com.brisara.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.brisara.client.BtReaderClient;
import com.brisara.client.BtReaderProto;
import com.brisara.client.BtUnicomProto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

class ConnectedThread extends Thread {
	final private BluetoothSocket socket;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	final BT bt;

	int byteCount;

	/**
	 * This is the reassembly buffer; a frame that would reach 1500 bytes is dropped, and parsing
	 * restarts.
	 */
	private byte[] recvBuffer = new byte[1500];;
	private final int startIndex = 0;
	private final int endIndex = 1;
	private int dataLength = 0;
	/**
	 * Holds byte 2 of the last accepted frame in the 0x55 mode, starting at 0x55.
	 */
	private byte prevByte = (byte) 0x55;
	private int lengthMode = 1;
	private int checksum = 0;
	public ConnectedThread(BT bt, BluetoothSocket socket) {

		this.bt = bt;
		byteCount = 0;

		this.socket = socket;

		InputStream tmpIn = null;
		OutputStream tmpOut = null;

		bt.recvIndex = 0;
		// 获取蓝牙的输入、输出流
		try {
			tmpIn = socket.getInputStream();
			tmpOut = socket.getOutputStream();
		} catch (IOException e) {
		}
		inputStream = tmpIn;
		outputStream = tmpOut;
	}

	public void cancel() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 驱动蓝牙发送流
	 * 
	 * @param buffer
	 */
	public void write(byte[] buffer) {
		try {
			bt.timeoutCounter = 30;
			if (outputStream == null)
				throw new IOException("output stream unavailable");
			outputStream.write(buffer);
		} catch (IOException e) {

			bt.disconnectAll();
		}
	}

	// 代码功能：该函数作为蓝牙上位机收到数据处理函数
	public boolean handleData(byte[] data, int length) {
		// The frame is 0xA5, then 0xA5 or 0x55, byte 2, byte 3, a big-endian length in bytes 4 and
		// 5, that many payload bytes, and then a check byte. The check byte must equal the XOR of
		// every byte from 2 through the end of the payload. For length bytes 0x00 0x03, the
		// payload is at indices 6 to 8 and the check byte comes at 9.
		bt.timeoutCounter = 30;
		int i;
		byte ch;
		byteCount += length;
		boolean ret = true;

		for (i = 0; i < length; i++) {
			ret = true;
			ch = data[i];

			switch (bt.recvIndex) {
			case 0:
				if (((int) ch & 0xFF) != 0xA5) {
					ret = false;
					bt.recvIndex = 0;
				}
				break;
			case 1:
				if (((int) ch & 0xFF) != 0xA5
						&& ((int) ch & 0xFF) != 0x55) {
					// The rejected byte is dropped, not tried again as the first byte of a new
					// frame.
					ret = false;
					bt.recvIndex = 0;
				} else {
					if (((int) ch & 0xFF) == 0xA5)
						lengthMode = 0;
					else
						lengthMode = 1;
				}
				break;
			case 2:
				if (lengthMode == 1) {
					// Only in the 0x55 mode is a frame discarded when its byte 2 equals that of
					// the previous accepted frame.
					if (prevByte == ch) {
						ret = false;
						bt.recvIndex = 0;
					} else {
						prevByte = ch;
					}
				}
				checksum = (int) ch & 0xFF;
				break;
			case 3:
				checksum ^= (int) ch & 0xFF;
				// onRcvHead fires as soon as byte 3 is 48 or 89, before the rest of the frame
				// arrives.
				if ((((int) ch & 0xFF) == 48) || (((int) ch & 0xFF) == 89)) {
					if (bt.callBack != null) {
						bt.callBack.onRcvHead();
					}
				}
				break;
			case 4:
				dataLength = (int) ch & 0xFF;
				checksum ^= (int) ch & 0xFF;
				break;
			case 5:
				dataLength = (dataLength << 8) + ((int) ch & 0xFF);
				checksum ^= (int) ch & 0xFF;
				break;
			default:
				if (dataLength > 0) {
					dataLength--;
					checksum ^= (int) ch & 0xFF;
				} else	{
					if (checksum == ((int) ch & 0xFF))
					{
						if (bt.callBack != null)
						{
							// The copy is the whole 1500-byte buffer, so bytes past this frame
							// hold whatever earlier frames left there.
							bt.callBack.onDataHandle(recvBuffer.clone());
						}
					}
					else {
						Log.d("ReaderClient", "HandleBTData checksum error!!!");
					}
					// The check byte itself is not stored, and a false ret sends recvIndex back to
					// 0 for the next frame.
					ret = false;
				}
				break;
			}

			if (ret && bt.recvIndex < recvBuffer.length) {
				recvBuffer[bt.recvIndex++] = ch;
			} else {
				ret = false;
				bt.recvIndex = 0;
			}
		}
		return ret;
	}
	
	/**
	 * 驱动蓝牙发送流，不包含超时处理方法
	 * @param buffer
	 */
	public void writeNoNotify(byte[] buffer) {
		try {
			if (outputStream == null)
				throw new IOException("output stream unavailable");
			outputStream.write(buffer);
		} catch (IOException e) {
			bt.disconnectAll();
		}
	}
	public boolean isConnected()
	{
		return false;
	}
	// 处理联通宝信息
	public boolean handleUnicomData(byte[] data, int length) {
		// The frame is eight 0x55 bytes, a 4 at index 8, and a little-endian length at 9 and 10.
		// Then that many bytes are counted from index 11 onward, and the byte after them closes
		// the frame, which BtUnicomProto.is_checksum_ok then checks. For length 5, bytes 11 to 15
		// are counted, and byte 16 closes the frame without being stored.
		bt.timeoutCounter = 30;
		int i;
		byte ch;
		byteCount += length;
		boolean ret = true;

		for (i = 0; i < length; i++) {
			ret = true;
			ch = data[i];
			
			switch (bt.recvIndex) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				if (((int) ch & 0xFF) != 0x55) {
					ret = false;
					bt.recvIndex = 0;
				}
				break;
			case 8:
				checksum = 0;
				if (((int) ch & 0xFF) != 4) {
					ret = false;
					bt.recvIndex = 0;
				}
				break;
			case 9:
				dataLength = (int) ch & 0xFF;
				break;
			case 10:
				dataLength = dataLength + (ch << 8);
				break;
			case 13:
				lengthMode = (int) ch & 0xFF;
				dataLength--;
				break;
			// Indices 11 and 12 fall here as well, so they count toward the length.
			default:
				if (dataLength > 0)
					dataLength--;
				else	{
					Log.d("ReaderClient", "recvDataCount=0");
					if (BtUnicomProto.is_checksum_ok(recvBuffer)) {
						Log.d("ReaderClient", "is_checksum_ok");
						// Unlike handleData, this passes the buffer itself, so later reads
						// overwrite what the callback holds.
						if (bt.callBack != null) {
							bt.callBack.onDataHandle_Unicom(recvBuffer);
						}
					}
					else {
						Log.d("ReaderClient", "HandleBTData checksum error!!!");
					}
					ret = false;
				}
				break;
			}

			if (ret && bt.recvIndex < recvBuffer.length) {
				recvBuffer[bt.recvIndex++] = ch;
			} else {
				ret = false;
				bt.recvIndex = 0;
			}
		}
		
		return ret;
	}
	/**
	 * 循环监听数据
	 */
	@Override
	public void run() {
		int length;
		byte[] buffer = new byte[120];

		for (;;) {
			try {
				Arrays.fill(buffer, (byte) 0); // 清空提供给InputStream使用的120字节缓冲池
				if (inputStream != null) {
					// 调用了InputStream的read
					// Value是一个阻塞调用，这个调用会在读取输入流中的数据后才返回
					length = inputStream.read(buffer);
					try {
						// 回调触发监听蓝牙数据到达
						Log.i("BtReaderClient.isUnicomRead"
								+ BtReaderClient.isUnicomRead + ",蓝牙接收数据",
								BtReaderProto.bytesToHexString(buffer));

						// The flag is read again for every batch, so changing it switches parsers
						// between reads.
						if (BtReaderClient.isUnicomRead)
							handleUnicomData(buffer, length);
						else
							handleData(buffer, length);// 处理完数据之后，循环等待下一次读取触发的到来
					} catch (Exception e) {
						// A parser exception is printed, and the loop goes on reading.
						e.printStackTrace();
					}

				} else {
					bt.disconnectAll();
					break;
				}
			} catch (IOException e) {
				// 连接失败之后处理的事件
				Log.e(bt.tag, "connectedThread connectionLost");
				// This is also reached when cancel closes the socket, so a link ended by cancel
				// goes through disconnectAll too.
				bt.disconnectAll();
				break;

			}
		}
	}
}
