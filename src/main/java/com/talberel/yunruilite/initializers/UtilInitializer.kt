/*
 * Calls Utils.init with the Application and stores the application context in BaseApp.context, so
 * later code can reach both, and times the step for the debug log.
 */
package com.talberel.yunruilite.initializers

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.BaseApp
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.Utils

/**
 * 项目：yunruilite
 * 包名：com.talberel.yunruilite.initializers
 */
class UtilInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        var startTime = System.currentTimeMillis()
        DHTraceLogger.debug(msg = "UtilInitializer Task execution start ")
        // This must run before any Utils.getApp() call, such as the database lookup in
        // GaltedexOldStorageInitializer, which lists this class as a dependency.
        Utils.init(context.applicationContext as Application)
        // applicationContext is stored rather than the given context, so BaseApp.context lives as
        // long as the process.
        BaseApp.context = context.applicationContext
        var costTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug(msg = "UtilInitializer Task execution time: $costTime ms")
    }

    /**
     * Empty list; the initializers that call Utils.getApp() name this one as their dependency.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return ArrayList()
    }
}
