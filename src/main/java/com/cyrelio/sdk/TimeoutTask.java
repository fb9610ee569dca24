package com.cyrelio.sdk;

import com.cyrelio.sdk.utils.CardCode;
import com.cyrelio.sdk.utils.LogUtils;

/**
 * Ends a card select that got no answer in time: the result becomes a timeout.
 */
class TimeoutTask implements Runnable {
    private final KaerReadClient client;

    TimeoutTask(KaerReadClient client) {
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
