package com.syrirex.sdk;

import com.syrirex.sdk.utils.CardCode;
import com.syrirex.sdk.utils.LogUtils;

/**
 * Ends a read stage that got no answer in time: the result becomes a timeout (code 2).
 */
class ReadTimeoutTask implements Runnable {
    private final IDCardReadClient client;

    ReadTimeoutTask(IDCardReadClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        LogUtils.w("read timeout");
        client.timeoutTask = null;
        client.retIDCard = new IDCardItem(CardCode.KT8000_Timeout);
        client.cancelLatch();
    }
}
