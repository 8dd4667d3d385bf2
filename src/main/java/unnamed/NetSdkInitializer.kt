/*
 * Runs as an androidx.startup initializer that initialises the NetSDKLib singleton and logs how
 * many milliseconds that took, measured by wall-clock time before and after the call.
 */
package unnamed

import android.content.Context

import androidx.startup.Initializer

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.rnadddevice.base.NetSDKLib

class NetSdkInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val start = System.currentTimeMillis()
        DHTraceLogger.debug(msg = "NetsdkInitializer Task execution start ")
        NetSDKLib.getInstance().init()
        val end = System.currentTimeMillis()
        DHTraceLogger.debug(msg = "NetsdkInitializer Task execution time: "+(end-start) + " ms")
    }

    /**
     * An empty list means nothing has to be initialised before this.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
