package com.syrirex.sdk;

/**
 * Opens the WebSocket to the decode server off the caller's thread.
 */
class ConnectTask implements Runnable {
    private final IDCardReadClient client;
    private final String ip;
    private final int port;
    private final boolean ssl;

    ConnectTask(IDCardReadClient client, String ip, int port, boolean ssl) {
        this.client = client;
        this.ip = ip;
        this.port = port;
        this.ssl = ssl;
    }

    @Override
    public void run() {
        client.STATE = client.Connecting;
        client.connectSocket(ip, port, ssl);
    }
}
