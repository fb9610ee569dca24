/*
 * Drives an identity-card reader in two ways: as a relay between the reader and a remote server
 * over a WebSocket, and through blocking local commands such as IMSI, SMSC, ICCID, APDU, power and
 * device-info requests. Messages passed to onServerMessage move the relay through a fixed order:
 * login, fetch device tokens, bind, then startRead. startRead walks flowStage 1 (search), 2
 * (select) and 3 (card read), and handleDataWithCB advances through these stages as reader
 * responses arrive. Frames the server relays back arrive in onDataFrame, which forwards them to
 * the reader through sendFrame and the subclass's doInBackground. Local commands send a frame,
 * block in launchLatch on the single shared latch with a timeout, and read result fields that
 * handleDataWithCA fills from the reply. Subclasses supply the transport, the connection check and
 * the reader identity strings.
 */
package com.cyrelio.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.cyrelio.sdk.nfc.NfcReadClient;
import com.cyrelio.sdk.otg.OtgReadClient;
import com.cyrelio.sdk.serial.SerialReadClient;
import com.cyrelio.sdk.union.BtReadClient;
import com.cyrelio.sdk.utils.AESSecurity;
import com.cyrelio.sdk.utils.Base64;
import com.cyrelio.sdk.utils.ByteUtils;
import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.CommonUtil;
import com.cyrelio.sdk.utils.LogUtils;
import com.cyrelio.websockets.WebSocketClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class KaerReadClient {
    static final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    /**
     * Connection states compared against STATE; they are instance fields, so each client carries
     * its own copy.
     */
    public final int Disconnect = 0;
    public final int Connecting = 1;
    public final int Connected = 2;
    /**
     * Busy flag for one reader operation at a time. ReadIMSI, WriteIMSI, WriteSMSC, the power
     * commands, getDeviceInfo, readICCID and readSMSC return a busy code while it is set, set it
     * before sending, and clear it after their wait.
     */
    public boolean readFlag;
    /**
     * Outcome of the latest card read, written by returnData and by handleDataWithCA.
     * RESP_READRESULT adds server fields to it only when retCode is 1.
     */
    public IDCardItem retIDCard = null;
    /**
     * Only the length of this array (37) is read, as a bound on commandIndex: length + 7 is 44,
     * the last batch index and the end of the card-read loop.
     */
    public String[] nCmdArr = new String[]{"", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""};
    /**
     * Optional listener; every use is null-checked, so progress still advances when none is set.
     */
    public OnClientCallback clientCallback;
    /**
     * Key sendText passes to AESSecurity.encrypt when the connected port is 6891.
     */
    String aesKey = "1234567891234567";
    /**
     * Posted by startSelectCard and removed by handleDataWithCB once the select response arrives,
     * so it fires only if the reader stays silent.
     */
    Runnable timeoutTask;
    HandlerThread handlerThread;
    /**
     * A and B are header tags matched against the first five bytes of incoming frames; B is also
     * the prefix getCommandB writes.
     */
    protected final byte[] cmd_correct = new byte[]{};
    public final byte[] A = new byte[]{};
    public final byte[] B = new byte[]{};
    public final byte[] C = new byte[]{};
    public final byte[] D = new byte[]{};
    protected final byte[] DM = new byte[]{};
    public final byte[] head_unicom = new byte[]{0x55, 0x55, 0x55, 0x55, 0x55,
            0x55, 0x55, 0x55,};
    /**
     * Prefix getCommandA_pre writes in front of every local command frame.
     */
    public final byte[] A_pre = new byte[]{};
    protected final byte[] cmd_i2c_writecrypt = new byte[]{0x11, 0x00};
    protected final byte[] cmd_i2c_readcrypt = new byte[]{0x12, 0x00};
    protected Context context = null;
    /**
     * True while a server-relayed command is outstanding at the reader. onDataFrame sets it and
     * drops further B frames while it holds. startRead clears it, and so does handleDataWithCB on
     * a failed response or at loop end.
     */
    protected boolean flag;
    protected int STATE;
    protected String account;
    protected WebSocketClient androidClient;
    protected DeviceInfo mDeviceInfo;
    /**
     * Sequence id byte for getCommandA5A5, post-incremented and truncated to a byte; reset to a
     * random value from 0 to 22 on each successful bind.
     */
    protected int number;
    protected String password;
    /**
     * Last relayed payload; onDataFrame ignores an identical repeat. startRead clears it so the
     * first frame of a new attempt is never dropped.
     */
    private byte[] lastFrame;
    /**
     * Bytes seen in the current attempt, feeding the progress percentage in addReceivedProgress
     * and handleDataWithCB.
     */
    private int receivedLength;
    int port;
    /**
     * Hex of the first 16 bytes of the step-4 response; sent with the read result and copied into
     * retIDCard.
     */
    private String dn;
    /**
     * Zero on a fresh read, so startRead begins with search or select. Retries go straight to
     * startCardRead; readResult caps them at 2 for BtReadClient and 3 otherwise.
     */
    private int retryCount;
    /**
     * Binding id from the server's BINDSAMV reply; zero means unbound. It is sent in relay
     * messages, and disconnect and notifyResult use it to unbind.
     */
    private long samvId;
    private long startTime;
    private Handler handler;
    /**
     * sessionToken comes from RESP_LOGIN, and deviceToken and deviceMac from RESP_GETSAMVSERVER;
     * RESP_READRESULT clears the device pair.
     */
    private String sessionToken;
    private String deviceToken;
    private String deviceMac;
    private String host;
    /**
     * Read stage that handleDataWithCB dispatches on: 1 search, 2 select, 3 card read.
     */
    private int flowStage;
    /**
     * Step counter inside the card read; it picks which responses are batched, forwarded or
     * checked, and handleDataWithCB returns it minus one.
     */
    private int commandIndex;
    /**
     * Tells handleDataWithCA's fallback branch where to store a reply with an unrecognised
     * command: 1 search, 2 select, 3 full read. The offline callers reset it to 0 after their
     * wait.
     */
    private int commandFlag;
    /**
     * Response log saved after step 4. When a retry reaches startCardRead with it set, the read
     * resumes at step 5 by resending it instead of sending cmd_open. resetReadState clears it for
     * each new bind.
     */
    private JSONObject preReadJson;
    private byte[] selectResult;
    private byte[] searchResult;
    private byte[] dnData;
    /**
     * JSON map from commandIndex to the Base64 reader response, flushed to the server as a PREREAD
     * message at batch indices.
     */
    private JSONObject responseLog;
    /**
     * Concrete subclass instance whose type selects transport-specific framing, timeouts and retry
     * limits.
     */
    private KaerReadClient readClient;
    /**
     * One latch shared by all blocking calls. Each launchLatch replaces it, and cancelLatch counts
     * down only the newest, so an older waiter whose latch was replaced is released only by its
     * timeout.
     */
    private CountDownLatch latch;
    private byte[] preReadPayload = new byte[]{};
    private byte[] searchPayload = new byte[]{};
    private byte[] selectPayload = new byte[]{};
    protected byte[] cmd_open = new byte[]{};
    /**
     * Byte 1 of a relayed B frame must equal ackCodeA or ackCodeB for onDataFrame to send it to
     * the reader.
     */
    private byte ackCodeA = -120;
    private byte ackCodeC = -124;
    private byte ackCodeB = -126;
    protected final byte[] cmd_wakeup = new byte[]{};
    protected final int wakeup_time = 1000;
    /**
     * Two-byte command ids; handleDataWithCA matches the first two bytes of each reply against
     * them to pick the result field to fill.
     */
    protected byte[] cmd_read_iccid = new byte[]{0x08, 0x01};
    protected byte[] cmd_read_health_no = new byte[]{0x08, 0x20};
    protected byte[] cmd_read_imsi = new byte[]{0x08, 0x61};
    protected byte[] cmd_write_imsi = new byte[]{0x08, 0x62};
    protected byte[] cmd_write_smsc = new byte[]{0x08, 0x63};
    protected byte[] cmd_read_smsc = new byte[]{0x08, 0x64};
    protected byte[] cmd_read_dinfo = new byte[]{0x09, 0x01};
    protected byte[] cmd_read_sn = new byte[]{0x09, 0x02};
    protected byte[] cmd_close_ble = new byte[]{0x09, 0x05};
    protected byte[] cmd_device_sleep = new byte[]{0x09, 0x07};
    protected byte[] cmd_update = new byte[]{0x05, 0x01};
    protected byte[] cmd_read_samno = new byte[]{0x12, (byte) 0xFF};
    protected byte[] cmd_read_chipnumber = new byte[]{0x07, 0x06};
    protected byte[] cmd_read_s1 = new byte[]{0x07, 0x10};
    protected byte[] cmd_read_h1 = new byte[]{0x07, 0x11};
    protected byte[] cmd_read_c1 = new byte[]{0x07, 0x22};
    protected byte[] cmd_read_with_fp = new byte[]{0x30, 0x10};
    protected byte[] cmd_read_with_fp_test = new byte[]{0x30, 0x33};
    protected byte[] cmd_apdu = new byte[]{0x08, 0x10};
    protected byte[] cmd_power_on = new byte[]{(byte) 0x08,
            0x02};
    protected byte[] cmd_power_off = new byte[]{(byte) 0x08,
            0x03};
    protected byte[] cmd_fp_power = new byte[]{0x09, 0x0A};
    protected byte[] cmd_lost_pack = new byte[]{0x09, 0x12};
    protected byte[] cmd_read_dn_8002 = new byte[]{0x06, 0x05};
    protected byte[] cmd_read_dn = new byte[]{0x06, 0x01};
    protected int seed;
    /**
     * Set by readResult when a retry is due but a relayed command is still in flight. The retry
     * then runs at the end of the handleDataWithCB loop, or on a PREREAD message while flag is
     * false.
     */
    protected boolean retError;
    SimpleDateFormat dateFormat = new SimpleDateFormat("", Locale.CHINA);
    private final byte[] searchCommand = new byte[]{0x20, 0x01};
    private final byte[] selectCommand = new byte[]{0x20, 0x02};
    /**
     * True makes startRead begin with the search stage; false begins with select and, off NFC,
     * arms the select timeout.
     */
    private boolean readTypeFlag;
    int initResult;
    private String iccidResult = null;
    /**
     * (1 << 16) - 1 is 65535. Each command stores 2 before sending, so after a wait, 2 means no
     * reply arrived and any other value came from handleDataWithCA.
     */
    private int imsiResult = (1 << 16) - 1;
    private byte[] imsiData = null;
    private int writeImsiResult = ((1 << 16) - 1);
    private int writeSmscResult = ((1 << 16) - 1);
    private byte[] smscData;
    /**
     * 0 means the reader answered 0x90; any other value is the status byte it returned.
     */
    private int powerOnResult;
    private int powerOffResult;
    /**
     * One byte holding the status on failure, or the response payload on success; sendApduCommand
     * tells them apart by length.
     */
    private byte[] apduResponse;
    protected byte[] deviceInfoData = null;
    private String serialNumber = null;
    /**
     * Platform default trust managers, computed per instance and handed to each new
     * WebSocketClient.
     */
    private TrustManager[] trustManagers = defaultTrustManagers();
    /**
     * Last reported percentage; reportProgress only moves it forward and never past 100.
     */
    private int progress;

    private static TrustManager[] defaultTrustManagers() {
        try {
            // Initialising with a null KeyStore makes the factory use the system default trust
            // store; a failure surfaces as IllegalStateException while the object is being
            // constructed.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            return tmf.getTrustManagers();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds A5 A5, id, command, a two-byte big-endian length, the payload, and one XOR check
     * byte. The length 7 + dataLen counts the whole frame, so a command with no data is 7 bytes:
     * A5 A5 id cmd 00 07 crc.
     */
    protected synchronized byte[] getCommandA5A5(byte cmdId_comm_body,
                                                 byte[] data_comm_body) {
        int dataLen = 0;
        if (data_comm_body != null) {
            dataLen = data_comm_body.length;
        }
        ByteArrayBuffer ret = new ByteArrayBuffer(10);
        ret.append((byte) 0xA5); // header
        ret.append((byte) 0xA5); // header
        ret.append((byte) number++); // id
        ret.append(cmdId_comm_body); // cmdid
        byte[] len = getBytes(7 + dataLen);
        ret.append(len, 0, len.length);// len

        if (dataLen > 0) {
            ret.append(data_comm_body, 0, data_comm_body.length);// payload
        }

        byte crc = 0;
        // The check byte covers everything from the id onward and leaves out the two A5 header
        // bytes.
        for (int i = 2; i < ret.length(); i++) {
            crc ^= ret.byteAt(i);
        }
        ret.append(crc);
        return ret.toByteArray();
    }

    private void notifyPreExecute() {
        if (clientCallback != null) {
            clientCallback.preExcute(System.currentTimeMillis());
        }
    }

    /**
     * Sends each step from the old value up to pro so the listener sees every percentage. For
     * example, moving from 40 to 43 calls updateProgress with 41, 42 and 43. Values not above the
     * current one, or above 100, are ignored.
     */
    private synchronized void reportProgress(int pro) {
        if (progress < pro && pro <= 100) {
            int value = progress;
            for (int i = progress; i < pro; i++) {
                if (clientCallback != null) {
                    clientCallback.updateProgress(++value);
                }
            }
            progress = pro;
        }
    }

    /**
     * Asks the server to release the binding; the UNBINDSAMV reply in onServerMessage resets
     * samvId.
     */
    private void sendUnbindSamv(long taskId) {
        JSONObject envelope = null;
        try {
            envelope = newMessageEnvelope();
            JSONObject msg = new JSONObject();
            msg.put("type", "UNBINDSAMV");
            msg.put("", taskId);
            envelope.put("msg", msg);
            sendJson(envelope);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A retCode of 1 is reported as KT8000_OperationSuccess with the card fields; any other code
     * is sent alone. If building the JSON fails, whatever fields were added are still sent.
     */
    private void sendReadResult(IDCardItem item, long taskId) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("cmd", "SEND_READRESULT");
            msg.put("transNum", 1212);
            msg.put("deviceToken", deviceToken);
            msg.put("deviceMac", deviceMac);
            msg.put("", taskId);

            int retCode = item.retCode;
            if (retCode == 1) {
                retCode = CardCode.KT8000_OperationSuccess;
                msg.put("result", Integer.valueOf(retCode));
                msg.put("cardName", item.partyName);
                msg.put("cardNum", item.certNumber);
                msg.put("cardAddress", item.certAddress);
                msg.put("", item.gender);
                // Validity period is the start date, a dash, and the trimmed end date.
                msg.put("period", item.effDate + "-" + item.expDate.trim());
                msg.put("authority", item.certOrg);
                msg.put("birth", item.bornDay);
                msg.put("ethnicity", item.nation);
                if (!TextUtils.isEmpty(dn)) {
                    msg.put("", dn);
                }
            } else {
                msg.put("result", retCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(msg);
    }

    /**
     * Encryption depends only on the port and happens before the open check. When there is no
     * socket or it is closed, the text is dropped with a warning and nothing is queued.
     */
    private void sendText(String text) {
        if (androidClient != null) {
            if (port == 6891 && text != null) {
                text = AESSecurity.encrypt(text, aesKey);
            }
            LogUtils.i("send data ");
            if (!androidClient.isOpen()) {
                LogUtils.w("clientSendMsg androidClient.isOpen() false ");
                return;
            }
            androidClient.send(text);
        } else {
            LogUtils.w("androidClient==null");
        }
    }

    private void setHostAndPort(String hostName, int port) {
        this.host = hostName;
        this.port = port;
    }

    /**
     * The URI scheme depends on flag. Trust managers are set before connect so they apply to the
     * handshake, and socket events go to handler.
     */
    void connectSocket(String hostName, int port, boolean flag) {
        String prefix = flag ? "" : "";
        URI uri_prod = URI.create(prefix + "://" + hostName
                + ":" + port);
        androidClient = new WebSocketClient(uri_prod, handler, null);
        androidClient.setTrustManagers(trustManagers);
        androidClient.connect();
        LogUtils.i("clientSocket.connect()");
    }

    private void sendJson(JSONObject object) {
        sendText(object.toString());
    }

    /**
     * NFC and union BtReadClient transports take the frame as is; every other transport gets it
     * wrapped in the B header by getCommandB.
     */
    private void sendFrame(byte[] frame) {
        byte[] cmdB = frame;
        if (!(readClient instanceof NfcReadClient) && !(readClient instanceof BtReadClient)) {
            cmdB = getCommandB(frame);
        }
        doInBackground(cmdB);
    }

    private void sendPong() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("cmd", "PONG");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(msg);
    }

    private void setProgress(int pro) {
        reportProgress(pro);
    }

    /**
     * Bind request sent once device tokens exist; the server answers with a BINDSAMV message that
     * carries samvId.
     */
    private void sendBindSamv(String sessionToken) {
        try {
            JSONObject envelope = newMessageEnvelope();
            JSONObject msg = new JSONObject();
            msg.put("type", "BINDSAMV");
            msg.put("userName", account);
            envelope.put("msg", msg);
            sendJson(envelope);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the payload length from header bytes 5 and 6 as big-endian. For example, 0x01 0x02
     * gives 258 payload bytes starting at index 7.
     */
    private synchronized void onDataFrame(byte[] data) {
        byte[] temp_header = Arrays.copyOf(data, 7);
        byte[] temp_data = Arrays.copyOfRange(data, 7, 7 + (temp_header[5] & 0xFF)
                * 256 + (temp_header[6] & 0xFF));

        LogUtils.i(ByteUtils.formatData(temp_data));

        // lastFrame is updated before the flag check. A B frame dropped while a command is in
        // flight is therefore also ignored if it is resent unchanged.
        if (!Arrays.equals(lastFrame, temp_data)) {
            lastFrame = temp_data;
            byte[] header = Arrays.copyOfRange(data, 0, 5);

            // An A-tagged frame carries the final card record and goes straight to readResult with
            // code 0.
            boolean isAfrb = Arrays.equals(header, A);
            if (isAfrb) {
                readResult(0, temp_data);
                return;
            }

            boolean isB = Arrays.equals(header, B);

            if (isB) {
                // The B payload loses its last byte before being passed on or checked.
                byte[] frame = new byte[temp_data.length - 1];
                System.arraycopy(temp_data, 0, frame, 0, frame.length);
                try {
                    if (flag) {
                        return;
                    }

                    byte currentCode = frame[1];

                    // Sets flag before sending so any further B frame is ignored until this
                    // command's response is handled.
                    if (ackCodeA == currentCode || ackCodeB == currentCode) {
                        startTime = System.currentTimeMillis();
                        flag = true;
                        sendFrame(frame);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendGetSamvServer() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("cmd", "SEND_GETSAMVSERVER");
            msg.put("transNum", 1212);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(msg);
    }

    private void sendMessage(String data) {
        try {
            JSONObject envelope = newMessageEnvelope();
            JSONObject msg = new JSONObject();
            msg.put("type", "");
            msg.put("", samvId);
            msg.put("data", data);
            envelope.put("msg", msg);
            sendJson(envelope);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress is the byte count over 2115 with integer division. For example, 1000 bytes gives
     * 47; results past 100 are ignored by reportProgress.
     */
    private synchronized void addReceivedProgress(byte[] data) {
        if (data == null) {
            return;
        }
        receivedLength += data.length;
        setProgress(receivedLength * 100 / 2115);
    }

    /**
     * Shared outer wrapper for relay messages; callers add their own "msg" object before sending.
     */
    private JSONObject newMessageEnvelope() throws JSONException {
        JSONObject envelope = new JSONObject();
        envelope.put("cmd", "SEND_MESSAGE");
        envelope.put("", deviceToken);
        envelope.put("from", sessionToken);
        return envelope;
    }

    /**
     * Handles a message received from the server.
     */
    void onServerMessage(String message) throws IOException {
        // Handles the handshake in order: RESP_LOGIN, then RESP_GETSAMVSERVER, then the BINDSAMV
        // message, then reader data. A missing "cmd" throws JSONException, which is only logged.
        try {
            JSONObject json = new JSONObject(message);
            String cmd = json.getString("cmd");
            if ("PING".equals(cmd)) {
                sendPong();
                return;
            }
            if ("RESP_LOGIN".equals(cmd)) {
                sessionToken = CommonUtil.GetJsonStringValue(json, "sessionToken");
                // Defaults to 178 when absent. A non-zero code releases the waiter through
                // returnData, but the device-token request below is still sent.
                int resultCode = CommonUtil.GetJsonIntValue(json, "resultCode", 178);
                if (resultCode != 0) {
                    returnData(new IDCardItem(resultCode));
                }
                sendGetSamvServer();
                return;
            }
            if ("RESP_GETSAMVSERVER".equals(cmd)) {
                deviceToken = CommonUtil.GetJsonStringValue(json, "deviceToken");
                deviceMac = CommonUtil.GetJsonStringValue(json, "deviceMac");
                // An empty device token ends the flow with the server's resultCode, or 105 when
                // absent.
                if (!TextUtils.isEmpty(deviceToken)) {
                    seed = (int) (Math.random() * 100.0);
                    sendBindSamv(sessionToken);
                    return;
                }
                returnData(new IDCardItem(CommonUtil.GetJsonIntValue(json, "resultCode", 105)));
                return;
            }
            if ("RESP_READRESULT".equals(cmd)) {
                // Clearing the device pair means the next read has to fetch tokens again.
                deviceToken = null;
                deviceMac = null;
                String uuid = CommonUtil.GetJsonStringValue(json, "uuid");
                String nfcSignature = CommonUtil.GetJsonStringValue(json, "nfcSignature");
                String timeTag = CommonUtil.GetJsonStringValue(json, "timeTag");
                if (retIDCard != null && retIDCard.retCode == 1) {
                    retIDCard.dn = dn;
                    retIDCard.uuid = uuid;
                    retIDCard.nfcSignature = nfcSignature;
                    retIDCard.timeTag = timeTag;
                }
                LogUtils.i("resp_readresult");
                // Releases the five-second wait in notifyResult.
                cancelLatch();
                return;
            }
            if ("RESP_MESSAGE".equals(cmd)) {
                return;
            }
            if (!"SEND_MESSAGE".equals(cmd)) {
                return;
            }
            JSONObject msg = json.getJSONObject("msg");
            String type = CommonUtil.GetJsonStringValue(msg, "type");
            if ("BINDSAMV".equals(type)) {
                samvId = CommonUtil.GetJsonLongValue(msg, "", 0L);
                // A zero samvId means binding failed; the error code is read from the outer
                // message, not from msg.
                if (samvId != 0L) {
                    number = (int) (Math.random() * 23.0);
                    // Resetting before startRead zeroes retryCount, so the read begins with search
                    // or select.
                    resetReadState();
                    startRead();
                    return;
                }
                returnData(new IDCardItem(CommonUtil.GetJsonIntValue(json, "resultCode", 105)));
                return;
            }
            if ("UNBINDSAMV".equals(type)) {
                LogUtils.i("resp_unbind");
                samvId = 0L;
                return;
            }
            if ("".equals(type)) {
                String data = CommonUtil.GetJsonStringValue(msg, "data");
                if (!TextUtils.isEmpty(data)) {
                    // Server-relayed reader frames arrive Base64-encoded and go to onDataFrame.
                    onDataFrame(Base64.decode(data));
                }
                return;
            }
            // Starts a deferred retry only when no relayed command is in flight and readResult
            // flagged one.
            if ("PREREAD".equals(type) && !flag && retError) {
                startRead();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes two ASCII characters per input byte, low nibble first, each as '0' plus the nibble.
     * 0xFF becomes the letters FF. The output is always 18 bytes, so input beyond 9 bytes
     * overflows the array. For example, 0x21 becomes '1' then '2'.
     */
    private byte[] toHexAscii(byte[] art) {
        byte[] asc = new byte[18];
        for (int i = 0; i < art.length; i++) {
            if (art[i] == (byte) 0xFF) {
                asc[i * 2] = 0x46;
                asc[i * 2 + 1] = 0x46;
            } else {
                // Adding 256 and taking the remainder turns the signed byte into 0 to 255 before
                // splitting it into nibbles.
                asc[i * 2 + 1] = (byte) (((art[i] + 256) % 256 / 16) + 0x30);
                asc[i * 2] = (byte) (((art[i] + 256) % 256 % 16) + 0x30);
            }
        }
        return asc;
    }

    /**
     * Per-bind reset: notifies the listener, zeroes progress and retries, marks the client busy,
     * and forgets the saved step-4 log and dn.
     */
    private void resetReadState() {
        notifyPreExecute();
        progress = 0;
        readFlag = true;
        retryCount = 0;
        preReadJson = null;
        dn = null;
    }

    /**
     * Turns ASCII digits into their values, so '7' becomes 7; other characters give values outside
     * 0 to 9.
     */
    private byte[] asciiDigitsToBytes(byte[] reverseRawImsi) {
        byte[] rawImsi = new byte[reverseRawImsi.length];
        for (int i = 0; i < reverseRawImsi.length; i++) {
            rawImsi[i] = (byte) (reverseRawImsi[i] - 0x30);
        }
        return rawImsi;
    }

    private void clearLastFrame() {
        lastFrame = null;
    }

    /**
     * Builds 18 nibbles, 8, 0 and 9 followed by the 15 digits, and packs each pair with the
     * odd-indexed nibble high. For example, a first digit 4 gives second byte 4 * 16 + 9 = 0x49.
     * Fewer than 15 digits makes arraycopy throw.
     */
    private byte[] encodeImsi(byte[] randomImsi) {
        byte[] tmpImsi = asciiDigitsToBytes(randomImsi);
        byte[] bytes9to8 = new byte[18];

        bytes9to8[0] = 0x08;
        bytes9to8[1] = 0x00;

        // 长度，imsi号码长度，二字节
        bytes9to8[2] = 0x09;

        System.arraycopy(tmpImsi, 0, bytes9to8, 3, 15);

        byte[] bytes8to9 = new byte[9];
        for (int i = 0; i < bytes8to9.length; i++) {
            bytes8to9[i] = (byte) (bytes9to8[i * 2 + 1] * 16 + bytes9to8[i * 2]);
        }
        return bytes8to9;
    }

    /**
     * Per-attempt reset. Only the first attempt runs search or select; a retry goes straight to
     * reading the card.
     */
    private void startRead() {
        LogUtils.i("begin read card");
        retError = false;
        flag = false;
        clearLastFrame();
        receivedLength = 0;
        if (retryCount == 0) {
            if (readTypeFlag) {
                startSearchCard();
            } else {
                startSelectCard();
            }
        } else {
            startCardRead();
        }
    }

    /**
     * Packs 12 ASCII digits into 6 BCD bytes, high nibble first. The last byte uses only digit 11,
     * under a high nibble of F: "13" becomes 0x13, and a final '5' becomes 0xF5.
     */
    private static byte[] digitsToBcd(byte[] esc) {
        byte[] bcd = new byte[6];
        // 每两个字节代表一个字节
        for (int i = 0; i < bcd.length; i++) {
            if (i != 5) {
                bcd[i] = (byte) (((esc[i * 2] - 48) * 16) + esc[i * 2 + 1] - 48);
            } else {
                bcd[i] = (byte) (esc[i * 2 + 1] + 240 - 48);
            }
        }
        return bcd;
    }

    /**
     * Returns a new object of constant values on every call; nothing depends on instance state.
     */
    public static VersionInfo getVersionInfo() {
        VersionInfo info = new VersionInfo();
        info.setVersionName("5.7.7");
        info.setVersionCode(44);
        info.setVersionDetail("");
        return info;
    }

    private void startSearchCard() {
        flowStage = 1;
        commandIndex = 1;
        sendFrame(searchPayload);
    }

    private static byte[] unpackNibbles(byte[] data) {
        byte[] unpack = new byte[12];
        for (int i = 0; i < data.length; i++) {
            unpack[2 * i] = (byte) (data[i] & 15);
            unpack[2 * i + 1] = (byte) ((data[i] & 240) >> 4);
        }
        return unpack;
    }

    /**
     * The timeout is armed only off NFC and only when select is the first stage, not when it
     * follows a search. It waits 2500 ms for OTG and serial and 1500 ms otherwise.
     */
    private void startSelectCard() {
        flowStage = 2;
        commandIndex = 2;
        if (!(readClient instanceof NfcReadClient) && !readTypeFlag) {
            timeoutTask = new TimeoutTask(this);
            long delay;
            if (readClient instanceof OtgReadClient) {
                delay = 2500;
            } else {
                delay = readClient instanceof SerialReadClient ? 2500 : 1500;
            }
            handler.postDelayed(timeoutTask, delay);
        }
        sendFrame(selectPayload);
    }

    /**
     * Without a saved step-4 log the read starts at step 3 with cmd_open. With one, it resends
     * that log and jumps to step 5.
     */
    private void startCardRead() {
        flowStage = 3;
        responseLog = new JSONObject();
        startTime = System.currentTimeMillis();
        if (preReadJson == null) {
            commandIndex = 3;
            sendFrame(cmd_open);
        } else {
            commandIndex = 5;
            clientPreRead(preReadJson);
            sendMsg(preReadPayload);
        }
    }

    /**
     * Sends 08 61 plus type and waits up to 10 s on OTG, 5 s otherwise. Returns 1 on success or
     * when no IMSI is stored. Otherwise it returns imsiResult: 2 on no reply, or the reader's
     * status byte.
     */
    public int ReadIMSI(byte type, byte[] havenImsi2, byte[] imsi, byte[] supply, byte[] imsi2, byte[] supply2) {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        imsiResult = 2;
        imsiData = null;

        if (readFlag == true) {
            imsiResult = CardCode.KT8000_READ_UNFINISHED;
            return imsiResult;
        }
        readFlag = true;
        byte[] data = new byte[3];
        System.arraycopy(cmd_read_imsi, 0, data, 0, cmd_read_imsi.length);
        data[2] = type;

        doInBackground(getCommandA(data));

        int max = readClient instanceof OtgReadClient ? 10 : 5;
        launchLatch(max);
        readFlag = false;
        if (imsiData != null) {
            int i;
            // Scans for any byte other than 0xFF. Only when every byte is 0xFF does it report no
            // second IMSI and return 1 early.
            for (i = 0; i < imsiData.length; i++) {
                if (imsiData[i] != (byte) 255) {
                    havenImsi2[0] = 1;
                    break;
                } else if (i == imsiData.length - 1) {
                    havenImsi2[0] = 0;
                    ret = 1;
                    return 1;
                }
            }
            i = 9;
            byte[] temp = new byte[i];
            System.arraycopy(imsiData, 0, temp, 0, i);
            // The first three characters are the 8, 0 and 9 prefix nibbles encodeImsi writes, so
            // digits are copied from offset 3. imsi must hold at most 15 bytes.
            byte[] imsiAsc = toHexAscii(temp);

            supply[0] = 15;
            for (i = 0; i < imsi.length; i++) {
                System.arraycopy(imsiAsc, i + 3, imsi, i, 1);
            }
            // Type 3 also decodes bytes 9 to 17 as a second IMSI and then pauses 500 ms before
            // returning.
            if (type == 0x03) {
                System.arraycopy(imsiData, 9, temp, 0, 9);
                imsiAsc = toHexAscii(temp);
                supply2[0] = 15;
                for (i = 0; i < imsi2.length; i++) {
                    System.arraycopy(imsiAsc, i + 3, imsi2, i, 1);
                }
            }

            if (type == 0x03) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ret = 1;
        } else {
            ret = imsiResult;
        }
        return ret;
    }

    /**
     * Encodes one or two 15-digit IMSIs into 9 bytes each and sends them after 08 62. Returns 1 on
     * 0x90, the status byte on another reply, or 2 on no reply. The 500 ms pause happens after
     * every attempt.
     */
    public int WriteIMSI(byte[] imsi, byte[] imsi2) {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        writeImsiResult = 2;
        if (readFlag == true) {
            writeImsiResult = CardCode.KT8000_READ_UNFINISHED;
            return writeImsiResult;
        }
        readFlag = true;

        byte[] imsi1_8to9 = encodeImsi(imsi);
        byte[] data;
        if (imsi2 != null) {
            byte[] imsi2_8to9 = encodeImsi(imsi2);

            data = new byte[imsi1_8to9.length + imsi2_8to9.length];
            System.arraycopy(imsi1_8to9, 0, data, 0, imsi1_8to9.length);
            System.arraycopy(imsi2_8to9, 0, data, imsi1_8to9.length,
                    imsi2_8to9.length);
        } else {
            data = new byte[imsi1_8to9.length];
            System.arraycopy(imsi1_8to9, 0, data, 0, imsi1_8to9.length);
        }

        int len = 2 + data.length;
        byte[] imsi_data = new byte[len];
        System.arraycopy(cmd_write_imsi, 0, imsi_data, 0, 2);
        System.arraycopy(data, 0, imsi_data, 2, data.length);

        doInBackground(getCommandA(imsi_data));

        int max = readClient instanceof OtgReadClient ? 10 : 5;
        launchLatch(max);
        readFlag = false;
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return writeImsiResult;
    }

    /**
     * Pairs of characters are swapped before BCD packing. "12" becomes "21", which digitsToBcd
     * packs as 0x21, so digits end up stored low nibble first. The string needs an even length of
     * at least 12 characters.
     */
    public int WriteSMSC(String smscStr, byte scheme) {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        writeSmscResult = 2;
        if (readFlag == true) {
            writeSmscResult = CardCode.KT8000_READ_UNFINISHED;
            return writeSmscResult;
        }
        readFlag = true;
        smscStr = smscStr + "";

        int max;
        try {
            byte[] sc = smscStr.getBytes("UTF-8");
            byte[] sc_reverse = new byte[sc.length];
            // 每两个字节进行反转
            for (int i = 0; i < sc.length; i += 2) {
                sc_reverse[i] = sc[i + 1];
                sc_reverse[i + 1] = sc[i];
            }
            // 转化为bcd码
            byte[] sc_bcd = digitsToBcd(sc_reverse);

            byte[] sc_with_head = new byte[] {};
            System.arraycopy(sc_bcd, 0, sc_with_head, 4, 6);

            int len = 2 + sc_with_head.length;
            byte[] sc_data = new byte[len];
            System.arraycopy(cmd_write_smsc, 0, sc_data, 0, 2);
            System.arraycopy(sc_with_head, 0, sc_data, 2, sc_with_head.length);
            doInBackground(getCommandA(sc_data));
            max = readClient instanceof OtgReadClient ? 10 : 5;
            launchLatch(max);
            readFlag = false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return writeSmscResult;
    }

    /**
     * Releases whichever blocking call created the newest latch; before the first launchLatch it
     * does nothing.
     */
    public void cancelLatch() {
        LogUtils.i("cancelLatch " + (latch == null));
        try {
            if (latch != null) {
                latch.countDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 once the wait ends whatever the reader answered; powerOffResult is filled by
     * handleDataWithCA but not read here.
     */
    public int cardPowerOff() {
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }

        if (readFlag) {
            return CardCode.KT8000_READ_UNFINISHED;
        }
        readFlag = true;
        powerOffResult = 2;
        byte[] frame = getCommandA(cmd_power_off);
        LogUtils.i(ByteUtils.formatData(frame, 100));
        doInBackground(frame);

        int max = readClient instanceof OtgReadClient ? 10 : 5;
        launchLatch(max);
        readFlag = false;
        return 0;
    }

    /**
     * After the power-on wait it clears the busy flag and returns the result of a follow-up APDU,
     * not powerOnResult.
     */
    public int cardPowerOn() {
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }

        if (readFlag) {
            return CardCode.KT8000_READ_UNFINISHED;
        }
        readFlag = true;
        powerOnResult = 2;
        byte[] frame = getCommandA(cmd_power_on);
        LogUtils.i(ByteUtils.formatData(frame, 100));
        doInBackground(frame);

        int max = readClient instanceof OtgReadClient ? 10 : 5;
        launchLatch(max);
        readFlag = false;

        byte[] aid = new byte[]{};
        byte[] apduResponse = new byte[64];
        short[] apduResposeLen = new short[1];
        int result = sendApduCommand(aid, apduResponse, apduResposeLen);
        LogUtils.i("" + result);
        return result;
    }

    /**
     * Blocking commands return a non-zero result from this unchanged, before sending anything.
     */
    protected abstract int checkConAvailable();

    /**
     * Checks the server connection state and the busy flag, in that order.
     */
    protected int checkReadClientStatus() {
        if (STATE != Connected) {
            return CardCode.KT8000_ConnectServerError;
        }
        if (readFlag) {
            return CardCode.KT8000_READ_UNFINISHED;
        }
        return 0;
    }

    /**
     * Reader identity comes from the subclass getters; a JSONException still sends the fields
     * added so far.
     */
    protected void clientLogin(String account, String password) {
        JSONObject login = new JSONObject();
        try {
            login.put("cmd", "SEND_LOGIN");
            login.put("transNum", 4626);
            login.put("role", "client");
            login.put("name", account);
            login.put("", password);

            login.put("readerType", getReaderType());
            login.put("readerMac", getReaderMac());
            login.put("readerVersion", getReaderVersion());
            login.put("softwareVersion", getSoftVersion());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendJson(login);
    }

    /**
     * Adds type and samvId to the passed object itself, so responseLog and a saved preReadJson
     * keep those keys when resent.
     */
    protected void clientPreRead(JSONObject json) {
        try {
            JSONObject envelope = newMessageEnvelope();
            json.put("type", "PREREAD");
            json.put("", samvId);
            envelope.put("msg", json);
            sendJson(envelope);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinding comes before close because sendText drops messages once the socket is gone. samvId
     * is left for the UNBINDSAMV reply to reset.
     */
    public void disconnect() {
        if (samvId != 0) {
            sendUnbindSamv(samvId);
        }
        if (androidClient != null) {
            androidClient.close();
            androidClient = null;
        }
    }

    protected abstract void doInBackground(byte[] value);

    public void enableLog(boolean flag) {
        LogUtils.setDebug(flag);
    }

    /**
     * Two-byte big-endian length: 300 becomes 01 2C. Bits above 16 are lost.
     */
    protected byte[] getBytes(int length) {
        byte[] b = new byte[2];
        b[1] = (byte) (length & 0xff);
        b[0] = (byte) (length >> 8 & 0xff);
        return b;
    }

    /**
     * Runs three APDUs in order and stops at the first non-zero result. It then copies 10 bytes
     * from the field apduResponse, the last reply, not from the local buffer of the same name, and
     * reports a length of 10.
     */
    protected int getCardSN(byte[] cardSN, short[] snlen) {
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }

        if (cardSN == null || snlen == null) {
            return -1;
        }
        byte[] apdu_choose_main_xxt = new byte[]{};
        byte[] apdu_read_card_info = new byte[]{};
        byte[] apdu_read_card_balance = new byte[]{};
        byte[] apduResponse = new byte[100];
        short[] apduResposeLen = new short[1];

        ret = sendApduCommand(apdu_choose_main_xxt, apduResponse, apduResposeLen);
        if (ret == 0) {
            ret = sendApduCommand(apdu_read_card_info, apduResponse, apduResposeLen);
        }
        if (ret == 0) {
            ret = sendApduCommand(apdu_read_card_balance, apduResponse, apduResposeLen);
        }
        if (ret == 0) {
            System.arraycopy(this.apduResponse, 0, cardSN, 0, 10);
            System.arraycopy(new short[]{10}, 0, snlen, 0, 1);
        }
        return ret;

    }

    /**
     * Every local command frame uses command byte 0x69.
     */
    protected synchronized byte[] getCommandA(byte[] data) {
        return getCommandA_pre(data, (byte) 0x69);
    }

    /**
     * Writes the A_pre prefix, the command byte, a length of data plus one, the data, then the XOR
     * of every byte from index 5 onward. For the data 08 01 the length field is 00 03.
     */
    protected synchronized byte[] getCommandA_pre(byte[] data, byte cmd) {
        ByteArrayBuffer ret = new ByteArrayBuffer(10);
        ret.append(A_pre, 0, A_pre.length);
        ret.append(cmd);
        byte[] len = getBytes(data.length + 1);
        ret.append(len, 0, len.length);
        ret.append(data, 0, data.length);

        byte[] cmdA = ret.toByteArray();
        byte crc_b = 0;
        for (int i = 5; i < cmdA.length; i++) {
            crc_b ^= cmdA[i];
        }

        ByteArrayBuffer rets = new ByteArrayBuffer(cmdA.length + 1);
        rets.append(cmdA, 0, cmdA.length);
        rets.append(crc_b);
        return rets.toByteArray();
    }

    /**
     * Same layout as getCommandA_pre without the command byte: the B prefix, the length of data
     * plus one, the data, then the XOR from index 5.
     */
    protected synchronized byte[] getCommandB(byte[] data) {
        ByteArrayBuffer ret = new ByteArrayBuffer(10);
        ret.append(B, 0, B.length);
        byte[] len = getBytes(data.length + 1);
        ret.append(len, 0, len.length);
        ret.append(data, 0, data.length);

        byte[] cmdB = ret.toByteArray();
        byte crc_b = 0;
        for (int i = 5; i < cmdB.length; i++) {
            crc_b ^= cmdB[i];
        }

        ByteArrayBuffer rets = new ByteArrayBuffer(cmdB.length + 1);
        rets.append(cmdB, 0, cmdB.length);
        rets.append(crc_b);
        return rets.toByteArray();
    }

    public int getConnect() {
        return STATE;
    }

    /**
     * Type codes: 1 for the bt-package BtReadClient (a different class from the imported one), 2
     * NFC, 3 OTG, 4 serial, 5 anything else. retCode stays KT8000_Timeout unless parseDeviceInfo
     * succeeds.
     */
    public DeviceInfo getDeviceInfo() {
        byte type;
        if (readClient instanceof com.cyrelio.sdk.bt.BtReadClient) {
            type = 1;
        } else if (readClient instanceof NfcReadClient) {
            type = 2;
        } else if (readClient instanceof OtgReadClient) {
            type = 3;
        } else if (readClient instanceof SerialReadClient) {
            type = 4;
        } else {
            type = 5;
        }
        mDeviceInfo = new DeviceInfo(type);

        int ret = checkConAvailable();
        if (ret != 0) {
            mDeviceInfo.retCode = ret;
            return mDeviceInfo;
        } else {
            mDeviceInfo.retCode = CardCode.KT8000_Timeout;
        }

        if (readFlag) {
            mDeviceInfo.retCode = CardCode.KT8000_READ_UNFINISHED;
            return mDeviceInfo;
        }
        readFlag = true;

        deviceInfoData = null;

        doInBackground(getCommandA(cmd_read_dinfo));

        // This wait is in milliseconds, 2000 or 5000 for OTG, unlike the second-based waits
        // elsewhere.
        int max = 2000;
        if (readClient instanceof OtgReadClient) {
            max = 5000;
        }
        launchLatch(max, TimeUnit.MILLISECONDS);

        if (deviceInfoData != null) {
            LogUtils.i("bt receive 0x11 " + ByteUtils.formatData(deviceInfoData));
            parseDeviceInfo(deviceInfoData);
        }
        readFlag = false;

        return mDeviceInfo;
    }

    /**
     * Does not check or set readFlag. Returns the connection error as one byte, the reader's
     * status byte, the payload, or {2} when no reply came.
     */
    public byte[] getDnCode() {
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return new byte[]{(byte) ret};
        }
        dnData = null;
        doInBackground(getCommandA(cmd_read_dn));
        int max = (readClient instanceof OtgReadClient) ? 5 : 2;
        launchLatch(max);

        if (dnData != null) {
            return dnData;
        } else {
            return new byte[]{(byte) 2};
        }
    }

    public Handler getHanlder() {
        return handler;
    }

    /**
     * Same three-APDU sequence and 10-byte copy from the last reply as getCardSN.
     */
    protected int getICCIDData(byte[] iccid, short[] iccidLen) {
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        if (iccid == null || iccidLen == null) {
            return -1;
        }
        byte[] apdu_choose_main_xxt = new byte[]{};
        byte[] apdu_read_card_info = new byte[]{};
        byte[] apdu_read_card_balance = new byte[]{};
        byte[] apduResponse = new byte[100];
        short[] apduResposeLen = new short[1];

        ret = sendApduCommand(apdu_choose_main_xxt, apduResponse, apduResposeLen);
        if (ret == 0) {
            ret = sendApduCommand(apdu_read_card_info, apduResponse, apduResposeLen);
        }
        if (ret == 0) {
            ret = sendApduCommand(apdu_read_card_balance, apduResponse, apduResposeLen);
        }
        if (ret == 0) {
            System.arraycopy(this.apduResponse, 0, iccid, 0, 10);
            System.arraycopy(new short[]{10}, 0, iccidLen, 0, 1);
        }
        return ret;
    }

    protected int getIndex() {
        return commandIndex;
    }

    protected abstract String getReaderMac();

    protected abstract int getReaderType();

    protected abstract String getReaderVersion();

    protected abstract String getSoftVersion();

    /**
     * Only B-tagged data is processed; anything else returns 0. recvData is the header plus data,
     * and frame is the data without its last byte.
     */
    public synchronized int handleData(byte[] header, byte[] data) {

        byte[] bHeader = new byte[5];
        System.arraycopy(header, 0, bHeader, 0, bHeader.length);

        LogUtils.i("" + ByteUtils.formatData(data));

        if (Arrays.equals(B, bHeader)) {
            ByteArrayBuffer ret = new ByteArrayBuffer(header.length + data.length);
            ret.append(header, 0, header.length);
            ret.append(data, 0, data.length);
            byte[] frame = Arrays.copyOf(data, data.length - 1);
            return handleDataWithCB(ret.toByteArray(), frame);
        } else {
            return 0;
        }
    }

    /**
     * Status 0x90 at byte 2 means success. The payload starts at index 3 and is length - 4 bytes
     * long, so for the ICCID a length of 24 yields 20 characters. Returns true when the reply was
     * consumed. Only result fields are stored here; the latch is not released by this method.
     */
    public boolean handleDataWithCA(byte[] frame, int length) {
        byte[] cmd = Arrays.copyOf(frame, 2);
        if (Arrays.equals(cmd_read_iccid, cmd)) {
            if (frame[2] != (byte) 0x90) {
                // The status is a signed byte, so codes from 0x80 upward turn into negative
                // decimal strings.
                iccidResult = frame[2] + "";
            } else {
                try {
                    iccidResult = new String(frame, 3, length - 4, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else if (Arrays.equals(cmd_read_imsi, cmd)) {
            if (frame[2] != (byte) 0x90) {
                imsiResult = frame[2];
            } else {
                imsiData = new byte[length - 4];
                System.arraycopy(frame, 3, imsiData, 0, imsiData.length);
            }
            return true;
        } else if (Arrays.equals(cmd_write_imsi, cmd)) {
            if (frame[2] == (byte) 0x90) {
                writeImsiResult = 1;
            } else {
                writeImsiResult = frame[2];
            }
            return true;
        } else if (Arrays.equals(cmd_write_smsc, cmd)) {
            if (frame[2] == (byte) 0x90) {
                writeSmscResult = 1;
            } else {
                writeSmscResult = frame[2];
            }
            return true;
        } else if (Arrays.equals(cmd_read_smsc, cmd)) {
            // The whole frame is kept, and readSMSC checks its status and unpacks it.
            smscData = frame;
            return true;
        } else if (Arrays.equals(cmd_read_dinfo, cmd)) {
            if (frame[2] == (byte) 0x90) {
                deviceInfoData = new byte[length - 4];
                System.arraycopy(frame, 3, deviceInfoData, 0,
                        deviceInfoData.length);
            } else {
                deviceInfoData = null;
            }
            return true;
        } else if (Arrays.equals(cmd_read_sn, cmd)) {
            if (frame[2] != (byte) 0x90) {
                serialNumber = frame[2] + "";
            } else {
                try {
                    serialNumber = new String(frame, 3, length - 4, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return true;
        } else if (Arrays.equals(cmd_apdu, cmd)) {
            LogUtils.i("" + ByteUtils.formatData(frame, 100));
            if (frame[2] != (byte) 0x90) {
                this.apduResponse = new byte[1];
                this.apduResponse[0] = frame[2];
            } else {
                this.apduResponse = new byte[length - 4];
                System.arraycopy(frame, 3, this.apduResponse, 0,
                        this.apduResponse.length);
            }
            return true;
        } else if (Arrays.equals(cmd_power_on, cmd)) {
            LogUtils.i("cmd_power_on " + ByteUtils.formatData(frame, 100));
            if (frame[2] == (byte) 0x90) {
                powerOnResult = 0;
            } else {
                powerOnResult = frame[2];
            }
            return true;
        } else if (Arrays.equals(cmd_power_off, cmd)) {
            LogUtils.i("cmd_power_off " + ByteUtils.formatData(frame, 100));
            if (frame[2] == (byte) 0x90) {
                powerOffResult = 0;
            } else {
                powerOffResult = frame[2];
            }
            return true;
        } else if (Arrays.equals(cmd_read_with_fp, cmd)) {

            if (frame[2] == (byte) 0x90) {
                // On success the record is the whole frame without its last byte.
                retIDCard = new IDCardItem(Arrays.copyOf(frame,
                        frame.length - 1));
            } else {
                retIDCard = new IDCardItem(frame[2]);
            }
            return true;
        } else if (Arrays.equals(cmd_read_with_fp_test, cmd)) {
            if (frame[2] == (byte) 0x90) {
                retIDCard = new IDCardItem(1);
            } else {
                retIDCard = new IDCardItem(frame[2]);
            }
            return true;
        } else if (Arrays.equals(cmd_read_dn, cmd)
                || Arrays.equals(cmd_read_dn_8002, cmd)) {
            if (frame[2] == (byte) 0x90) {
                // DN payload starts at index 4 and drops the last byte; a failure is stored as the
                // single status byte, which callers tell apart by length.
                dnData = Arrays.copyOfRange(frame, 4, frame.length - 1);
            } else {
                dnData = new byte[]{frame[2]};
            }
            return true;
        } else {
            // Fallback for replies matching no known command, routed by commandFlag from the
            // offline search, select and read calls. commandFlag is cleared only in these three
            // branches.
            if (commandFlag == 1) {
                LogUtils.i(" commandFlag 1 " + length);
                searchResult = Arrays.copyOf(frame, 3);

            } else if (commandFlag == 2) {
                LogUtils.i(" commandFlag 2 " + length);
                selectResult = Arrays.copyOf(frame, 3);
            } else if (commandFlag == 3) {
                LogUtils.i(" commandFlag 3 " + length);
                // A reply over 1000 bytes is taken as a full card record; a shorter one holds only
                // a status.
                if (length > 1000) {
                    retIDCard = new IDCardItem(frame);
                } else {
                    retIDCard = new IDCardItem(frame[2]);
                }

            } else if (cmd[0] == 0 && cmd[1] == 0 && frame[2] == 0x21) {
                LogUtils.i("");
                return true;
            } else {
                return false;
            }
            commandFlag = 0;
            return true;
        }
    }

    /**
     * A null recvData means the reader failed or timed out. The flag is cleared, and on serial
     * transport before the card-read stage a timeout is reported.
     */
    public int handleDataWithCB(byte[] recvData, byte[] frame) {
        if (recvData == null) {
            flag = false;

            boolean retError = this.retError;
            if (flowStage < 3 && readClient instanceof SerialReadClient) {
                readResult(CardCode.KT8000_Timeout, null);
            }
            return -1;
        }
        // A two-byte frame starting with 0xFF is a find-card failure. It returns length + 7 (44)
        // so the caller sees the loop as over.
        if (frame != null && (frame.length != 2 || frame[0] != (byte) 0xFF)) {
            int length;
            if (flowStage == 1) {
                LogUtils.i("search card " + ByteUtils.formatData(recvData));
                startSelectCard();
                return commandIndex - 1;
            } else if (flowStage == 2 || commandIndex == 2) {
                if (timeoutTask != null) {
                    handler.removeCallbacks(timeoutTask);
                    timeoutTask = null;
                }
                LogUtils.i("select card " + ByteUtils.formatData(recvData));
                startCardRead();
                return commandIndex - 1;
            } else {
                try {
                    responseLog.put(String.valueOf(commandIndex),
                            Base64.encodeBytes(recvData));
                    // Batch points at which the collected responses go to the server in one
                    // PREREAD message. Step 6 is excluded on NFC, where it is forwarded raw
                    // instead.
                    if (commandIndex == 4
                            || (!(readClient instanceof NfcReadClient) && commandIndex == 6)
                            || commandIndex == 16 || commandIndex == 30
                            || commandIndex == 44) {
                        clientPreRead(responseLog);
                        // Step 4 also captures dn, sends preReadPayload and saves the log, so a
                        // retry can resume at step 5.
                        if (commandIndex == 4) {
                            if (frame.length > 16) {
                                dn = ByteUtils.byteToHexString(Arrays.copyOf(
                                        frame, 16));
                            }
                            sendMsg(preReadPayload);
                            preReadJson = responseLog;
                        }
                        responseLog = new JSONObject();
                    } else if (!(commandIndex == 5 || ((readClient instanceof NfcReadClient)
                            && commandIndex == 6))) {
                        // A step-7 reply that differs from cmd_correct is forwarded raw with a
                        // fresh log.
                        if (commandIndex == 7
                                && !Arrays.equals(cmd_correct, frame)) {
                            responseLog = new JSONObject();
                            sendMsg(recvData);
                        } else if (commandIndex == 31
                                && Arrays.equals(
                                recvData,
                                new byte[]{})) {
                            // Setting commandIndex to 44 makes the increment below reach 45, past
                            // the bound, which ends the loop.
                            length = nCmdArr.length;
                            commandIndex = length + 7;
                        } else if (commandIndex == 32
                                && frame.length == 83
                                && Arrays
                                .equals(new byte[]{},
                                        Arrays.copyOf(frame, 5))) {
                            length = nCmdArr.length;
                            commandIndex = length + 7;
                        }
                    } else {
                        sendMsg(recvData);
                    }
                    commandIndex++;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (frame != null) {
                    receivedLength += frame.length;
                }
                // Progress updates on every third step, as bytes over 2200.
                if (commandIndex % 3 == 0) {
                    reportProgress(receivedLength * 100 / 2200);
                }

                // The loop ends after step 6, past the last command, or at step 8 when the step-7
                // reply differed from cmd_correct. A deferred retry then starts.
                if (commandIndex == 7
                        || commandIndex > nCmdArr.length + 7 || (commandIndex == 8 && !Arrays
                        .equals(cmd_correct, frame))) {
                    flag = false;
                    if (retError) {
                        startRead();
                    }
                }
                return commandIndex - 1;
            }
        } else {
            readResult(CardCode.KT8000_FindCardError, null);
            return nCmdArr.length + 7;
        }
    }

    /**
     * An empty IP or a zero port returns 8 without starting anything. Otherwise it starts the
     * handler thread, connects on a separate thread, and waits up to 10 s. It returns initResult:
     * 7 unless changed during the wait.
     */
    protected int init(KaerReadClient readClient, Context context,
                       String serverIP, int serverPort, String account,
                       String password, boolean isEncrypt) {
        LogUtils.init();
        if (!TextUtils.isEmpty(serverIP) && serverPort != 0) {
            handlerThread = new HandlerThread("read_card");
            handlerThread.start();
            handler = new ReadHandler(this, handlerThread.getLooper());
            this.readClient = readClient;
            this.context = context;
            this.account = account;
            this.password = password;
            setHostAndPort(serverIP, serverPort);
            new Thread(new ConnectTask(this, serverIP, serverPort,
                    isEncrypt)).start();
            initResult = 7;
            launchLatch(10);
            LogUtils.i("" + initResult);
            return initResult;
        } else {
            return 8;
        }
    }

    protected void launchLatch() {
        launchLatch(10);
    }

    protected void launchLatch(int secs) {
        launchLatch(secs, TimeUnit.SECONDS);
    }

    /**
     * Creates a fresh latch on every call and waits on it. An interrupt is logged and treated like
     * a timeout.
     */
    protected void launchLatch(int secs, TimeUnit timeUnit) {
        latch = new CountDownLatch(1);
        try {
            LogUtils.i("launchLatch start " + secs);
            latch.await(secs, timeUnit);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the busy flag. When connected, it reports the result, unbinds, and waits up to 5 s
     * for RESP_READRESULT to add the server fields.
     */
    protected void notifyResult(IDCardItem item) {
        LogUtils.i("notifyResult");
        readFlag = false;
        if (STATE == Connected) {
            sendReadResult(item, samvId);
            if (samvId != 0) {
                sendUnbindSamv(samvId);
            }
            launchLatch(5);
        }
    }

    /**
     * Each non-null reader output counts toward progress and is relayed to the server
     * Base64-encoded.
     */
    protected synchronized void onPostExecute(byte[] result) {
        if (result == null) {
            LogUtils.w("");
            return;
        }
        addReceivedProgress(result);
        sendMsg(result);
    }

    /**
     * Splits on underscores. "T1_V2_123" gives deviceType T1, both versions V2, and id
     * "0000000000000123", zero-padded on the left to 16. An exception keeps the fields set before
     * it.
     */
    protected void parseDeviceInfo(byte[] info) {
        if (info != null) {
            try {
                LogUtils.i("" + new String(info));
                String str = new String(info);
                mDeviceInfo.data = str;
                String[] array = str.split("_");
                mDeviceInfo.deviceType = array[0];
                if (array.length > 1) {
                    mDeviceInfo.hardwareVersion = array[1];
                    mDeviceInfo.softVersion = array[1];
                }
                mDeviceInfo.retCode = 0;
                if (array.length > 2) {
                    String id = "0000000000000000";
                    id += array[2];
                    id = id.substring(id.length() - 16, id.length());
                    mDeviceInfo.id = ByteUtils.getBytes(id, "UTF-8");
                }
                int index = str.indexOf("");
                if (index == -1) return;
                if (str.indexOf("_", index) != -1) {
                    mDeviceInfo.softVersion = str.substring(index, str.indexOf("_", index));
                } else {
                    mDeviceInfo.softVersion = str.substring(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the connection error, "208" when busy, "2" when there was no reply, the status byte,
     * or the ICCID text, all as strings.
     */
    public String readICCID() {

        int ret = checkConAvailable();
        if (ret != 0) {
            return ret + "";
        }
        iccidResult = 2 + "";

        if (readFlag == true) {
            iccidResult = 208 + "";
        } else {
            readFlag = true;
            byte[] frame = getCommandA(cmd_read_iccid);
            doInBackground(frame);
            int max = readClient instanceof OtgReadClient ? 10 : 5;
            launchLatch(max);
            readFlag = false;
        }
        return iccidResult;
    }

    /**
     * The timeout result is stored first, so no reply returns KT8000_Timeout. commandFlag 3 lets a
     * reply with an unknown command still fill retIDCard.
     */
    protected int readIDCardWihoutNet() {
        commandFlag = 3;
        retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
        doInBackground(getCommandA(cmd_read_with_fp));

        if (readClient instanceof OtgReadClient) {
            launchLatch(2);
        } else {
            launchLatch(5);
        }
        commandFlag = 0;
        return retIDCard.retCode;
    }


    /**
     * Pending NFC callbacks are removed first. With code 0 and a null result nothing else happens.
     */
    public void readResult(int resultCode, byte[] result) {
        if (readClient instanceof NfcReadClient) {
            NfcReadClient readClient = (NfcReadClient) this.readClient;
            readClient.removeCallbacks();
        }

        if (resultCode != 0) {
            returnData(new IDCardItem(resultCode));
            return;
        }

        if (result != null) {
            IDCardItem item;
            // On 0x90 the record is complete, so progress jumps to 100 before the item is
            // returned.
            if (result[2] == (byte) 0x90) {
                item = new IDCardItem(result);
                if (progress != 100) {
                    reportProgress(100);
                }
                returnData(item);
            } else {
                LogUtils.w(ByteUtils.formatData(result));
                int type = (readClient instanceof BtReadClient) ? 2 : 3;
                // When a retry is allowed but a relayed command is in flight, only retError is
                // set, and handleDataWithCB or a PREREAD message restarts the read later.
                if (retryCount < type) {
                    retryCount++;
                    if (!flag) {
                        startRead();
                    } else {
                        retError = true;
                    }
                } else {
                    item = new IDCardItem(result[2]);
                    returnData(item);
                }
            }
        }
    }

    /**
     * Returns the connection error, "208" when busy, "2" when there was no reply or parsing
     * failed, the status byte, or the digits.
     */
    public String readSMSC() {
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret + "";
        }

        String result = 2 + "";

        if (readFlag == true) {
            return 208 + "";
        }
        readFlag = true;

        smscData = null;
        byte[] frame = getCommandA(cmd_read_smsc);
        doInBackground(frame);
        int max = readClient instanceof OtgReadClient ? 10 : 5;
        launchLatch(max);
        readFlag = false;
        LogUtils.i("readSMSC readSMSCResult" + ByteUtils.formatData(smscData, 100));
        if (smscData != null) {
            if (smscData[2] != (byte) 0x90) {
                result = smscData[2] + "";
            } else {
                try {
                    byte[] smsc_with_head = new byte[6];
                    System.arraycopy(smscData, 6, smsc_with_head, 0,
                            smsc_with_head.length);
                    // Six bytes from index 6 unpack to 12 nibbles, low first; the last nibble is
                    // dropped. For example, a byte 0x21 yields 1 then 2.
                    byte[] smsc_bcd = unpackNibbles(smsc_with_head);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < smsc_bcd.length - 1; i++) {
                        sb.append(smsc_bcd[i]);
                    }
                    result = sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    result = 2 + "";
                }
            }
        }
        return result;
    }

    /**
     * Stores the outcome and wakes whichever call is waiting on the latch.
     */
    protected void returnData(IDCardItem item) {
        LogUtils.i("return Data");
        retIDCard = item;
        cancelLatch();
    }

    /**
     * Returns the reader's status byte when the reply has one byte, 0 for a payload, and 2 when
     * there was no reply.
     */
    public int searchCardByDn() {
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }

        dnData = null;
        doInBackground(getCommandA(cmd_read_dn_8002));
        int max;
        if (readClient instanceof OtgReadClient) {
            max = 5;
        } else {
            max = 2;
        }
        launchLatch(max);

        if (dnData != null) {
            if (dnData.length == 1) {
                ret = dnData[0];
            } else {
                ret = 0;
            }
        } else {
            ret = 2;
        }
        return ret;
    }

    /**
     * Waits 1200 ms on OTG and 3 s otherwise. A stored reply returns its status byte read
     * unsigned, so 0x90 gives 144.
     */
    protected int searchIDCardWithoutNet() {
        commandFlag = 1;
        searchResult = null;
        doInBackground(getCommandA(searchCommand));
        if (readClient instanceof OtgReadClient) {
            launchLatch(1200, TimeUnit.MILLISECONDS);
        } else {
            launchLatch(3);
        }
        commandFlag = 0;
        if (Arrays.equals(new byte[]{}, searchResult)) {
            return 0;
        }
        if (searchResult == null) {
            return 2;
        }
        return searchResult[2] & 0xFF;
    }

    /**
     * Same result rules as the search, with waits of 1 s on OTG and 3 s otherwise.
     */
    protected int selectIDCardWithoutNet() {
        commandFlag = 2;
        selectResult = null;
        doInBackground(getCommandA(selectCommand));
        if (readClient instanceof OtgReadClient) {
            launchLatch(1);
        } else {
            launchLatch(3);
        }
        commandFlag = 0;

        if (Arrays.equals(new byte[]{}, selectResult)) {
            return 0;
        }
        if (selectResult == null) {
            return 2;
        }
        return selectResult[2] & 0xFF;
    }

    /**
     * Sends 08 10 followed by the APDU, waiting up to 10 s. A one-byte reply returns that status
     * as a signed value; a longer one returns 0 and is copied into recvData, which must be large
     * enough. No reply returns 2.
     */
    public int sendApduCommand(byte[] data, byte[] recvData, short[] recvDataLen) {
        LogUtils.i("sendApduCommand begin");
        // 通信检查
        int ret = checkConAvailable();
        if (ret != 0) {
            return ret;
        }
        if (data == null || recvData == null || recvDataLen == null) {
            return -1;
        }
        readFlag = true;
        ret = 2;
        byte[] cmd = new byte[data.length + cmd_apdu.length];
        System.arraycopy(cmd_apdu, 0, cmd, 0, cmd_apdu.length);
        System.arraycopy(data, 0, cmd, cmd_apdu.length, data.length);
        apduResponse = null;
        doInBackground(getCommandA(cmd));
        int max;
        max = 10;
        launchLatch(max);
        readFlag = false;

        if (apduResponse != null) {
            if (apduResponse.length == 1) {
                ret = apduResponse[0];
            } else {
                ret = 0;

                System.arraycopy(apduResponse, 0, recvData, 0,
                        apduResponse.length);
                System.arraycopy(new short[]{(short) apduResponse.length}, 0, recvDataLen, 0, 1);
            }
        }
        LogUtils.i("sendApduCommand end " + ret);
        return ret;
    }

    /**
     * Reader bytes reach the server only through this Base64 relay message.
     */
    protected synchronized void sendMsg(byte[] msg) {
        sendMessage(Base64.encodeBytes(msg));
    }

    public void setClientCallback(OnClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    /**
     * Sets the instance used for transport checks, as init does.
     */
    protected void setInstance(KaerReadClient instance) {
        readClient = instance;
    }

    /**
     * Chooses whether startRead opens with the search stage or with select.
     */
    protected void setReadTypeFlag(boolean typeFlag) {
        this.readTypeFlag = typeFlag;
    }

}
