package com.syrirex.sdk.otg;

/**
 * Watches the open OTG connection once a second and disconnects when the device is gone
 * (its descriptors can no longer be read).
 */
class OtgMonitorThread extends Thread {
    private final OtgReadClient client;

    OtgMonitorThread(OtgReadClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        while (client.getOtgState() == 2) {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (client.connection == null || client.connection.getRawDescriptors() == null) {
                client.disconnectOtg();
                return;
            }
        }
    }
}
