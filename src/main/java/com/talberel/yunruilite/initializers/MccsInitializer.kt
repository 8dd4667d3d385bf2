/*
 * Starts a performance-monitoring SDK with an app key, a collection address and the splash
 * activity's class name, then reports app start to the data collector for that same activity. Both
 * calls run on the Application, and timing is logged around them.
 */
package com.talberel.yunruilite.initializers

import android.app.Application
import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.velvara.monitor_mid_service.basedata.CollectDataInterface
import com.velvara.monitor_mid_service.basedata.DHPerformanceSDKInit

class MccsInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context);
    }

    /**
     * appKey and addr are instance fields passed to DHPerformanceSDKInit.init along with true and
     * 1.
     */
    val appKey: String = "YOUR_APP_KEY";
    val addr: String = "https://monitor-app.example";

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("MccsInitializer Task execution start ")
        (context.applicationContext as Application).run {
            DHPerformanceSDKInit.init(this, "com.talberel.yunruilite.YLSplashActivity",
                appKey, true, 1, addr)
                // startAPP receives the same activity name string as init, so both must change
                // together.
                CollectDataInterface.getInstance().startAPP("com.talberel.yunruilite.YLSplashActivity")
        }

        val executionTime = System.currentTimeMillis() - startTime

        DHTraceLogger.debug("MccsInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf()
    }

}
