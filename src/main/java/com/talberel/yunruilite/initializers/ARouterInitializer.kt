/*
 * Starts the ARouter routing library when androidx.startup runs this initializer, logging the
 * elapsed milliseconds around the call. It declares no dependencies, so the startup library places
 * no ordering between it and other initializers.
 */
package com.talberel.yunruilite.initializers

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger

class ARouterInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("ARouterInitializer Task execution start ")
        (context.applicationContext as Application).run {
            // Inside run, this is the Application obtained by casting the application context,
            // which is the type ARouter.init takes.
            ARouter.init(this)
        }
        val executionTime = System.currentTimeMillis() - startTime

        DHTraceLogger.debug("ARouterInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf()
    }

}
