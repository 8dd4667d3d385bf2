/*
 * Builds the business layer's environment from a stored host name and then initializes the
 * DHCacheHelper store, timing both steps. A failure while building the environment is only
 * printed, and DHCacheHelper.init sits outside the try block, so it still runs. LogInitializer
 * lists this initializer as a dependency, so this one finishes before logging is set up.
 */
package com.talberel.yunruilite.initializers

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.businesslogic.base.Business
import com.talberel.businesslogic.base.EnvironmentConfig
import com.example.dhcommonlib.util.PreferencesHelper
import com.galtedex.core.utils.storage.DHCacheHelper

class CacheInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("CacheInitializer Task execution start ")
        try {
            var host = PreferencesHelper.getInstance(context).getString("HOST_NAME")
            val environmentConfig = EnvironmentConfig.Builder()
                .setContext(context)
            // A null or empty HOST_NAME skips setHost, so the built config carries no host taken
            // from preferences.
            if (host!=null && host.isNotEmpty()){
                environmentConfig.setHost(host)
            }
            Business.getInstance().build(environmentConfig.build())

        }catch (e:Exception){
            // Any exception from reading preferences, building the config or Business.build is
            // printed and swallowed, and startup continues past it.
            e.printStackTrace()
        }

        (context.applicationContext as Application).run {
            DHCacheHelper.init(this)
        }

        val executionTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug("CacheInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf()
    }

}
