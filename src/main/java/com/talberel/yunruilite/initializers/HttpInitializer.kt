/*
 * Configures networking at startup: installs a custom OkHttp client factory for React Native and
 * reads server settings from DHCacheHelper. It passes the same host, port, salt, token and
 * protocol flag to both ApiClient and SmbApiClient, and gives Business a host:port string for
 * playback. It finally sets the Retrofit error handler.
 */
package com.talberel.yunruilite.initializers

import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.businesslogic.base.Business
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper
import com.talberel.retrofitlib.api.SmbApiClient

import com.talberel.yunruilite.httpsNetWork.CustomOkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.player.reactrouter.AppNetErrorHandler

class HttpInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("HttpInitializer Task execution start ")
        // OkHttpClientProvider clients created after this call come from
        // CustomOkHttpClientFactory.
        OkHttpClientProvider.setOkHttpClientFactory(CustomOkHttpClientFactory())


        // The second argument of each get is the fallback value; with the fallbacks the host
        // becomes smb.cloud-service.example and the port 443.
        var environment =
            DHCacheHelper.get("environmentType", "smb")
        DHTraceLogger.debug("HttpInitializer Debug构建environment:$environment")
        var access_token = DHCacheHelper.get("access_token", "")
        var salt = DHCacheHelper.get("salt", "")
        var server_port = DHCacheHelper.get("server_port", "443")
        var server_agreement = DHCacheHelper.get("server_agreement", true)
        var server_suffix = DHCacheHelper.get("server_suffix", ".cloud-service.example")


        DHTraceLogger.debug("HttpInitializer $environment$server_suffix:$server_port")

        // The host argument joins the environment name directly to the suffix with no separator,
        // so the suffix must carry its own leading dot.
        ApiClient.get()
            .initEnvironment(
                environment + server_suffix,
                server_port,
                salt,
                access_token,
                server_agreement
            )

        SmbApiClient.get()
            .initEnvironment(
                environment + server_suffix,
                server_port,
                salt,
                access_token,
                server_agreement
            )


        // Business receives host and port as one string, for example smb.cloud-service.example:443
        // when the fallbacks are used.
        Business.getInstance()
            .initPlayConfig("$environment$server_suffix:$server_port")

        RetrofitHelper.setErrorHandler(AppNetErrorHandler.get())

        val executionTime = System.currentTimeMillis() - startTime

        DHTraceLogger.debug("HttpInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf()
    }
}
