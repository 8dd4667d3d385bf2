/*
 * Initializes three helpers in order, FileUtil, DeviceDataManagerUtil and
 * VersionInfoManagerUtilNew, each given the context. It then logs the elapsed time and the
 * app-startup end marker that matches LibraryInitializer's begin marker.
 */
package com.talberel.yunruilite.initializers

import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.FileUtil
import com.galtedex.play2.util.live.VersionInfoManagerUtilNew

class NativeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("NativeInitializer Task execution start ")
        FileUtil.get().init(context)
        DeviceDataManagerUtil.init(context)
        VersionInfoManagerUtilNew.init(context)

        val executionTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug("NativeInitializer Task execution time: $executionTime ms")
        DHTraceLogger.debug("应用启动  Initializer 结束")

    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        // No dependencies are declared, so the end marker above is not guaranteed to be the last
        // startup log.
        return mutableListOf()
    }

}
