/*
 * Closes the OTG reader link on any USB detach broadcast; OtgReadClient registers it during init.
 */
package com.syrirex.sdk.otg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OtgDetachReceiver extends BroadcastReceiver {
    final OtgReadClient readClient;

    OtgDetachReceiver(OtgReadClient client) {
        readClient = client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        readClient.disconnectOtg();
    }
}
