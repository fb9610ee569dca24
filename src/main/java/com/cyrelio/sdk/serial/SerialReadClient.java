/*
 * Drives a card reader over a serial port as a singleton KaerReadClient. It opens the port, starts
 * a ReadThread, and sends commands for ID card reading, fingerprint module power, key read/write
 * and firmware update. Most requests follow the same pattern: preset a result field, send the
 * frame through doInBackground, then call launchLatch. ReadThread parses the reply, the
 * handleDataWith* methods fill the result fields, and cancelLatch is called, so an unanswered
 * request returns the preset value. serialState (0 closed, 2 open) gates requests through
 * checkConAvailable or notifyPreExecute.
 */
package com.cyrelio.sdk.serial;

import android.content.Context;
import android.os.Handler;
import android.serialport.SerialPort;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cyrelio.sdk.DataTransfer;
import com.cyrelio.sdk.DeviceInfo;
import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.KaerReadClient;
import com.cyrelio.sdk.serial.update.UpdateArmHelper;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class SerialReadClient extends KaerReadClient {

	private String portPath;
	private int baudRate;
	private SerialPort serialPort;
	/**
	 * Created eagerly. getInstance and init both use this one object, so all callers share the
	 * port, the reader thread and the result fields.
	 */
	private static SerialReadClient instance = new SerialReadClient();

	private final int retryLimit = 3;//升级重发次数

	private ReadThread readThread;
	InputStream inputStream;
	OutputStream outputStream;
	int frameLength;//串口数据帧长度
	byte[] frameHeader;//串口数据帧头
	DataTransfer dataTransfer;

	private final byte[] fingerCommand = {0x0A, 0x03};//指纹模块开关命令
	private boolean withoutNetMode;//免联网读卡模式
	Handler callbackHandler;//升级结果Handler

	private int fingerResult;//指纹操作结果
	private int cryptResult;//密钥操作结果
	private byte[] cryptData;//密钥读取的数据
	private int updateResult;//硬件升级结果
	private Handler updateHandler = new UpdateHandler(this);

	private int serialState = 0;//0: 串口未打开; 2: 串口已打开

	private SerialReadClient() {
	}

	/**
	 * Precondition for the networked read is an open port and checkReadClientStatus returning 0.
	 * The reader is woken with five wakeup frames, and retIDCard is preset to a timeout item,
	 * which is what remains if no reply replaces it; then comes the login and the wait.
	 */
	private int notifyPreExecute() {
		if( serialState != 2){
			return CardCode.KT8000_SERIAL_Unconnected;//串口未打开
		}
		LogUtils.i("连接设备成功");
		int code = checkReadClientStatus();
		if (code == 0) {
			for (int i = 0; i < 5; i++) {
				readThread.writeData(cmd_wakeup);
			}
			retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
			clientLogin(account, password);
			launchLatch();
		}
		return code;
	}

	/**
	 * Sends the same frame up to retryLimit (3) times. updateResult is reset to 2 before each
	 * attempt, so only a reply to that attempt can make it 0. Returns 0 on the first success, else
	 * 2.
	 */
	final int sendUpdatePacket(int packetCount, int packetIndex, byte[] frameData) {
		byte[] command = buildUpdateFrame(packetCount, packetIndex, frameData);
		int result = 2;
		for (int i = 0; i < retryLimit; i++) {
			updateResult = 2;
			doInBackground(command);
			launchLatch(5);
			if (updateResult == 0) {
				result = 0;
				break;
			}
		}
		return result;
	}

	/**
	 * 读取升级文件，按1024字节分帧
	 */
	final List sendText(String filePath) {
		LogUtils.i("readUpdateFile path = " + filePath);
		List sendlist = new ArrayList<byte[]>();
		BufferedInputStream fin = null;
		try {
			fin = new BufferedInputStream(new FileInputStream(filePath));
			// Each chunk gets its own array, so list entries never share storage, and a chunk
			// shorter than 1024 bytes is copied to its exact size. A 2500-byte file gives chunks
			// of 1024, 1024 and 452 bytes; an empty file gives an empty list, and an open or read
			// error gives null.
			byte[] buff = new byte[1024];
			int size = fin.read(buff, 0, buff.length);
			while (size > 0) {
				if (size != 1024) {//最后一帧处理
					byte[] temp = Arrays.copyOfRange(buff, 0, size);
					sendlist.add(temp);
				} else {
					sendlist.add(buff);
				}
				buff = new byte[1024];
				size = fin.read(buff, 0, buff.length);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			sendlist = null;
		} catch (IOException e) {
			e.printStackTrace();
			sendlist = null;
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sendlist;
	}

	/**
	 * 构造升级帧命令：报文头、长度、升级命令、总包数、当前包序号、文件数据、累加和、异或校验
	 */
	private byte[] buildUpdateFrame(int fileCount, int packetIndex, byte[] frameData) {
		ByteArrayBuffer cmdBuffer = new ByteArrayBuffer(1038);
		cmdBuffer.append(A, 0, A.length);
		// The length value is the data length plus 6, so 1024 data bytes give 1030, encoded by
		// getBytes.
		byte[] len = getBytes(frameData.length + 2 + 1 + 1 + 1 + 1);
		cmdBuffer.append(len, 0, len.length);
		cmdBuffer.append(cmd_update, 0, cmd_update.length);
		// Only the low 8 bits of the count and the index are kept, so more than 255 packets wrap
		// around.
		cmdBuffer.append((byte) fileCount);//总包数
		cmdBuffer.append((byte) packetIndex);//当前包序号
		cmdBuffer.append(frameData, 0, frameData.length);//文件数据
		byte[] commandA = cmdBuffer.toByteArray();

		//校验和 （累加和公式：SUM[开始-结束]、校验公式：XOR[开始-结束]，异或校验公式：XOR(XOR[开始-结束],SUM[开始-结束])）

		int sum = 0;
		byte check = 0;
		// XOR runs from offset 5 to the end, the sum only from offset 9. The bytes are signed, but
		// sum % 256 cast to byte still yields the low byte of the sum; for example, a sum of -3
		// gives 0xFD.
		for (int i = 5; i < commandA.length; i++) {
			if (i > 8) {//去掉命令头
				sum += commandA[i];
			}
			check ^= commandA[i];
		}
		LogUtils.i("check =" + check);
		//取低字节
		byte[] checkSum = new byte[commandA.length + 2];
		System.arraycopy(commandA, 0, checkSum, 0, commandA.length);
		checkSum[checkSum.length - 2] = (byte) (sum % 256);
		// The final byte is the XOR of the covered bytes combined with the sum byte.
		checkSum[checkSum.length - 1] = (byte) (check ^ checkSum[checkSum.length - 2]);
		LogUtils.i("sum =" + (sum % 256) + " ,check =" + checkSum[checkSum.length - 1]);
		return checkSum;
	}


	public static SerialReadClient getInstance() {
		return instance;
	}

	/**
	 * 读密钥
	 */
	public int I2C_ReadCrypt(byte[] decdata, int bseId) {
		int ret = checkConAvailable();
		if (ret != 0) {
			return ret;
		}
		ret = 2;
		cryptData = null;
		ByteBuffer inBuffer = ByteBuffer.allocate(3);
		inBuffer.put(cmd_i2c_readcrypt);
		inBuffer.put((byte) bseId);
		byte[] cmdA = getCommandA_pre(inBuffer.array(), (byte) 0x40);
		doInBackground(cmdA);
		launchLatch(5);
		if (cryptData != null) {
			System.arraycopy(cryptData, 0, decdata, 0, cryptData.length);
			ret = 0;
		}
		return ret;
	}

	/**
	 * 写密钥
	 */
	public int I2C_WriteCrypt(byte[] buff, int len) {
		int ret = checkConAvailable();
		if (ret != 0) {
			cryptResult = ret;
			return ret;
		}
		cryptResult = 2;
		ByteBuffer inBuffer = ByteBuffer.allocate(cmd_i2c_writecrypt.length + len);
		inBuffer.put(cmd_i2c_writecrypt);
		inBuffer.put(Arrays.copyOf(buff, len));
		byte[] cmdA = getCommandA_pre(inBuffer.array(), (byte) 0x40);
		doInBackground(cmdA);
		launchLatch(5);
		return cryptResult;

	}

	@Override
	protected int checkConAvailable() {
		if(serialState != 2){
			return CardCode.KT8000_SERIAL_Unconnected;//串口未打开
		}else if (inputStream == null) {
			return 9;
		}
		return 0;
	}

	public void checkUpdate(Context context, Handler updateHandler) {
		checkUpdate(context, updateHandler, "http://203.0.113.10:8089/plugin/kt8005/kt8005_arm.xml");
	}

	/**
	 * Takes the device's softVersion after its first 'V' (with no 'V' the whole string is kept):
	 * 'V1.05' becomes 1.05, which is passed on multiplied by 100. Failures to fetch or parse the
	 * version go to the caller's handler as message 4100; the download result arrives in
	 * UpdateHandler.
	 */
	public void checkUpdate(Context context, Handler updateHandler, String checkUrl) {
		this.callbackHandler = updateHandler;//设置回调
		DeviceInfo info = getDeviceInfo();
		if (info.retCode != 0) {
			callbackHandler.obtainMessage(4100, "本地版本获取超时").sendToTarget();
			return;
		}
		String currentVer = info.softVersion;
		if (!TextUtils.isEmpty(currentVer)) {
			currentVer = currentVer.substring(currentVer.indexOf("V") + 1);
		}
		LogUtils.i("checkUpdate DeviceInfo " + info.toString() + " , softVer = " + currentVer);
		float localVer;
		try {
			localVer = Float.parseFloat(currentVer);
		} catch (NumberFormatException | NullPointerException e) {
			callbackHandler.obtainMessage(4100, "本地版本解析失败").sendToTarget();
			return;
		}
		UpdateArmHelper updateArmHelper = new UpdateArmHelper(context, localVer * 100, this.updateHandler);
		updateArmHelper.checkUpdate(true, checkUrl);
	}


	/**
	 * The reader is interrupted first so that its run loop skips calling back into this method
	 * when the closed stream fails. serialState 0 then makes checkConAvailable refuse further
	 * requests.
	 */
	public boolean closeSerialPort() {
		if (null != readThread) {
			readThread.interrupt();
		}

		if (serialPort != null) {
			serialPort.close();
			serialPort = null;
		}
		readFlag = false;
		serialState = 0;
        LogUtils.i("closeSerialPort");
		return true;
	}

	@Override
	protected void doInBackground(byte[] commandA) {
		if (readThread != null) {
			readThread.writeData(commandA);
		} else {
			handleDataWithCB(null, null);
		}
	}

	/**
	 * 指纹头 模块上/下电
	 *
	 * @param opertype 1--上电;0--断电
	 * @return 0--成功; 非0则失败
	 */
	public int fingerModuleOper(final int opertype) {
		// Wakes the reader with five frames, then sends fingerCommand plus 1 or 0; any other
		// opertype returns 240 without sending anything. After a successful power-on it waits a
		// further 500 ms before returning.
		int retType = checkConAvailable();
		if (retType == 0) {
			int index = 0;
			//唤醒
			while (index < 5) {
				readThread.writeData(cmd_wakeup);
				index++;
			}
			byte[] inBuffer = new byte[3];
			System.arraycopy(fingerCommand, 0, inBuffer, 0, fingerCommand.length);
			if (opertype == 1) {
				inBuffer[2] = 0x01;
			} else if (opertype == 0) {
				inBuffer[2] = 0x00;
			} else {
				return 240;//指令无效
			}
			fingerResult = 2;
			doInBackground(getCommandA(inBuffer));
			launchLatch();
			if (opertype == 1 && fingerResult == 0) {
				try {
					// 上电成功延时
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return fingerResult;
		}
		return retType;
	}

	@Override
	protected String getReaderMac() {
		// Uses the device ID from TelephonyManager as the reader identifier; context is taken from
		// the superclass.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	@Override
	protected int getReaderType() {
		return 3;
	}

	@Override
	protected String getReaderVersion() {
		return "";
	}

	public int getSerialState() {
		return serialState;
	}

	@Override
	protected String getSoftVersion() {
		return "";
	}

	@Override
	public boolean handleDataWithCA(byte[] data, int length) {
		// The superclass handles the reply first, and only when it returns false are the first two
		// bytes matched. A third byte of 0x90 is stored as 0, any other value as the result
		// itself. Unmatched replies of at least 3 bytes become retIDCard: a full card record above
		// 1000 bytes, otherwise a status taken from byte 2. Returns true in every case.
		if (!super.handleDataWithCA(data, length)) {
			if (Arrays.equals(cmd_update, Arrays.copyOf(data, 2))) {
				updateResult = data[2];
				if (data[2] == (byte) 0x90) {
					updateResult = 0;
				}
			} else if (Arrays.equals(fingerCommand, Arrays.copyOf(data, 2))) {
				fingerResult = data[2];
				if (data[2] == (byte) 0x90) {
					fingerResult = 0;
				}
			} else {
				if (length >= 3) {
					retIDCard = length > 1000 ? new IDCardItem(data) : new IDCardItem(data[2] & 0xFF);
				}
			}
		}
		return true;
	}

	protected void handleDataWithDM(byte[] data, int length) {
		LogUtils.i(length + " handleDataWithDM " + ByteUtils.formatData(data, 64));
		try {
			// Byte 2 is the status. On 0x90 with a length above 4, bytes 3 up to length-2 become
			// cryptData, so a 10-byte reply yields 6 bytes and the last byte is left out. Data too
			// short throws, and the exception is only logged.
			if (data[2] != (byte) 0x90) {
				cryptResult = data[2];
			} else {
				cryptResult = 0;
				if (length > 4) {
					cryptData = Arrays.copyOfRange(data, 3, length - 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int init(Context context, String serverUrl, int serverPort, String account, String password) {
		return init(context, serverUrl, serverPort, account, password, true);
	}

	public int init(Context context, String serverUrl, int serverPort, String account, String password, boolean firstFinger) {
		// Registers the singleton with the superclass, whatever object this is called on.
		return super.init(instance, context, serverUrl, serverPort, account, password, firstFinger);
	}

	public int openSerialPort() {
		return openSerialPort("/dev/ttyS3", 115200);
	}

	/**
	 * 初始化串口
	 *
	 * @param serialDev 串口位置 "/dev/xxxxx"
	 * @param baudrate  波特率
	 * @return 0 表示成功
	 */
	public int openSerialPort(String serialDev, int baudrate) {
		// The same path, baud rate and open state return 0 without reopening the port.
		if (serialDev.equals(portPath) && baudRate == baudrate && serialState == 2) {
			return 0;
		}
		if (serialPort != null) {
			closeSerialPort();
		}
		portPath = serialDev;
		baudRate = baudrate;
		int retryCount = 0;
		File serialDevice = new File(serialDev);

		// Without read and write access, su runs chmod 666 on the device. A failure there sets the
		// return code to 5, and that code is kept even if the open below succeeds.
		if (!serialDevice.canRead() || !serialDevice.canWrite()) {
			try {
				Process su = Runtime.getRuntime().exec("/system/bin/su");
				String cmd = "chmod 666 " + serialDevice.getAbsolutePath() + "\n"
						+ "exit\n";
				su.getOutputStream().write(cmd.getBytes());
				su.getOutputStream().flush();
				su.getOutputStream().close();
				if (su.waitFor() != 0 || !serialDevice.canRead()
						|| !serialDevice.canWrite()) {
					retryCount = 5;
				}
			} catch (Exception e) {
				LogUtils.e("su.waitFor " + e.getMessage());
				retryCount = 5;
			}
		}
		// The return value is 0 on success, and 1 when opening throws unless 5 was already set.
		try {
			LogUtils.i("device:" + serialDevice.getAbsolutePath()
					+ ", baudrate:" + baudrate);
			serialPort = new SerialPort(serialDevice.getAbsolutePath(), baudrate);
			if (serialPort == null) {
				retryCount = 1;
			} else {
				//获取打开的串口中的输入输出流，以便于串口数据的收发
				inputStream = serialPort.getInputStream();
				outputStream = serialPort.getOutputStream();

				//创建一条线程
				readThread = new ReadThread(this);
				// serialState becomes 2 only after the streams are taken and the reader thread is
				// running.
				readThread.start();
				serialState = 2;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (retryCount == 0) {
				retryCount = 1;
			}
		}
		return retryCount;
	}

	/**
	 * 串口同步读取二代证
	 *
	 * @return 状态或证件信息
	 */
	public IDCardItem readCardWithSync() {
		return readCertWithNet();
	}

	/**
	 * 联网读取二代证
	 */
	public IDCardItem readCertWithNet() {
		// retIDCard is cleared so no earlier result is returned. After notifyPreExecute it holds
		// whatever the reply handlers set, or the preset timeout item, and is passed to
		// notifyResult before being returned.
		retIDCard = null;
		int code = notifyPreExecute();
		if (code != 0) {
			retIDCard = new IDCardItem(code);
		}
		notifyResult(retIDCard);
		return retIDCard;
	}


	/**
	 * 读取 二代证免联网读证，具体流程为寻证、选证和读证操作。<br>
	 * 这里的读卡操作是同步执行，返回读取结果。
	 *
	 * @return 读取的身份证信息
	 */
	public IDCardItem readCertWithoutNet() {
		// Runs search, select and read in turn, going on only while each step returns 0 or 2. If
		// nothing set retIDCard, the last code becomes an IDCardItem. readFlag and withoutNetMode
		// are cleared at the end.
		withoutNetMode = true;
		retIDCard = null;
		setInstance(this);
		int resultCode = checkConAvailable();
		if (resultCode != 0) {
			retIDCard = new IDCardItem(resultCode);
		} else {
			readFlag = true;
			resultCode = searchIDCardWithoutNet();
			LogUtils.i("searchIDCardWithoutNet " + resultCode);
			if (resultCode == 0 || resultCode == 2) {
				resultCode = selectIDCardWithoutNet();
				LogUtils.i("selectIDCardWithoutNet " + resultCode);
				if (resultCode == 0 || resultCode == 2) {
					resultCode = readIDCardWihoutNet();
				} else {
					LogUtils.w("selectIDCardWithoutNet " + resultCode + ", 描述:" + CardCode.errorCodeDescription(resultCode));
				}
			} else {
				LogUtils.w("searchIDCardWithoutNet " + resultCode + ", 描述:" + CardCode.errorCodeDescription(resultCode));
			}
		}
		if (retIDCard == null) {
			retIDCard = new IDCardItem(resultCode);
		}
		readFlag = false;
		withoutNetMode = false;
		return retIDCard;
	}

	@Override
	public int searchIDCardWithoutNet() {
		return super.searchIDCardWithoutNet();
	}

}
