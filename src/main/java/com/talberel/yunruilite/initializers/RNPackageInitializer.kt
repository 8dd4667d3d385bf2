/*
 * Initializes SoLoader so native libraries can be loaded, and times the step for the debug log.
 */
package com.talberel.yunruilite.initializers

import android.content.Context
import androidx.startup.Initializer
import com.melrarix.dhtracelogger.DHTraceLogger
import com.facebook.soloader.SoLoader

/**
 * 项目：yunruilite
 * 包名：com.talberel.yunruilite.initializers
 */
class RNPackageInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug(msg = "RNPackageInitializer Task execution start ")
        SoLoader.init(context, false)
        val costTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug(msg = "RNPackageInitializer Task execution time: $costTime ms")
    }

    /**
     * Empty, so androidx.startup does not order this initializer after any other one.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return ArrayList()
    }
}
