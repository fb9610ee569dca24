/*
 * Public entry point for reading ID cards and SIM data over Bluetooth, OTG, NFC or SP links.
 * getInstance keeps one CardSDK per Mode, and each holds its own CardReader configured with the
 * matching connection type. Every other method forwards to that reader, so configuration setters,
 * register* calls and reads all act on the same shared state. Reads go through readCard_Sync,
 * which returns an IDCardResult, or readCard_Async, which returns nothing and relies on the
 * listeners. Device and SIM queries first reject modes that cannot serve them, and nested types
 * carry error codes, results and device details.
 */
package com.ralvivan.readcard.openapi;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.os.Handler;

import com.ralvivan.readcard.reader.CardReader;

import java.util.HashMap;
import java.util.Map;

public class CardSDK {

    /**
     * Holds at most one CardSDK per Mode, keyed by the enum constant. Entries are never removed,
     * so an instance and its reader settings last as long as the class stays loaded.
     */
    private static Map controlMap = new HashMap();

    private Mode currentMode;

    private CardReader commonControl;

    public void setkeepParam(String keepParam) {
        commonControl.setClientKey(keepParam);
    }

    /**
     * Returns the cached instance for mode, creating and storing it on first use. Two calls with
     * Mode.OTG yield the same object, so settings made through one reference are seen through the
     * other. A null mode reaches checkArgument with a false condition before any lookup.
     */
    public static CardSDK getInstance(Mode mode) {
        CardReader.checkArgument(mode != null, "Mode类型不能为空");
        CardSDK currentInstance = (CardSDK) controlMap.get(mode);
        if (currentInstance == null) {
            currentInstance = new CardSDK(mode);
            controlMap.put(mode, currentInstance);
        }
        return currentInstance;
    }

    public static boolean isSupportNFC() {
        return CardReader.hasPtLabel();
    }

    /**
     * Private, so instances come only from getInstance. The switch maps each Mode to the
     * CardReader.ConnectType of the same name, and the default branch leaves the connection type
     * unset.
     */
    private CardSDK(Mode mode) {
        this.currentMode = mode;
        this.commonControl = new CardReader();
        switch (mode) {
            case NFC:
                commonControl.setConnectType(CardReader.ConnectType.NFC);
                break;
            case OTG:
                commonControl.setConnectType(CardReader.ConnectType.OTG);
                break;
            case BlueTooth:
                commonControl.setConnectType(CardReader.ConnectType.BlueTooth);
                break;
            case SP:
                commonControl.setConnectType(CardReader.ConnectType.SP);
                break;
            default:
                break;
        }
    }

    public void setServerAddress(String ip) {
        commonControl.setServerAddress(ip);
    }

    public void setServerPort(int port) {
        commonControl.setServerPort(port);
    }

    public String getServerAddress() {
        return commonControl.getServerAddress();
    }

    public int getServerPort() {
        return commonControl.getServerPort();
    }

    /**
     * Returns false without calling the reader when CardReader.hasPtLabel() is false, so the tag
     * is ignored.
     */
    public boolean registerNFCCard(Tag tag) {
        if (CardReader.hasPtLabel()) {
            return commonControl.readNfcTag(tag);
        }
        return false;
    }

    /**
     * Same guard as the Tag overload, but the whole Intent is handed to readFromIntent.
     */
    public boolean registerNFCCard(Intent intent) {
        if (CardReader.hasPtLabel()) {
            return commonControl.readFromIntent(intent);
        }
        return false;
    }

    /**
     * There is no mode check here: any instance, even one built for NFC, forwards the address to
     * connectBluetooth.
     */
    public boolean registerBTCard(String address) {
        return commonControl.connectBluetooth(address);
    }

    public boolean registerOTGCard() {
        return commonControl.connectOtg();
    }

    public boolean registerSPCard() {
        return commonControl.connectSp();
    }

    public boolean unRegisterCard() {
        return commonControl.resetDevice();
    }

    public void setContext(Context ctx) {
        commonControl.setContext(ctx);
    }

    public void setHandler(Handler handler) {
        commonControl.setHandler(handler);
    }

    public void setKey(String key) {
        commonControl.setAuthCode(key);
    }

    /**
     * Synchronized on this instance, so two blocking reads on the same Mode run one after the
     * other. Instances for different modes do not lock each other.
     */
    public synchronized IDCardResult readCard_Sync() {
        return commonControl.readIdCard();
    }

    /**
     * Takes the same lock as readCard_Sync but returns nothing, so any outcome must come through
     * the result and progress listeners.
     */
    public synchronized void readCard_Async() {
        commonControl.startReadThread();
    }

    public void setOnReadIDCardResultListener(
            OnReadIDCardResultListener listener) {
        commonControl.setResultListener(listener);
    }

    public void setOnReadIDCardProgressListener(
            OnReadIDCardProgressListener listener) {
        commonControl.setProgressListener(listener);
    }

    public String readIMSI() {
        // NFC mode is refused before the reader is reached; the other three modes pass.
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.readImei();
    }

    public int readSimICCID(byte[] ICCID) {
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.readIccid(ICCID);
    }

    public String getCardAID() {
        // Both NFC and SP are refused, which leaves only BlueTooth and OTG. getDeviceInfo,
        // getVersion, getVoltage, getSimState and getSerialNumber use the same check.
        CardReader.checkArgument(currentMode != Mode.NFC && currentMode != Mode.SP,
                "当前通信方式不支持此方法");
        return commonControl.readUid();
    }

    public DeviceInfo getDeviceInfo() {
        CardReader.checkArgument(currentMode != Mode.NFC && currentMode != Mode.SP,
                "当前通信方式不支持此方法");
        return commonControl.getDeviceInfo();
    }

    public String getVersion() {
        CardReader.checkArgument(currentMode != Mode.NFC && currentMode != Mode.SP,
                "当前通信方式不支持此方法");
        return commonControl.readVersion();
    }

    public float getVoltage() {
        CardReader.checkArgument(currentMode != Mode.NFC && currentMode != Mode.SP,
                "当前通信方式不支持此方法");
        return commonControl.readSignalStrength();
    }

    public int getSimState() {
        CardReader.checkArgument(currentMode != Mode.NFC && currentMode != Mode.SP,
                "当前通信方式不支持此方法");
        return commonControl.readSimState();
    }

    public String getSerialNumber() {
        CardReader.checkArgument(currentMode != Mode.NFC && currentMode != Mode.SP,
                "当前通信方式不支持此方法");
        return commonControl.readSerialNumber(3);
    }

    public String transmitCard(String apdu) {
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.sendApdu(apdu);
    }

    /**
     * Writes the reader's cardType field directly, with no mode check or validation.
     */
    public void setCode(int cardType) {
        commonControl.cardType = cardType;
    }


    public boolean simInit() {
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.initSim();
    }

    public int writeSimImsi(String IMSI) {
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.readImsi(IMSI);
    }

    public int writeSimSmsNo(String oANo) {
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.verifyPhoneNumber(oANo);
    }



    public int writeSimCard(String primKey, String cardType) {
        CardReader.checkArgument(currentMode != Mode.NFC, "当前通信方式不支持此方法");
        return commonControl.authorizeSim(primKey, cardType);
    }


    /**
     * Pairs a numeric code with a message. Several codes share the same message text, so compare
     * constants or codes rather than messages.
     */
    public static enum Error {
        success(0, "成功"),
        err_no_idcard(1, "未放置身份证"),
        err_read_card_fail(2, "读卡失败"),
        err_network_timeout(3, "网络超时"),
        err_auth_fail(4, "认证失败"),
        err_decode_img(5, "照片解析失败"),
        err_network_exception(6, "网络异常"),
        err_sam(7, "网络异常"),
        err_read_idcardfile(8, "读卡失败"),
        err_idcard_parse(9, "读卡失败"),
        err_network_bad(10, "网络较差,建议更换网络"),
        err_server_busy(11, "网络异常"),
        err_server_die(12, "网络异常"),
        err_connect_device(13, "检查与设备连接状态"),
        err_rf_return_data(14, "读卡失败"),
        err_rf_get_data(15, "读卡失败"),
        err_version_consult(16, "读卡失败"),
        err_connect_server(-1, "连接服务器失败"),
        err_no_result(-2, "无返回结果"),
        err_notsupport_nfc(-3, "不支持NFC"),
        err_serveraddress_invalid(-4, "服务器地址无效"),
        err_notsupport_readidcard(-5, "该方式不支持读身份证"),
        err_read_busy(99, "读卡任务忙碌"),
        err_read_break(98, "读卡中断"),

        err_702_find_card_error(100, "读卡失败"),
        err_702_select_card_error(101, "读卡失败"),
        err_702_read_card_error(102, "读卡失败"),

        err_unknown(-3, "未知错误");

        private String msg;
        private int code;

        private Error(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public final int getCode() {
            return code;
        }

        public final String getMsg() {
            return msg;
        }

        /**
         * Scans the constants in declaration order and returns the first one whose code matches.
         * Valueof(2) gives err_read_card_fail, and a code with no match, such as 50, gives
         * err_unknown.
         */
        public static Error Valueof(int code) {
            for (Error error : Error.values()) {
                if (error.code == code)
                    return error;
            }
            return Error.err_unknown;
        }
    }

    /**
     * Immutable pair returned by readCard_Sync: both fields are set once in the constructor and
     * there are no setters.
     */
    public static class IDCardResult {
        private String result;
        private Error error;

        public IDCardResult(Error error, String result) {
            super();
            this.result = result;
            this.error = error;
        }

        public Error getError() {
            return error;
        }

        public String getResult() {
            return result;
        }
    }

    public static class DeviceInfo {

        private int devicestate;
        private float voltage;
        private String version;
        private String model;
        private String SN;
        private int simstate;

        /**
         * SerialNumber must have at least 14 characters, or substring throws
         * StringIndexOutOfBoundsException. Indexes 0–3 become model and 5–13 become SN, and index
         * 4 is skipped, so "ABCD-123456789" gives model "ABCD" and SN "123456789".
         */
        public DeviceInfo(float d, String ver, int sim, String SerialNumber,
                          int state) {
            this.voltage = d;
            this.version = ver;
            this.simstate = sim;
            this.model = SerialNumber.substring(0, 4);
            this.SN = SerialNumber.substring(5, 14);
            this.devicestate = state;
        }

        public String getModule() {
            return model;
        }

        public int getDevicestate() {

            return devicestate;
        }

        public int getSimState() {
            return simstate;
        }

        public float getVoltage() {
            return voltage;
        }

        public String getVersion() {
            return version;
        }

        public String getSN() {
            return SN;
        }

    }

    public static enum Mode {
        BlueTooth, OTG, NFC, SP
    }

    /**
     * Abstract class rather than interface, so callers must subclass it; the instance is passed
     * straight to the CardReader.
     */
    public static abstract class OnReadIDCardProgressListener {
        public abstract void onReadProgress(int progress);
    }

    /**
     * onReadSuccess receives the result text and onReadError the Error constant; which one is
     * called, and on which thread, is left to CardReader.
     */
    public static abstract class OnReadIDCardResultListener {
        public abstract void onReadSuccess(String result);

        public abstract void onReadError(Error error);
    }

    /**
     * Mutable holder with a getter and setter for each field and no validation; each field stays
     * null until it is set.
     */
    public static class SheBaoCardInfo {
        private String name;
        private String cardNumID;
        private String cardNumCode;
        private String issuingDate;
        private String validDate;

        public String getCardNumCode() {
            return cardNumCode;
        }

        public String getCardNumID() {
            return cardNumID;
        }

        public String getIssuingDate() {
            return issuingDate;
        }

        public String getName() {
            return name;
        }

        public String getValidDate() {
            return validDate;
        }

        public void setCardNumCode(String cardNumCode) {
            this.cardNumCode = cardNumCode;
        }

        public void setCardNumID(String cardNumID) {
            this.cardNumID = cardNumID;
        }

        public void setIssuingDate(String issuingDate) {
            this.issuingDate = issuingDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }
    }
}
