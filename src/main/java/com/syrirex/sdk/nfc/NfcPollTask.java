package com.syrirex.sdk.nfc;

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
                    readClient.readResult(209,null);
                } else {
                    readClient.tag.close();
                    readClient.tag.connect();
                    if (readClient.tag.isConnected()) {
                        readClient.getHanlder().postDelayed(readClient.pollTask,60L);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
                readClient.readResult(209,null);
            }
        } else {
            readClient.removeCallbacks();
        }
    }
}
