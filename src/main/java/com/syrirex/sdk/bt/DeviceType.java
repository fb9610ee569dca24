/*
 * Sorts a Bluetooth device name into a reader family by substring, for readCert's choice of read
 * path, and gives each family a display label.
 */
package com.syrirex.sdk.bt;

import android.text.TextUtils;

public class DeviceType {
    /**
     * KT8000-family substrings are checked first, so a name with both "KT8001" and "YH" is KT8000.
     * A null or empty name is UNKNOWN.
     */
    public static Device getDeviceType(String deviceName){
        Device result = Device.UNKNOWN;
        if(!TextUtils.isEmpty(deviceName)){
            if(deviceName.contains("KT8000") ||
                    deviceName.contains("KT8001") ||
                    deviceName.contains("KT8006")){
                result = Device.KT8000;
            }else if(deviceName.contains("KT8003") ||
                    deviceName.contains("DSY") ||
                    deviceName.contains("YH")){
                result = Device.KT8003;
            }
        }
        return result;
    }

    /**
     * UNKNOWN falls to the default branch and gets the fallback label.
     */
    public static String getDeviceTypeName(Device device){
        String result;
        switch (device){
            case KT8000:
                result = "KT8000";
                break;
            case KT8003:
                result = "KT8003";
                break;
            default:
                result = "未知设备";
        }
        return result;
    }

    public enum Device{
        KT8000,KT8003,UNKNOWN
    }


}
