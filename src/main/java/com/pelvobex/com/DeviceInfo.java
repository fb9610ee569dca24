/*
 * Holds the identity record a reader reports: a 16-byte device id, a factory code byte, an
 * interface flag byte, and model, software and hardware version strings. getDeviceInfo cuts these
 * fields out of a raw buffer with a fixed layout, logs each one, and builds the instance through
 * the constructor. develop_to_16byte separately turns a textual id into bytes for callers. There
 * are no setters; values are set once in the constructor and read through the getters.
 */
package com.pelvobex.com;

import android.text.TextUtils;

import com.pelvobex.SYDReader.Commen;
import com.pelvobex.SYDReader.LogUtil;

import java.util.Arrays;

public class DeviceInfo {
    /**
     * Fixed at 16 bytes; the constructor copies exactly this many bytes in, whatever the
     * argument's length.
     */
    private byte[] deviceId = new byte[16];
    private byte factoryNo = 0x00;
    private byte useFlg = 0x00;
    private String deviceType = "";
    private String softVersion = "";
    private String hardwareVersion = "";
    
    
    /**
     * 
     * @param deviceId16 设备ID 
     * @param fatoryNo 厂家编码
     * @param useFlg 使用标识
     * @param deviceType 设备型号
     * @param softVersion 软件版本号
     * @param hardwareVesion 硬件版本号
     */
    public DeviceInfo(byte [] deviceId16, byte fatoryNo, byte useFlg, String deviceType, String softVersion, String hardwareVesion) {
        // deviceId16 must hold at least 16 bytes or arraycopy throws; any bytes beyond the 16th
        // are ignored.
        System.arraycopy(deviceId16, 0, this.deviceId, 0, this.deviceId.length);
        this.factoryNo  = fatoryNo;
        this.useFlg     = useFlg;
        this.deviceType = deviceType;
        this.softVersion = softVersion;
        this.hardwareVersion = hardwareVesion;
        
    }
    
    /**
     * 处理设备id为16个字节
     */
    public static byte[] develop_to_16byte(String deviceID)
    {
        // Null or empty text yields null, not an id padded with '0' characters.
        if(TextUtils.isEmpty(deviceID))
            return null;

        // Cuts the text to 16 characters or right-pads it with '0' characters before its ASCII
        // bytes go to Commen.str2bcdhfirst, e.g. "12345" becomes "1234500000000000".
        deviceID = deviceID.length() >= 16 ? deviceID.substring(0, 16) : (new StringBuffer(deviceID)).append("0000000000000000".substring(0, 16 - deviceID.length())).toString();

        return Commen.str2bcdhfirst(deviceID.getBytes());
    }


    /**
     *解析设备信息
     */
    public static DeviceInfo getDeviceInfo(byte[] deviceInfo) {
        // Expected layout: bytes 0-15 id, 16 factory code, 17 interface flag, 18-37 model, 38-77
        // software version, 78-117 hardware version, so 118 bytes are read; a shorter or null
        // buffer throws and the catch returns null.
        try {
            byte [] tmp = new byte[16];
            byte [] deviceId = new byte[16];
            for(int i = 15; i > 0; i--)
            {
                tmp[i] = 0;
                deviceId[i] = 0;
            }

            System.arraycopy(deviceInfo, 0, tmp, 0, tmp.length);
            int length = tmp.length - 1;
            // Finds the last non-zero byte of the id, stopping at index 0 even when every byte is
            // zero.
            for(; length > 0 && tmp[length] == 0; length--)
            {

            }

            // Moves the id to the right end with zeros on the left: bytes A B C followed by 13
            // zeros give length 2, so 3 bytes are copied to offset 13.
            System.arraycopy(tmp, 0, deviceId, 16 - (length + 1), length + 1);
            LogUtil.log("DeviceInfo", "设备id :");

            Commen.printhax(deviceId, 16, "DeviceInfo", 'e');

            System.out.println("设备id为" + new String(deviceId,"GB2312").trim());

            byte fatoryNo = deviceInfo[16];
            System.out.println("厂家编码为 " + fatoryNo);
            byte useFlg = deviceInfo[17];
            System.out.println("接口标识为" + useFlg);

            byte [] deviceTypeByte = new byte[20];
            System.arraycopy(deviceInfo, 18, deviceTypeByte, 0, deviceTypeByte.length);
            // Text fields are decoded as GB2312, and trim strips the trailing NUL padding because
            // it removes every character at or below a space.
            String deviceType = new String(deviceTypeByte,"GB2312").trim();
            System.out.println("设备型号:" + deviceType);

            byte [] softWareVersionByte = new byte[40];
            System.arraycopy(deviceInfo, 38, softWareVersionByte, 0, softWareVersionByte.length);
            String softVersion = new String(softWareVersionByte,"GB2312").trim();
            System.out.println("软件版本:" + softVersion);

            byte [] hardwareVersionByte = new byte[40];
            System.arraycopy(deviceInfo, 78, hardwareVersionByte, 0, hardwareVersionByte.length);
            String hardwareVesion = new String(hardwareVersionByte,"GB2312").trim();
            System.out.println("硬件版本:" + hardwareVesion);

            DeviceInfo deviceInfoInstance = new DeviceInfo(deviceId, fatoryNo
                    , useFlg, deviceType, softVersion, hardwareVesion);
            
            return deviceInfoInstance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取16个字节的设备id
     */
    public byte[] getDeviceId() {
        // Returns the internal array itself, so a caller that writes into it changes this object.
        return deviceId;
    }

    /**
     * 获取设备型号
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * 获取厂家编码
     */
    public byte getFactoryNo() {
        return factoryNo;
    }

    /**
     * 获取硬件版本号
     */
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * 获取软件版本号
     */
    public String getSoftVersion() {
        return softVersion;
    }

    /**
     * 获取接口标识
     */
    public byte getUseFlg() {
        return useFlg;
    }

    @Override
    public String toString() {
        return "DeviceInfo [mDeviceId=" + Arrays.toString(deviceId) + ", mFactoryNo=" + factoryNo + ", mUseFlg=" + useFlg + ", mDeviceType=" + deviceType + ", mSoftVersion="
                + softVersion + ", mHardwareVersion=" + hardwareVersion + "]";
    }
}
