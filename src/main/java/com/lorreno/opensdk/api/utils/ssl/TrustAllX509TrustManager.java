/*
 * X509 trust manager that hands each server check to the platform's default X509 trust manager,
 * built from the system key store on every call. Client certificates are not checked, and no
 * accepted issuers are advertised. A process-wide host string is stored through setHost and read
 * back through getHost.
 */
package com.lorreno.opensdk.api.utils.ssl;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the REST client; the client sets the host of each request before connecting.
 */
public class TrustAllX509TrustManager implements X509TrustManager {
    private static volatile String host = "";

    public static void setHost(String value) {
        host = value;
    }

    public static String getHost() {
        return host;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509TrustManager trustManager;
        try {
            // Any setup error becomes a CertificateException, so the check fails instead of
            // returning normally.
            trustManager = defaultTrustManager();
        } catch (GeneralSecurityException e) {
            throw new CertificateException("No default trust manager", e);
        }
        trustManager.checkServerTrusted(chain, authType);
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the factory gives no X509TrustManager.
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
