/*
 * Checks certificates for the wss connection. Each of the three trust methods delegates to the
 * platform's default X509 trust manager, which is looked up once when the instance is built. Any
 * rejection therefore comes from the system trust store as a CertificateException.
 */
package com.syrirex.sdk;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the wss connection: the system's default trust store.
 */
class ClientTrustManager implements X509TrustManager {
    private final IDCardReadClient client;
    private final X509TrustManager system;

    ClientTrustManager(IDCardReadClient client) {
        this.client = client;
        this.system = systemTrustManager();
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust store, and
     * the first X509 manager it offers is used. A lookup failure, or no such manager, throws
     * IllegalStateException, so the constructor fails.
     */
    private static X509TrustManager systemTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system.getAcceptedIssuers();
    }
}
