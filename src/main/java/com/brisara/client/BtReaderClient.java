/*
 * Drives a Bluetooth card-reader device. Each public command builds a downlink frame with
 * BtReaderProto or BtUnicomProto, writes it through the shared BT instance, then blocks the
 * caller, sleeping in short steps until a matching result field becomes non-null or leaves its
 * 0xFF sentinel, or a step count runs out. The result fields are not filled by the command methods
 * themselves; they wait for code reached through btCallback and handler, both built with this
 * instance. The link state is held in is_bt_connect, changes only through setBtState, and gates
 * every command, so start() or connectBt() must wire up bt before any command is sent.
 */
package com.brisara.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brisara.bluetooth.BT;
import com.brisara.tools.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class BtReaderClient {
	/**
	 * Gates logDebug, so turning it off silences every debug line written under logTag.
	 */
	private boolean autoLog = true;
	private final String logTag = "ReaderClient";

	private final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

	private final String macPrefsKey = "btmac";

	/**
	 * Action of the broadcast that start() sends to ask for the reader's MAC address.
	 */
	private final String getMacAction = "com.brisara.client.GET_MAC";
	private final String rcvMacAction = "com.brisara.client.RCV_MAC";

	static {
		// Runs once at class initialization. No native method is declared here, so a missing
		// library is only logged and the client still loads.
		try {
			System.loadLibrary("iskaer");
		} catch (UnsatisfiedLinkError e) {
			Log.w("ReaderClient", "libiskaer not loaded: " + e.getMessage());
		}
	}

	private Context context = null;
	private BluetoothAdapter bluetoothAdapter;

	/**
	 * Makes start() idempotent: a second call returns before broadcasting again or starting a
	 * second watch thread.
	 */
	boolean started = false;
	String btMac = null;
	private String btName = null;

	BT bt = null;
	public boolean is_bt_connect = false;
	/**
	 * Last signal byte stored by parseReaderVersion and returned by getVersionInfo; it stays 0
	 * until a version reply is parsed.
	 */
	private int rssi = 0;

	private String hardVer = "";
	private String softVer = "";

	public IClientCallBack clientCallback = null;

	public BtReaderClient(Context ctx) {
		context = ctx;
		btMac = null;
		btName = null;
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	private void logDebug(String msg) {// debug
		if (autoLog) {
			Log.d(logTag, msg);
		}
	}

	/**
	 * Package entry point for reporting link changes; all connection-state updates go through
	 * setBtState.
	 */
	final void UpDateConnectState(boolean is_connect) {
		setBtState(is_connect);
	}

	final void ShowMessage(String msg) {
		logDebug(msg);
	}

	/**
	 * The client callback fires only when the state really changes, and it runs before
	 * is_bt_connect is updated, so getBtState() called inside onBtState still returns the previous
	 * value.
	 */
	private void setBtState(boolean is_connect) {

		logDebug("is_bt_connect:" + is_bt_connect + ",is_connect:" + is_connect);

		if (is_bt_connect != is_connect) {

			if (clientCallback != null)
				clientCallback.onBtState(is_connect);

			is_bt_connect = is_connect;
			logDebug("onBtStateChange is_connect=" + is_connect);

		}
	}

	/**
	 * Sends the local time as 14 ASCII digits (year through seconds) under DL_PROTO_DEVICE_CHECK;
	 * getVersionInfo relies on the reply to refresh the version fields and rssi.
	 */
	private void sendCurrentTime() {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		String now = sdf.format(new Date());
		byte[] data = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_DEVICE_CHECK, now.getBytes());

		bt.write(data);

	}

	/**
	 * Sends a one-byte payload in Unicom framing; ckeckConnectState then waits for
	 * connectStateResult to change.
	 */
	private void queryStatus() {
		byte[] data = BtUnicomProto.FormatDownLinkData(Value.UNICOM_PROTO_DEVICE_CHECK, new byte[] { 83 });
		bt.write(data);
	}

	/**
	 * The length is big-endian in bytes 4 and 5. For example, 0x05 0x00 gives 1280, the smallest
	 * accepted length; shorter frames are ignored. Only the non-SAM branch notifies
	 * clientCallback, while the SAM branch just stores telecomCard for readIDCardS to pick up.
	 */
	final void parseIdCard(byte[] ret_data, boolean isSAM) {
		if (ret_data == null || ret_data.length < 6) {
			return;
		}
		int len = ((ret_data[4] & 0xFF) << 8) + (ret_data[5] & 0xFF);
		if (len >= 1280) {
			logDebug("BT formatIdcardInfo len = " + len);

			if (isSAM) {
				IdCardItemTelecom kme = new IdCardItemTelecom(ret_data);
				if (kme.is_valid) {
					logDebug("BT formatIdcardInfo is_valid!");
					telecomCard = kme;
				}
			} else {
				IdCardItem kme = new IdCardItem(ret_data);
				if (kme.isValid) {
					logDebug("BT formatIdcardInfo is_valid!");
					idCardItem = kme;
					if (clientCallback != null) {
						clientCallback.onIddataHandle(idCardItem);
					}
				}
			}
		}
	}

	/**
	 * The length is little-endian here: byte 9 is the low byte and byte 10 the high byte, so 0x10
	 * and 0x05 give 0x0510 = 1296. A short frame with status byte 0x01 still produces an item,
	 * which also ends readIDCard's wait because idCardItem becomes non-null.
	 */
	final void handleUnicomCard(byte[] ret_data, boolean isSAM) {

		if (ret_data == null || ret_data.length < 15) {
			return;
		}
		int len = ((ret_data[10] & 0xFF) << 8) + (ret_data[9] & 0xFF);
		byte status = ret_data[14];

		if (len >= 1296) {
			IdCardItem kme = new IdCardItem(ret_data);
			if (kme.isValid) {
				idCardItem = kme;
				if (clientCallback != null) {
					clientCallback.onIddataHandle(idCardItem);
				}
			}
		} else if (status == 0x01) {
			idCardItem = new IdCardItem(status);

			if (clientCallback != null) {
				clientCallback.onIddataHandle(idCardItem);
			}
		}

	}

	/**
	 * Turns ASCII digits into their values by subtracting '0', so '3' (0x33) becomes 3; no range
	 * check is made.
	 */
	private byte[] asciiDigitsToBytes(byte[] bcc) {
		byte[] imsi = new byte[bcc.length];
		for (int i = 0; i < bcc.length; i++)
			imsi[i] = (byte) (bcc[i] - 0x30);

		return imsi;
	}

	/**
	 * Builds 18 nibbles (8, 0, 9, then 15 digits) and packs each pair with the first nibble low.
	 * So (8,0) becomes 0x08, and (9, first digit 4) becomes 4*16+9 = 0x49. The input needs at
	 * least 15 bytes or arraycopy throws.
	 */
	private byte[] packImsi(byte[] imsi) {
		byte[] bcc = asciiDigitsToBytes(imsi);
		byte[] nibbles = new byte[18];
		int num = 0;
		nibbles[num++] = 0x08;
		nibbles[num++] = 0x00;
		nibbles[num++] = 0x09;
		System.arraycopy(bcc, 0, nibbles, num, 15);
		byte[] packed = new byte[nibbles.length / 2];
		for (int i = 0; i < packed.length; i++) {
			packed[i] = (byte) (nibbles[2 * i] + nibbles[2 * i + 1] * 16);
		}
		return packed;
	}

	/**
	 * Packs 12 ASCII characters into 6 BCD bytes, with the even index as the high nibble, so "13"
	 * gives 0x13. The last byte takes only index 11, under a high nibble of F: '0' there gives
	 * 0xF0. The input needs at least 12 bytes.
	 */
	private static byte[] packSmscBcd(byte[] smsc) {
		byte[] smsc_bcc = new byte[6];
		for (int i = 0; i < smsc_bcc.length; i++) {
			if (i != 5)
				smsc_bcc[i] = (byte) ((smsc[2 * i] - 0x30) * 16 + smsc[2 * i + 1] - 0x30);
			else
				smsc_bcc[i] = (byte) (smsc[2 * i + 1] + 0xf0 - 0x30);
		}

		return smsc_bcc;
	}

	/**
	 * Splits each byte into two nibble values, low nibble first, so 0x31 gives 1 then 3. The
	 * results are raw values 0-15, not ASCII; only a 0xFF byte becomes the characters 'F','F'.
	 * Adding 256 before the modulo makes negative bytes unsigned. At most 6 input bytes fit.
	 */
	private static byte[] decodeSmscNumber(byte[] buf) {
		byte digits[] = new byte[12];
		for (int i = 0; i < buf.length; i++) {
			if (buf[i] == (byte) 0xFF) {
				digits[i * 2] = 'F';
				digits[i * 2 + 1] = 'F';
			} else {
				digits[i * 2 + 1] = (byte) ((buf[i] + 256) % 256 / 16);
				digits[i * 2] = (byte) ((buf[i] + 256) % 256 % 16);
			}
		}
		Log.i("BCDSMSC2BYTE", ByteUtils.formatData(digits));
		return digits;

	}

	/**
	 * Same nibble order as decodeSmscNumber, but adds 48 so that digits become ASCII; 0x98 gives
	 * '8','9'. Nine input bytes fill the 18 outputs.
	 */
	private byte[] encodeAsciiHex(byte buf[]) {
		byte digits[] = new byte[18];
		for (int i = 0; i < buf.length; i++) {
			if (buf[i] == (byte) 0xFF) {
				digits[i * 2] = 'F';
				digits[i * 2 + 1] = 'F';
			} else {
				digits[i * 2 + 1] = (byte) (48 + ((buf[i] + 256) % 256 / 16));
				digits[i * 2] = (byte) (48 + ((buf[i] + 256) % 256 % 16));
			}
		}
		return digits;

	}

	/**
	 * From offset 6 the payload holds three length-prefixed fields (unused, software version,
	 * hardware version), then one rssi byte. Each length is checked against the bytes left, so a
	 * truncated frame stops early and keeps the values parsed before it.
	 */
	final void parseReaderVersion(byte data[]) {

		int index = 6, fieldLen = 0;

		if (data == null || index >= data.length) {
			return;
		}
		// 首个字段读出后不使用
		fieldLen = (data[index++] & 0xFF);
		if (fieldLen > data.length - index) {
			return;
		}
		if (fieldLen != 0) {
			byte[] field = new byte[fieldLen];
			for (int i = 0; i < field.length; i++) {
				field[i] = data[i + index];
			}
		}

		index += fieldLen;
		if (index >= data.length) {
			return;
		}
		// 软件版本解析
		fieldLen = (data[index++] & 0xFF);
		if (fieldLen > data.length - index) {
			return;
		}
		if (fieldLen != 0) {
			byte[] field = new byte[fieldLen];
			for (int i = 0; i < field.length; i++) {
				field[i] = data[i + index];
			}
			softVer = BtReaderProto.bytesToASCString(field);

		}
		index += fieldLen;
		if (index >= data.length) {
			return;
		}
		// 硬件版本解析
		fieldLen = (data[index++] & 0xFF);
		if (fieldLen > data.length - index) {
			return;
		}
		if (fieldLen != 0) {
			byte[] field = new byte[fieldLen];
			for (int i = 0; i < field.length; i++) {
				field[i] = data[i + index];
			}
			hardVer = BtReaderProto.bytesToASCString(field);
		}
		index += fieldLen;
		if (index >= data.length) {
			return;
		}
		// rssi解析
		rssi = (0xFF & data[index]);
		logDebug("getReaderVersion mSoftVer=" + softVer + "  mHardVer=" + hardVer + "  rssi=" + rssi);

	}

	/**
	 * Returns "" when disconnected, and null on timeout or on a reply whose status byte 6 is not
	 * 0x01. The poll runs at 200 ms steps for up to 41 checks, about 8.2 s. On success six BCD
	 * bytes from offset 10 are decoded, and the first 11 digit values are appended after "+86" as
	 * decimal numbers.
	 */
	public String ReadSMSC() {
		String smsc = "";

		if (is_bt_connect == false) {
			return smsc;
		}

		resultReadSMSC = null;
		byte[] smsc_CmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_READ_SMSC, null);
		bt.write(smsc_CmdData);
		Log.i("ReaderClient", "ReadSMSC write :" + BtReaderProto.bytesToHexString(smsc_CmdData));
		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (resultReadSMSC != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 40);
		waitCounter = 0;

		if (resultReadSMSC != null) {
			byte[] bcd_smsc = new byte[6];
			if (resultReadSMSC[6] == 0x01) {
				System.arraycopy(resultReadSMSC, 10, bcd_smsc, 0, bcd_smsc.length);
				byte[] ascii = decodeSmscNumber(bcd_smsc);
				StringBuilder sb = new StringBuilder("+86");
				for (int i = 0; i < ascii.length - 1; i++) {
					sb.append(ascii[i]);
				}
				return sb.toString();
			}

		}

		return null;
	}

	/**
	 * Returns -2 when disconnected, 0 on timeout, 1 on status 0x01, and otherwise the status byte.
	 * On success it fills the caller's arrays: sam_ID[0] from byte 7, and djsam_ID with 18 ASCII
	 * digits from bytes 8-16. When USIM_flag is 1 it also fills tel_SAM_ID from bytes 17-25. The
	 * destination arrays must hold at least 18 bytes.
	 */
	public int ReadIMSI(byte USIM_flag, byte[] sam_ID, byte[] djsam_ID, byte[] ssam_ID, byte[] tel_SAM_ID, byte[] USIM_ID) {

		if (is_bt_connect == false) {
			return -2;
		}

		byte[] imsi_CmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_READ_IMSI, new byte[] { USIM_flag });

		imsiResult = null;
		bt.write(imsi_CmdData);
		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (imsiResult != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 30);
		waitCounter = 0;

		if (imsiResult == null) {
			Log.d(logTag, "ReadIMSI resultReadIMSI==null");
			return 0;
		}
		Log.d(logTag, BtReaderProto.bytesToHexString(imsiResult));

		waitCounter = 0;
		byte[] bcc_imsi = new byte[9];
		if (imsiResult != null && imsiResult[6] == 0x01) {

			System.arraycopy(imsiResult, 8, bcc_imsi, 0, bcc_imsi.length);// SAM

			byte[] sam_bytes = encodeAsciiHex(bcc_imsi);

			sam_ID[0] = imsiResult[7];
			ssam_ID[0] = 0x0F;
			for (int i = 0; i < sam_bytes.length; i++) {
			}
			System.arraycopy(sam_bytes, 0, djsam_ID, 0, sam_bytes.length);

			if (USIM_flag == 1) {

				// tel sim
				System.arraycopy(imsiResult, 17, bcc_imsi, 0, bcc_imsi.length);
				byte[] tel_sam_bytes = encodeAsciiHex(bcc_imsi);
				for (int i = 0; i < tel_sam_bytes.length; i++) {
				}

				USIM_ID[0] = 0x0F;
				System.arraycopy(tel_sam_bytes, 0, tel_SAM_ID, 0, tel_sam_bytes.length);

			}

			return 1;
		} else {

			return imsiResult[6];
		}

	}

	/**
	 * Uses Unicom framing and a faster poll: 20 ms steps for up to 101 checks, about 2 s. The
	 * static isUnicomRead stays true for the whole wait. It returns "" when disconnected and null
	 * when no SAM id arrives.
	 */
	public String readSAMID() {
		byte[] ret_data = null;
		if (is_bt_connect == false) {
			return "";
		}
		isUnicomRead = true;
		waitCounter = 0;
		samId = null;
		ret_data = BtUnicomProto.FormatDownLinkData(Value.UNICOM_PROTO_READ_SAMID, null);

		logDebug("BT ret_data = " + ByteUtils.byteToHexString(ret_data));
		bt.write(ret_data);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (samId != null) {

				break;
			}
			waitCounter++;
		} while (waitCounter <= 100);
		waitCounter = 0;
		isUnicomRead = false;

		if (samId != null) {
			return samId;
		}
		return samId;
	}

	// 芯片重置
	public String resetCard(String ki) {
		// Returns a fixed message if disconnected or if ki is empty. Otherwise it returns "00",
		// one of "0102", "0103" or "0101" from status bytes 6-7, another status byte in decimal,
		// or "" on timeout.
		byte[] ret_data = null;
		if (is_bt_connect == false) {
			return "蓝牙未连接";
		}
		if (TextUtils.isEmpty(ki)) {
			return "KI码为空";
		}

		byte[] mKi = new byte[ki.length() / 2];
		for (int i = 0; i < mKi.length; i++) {
			// ki is read as hex pairs, so "1A" gives 0x1A. A trailing odd character is dropped,
			// and characters are not validated.
			mKi[i] = (byte) ((Character.digit(ki.charAt(2 * i), 16) << 4) + Character.digit(ki.charAt(2 * i + 1), 16));
		}

		byte[] param = new byte[mKi.length];
		System.arraycopy(mKi, 0, param, 0, mKi.length);

		resultResetCard = null;
		ret_data = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_RESET, param);
		bt.write(ret_data);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (resultResetCard != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 40);
		waitCounter = 0;

		if (resultResetCard != null) {
			if (resultResetCard[6] == 0x00) {
				return "00";
			} else {
				byte[] statusbyte = new byte[2];
				System.arraycopy(resultResetCard, 6, statusbyte, 0, statusbyte.length);

				if (Arrays.equals(new byte[] { 0x01, 0x02 }, statusbyte)) {
					return "0102";
				} else if (Arrays.equals(new byte[] { 0x01, 0x03 }, statusbyte)) {
					return "0103";
				} else if (Arrays.equals(new byte[] { 0x01, 0x01 }, statusbyte)) {
					return "0101";
				}
				return resultResetCard[6] + "";
			}
		}
		return "";
	}

	/**
	 *
	 * @param imsi
	 *            sam
	 * @param tel_SAM_ID
	 *            tel_sam_bytes
	 * @return
	 */
	public int WriteIMSI(byte[] imsi, byte[] tel_SAM_ID) {

		// Sends 9 packed bytes for imsi, or 18 bytes when tel_SAM_ID is also given. It returns -2
		// when disconnected, 0 on timeout, 1 on status 0x01, and otherwise the status byte.
		if (is_bt_connect == false) {
			return -2;
		}

		byte[] imsi_bytes = this.packImsi(imsi);
		byte[] data = null;
		if (tel_SAM_ID != null) {
			byte[] tel_sam_bytes = this.packImsi(tel_SAM_ID);
			int len = imsi_bytes.length + tel_sam_bytes.length;
			data = new byte[len];
			System.arraycopy(imsi_bytes, 0, data, 0, imsi_bytes.length);
			int desten = imsi_bytes.length;
			System.arraycopy(tel_sam_bytes, 0, data, desten, tel_sam_bytes.length);
		} else {
			int len = imsi_bytes.length;
			data = new byte[len];
			System.arraycopy(imsi_bytes, 0, data, 0, imsi_bytes.length);

		}
		writeImsiResult = null;
		byte[] imsi_CmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_WRITE_IMSI, data);
		bt.write(imsi_CmdData);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (writeImsiResult != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 30);
		waitCounter = 0;

		if (writeImsiResult == null) {
			return 0;
		}
		waitCounter = 0;
		if (writeImsiResult != null && writeImsiResult[6] == 0x01) {
			return 1;
		} else {

			return writeImsiResult[6];
		}

	}

	public int WriteSMSC(String smsc_number, byte useTel) {

		if (is_bt_connect == false) {
			return -2;
		}

		byte[] smsc_CmdData = null;

		// The appended 'f' gives the number an even length, for example 11 digits become 12
		// characters; the pair swap below reads i+1 and needs that even length.
		smsc_number = smsc_number + "f";
		byte[] smsc_bytes;

		try {
			smsc_bytes = smsc_number.getBytes("UTF-8");

			// 异位
			byte[] swapped = new byte[smsc_bytes.length];
			// Swaps each character pair so that packSmscBcd's high-nibble-first packing yields
			// low-nibble-first bytes. Digits "13" become "31" and pack to 0x31, and the final "0f"
			// becomes "f0" and packs to 0xF0.
			for (int i = 0; i < smsc_bytes.length; i += 2) {
				swapped[i] = smsc_bytes[i + 1];
				swapped[i + 1] = smsc_bytes[i];
			}

			byte[] bcd_smsc = this.packSmscBcd(swapped);

			// Byte 0 carries useTel, and bytes 4-9 are overwritten by the six packed bytes; the
			// rest of the template is sent as it stands.
			byte mArray[] = new byte[] { useTel, 8, -111, 104, 16, 50, 84, 118, -104, -8, -1, -1, -1 };

			System.arraycopy(bcd_smsc, 0, mArray, 4, bcd_smsc.length);

			writeSmscResult = null;
			smsc_CmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_WRITE_SMSC, mArray);
			bt.write(smsc_CmdData);

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The wait runs even if encoding failed and nothing was written, and then ends with a
		// return of 0 on timeout.
		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (writeSmscResult != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 40);
		waitCounter = 0;

		if (writeSmscResult == null) {
			return 0;
		}
		waitCounter = 0;
		if (writeSmscResult != null && writeSmscResult[6] == 0x01) {
			return 1;
		} else {
			return writeSmscResult[6];
		}

	}

	/**
	 * Sends the command without waiting for a reply. It only shows a toast and returns when the
	 * link is down.
	 */
	public void changeBtTime(byte hour, byte min) {

		if (is_bt_connect == false) {
			Toast.makeText(context, "\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u672a\u951f\u65a4\u62f7\u951f\u65a4\u62f7", Toast.LENGTH_LONG).show();
			return;
		}

		byte[] cmd = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_MODIFY_READ_IDCARD_TIME, new byte[] { (byte) 0x02, hour, min });
		changeBtTimeResult = null;
		bt.write(cmd);
		System.out.println("" + BtReaderProto.bytesToHexString(cmd));
	}

	public String getFactoryName() {
		return "Acme";

	}

	public String getSDKVersion() {
		return "版本号33版本时间2018/09/11";

	}

	/**
	 * Sets the 0xFF sentinel before sending, then polls at 100 ms steps for up to 16 checks. It
	 * returns true only if connectStateResult has been set to 0.
	 */
	public boolean ckeckConnectState() {
		if (is_bt_connect == false)

			return false;
		connectStateResult = 0xFF;
		waitCounter = 0;
		queryStatus();
		do {
			try {
				Thread.currentThread();
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}

			if (connectStateResult != 0xFF)
				break;

			waitCounter++;
		} while (waitCounter <= 15);

		if (connectStateResult == 0x00)
			return true;

		return (connectStateResult == 0);

	}

	public boolean getBtState() {
		return is_bt_connect;
	}

	public String getBtMac() {

		return btMac;
	}

	public String getBtName() {

		return btName;
	}

	/**
	 * Creates and wires the BT singleton on first use. It returns false without connecting if the
	 * MAC is null, the adapter is missing, or Bluetooth is off. After the connect call it polls at
	 * 200 ms steps, up to 41 times, for is_bt_connect, which only UpDateConnectState can set.
	 */
	public boolean connectBt(String btmac) {

		try {
			if (is_bt_connect) {
				logDebug("connectBt is_bt_connect is true,return directly");
				return true;
			}

			if (bt == null) {
				bt = BT.getInstance();
				bt.setContext(context);
				bt.setHandler(handler);
				bt.setCallBack(btCallback);
			}

			btMac = btmac;
			if (btMac == null)
				return false;
			if (bluetoothAdapter == null)
				return false;
			if (!bluetoothAdapter.isEnabled())
				return false;
			if ((btMac != null) && (!is_bt_connect)) {
				try {
					BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(btMac);
					bt.connect(bluetoothDevice);
				} catch (Exception e) {
					logDebug("MESSAGE_CONNECT_BT bt connect Exception!!!");
					e.printStackTrace();
				}
			}
			int count = 0;
			do {
				try {
					Thread.currentThread();
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				if (is_bt_connect)
					break;
				count++;
			} while (count <= 40);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("connectBt exception ", e.getMessage());
		}

		return is_bt_connect;
	}

	/**
	 * Wires bt first if needed, so stop() is always called on a configured instance.
	 */
	public void disconnectBt() {
		if (bt == null) {
			bt = BT.getInstance();
			bt.setContext(context);
			bt.setHandler(handler);
			bt.setCallBack(btCallback);
		}
		if (bt != null)
			bt.stop();
	}

	/**
	 * Wires bt in the same way as connectBt and starts a RcvTimeoutThread that holds this client.
	 * started is set before the thread starts.
	 */
	public boolean start() {

		if (started)
			return true;

		// 广播请求蓝牙mac
		Intent btMacIntent = new Intent(getMacAction);
		context.sendBroadcast(btMacIntent);

		if (bt == null) {
			bt = BT.getInstance();
			bt.setContext(context);
			bt.setHandler(handler);
			bt.setCallBack(btCallback);
		}

		started = true;

		watchThread = new RcvTimeoutThread(this);
		watchThread.start();

		return true;
	}

	/**
	 * Detaches the handler and callback before stopping, so no further events reach this client.
	 * clientCallback is cleared only when bt exists.
	 */
	public void stop() {
		started = false;

		if (bt != null) {
			bt.setHandler(null);
			bt.setCallBack(null);
			bt.stop();
			this.clientCallback = null;
		}
	}

	public void setCallBack(IClientCallBack callback) {
		this.clientCallback = callback;
	}

	/**
	 * Waits a fixed 1.5 s rather than polling. The rssi returned is whatever parseReaderVersion
	 * has stored by then, which may be a previous value or 0.
	 */
	public int getVersionInfo() {
		sendCurrentTime();
		try {
			Thread.currentThread();
			Thread.sleep(1500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		return rssi;
	}

	/**
	 * Hands out the pending card only once: the field is cleared so the next call returns null.
	 */
	public IdCardItem getIdcardInfo() {
		if (idCardItem != null) {
			IdCardItem ret = idCardItem;
			idCardItem = null;
			return ret;
		}

		return null;
	}

	public void setBtMac(String mac) {
		btMac = mac;
	}

	public int getMajorId() {
		return majorId;
	}

	public int getMinorId() {
		return minorId;
	}

	/**
	 * Uses randomStatus as a 0xFF sentinel and polls at 200 ms steps for up to 11 checks. It
	 * returns randomData as it stands, which may be null.
	 */
	public byte[] getRandomData() {

		if (is_bt_connect == false) {
			return null;
		}
		waitCounter = 0;
		randomData = null;
		randomStatus = 0xFF;
		byte[] btCmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_GET_RANDOM, null);
		bt.write(btCmdData);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (randomStatus != 0xFF) {
				break;
			}

			waitCounter++;
		} while (waitCounter <= 10);
		waitCounter = 0;

		return randomData;

	}

	/**
	 * Same sentinel pattern as getRandomData; true only when majorMinorResult becomes 0.
	 */
	public boolean getMajorMinorId() {

		if (is_bt_connect == false) {
			return false;
		}
		waitCounter = 0;
		majorMinorResult = 0xFF;
		byte[] btCmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_GET_MAJOR_ID, null);
		bt.write(btCmdData);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (majorMinorResult != 0xFF) {
				break;
			}

			waitCounter++;
		} while (waitCounter <= 10);
		waitCounter = 0;

		if (majorMinorResult == 0x00) {
			return true;
		}

		return false;
	}

	/**
	 * Shares modifyIdResult with modifyMinorId, so these two calls can only be told apart if they
	 * are not run at the same time.
	 */
	public boolean modifyMajorId(byte[] major) {

		if (is_bt_connect == false) {
			return false;
		}
		waitCounter = 0;
		modifyIdResult = 0xFF;
		byte[] btCmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_MODIFY_MAJOR_ID, major);
		bt.write(btCmdData);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (modifyIdResult != 0xFF) {
				break;
			}

			waitCounter++;
		} while (waitCounter <= 10);
		waitCounter = 0;

		if (modifyIdResult == 0x00) {
			return true;
		}

		return false;
	}

	public boolean modifyMinorId(byte[] minor) {

		if (is_bt_connect == false) {
			return false;
		}
		waitCounter = 0;
		modifyIdResult = 0xFF;
		byte[] btCmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_MODIFY_MINOR_ID, minor);
		bt.write(btCmdData);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (modifyIdResult != 0xFF) {
				break;
			}

			waitCounter++;
		} while (waitCounter <= 10);
		waitCounter = 0;

		if (modifyIdResult == 0x00) {
			return true;
		}

		return false;
	}

	/**
	 * Succeeds only when modifyDesKeyResult is set to 0 within 11 checks at 200 ms steps.
	 */
	public boolean modifyDesKey(byte[] desKey) {

		if (is_bt_connect == false) {
			return false;
		}
		waitCounter = 0;
		modifyDesKeyResult = 0xFF;
		byte[] btCmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_MODIFY_DESKEY, desKey);
		bt.write(btCmdData);

		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (modifyDesKeyResult != 0xFF) {
				break;
			}

			waitCounter++;
		} while (waitCounter <= 10);
		waitCounter = 0;

		if (modifyDesKeyResult == 0x00) {
			return true;
		}

		return false;
	}

	/**
	 * Returns an item built from code 3 when disconnected, and one built from code 2 when the
	 * status check fails or no card arrives within 51 checks at 200 ms steps. On success the photo
	 * bytes are also kept in the static lastPhotoData.
	 */
	public IdCardItem readIDCard() {
		IdCardItem item = null;
		isUnicomRead = true;
		if (is_bt_connect == false) {
			item = new IdCardItem(3);
			isUnicomRead = false;
			return item;
		}
		if (ckeckConnectState() == true) {
			waitCounter = 0;
			idCardItem = null;
			lastPhotoData = null;
			byte[] ret_data = BtUnicomProto.FormatDownLinkData(Value.UNICOM_PROTO_READ_IDCARD, null);
			bt.write(ret_data);

			do {
				try {
					Thread.currentThread();
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				if (idCardItem != null) {
					break;
				}
				waitCounter++;
			} while (waitCounter <= 50);
			waitCounter = 0;
			isUnicomRead = false;

			if (idCardItem != null) {
				lastPhotoData = idCardItem.picData;
				return idCardItem;

			}
			return new IdCardItem(2);

		} else {
			Log.i("check_woshou", "wo shou shi bai");
			waitCounter = 0;
			isUnicomRead = false;
			item = new IdCardItem(2);
			return item;
		}

	}

	/**
	 * Waits for parseIdCard with isSAM true to set telecomCard, checking up to 16 times at 200 ms
	 * steps. On timeout it returns an item built from code 2.
	 */
	public IdCardItemTelecom readIDCardS() {

		if (is_bt_connect == false) {
			return new IdCardItemTelecom(3);

		}
		waitCounter = 0;
		telecomCard = null;

		byte[] celanData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_ENCRYPT, null);
		bt.write(celanData);
		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (telecomCard != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 15);
		waitCounter = 0;

		if (telecomCard != null) {
			return telecomCard;
		}

		return new IdCardItemTelecom(2);
	}

	public String getSoftVer() {
		return softVer;
	}

	public String getHardVer() {
		return hardVer;
	}

	/**
	 * Decodes the reply like resetCard, except that 0103 is not singled out; it returns "" when
	 * disconnected or on timeout.
	 */
	public String checkIsNetLogin() {

		if (is_bt_connect == false) {
			return "";
		}

		resultCheckLogin = null;
		byte[] cmd = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_CHECK_NETLOGIN, null);
		bt.write(cmd);
		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (resultCheckLogin != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 40);
		waitCounter = 0;

		if (resultCheckLogin != null) {
			if (resultCheckLogin[6] == 0x00) {
				return "00";
			} else {
				byte[] statusbyte = new byte[2];
				System.arraycopy(resultCheckLogin, 6, statusbyte, 0, statusbyte.length);

				if (Arrays.equals(new byte[] { 0x01, 0x02 }, statusbyte)) {
					return "0102";
				} else if (Arrays.equals(new byte[] { 0x01, 0x01 }, statusbyte)) {
					return "0101";
				}
				return resultCheckLogin[6] + "";
			}
		}

		return "";

	}

	/**
	 * A field initializer, so it runs before the constructor body, with this passed in.
	 */
	private BT.IBtCallback btCallback = new BtDataCallback(this);

	/**
	 * Public so that the receiving code can store raw reply frames; the waiting methods read the
	 * status at index 6.
	 */
	public byte[] resultReadSMSC = null;
	public byte[] resultCheckLogin = null;
	public byte[] resultResetCard = null;
	public String Resultkaika = null;
	String changeBtTimeResult = null;
	int majorId = 0;
	int minorId = 0;
	int handlerState = 0;
	String samId = null;
	private RcvTimeoutThread watchThread;
	byte[] imsiResult = null;
	byte[] randomData = null;
	int randomStatus = 0;
	byte[] writeImsiResult = null;
	byte[] writeSmscResult = null;

	int majorMinorResult = 0;
	int modifyIdResult = 0;
	int modifyDesKeyResult = 0;
	/**
	 * Starts at 0, but ckeckConnectState sets it to 0xFF before each query, so a stale 0 is not
	 * taken for success.
	 */
	int connectStateResult = 0;

	private IdCardItemTelecom telecomCard = null;

	private IdCardItem idCardItem = null;
	/**
	 * Static, so the photo is shared by all instances and outlives the client.
	 */
	public static byte[] lastPhotoData = null;
	/**
	 * A single counter shared by every polling loop. Each loop resets it to 0 afterwards, and
	 * several loops start without zeroing it, so they rely on that reset.
	 */
	int waitCounter = 0;

	/**
	 * Static flag that stays true while readSAMID or readIDCard is waiting on a Unicom reply.
	 */
	public static boolean isUnicomRead = false;

	/**
	 * Returns "" when disconnected and null when Resultkaika is not set within 31 checks at 200 ms
	 * steps.
	 */
	public String ReadICCID() {
		if (is_bt_connect == false) {
			return "";
		}
		Resultkaika = null;
		byte[] kaerCmdData = BtReaderProto.FormatDownLinkData(Value.DL_PROTO_READ_IDCARD_KAIKA, null);
		bt.write(kaerCmdData);
		do {
			try {
				Thread.currentThread();
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
			if (Resultkaika != null) {
				break;
			}
			waitCounter++;
		} while (waitCounter <= 30);
		waitCounter = 0;

		if (Resultkaika != null) {
			return Resultkaika;
		}
		return Resultkaika;
	}

	// 主线程消息处理
	Handler handler = new BtReaderHandler(this, Looper.getMainLooper());
}
