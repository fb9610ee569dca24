/*
 * Runs an ID-card read by relaying bytes between a local card reader and a remote server over a
 * WebSocket. The server sends framed commands as base64 inside KDIRDP messages; handleFrame
 * forwards them to the reader through the subclass's doInBackground. Reader replies handed to
 * handleData, handleDataWithCB or onPostExecute go back up through sendMsg. Login, device lookup,
 * bind and unbind are JSON exchanges parsed in handleServerMessage, which updates the shared
 * tokens and samvID. A read moves through stages 1 to 3, tracked by readStage and cmdIndex, with
 * retries driven by retryCount and retError. Blocking calls such as init, ReadIMSI or
 * getDeviceInfo send a command, wait on a CountDownLatch in launchLatch, then read fields the
 * response handlers filled in; readFlag keeps them from overlapping.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syrirex.sdk.nfc.NfcReadClient;
import com.syrirex.sdk.otg.OtgReadClient;
import com.syrirex.sdk.bt.BtReadClient;
import com.syrirex.sdk.utils.Base64;
import com.syrirex.sdk.utils.ByteUtils;
import com.syrirex.sdk.utils.CardCode;
import com.syrirex.sdk.utils.CommonUtil;
import com.syrirex.sdk.utils.LogUtils;
import com.syrirex.websockets.WebSocketClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the transport to the reader (doInBackground) and the availability check
 * (checkConAvailable); everything else here is shared framing, server messaging and read-state
 * tracking.
 */
public abstract class IDCardReadClient {
    protected String IP;
    protected int PORT;
    protected Context context = null;
    protected WebSocketClient androidClient;
    private HandlerThread handlerThread;
    /**
     * Compared against Connected (2) by checkReadClientStatus and notifyResult, and returned as-is
     * by getConnect; this class never assigns it.
     */
    protected int STATE;
    public final byte[] A = new byte[]{};
    public final byte[] B = new byte[]{};
    public final int Disconnect = 0;
    public final int Connecting = 1;
    public final int Connected = 2;
    private String sessionToken;
    private String deviceToken;
    private String deviceMac;
    Runnable timeoutTask;
    String deviceKey;
    String userName;
    private long samvID;
    /**
     * The concrete subclass instance passed to init; its instanceof type decides frame wrapping in
     * sendCommand, the wait lengths, the retry limit and the device type code.
     */
    private IDCardReadClient deviceClient;
    protected OnClientCallback clientCallback;
    private Handler handler;
    /**
     * Holds the outcome of the last read, set by returnData or by a cmd_read_with_fp reply in
     * handleDataWithCA.
     */
    public IDCardItem retIDCard = null;
    /**
     * In this class only its length, 37, is read: it gives the final relay index 7 + 37 = 44 in
     * handleDataWithCB and that method's return value on a missing card.
     */
    public String[] nCmdArr = new String[]{"AKQAAAJgEQ==", "gLAAAFA=", "gLAAUFA=", "gLAAoDY=", "AKQAAAJgEg==", "gLAAAFA=",
            "gLAAUFA=", "gLAAoFA=", "gLAA8BA=", "AKQAAAJgEw==", "gLAAAFA=", "gLAAUFA=", "gLAAoFA=", "gLAA8FA=",
            "gLABQFA=", "gLABkFA=", "gLAB4FA=", "gLACMFA=", "gLACgFA=", "gLAC0FA=", "gLADIFA=", "gLADcFA=",
            "gLADwEA=", "AKQAAAJgIQ==", "gLAAAFA=", " gLAAUFA=", "gLAAoFA=", "gLAA8FA=", "gLABQFA=", "gLABkFA=",
            "gLAB4FA=", "gLACMFA=", "gLACgFA=", "gLAC0FA=", "gLADIFA=", "gLADcFA=", "gLADwEA="};

    private JSONObject responseJson;
    /**
     * Sequence byte put into each A5A5 frame and incremented per frame; a successful bind reseeds
     * it to a random value from 0 to 22.
     */
    protected int number;
    /**
     * Failed read attempts so far; zero means the next startReadCard runs the setup stages, and
     * non-zero sends it straight to stage 3.
     */
    private int retryCount;

    /**
     * init presets this to 7 and returns whatever RESP_LOGIN has stored by the time its latch wait
     * ends.
     */
    int resultCode;
    /**
     * Set when a failed read must be retried while a relayed command is still in flight; the retry
     * then starts once that exchange ends.
     */
    protected boolean retError;
    /**
     * True while a server command relayed by handleFrame is waiting on the reader; handleFrame
     * relays nothing more until handleDataWithCB clears it.
     */
    protected boolean flag;
    /**
     * The latch of the call currently blocked in launchLatch; cancelLatch counts it down and nulls
     * it.
     */
    private CountDownLatch latch;
    /**
     * Payload of the last server frame, used by handleFrame to drop an exact repeat.
     */
    private byte[] lastResponse;
    /**
     * Position in the stage-3 relay; handleDataWithCB files each reply under this number and uses
     * it to choose what to forward and when to stop.
     */
    private int cmdIndex;
    private int receivedLength;
    /**
     * 1 or 2 while the setup commands run, 3 during the relay that handleDataWithCB drives.
     */
    private int readStage;
    /**
     * Last percent sent to the callback; updateProgress only moves it forward.
     */
    private int progress;
    private long lastTime;

    /**
     * Replies gathered up to relay index 4, kept so that a retry can resend them instead of
     * opening the card again.
     */
    private JSONObject preReadData;
    /**
     * Reply bytes that handleDataWithCB treats as success at relay indexes 7 and 8.
     */
    protected final byte[] cmd_correct = new byte[]{(byte) 0x90, 0, 0};
    public final byte[] frameTypeA = new byte[]{(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69};
    public final byte[] frameTypeB = new byte[]{(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x5A, (byte) 0xA5};
    /**
     * Equals getCommandA(cmd_read_with_fp): header, length 00 03, bytes 30 10, then checksum
     * 00^03^30^10 = 0x23.
     */
    private byte[] preReadCmd = new byte[]{(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, 0x69, 0, 0x03, 0x30, 0x10, 0x23};
    private byte[] cmdSetup = new byte[]{5, 0, 0};
    private byte[] cmdSetupAlt = new byte[]{0x1D, 0, 0, 0, 0, 0, 8, 1, 8};
    protected byte[] cmd_open = new byte[]{0x00, (byte) 0xA4, 0x00, 0x00, 0x02, 0x60, 0x02};
    /**
     * respTypeA and respTypeC are matched against the second byte of a relayed frameTypeB payload
     * in handleFrame.
     */
    private byte respTypeA = (byte) 0x88;
    private byte respTypeB = (byte) 0x84;
    private byte respTypeC = (byte) 0x82;

    protected final byte[] cmd_wakeup = new byte[]{1, 0x23, 0x45, 0x67, (byte) 0x89, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF, (byte) 0xFF, (byte) 0xF0};
    protected final int wakeup_time = 1000;//唤醒消耗时间
    protected byte[] cmd_read_iccid = new byte[]{8, 1};//读取ICCID
    protected byte[] cmd_read_health_no = new byte[]{8, 32};//读取医保卡号
    protected byte[] cmd_read_imsi = new byte[]{8, 97};//读卡上IMSI
    protected byte[] cmd_write_imsi = new byte[]{8, 98};//写卡上IMSI
    protected byte[] cmd_write_smsc = new byte[]{8, 99};//写SMSC
    protected byte[] cmd_read_smsc = new byte[]{8, 100};//读SMSC
    protected byte[] cmd_read_dinfo = new byte[]{9, 1};//读设备信息
    protected byte[] cmd_close_ble = new byte[]{9, 5};//关闭蓝牙
    protected byte[] cmd_device_sleep = new byte[]{9, 7};//设备睡眠
    protected byte[] cmd_update = new byte[]{5, 1};    //更新
    protected byte[] cmd_read_samno = new byte[]{0x12, (byte) 0xFF};//读取SAM卡号
    protected byte[] cmd_read_summary = new byte[]{7, 16};     //获取摘要信息
    protected byte[] cmd_read_with_fp = new byte[]{0x30, 16};  //读取身份证信息
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss:SSS", Locale.CHINA);
    /**
     * Passed to every WebSocketClient that connectSocket creates.
     */
    private TrustManager[] trustManagers = new TrustManager[]{new ClientTrustManager(this)};
    private byte[] smscResponse;

    /**
     * Called at the start of each read (through resetReadState) with the current wall-clock time.
     */
    private void notifyPreExecute() {
        if (clientCallback != null) {
            clientCallback.preExcute(System.currentTimeMillis());
        }
    }

    /**
     * Emits every step between the old and new percent, e.g. from 10 to 13 the callback gets 11,
     * 12 and 13; lower values or values over 100 are ignored.
     */
    private synchronized void updateProgress(int nProgress) {
        if (progress < nProgress && nProgress <= 100) {
            int start = progress;
            int i = start;
            for (; i < nProgress; i++) {
                if (clientCallback != null)
                    clientCallback.updateProgress(++start);
            }
            progress = nProgress;
        }
    }

    /**
     * Asks the device side to release the bound session; the server's UNBINDSAMV message is what
     * clears samvID.
     */
    private void unbindSamv(long samvID) {
        try {
            JSONObject obj = createMessage();
            JSONObject msgObj = new JSONObject();
            msgObj.put("type", "UNBINDSAMV");
            msgObj.put("samvID", samvID);
            obj.put("msg", msgObj);
            sendJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success (retCode 1) reports result 0x90 with name, number and address; otherwise only the
     * item's return code is sent.
     */
    private void sendReadResult(IDCardItem data, long samvID) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "SEND_READRESULT");
            obj.put("transNum", 1212);
            obj.put("deviceToken", deviceToken);
            obj.put("deviceMac", deviceMac);
            obj.put("samvID", samvID);
            if (data.retCode == 1) {
                obj.put("result", 0x90);
                obj.put("cardName", data.partyName);
                obj.put("cardNum", data.certNumber);
                obj.put("cardAddress", data.certAddress);
            } else {
                obj.put("result", data.retCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(obj);
    }

    /**
     * Text is dropped with an error log if no socket exists, e.g. before init or after disconnect.
     */
    private void sendText(String text) {
        if (androidClient != null) {
            LogUtils.i("send data ");
            androidClient.send(text);
        } else {
            LogUtils.e("androidClient==null");
        }
    }

    private void setServerAddress(String ip, int port) {
        IP = ip;
        PORT = port;
        LogUtils.i("ip=" + ip + ",port=" + port);
    }

    /**
     * Opens ws or wss to ip:port; connect is asynchronous, and the login reply later arrives
     * through handleServerMessage.
     */
    final void connectSocket(String ip, int port, boolean ssl) {
        androidClient = new WebSocketClient(URI.create((ssl ? "wss" : "ws") + "://" + ip + ":" + port), handler, null);
        androidClient.setTrustManagers(trustManagers);
        androidClient.connect();
        LogUtils.i("clientSocket.connect()");
    }

    /**
     * The server answers with RESP_LOGIN, which supplies sessionToken and resultCode and releases
     * init's latch.
     */
    void sendLogin(String userName, String password) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "SEND_LOGIN");
            obj.put("transNum", 4626);
            obj.put("role", "client");
            obj.put("name", userName);
            obj.put("pwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(obj);
    }

    private void sendJson(JSONObject obj) {
        sendText(obj.toString());
    }

    /**
     * NFC and Bluetooth readers get the payload as-is; any other reader gets it wrapped in a
     * frameTypeB frame by getCommandB.
     */
    private void sendCommand(byte[] buffer) {
        byte[] realBuffer = ((deviceClient instanceof NfcReadClient) || (deviceClient instanceof BtReadClient)) ? buffer : getCommandB(buffer);
        doInBackground(realBuffer);

    }

    /**
     * Reply to the server's PING so the connection stays alive.
     */
    private void sendPong() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "PONG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(obj);
    }

    private void reportProgress(int nProgress) {
        updateProgress(nProgress);
    }

    /**
     * Sent after RESP_GETSAMVSERVER gives a deviceToken; the answer is a SEND_MESSAGE of type
     * BINDSAMV carrying samvID, which starts the read.
     */
    private void sendBindSamv(String sessionToken) {
        try {
            JSONObject obj = createMessage();
            JSONObject msgObj = new JSONObject();
            msgObj.put("type", "BINDSAMV");
            msgObj.put("userName", userName);
            obj.put("msg", msgObj);
            sendJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles one server frame: 5-byte header, 2-byte length, then the payload.
     */
    private synchronized void handleFrame(byte[] generalData) {
        if (generalData == null || generalData.length < 7) {
            return;
        }
        // Bytes 5 and 6 give a big-endian payload length, e.g. 0x01 0x0A is 266, so the frame
        // needs at least 273 bytes or it is dropped.
        int dataLength = ((generalData[5] & 0xFF) << 8) | (generalData[6] & 0xFF);
        if (dataLength > generalData.length - 7) {
            return;
        }
        byte[] data = Arrays.copyOfRange(generalData, 7, 7 + dataLength);
        LogUtils.i(ByteUtils.formatData(data));//收到的一包
        // A payload equal to the previous one is ignored; startReadCard clears lastResponse so a
        // new attempt starts fresh.
        if (Arrays.equals(lastResponse, data)) {
            return;
        }
        lastResponse = data;
        byte[] headData = Arrays.copyOfRange(generalData, 0, 5);
        // A frameTypeA frame carries the final card result, whose third byte is the status that
        // readResult checks.
        if (Arrays.equals(headData, frameTypeA)) {
            if (data.length < 3) {
                return;
            }
            readResult(0, data);
        } else if (Arrays.equals(headData, frameTypeB)) {
            if (data.length < 1) {
                return;
            }
            // The payload's last byte is left off before relaying to the reader.
            byte[] cmd = new byte[data.length - 1];
            System.arraycopy(data, 0, cmd, 0, cmd.length);
            try {
                // Relays only when nothing is in flight and the second byte matches a known
                // response type; flag then blocks further relays until the reader answers.
                if (!flag && (cmd[1] == respTypeA || cmd[1] == respTypeC)) {
                    lastTime = System.currentTimeMillis();
                    flag = true;
                    sendCommand(cmd);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Envelope for messages to the bound device, addressed to deviceToken and signed with
     * sessionToken, so both must be known first.
     */
    private JSONObject createMessage() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("cmd", "SEND_MESSAGE");
        obj.put("to", deviceToken);
        obj.put("from", sessionToken);
        return obj;
    }

    /**
     * Wraps base64 reader data with the current samvID as a KDIRDP message, the same type the
     * server uses for commands.
     */
    private void sendSamvData(String data) {
        try {
            JSONObject obj = createMessage();
            JSONObject msgObj = new JSONObject();
            msgObj.put("type", "KDIRDP");
            msgObj.put("samvID", samvID);
            msgObj.put("data", data);
            obj.put("msg", msgObj);
            sendJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Totals reader bytes across the read, e.g. 1000 bytes gives 1000*100/2115 = 47 percent.
     */
    private synchronized void updateReceiveProgress(byte[] tmpGeneralData) {
        if (tmpGeneralData == null) {
            return;
        }
        receivedLength += tmpGeneralData.length;
        int percent = (receivedLength * 100) / 2115;
        reportProgress(percent);
    }

    /**
     * Marks the client busy (readFlag) and clears retries and cached pre-read data before the
     * first attempt.
     */
    private void resetReadState() {
        notifyPreExecute();
        progress = 0;
        readFlag = true;
        retryCount = 0;
        preReadData = null;
    }

    /**
     * Dispatches server JSON by its cmd field; malformed JSON is only logged.
     */
    void handleServerMessage(String message) throws IOException {
        String cmd;
        try {
            JSONObject obj = new JSONObject(message);
            cmd = obj.getString("cmd");
            if ("PING".equals(cmd)) {
                sendPong();
            } else if ("RESP_LOGIN".equals(cmd)) {
                sessionToken = CommonUtil.GetJsonStringValue(obj, "sessionToken");
                // A missing resultCode counts as 0xB2, so a login reply without one is not read as
                // success.
                resultCode = CommonUtil.GetJsonIntValue(obj, "resultCode", 0xB2);
                cancelLatch();
            } else if ("RESP_GETSAMVSERVER".equals(cmd)) {
                deviceToken = CommonUtil.GetJsonStringValue(obj, "deviceToken");
                deviceMac = CommonUtil.GetJsonStringValue(obj, "deviceMac");
                // An empty deviceToken ends the read at once with the reply's resultCode, or 0x69
                // if absent.
                if (!TextUtils.isEmpty(deviceToken)) {
                    seed = (int) (Math.random() * 10);
                    sendBindSamv(sessionToken);
                } else {
                    IDCardItem item = new IDCardItem(CommonUtil.GetJsonIntValue(obj, "resultCode", 0x69));
                    returnData(item);
                }
            } else if ("RESP_READRESULT".equals(cmd)) {
                // The device pairing is forgotten after the server acknowledges a result, so the
                // next read needs a new lookup.
                deviceToken = null;
                deviceMac = null;
            } else if ("RESP_MESSAGE".equals(cmd)) {
                return;
            } else if ("SEND_MESSAGE".equals(cmd)) {
                JSONObject msgObj = obj.getJSONObject("msg");
                String type = CommonUtil.GetJsonStringValue(msgObj, "type");
                if ("BINDSAMV".equals(type)) {
                    // A samvID of 0 (missing) means the bind failed, and the read ends with an
                    // error item.
                    samvID = CommonUtil.GetJsonLongValue(msgObj, "samvID", 0L);
                    if (samvID != 0) {
                        number = (int) (Math.random() * 23);
                        resetReadState();
                        startReadCard();
                    } else {
                        IDCardItem item = new IDCardItem(CommonUtil.GetJsonIntValue(obj, "resultCode", 0x69));
                        returnData(item);
                    }
                } else if ("UNBINDSAMV".equals(type)) {
                    samvID = 0;
                } else if ("KDIRDP".equals(type)) {
                    String strData = CommonUtil.GetJsonStringValue(msgObj, "data");
                    if (!TextUtils.isEmpty(strData)) {
                        byte[] data = Base64.decode(strData);
                        handleFrame(data);
                    }
                } else if ("PREREAD".equals(type)) {
                    // The server's pre-read notice restarts a pending retry only when no relayed
                    // command is still out.
                    if (!flag && retError) {
                        startReadCard();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将每个字节拆为低四位、高四位两个ASCII数字字符（低四位在前），0xFF转换为'F''F'。
     *
     * @param source 要转换的字节数据
     * @return 转换后的18字节数据
     */
    private byte[] bytesToAsciiHex(byte[] source) {
        // Output is always 18 bytes, so input longer than 9 bytes does not fit; each byte is
        // written low nibble first as '0'+n, e.g. 0x21 gives '1','2'.
        byte[] out = new byte[18];
        for (int i = 0; i < source.length; i++) {
            if (source[i] == (byte) 0xff) {
                out[2 * i] = (byte) 'F';
                out[2 * i + 1] = (byte) 'F';
            } else {
                out[2 * i + 1] = (byte) ('0' + (source[i] + 256) % 256 / 16);
                out[2 * i] = (byte) ('0' + (source[i] + 256) % 256 % 16);
            }
        }

        return out;
    }

    /**
     * 将接收的命令的缓存数据变量清空
     */
    private void clearLastResponse() {
        lastResponse = null;
    }

    /**
     * 将byte[] 转换为数字的byte值
     */
    private byte[] asciiDigitsToBytes(byte[] source) {
        // Turns ASCII digits into their values, e.g. '7' becomes 7.
        byte[] out = new byte[source.length];
        for (int i = 0; i < source.length; i++) {
            out[i] = (byte) (source[i] - '0');
        }
        return out;
    }

    /**
     * Clears per-attempt state, then picks the entry stage: the first attempt runs stage 1 or 2 by
     * readTypeFlag, and retries go straight to stage 3.
     */
    private void startReadCard() {
        LogUtils.i("begin read card");
        retError = false;
        flag = false;
        clearLastResponse();
        receivedLength = 0;
        if (retryCount == 0) {
            if (readTypeFlag)
                startStageOne();
            else
                startStageTwo();
        } else
            startStageThree();
    }

    /**
     * 构造写IMSI数据
     */
    private byte[] buildWriteImsiData(byte[] input) {
        // Input needs at least 15 digits; they follow the fixed values 8, 0, 9 in an 18-value
        // buffer.
        byte[] imsi = asciiDigitsToBytes(input);
        byte[] dataTemp = new byte[18];
        dataTemp[0] = 8;
        dataTemp[1] = 0;
        dataTemp[2] = 9;
        System.arraycopy(imsi, 0, dataTemp, 3, 15);
        byte[] data = new byte[9];
        for (int i = 0; i < data.length; i++) {
            // Packs each pair with the second value in the high nibble, e.g. values 9 and 4 give
            // 0x49; bytesToAsciiHex reverses this, so ReadIMSI skips the first three characters.
            data[i] = (byte) (dataTemp[2 * i + 1] * 16 + dataTemp[2 * i]);
        }
        return data;
    }

    /**
     * Stage 1 sends cmdSetup; its reply moves handleDataWithCB on to stage 2.
     */
    private void startStageOne() {
        readStage = 1;
        cmdIndex = 1;
        sendCommand(cmdSetup);
    }

    /**
     * 将原始ASCII码数字编成BCD码数据
     */
    private static byte[] packSmscDigits(byte[] input) {
        byte[] out = new byte[6];
        // Bytes 0 to 4 pack digit pairs with the first digit high, e.g. '2','1' gives 0x21; byte 5
        // takes input[11] with F as high nibble, so '1' gives 0xF1.
        for (int i = 0; i < out.length; i++) {
            if (i != 5)
                out[i] = (byte) ((input[2 * i] - '0') * 16 + input[2 * i + 1] - '0');
            else
                out[i] = (byte) (input[2 * i + 1] + 0xF0 - '0');
        }
        return out;
    }

    /*
     * 获取SDK版本信息
     */
    public static VersionInfo getVersionInfo() {
        VersionInfo version = new VersionInfo();
        version.setVersionName("10.1.0");
        version.setVersionCode(34);
        version.setVersionDetail("201810160925");
        return version;
    }

    private void startStageTwo() {
        readStage = 2;
        cmdIndex = 2;
        // 非NFC设备等待5s超时
        if (!(deviceClient instanceof NfcReadClient) && !readTypeFlag) {
            // If no stage-2 reply arrives within 5 seconds, ReadTimeoutTask runs on the read
            // thread; handleDataWithCB removes it when the reply arrives.
            timeoutTask = new ReadTimeoutTask(this);
            handler.postDelayed(timeoutTask, 5000);
        }
        sendCommand(cmdSetupAlt);
    }

    /**
     * 取Byte高四位和低四位的值
     */
    private static byte[] unpackNibbles(byte[] input) {
        // Always 12 values, low nibble first, e.g. 0x21 gives 1 then 2; '\017' is 0x0F.
        byte[] out = new byte[12];
        for (int i = 0; i < input.length; i++) {
            out[2 * i] = (byte) (input[i] & '\017');
            out[2 * i + 1] = (byte) ((input[i] & 0xF0) >> 4);
        }
        return out;
    }

    /**
     * Stage 3 either replays cached pre-read data from relay index 5 or opens the card with
     * cmd_open from index 3.
     */
    private void startStageThree() {
        readStage = 3;
        responseJson = new JSONObject();
        lastTime = System.currentTimeMillis();
        if (preReadData != null) {
            cmdIndex = 5;
            clientPreRead(preReadData);
            sendMsg(preReadCmd);
        } else {
            cmdIndex = 3;
            sendCommand(cmd_open);
        }
    }

    /**
     * Results filled by handleDataWithCA; the blocking methods reset them before sending and
     * return them after waiting.
     */
    private int imsiResult = 0xFFFF;
    private byte[] imsiData = null;
    private int writeImsiResult = 0xFFFF;
    private int writeSmscResult = 0xFFFF;

    /**
     * 读取卡上IMSI
     *
     * @param imsiCardType 卡类型，为0x03时同时读取第二通道
     * @param existCard    1：表示存在，0：表示不存在
     * @param simCardCode1 第一通道卡号
     * @param simCardType1 填充值
     * @param simCardCode2 第二通道卡号
     * @param simCardType2 填充值
     * @return int 结果 1：成功 2：数据错误或异常，请重新尝试
     */
    public int ReadIMSI(byte imsiCardType, byte[] existCard, byte[] simCardCode1, byte[] simCardType1, byte[] simCardCode2, byte[] simCardType2) {

        // Non-zero codes from the subclass check are returned unchanged, before any state changes.
        int errCode = checkConAvailable();
        if (errCode != 0) {
            return errCode;
        }
        // 2 is what the caller gets if no reply arrives before the wait ends.
        imsiResult = 2;
        imsiData = null;
        if (readFlag) {
            imsiResult = CardCode.KT8000_READ_UNFINISHED;
            return imsiResult; // 数据正在处理中
        }
        readFlag = true;
        byte[] cmd = new byte[3];
        System.arraycopy(cmd_read_imsi, 0, cmd, 0, cmd_read_imsi.length);
        cmd[2] = imsiCardType;
        doInBackground(getCommandA(cmd));
        // Waits 10 seconds for an OTG reader and 5 for others; launchLatch(int) counts in seconds.
        launchLatch(deviceClient instanceof OtgReadClient ? 10 : 5);
        readFlag = false;
        if (imsiData != null) {
            byte[] imsiTemp = null;
            // A reply made only of 0xFF bytes means no card: existCard[0] is set to 0 and the call
            // still returns 1.
            for (int i = 0; i < imsiData.length; ++i) {
                if (imsiData[i] != (byte) 0xff) {
                    existCard[0] = 1;
                    break;
                }
                if (i == imsiData.length - 1) {
                    existCard[0] = 0;
                    return 1;
                }
            }
            imsiTemp = new byte[9];
            System.arraycopy(imsiData, 0, imsiTemp, 0, 9);
            byte[] imsi1 = bytesToAsciiHex(imsiTemp);
            simCardType1[0] = (byte) 0x0F;
            // The first three characters are the 8,0,9 prefix written by buildWriteImsiData, so
            // only the digits are copied, up to simCardCode1's length.
            System.arraycopy(imsi1, 3, simCardCode1, 0, simCardCode1.length);
            // For type 0x03 the second 9 bytes hold the second channel, decoded the same way.
            if (imsiCardType == 0x03) { // 有第二路
                System.arraycopy(imsiData, 9, imsiTemp, 0, 9);
                byte[] imsi2 = bytesToAsciiHex(imsiTemp);
                simCardType2[0] = (byte) 0x0F;
                System.arraycopy(imsi2, 3, simCardCode2, 0, simCardCode2.length);
            }
            return 1;// 读IMSI成功
        }
        return imsiResult;
    }

    /**
     * 将IMSI写到卡上
     */
    public int WriteIMSI(byte[] simCardCode1, byte[] simCardCode2) {
        int errCode = checkConAvailable();
        if (errCode != 0) {
            return errCode;
        }
        // Stays 2 if the reader never answers; a reply sets 1 or its status byte.
        writeImsiResult = 2;
        if (readFlag) {
            writeImsiResult = CardCode.KT8000_READ_UNFINISHED;
            return writeImsiResult; // 数据正在处理中
        }
        readFlag = true;
        // Each code becomes 9 bytes, so the payload is 9 or 18 bytes after the 2 command bytes.
        byte[] data1 = buildWriteImsiData(simCardCode1);
        byte[] data;
        if (simCardCode2 != null) {
            byte data2[] = buildWriteImsiData(simCardCode2);
            data = new byte[data1.length + data2.length];
            System.arraycopy(data1, 0, data, 0, data1.length);
            System.arraycopy(data2, 0, data, data1.length, data2.length);

        } else {
            data = new byte[data1.length];
            System.arraycopy(data1, 0, data, 0, data1.length);
        }
        byte[] cmd = new byte[data.length + 2];
        System.arraycopy(cmd_write_imsi, 0, cmd, 0, 2);
        System.arraycopy(data, 0, cmd, 2, data.length);
        doInBackground(getCommandA(cmd));
        launchLatch(deviceClient instanceof OtgReadClient ? 10 : 5);
        readFlag = false;
        try {
            // The 500 ms pause runs after every attempt, whether or not a reply came.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return writeImsiResult;
    }

    /**
     * 写入SMSC
     *
     * @param smscNumber SMSC
     * @param simType SIM卡类型
     */
    public int WriteSMSC(String smscNumber, byte simType) {

        int errCode = checkConAvailable();
        if (errCode != 0) {
            return errCode;
        }
        writeSmscResult = 2;
        if (readFlag) {
            writeSmscResult = CardCode.KT8000_READ_UNFINISHED;
            return writeSmscResult; // 数据正在处理中
        }
        readFlag = true;
        // The 'f' pads the number to an even count, e.g. "12345678901" becomes 12 characters; an
        // even-length number or one under 11 digits throws an index exception that the catch below
        // turns into a return of 2.
        String newNumber = smscNumber + "f";
        try {
            byte[] tempData = newNumber.getBytes(("UTF-8"));
            byte[] swappedDigits = new byte[tempData.length];
            // Swaps each adjacent pair, e.g. "12345678901f" becomes "21436587091f" read pairwise
            // as 21 43 65 87 09 f1.
            for (int i = 0; i < tempData.length; ++i) {
                if (i % 2 == 0) {
                    swappedDigits[i] = tempData[i + 1];
                    swappedDigits[i + 1] = tempData[i];
                }
            }
            // With the example above the packed bytes are 21 43 65 87 09 F1.
            byte[] smscSN = packSmscDigits(swappedDigits);
            byte[] data = {simType, 8, (byte) 0x91, 0x68, 0x10, 0x32, 0x54, 0x76, (byte) 0x98, (byte) 0xf8, (byte) 0xff, (byte) 0xff, (byte) 0xff};
            // The packed number replaces bytes 4 to 9 of the template; the SIM type, the fixed
            // bytes before it and the trailing 0xFF bytes stay.
            System.arraycopy(smscSN, 0, data, 4, 6);
            byte[] cmd = new byte[data.length + 2];
            System.arraycopy(cmd_write_smsc, 0, cmd, 0, 2);
            System.arraycopy(data, 0, cmd, 2, data.length);
            doInBackground(getCommandA(cmd));
            launchLatch(deviceClient instanceof OtgReadClient ? 10 : 5);
            readFlag = false;
        } catch (UnsupportedEncodingException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            readFlag = false;
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return writeSmscResult;
    }

    /**
     * Releases the waiting call at most once; with no latch pending it does nothing.
     */
    public void cancelLatch() {
        if (latch != null) {
            latch.countDown();
            latch = null;
        }
    }

    /**
     * Returns 0 when the reader and server are usable, otherwise an error code that public methods
     * pass back unchanged.
     */
    protected abstract int checkConAvailable();

    /**
     * Checks in order: socket connected, logged in, no operation running, returning the first
     * matching code or 0.
     */
    protected int checkReadClientStatus() {
        if (STATE != Connected)
            return CardCode.KT8000_ConnectServerError;

        if (TextUtils.isEmpty(sessionToken))
            return CardCode.KT8000_NeedLogin;

        if (readFlag)
            return CardCode.KT8000_READ_UNFINISHED; // 数据正在处理中
        return 0;
    }

    /**
     * Starts a read by asking the server for a device; its RESP_GETSAMVSERVER reply leads to
     * binding.
     */
    protected void clientGetTerminalID() {
        LogUtils.init(context);
        JSONObject obj = new JSONObject();
        try {
            obj.put("cmd", "SEND_GETSAMVSERVER");
            obj.put("transNum", 1212);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(obj);
    }

    /**
     * Adds type and samvID to the given object itself, so the caller's JSON is changed too.
     */
    protected void clientPreRead(JSONObject data) {
        try {
            JSONObject json = createMessage();
            data.put("type", "PREREAD");
            data.put("samvID", samvID);
            json.put("msg", data);
            sendJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds first, while the socket is still open, then closes it; the client then needs init
     * again.
     */
    public void disconnect() {
        if (samvID != 0) {
            unbindSamv(samvID);
        }
        if (androidClient != null) {
            androidClient.close();
            androidClient = null;
        }
    }

    /**
     * Sends one framed command to the physical reader; replies come back through the handle
     * methods or onPostExecute.
     */
    protected abstract void doInBackground(byte[] cmd);

    /**
     * Big-endian low 16 bits, e.g. 266 gives 0x01 0x0A; higher bits are dropped.
     */
    protected byte[] getBytes(int x) {
        return new byte[]{(byte) ((x >> 8) & 0xFF), (byte) (x & 0xFF)};
    }

    /**
     * Header, length (payload + 1 for the checksum), payload, then an XOR of every byte from the
     * length on, e.g. {8,1} gives AA AA AA 96 69 00 03 08 01 0A.
     */
    protected synchronized byte[] getCommandA(byte[] command) {
        ByteArrayBuffer buffer = new ByteArrayBuffer(10);
        buffer.append(frameTypeA, 0, frameTypeA.length);
        byte[] lenCmd = getBytes(command.length + 1);
        buffer.append(lenCmd, 0, lenCmd.length);
        buffer.append(command, 0, command.length);
        byte[] cmd = buffer.toByteArray();
        byte security = 0;
        for (int i = 5; i < cmd.length; i++) {
            security ^= cmd[i];
        }
        buffer = new ByteArrayBuffer(cmd.length + 1);
        buffer.append(cmd, 0, cmd.length);
        buffer.append(security);
        return buffer.toByteArray();
    }

    /**
     * Length counts the whole frame, data plus 7, e.g. no data gives a 7-byte frame; the XOR
     * covers everything after the two A5 bytes.
     */
    protected synchronized byte[] getCommandA5A5(byte funcByte, byte[] data) {
        int length = 0;
        if (data != null)
            length = data.length;
        ByteArrayBuffer buffer = new ByteArrayBuffer(10);
        buffer.append((byte) 0xA5);
        buffer.append((byte) 0xA5);
        buffer.append((byte) (number++));
        buffer.append(funcByte);
        byte[] lenCmd = getBytes(length + 7);
        buffer.append(lenCmd, 0, lenCmd.length);
        if (length > 0)
            buffer.append(data, 0, data.length);
        byte security = 0;
        for (int i = 2; i < buffer.length(); i++) {
            security ^= buffer.byteAt(i);
        }
        buffer.append(security);
        return buffer.toByteArray();
    }

    /**
     * Same layout and checksum as getCommandA, with the frameTypeB header.
     */
    protected synchronized byte[] getCommandB(byte[] command) {
        ByteArrayBuffer buffer = new ByteArrayBuffer(10);
        buffer.append(frameTypeB, 0, frameTypeB.length);
        byte[] lenCmd = getBytes(command.length + 1);
        buffer.append(lenCmd, 0, lenCmd.length);
        buffer.append(command, 0, command.length);
        byte[] cmd = buffer.toByteArray();
        byte security = 0;
        for (int i = 5; i < cmd.length; i++) {
            security ^= cmd[i];
        }
        buffer = new ByteArrayBuffer(cmd.length + 1);
        buffer.append(cmd, 0, cmd.length);
        buffer.append(security);
        return buffer.toByteArray();
    }

    public int getConnect() {
        return STATE;
    }

    protected DeviceInfo mDeviceInfo;
    protected byte[] deviceInfoData = null;

    /**
     * Device type codes: 1 Bluetooth, 2 NFC, 3 OTG, 5 anything else; retCode stays the timeout
     * code unless a reply gets parsed.
     */
    public DeviceInfo getDeviceInfo() {
        byte deviceType;
        if (deviceClient instanceof com.syrirex.sdk.bt.BtReadClient)
            deviceType = 0x01;
        else if (deviceClient instanceof NfcReadClient)
            deviceType = 0x02;
        else if (deviceClient instanceof OtgReadClient)
            deviceType = 0x03;
        else {
            deviceType = 5;
        }
        mDeviceInfo = new DeviceInfo(deviceType);
        int nStatus = checkConAvailable();
        if (nStatus != 0) {
            mDeviceInfo.retCode = nStatus;
            return mDeviceInfo; // 未连接或未登陆，请重新初始化或登陆
        }
        mDeviceInfo.retCode = CardCode.KT8000_Timeout;
        if (readFlag) {
            mDeviceInfo.retCode = CardCode.KT8000_READ_UNFINISHED;
            return mDeviceInfo; // 数据正在处理中
        }
        readFlag = true;
        deviceInfoData = null;
        doInBackground(getCommandA(cmd_read_dinfo));
        // Waits 10 s for OTG, 0.5 s for Bluetooth, 5 s otherwise, in milliseconds.
        int waitTime = 5000;
        if (deviceClient instanceof BtReadClient)
            waitTime = 500;
        launchLatch(deviceClient instanceof OtgReadClient ? 10000 : waitTime,
                TimeUnit.MILLISECONDS);

        if (deviceInfoData != null) {
            LogUtils.i("bt receive 0x11 " + ByteUtils.formatData(deviceInfoData));
            parseDeviceInfo(deviceInfoData);
        }
        readFlag = false;
        return mDeviceInfo;
    }

    public Handler getHanlder() {
        return handler;
    }

    public int getIndex() {
        return cmdIndex;
    }

    /**
     * Only frames with the frameTypeB header are handled, otherwise 0; the reply data goes to
     * handleDataWithCB without its last byte.
     */
    public synchronized int handleData(byte[] buffer, byte[] tmpGeneralData) {
        byte[] headData = new byte[5];
        System.arraycopy(buffer, 0, headData, 0, headData.length);
        if (!Arrays.equals(frameTypeB, headData))
            return 0;
        ByteArrayBuffer combined = new ByteArrayBuffer(buffer.length
                + tmpGeneralData.length);
        combined.append(buffer, 0, buffer.length);
        combined.append(tmpGeneralData, 0, tmpGeneralData.length);
        return handleDataWithCB(combined.toByteArray(), Arrays.copyOf(
                tmpGeneralData, tmpGeneralData.length - 1));
    }

    /**
     * Picks the waiting request by the reply's first two bytes; byte 2 is the status, 0x90 meaning
     * success, and the payload runs from byte 3 for len - 4 bytes, e.g. len 20 gives 16 bytes.
     */
    public void handleDataWithCA(byte[] response, int len) {
        byte[] header = Arrays.copyOf(response, 2);
        if (Arrays.equals(cmd_read_iccid, header)) {
            if (response[2] == (byte) 0x90) {
                try {
                    iccidValue = new String(response, 3, len - 4, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Failure gives the signed status in decimal, so 0x84 shows as "-124".
                iccidValue = "" + response[2];
            }

        } else if (Arrays.equals(cmd_read_imsi, header)) {
            if (response[2] == (byte) 0x90) {
                LogUtils.i("读IMSI成功");
                imsiData = new byte[len - 4];
                System.arraycopy(response, 3, imsiData, 0, imsiData.length);
            } else {
                imsiResult = response[2];
            }
        } else if (Arrays.equals(cmd_write_imsi, header)) {
            if (response[2] == (byte) 0x90) {
                writeImsiResult = 1;
            } else {
                writeImsiResult = response[2];
            }
        } else if (Arrays.equals(cmd_write_smsc, header)) {
            if (response[2] == (byte) 0x90) {
                writeSmscResult = 1;
            } else {
                writeSmscResult = response[2];
            }
        } else if (Arrays.equals(cmd_read_smsc, header)) {
            smscResponse = response;
        } else if (Arrays.equals(cmd_read_dinfo, header)) {
            if (response[2] == (byte) 0x90) {
                deviceInfoData = new byte[len - 4];
                System.arraycopy(response, 3, deviceInfoData, 0, deviceInfoData.length);
            } else {
                deviceInfoData = null;
            }
        } else if (Arrays.equals(cmd_read_with_fp, header)) {
            if (response[2] == (byte) 0x90) {
                retIDCard = new IDCardItem(response);
            } else {
                retIDCard = new IDCardItem(response[2]);
            }
        }
    }

    /**
     * Drives the read state machine for each reader reply and returns the relay index just
     * handled.
     */
    public int handleDataWithCB(byte[] command, byte[] data) {
        if (command == null) {
            flag = false;
            return -1;
        }
        // A null reply or one of two bytes starting with 0xFF ends the read with the find-card
        // error.
        if (data == null || (data.length == 2 && data[0] == (byte) 0xff)) {
            readResult(CardCode.KT8000_FindCardError, null);
            return nCmdArr.length + 7;
        }
        // During setup a reply only advances the stage; stage 2 also cancels its timeout.
        if (readStage == 1) {
            LogUtils.i(ByteUtils.formatData(command));
            startStageTwo();
            return cmdIndex - 1;
        } else if (readStage == 2) {
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                timeoutTask = null;
            }
            LogUtils.i(ByteUtils.formatData(command));
            startStageThree();
            return cmdIndex - 1;
        }
        // Each stage-3 reply is stored in base64 under its relay index.
        try {
            responseJson.put(String.valueOf(cmdIndex), Base64.encodeBytes(command));
            // At 4, 16, 30 and 44 the gathered replies go to the server as a pre-read batch and a
            // new batch starts; the batch from index 4 is also cached for retries.
            if (cmdIndex == 4 || cmdIndex == 16 || cmdIndex == 30
                    || cmdIndex == 44) {
                clientPreRead(responseJson);
                if (cmdIndex == 4) {
                    // 发送预读指令并缓存预读数据
                    sendMsg(preReadCmd);
                    preReadData = responseJson;
                }
                responseJson = new JSONObject();
            } else if (cmdIndex == 5 || cmdIndex == 6) {
                sendMsg(command);
            } else if (cmdIndex != 7 || Arrays.equals(cmd_correct, data)) {
                // An all-zero reply at 31, or an 0x53-byte reply at 32 starting with five zeros,
                // jumps to 44 so the increment below ends the relay.
                if (cmdIndex == 31 && Arrays.equals(command, new byte[]{0, 0, 0, 0})) {
                    cmdIndex = 7 + nCmdArr.length;
                } else if (cmdIndex == 32 && data.length == 0x53 && Arrays.equals(new byte[]{0, 0, 0, 0, 0}, Arrays.copyOf(data, 5))) {
                    cmdIndex = 7 + nCmdArr.length;
                }
            } else {
                // At index 7 any reply other than cmd_correct drops the batch and is forwarded
                // alone.
                responseJson = new JSONObject();
                sendMsg(command);
            }
            cmdIndex++;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (data != null)
            receivedLength += data.length;

        // Progress is reported only when the index is a multiple of 3, e.g. 1100 bytes gives
        // 1100*100/2200 = 50.
        if (cmdIndex % 3 == 0) {
            int percent = (receivedLength * 100) / 2200;
            updateProgress(percent);
        }

        // Reaching 7, passing 44, or a bad reply at 8 ends the current exchange; a pending retry
        // starts now.
        if (cmdIndex == 7 || cmdIndex > nCmdArr.length + 7
                || (cmdIndex == 8 && !Arrays.equals(cmd_correct, data))) {
            flag = false;
            if (retError) {
                startReadCard();
            }
        }
        return cmdIndex - 1;
    }

    /**
     * Returns 8 without connecting if the address is incomplete; otherwise blocks up to 10 s for
     * the login result.
     */
    protected int init(IDCardReadClient readClient, Context context, String IP, int port, String userName, String deviceKey, boolean ssl) {
        if (TextUtils.isEmpty(IP) || port == 0) {
            return 8;
        }
        handlerThread = new HandlerThread("read_card");
        handlerThread.start();
        handler = new ReadHandler(this, handlerThread.getLooper());

        deviceClient = readClient;
        this.context = context;
        this.userName = userName;
        this.deviceKey = deviceKey;
        setServerAddress(IP, port);
        // Connecting runs on its own thread while this one waits on the latch that RESP_LOGIN
        // releases.
        new Thread(new ConnectTask(this, IP, port, ssl)).start();
        // 7 is returned if no login reply arrives before the timeout.
        resultCode = 7;
        launchLatch(10);
        LogUtils.i("initRet = " + resultCode);
        return resultCode;
    }

    protected void launchLatch() {
        launchLatch(10);
    }

    protected void launchLatch(int timeout) {
        launchLatch(timeout, TimeUnit.SECONDS);
    }

    /**
     * Replaces any earlier latch, so only the latest blocked call can be released; interruption
     * just ends the wait.
     */
    protected void launchLatch(int timeout, TimeUnit timeUnit) {
        latch = new CountDownLatch(1);
        try {
            latch.await(timeout, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the result and unbinds only while connected; readFlag is cleared in every case.
     */
    protected void notifyResult(IDCardItem data) {
        readFlag = false;
        if (STATE == Connected) {
            sendReadResult(data, samvID);
            if (samvID != 0)
                unbindSamv(samvID);
            LogUtils.uploadFile(data);
        }
    }

    /**
     * Reader output goes to the server as KDIRDP data after updating the byte-count progress.
     */
    protected synchronized void onPostExecute(byte[] tmpGeneralData) {
        if (tmpGeneralData == null) {
            LogUtils.w("读写result为空");
            return;
        }
        updateReceiveProgress(tmpGeneralData);
        sendMsg(tmpGeneralData);//转发给服务器
    }

    /**
     * Expects underscore-separated fields: type, version (stored as both software and hardware),
     * then id.
     */
    protected void parseDeviceInfo(byte[] res) {
        if (res != null) {
            LogUtils.i("设备信息 " + new String(res));
            String[] data = new String(res).split("_");
            mDeviceInfo.deviceType = data[0];
            if (data.length > 1)
                mDeviceInfo.softVersion = mDeviceInfo.hardwareVersion
                        = data[1];
            mDeviceInfo.retCode = 0;
            // The id is left-padded with zeros to 16 characters, keeping the last 16, e.g. "abc"
            // gives 13 zeros then "abc".
            if (data.length > 2) {
                StringBuilder builder = new StringBuilder(
                        "0000000000000000");
                builder.append(data[2]);
                mDeviceInfo.id = ByteUtils.getBytes(builder.substring(builder
                        .length() - 16, builder.length()), "UTF-8");
            }
        }
    }

    private String iccidValue = null;

    /**
     * Returns "2" on timeout, "208" if busy, or the subclass error code as text.
     */
    public String readICCID() {
        int errCode = checkConAvailable();
        if (errCode != 0)
            return String.valueOf(errCode);
        iccidValue = "2";
        if (readFlag) {
            iccidValue = "208";
            return iccidValue; // 数据正在处理中
        }
        readFlag = true;
        doInBackground(getCommandA(cmd_read_iccid));
        launchLatch(deviceClient instanceof OtgReadClient ? 10 : 5);
        readFlag = false;
        return iccidValue;
    }

    /**
     * A non-zero flag ends the read with that code; otherwise the third byte of the data is the
     * read status.
     */
    public void readResult(int nFlag,
                           byte[] tmpGeneralData) {
        if (deviceClient instanceof NfcReadClient)
            ((NfcReadClient) deviceClient).removeCallbacks();
        if (nFlag != 0) {
            returnData(new IDCardItem(nFlag));
            return;
        }
        if (tmpGeneralData != null) {
            // A failed status is retried up to 3 times, 2 for Bluetooth; a retry waits for the
            // in-flight exchange if flag is set.
            if (tmpGeneralData[2] != (byte) 0x90) {
                int max = 3;
                if (deviceClient instanceof BtReadClient)
                    max = 2;
                if (retryCount < max) {
                    retryCount++;
                    if (!flag)
                        startReadCard();
                    else
                        retError = true;
                    return;
                } else {
                    returnData(new IDCardItem(tmpGeneralData[2])); // 读卡失败
                }
            } else {
                IDCardItem data = new IDCardItem(tmpGeneralData);
                if (progress != 100)
                    updateProgress(100);
                returnData(data);
            }
        }
    }

    /**
     * Returns "2" on timeout, "208" if busy, or the digits on success.
     */
    public String readSMSC() {
        int errCode = checkConAvailable();
        if (errCode != 0)
            return "" + errCode;
        String value = "2";
        if (readFlag) {
            value = "208";
            return value; // 数据正在处理中
        }
        readFlag = true;
        smscResponse = null;
        doInBackground(getCommandA(cmd_read_smsc));
        launchLatch(deviceClient instanceof OtgReadClient ? 10 : 5);
        readFlag = false;
        LogUtils.i("readSMSC readSMSCResult" + ByteUtils.formatData(smscResponse, 100));
        if (smscResponse != null) {
            if (smscResponse[2] == (byte) 0x90) {
                try {
                    byte[] dataTemp = new byte[6];
                    // The 6 packed bytes start at offset 6; e.g. 21 43 65 87 09 F1 become
                    // 1..9,0,1,15.
                    System.arraycopy(smscResponse, 6, dataTemp, 0, dataTemp.length);
                    byte[] digits = unpackNibbles(dataTemp);
                    StringBuilder smsc = new StringBuilder();
                    // The last value, the F filler, is dropped, leaving 11 digits such as
                    // "12345678901".
                    for (int i = 0; i < digits.length - 1; ++i) {
                        smsc.append(digits[i]);
                    }
                    return smsc.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                value = "" + smscResponse[2];
            }
        }
        return value;
    }

    /**
     * Stores the result and releases whoever is waiting on the latch.
     */
    protected void returnData(IDCardItem data) {
        LogUtils.i("return Data");
        retIDCard = data;
        cancelLatch();
    }

    /**
     * Base64 encodes raw reader bytes and sends them to the bound device over the socket.
     */
    protected synchronized void sendMsg(byte[] tmpGeneralData) {
        String strDataBase64 = Base64.encodeBytes(tmpGeneralData);
        sendSamvData(strDataBase64);
    }

    /**
     * True makes a first attempt start at stage 1 and skips the stage-2 timeout.
     */
    protected void setReadTypeFlag(boolean readType) {
        readTypeFlag = readType;
    }

    /**
     * Busy flag shared by reads and the blocking reader calls; each checks it first and returns
     * the unfinished code while it is set.
     */
    public boolean readFlag;
    private boolean readTypeFlag;
    protected int seed;

    public void setClientCallback(OnClientCallback userClientCallback) {
        clientCallback = userClientCallback;
    }

    /**
     * One shared instance for all clients.
     */
    static final HostnameVerifier hostnameVerifier = new ClientHostnameVerifier();
}
