/*
 * Drives a Bluetooth ID-card and SIM reader over an RFCOMM socket, as a single shared client on
 * top of the KaerReadClient base. Connecting starts a BtReceiveThread, which hands each reply to
 * handleResponse or handleUnicomData. Those store results in fields such as dInfo, randomData,
 * rfResult, iccid or the IMSI and SMSC results, and handleResponse also calls cancelLatch. Every
 * request sets such a field to a known value, sends a frame, calls launchLatch, and then reads the
 * field back. readCard runs a fixed order of steps: device info, model key, random number, session
 * key, radio on, server read, radio off. The receive thread's headerLength picks the framing for
 * each exchange and is put back to 3 afterwards.
 */
package com.cyrelio.sdk.union;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyrelio.sdk.DeviceInfo;
import com.cyrelio.sdk.IDCardItem;
import com.cyrelio.sdk.KaerReadClient;
import com.cyrelio.sdk.bt.BtUnicomProto;
import com.cyrelio.sdk.bt.IBtConnectListener;
import com.cyrelio.sdk.bt.OnBluetoothListener;
import com.cyrelio.sdk.union.Keys.BaseKey;
import com.cyrelio.sdk.union.Keys.KeyFactory;
import com.cyrelio.sdk.utils.Base64;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;
import com.cyrelio.sdk.utils.ThreeDes;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Implements IBtConnectListener so that connection code elsewhere can hand over an already opened
 * socket through connectedBt instead of connectBt.
 */
@SuppressWarnings("deprecation")
public class BtReadClient extends KaerReadClient implements IBtConnectListener {

    /**
     * Socket of the current link; checkConAvailable reports a broken link while it is null, even
     * if connState says connected.
     */
    private BluetoothSocket socket;
    /**
     * Receive thread for the socket. Its headerLength selects the framing in doInBackground: 3 for
     * buildFrame frames, 7 for the KT8003 superclass path, 11 for pre-built Unicom data.
     */
    BtReceiveThread connThread;
    private BluetoothDevice device;


    /**
     * Raw device-information text from a 0x11 reply. getDeviceInfo clears it first, so null after
     * the wait means no reply arrived.
     */
    protected String dInfo;
    OnBluetoothListener bluetoothListener;
    /**
     * 3DES key used by buildFrame for command 3 and by the 0x13 branch of handleResponse. When it
     * is null, 0x13 payloads are passed on undecrypted.
     */
    private byte[] sessionKey;
    private String iccid;
    /**
     * Per-model key from KeyFactory; it decrypts the 0x12 random reply and is XORed with that
     * random to form sessionKey.
     */
    private byte[] deviceKey;
    private byte[] randomData;
    private String serverHost = "203.0.113.1";
    private int serverPort = 7443;
    private String logTag  = getClass().getSimpleName();
    // placeholder key
    private byte[] defaultKey = new byte[24];
    int pendingCount;
    /**
     * Set to -1 by openRf before sending; only a 0x14 reply changes it to 0.
     */
    private int rfResult;
    /**
     * Return value of the previous handleDataWithCB call, compared with number to decide whether
     * the next 0x13 payload gets an extra byte.
     */
    private int lastResult;
    private static BtReadClient instance;
    /**
     * Preset to 2 before a write; handleUnicomData sets it to 1 on a zero status byte, otherwise
     * to that status byte.
     */
    private int unicomWriteImsiResult;
    private int smscResult;
    /**
     * Reply payload of the Unicom IMSI read; null means no reply, and a single byte holds a
     * non-zero status.
     */
    private byte[] unicomImsiData = null;
    /**
     * Reset to false at the start of each server read; readCard turns a result code of 2 into
     * KT8000_BTH_BLOCK when it is true.
     */
    boolean cancelled;
    /**
     * Link state shared through a static field: this class only sets 0 (not connected) and 2
     * (connected).
     */
    static int connState;
    final byte[] headerA = A;
    final byte[] headerB = B;

    public void setBluetoothListener(OnBluetoothListener bluetoothListener) {
        this.bluetoothListener = bluetoothListener;
    }

    /**
     * Private so that callers go through getInstance; each construction resets the static link
     * state to 0.
     */
    private BtReadClient() {
        connState = 0;
    }

    /**
     * Creates the one instance lazily on the first call and returns the same object afterwards.
     */
    public static BtReadClient getInstance() {
        if (instance == null) {
            instance = new BtReadClient();
        }
        return instance;
    }

    /**
     * Passes the static instance to the superclass, so getInstance must already have been called.
     */
    public int init(Context context, String userName, int version, String clientNo, String key, boolean verify) {
        return super.init(instance, context, userName, version, clientNo, key,
                verify);
    }

    /**
     * Sends command 4 with the mode byte; readCard uses 0x01 before a read and 0x02 after it.
     * Returns 0 only if a 0x14 reply arrived during launchLatch(5), otherwise -1, including when
     * the link is unavailable.
     */
    private int openRf(byte mod) {
        rfResult = -1;
        int ret = checkConAvailable();
        if (ret == 0) {
            byte[] dataBytes;
            dataBytes = buildFrame((byte) 4, new byte[]{mod});
            LogUtils.d("打开射频");
            connThread.sendData(dataBytes);
            launchLatch(5);
        }
        return rfResult;
    }

    /**
     * A null socket marks the link as down and reports failure. Otherwise it takes the socket and
     * replaces any earlier receive thread.
     */
    @Override
    public void connectedBt(BluetoothSocket socket) {
        if (socket == null) {
            connState = 0;
            if (bluetoothListener != null) {
                bluetoothListener.connectResult(false);
            }
        } else {
            connState = 2;

            this.socket = socket;
            // Closes the old thread before starting a new one, so only one thread reads from a
            // socket.
            if (connThread != null) {
                connThread.closeSocket();
                connThread = null;
            }
            connThread = new BtReceiveThread(this, this.socket);
            connThread.start();
            if (bluetoothListener != null) {
                bluetoothListener.connectResult(true);
            }
        }

    }

    /**
     * data[1] is the command byte, at the same position where buildFrame writes it. Every case
     * except 0x13 stores its result and then reaches cancelLatch at the end.
     */
    void handleResponse(byte[] data, byte[] commandData) {
        switch (data[1]) {
            case 0x11://获取设备信息
                if (commandData != null) {
                    LogUtils.i("bt receive 0x11 " + ByteUtils.formatData(commandData));
                    dInfo = new String(commandData);
                }
                break;
            case 0x12://获取随机数
                LogUtils.i("bt receive 0x12 " + ByteUtils.formatData(commandData, 256));
                // Drops the payload's last byte before 3DES decryption with deviceKey; the result
                // becomes randomData for sendPong.
                byte[] cdata = Arrays.copyOf(commandData, commandData.length - 1);
                byte[] outData = null;
                outData = ThreeDes.decryptMode(deviceKey, cdata);
                LogUtils.i("bt receive 0x12 decrypt " + ByteUtils.formatData(outData, 256));
                randomData = outData;
                break;
            case 0x13:
                // the latch is not released here; the reply is answered with the next command
                byte[] fData = Arrays.copyOf(commandData, commandData.length - 1);
                if (sessionKey != null) {
                    LogUtils.i("加密串" + ByteUtils.formatData(fData, 256));
                    byte[] decryptData = ThreeDes.decryptMode(sessionKey, fData);
                    if (decryptData == null) {
                        LogUtils.i("解密字符串为null");
                        break;
                    } else {
                        LogUtils.i("解密字符串" + ByteUtils.byteToHexString(decryptData));
                    }
                    // The last decrypted byte gives the padding count that buildFrame adds. For
                    // example, 16 decrypted bytes ending in 0x06 leave 10 bytes of real data.
                    int padSize = decryptData[decryptData.length - 1];
                    byte[] realData = Arrays.copyOf(decryptData, decryptData.length - padSize);

                    byte[] idata;
                    // Adds one zero byte at the end when seed is at least 5 or when number does
                    // not follow the previous result. Otherwise the copy has exactly the same
                    // length.
                    if (seed >= 5 || lastResult + 1 != number) {
                        idata = new byte[realData.length + 1];
                    } else {
                        idata = new byte[realData.length];
                    }
                    System.arraycopy(realData, 0, idata, 0, realData.length);
                    // The return code picks the next command. 3 and 5 send fixed five-byte
                    // commands, and 7 or more send the Base64-decoded nCmdArr entry ret-7, so ret
                    // 9 sends entry 2. Other codes send nothing.
                    int ret = handleDataWithCB(getCommandB(idata), idata);
                    lastResult = ret;

                    LogUtils.i("bt receive 0x13 " + ret + " " + ByteUtils.formatData(realData));
                    switch (ret) {
                        case 3://请求拍照
                            byte[] image = new byte[]{(byte) 0x80, (byte) 0xb0, 00, 00, 0x20};
                            doInBackground(image);
                            break;
                        case 5://请求指纹
                            byte[] fget = new byte[]{(byte) 0x80, (byte) 0x84, 00, 00, 0x08};
                            doInBackground(fget);
                            break;
                        default:
                            if (ret >= 7) {
                                try {
                                    // An index past the end of nCmdArr ends handling without
                                    // sending anything.
                                    if (ret - 7 >= nCmdArr.length) {
                                        return;
                                    }
                                    doInBackground(Base64.decode(nCmdArr[ret - 7]));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                } else {
                    // Without a session key, the undecrypted payload goes to the callback with a
                    // null command.
                    handleDataWithCB(null, fData);
                }
                // Returns before cancelLatch, as the existing comment notes, so the wait continues
                // while the next command is exchanged.
                return;
            case 0x14:
                LogUtils.i("bt receive 0x14 " + ByteUtils.formatData(commandData));
                // Marks a successful radio-field command for openRf.
                rfResult = 0;
                break;
            default:
                LogUtils.e("蓝牙回复数据 " + ByteUtils.formatData(commandData));
                break;
        }
        cancelLatch();
    }


    public int getBtState() {
        return connState;
    }

    /**
     * Looks up the key bytes for a device model name; returns null for an empty name or a model
     * KeyFactory does not know.
     */
    private byte[] sendText(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        BaseKey ks = new KeyFactory().getKey(key);
        if (ks == null) {
            return null;
        }
        return ks.getKey();
    }

    /**
     * Clears randomData, then sends command 2 with an empty payload and waits up to
     * launchLatch(5). The result is the decrypted random from the 0x12 reply, or null.
     */
    private byte[] sendPong() {
        randomData = null;
        int ret = checkConAvailable();
        if (ret == 0) {
            byte[] dataBytes;
            dataBytes = buildFrame((byte) 2, new byte[]{});
            LogUtils.d("获取随机数");
            connThread.sendData(dataBytes);
            launchLatch(5);
        }
        return randomData;
    }

    /**
     * Frame layout: 0xBB, command, one length byte, payload, checksum. The checksum loop runs
     * before the checksum byte is appended, so it sums the command, length and every payload byte
     * except the last, modulo 256. For example, openRf(1) gives BB 04 01 01 05.
     */
    byte[] buildFrame(byte cmd, byte[] src) {
        byte[] mData = null;
        if (cmd == 0x03) {
            // Always pads with 1 to 8 bytes, each holding the pad count: 13 bytes get three 0x03
            // bytes to reach 16, and 16 bytes get eight 0x08 bytes to reach 24.
            int tailorSize = 8 - src.length % 8;
            byte[] needSrc = new byte[src.length + tailorSize];
            System.arraycopy(src, 0, needSrc, 0, src.length);
            for (int index = src.length; index < needSrc.length; index++) {
                needSrc[index] = (byte) tailorSize;
            }
            LogUtils.i("源串 " + ByteUtils.formatData(needSrc));
            mData = ThreeDes.encryptMode(sessionKey, needSrc);
            LogUtils.i("加密串 " + ByteUtils.formatData(mData));
        } else {
            mData = src;
        }
        ByteArrayBuffer array = new ByteArrayBuffer(3 + mData.length + 1);
        array.append((byte) 0xbb);
        array.append(cmd);
        // The length is stored in a single byte, so only the low 8 bits of the payload length are
        // kept.
        array.append((byte) mData.length);
        array.append(mData, 0, mData.length);
        int checkSum = 0;
        for (int index = 1; index < array.length() - 1; index++) {
            checkSum += 0xff & array.byteAt(index);
        }
        checkSum = checkSum % 256;
        array.append((byte) (checkSum));
        byte[] dataBytes = array.toByteArray();
        return dataBytes;
    }

    /**
     * Chooses the framing. Data whose first five bytes equal A, or any data in 11-byte header
     * mode, is sent as is; 3-byte mode wraps it in an encrypted command-3 frame; other modes use
     * getCommandB. Synchronized so that frames from different threads do not interleave.
     */
    @Override
    protected synchronized void doInBackground(byte[] cmdBytes) {
        byte[] data;
        if ((cmdBytes.length > 5 && Arrays.equals(A, Arrays.copyOf(cmdBytes, 5))) || connThread.headerLength == 11) {
            data = cmdBytes;
        } else if (connThread.headerLength == 3) {
            data = buildFrame((byte) 0x03, cmdBytes);
        } else {
            data = getCommandB(cmdBytes);
        }
        connThread.sendData(data);
    }

    /**
     * After the status and link checks, it presets retIDCard to KT8000_Timeout, so that value
     * remains if no result replaces it. It then logs in and waits. On that path it returns 0.
     */
    private int sendGetSamvServer() {
        int ret = checkReadClientStatus();
        if (ret != 0) {
            return ret;
        }
        if (connState != 2) {
            return CardCode.KT8000_BTH_Unconnceted;
        }
        if (socket == null) {
            return CardCode.KT8000_BTH_Broken;
        }
        cancelled = false;
        setReadTypeFlag(connThread.headerLength == 3 ? true : false);
        retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
        clientLogin(account, password);
        launchLatch();
        return ret;
    }

    /**
     * Pairs an unbonded device through the createBond method called by reflection, and gives up if
     * the device is still not bonded right after that call. It connects only from state 0 and also
     * returns true when a link already exists.
     */
    public boolean connectBt(BluetoothDevice device) {

        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            Method createBondMethod;
            try {
                LogUtils.i("设备未绑定");
                createBondMethod = BluetoothDevice.class
                        .getMethod("createBond");
                createBondMethod.invoke(device);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("createBond " + e.getMessage());
                return false;
            }
        }

        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            return false;
        }


        if (connState == 0) {
            this.device = device;
            // Build.VERSION.SDK is the API level as a string. Levels 10 and lower use the secure
            // socket call, newer ones the insecure variant.
            int version = Integer.valueOf(Build.VERSION.SDK);
            try {
                if (version <= 10) {
                    socket = device.createRfcommSocketToServiceRecord(UUID
                            .fromString("00001101-0000-1000-8000-00805f9b34fb"));
                } else {
                    socket = device
                            .createInsecureRfcommSocketToServiceRecord(UUID
                                    .fromString("00001101-0000-1000-8000-00805f9b34fb"));
                }
                socket.connect();
            } catch (Exception e) {
                e.printStackTrace();
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                }
                socket = null;
                LogUtils.i("exception " + e.getMessage());
                LogUtils.e("bt socket 连接失败!");

                return false;
            }
            connState = 2;
            if (connThread != null) {
                connThread.closeSocket();
                connThread = null;
            }
            connThread = new BtReceiveThread(this, socket);
            connThread.start();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (bluetoothListener != null) {
                bluetoothListener.connectResult(true);
            }
        } else {
            LogUtils.i("蓝牙已连接，不需要再次操作");
        }

        return true;
    }

    /**
     * Returns false when there is no active link; otherwise marks the state as disconnected and
     * closes the receive thread's socket.
     */
    public boolean disconnectBt() {
        if (connState != 2 || connThread == null) {
            return false;
        }
        connState = 0;
        connThread.closeSocket();
        connThread = null;
        return true;
    }


    @Override
    protected String getReaderMac() {
        try {
            if (device != null) {
                String macTemp = device.getAddress();
                // Removes the colons, then skips the first six hex digits, so a 12-digit address
                // keeps only its last six digits. Any failure gives an empty string.
                String macAddress = macTemp.replaceAll(":", "").substring(6);
                return macAddress;
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    @Override
    protected int getReaderType() {
        return 2;
    }

    @Override
    protected String getReaderVersion() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.hardwareVersion;
    }

    @Override
    protected String getSoftVersion() {
        if (mDeviceInfo == null) {
            return "";
        }
        return mDeviceInfo.softVersion;
    }

    /**
     * Model names containing KT8003 switch to 7-byte headers with the default key and use the
     * superclass request. Other devices clear the session key, so the request frame goes out
     * unencrypted, then send command 1 and parse dInfo.
     */
    @Override
    public DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = null;
        dInfo = null;

        int ret = checkConAvailable();
        if (ret == 0) {
            LogUtils.d("获取设备信息");
            if (device.getName().contains("KT8003")){
                connThread.headerLength = 7;
                sessionKey = defaultKey;
                return super.getDeviceInfo();
            }
            sessionKey = null;
            connThread.headerLength = 3;
            byte[] dataBytes = buildFrame((byte) 0x01, new byte[]{});
            connThread.sendData(dataBytes);
            launchLatch(2);
        }
        if (dInfo != null) {
            deviceInfo = parseDeviceInfo(dInfo);
        }
        return deviceInfo;
    }

    /**
     * Splits on underscores. For "T1_V2_ABC" the type is T1, both version fields are V2, and the
     * id comes from "ABC" left-padded with '0' to 16 characters. With only one part, the versions
     * and id stay unset.
     */
    protected DeviceInfo parseDeviceInfo(String dInfo) {
        if (dInfo != null) {
            mDeviceInfo = new DeviceInfo((byte) 1);
            LogUtils.i("设备信息 " + dInfo);
            String[] str = dInfo.split("_");
            mDeviceInfo.deviceType = str[0];
            if (str.length > 1) {
                mDeviceInfo.softVersion = str[1];
                mDeviceInfo.hardwareVersion = str[1];
            }
            mDeviceInfo.retCode = 0;

            if (str.length > 2) {
                StringBuilder sbmac = new StringBuilder("0000000000000000");
                sbmac.append(str[2]);
                sbmac = new StringBuilder(sbmac.substring(sbmac.length() - 16,
                        sbmac.length()));
                mDeviceInfo.id = ByteUtils.getBytes(sbmac.toString(), "UTF-8");
            }
            return mDeviceInfo;
        }
        return null;
    }

    /**
     * In 3-byte mode it first builds a session key and opens the radio field, then runs the server
     * read. It closes the radio field with mode 0x02 only after the result has been passed to
     * notifyResult.
     */
    public IDCardItem readCard() {
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.deviceType)) {
            LogUtils.e("未获取到设备信息");
            return new IDCardItem(CardCode.KT8000_DeviceNotSupport);
        }
        if (connThread.headerLength == 3) {
            deviceKey = sendText(deviceInfo.deviceType);
            if (deviceKey == null) {
                LogUtils.e("未获取到对应的设备秘钥");
                return new IDCardItem(CardCode.KT8000_DeviceNotSupport);
            }
            byte[] dataRandom = sendPong();
            if (dataRandom == null || dataRandom.length < 24) {
                return new IDCardItem(CardCode.KT8000_RandonNumFailed);
            }
            // The session key is deviceKey XOR random, byte by byte; for example, key byte 0x0F
            // with random byte 0xF0 gives 0xFF. It needs the random to be at least as long as the
            // key.
            sessionKey = new byte[deviceKey.length];
            try {
                for (int index = 0; index < deviceKey.length; index++) {
                    sessionKey[index] = (byte) (deviceKey[index] ^ dataRandom[index]);
                }
                LogUtils.i("会话密钥 length " + sessionKey.length);
            } catch (Exception ex) {
            }
            if (openRf((byte) 0x01) != 0) {
                return new IDCardItem(CardCode.KT8000_RadioFrequency_UnOpen);
            }
        }
        // Cleared so that the value read later is the one set by sendGetSamvServer or by the reply
        // handlers.
        retIDCard = null;
        int result = sendGetSamvServer();
        LogUtils.i("ret=" + result);
        if (result != 0) {
            retIDCard = new IDCardItem(result);
        }
        // For result code 2 it resets the log stream if the link is still up. A cancelled read is
        // reported as KT8000_BTH_BLOCK instead.
        if (retIDCard.retCode == 2) {
            if (connState == 2) {
                connThread.logStreamReset();
            }
            if (cancelled) {
                retIDCard = new IDCardItem(CardCode.KT8000_BTH_BLOCK);
            }
        }
        notifyResult(retIDCard);
        if (connThread.headerLength == 3) {
            openRf((byte) 0x02);
        }
        return retIDCard;
    }

    /**
     * Checks the checksum over HEADER followed by DT and stores KT8000_CheckSumError on a
     * mismatch. DT[1..2] selects the reply type and DT[3] is its status, where 0 means success and
     * any other value is stored as the result.
     */
    final void handleUnicomData(byte[] HEADER, byte[] DT, int cmd) {
        byte[] tmp_all = new byte[HEADER.length + DT.length];
        System.arraycopy(HEADER, 0, tmp_all, 0, HEADER.length);
        System.arraycopy(DT, 0, tmp_all, HEADER.length, DT.length);
        boolean result = false;
        result = BtUnicomProto.is_checksum_ok(tmp_all);
        LogUtils.i("handleDataWithUnicom is_checksum_ok " + result);
        if (!result) {
            retIDCard = new IDCardItem(CardCode.KT8000_CheckSumError);
            return;
        }

        byte[] APDU_datacmd = Arrays.copyOfRange(DT, 1, 3);
        if (Arrays.equals(APDU_datacmd, new byte[]{0x0a, 0x04})) { // READCARD_INFO_0xaA04
            IDCardItem retIDCard = null;
            // A card read succeeds only when the status is 0 and DT[13] is 0x90. The card item is
            // then built from DT starting at index 11.
            if (DT[3] == 0) {
                if (DT[13] == (byte) 0x90) {
                    retIDCard = new IDCardItem(Arrays.copyOfRange(DT, 11, DT.length));
                } else {
                    retIDCard = new IDCardItem(DT[13]);
                }
            } else {
                retIDCard = new IDCardItem(DT[3]);
            }
            this.retIDCard = retIDCard;
        } else if (Arrays.equals(APDU_datacmd, new byte[]{0x03, 0x0f})) { // 联通获取ICCID
            if (DT[3] == 0) {
                try {
                    // DT[4] is the ICCID length and the text starts at index 5. A non-zero status
                    // is stored as its decimal string.
                    iccid = new String(DT, 5, DT[4] & 0xff, "UTF-8");
                    LogUtils.i("readICCIDString " + iccid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                iccid = String.valueOf(DT[3]);
            }
        } else if (Arrays.equals(APDU_datacmd, new byte[]{0x03, 0x0a})) { // 联通读IMSI
            if (DT[3] == 0) {
                unicomImsiData = Arrays.copyOfRange(DT, 4, DT.length);
            } else {
                unicomImsiData = new byte[]{DT[3]};
            }
        } else if (Arrays.equals(APDU_datacmd, new byte[]{0x03, 0x0b})) {//写IMSI
            if (DT[3] == 0) {
                unicomWriteImsiResult = 1;
            } else {
                unicomWriteImsiResult = (DT[3] & 0xff);
            }
        } else if (Arrays.equals(APDU_datacmd, new byte[]{0x03, 0x0c})){//写smsc
            if (DT[3] == 0) {
                smscResult = 1;
            } else {
                smscResult = (DT[3] & 0xff);
            }
        }
    }

    /**
     * Maps slot 2 to 0 and slot 3 to 1, then sends Unicom command 03 0A in 11-byte mode. Returns 1
     * when a reply has been parsed, the status byte for a one-byte reply, and 2 when no reply
     * arrived or parsing threw.
     */
    @Override
    public int ReadIMSI(byte slotNum, byte[] isDoubleSIM, byte[] cardIMSI0, byte[] cardIMSI0_len, byte[] cardIMSI1, byte[] cardIMSI1_len) {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        unicomImsiData = null;
        if (device.getName().contains("KT8003")){
            connThread.headerLength = 7;
            ret= super.ReadIMSI(slotNum,isDoubleSIM,cardIMSI0,cardIMSI0_len,cardIMSI1,cardIMSI1_len);
            connThread.headerLength = 3;
            return ret;
        }

        if (slotNum == 0x02) {
            slotNum = 0x00;
        } else if (slotNum == 0x03) {
            slotNum = 0x01;
        }
        byte[] APDU_data=BtUnicomProto.FormatDownLinkData((byte) 0x03, (byte) 0x0a, new byte[]{slotNum});
        connThread.headerLength = 11;
        doInBackground(APDU_data);
        launchLatch(5);
        connThread.headerLength = 3;
        if (unicomImsiData != null) {
            if(unicomImsiData.length == 1){
                return unicomImsiData[0] & 0xff;
            }
            try {
                isDoubleSIM[0] = unicomImsiData[0];
                // Byte 0 is the dual-SIM flag, and the lengths are read only when it is 1. Fifteen
                // IMSI bytes are copied from index 2, or from index 5 when the length is 18. The
                // second length sits at index len0+2 and its data starts at 3+len0.
                if (unicomImsiData[0] == 0x01) {
                    cardIMSI0_len[0] = unicomImsiData[1];
                    if (cardIMSI0_len[0] > 0) {
                        System.arraycopy(unicomImsiData, 2 + (cardIMSI0_len[0] == 18 ? 3 : 0), cardIMSI0, 0, 15);
                    }
                    cardIMSI1_len[0] = unicomImsiData[cardIMSI0_len[0] + 1 + 1];
                    if (cardIMSI1_len[0] > 0)
                        System.arraycopy(unicomImsiData, 3 + cardIMSI0_len[0], cardIMSI1, 0, cardIMSI1_len[0]);
                }
                return 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 2;
    }

    @Override
    public int WriteIMSI(byte[] imsi0, byte[] request) {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        if (device.getName().contains("KT8003")){
            connThread.headerLength = 7;
            ret = super.WriteIMSI(imsi0, request);
            connThread.headerLength = 3;
            return ret;
        }
        unicomWriteImsiResult = 2;
        // Layout: IMSI length, IMSI, request length, request. The whole 40-byte array is sent with
        // zero fill, and more than 40 bytes in total throws BufferOverflowException.
        ByteBuffer array = ByteBuffer.allocate(40);

        array.put((byte) imsi0.length);
        array.put(imsi0);
        if (request != null) {
            array.put((byte) request.length);
            array.put(request);
        } else {
            array.put((byte) 0);
        }
        byte[] APDU_data=BtUnicomProto.FormatDownLinkData((byte) 0x03, (byte) 0x0b, array.array());
        LogUtils.i("WriteIMSI " + ByteUtils.formatData(APDU_data, 100));
        connThread.headerLength = 11;
        doInBackground(APDU_data);
        launchLatch(5);
        connThread.headerLength = 3;
        return unicomWriteImsiResult;
    }

    @Override
    public int WriteSMSC(String smsc, byte setting) {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        if (device.getName().contains("KT8003")){
            connThread.headerLength = 7;
            ret = super.WriteSMSC(smsc, setting);
            connThread.headerLength = 3;
            return ret;
        }
        smscResult = 2;
        if (TextUtils.isEmpty(smsc)) {
            return 2;
        }
        // Adds the +86 prefix. For "12345" the buffer holds 08 00, eight ASCII bytes, then ten
        // zero bytes. The second byte is the length shifted right by 16, which is 0 for any string
        // shorter than 65536 characters.
        smsc = "+86" + smsc;
        ByteBuffer array = ByteBuffer.allocate(20);
        array.put((byte) (smsc.length() & 0xff));
        array.put((byte) ((smsc.length() >> 16) & 0xff));
        char[] chars = smsc.toCharArray();
        LogUtils.i("WriteSMSC array.length" + chars.length);
        // Each character is cut to its low byte, which keeps digits and '+' intact.
        for (int index = 0; index < chars.length; index++) {
            array.put((byte) chars[index]);
        }
        byte[] APDU_data=BtUnicomProto.FormatDownLinkData((byte) 0x03, (byte) 0x0c, array.array());
        LogUtils.i("WriteSMSC " + ByteUtils.formatData(APDU_data, 100));
        connThread.headerLength = 11;
        doInBackground(APDU_data);
        launchLatch(5);
        connThread.headerLength = 3;
        return smscResult;
    }

    @Override
    public String readICCID() {
        int ret = checkConAvailable();
        if (ret == 0) {
            iccid = null;
            if (device.getName().contains("KT8003")){
                connThread.headerLength = 7;
                iccid = super.readICCID();
            } else {
                byte[] APDU_data=BtUnicomProto.FormatDownLinkData((byte) 0x03, (byte) 0x0f, null);
                // Preset to "2", so a missing reply returns "2". A link failure returns its code
                // as a string instead.
                iccid = String.valueOf(2);
                connThread.headerLength = 11;
                doInBackground(APDU_data);
                launchLatch(5);
            }
            connThread.headerLength = 3;
        } else {
            iccid = String.valueOf(ret);
        }

        return iccid;
    }

    @Override
    protected int checkConAvailable() {
        if (connState != 2) {
            return CardCode.KT8000_BTH_Unconnceted;
        }
        if (socket == null) {
            return CardCode.KT8000_BTH_Broken;
        }
        return 0;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public static long TIME;


}
