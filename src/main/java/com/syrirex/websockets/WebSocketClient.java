/*
 * Opens an okhttp WebSocket on each connect call and turns its listener callbacks into handler
 * messages, so the owner reacts to open, text, close and failure on the handler's thread. The
 * constructor fixes the URI, handler and headers. setTrustManagers has to run before connect to
 * affect TLS. A volatile open flag is set by the callbacks, cleared by close, and read by isOpen.
 * send and close work on the socket from the last connect and do nothing before it.
 */
package com.syrirex.websockets;

import android.os.Handler;
import android.os.Message;

import java.net.URI;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * WebSocket connection to the decode server over okhttp. Events are posted to the handler:
 * MSG_OPEN, MSG_TEXT (obj = the text), MSG_CLOSE, MSG_ERROR (obj = the Throwable).
 */
public class WebSocketClient {
    public static final int MSG_OPEN = 1;
    public static final int MSG_TEXT = 2;
    public static final int MSG_CLOSE = 3;
    public static final int MSG_ERROR = 4;

    private final URI uri;
    private final Handler handler;
    private final Map<String, String> headers;
    private TrustManager[] trustManagers;
    private WebSocket webSocket;
    /**
     * okhttp's callback thread writes this flag and other threads read it, hence volatile. It is
     * true only from onOpen until close, onClosed or onFailure.
     */
    private volatile boolean open;

    public WebSocketClient(URI uri, Handler handler, Map<String, String> headers) {
        this.uri = uri;
        this.handler = handler;
        this.headers = headers;
    }

    public void setTrustManagers(TrustManager[] trustManagers) {
        this.trustManagers = trustManagers;
    }

    public void connect() {
        // A read timeout of zero turns it off, so a quiet socket waiting for server text is not
        // dropped. Connecting still has a ten-second limit.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS);
        if (trustManagers != null) {
            // The whole array initialises the TLS context, but okhttp is given only the first
            // X509TrustManager in it.
            for (TrustManager tm : trustManagers) {
                if (tm instanceof X509TrustManager) {
                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, trustManagers, new SecureRandom());
                        builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) tm);
                    } catch (Exception e) {
                        // If the TLS context cannot be built, the builder keeps okhttp's default
                        // socket factory and the connection still goes ahead.
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        Request.Builder request = new Request.Builder().url(uri.toString());
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                request.addHeader(h.getKey(), h.getValue());
            }
        }
        webSocket = builder.build().newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                open = true;
                post(MSG_OPEN, null);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                post(MSG_TEXT, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                // Answers the server's close frame with a normal close code (1000), which then
                // leads to onClosed.
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                open = false;
                post(MSG_CLOSE, reason);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                open = false;
                post(MSG_ERROR, t);
            }
        });
    }

    /**
     * Does nothing without a handler; obtainMessage packs what and obj into a pooled Message.
     */
    private void post(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, obj);
            handler.sendMessage(msg);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void send(String text) {
        if (webSocket != null) {
            webSocket.send(text);
        }
    }

    public void close() {
        open = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
            // Dropping the reference turns later send and close calls into no-ops until connect
            // runs again.
            webSocket = null;
        }
    }
}
