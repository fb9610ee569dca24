/*
 * Sets the client's state to Connecting and then asks it to open the socket to the given host and
 * port, on whatever thread runs this task.
 */
package com.cyrelio.sdk;

/**
 * Opens the WebSocket to the decode server off the caller's thread.
 */
class ConnectTask implements Runnable {
    private final KaerReadClient client;
    private final String host;
    private final int port;
    private final boolean encrypt;

    ConnectTask(KaerReadClient client, String host, int port, boolean encrypt) {
        this.client = client;
        this.host = host;
        this.port = port;
        this.encrypt = encrypt;
    }

    @Override
    public void run() {
        // Set before the connect call so the state reads Connecting for the whole attempt;
        // ReadHandler later moves it to Connected or Disconnect.
        client.STATE = client.Connecting;
        client.connectSocket(host, port, encrypt);
    }
}
