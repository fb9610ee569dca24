package com.neu.preaccept.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/**
 * 蓝牙配对工具：通过反射调用 BluetoothDevice 的配对方法。
 * Exceptions from the reflective calls are thrown to the caller.
 */
public class ClsUtils {

    /**
     * 与设备配对
     *
     * @return true when the bonding process was started
     */
    public static boolean createBond(Class btClass, BluetoothDevice btDevice) throws Exception {
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * 设置配对码
     *
     * @param str 配对码，如 "1234"
     */
    public static boolean setPin(Class btClass, BluetoothDevice btDevice, String str) throws Exception {
        Method setPinMethod = btClass.getDeclaredMethod("setPin", new Class[]{byte[].class});
        Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice, new Object[]{str.getBytes()});
        return returnValue.booleanValue();
    }
}
