package com.ralvivan.readcard.channel;

import java.io.IOException;

/**
 * 中文注释：读卡器通信通道基类（蓝牙、OTG、NFC、串口）。
 * The Bluetooth and NFC channels implement connect/disconnect/sendStopCommand, the USB and
 * serial channels open/close/send/sendHeartbeat; each default maps onto the other form.
 */
public abstract class CardChannel {

    /**
     * 中文注释：发送指令并按需等待响应。
     *
     * @param command  指令
     * @param withResp 是否等待响应
     * @param mode     0 普通指令，1 一次读取全部文件
     */
    public abstract byte[] transceive(byte[] command, boolean withResp, int mode) throws IOException;

    public abstract boolean isConnected();

    /** 中文注释：开启空闲检测（读卡期间） */
    public abstract void enableIntervalCheck();

    public abstract void disableIntervalCheck();

    /** 中文注释：打开通道，默认调用 connect() */
    public boolean open() {
        return connect();
    }

    public boolean connect() {
        return false;
    }

    /** 中文注释：关闭通道，默认调用 disconnect() */
    public void close() {
        disconnect();
    }

    public void disconnect() {
    }

    /** 中文注释：只发送不等待响应 */
    public void send(byte[] command) {
        try {
            transceive(command, false, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 中文注释：心跳，默认发送停止指令 */
    public void sendHeartbeat() {
        sendStopCommand();
    }

    public void sendStopCommand() {
    }

    /** 中文注释：收到设备主动上报的数据 */
    public void onDataReceived(byte[] data) {
    }
}
