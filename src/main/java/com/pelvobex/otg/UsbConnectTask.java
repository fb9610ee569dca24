/*
 * Runs on its own thread after USB permission is granted. It waits 50 ms, then connects the shared
 * UsbHost. On success it installs that host on the helper and calls ftDriver.isConnected, whose
 * return value is not read.
 */
package com.pelvobex.otg;

import android.os.SystemClock;

/**
 * 处理USB连接任务的内部线程类。
 * 
 * 该类负责执行USB连接设备的后续初始化工作，在USB设备被允许访问后
 * 尝试建立实际连接。这是一个独立线程，以避免
 * 在主线程中进行可能耗时的操作。
 */
final class UsbConnectTask implements Runnable {
    /**
     * 构造函数，初始化USB连接任务
     * 
     * @param eventReceiver USB事件接收器的引用
     */
    UsbConnectTask(final UsbEventReceiver eventReceiver) {
        receiver = eventReceiver;
    }

    /**
     * 线程执行内容，完成USB设备的连接过程
     * 
     * 该方法在USB设备通过权限检查后执行，包括：
     * 1. 延迟短暂时间，给USB设备初始化留出时间
     * 2. 尝试建立USB连接
     * 3. 设置USB主机实例
     * 4. 查询驱动的连接状态
     */
    @Override
    public final void run() {
        // The 50 ms pause runs before the connection attempt, and because this task runs on a
        // separate thread it does not block the receiver.
        SystemClock.sleep(50);
        if (SYDotgReaderHelper.sharedUsbHost.Connect() == true) {
            receiver.readerHelper.setmUsbHost(SYDotgReaderHelper.sharedUsbHost);
            SYDotgReaderHelper.ftDriver.isConnected();
        }
    }

    /**
     * UsbEventReceiver的引用
     * 用于访问其持有的资源，如readerHelper等
     */
    final UsbEventReceiver receiver;
}
