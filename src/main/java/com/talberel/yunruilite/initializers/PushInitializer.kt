/*
 * Starts the cloud push service, sets its notification small icon, and registers the app with the
 * WeChat SDK using an app id. Timing is logged around all three calls.
 */
package com.talberel.yunruilite.initializers

import android.content.Context

import androidx.startup.Initializer

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.yunruilite.R
import com.theweflex.react.WeChatNative

class PushInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initialize(context)
    }

    /**
     * 初始化
     */
    private fun initialize(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug("PushInitializer Task execution start ")

        PushServiceFactory.init(context)
        // getCloudPushService is called after PushServiceFactory.init, which comes first here; the
        // icon comes from the app's mipmap resources.
        PushServiceFactory.getCloudPushService().setNotificationSmallIcon(R.mipmap.yl_app_icon_small)

        //通过微信 APPID,注册到微信
        WeChatNative.getInstance().registerApp(context, "YOUR_WECHAT_APP_ID")

        val executionTime = System.currentTimeMillis() - startTime

        DHTraceLogger.debug("PushInitializer Task execution time: $executionTime ms")
    }

    /**
     * @return 需要依赖的初始化实例
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>?>?> {
        return mutableListOf()
    }
}
