package com.lorreno.opensdk.api.utils.ssl;

import java.security.cert.X509Certificate;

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
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
