/*
 * Keeps an NFC-B tag connected while a read waits between steps: each run closes and reconnects
 * the tag and reposts itself on the client's handler after 60 ms. It reports a lost tag when the
 * tag is null or reconnecting throws, and it stops once keepAlive is cleared.
 */
package com.syrirex.sdk.nfc;

import com.syrirex.sdk.utils.CardCode;

class NfcPollTask implements Runnable {
    final NfcReadClient readClient;
    NfcPollTask(NfcReadClient client) {
        readClient = client;
    }

    @Override
    public void run() {
        if (readClient.keepAlive) {
            try {
                if (readClient.tag == null) {
                    readClient.readResult(CardCode.KT8000_NFC_TagLost,null);
                } else {
                    readClient.tag.close();
                    readClient.tag.connect();
                    if (readClient.tag.isConnected()) {
                        // The task reschedules only on a confirmed connection, so otherwise the
                        // loop ends without a report.
                        readClient.getHanlder().postDelayed(readClient.pollTask,60L);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                readClient.readResult(CardCode.KT8000_NFC_TagLost,null);
            }
        } else {
            readClient.removeCallbacks();
        }
    }
}
