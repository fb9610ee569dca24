/*
 * Drives an external reader over one of four transports chosen by getIdMethod: 1 Bluetooth client,
 * 2 USB host, 3 UART passthrough, 4 BLE controller. send and recv dispatch on that value. Almost
 * every Mini_* method wraps a payload with PacketFrame.buildServicePacket, sends it, waits for one
 * reply, decodes it with PacketCodec.decodeFrame and checks the leading status byte. Print calls
 * only queue work: bytes go into RingBuffers and a tag goes into PsamInfoUtil.pendingList, and
 * Pro_PrintStart drains both in the same order. readCard sends one frame and then spins on the
 * volatile readState, which listener callbacks and err_tip change; PSAM parameters are cached in
 * static PsamInfoUtil fields.
 */
package com.pelvobex.SYDReader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.guoguang.jni.JniCall;
import com.pelvobex.Protocol.ByteUtil;
import com.pelvobex.Protocol.CommandBuilder;
import com.pelvobex.Protocol.PacketDecoder;
import com.pelvobex.Protocol.PacketFrame;
import com.pelvobex.Protocol.PrinterStatus;
import com.pelvobex.Protocol.Psam_information_cls;
import com.pelvobex.Protocol.RingBuffers;
import com.pelvobex.SYDReader.ble.BleCallback;
import com.pelvobex.SYDReader.ble.BleController;
import com.pelvobex.com.DeviceInfo;
import com.pelvobex.mid.protocol.IDCardInfo;
import com.pelvobex.mid.protocol.IDCardProc;
import com.pelvobex.mid.util2.HexUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Implementing DataListener lets USB, Bluetooth, UART and BLE transports call back into this
 * helper when data arrives. setmUsbHost and readCard register it, and send() unregisters it before
 * each synchronous request.
 */
public class SYDReaderHelper implements DataListener {
    /**
     * Created only by the four-argument constructor, so transport method 4 needs that constructor;
     * with the two-argument one it stays null.
     */
    private BleController bleDevice;
    /**
     * Created lazily by readCard on its first attempt. Once it is non-null, close() sends a
     * closing frame over USB before shutting the host down.
     */
    IdCardCommand sessionHandle = null;
    UartCominicat uartCominicat = null;
    /**
     * Transport selector read by send, recv, readCard and err_tip: 1 Bluetooth, 2 USB, 3 UART, 4
     * BLE. With any other value send returns false and recv returns 0, so every request reports a
     * send failure.
     */
    int getIdMethod = 1;
    Handler handler = null;
    private Context context;
    private int errType = 0;
    /**
     * Attempts left inside readCard, reset to 3 at its start. err_tip posts a message to the
     * handler only when this is 0 or below, or when told to stop; otherwise it just sets readState
     * to -1.
     */
    private int retryCount = 3;

    /**
     * Clears the word buffer, the image buffer and the pending-job list together. Pro_PrintStart
     * pops bytes according to the tags in the list, so clearing only one of the three would make
     * later jobs read the wrong bytes.
     */
    private void Pro_PrintClrbuf() {

        RingBuffers.clearWords();
        RingBuffers.clearImages();
        PsamInfoUtil.pendingList.clear();
    }
    public static int readerInstances;
    /**
     * Static, so all instances share it; every constructor overwrites it through getDeviceId, and
     * getstaticDeviceId returns the value from the last constructed helper.
     */
    public static String deviceId = "0";
    private String serverHost;
    private int serverPort;
    public int status = 1;
    public static String getstaticDeviceId(){
        return deviceId;
    }
    /**
     * Asks TelephonyManager for the device id, and treats a SecurityException (missing permission)
     * the same as a missing id.
     */
    public void getDeviceId() {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取手机的IMEI
        String deviceId = null;
        try {
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }
        LogUtil.error("GetIdInfoUtil", "imei:" + deviceId);
        // Empty, missing or zero-filled ids are replaced by a generated 16-character value so each
        // helper still gets a distinct-looking id.
        if(deviceId==null||deviceId.isEmpty()||deviceId.contains("000000000000000")){

            // The pattern produces 17 characters; note that hh is the 12-hour clock, so morning
            // and evening hours give the same digits.
            SimpleDateFormat formatter=new SimpleDateFormat ("yyyyMMddhhmmssSSS");

            System.out.println("Date to String " + formatter.format(new Date()));
            String random= getRandomStringByLength(3);
            // substring(4) drops the four year digits, leaving 13 characters, and the three random
            // digits in front make a 16-character id.
            deviceId=random+formatter.format(new Date()).substring(4);
            System.out.println("Date to String " + deviceId);
        }
        // Writes the shared static field, not a local, which is what getstaticDeviceId later
        // returns.
        this.deviceId = deviceId == null ? "2015102615231234" : deviceId;
    }

    /**
     * Builds length digits, each drawn uniformly from 0 to 9 with a fresh Random; length 0 or a
     * negative length returns an empty string because the loop body never runs.
     */
    public static String getRandomStringByLength(int length) {
        String base = "0123456789";

        Random random = new Random();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    SocketClient serverConnection;
    UsbHost usbHost = null;
    BluetoothClient bluetoothClient = null;
    /**
     * Serial passed to FrameBuilder.build for the card-search and closing frames; readCard resets
     * it to FFFF before every attempt.
     */
    String cardSerial = "FFFF";
    /**
     * 帧辅助解码
     */
    PacketCodec frameDecoder = new PacketCodec();
    private DeviceInfo deviceInfo;
    /**
     * Static reply timeout in milliseconds for print data (060B) and bitmap (0608) packets, shared
     * by every instance; the default is 15 seconds.
     */
    private static int printerTimeout = 15000;
    private String blueAddress;
    ReaderConstants idFromArray;
    IdentityCardZ identityCard;
    /**
     * getImage returns this array itself, so callers see and can change the helper's own buffer.
     */
    byte[] imageBuffer = new byte[2048];
    short[] imageLength = new short[1];
    byte[] idCardAllInfo = null;
    /**
     * Volatile because readCard busy-waits on it while callback threads and err_tip write it. 0
     * means still waiting, 1 ends readCard, 3 ends it after an error message, and other values
     * such as -1 start another attempt.
     */
    volatile int readState = 0;
    int readTimeoutSec = 5;
    /**
     * Hex text of the last APDU response kept by writeByApdu; the SIM getters cut the IMSI, SMSC
     * and phone number out of it.
     */
    private String apduResponse = "";

    /**
     * Converts seconds to milliseconds for the static timeout, e.g. 20 becomes 20000, so the
     * change applies to all helpers at once.
     */
    public void PrinterTimeOut(int second) {
        printerTimeout = second * 1000;
    }

    /**
     * Leaves blueAddress null, so readCard skips the device-name check until registerBlueCard
     * stores an address.
     */
    public SYDReaderHelper(Handler handler, Context context) {
        this.context = context;
        this.handler = handler;
        blueAddress = null;

        getDeviceId();
    }

    /**
     * The BLE controller is created and initialised with the callback whatever method is passed,
     * so switching to method 4 later with setmGetIdInfoMethod still finds a controller.
     */
    public SYDReaderHelper(Handler handler, Context context, int method, BleCallback callback) {
        this.context = context;
        this.handler = handler;
        blueAddress = null;
        getDeviceId();
        getIdMethod = method;
        bleDevice = new BleController();
        bleDevice.init(context, callback);
    }

    /**
     * Each arrival of socket data starts a new thread running SocketDataTask on this helper, so
     * the callback returns at once and the processing runs elsewhere.
     */
    private void deal_socket_out() {
        new Thread(new SocketDataTask(this)).start();
    }

    private void deal_usb_out() {
        new Thread(new UsbDataTask(this)).start();
    }

    /**
     * Parses and re-formats with the same lenient yyyyMMdd pattern, which normalises overflowing
     * values: month 02 day 31 comes back as month 03 day 03 in a non-leap year. Text that cannot
     * be parsed is returned unchanged.
     */
    private String formatBirth(String birth) {
        try {
            Date date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(birth);
            return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return birth;
        }
    }

    /**
     * Expects two yyyyMMdd dates joined by '-', and rewrites them as yyyy.MM.dd. An end part
     * containing 长期 keeps that marker instead of a date. Callers must pass a string containing
     * '-', because only ParseException is caught here.
     */
    private String formatPeriod(String period) {
        try {
            int indexOf = period.indexOf("-");
            String start = period.substring(0, indexOf);
            String end = period.substring(indexOf + 1);
            SimpleDateFormat inFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            SimpleDateFormat outFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            Date startDate = inFormat.parse(start);
            if (!end.contains("长期")) {
                Date endDate = inFormat.parse(end);
                return outFormat.format(startDate) + "-" + outFormat.format(endDate);
            }
            return outFormat.format(startDate) + "-长期";
        } catch (ParseException e) {
            e.printStackTrace();
            return period;
        }
    }

    /**
     * Stores a copy of the first len bytes of the new ATR and clears the enabled flag, so the next
     * information request asks the card again instead of reusing cached parameters. len must not
     * exceed data.length.
     */
    private void reset(byte[] data, int len) {
        PsamInfoUtil.enabled = false;
        PsamInfoUtil.buffer = new byte[len];
        System.arraycopy(data, 0, PsamInfoUtil.buffer, 0, len);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getErr_type() {
        return errType;
    }

    public void setErr_type(int err_type) {
        this.errType = err_type;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setmGetIdInfoMethod(int id) {
        getIdMethod = id;
    }

    public void setBmpPath(String bmpPath) {
    }


    /**
     * Registers this helper as the USB listener so incoming USB data reaches OnRecUsbData.
     */
    public void setmUsbHost(UsbHost usbHost) {
        this.usbHost = usbHost;
        if (this.usbHost != null) {
            this.usbHost.setmListener(this);
        }
    }

    public void setBluetooth(BluetoothClient bluetoothClient) {
        this.bluetoothClient = bluetoothClient;
    }

    public void setUartCominicat(UartCominicat uartCominicat) {
        this.uartCominicat = uartCominicat;
    }

    public void setIdentityCard(IdentityCardZ identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdFromArray(ReaderConstants cstant) {
        idFromArray = cstant;
    }

    public ReaderConstants getIdFromArray() {
        return idFromArray;
    }

    public byte[] getImage() {

        return imageBuffer;
    }

    public short[] getImagelen() {

        return imageLength;
    }

    public byte[] getIDCardAllinfo() {
        return idCardAllInfo;
    }

    public IdentityCardZ getIdentityCard() {
        return identityCard;
    }

    public BleController getBleDevice() {
        return bleDevice;
    }

    /**
     * Each call replaces the socket client. The handler is handed over now, so a later setHandler
     * changes only this helper's own field.
     */
    public void setTheServer(String serverhost, int port) {
        this.serverHost = serverhost;
        this.serverPort = port;
        serverConnection = new SocketClient(this);
        serverConnection.setHandler(handler);
    }

    /**
     * Only the first host and port are stored; the second pair is accepted and not used.
     */
    public void setTheServer(String serverhost1, int port1, String serverhost2,
                             int port2) {
        setTheServer(serverhost1, port1);
    }

    /**
     * setTheServer must have been called first, since serverConnection is only created there.
     */
    public boolean connect_server() {
        return serverConnection.connect(serverHost, serverPort);
    }

    /**
     * Delegates to CrcUtil.calc over ncount bytes starting at nidx, seeded with crc_orig.
     */
    public int Mini_calc_crc(byte[] sdata, int nidx, int ncount, int crc_orig) {
        return CrcUtil.calc(sdata, nidx, ncount, crc_orig);
    }

    /**
     * 获取身份证档案号接口MID
     *
     * @return 获取身份证档案号, 出错返回null
     */
    public String Mini_get_idcarddn_mid() {
        // Sends service 0x0D command 0x02 with an empty payload and waits 3 seconds. A reply with
        // status 0 carries a two-byte little-endian length at offsets 1-2 and the number from
        // offset 3.
        byte[] sendbuf = new byte[1024];
        int[] sendlen = new int[1];

        byte[] readbuf = new byte[1024];

        byte[] szRspData = new byte[1024];
        int[] nRspLen = new int[1];
        byte[] szidcarddn = new byte[1024];
        byte[] nidcarddnlen = new byte[1];
        String szError;

        // The payload length is 0, so none of the 256 zero bytes are sent; the array only
        // satisfies the builder's parameter.
        sendlen[0] = PacketFrame.buildServicePacket((byte) 0x0D, (byte) 0x02, new byte[256], 0, sendbuf);

        if (!send(sendbuf, 0, sendlen[0])) {
            szError = "send 0D02(Mini_dn_get_mid) packet failed!";
        } else {
            int rLen = recv(readbuf, 3000);
            if (0 == rLen) {
                szError = "recv 0D02(Mini_dn_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(readbuf, rLen, szRspData, nRspLen) != 0) {
                szError = "analyse 0D02(Mini_dn_get_mid) packet failed!";
            } else {
                int nResult;
                if (szRspData[0] != 0) {
                    nResult = -1;
                } else {
                    nidcarddnlen[0] = 0;
                    nidcarddnlen[0] = szRspData[1];
                    nidcarddnlen[0] |= szRspData[2] << 8;
                    // Copies the length read from the reply; a reply with length 4 copies bytes 3
                    // to 6.
                    System.arraycopy(szRspData, 3, szidcarddn, 0, nidcarddnlen[0]);
                    nResult = 0;
                }
                if (nResult == 0) {
                    // A zero length reply with status 0 returns null, the same as an error, but
                    // without logging.
                    if (nidcarddnlen[0] > 0) {
                        return Commen.hax2str(szidcarddn, 0, nidcarddnlen[0]);
                    }
                    return null;
                }
                szError = "0D02(Mini_dn_get_mid) failed!";
            }
        }
        LogUtil.error("", szError);
        return null;
    }

    /**
     * 获取SIM卡IMSI号
     *
     * @return IMSI号
     */
    public String Mini_get_ismi_mid() {

        // Powers up slot 0, runs the first APDU sequence, and treats an empty response or one
        // starting with eighteen F characters as an unset IMSI, which is returned as that F
        // string. Otherwise a second sequence is run and its response converted. The slot is
        // powered down on every path before returning, and "" means failure.
        String ismi = "";

        /* 读取SIM卡第3层文件(ISMI) */
        String ItemCMDSIM1[] = {"A0A40000023F00", "A0A40000027F20", "A0A40000026F07", "A0B0000009"};

        String ItemCMDSIM2[] = {"A0A40000023F00", "A0A40000027FF0", "A0C0000016", "A0A40000026F07", "A0B0000009"};

        byte szAck[] = new byte[63];
        char szAckLen[] = new char[63];
        int[] nAtrLen = new int[1];

        // Mini_psam_pwrup_mid returns 1 or -1, so this test only rejects the -1 failure.
        if (-1 != Mini_psam_pwrup_mid((byte) 0, (byte) 2, new byte[32], nAtrLen)) {
            if (-1 != writeByApdu(ItemCMDSIM1, szAck, szAckLen)) {
                // apduResponse is the hex of the whole 63-byte szAck array, so it is either empty
                // or 126 characters long and substring(0, 18) always has enough text.
                if ("".equals(apduResponse) || "FFFFFFFFFFFFFFFFFF".equalsIgnoreCase(apduResponse.substring(0, 18))) {
                    ismi = "FFFFFFFFFFFFFFFFFF";
                } else if (-1 != writeByApdu(ItemCMDSIM2, szAck, szAckLen)) {
                    // Characters 0 to 18 of the response go through swapAdjacentChars; the first
                    // three characters of its result are dropped, so an 18-character result leaves
                    // 15.
                    String imsi = HexUtil.swapAdjacentChars(apduResponse, 0, 18);
                    LogUtil.info("Mini_get_ismi_mid", "imsi为：" + imsi);
                    ismi = imsi.substring(3);
                } else {
                    LogUtil.info("Mini_get_ismi_mid", "imsi操作失败！" );
                }
            } else {
                LogUtil.info("Mini_get_ismi_mid", "imsi操作失败！");
            }
        }
        Mini_psam_pwrdown_mid((byte) 0);
        return ismi;

    }

    /**
     * 获取SIM卡短信中心号码
     *
     * @return 号码
     */
    public String Mini_get_msgnum_mid() {
        // Same power-up, APDU, power-down pattern as the IMSI getter. The number is taken from
        // response characters 56 to 68, which are szAck bytes 28 to 33, and cut to 11 characters;
        // "" is returned on failure.
        String msgnum = "";
        /* 读取SIM卡第3层文件(SMSC) */

        String ItemCMDSIM[] = {"A0A40000023F00", "A0A40000027F10", "A0A40000026F42", "A0B2010428"};
        byte szAck[] = new byte[63];
        char szAckLen[] = new char[63];
        int[] nAtrLen = new int[1];

        if (-1 != Mini_psam_pwrup_mid((byte) 0, (byte) 2, new byte[32], nAtrLen)
                && -1 != writeByApdu(ItemCMDSIM, szAck, szAckLen)) {
            msgnum = HexUtil.swapAdjacentChars(apduResponse, 56, 68).substring(0, 11);
            LogUtil.info("Mini_get_msgnum_mid", "获取短信中心号码为：" + msgnum);
            LogUtil.info("Mini_get_msgnum_mid", "获取短信中心号码操作完成！");
        }
        Mini_psam_pwrdown_mid((byte) 0);
        return msgnum;


    }

    /**
     * 获取电话号码
     *
     * @return 电话号码
     */
    public String Mini_get_phonenum_mid() {
        String phonenum = "";

        /* 读取SIM卡第3层文件(PHONE) */
        String ItemCMDSIM[] = {"A0A40000023F00", "A0A40000027F10", "A0A40000026F40", "A0B201041C"};
        byte szAck[] = new byte[63];
        char szAckLen[] = new char[63];
        int[] nAtrLen = new int[1];

        // Same pattern again, using response characters 34 to 46, szAck bytes 17 to 22, and
        // keeping the first 11 characters.
        if (-1 != Mini_psam_pwrup_mid((byte) 0, (byte) 2, new byte[32], nAtrLen)
                && -1 != writeByApdu(ItemCMDSIM, szAck, szAckLen)) {
            phonenum = HexUtil.swapAdjacentChars(apduResponse, 34, 46).substring(0, 11);
            LogUtil.info("Mini_get_phonenum_mid", "获取电话号码:" + phonenum);
            LogUtil.info("Mini_get_phonenum_mid", "获取电话号码操作完成！");
        }
        Mini_psam_pwrdown_mid((byte) 0);
        return phonenum;
    }

    /**
     * Sends B0/05 with the station byte and waits 15 seconds. It returns -1 on send, receive or
     * decode failure, 0 when the main version is 0, which includes a reply that fails the status
     * or length check, and 1 otherwise.
     */
    public int Mini_get_update_info_mid(byte nstation, byte[] szMainversion, byte[] szPhyversion, byte[] szService_id,
                                        short[] nService_len, byte[] szService_addr, byte[] nlen) {
        byte[] szSendBuffer = new byte[1024];
        int[] nSendLen = new int[1];

        byte[] szRecvBuffer = new byte[1024];
        byte[] szRspData = new byte[1024];
        int[] nRspLen = new int[1];
        String szError;

        byte[] szpackdata = new byte[1024];
        int[] nfinalpacklen = new int[1];
        nfinalpacklen[0] = 0;

        szpackdata[nfinalpacklen[0]] = nstation;
        nfinalpacklen[0]++;

        nSendLen[0] = PacketFrame.buildServicePacket((byte) 0xB0, (byte) 0x05, szpackdata, nfinalpacklen[0], szSendBuffer);

        if (!send(szSendBuffer, 0, nSendLen[0])) {
            szError = "send B005(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rLen = recv(szRecvBuffer, 15000);
            if (0 == rLen) {
                szError = "recv B005(Mini_psam_id_get_mid) reply failed!";
            } else {
                if (PacketCodec.decodeFrame(szRecvBuffer, rLen, szRspData, nRspLen) == 0) {
                    szMainversion[0] = 0;
                    int nDataLen = nRspLen[0];
                    byte[] nstationRsp = new byte[1];
                    szMainversion[0] = 0;
                    // 返回状态为0且数据长度有效时才解析
                    if (szRspData[0] == 0 && (szRspData[1] | szRspData[2] << 8) <= nDataLen) {
                        // Reply layout from offset 3: station, main version, physical version,
                        // two-byte service-id length n, n id bytes, then one length byte and the
                        // address. With n = 16 the address length sits at offset 24 and the
                        // address starts at 25.
                        nstationRsp[0] = szRspData[3];
                        szMainversion[0] = szRspData[4];
                        szPhyversion[0] = szRspData[5];
                        nService_len[0] = szRspData[6];
                        nService_len[0] |= szRspData[7] << 8;
                        System.arraycopy(szRspData, 8, szService_id, 0, nService_len[0]);
                        int pos = nService_len[0] + 8;
                        // Masked with 0xFF so address lengths from 128 to 255 stay positive before
                        // the copy.
                        int nbufferlen = szRspData[pos] & 0xFF;
                        System.arraycopy(szRspData, pos + 1, szService_addr, 0, nbufferlen);
                        nlen[0] = (byte) nbufferlen;
                    }
                    if (szMainversion[0] == 0) {
                        return 0;
                    }
                    return 1;
                }
                szError = "analyse B005(Mini_get_update_info_mid) packet failed!";
            }
        }
        LogUtil.error("", szError);
        return -1;
    }

    /**
     * Sends B0/03 with one buffer-type byte; status 0 returns 1, and every other outcome logs and
     * returns -1.
     */
    public int Mini_send_update_cmd_mid(byte nBufferType) {
        byte[] szSendBuf = new byte[1024];
        int[] nSendLen = new int[1];
        byte[] szRcvBuf = new byte[1024];
        byte[] szRspData = new byte[1024];
        int[] nRspLen = new int[1];
        String szError;

        byte[] szpackdata = new byte[1024];
        int[] nfinalpacklen = new int[1];
        nfinalpacklen[0] = 0;

        szpackdata[nfinalpacklen[0]++] = nBufferType;

        nSendLen[0] = PacketFrame.buildServicePacket((byte) 0xB0, (byte) 0x03, szpackdata, nfinalpacklen[0], szSendBuf);

        if (!send(szSendBuf, 0, nSendLen[0])) {
            szError = "send B003(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rLen = recv(szRcvBuf, 15000);
            if (0 == rLen) {
                szError = "recv B003(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(szRcvBuf, rLen, szRspData, nRspLen) != 0) {
                szError = "analyse B003(Mini_send_update_cmd_mid) packet failed!";
            } else {
                if (szRspData[0] == 0) {
                    return 1;
                }
                szError = "B003(Mini_send_update_cmd_mid) failed!";
            }
        }
        LogUtil.error("", szError);
        return -1;
    }

    /**
     * Payload: two-byte total length, name type, two-byte name length, name, four-byte file
     * length, two-byte service bag, two-byte data length and two zero bytes, all little-endian.
     * With an 8-byte name the payload is 23 bytes and the total written at the front is 21.
     */
    public int Mini_send_update_fileInfo_mid(byte nfilenametype, byte[] szFileName, int nfilelen, short nservicebag,
                                             int ndata_len) {
        byte[] szSendBuf = new byte[1024];
        int[] nSendLen = new int[1];
        byte[] szRcvBuf = new byte[1024];
        byte[] szRspData = new byte[1024];
        int[] nRspLen = new int[1];
        String szError;

        byte[] szpackdata = new byte[1024];
        int[] nfinalpacklen = new int[1];

        nfinalpacklen[0] = 0;

        // 前两个字节留作数据块总长度
        nfinalpacklen[0] += 2;
        // The name must fit in the 1024-byte payload buffer together with the 15 fixed bytes
        // around it.
        szpackdata[nfinalpacklen[0]++] = nfilenametype;
        szpackdata[nfinalpacklen[0]++] = (byte) (szFileName.length & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((szFileName.length >> 8) & 0xFF);
        System.arraycopy(szFileName, 0, szpackdata, nfinalpacklen[0], szFileName.length);
        nfinalpacklen[0] += szFileName.length;
        szpackdata[nfinalpacklen[0]++] = (byte) (nfilelen & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((nfilelen >> 8) & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((nfilelen >> 16) & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((nfilelen >> 24) & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) (nservicebag & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((nservicebag >> 8) & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) (ndata_len & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((ndata_len >> 8) & 0xFF);
        szpackdata[nfinalpacklen[0]++] = 0;
        szpackdata[nfinalpacklen[0]++] = 0;

        // The leading length counts everything after itself, so the two placeholder bytes are
        // subtracted before being filled in.
        int ntotal = nfinalpacklen[0] - 2;
        szpackdata[0] = (byte) (ntotal & 0xFF);
        szpackdata[1] = (byte) ((ntotal >> 8) & 0xFF);

        nSendLen[0] = PacketFrame.buildServicePacket((byte) 0xB0, (byte) 0x01, szpackdata, nfinalpacklen[0], szSendBuf);

        if (!send(szSendBuf, 0, nSendLen[0])) {
            szError = "send B001(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rLen = recv(szRcvBuf, 15000);
            if (0 == rLen) {
                szError = "recv B001(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(szRcvBuf, rLen, szRspData, nRspLen) != 0) {
                szError = "analyse B001(Mini_send_update_fileInfo_mid) packet failed!";
            } else {
                if (szRspData[0] == 0) {
                    return 1;
                }
                szError = "B001(Mini_send_update_fileInfo_mid) failed!";
            }
        }
        LogUtil.error("", szError);
        return -1;
    }

    /**
     * Payload: two-byte total length, start flag, two-byte block start, two-byte block end,
     * two-byte data length, then the data, little-endian. 1000 data bytes give a 1009-byte payload
     * whose leading total is 1007 (EF 03). The data can be at most 4187 bytes to fit the 4196-byte
     * buffer; status 0 returns 1, anything else -1.
     */
    public int Mini_send_update_blockdata_mid(byte nStartFlag, short nBlockStartFlag, short nBlockEndFlag, byte[] szBufferInfo,
                                              int szBufferInfoLen) {
        //错误信息
        String szError;

        //发送缓存
        byte[] szSendBuffer = new byte[4196];

        //发送缓存长度
        int[] nSendLen = new int[1];

        //接收缓存
        byte[] szRecvBuffer = new byte[1024];

        //返回结果缓存
        byte[] szRspData = new byte[1024];

        //返回结果长度
        int[] nRspLen = new int[1];

        byte[] szpackdata = new byte[4196];
        int[] nfinalpacklen = new int[1];

        nfinalpacklen[0] = 0;

        /*
         * 占位
         */
        nfinalpacklen[0] += 2;

        szpackdata[nfinalpacklen[0]++] = nStartFlag;

        szpackdata[nfinalpacklen[0]++] = (byte) (nBlockStartFlag & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((nBlockStartFlag >> 8) & 0xFF);

        szpackdata[nfinalpacklen[0]++] = (byte) (nBlockEndFlag & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((nBlockEndFlag >> 8) & 0xFF);

        /*
         * 数据长度
         */
        szpackdata[nfinalpacklen[0]++] = (byte) (szBufferInfoLen & 0xFF);
        szpackdata[nfinalpacklen[0]++] = (byte) ((szBufferInfoLen >> 8) & 0xFF);

        // szBufferInfo must hold at least szBufferInfoLen bytes.
        System.arraycopy(szBufferInfo, 0, szpackdata, nfinalpacklen[0], szBufferInfoLen);
        nfinalpacklen[0] += szBufferInfoLen;

        int ntotal = nfinalpacklen[0] - 2;
        szpackdata[0] = (byte) (ntotal & 0xFF);
        szpackdata[1] = (byte) ((ntotal >> 8) & 0xFF);

        nSendLen[0] = PacketFrame.buildServicePacket((byte) 0xB0, (byte) 0x02, szpackdata, nfinalpacklen[0], szSendBuffer);

        if (!send(szSendBuffer, 0, nSendLen[0])) {
            szError = "send B002(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rLen = recv(szRecvBuffer, 15000);
            if (0 == rLen) {
                szError = "recv B002(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(szRecvBuffer, rLen, szRspData, nRspLen) != 0) {
                szError = "analyse B001(Mini_send_update_fileInfo_mid) packet failed!";
            } else {
                if (szRspData[0] == 0) {
                    return 1;
                }
                szError = "B001(Mini_send_update_fileInfo_mid) failed!";
            }
        }
        LogUtil.error("", szError);
        return -1;
    }

    /**
     * APDU指令操作 ,并获取操作后的数据
     *
     * @param szAck      [out]返回值
     * @param szAckLen   [out]返回值长度
     */
    public int writeByApdu(String cmds[], byte szAck[], char[] szAckLen) {
        // Runs each hex command in order through Mini_psam_apdu_mid and reads the two status bytes
        // at the end of every response. Only the last command's status is checked: it must start
        // with 90 or 9F. The result of the last exchange is returned; an empty array returns -1
        // and leaves apduResponse empty.
        apduResponse = "";
        int nResult = -1;
        try {
            for (int i = 0; i < cmds.length; i++) {
                byte[] cmdApdu = HexUtil.hexStringToBytes(cmds[i]);
                nResult = Mini_psam_apdu_mid(cmdApdu,
                        (char) cmdApdu.length, (byte) 0, szAck, szAckLen);
                // A response shorter than two bytes makes this index negative; the resulting
                // exception is caught below and turned into -1.
                String statusCode = HexUtil.bytesToHex(new byte[]{
                        szAck[szAckLen[0] - 2], szAck[szAckLen[0] - 1]});

                LogUtil.info("===apdu返回值", "szAck："+HexUtil.bytesToHex(szAck));
                if (i == cmds.length - 1) {
                    // Hex of the whole szAck array, not only szAckLen[0] bytes, so the string is
                    // always twice szAck.length characters long.
                    apduResponse = HexUtil.bytesToHex(szAck);
                    if (!statusCode.startsWith("90") && !statusCode.startsWith("9F")) {
                        return -1;
                    }
                    if (nResult < 0) {
                        return nResult;
                    }
                }
            }
            return nResult;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int Mini_printer_start() {
        // Sends everything queued by the bitmap, font and parameter calls, then clears the queues.
        return Pro_PrintStart();
    }

    public int Mini_printer_stop() {
        // Discards queued print jobs without sending anything and always returns 1.
        Pro_PrintClrbuf();
        return 1;
    }

    public int Mini_printer_status_get() {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        // Service 06 command 01 with no payload; the decoded reply is interpreted by
        // PrinterStatus.queryStatus, whose value is returned unchanged, and transport or decode
        // failures give -1.
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x06, (byte) 0x01, new byte[256], 0, psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0601(printer status) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0601(printer status) reply failed!";
            } else {
                if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) == 0) {
                    int printerStatus = PrinterStatus.queryStatus(pickbuf);
                    LogUtil.error("GetIdInfoUtil", "0601(printer status) res=" + printerStatus);
                    return printerStatus;
                }
                error = "analyse 0601(printer status) packet failed!";
            }
        }
        LogUtil.error("GetIdInfoUtil", error);
        return -1;
    }

    public int Mini_printer_density_set(byte dense) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] autowritebyte = new byte[256];
        int[] autowritelen = new int[1];
        // Single payload byte carrying the density value.
        autowritebyte[autowritelen[0]++] = dense;

        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x06, (byte) 0x05, autowritebyte, autowritelen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0605(print density) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0605(print density) reply failed!";
            } else {
                if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) == 0) {
                    int printerStatus = PrinterStatus.parseStatusFrame(pickbuf);
                    // A non-zero device status is returned as is, so callers see 1 for success, -1
                    // for a transport failure, or the device's own code.
                    if (printerStatus != 0) {
                        LogUtil.error("GetIdInfoUtil", "0605(print density) res=" + printerStatus);
                        return printerStatus;
                    }
                    return 1;
                }
                error = "analyse 0605(print density) packet failed!";
            }
        }
        LogUtil.error("GetIdInfoUtil", error);
        return -1;
    }

    public int Mini_printer_MoneyLed(byte state) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = state;
        // Service 02 command 03 with one state byte. Unlike the printer calls around it, success
        // returns 0 here.
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x02, (byte) 0x03, tmp, tmplen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0203(get_DeviceVersion) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0203(get_DeviceVersion) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0203(get_DeviceVersion) packet failed!";
            } else {
                if (pickbuf[0] == 0) {
                    return 0;
                }
                error = "0203(get_DeviceVersion) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    public int Mini_printer_TempDet(int[] temperature) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        // Service 06 command 09 with no payload; the reply holds a status byte and a temperature
        // byte.
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x06, (byte) 0x09, new byte[256], 0, psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0609(print tempdet) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0609(print tempdet) reply failed!";
            } else {
                if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) == 0) {
                    byte nResult;
                    if (pickbuflen[0] > 0) {
                        // The temperature byte is signed, so values of 0x80 and above arrive
                        // negative. Status 1 stores 0 and is then returned as 1, the same value as
                        // success.
                        temperature[0] = pickbuf[0] == 1 ? 0 : (int) pickbuf[1];
                        nResult = pickbuf[0];
                    } else {
                        // An empty reply counts as status 111.
                        nResult = 111;
                    }
                    if (nResult != 0) {
                        LogUtil.error("GetIdInfoUtil", "0609(print tempdet) res=" + (int) nResult);
                        return nResult;
                    }
                    return 1;
                }
                error = "analyse 0609(print tempdet) packet failed!";
            }
        }
        LogUtil.error("GetIdInfoUtil", error);
        return -1;
    }

    public int Mini_printer_bmp_print(short widthpixl, short heightcol, byte[] bitmap, byte szLocation, byte szTopSpace,
                                      byte szBottomSpace) {
        byte[] ubBmp = bitmap;

        // One bit per pixel: 384 by 100 pixels gives 4800 bytes, and the queue must then have more
        // than 4807 free bytes for the 7-byte header. bitmap must hold at least that many bytes.
        int payLen = (widthpixl * heightcol) / 8;
        // 图片头7字节: 宽、高、位置、上下留白
        if (RingBuffers.getImageFreeSpace() > payLen + 7) {
            LogUtil.debug("GetIdInfoUtil", "put image data...");
            // Width and height are queued little-endian, low byte first, matching how
            // Pro_PrintStart reads them back.
            RingBuffers.pushImage((byte) (widthpixl >> 0));
            RingBuffers.pushImage((byte) (widthpixl >> 8));
            RingBuffers.pushImage((byte) (heightcol >> 0));
            RingBuffers.pushImage((byte) (heightcol >> 8));

            RingBuffers.pushImage(szLocation);
            RingBuffers.pushImage(szTopSpace);
            RingBuffers.pushImage(szBottomSpace);

            for (int i = 0; i < payLen; i++) {
                RingBuffers.pushImage(ubBmp[i]);
            }

            // Tag 2 tells Pro_PrintStart to read one image header and its pixel bytes from the
            // image buffer.
            PsamInfoUtil.pendingList.add("2");
            LogUtil.debug("GetIdInfoUtil", "put image data ok!");
        } else {
            return -1;
        }
        return 0;
    }

    public int Mini_printer_font_print(byte fontsize, byte[] fontprint) {
        int i = 0;
        switch (fontsize) {
            // Size 0 queues an entry holding only a carriage return between the 0x12 markers.
            case 0x0:
                // 0x12 + '\r' + 0x12: 换行
                RingBuffers.pushWord((byte) 0x12);
                RingBuffers.pushWord((byte) 0x0D);
                RingBuffers.pushWord((byte) 0x12);
                break;
            case 0x1:
                // 0x12 + 文本 + 0x12
                int fntlen = fontprint.length;
                // The text must not contain byte 0x12, because Pro_PrintStart ends a text entry at
                // the first 0x12 it pops.
                RingBuffers.pushWord((byte) 0x12);
                while (i < fntlen) {
                    // Stops with -1 as soon as the word buffer reports it is full.
                    if (!RingBuffers.pushWord(fontprint[i++])) {
                        LogUtil.error("GetIdInfoUtil", "printer buffer overflow...");
                        return -1;
                    }
                }
                RingBuffers.pushWord((byte) 0x12);
                break;
        }
        PsamInfoUtil.pendingList.add("1");
        return 1;
    }

    public int Mini_printer_parameter_set(byte[] data) {
        // Only byte 3 of data is queued, framed by 0x11 markers, so data needs at least four
        // bytes; tag 0 marks it for Pro_PrintStart.
        RingBuffers.pushWord((byte) 0x11);
        RingBuffers.pushWord(data[3]);
        RingBuffers.pushWord((byte) 0x11);
        PsamInfoUtil.pendingList.add("0");
        return 0;
    }

    /**
     * Walks the pending tags in order and rebuilds each job from the ring buffers. Text and
     * parameter records accumulate in psendbuffer and are flushed through Pro_PrintString, bitmaps
     * go through Pro_Printbitmap, and all queues are cleared at the end. It returns 1 on success,
     * 105 when a marker is missing, or the failing call's code.
     */
    public int Pro_PrintStart() {
        byte[] psendbuffer = new byte[1024 * 4];
        int[] psendlen = new int[1];

        byte[] pickbuf = new byte[1024 * 4];
        byte[] gBuf = new byte[1];
        byte[] temp = new byte[1];
        LogUtil.debug("GetIdInfoUtil", "print start, count=" + PsamInfoUtil.pendingList.size());
        // The label lets the text branch jump straight to the next tag once it has found the
        // closing 0x12.
        NEXT_ITEM:
        for (String s : (ArrayList<String>) PsamInfoUtil.pendingList) {

            if (s.equals("0")) {//parameter
                RingBuffers.popWord(gBuf);
                // A missing 0x11 means the buffer and the tags are out of step, so everything is
                // cleared and 105 returned.
                if (gBuf[0] != 0x11) {
                    Pro_PrintClrbuf();
                    return 105;
                }
                RingBuffers.popWord(temp);
                RingBuffers.popWord(gBuf);
                byte force = temp[0];

                // Parameter record of 10 bytes: AA 07 00 03 00, the force byte, three zeros, then
                // BB.
                psendbuffer[psendlen[0]++] = (byte) 0xAA;
                psendbuffer[psendlen[0]++] = 0x07;
                psendbuffer[psendlen[0]++] = 0x00;

                psendbuffer[psendlen[0]++] = 0x03;
                psendbuffer[psendlen[0]++] = 0x00;
                psendbuffer[psendlen[0]++] = force;

                psendbuffer[psendlen[0]++] = 0x00;
                psendbuffer[psendlen[0]++] = 0x00;
                psendbuffer[psendlen[0]++] = 0x00;
                psendbuffer[psendlen[0]++] = (byte) 0xBB;
                continue;
            }
            if (s.equals("1")) {//print text
                RingBuffers.popWord(gBuf);
                // A text entry must start with 0x12, otherwise the queue is discarded with 105.
                if (gBuf[0] != 0x12) {
                    Pro_PrintClrbuf();
                    return 105;
                }

                int i = 0;
                // 文本以0x12结束
                while (true) {
                    RingBuffers.popWord(gBuf);
                    if (gBuf[0] == 0x12) {
                        pickbuf[i] = 0;
                        // Text record: CC, a two-byte length that counts the text plus a
                        // terminating zero, the text, 00, DD. Text AB gives i = 3 and the 7 bytes
                        // CC 03 00 41 42 00 DD.
                        psendbuffer[psendlen[0]++] = (byte) 0xCC;
                        i++;
                        psendbuffer[psendlen[0]++] = (byte) (i >> 0);
                        psendbuffer[psendlen[0]++] = (byte) (i >> 8);
                        System.arraycopy(pickbuf, 0, psendbuffer, psendlen[0], i - 1);
                        psendlen[0] += i - 1;
                        psendbuffer[psendlen[0]++] = 0x00;
                        psendbuffer[psendlen[0]++] = (byte) 0xDD;
                        // Accumulated records are sent once they reach 1024 bytes, keeping each
                        // 060B packet within Pro_PrintString's buffer.
                        if (psendlen[0] >= 1024) {
                            int nResult = Pro_PrintString(psendbuffer, psendlen[0]);
                            if (nResult != 1) {
                                Pro_PrintClrbuf();
                                return nResult;
                            }
                            psendlen[0] = 0;
                        }
                        continue NEXT_ITEM;
                    }
                    pickbuf[i] = gBuf[0];
                    i++;
                }
            }
            if (s.equals("2")) {//print bitmap
                byte[] szLocation = new byte[1];
                byte[] szTopSpace = new byte[1];
                byte[] szBottomSpace = new byte[1];

                // Pending text is flushed before a bitmap so the printer receives jobs in queue
                // order.
                if (psendlen[0] > 0) {
                    int nResult = Pro_PrintString(psendbuffer, psendlen[0]);
                    if (nResult != 1) {
                        Pro_PrintClrbuf();
                        return nResult;
                    }
                    psendlen[0] = 0;
                }

                RingBuffers.popImage(gBuf);
                int widthpixl = gBuf[0] & 0xff;
                RingBuffers.popImage(gBuf);
                widthpixl |= (gBuf[0] & 0xff) << 8;
                RingBuffers.popImage(gBuf);
                int heightcol = gBuf[0] & 0xff;
                RingBuffers.popImage(gBuf);
                heightcol |= (gBuf[0] & 0xff) << 8;
                LogUtil.debug("GetIdInfoUtil", String.format("width=%d, height=%d...", widthpixl, heightcol));

                RingBuffers.popImage(szLocation);
                RingBuffers.popImage(szTopSpace);
                RingBuffers.popImage(szBottomSpace);
                LogUtil.debug("GetIdInfoUtil", String.format("szLocation=%d, szTopSpace=%d, szBottomSpace=%d...", szLocation[0], szTopSpace[0], szBottomSpace[0]));

                // Same one-bit-per-pixel size that Mini_printer_bmp_print used when queuing, so
                // exactly the queued pixel bytes are popped.
                int totalSize = (widthpixl * heightcol) / 8;
                byte[] bitmap = new byte[totalSize];
                for (int i = 0; i < totalSize; i++) {
                    if (!RingBuffers.popImage(gBuf)) {
                        LogUtil.debug("GetIdInfoUtil", String.format("get bitmap data fail..."));
                    }
                    bitmap[i] = gBuf[0];
                }
                LogUtil.debug("GetIdInfoUtil", String.format("get bitmap data ok..."));

                int nResult = Pro_Printbitmap(widthpixl, heightcol, szLocation[0], szTopSpace[0], szBottomSpace[0], bitmap);
                // Pro_Printbitmap reports success as 0, unlike Pro_PrintString, which uses 1.
                if (nResult != 0) {
                    Pro_PrintClrbuf();
                    return nResult;
                }
            }
        }

        int nResult;
        // Sends any records left after the loop; an empty remainder counts as success.
        if (psendlen[0] > 0) {
            nResult = Pro_PrintString(psendbuffer, psendlen[0]);
        } else {
            nResult = 1;
        }

        // The queues are cleared on this path too, so the same jobs cannot be printed twice.
        Pro_PrintClrbuf();
        if (nResult == 1) {
            LogUtil.debug("GetIdInfoUtil", "print ok...");
        }
        return nResult;
    }

    /**
     * Sends data as one 06/0B packet and waits printerTimeout for the reply. It returns 1 when
     * PrinterStatus.checkStatus gives 0, the device code otherwise, and -1 on transport or decode
     * failure. len plus framing must fit the 2048-byte buffer.
     */
    public int Pro_PrintString(byte[] data, int len) {
        byte[] psendbuffer = new byte[1024 * 2];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x06, (byte) 0x0B, data, len, psendbuffer);
        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 060b(print extend) packet failed!";
            LogUtil.error("GetIdInfoUtil", error);
            return -1;
        }

        int rlen = recv(preadbuffer, printerTimeout);
        if (0 == rlen) {
            error = "recv 060b(print extend) reply failed!";
            LogUtil.error("GetIdInfoUtil", error);
            return -1;
        }

        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            error = "analyse 060b(print extend) packet failed!";
            LogUtil.error("GetIdInfoUtil", error);
            return -1;
        }
        int printerStatus = PrinterStatus.checkStatus(pickbuf);
        if (printerStatus != 0) {
            LogUtil.error("GetIdInfoUtil", "060b(print extend) failed, res=" + printerStatus);
            return printerStatus;
        }

        return 1;
    }

    /**
     * Sends the bitmap in chunks of at most 3840 bytes, each with a 7-byte header. Width must be
     * at least 8 pixels, since bytes per row is width / 8. It returns 0 after the last chunk, a
     * device status if a chunk is rejected, or -1 on transport failure.
     */
    public int Pro_Printbitmap(int widthpixl, int heightcol, byte szLocation, byte szTopSpace, byte szBottomSpace,
                                byte[] bitmap) {
        byte[] psendbuffer = new byte[1024 * 4];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];

        // 每包最多发送的图片字节数
        int maxpacklen = 3840;

        byte[] pbuffer = bitmap;
        int remainsz = (widthpixl * heightcol) / 8;
        LogUtil.debug("GetIdInfoUtil", String.format("image data total=%d...", remainsz));

        String error;
        int picktotal = 0;

        do {
            // Rows per chunk: at width 384 a row is 48 bytes, so a full chunk holds 3840 / 48 = 80
            // rows. A 384 by 200 bitmap (9600 bytes) goes out as 80, 80 and 40 rows.
            int realheightcol = (remainsz > maxpacklen) ? (maxpacklen / (widthpixl / 8)) : (remainsz / (widthpixl / 8));

            byte startflag = szTopSpace;
            byte endflag = szBottomSpace;
            // Top spacing is sent only with the first chunk and bottom spacing only with the last,
            // so the gaps appear once around the whole image.
            if ((picktotal > 0)) {
                startflag = 0;
            }
            if ((remainsz > maxpacklen)) {
                endflag = 0;
            }
            int packsize = (remainsz > maxpacklen) ? maxpacklen : remainsz;

            byte[] pmsg = new byte[(1024 * 4)];
            int[] msglen = new int[1];

            pmsg[msglen[0]++] = (byte) (widthpixl >> 0);
            pmsg[msglen[0]++] = (byte) (widthpixl >> 8);
            pmsg[msglen[0]++] = (byte) (realheightcol >> 0);
            pmsg[msglen[0]++] = (byte) (realheightcol >> 8);

            pmsg[msglen[0]++] = szLocation;
            pmsg[msglen[0]++] = startflag;
            pmsg[msglen[0]++] = endflag;

            if (packsize > 0) {
                // The modulus is taken over width times rows, which counts pixels, not bytes. At
                // width 384 and 80 rows that is 30720, so 3840 % 30720 leaves the full 3840-byte
                // chunk.
                int copylen = packsize % (widthpixl * realheightcol);

                System.arraycopy(pbuffer, picktotal, pmsg, msglen[0], copylen);
                msglen[0] += copylen;
            }
            psendlen[0] = PacketFrame.buildServicePacket((byte) 0x06, (byte) 0x08, pmsg, msglen[0], psendbuffer);

            if (!send(psendbuffer, 0, psendlen[0])) {
                error = "send 0608(print bitmap) packet failed!";
                break;
            }

            int rlen = recv(preadbuffer, printerTimeout);
            if (0 == rlen) {
                error = "recv 0608(print bitmap) reply failed!";
                break;
            }

            if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0608(print bitmap) packet failed!";
                break;
            }
            int printerStatus = PrinterStatus.pollStatus(pickbuf);
            if (printerStatus != 0) {
                LogUtil.error("GetIdInfoUtil", "0608(print bitmap) failed, res=" + printerStatus);
                return printerStatus;
            }

            // picktotal moves forward by one full chunk so the next copy starts at the first
            // unsent byte.
            if (remainsz > maxpacklen) {
                remainsz -= maxpacklen;
                picktotal += maxpacklen;
                LogUtil.debug("GetIdInfoUtil", String.format("image data remain=%d...", remainsz));
            } else {
                return 0;
            }
        } while (true);
        LogUtil.error("GetIdInfoUtil", error);
        return -1;
    }

    /**
     * 获取组件版本
     *
     * @return versions null表示无效
     */
    public String get_DeviceVersion(byte RFILTER) {

        // Accepts only the selectors D, A, B, H and P; anything else returns null without any I/O.
        // The query goes out as 00/02, and the decoded text is at most 40 bytes, read as GB2312
        // and trimmed.
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        if (RFILTER != 'D' && RFILTER != 'A' && RFILTER != 'B' && RFILTER != 'H' && RFILTER != 'P') {
            return null;
        }

        byte[] problem = new byte[256];
        int[] problemLen = new int[1];
        CommandBuilder.buildQuery(RFILTER, problem, problemLen);
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x00, (byte) 0x02, problem, problemLen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0002(get_DeviceVersion) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0002(get_DeviceVersion) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0002(get_DeviceVersion) packet failed!";
            } else {
                // psendbuffer and psendlen are reused here to receive the parsed reply text.
                if (PacketDecoder.parseLongFrame(pickbuf, psendbuffer, psendlen) == 0) {
                    // Longer replies are cut to 40 bytes, e.g. 50 bytes keep the first 40. Shorter
                    // ones leave zero bytes in tmp, which trim() removes because it strips
                    // characters up to U+0020.
                    if (psendlen[0] > 40) {
                        psendlen[0] = 40;
                    }
                    byte[] tmp = new byte[40];
                    System.arraycopy(psendbuffer, 0, tmp, 0, psendlen[0]);
                    String versions;
                    try {
                        versions = new String(tmp, "GB2312").trim();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        versions = null;
                    }
                    System.out.println("软件版本:" + versions);
                    return versions;
                }
                error = "0002(get_DeviceVersion) failed!";
            }
        }
        LogUtil.error("", error);
        return null;
    }

    /**
     * 获取基本信息函数
     *
     * @return 填写到DeviceInfo, null失败
     */
    public DeviceInfo get_deviceinfo() {
        // Same 00/02 query as get_DeviceVersion with selector 0x46. The parsed result is also kept
        // in the deviceInfo field; null means a failed exchange or a reply that
        // DeviceInfo.getDeviceInfo could not use.
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] psamini = new byte[256];
        int[] psaminilen = new int[1];
        CommandBuilder.buildQuery(((byte) 0x46), psamini, psaminilen);
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x00, (byte) 0x02, psamini, psaminilen[0], psendbuffer);
        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0002(get_deviceinfo) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0002(get_deviceinfo) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0002(get_deviceinfo) packet failed!";
            } else {
                if (PacketDecoder.parseLongFrame(pickbuf, psendbuffer, psendlen) == 0) {
                    deviceInfo = DeviceInfo.getDeviceInfo(psendbuffer);
                    if (deviceInfo == null) {
                        return null;
                    }
                    return deviceInfo;
                }
                error = "0002(get_deviceinfo) failed!";
            }
        }
        LogUtil.error("", error);
        return null;

    }

    public void send_server(byte[] cmddata, int datastart, int datalen) {
        // Silently does nothing until setTheServer has created the socket client.
        if (serverConnection != null) {
            serverConnection.sendData(cmddata, datastart, datalen);
        }
    }

    /**
     * 错误消息提示
     *
     * @param errorCode
     * @param bKillIt
     */
    final void err_tip(int errorCode, boolean bKillIt) {
        // Reports the error when retries are used up or bKillIt is set: the handler gets what =
        // errorCode and arg1 and obj looked up at index -errorCode. Codes must therefore be 0 or
        // negative, e.g. -3 reads index 3. readState 3 then ends readCard. Otherwise readState -1
        // asks readCard for another attempt.
        if (retryCount <= 0 || bKillIt) {
            //通知到上层
            Message msg = handler
                    .obtainMessage();
            msg.what = errorCode;
            msg.arg1 = ConsantHelper.ERROR_NUM[-errorCode];
            msg.obj = ConsantHelper.ERROR_DESC[-errorCode];
            handler.sendMessage(msg);
            readState = 3;
            // USB mode calls colse(); every other mode closes only the server socket.
            if (getIdMethod == 2) {
                colse();
            } else {
                closeSocket();
            }
        } else {
            readState = -1;
        }
    }

    /**
     * Socket data is handled on a new SocketDataTask thread so the client's receive path is not
     * blocked.
     */
    @Override
    public void OnRecServerData() {
        deal_socket_out();
    }

    /**
     * USB data is handled the same way, on a new UsbDataTask thread.
     */
    @Override
    public void OnRecUsbData() {
        deal_usb_out();
    }

    /**
     * Closes the socket, the Bluetooth client and the USB host, and sets the Bluetooth and USB
     * fields to null. They must be set or registered again before those transports can be used. An
     * IOException stops the remaining steps.
     */
    public void close() {
        try {
            if (serverConnection != null) {
                serverConnection.close();
            }
            if (bluetoothClient != null) {
                if (bluetoothClient.isDeviceExist() && bluetoothClient.isConnected()) {
                    bluetoothClient.closeDevice();
                }
                bluetoothClient = null;
            }
            if (usbHost != null) {
                // Once a card session has been started, a type 5 command 3 frame is sent over USB
                // before the host is closed.
                if (sessionHandle != null) {
                    byte[] szsendbuffer = new byte[4096];
                    String serial = cardSerial;
                    new FrameBuilder();
                    CommandPacket packet = new CommandPacket();
                    packet.init();
                    packet.setType((byte) 5);
                    packet.setCommand((byte) 3);
                    packet.setLength(0);
                    packet.setCheck(packet.computeCheck());
                    packet.finish();
                    byte[] frame = new byte[4000];
                    int sendlen = FrameBuilder.build(packet, frame, 1, serial);
                    System.arraycopy(frame, 0, szsendbuffer, 0, sendlen);
                    usbHost.send(szsendbuffer, 0, sendlen);
                }
                usbHost.close();
                usbHost = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only the server socket; device transports stay open.
     */
    public void closeSocket() {
        try {
            if (serverConnection != null) {
                serverConnection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes and forgets only the Bluetooth client, catching any exception.
     */
    public void closeblue() {
        try {
            if (bluetoothClient != null) {
                if (bluetoothClient.isDeviceExist() && bluetoothClient.isConnected()) {
                    bluetoothClient.closeDevice();
                }
                bluetoothClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void colse() {
    }

    public void hear_beat_pact() {
    }

    public void readCard() {
        // Default wait of 30 seconds.
        readCard(30);

    }

    /**
     * Synchronous path for devices chosen by name in readCard. It reads the card with one 0A04
     * exchange, parses it as a legacy record and fills identityCard according to card type 0, 1 or
     * 2. On success it closes all transports and posts message 0 with identityCard; any failure
     * goes to err_tip with bKillIt set.
     */
    public void readCardForU61() {
        short[] vLen = new short[2];
        byte[] pRawData = new byte[2048];
        identityCard = new IdentityCardZ();
        int nret = Mini_idcard_read(vLen, pRawData);

        if (nret != 1) {
            err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
            return;
        } else {
            IdCardInfo cardInfo = IdCardInfo.parseLegacyCard(pRawData);
            if (cardInfo == null) {
                err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
                return;
            } else {
                identityCard.certtype = cardInfo.cardType;
                if (cardInfo.cardType == 1) {
                    identityCard.englishname = cardInfo.englishName;
                    identityCard.certorg = cardInfo.issuingOrg;
                    identityCard.certver = cardInfo.cardVersion;
                    identityCard.nation = cardInfo.passNumber;
                } else if (cardInfo.cardType == 0) {
                    identityCard.address = cardInfo.address;
                    identityCard.authority = cardInfo.issuingAuthority;
                    identityCard.ethnicity = cardInfo.nation;
                } else if (cardInfo.cardType == 2) {
                    identityCard.address = cardInfo.address;
                    identityCard.authority = cardInfo.issuingAuthority;
                    identityCard.ethnicity = cardInfo.nation;
                    identityCard.passNum = cardInfo.travelPermit;
                    identityCard.visaNum = cardInfo.visaCount;
                }

                // Exactly 1024 photo bytes are copied, so both the parsed photo and the avatar
                // array must hold at least that many.
                System.arraycopy(cardInfo.photoBytes, 0, identityCard.avatar, 0, 1024);
                identityCard.birth = cardInfo.birthDate;
                identityCard.cardNo = cardInfo.idNumber;
                identityCard.name = cardInfo.name;
                identityCard.period = cardInfo.validPeriod;
                identityCard.sex = cardInfo.gender;
                idCardAllInfo = cardInfo.rawRecord;
            }
        }


        // close() runs before the success message is posted, so the handler never sees transports
        // that are still open.
        close();
        handler.obtainMessage(0, identityCard).sendToTarget();
    }
    public void readCard(int waittime) {
        // Each call starts with a fresh identityCard and resets PduCodec.channelMode to 0.
        identityCard = new IdentityCardZ();
        com.pelvobex.pdu.PduCodec.channelMode = 0;
        if(blueAddress!=null&&getIdMethod==1) {
            BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = mBtAdapter.getRemoteDevice(blueAddress);
            // Devices with an unexpected name or lookup error land in the catch below; a null name
            // there is reported like any other failure.
            String name = device.getName();
            LogUtil.info("GetIdInfoUtil", "使用Acme设备读身份证信息 "+name);
            try{
                if (name.contains("U61")) {
                    readCardForU61();
                    return;
                }
            }catch (Exception e){
                err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
                return;
            }
        }
        // The server connection must succeed first; connect_server needs setTheServer to have been
        // called.
        if (!connect_server()) {
            err_tip(ConsantHelper.CONNECT_TO_SERVER_ERROR, true);
            return;
        }
        readTimeoutSec = 5;

        if (sessionHandle == null) {
            sessionHandle = new IdCardCommand();
        }

        // The deadline uses SystemClock.uptimeMillis, so changing the wall-clock time does not
        // stretch or shorten it; waittime 30 gives now plus 30000 ms.
        long uptimeMillis = SystemClock.uptimeMillis();
        long timeout = (1000 * waittime);
        long endtime = timeout + uptimeMillis;
        retryCount = 3;
        while (true) {
            // The counter is decremented before the check, so from 3 the attempts run with 2, 1
            // and 0 and the fourth pass exits with -1: at most three attempts.
            retryCount--;
            if (endtime < SystemClock.uptimeMillis() || retryCount < 0) {
                break;
            }
            byte[] szsendbuffer = new byte[4096];
            cardSerial = "FFFF";
            String serial = cardSerial;
            new FrameBuilder();
            // Card-search frame: type 5, command 1, no data, built with serial FFFF.
            CommandPacket packet = new CommandPacket();
            packet.init();
            packet.setType((byte) 5);
            packet.setCommand((byte) 1);
            packet.setLength(0);
            packet.setCheck(packet.computeCheck());
            packet.finish();
            byte[] frame = new byte[4000];
            int sendlen = FrameBuilder.build(packet, frame, 1, serial);
            System.arraycopy(frame, 0, szsendbuffer, 0, sendlen);
            LogUtil.error("GetIdInfoUtil", "当前组包的寻卡数据为 :");
            Commen.printhax(szsendbuffer, sendlen, "GetIdInfoUtil", 'e');
            // Cleared before sending so the wait below cannot see a state left over from the
            // previous attempt.
            readState = 0;
            if (getIdMethod == 2) {
                if (usbHost != null) {
                    // The transport's own send is called directly and this helper is registered
                    // first, so the reply comes back through the listener callbacks, unlike
                    // send(), which unregisters the listener.
                    usbHost.setmListener(this);
                    if (!usbHost.send(szsendbuffer, 0, sendlen)) {
                        usbHost.close();
                        err_tip(ConsantHelper.READER_ERROR, true);
                        return;
                    }
                }
            } else if (getIdMethod == 1) {
                if (bluetoothClient != null) {
                    bluetoothClient.setmListener(this);
                    if (!bluetoothClient.send(szsendbuffer, 0, sendlen)) {
                        err_tip(ConsantHelper.READER_ERROR, true);
                        try {
                            bluetoothClient.closeDevice();
                        } catch (Exception e) {
                            System.out.println("蓝牙socket null");
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            } else if (getIdMethod == 3) {
                if (uartCominicat != null) {
                    // The UART link is opened for each attempt and closed on every exit path
                    // below.
                    if (!uartCominicat.openDevice()) {
                        LogUtil.info("", "透传打开失败...");
                        err_tip(ConsantHelper.UART_PASSTHOUGH_OPEN_ERROR, true);
                        return;
                    }
                    uartCominicat.setmListener(this);
                    if (!uartCominicat.send(szsendbuffer, 0, sendlen)) {
                        err_tip(ConsantHelper.READER_ERROR, true);
                        uartCominicat.closeDevice();
                        return;
                    }
                }
            }else if(getIdMethod==4){
                if(bleDevice!=null){
                    bleDevice.setReader(this);
                    if(!bleDevice.send(szsendbuffer)){
                        err_tip(ConsantHelper.READER_ERROR, true);
                        try {
                            bleDevice.close();
                        } catch (Exception e) {
                            System.out.println("蓝牙socket null");
                            e.printStackTrace();
                        }
                        return;
                    }
                }
            }
            // 等待回调更新读卡状态
            do {
                // Busy-waits until a callback or err_tip moves readState away from 0; reaching the
                // deadline reports an error with bKillIt set.
                if (endtime < SystemClock.uptimeMillis()) {
                    LogUtil.info("", " she 数据超时...");
                    err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
                    if (getIdMethod == 3) {
                        uartCominicat.closeDevice();
                    }
                    return;
                }
            } while (readState == 0);
            // State 1 ends the read with no message from here; the UART link is closed first.
            if (readState == 1) {
                if (getIdMethod == 3) {
                    uartCominicat.closeDevice();
                }
                return;
            }
            // The one-second pause happens before any next attempt; every state other than 1 or 3
            // loops back to try again.
            SystemClock.sleep(1000);

            if (readState != 10 && readState != 3) {
                continue;
            }
            if (readState == 3) {
                return;
            }
        }

        // Reached only by leaving the loop, which means the deadline passed or all three attempts
        // were used.
        if (endtime < SystemClock.uptimeMillis() || retryCount < 0) {
            LogUtil.info("", "总次数或者时间超时...");
            err_tip(ConsantHelper.SOMETHING_WRONG_NEED_RETRY, true);
        }
    }

    /**
     * Reads the ICCID into szSimCardNo, then runs the card-presence check on slot 1. It returns -1
     * if either exchange fails, otherwise the result byte from the check.
     */
    public int readSimICCID(byte[] szSimCardNo) {
        byte[] szLength = new byte[1];
        byte[] pszRetCode = new byte[1];
        byte[] szsimcardNo = new byte[48];
        byte[] szlen = new byte[1];
        byte[] szback = new byte[1];
        byte[] szerror = new byte[48];
        if (Mini_sim_iccid_get_mid(szLength, szSimCardNo) == -1) {
            return -1;
        }
        if (Mini_sim_blank_check_mid((byte) 1, pszRetCode, szlen, szsimcardNo, szback, szerror) == -1) {
            return -1;
        }
        return pszRetCode[0];
    }

    /**
     * Dispatches on getIdMethod. The BLE path takes no timeout, and an unknown method returns 0,
     * which every caller treats as a receive failure.
     */
    public int recv(byte[] buffer, int timeout) {
        if (getIdMethod == 1) {
            return bluetoothClient.recvRfid(buffer, timeout);
        }
        if (getIdMethod == 2) {
            return usbHost.recvServer(buffer, timeout);
        }
        if (getIdMethod == 3) {
            return uartCominicat.recvServer(buffer, timeout);
        }
        if (getIdMethod == 4) {
            return bleDevice.recv(buffer);
        }
        return 0;
    }

    public boolean registerBlueCard(String address) {
        // A new address that is not a suffix of the stored one closes every transport first; e.g.
        // stored AA:BB:CC and new CC counts as the same device.
        if (blueAddress == null || !blueAddress.endsWith(address)) {
            close();
        }
        blueAddress = address;
        BluetoothClient client;
        if (bluetoothClient == null) {
            client = new BluetoothClient(this);
        } else {
            // A connected client is reused after its receive buffer is cleared, so stale bytes
            // cannot be taken as the next reply.
            if (bluetoothClient.isConnected()) {
                bluetoothClient.rxbuf_clear();
                return true;
            }
            if (bluetoothClient.reconnect()) {
                return true;
            }
            client = new BluetoothClient(this);
        }
        bluetoothClient = client;
        // A new client is configured with the address and connected; the result is that
        // connection's result.
        bluetoothClient.setDevice(address);
        return bluetoothClient.connectPhone();
    }

    /**
     * Removes this helper as the transport's listener before sending, so replies for synchronous
     * requests are read by recv instead of starting the callback tasks. Every transport is given
     * index 0; callers here always pass 0 as offset.
     */
    public boolean send(byte[] buffer, int offset, int len) {
        if (getIdMethod == 1) {
            bluetoothClient.setmListener(null);
            return bluetoothClient.send(buffer, 0, len);
        }
        if (getIdMethod == 2) {
            usbHost.setmListener(null);
            return usbHost.send(buffer, 0, len);
        }
        if (getIdMethod == 3) {
            uartCominicat.setmListener(null);
            return uartCominicat.send(buffer, 0, len);
        }
        if (getIdMethod == 4) {
            bleDevice.setReader((DataListener) null);
            return bleDevice.send(buffer);
        }
        return false;
    }

    public boolean writeSimCard(String imsi, String smsc) {
        // Passes the IMSI bytes for both blocks of the write request, in the platform default
        // charset. The SMSC is written only after the IMSI write returns 1, and true means both
        // returned 1.
        if (Mini_sim_imsi_write_mid(imsi.getBytes(), imsi.getBytes()) != 1) {
            return false;
        }
        return Mini_sim_smsc_write_mid(smsc.getBytes()) == 1;
    }

    /**
     * PacketDecoder.buildIdCardRead builds the whole request frame. After a 15-second wait,
     * parseIdCardRead fills vLen and pRawData, and 1 means success, -1 any failure.
     */
    public int Mini_idcard_read(short[] vLen, byte[] pRawData) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[2048];
        byte[] pickbuf = new byte[2048];
        int[] pickbuflen = new int[1];
        String error;

        LogUtil.error("", "send 0A04(Mini_idcard_read) packet start");
        PacketDecoder.buildIdCardRead(psendbuffer, psendlen);
        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0A04(Mini_idcard_read) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0A04(Mini_idcard_read) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0A04(Mini_idcard_read) packet failed!";
            } else {
                if (PacketDecoder.parseIdCardRead(pickbuf, pickbuflen[0], vLen, pRawData) == 0) {
                    return 1;
                }
                error = "0A04(Mini_idcard_read) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    /**
     * Same 0A04 exchange, then IDCardProc parses the record and the photo data is decoded into a
     * 38862-byte image buffer by the native call. photo must be no longer than that buffer, and 1
     * means the decode succeeded.
     */
    public int Mini_idcard_read(short[] vLen, byte[] pRawData, byte[] photo) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[2048];
        byte[] pickbuf = new byte[2048];
        int[] pickbuflen = new int[1];
        IDCardInfo info = new IDCardInfo();
        byte[] wltData = new byte[2048];
        int[] infoLen = new int[2];
        String error;

        LogUtil.error("", "send 0A04(Mini_idcard_read) packet start");
        PacketDecoder.buildIdCardRead(psendbuffer, psendlen);
        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0A04(Mini_idcard_read) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0A04(Mini_idcard_read) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0A04(Mini_idcard_read) packet failed!";
            } else {
                if (PacketDecoder.parseIdCardRead(pickbuf, pickbuflen[0], vLen, pRawData) == 0) {
                    new IDCardProc().Parse_card_info(pRawData, info, infoLen, wltData);
                    try {
                        // 照片解码为BMP
                        byte[] bmp = new byte[38862];
                        if (JniCall.Huaxu_Wlt2Bmp(wltData, bmp, 708) == 1) {
                            // Copies photo.length bytes from the start of the decoded image.
                            for (int i = 0; i < photo.length; i++) {
                                photo[i] = bmp[i];
                            }
                            return 1;
                        }
                        return -1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return -1;
                    }
                }
                error = "0A04(Mini_idcard_read) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    public int Mini_iccard_apdu_mid(byte[] cmd, int cmdLen, byte[] resp, int[] respLen) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        // The receive buffers are sized from resp, so resp must be large enough for the framed
        // reply.
        byte[] preadbuffer = new byte[resp.length];
        byte[] pickbuf = new byte[resp.length];
        int[] pickbuflen = new int[1];
        String error;

        LogUtil.error("0D06", "0D06(Mini_iccard_apdu_mid) packet in");
        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        // Payload: two-byte little-endian command length, then the command; 5 command bytes give
        // 05 00 and a 7-byte payload. cmdLen can be at most 254 to fit the 256-byte array.
        tmp[tmplen[0]++] = (byte) (cmdLen >> 0);
        tmp[tmplen[0]++] = (byte) (cmdLen >> 8);
        System.arraycopy(cmd, 0, tmp, tmplen[0], cmdLen);
        tmplen[0] += cmdLen;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x0D, (byte) 0x06, tmp, tmplen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0D06(Mini_iccard_apdu_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0D06(Mini_iccard_apdu_mid) reply failed!";
            } else {
                if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) == 0) {
                    LogUtil.error("Pro_0D06_Unpack", BleController.bytesToHex(pickbuf) + "===" + pickbuflen[0]);
                    // The whole decoded reply, status byte included, is copied into resp.
                    System.arraycopy(pickbuf, 0, resp, 0, pickbuflen[0]);
                    respLen[0] = pickbuflen[0];
                    return 1;
                }
                error = "analyse 0D06(Mini_iccard_apdu_mid) packet failed!";
            }
        }
        LogUtil.error("0D06", error);
        return -1;
    }

    /**
     * Service 0D command 07 with no payload. Null arguments are replaced by local arrays, so the
     * reply is then dropped. Status 0 and 1 both count as success, and the returned value is that
     * first reply byte; every failure gives -1.
     */
    public int Mini_iccard_pwroff_mid(byte[] pbDestAtr, int[] pbDestLen) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        if (pbDestLen != null) {
            pbDestLen[0] = 0;
        } else {
            pbDestLen = new int[1];
        }

        if (pbDestAtr == null) {
            pbDestAtr = new byte[1024];
        }

        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x0D, (byte) 0x07, new byte[256], 0, psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0D07(Pro_0D07_Unpack) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0D07(Pro_0D07_Unpack) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0D07(Pro_0D07_Unpack) packet failed!";
            } else {
                byte nResult;
                if (pickbuf[0] != 0x00 && pickbuf[0] != 0x01) {
                    nResult = pickbuf[0];
                } else {
                    // Copies no more than the destination can hold.
                    pbDestLen[0] = Math.min(pickbuflen[0], pbDestAtr.length);
                    System.arraycopy(pickbuf, 0, pbDestAtr, 0, pbDestLen[0]);
                    nResult = 0;
                }
                if (nResult == 0) {
                    return pbDestAtr[0];
                }
                error = "0D07(Pro_0D07_Unpack) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    /**
     * Service 0D command 05, handled exactly like power-off: status 0 or 1 is returned on success,
     * -1 on failure.
     */
    public int Mini_iccard_pwrup_mid(byte[] pbDestAtr, int[] pbDestLen) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        if (pbDestLen != null) {
            pbDestLen[0] = 0;
        } else {
            pbDestLen = new int[1];
        }

        if (pbDestAtr == null) {
             pbDestAtr = new byte[1024];
        }

        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x0D, (byte) 0x05, new byte[256], 0, psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0050D(Mini_iccard_pwrup_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0050D(Mini_iccard_pwrup_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0050D(Mini_iccard_pwrup_mid) packet failed!";
            } else {
                byte nResult;
                if (pickbuf[0] != 0x00 && pickbuf[0] != 0x01) {
                    nResult = pickbuf[0];
                } else {
                    pbDestLen[0] = Math.min(pickbuflen[0], pbDestAtr.length);
                    System.arraycopy(pickbuf, 0, pbDestAtr, 0, pbDestLen[0]);
                    nResult = 0;
                }
                if (nResult == 0) {
                    return pbDestAtr[0];
                }
                error = "0050D(Mini_iccard_pwrup_mid) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }


    /**
     * Service 03 command 02 with slot number and ATR code. On status 0 the ATR, which is the reply
     * minus its status byte, is copied to pbDestAtr and 1 is returned; otherwise -1. pbDestAtr
     * must hold the whole ATR.
     */
    public int Mini_psam_pwrup_mid(byte no, byte szAtrCode, byte[] pbDestAtr, int[] pbDestLen) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        if (pbDestLen != null) {
            pbDestLen[0] = 0;
        } else {
            pbDestLen = new int[1];
        }

        if (pbDestAtr == null) {
            pbDestAtr = new byte[1024];
        }

        byte[] reqbuf = new byte[256];
        int[] reqbuflen = new int[1];
        reqbuf[reqbuflen[0]++] = no;
        reqbuf[reqbuflen[0]++] = szAtrCode;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x02, reqbuf, reqbuflen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0302(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0302(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0302(Mini_psam_pwrup_mid) packet failed!";
            } else {
                int nDataLen = pickbuflen[0];
                byte nResult = 0;
                if (pickbuf[0] != 0x00) {
                    nResult = pickbuf[0];
                } else {
                    // 去掉状态字节后为ATR
                    pbDestLen[0] = nDataLen - 1;
                    // A 14-byte reply yields a 13-byte ATR; a reply holding only the status byte
                    // copies nothing.
                    if (pbDestLen[0] != 0) {
                        Log.d("", "unpack0302:" + pbDestLen[0]);
                        System.arraycopy(pickbuf, 1, pbDestAtr, 0, pbDestLen[0]);
                    }
                }
                if (nResult == 0) {
                    return 1;
                }
                error = "0302(Mini_psam_pwrup_mid) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    /**
     * 下电接口
     *
     * @param no      下电卡槽号
     * @return 1：成功, <0：失败
     */
    public int Mini_psam_pwrdown_mid(byte no) {
        // Service 03 command 03 with the slot byte; status 0 returns 1, anything else -1.
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] reqbuf = new byte[256];
        int[] reqbuflen = new int[1];
        reqbuf[reqbuflen[0]++] = no;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x03, reqbuf, reqbuflen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0303(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0303(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0303(Mini_psam_pwrdown_mid) packet failed!";
            } else {
                if (pickbuf[0] == 0) {
                    return 1;
                }
                error = "0303(Mini_psam_pwrdown_mid) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    /**
     * PSAM卡在位检测
     *
     * @return 卡在位掩码
     */
    public int Mini_psam_slotidx_get_mid() {
        // Probes slots 1 and 2 by powering each up and, if that works, straight back down. Slot 1
        // sets bit 0x01 and slot 2 sets bit 0x02, and the loop stops early at 3.
        byte[] preadbuffer = new byte[64];
        int[] pickbuflen = new int[1];
        pickbuflen[0] = 0;

        int nSlot = 0x00;
        String error = "";

        for (int i = 0; i < 4; i++) {
            // The index alternates 1, 2, 1, 2, so an absent slot is tried twice. With only slot 2
            // present: slot 1 fails, slot 2 gives mask 2, slot 1 fails again, slot 2 is skipped,
            // and 2 is returned.
            byte n = (byte) ((i % 2) + 1);
            if ((nSlot & n) == n) continue;

            int nRst = Mini_psam_pwrup_mid(n, (byte) 2, preadbuffer, pickbuflen);
            if (nRst == 1) {
                Mini_psam_pwrdown_mid(n);
                nSlot |= n;
                if (nSlot == 3) {
                    break;
                }
            }
        }
        error = "PsamIdx=" + nSlot;
        LogUtil.debug("", error);
        return nSlot;
    }

    public int Mini_psam_apdu_mid(byte[] cmd, char cmdLen, byte mode, byte[] szAck, char[] szAckLen) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        LogUtil.error("0304", " 0304(Mini_psam_apdu_mid) packet in");
        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        // Same length-prefixed payload as the IC-card APDU: two little-endian length bytes then
        // the command, at most 254 command bytes.
        tmp[tmplen[0]++] = (byte) (cmdLen >> 0);
        tmp[tmplen[0]++] = (byte) (cmdLen >> 8);
        System.arraycopy(cmd, 0, tmp, tmplen[0], cmdLen);
        tmplen[0] += cmdLen;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x04, tmp, tmplen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0304(Mini_psam_apdu_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0304(Mini_psam_apdu_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0304(Mini_psam_apdu_mid) packet failed!";
            } else {
                int[] rspLen = new int[1];
                byte nResult;
                if (pickbuf[0] != 0) {
                    nResult = pickbuf[0];
                } else {
                    // The response length is cast to short and rejected if negative or larger than
                    // szAck or the rest of the reply, so the copy cannot overrun either buffer.
                    rspLen[0] = (short) ByteUtil.toInt(new byte[]{pickbuf[1], pickbuf[2]});
                    if (rspLen[0] < 0 || rspLen[0] > szAck.length || rspLen[0] > pickbuf.length - 3) {
                        nResult = -1;
                    } else {
                        if (rspLen[0] != 0) {
                            System.arraycopy(pickbuf, 3, szAck, 0, rspLen[0]);
                        }
                        nResult = 0;
                    }
                }
                if (nResult == 0) {
                    // The length is stored only on success; after a failure szAckLen keeps its
                    // earlier value.
                    szAckLen[0] = (char) rspLen[0];
                    return 1;
                }
                error = "0304(Mini_psam_apdu_mid) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    public int Mini_psam_des_encrypt_mid(byte[] data, byte dataLen, byte slot, byte[] psamId, byte keyIndex, byte[] out) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = slot;
        // With an 8-byte psamId the length covers everything after the slot and length fields: 8
        // id bytes, key index, two length bytes and data. 16 data bytes give 27.
        int ntotal = dataLen + 11;
        tmp[tmplen[0]++] = (byte) (ntotal >> 0);
        tmp[tmplen[0]++] = (byte) (ntotal >> 8);
        System.arraycopy(psamId, 0, tmp, tmplen[0], psamId.length);
        tmplen[0] += psamId.length;
        tmp[tmplen[0]++] = keyIndex;
        tmp[tmplen[0]++] = (byte) (dataLen >> 0);
        tmp[tmplen[0]++] = (byte) (dataLen >> 8);
        System.arraycopy(data, 0, tmp, tmplen[0], dataLen);
        tmplen[0] += dataLen;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x06, tmp, tmplen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            LogUtil.error("", "send 0306(Mini_psam_id_get_mid) packet failed!");
            return -1;
        }
        int rlen = recv(preadbuffer, 15000);
        if (0 == rlen) {
            LogUtil.error("", "recv 0306(Mini_psam_id_get_mid) reply failed!");
            return -1;
        }
        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            LogUtil.error("", "analyse 0306(Mini_psam_des_encrypt_mid) packet failed!");
            return -1;
        }
        int[] rspLen = new int[1];
        byte nResult;
        if (pickbuf[0] != 0) {
            nResult = pickbuf[0];
        } else {
            rspLen[0] = (short) ByteUtil.toInt(new byte[]{pickbuf[1], pickbuf[2]});
            // Same bounds check as the APDU reply, against the caller's out array.
            if (rspLen[0] < 0 || rspLen[0] > out.length || rspLen[0] > pickbuf.length - 3) {
                nResult = -1;
            } else {
                if (rspLen[0] != 0) {
                    System.arraycopy(pickbuf, 3, out, 0, rspLen[0]);
                }
                nResult = 0;
            }
        }
        if (nResult != 0) {
            LogUtil.error("", String.format("0306(Mini_psam_des_encrypt_mid) failed, res=0x%02x", Integer.valueOf(nResult)));
            return -1;
        }
        return 1;
    }

    /**
     * 获取Psam卡信息
     *
     * @param obj     Psam_information_cls
     * @return 1：成功, 其它：失败
     */

    public int Mini_psam_information_get_mid(Psam_information_cls obj, byte bSrcID0, byte[] bSrcID1, byte[] bSrcID2) {
        // Powers the slot up and straight down only to read its ATR. The ATR is compared with the
        // cached one: if it is unchanged and the cache is enabled, the cached parameters are
        // copied to obj with no request. Otherwise a 03/05 request is sent and its reply parsed
        // into obj and cached. The power-up result is returned if it fails.
        byte[] preadbuffer = new byte[64];
        int[] dstlen = new int[1];

        //上电
        int rst = Mini_psam_pwrup_mid(bSrcID0, (byte) 2, preadbuffer, dstlen);
        //下电
        Mini_psam_pwrdown_mid(bSrcID0);

        if (rst != 1) {
            return rst;
        }

        // A card counts as unchanged only when its ATR matches byte for byte, so two cards with
        // identical ATRs share the cache.
        if (null == PsamInfoUtil.buffer)
        {
            LogUtil.error("", "第一次获取PSAM卡通信参数!");
            reset(preadbuffer, dstlen[0]);
        }
        else if (PsamInfoUtil.buffer.length == dstlen[0])
        {
            //检测PSAM卡是否更换
            for (int i = 0; i < dstlen[0]; i++)
            {
                if (PsamInfoUtil.buffer[i] != preadbuffer[i]) {
                    LogUtil.error("", "PSAM卡被更换!");
                    reset(preadbuffer, dstlen[0]);
                    break;
                }
            }
        }
        else
        {
            LogUtil.error("", "PSAM卡被更换!");
            reset(preadbuffer, dstlen[0]);
        }

        if (PsamInfoUtil.enabled) {
            //从内部使用通信参数
            PsamInfoUtil.copyInformation(PsamInfoUtil.psamInfo, obj);
            return 1;
        }
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] psdbuffer = new byte[256];
        int[] psbuflen = new int[1];

        byte[] precvbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        psdbuffer[psbuflen[0]++] = bSrcID0;
        psdbuffer[psbuflen[0]++] = (byte) 0x10;
        psdbuffer[psbuflen[0]++] = (byte) 0x00;
        System.arraycopy(bSrcID1, 0, psdbuffer, psbuflen[0], bSrcID1.length);
        psbuflen[0] += bSrcID1.length;
        System.arraycopy(bSrcID2, 0, psdbuffer, psbuflen[0], bSrcID2.length);
        psbuflen[0] += bSrcID2.length;

        psendlen[0] = PacketFrame.buildServicePacket(
                (byte) 0x03,
                (byte) 0x05,
                psdbuffer,
                psbuflen[0],
                psendbuffer
        );

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0305(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rlen = recv(precvbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0305(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(precvbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0305(Mini_psam_information_get_mid) packet failed!";
            } else if (pickbuf[0] == 0) {
                // 数据从第4字节开始
                int pos = 3;
                // Fixed-width fields follow the 3-byte status and length prefix: 210 bytes up to
                // binding_no at offset 213, which ends at 233. obj's arrays must be at least as
                // long as the widths copied.
                obj.type = pickbuf[pos];

                pos += 1;
                System.arraycopy(pickbuf, pos, obj.FSK_tel, 0, 21);
                pos += 21;

                System.arraycopy(pickbuf, pos, obj.FSK_tel_bak, 0, 21);
                pos += 21;

                System.arraycopy(pickbuf, pos, obj.apn, 0, 31);
                pos += 31;

                System.arraycopy(pickbuf, pos, obj.user, 0, 31);
                pos += 31;

                System.arraycopy(pickbuf, pos, obj.password, 0, 31);
                pos += 31;

                System.arraycopy(pickbuf, pos, obj.SMSC, 0, 21);
                pos += 21;

                System.arraycopy(pickbuf, pos, obj.SMSC_bak, 0, 21);
                pos += 21;

                System.arraycopy(pickbuf, pos, obj.master_ip, 0, 4);
                pos += 4;

                obj.master_sendport = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                obj.master_recvport = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                System.arraycopy(pickbuf, pos, obj.master_ip_bak, 0, 4);
                pos += 4;

                obj.master_sendport_bak = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                obj.master_recvport_bak = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                System.arraycopy(pickbuf, pos, obj.upgrade_ip, 0, 4);
                pos += 4;

                obj.upgrade_sendport = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                obj.upgrade_recvport = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                System.arraycopy(pickbuf, pos, obj.upgrade_ipbak, 0, 4);
                pos += 4;

                obj.upgrade_sendport_bak = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                obj.upgrade_recvport_bak = (short) ByteUtil.toInt(new byte[]{pickbuf[pos], pickbuf[pos + 1]});
                pos += 2;

                System.arraycopy(pickbuf, pos, obj.binding_no, 0, 21);

                // The parsed values are copied into the shared cache and the cache enabled, so
                // later calls with the same ATR skip the request.
                PsamInfoUtil.copyInformation(obj, PsamInfoUtil.psamInfo);
                PsamInfoUtil.enabled = true;
                return 1;
            } else {
                error = String.format("0305(Mini_psam_information_get_mid) failed, res=0x%02x", Integer.valueOf(pickbuf[0]));
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    public int Mini_psam_poweron_password_modify_mid(byte[] oldPwd, byte oldLen, byte[] newPwd, byte newLen,
                                                     byte[] remainTimes, byte slot, byte[] psamId) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = slot;
        // Counts the bytes after the slot and length fields: 8 id bytes, old-length byte, old
        // password, new-length byte, new password; 6 and 6 give 21.
        int ntotal = oldLen + 9 + 1 + newLen;
        tmp[tmplen[0]++] = (byte) (ntotal >> 0);
        tmp[tmplen[0]++] = (byte) (ntotal >> 8);
        System.arraycopy(psamId, 0, tmp, tmplen[0], psamId.length);
        tmplen[0] += psamId.length;
        tmp[tmplen[0]++] = oldLen;
        System.arraycopy(oldPwd, 0, tmp, tmplen[0], oldLen);
        tmplen[0] += oldLen;
        tmp[tmplen[0]++] = newLen;
        System.arraycopy(newPwd, 0, tmp, tmplen[0], newLen);
        tmplen[0] += newLen;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x08, tmp, tmplen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0308(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0308(Mini_psam_id_get_mid) reply failed!";
            } else {
                if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) == 0) {
                    byte nResult = pickbuf[0];
                    if (nResult != 0) {
                        // When the reply carries data, byte 3 is the number of attempts left and
                        // is stored for the caller.
                        if (ByteUtil.toInt(new byte[]{pickbuf[1], pickbuf[2]}) != 0) {
                            remainTimes[0] = pickbuf[3];
                        }
                        // Status 1 becomes -1; other failure statuses are returned as they are, so
                        // callers see either -1 or the device code.
                        if (nResult == 1) {
                            nResult = -1;
                        }
                    } else {
                        nResult = 0;
                    }
                    if (nResult != 0) {
                        LogUtil.error("", String.format("0308(Mini_psam_poweron_password_modify_mid) failed, res=0x%02x",
                                Integer.valueOf(nResult)));
                        return nResult;
                    }
                    return 1;
                }
                error = "analyse 0308(Mini_psam_poweron_password_modify_mid) packet failed!";
            }
        }
        LogUtil.error("", error);
        return -1;
    }

    public int Mini_psam_poweron_password_vef_mid(byte[] pwd, byte pwdLen, byte[] remainTimes, byte slot, byte[] psamId) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = slot;
        // 8 id bytes plus the length byte plus the password, so a 6-byte password gives 15.
        int ntotal = pwdLen + 9;
        tmp[tmplen[0]++] = (byte) (ntotal >> 0);
        tmp[tmplen[0]++] = (byte) (ntotal >> 8);
        System.arraycopy(psamId, 0, tmp, tmplen[0], psamId.length);
        tmplen[0] += psamId.length;
        tmp[tmplen[0]++] = pwdLen;
        System.arraycopy(pwd, 0, tmp, tmplen[0], pwdLen);
        tmplen[0] += pwdLen;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x09, tmp, tmplen[0], psendbuffer);

        boolean sent = send(psendbuffer, 0, psendlen[0]);
        // Starts at -1 so send, receive and decode failures, and a status 1 reply, all return -1.
        byte nResult = -1;
        if (!sent) {
            error = "send 0309(Mini_psam_id_get_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 15000);
            if (0 == rlen) {
                error = "recv 0309(Mini_psam_id_get_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0309(Mini_psam_poweron_password_vef_mid) packet failed!";
            } else {
                Psam_information_cls info = PsamInfoUtil.psamInfo;
                byte status = pickbuf[0];
                if (status != 0) {
                    if (ByteUtil.toInt(new byte[]{pickbuf[1], pickbuf[2]}) != 0) {
                        remainTimes[0] = pickbuf[3];
                        Log.e("", "密码错误, 剩余可试次数为" + (int) remainTimes[0]);
                    }
                    if (status != 1) {
                        nResult = status;
                    }
                } else {
                    // On success the service and user fields go into the shared
                    // PsamInfoUtil.psamInfo, not a caller object, at fixed offsets from 3 up to
                    // offset 655.
                    System.arraycopy(pickbuf, 3, info.service_id, 0, 16);
                    System.arraycopy(pickbuf, 19, info.service_addr, 0, 256);
                    System.arraycopy(pickbuf, 275, info.agent_name, 0, 31);
                    System.arraycopy(pickbuf, 306, info.service_name, 0, 51);
                    System.arraycopy(pickbuf, 357, info.service_tel, 0, 21);
                    System.arraycopy(pickbuf, 378, info.user_tel, 0, 21);
                    System.arraycopy(pickbuf, 399, info.user_addr, 0, 256);
                    nResult = 0;
                }
                if (nResult == 0) {
                    return 1;
                }
                error = String.format("0309(Mini_psam_poweron_password_vef_mid) failed, res=0x%02x", Integer.valueOf(nResult));
            }
        }
        LogUtil.error("", error);
        return nResult;
    }

    /**
     * SIM卡写IMSI接口
     */
    public int Mini_sim_imsi_write_mid(byte[] imsi, byte[] imsilen) {

        // Payload: length byte, imsi, length byte, second block. Lengths are cast to a byte and
        // both blocks together must fit 254 bytes. Returns 1 on success, -5 send failure, -3
        // receive failure or status 0x34, 3 for status 0x43, 0 for decode failure or any other
        // status.
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error = "";

        byte[] mid = new byte[256];
        int[] mid_len = new int[1];
        mid[mid_len[0]++] = (byte) imsi.length;

        System.arraycopy(imsi, 0, mid, mid_len[0], imsi.length);
        mid_len[0] += imsi.length;

        mid[mid_len[0]++] = (byte) imsilen.length;

        System.arraycopy(imsilen, 0, mid, mid_len[0], imsilen.length);
        mid_len[0] += imsilen.length;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x03, (byte) 0x0B, mid, mid_len[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 030B(Mini_psam_id_get_mid) packet failed!";
            LogUtil.error("", error);
            return -5;
        }

        int rlen = recv(preadbuffer, 15000);
        if (0 == rlen) {
            error = "recv 030B(Mini_psam_id_get_mid) reply failed!";
            LogUtil.error("", error);
            return -3;
        }

        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            error = "analyse 030B(Mini_sim_imsi_write_mid) packet failed!";
            LogUtil.error("", error);
            return 0;
        }

        if (pickbuf[0] == 0) {
            //成功返回
            return 1;

        } else {
            //异常返回
            error = "030B(Mini_sim_imsi_write_mid) failed!";
            LogUtil.error("", error);
            if (pickbuf[0] == 0x34) {
                return -3;
            } else if (pickbuf[0] == 0x43) {
                return 3;
            }

            return 0;
        }

    }


    /**
     * SIM卡写短信中心号接口
     *
     * @param smsc SIM卡写短信中心号
     */

    public int Mini_sim_smsc_write_mid(byte[] smsc) {
        // Payload: two-byte little-endian length then the SMSC bytes, at most 254. Return codes
        // match the IMSI write: 1, -5, -3, 3 or 0.
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error = "";

        byte[] mid = new byte[256];
        int[] mid_len = new int[1];
        mid[mid_len[0]++] = (byte) (smsc.length >> 0);
        mid[mid_len[0]++] = (byte) (smsc.length >> 8);
        System.arraycopy(smsc, 0, mid, mid_len[0], smsc.length);
        mid_len[0] += smsc.length;
        psendlen[0] = PacketFrame.buildServicePacket(
                (byte) 0x03,
                (byte) 0x0C,
                mid,
                mid_len[0],
                psendbuffer
        );

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 030C(Mini_psam_id_get_mid) packet failed!";
            LogUtil.error("", error);
            return -5;
        }

        int rlen = recv(preadbuffer, 15000);
        if (0 == rlen) {
            error = "recv 030C(Mini_psam_id_get_mid) reply failed!";
            LogUtil.error("", error);
            return -3;
        }

        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            error = "analyse 030C(Mini_sim_smsc_write_mid) packet failed!";
            LogUtil.error("", error);
            return 0;
        }

        if (pickbuf[0] == 0) {
            //成功返回

            return 1;
        } else {
            //异常返回
            error = "030C(Mini_sim_smsc_write_mid) failed!";
            LogUtil.error("", error);
            if (pickbuf[0] == 0x34) {
                return -3;
            } else if (pickbuf[0] == 0x43) {
                return 3;
            } else {
                return 0;
            }
        }
    }

    /**
     * SIM卡ICCID读取接口
     *
     * @param szLength   SIM卡ICCID大小, BYTE
     * @param szSimCardNo SIM卡ICCID
     * @return 1：成功,  <0：失败
     */
    public  int Mini_sim_iccid_get_mid(byte[] szLength, byte[] szSimCardNo) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error = "";

        pickbuflen[0] = 0;
        // pickbuflen[0] is still 0 here, so the request goes out with an empty payload.
        psendlen[0] = PacketFrame.buildServicePacket(
                (byte) 0x03,
                (byte) 0x0F,
                new byte[256],
                pickbuflen[0],
                psendbuffer
        );

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 030F(Mini_psam_id_get_mid) packet failed!";
            LogUtil.error("", error);
            return -1;
        }

        int rlen = recv(preadbuffer, 15000);
        if (0 == rlen) {
            error = "recv 030F(Mini_psam_id_get_mid) reply failed!";
            LogUtil.error("", error);
            return -1;
        }

        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            error = "analyse 030F(Mini_sim_iccid_get_mid) packet failed!";
            LogUtil.error("", error);
            return -1;
        }

        if (pickbuf[0] == 0) {
            //成功返回
            szLength[0] = pickbuf[1];
            // Reply: status, length byte, then that many ICCID bytes from offset 2; szSimCardNo
            // must be large enough for them.
            System.arraycopy(pickbuf, 2, szSimCardNo, 0, szLength[0]);

            return 1;
        } else {
            //异常返回
            error = "030F(Mini_sim_iccid_get_mid) failed!";

            LogUtil.error("", error);
            return -1;
        }
    }

    /**
     * SIM卡在位检测
     *
     * @param slot       SIM卡槽号
     * @return 1：成功,  <0：失败
     */
    public  int Mini_sim_blank_check_mid(byte slot, byte[] pszRetCode,byte[] szlen,
                                               byte[] szsimcardNo,byte[] szback,byte[] szerror ) {
        // Service 03 command 0A with the slot byte. The reply holds status, result code, number
        // length n, n number bytes, an error length and error bytes.
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error = "";

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = slot;
        psendlen[0] = PacketFrame.buildServicePacket(
                (byte) 0x03,
                (byte) 0x0A,
                tmp,
                tmplen[0],
		        psendbuffer
        );

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 030A(Mini_psam_id_get_mid) packet failed!";
            LogUtil.error("", error);
            return -1;
        }

        int rlen = recv(preadbuffer, 15000);
        if (0 == rlen) {
            error = "recv 030A(Mini_psam_id_get_mid) reply failed!";
            LogUtil.error("", error);
            return -1;
        }

        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            error = "analyse 030A(Mini_sim_blank_check_mid) packet failed!";
            LogUtil.error("", error);
            return -1;
        }

        if (pickbuf[0] == 0) {
            //成功返回
            pszRetCode[0] = pickbuf[1];
            szlen[0] = pickbuf[2];

            System.arraycopy(pickbuf, 3, szsimcardNo, 0, szlen[0]);

            // With n = 10 the number fills offsets 3 to 12, the error length sits at 13 and the
            // error bytes start at 14.
            int pos = szlen[0] + 3;
            szback[0] = pickbuf[pos];

            System.arraycopy(pickbuf, pos + 1, szerror, 0, szback[0]);

            return 1;
        } else {
            //异常返回

            error = "030A(Mini_sim_blank_check_mid) failed!";

            LogUtil.error("", error);
            return -1;
        }
    }

    public  int Mini_psam_id_get_mid( byte szBufferType,byte[] szBuffer, byte[] szn ,byte[] szreverb) {
        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = szBufferType;
        // Fixed little-endian length of 8 for szBuffer, so callers should pass exactly 8 bytes.
        tmp[tmplen[0]++] = 8;
        tmp[tmplen[0]++] = 0;
        System.arraycopy(szBuffer, 0, tmp, tmplen[0], szBuffer.length);
        tmplen[0] += szBuffer.length;
        psendlen[0] = PacketFrame.buildServicePacket(
                (byte) 0x03,
                (byte) 0x07,
                tmp,
                tmplen[0],
		        psendbuffer
        );


        if (!send(psendbuffer, 0, psendlen[0])) {
            LogUtil.error("", "send 0307(Mini_psam_id_get_mid) packet failed!");
            return -1;
        }

        int rlen = recv(preadbuffer, 15000);
        if (0 == rlen) {
            LogUtil.error("", "recv 0307(Mini_psam_id_get_mid) reply failed!");
            return -1;
        }

        if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
            LogUtil.error("", "analyse 0307(Mini_psam_id_get_mid) packet failed!");
            return -1;
        }

        byte nResult;
        if (pickbuf[0] != 0) {
            nResult = pickbuf[0];
        } else {
            // Two fixed-width reply fields back to back: 17 bytes from offset 3, then 8 bytes from
            // offset 20; szn and szreverb must hold them.
            System.arraycopy(pickbuf, 3, szn, 0, 17);
            System.arraycopy(pickbuf, 20, szreverb, 0, 8);
            nResult = 0;
        }
        if (nResult != 0) {
            LogUtil.error("", String.format("0307(Mini_psam_id_get_mid) failed, res=0x%02x", Integer.valueOf(nResult)));
            return -1;
        }
        return 1;
    }

    /**
     * Sends 00/01 with one payload byte and waits up to 10 seconds, shorter than the 15 used by
     * most requests. Status 0 returns 1; any other outcome returns -1.
     */
    public int Mini_handshake_mid() {

        byte[] psendbuffer = new byte[1024];
        int[] psendlen = new int[1];

        byte[] preadbuffer = new byte[1024];
        byte[] pickbuf = new byte[1024];
        int[] pickbuflen = new int[1];
        String error;

        byte[] tmp = new byte[256];
        int[] tmplen = new int[1];
        tmp[tmplen[0]++] = (byte) 0x53;
        psendlen[0] = PacketFrame.buildServicePacket((byte) 0x00, (byte) 0x01, tmp, tmplen[0], psendbuffer);

        if (!send(psendbuffer, 0, psendlen[0])) {
            error = "send 0001(Mini_handshake_mid) packet failed!";
        } else {
            int rlen = recv(preadbuffer, 10000);
            if (0 == rlen) {
                error = "recv 0001(Mini_handshake_mid) reply failed!";
            } else if (PacketCodec.decodeFrame(preadbuffer, rlen, pickbuf, pickbuflen) != 0) {
                error = "analyse 0001(Mini_handshake_mid) packet failed!";
            } else {
                if (pickbuf[0] == 0) {
                    return 1;
                }
                error = "0001(Mini_handshake_mid) failed!";
            }
        }
        LogUtil.error("", error);
        return -1;

    }

}
