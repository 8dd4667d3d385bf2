/*
 * Builds TLS settings for an OkHttpClient from one lazily created SSLContext. Its trust manager
 * first checks the server chain against a certificate bundled in assets, and falls back to the
 * system trust store if that check fails. The outcome of the first check goes into the static
 * isServerTrusted flag, which the hostname verifier installed by initCustomOkHttpClient reads. For
 * hosts containing HOST_NAME whose chain passed the bundled check, the verifier only requires a
 * valid session; other hosts go through the platform's default hostname verifier.
 */
package com.talberel.yunruilite.httpsNetWork;

import android.content.Context;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * <p>
 * Title: 自定义证书
 * </p>
 * <p>
 * Description: 采用CustomTrustManager，支持HTTPS,不对客户端(app)做存储校验
 * </p>
 */
public class NetworkingModuleCreateUtil {

    // 证书文件路径
    public static final String KEY_CER_CLIENT_PATH = "dhyunrui.cer";
    /**
     * Built on the first getSslContextByCustomTrustManager call and shared by every client after
     * that. If building fails it stays null, and the next call tries again.
     */
    private static SSLContext sslContext = null;
    /**
     * Written by checkServerTrusted during each handshake and read by the hostname verifier.
     * Because it is static and shared by all connections, it holds the result of the most recent
     * chain check.
     */
    public static boolean isServerTrusted = false;
    public static final String HOST_NAME = "cloud-service.example";

    /**
     * 自定义证书
     */
    public static OkHttpClient initCustomOkHttpClient(Context context, OkHttpClient.Builder clientBuilder) {
        // getSocketFactory is called on the returned context, so a null context from a failed
        // build throws NullPointerException here.
        clientBuilder.sslSocketFactory(getSslContextByCustomTrustManager(context).getSocketFactory())
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        DHTraceLogger.INSTANCE.debug("30847 hostname:", hostname);
                        DHTraceLogger.INSTANCE.debug("30847 isServerTrusted:", "" + isServerTrusted);

                        // An empty hostname is rejected outright.
                        if (TextUtils.isEmpty(hostname)) {
                            return false;
                        } else if (hostname.contains(HOST_NAME) && isServerTrusted) {
                            return session.isValid();
                        } else {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    }
                });
        return clientBuilder.build();
    }

    /**
     * 自定义证书
     */
    public static SSLContext getSslContextByCustomTrustManager(Context context) {
        if (null == sslContext) {
            try {
                final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                InputStream caInputStream = new BufferedInputStream(context.getResources().getAssets()
                        .open(KEY_CER_CLIENT_PATH));
                Certificate caCertificate;
                try {
                    caCertificate = certificateFactory.generateCertificate(caInputStream);
                } finally {
                    // 确保证书流安全释放
                    caInputStream.close();
                }

                KeyStore caKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // Loading with null creates an empty keystore, so the bundled certificate under
                // alias "ca" is the only trust anchor of customTmf.
                caKeyStore.load(null, null);
                caKeyStore.setCertificateEntry("ca", caCertificate);
                TrustManagerFactory customTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                customTmf.init(caKeyStore);
                final X509TrustManager customTrustManager = findX509TrustManager(customTmf);

                TrustManagerFactory defaultTmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted CAs.
                defaultTmf.init((KeyStore) null);
                final X509TrustManager defaultTrustManager = findX509TrustManager(defaultTmf);

                sslContext = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is presented.
                sslContext.init(null, new X509TrustManager[]{new X509TrustManager() {

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        // This method only logs the auth type.
                        DHTraceLogger.INSTANCE.debug("HttpClientSslHelper", "checkClientTrusted --> authType = " + authType);
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        DHTraceLogger.INSTANCE.debug("HttpClientSslHelper", "checkServerTrusted --> authType = " + authType);
                        // The bundled-certificate check runs first. If it throws, the flag is
                        // cleared and the system check decides, and its CertificateException then
                        // propagates and fails the handshake.
                        try {
                            // 检查证书有效期及签名（自定义证书）
                            customTrustManager.checkServerTrusted(chain, authType);
                            isServerTrusted = true;
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            isServerTrusted = false;
                            // 使用系统默认证书校验
                            defaultTrustManager.checkServerTrusted(chain, authType);
                        }
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        // Returns an empty array, so no accepted issuers are advertised.
                        return new X509Certificate[0];
                    }
                }}, new SecureRandom());
            } catch (Exception e) {
                // Any failure here (missing asset, parse error, keystore or TLS setup) is printed
                // and swallowed, which leaves sslContext null.
                e.printStackTrace();
            }
        }

        return sslContext;
    }

    /**
     * Returns the first X509TrustManager the factory yields. When there is none it throws
     * IllegalStateException, which the caller's catch turns into a null context.
     */
    private static X509TrustManager findX509TrustManager(TrustManagerFactory factory) {
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }
}
