package com.neu.preaccept.ui.dialog;

/**
 * 列表对话框的一项。The device list also keeps the Bluetooth device's data here.
 */
public class DialogMenuItem {
    /**
     * 显示的文字（蓝牙设备为 "名称\n地址"）
     */
    public String operName;
    /**
     * 图标资源 id；设备列表中 98 为“已配对设备”标题行，99 为“可用设备”标题行，其他为 -1
     */
    public int resId;
    /**
     * 是否已配对
     */
    public boolean isParied = false;
    public String deviceName;
    public String deviceAddress;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
