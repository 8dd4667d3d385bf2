package com.melrarix.dhtracelogger.utils

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Used only when the log server is reached through a proxy (ServerInfo.isUseProxy): the proxy
 * presents its own certificate, so certificate and host name checks are skipped.
 */
object SSLUtils {

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private val trustAll = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    @JvmStatic
    fun getX509TrustManager(): X509TrustManager = trustAll

    @JvmStatic
    fun getSSLFactory(): SSLSocketFactory {
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(trustAll), SecureRandom())
        return context.socketFactory
    }

    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = HostnameVerifier { _, _ -> true }

    /** Applies the same to one connection of the log upload (HttpUtil); other connections keep their checks. */
    @JvmStatic
    fun handleTrustSSLHandshake(connection: HttpsURLConnection) {
        connection.sslSocketFactory = getSSLFactory()
        connection.hostnameVerifier = getHostnameVerifier()
    }
}
