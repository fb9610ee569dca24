package com.syrirex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syrirex.sdk.utils.LogUtils;
import com.syrirex.websockets.WebSocketClient;

import java.io.IOException;

/**
 * Handles the WebSocket events of the client on its "read_card" thread: on open the client is
 * connected and logs in, server texts go to handleServerMessage, close and errors disconnect.
 */
class ReadHandler extends Handler {
    private final IDCardReadClient client;

    ReadHandler(IDCardReadClient client, Looper looper) {
        super(looper);
        this.client = client;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case WebSocketClient.MSG_OPEN:
                LogUtils.i("websocket open");
                client.STATE = client.Connected;
                client.resultCode = 0;
                client.sendLogin(client.userName, client.deviceKey);
                client.cancelLatch();
                break;
            case WebSocketClient.MSG_TEXT:
                try {
                    client.handleServerMessage((String) msg.obj);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case WebSocketClient.MSG_CLOSE:
            case WebSocketClient.MSG_ERROR:
                LogUtils.w("websocket closed " + msg.obj);
                client.STATE = client.Disconnect;
                client.cancelLatch();
                break;
            default:
                break;
        }
    }
}
