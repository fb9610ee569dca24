/*
 * Passes Bluetooth-layer events to a BtReaderClient. Connection changes are forwarded, and each
 * received frame is dispatched on its command byte, with the result written into a matching client
 * field. Two frame layouts are handled: one has the command at byte 3 and the payload from byte 6,
 * the other has the command at byte 13 and a status byte at 14.
 */
package com.brisara.client;

import com.brisara.bluetooth.BT;

class BtDataCallback implements BT.IBtCallback {
	BtReaderClient client;
	
	BtDataCallback(BtReaderClient client) {
		this.client = client;
	}

	@Override
	public void onState(boolean state) {
		client.UpDateConnectState(state);
	}

	@Override
	public void onRcvHead() {
		// This only refreshes a wait that is already under way: a counter at zero stays zero, so a
		// frame header never starts a wait by itself.
		if (client.waitCounter != 0)
			client.waitCounter = 5;
	}

	@Override
	public void onDataHandle(byte[] rxBuf) {
		client.ShowMessage("BT RCV CMD = " +  (int) rxBuf[3]);

		switch (rxBuf[3]) {
		case Value.DL_PROTO_DEVICE_CHECK:
			client.parseReaderVersion(rxBuf);
			break;
		case Value.DL_PROTO_READ_IDCARD_KAIKA: {
			client.Resultkaika = BtReaderProto.bytesToHexString(rxBuf);
			break;
		}
		case Value.DL_PROTO_READ_IDCARD: {
			client.parseIdCard(rxBuf, false);
			break;
		}
		case Value.DL_PROTO_MODIFY_DESKEY: {
			client.modifyDesKeyResult = rxBuf[6];
			break;
		}
		case Value.DL_PROTO_MODIFY_MAJOR_ID:
		case Value.DL_PROTO_MODIFY_MINOR_ID: {
			client.modifyIdResult = rxBuf[6];
			break;
		}
		case Value.DL_PROTO_GET_MAJOR_ID: {
			// These are big-endian 16-bit values, and the mask undoes sign extension. For example,
			// bytes 0x80, 0x01 give (-32768 + 1) & 0xFFFF = 0x8001 = 32769.
			client.majorId = ((rxBuf[6] << 8) + (rxBuf[7] & 0xFF)) & 0xFFFF;
			client.minorId = ((rxBuf[8] << 8) + (rxBuf[9] & 0xFF)) & 0xFFFF;
			client.majorMinorResult = 0;
			break;
		}
		case Value.DL_PROTO_GET_RANDOM: {
			// The payload length is big-endian in bytes 4 and 5 and is clamped to what follows the
			// 6-byte header. For example, a length of 16 in a 20-byte frame copies only 14 bytes.
			int len = ((rxBuf[4] & 0xFF) << 8) + (rxBuf[5] & 0xFF); 
			len = Math.min(len, rxBuf.length - 6);
			client.randomData = new byte[len];
			System.arraycopy(rxBuf, 6, client.randomData, 0, len);
			client.randomStatus = 0;
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_ENCRYPT: {
			client.parseIdCard(rxBuf, true);
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_WRITE_IMSI: {
			client.writeImsiResult = rxBuf;
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_WRITE_SMSC: {
			client.writeSmscResult = rxBuf;
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_READ_SMSC: {
			client.resultReadSMSC = rxBuf;
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_ISKAER: {
			byte[] changeTime = new byte[8];
			System.arraycopy(rxBuf, 6, changeTime, 0, changeTime.length);
			client.changeBtTimeResult = BtReaderProto.bytesToASCString(changeTime);
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_READ_IMSI: {
			client.imsiResult = rxBuf;
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_CHECK_NETLOGIN: {
			client.resultCheckLogin = rxBuf;
			break;
		}
		case Value.DL_PROTO_READ_IDCARD_RESET: {
			client.resultResetCard = rxBuf;
			break;
		}
		case Value.UL_PROTO_IDCARD_UPLOAD: {
			client.parseIdCard(rxBuf, false);
			break;
		}
		}
	}

	@Override
	public void onDataHandle_Unicom(byte[] rxBuf) {
		client.ShowMessage("BT RCV CMD = " +  (int) rxBuf[13]);
		
		switch (rxBuf[13]) {
		case Value.UNICOM_PROTO_READ_IDCARD1:
		case Value.UNICOM_PROTO_READ_IDCARD: {
			client.handleUnicomCard(rxBuf,true);			
			break;
		}
		//读取设备当前状态
		case Value.UNICOM_PROTO_DEVICE_CHECK:
			// connectStateResult is written only on status 0, so a failed check leaves its
			// previous value in place.
			if(0 == (int)rxBuf[14])
			{
				client.ShowMessage("DEVICE check succ!");
				client.connectStateResult = (int)rxBuf[14];
			} else {
				client.ShowMessage("DEVICE check fail!");
			}
			break;
		// 读取SAM ID
		case Value.UNICOM_PROTO_READ_SAMID:
			if (rxBuf[14] == 0) {
				// The length is little-endian in bytes 9 and 10. The SAM ID text is that length
				// minus 6, bounded by the bytes after the status byte and never negative. For
				// example, a length of 22 gives 16 bytes starting at index 15.
				int len = (rxBuf[9] & 0xFF) + ((rxBuf[10] & 0xFF) << 8);
				int samLen = Math.max(0, Math.min(len - 5 - 1, rxBuf.length - (14 + 1)));
				client.samId = new String(rxBuf, 14 + 1, samLen);
			} else {
				// On a nonzero status, the signed status byte itself is stored as decimal text, so
				// 0xFF becomes "-1".
				client.samId = rxBuf[14] + "";
			}
			break;
		}
	}

};
