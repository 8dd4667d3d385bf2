/*
 * Registers the app with the Alibaba cloud push channel and with vendor push channels during
 * startup. The main registration is asynchronous: on success the callback copies the push
 * service's device id into Configs.uniqueCode, and on failure it only logs. Huawei and Vivo
 * registration use the application context, while Xiaomi and Oppo credentials are read from the
 * manifest meta-data. A connection listener then logs connect and disconnect events, and no
 * dependencies are declared.
 */
package com.talberel.yunruilite.initializers

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.Initializer
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.PushControlService
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.protocol.Configs

/**
 * 项目：yunruilite
 * 包名：com.talberel.yunruilite.initializers
 */
class PushRegisterInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val startTime = System.currentTimeMillis()
        DHTraceLogger.debug(msg = "PushRegisterInitializer Task execution start ")
        // 推送
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.setLogLevel(2)
        pushService.register(context, object : CommonCallback {
            override fun onSuccess(response: String) {
                DHTraceLogger.debug(msg = "PushRegisterInitializer init cloudchannel success")
                val deviceId = pushService.deviceId
                // Configs.uniqueCode stays unset until this callback fires, which can be after
                // create has returned.
                Configs.uniqueCode = deviceId
                DHTraceLogger.debug(msg = "PushRegisterInitializer ====deviceId====$deviceId")
            }

            override fun onFailed(errorCode: String, errorMessage: String) {
                DHTraceLogger.debug(msg = "PushRegisterInitializer init cloudchannel failed -- errorcode:$errorCode -- errorMessage:$errorMessage")
            }
        })
        // The cast throws ClassCastException if the application context is not an Application.
        HuaWeiRegister.register(context.applicationContext as Application);
        VivoRegister.register(context.applicationContext as Application)
        try {
            // GET_META_DATA is needed so that applicationInfo.metaData holds the manifest
            // meta-data entries read below.
            val applicationInfo = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA)
            val mixAppId = applicationInfo.metaData.getString("xiaomi_app_id")
            val mixAppkey = applicationInfo.metaData.getString("xiaomi_api_key")
            // getString gives null for a missing meta-data key, and such values are passed on as
            // they are.
            MiPushRegister.register(context, mixAppId, mixAppkey)
            OppoRegister.register(context, applicationInfo.metaData.getString("oppo_api_key"), applicationInfo.metaData.getString("oppo_app_secret"));
        } catch (e: PackageManager.NameNotFoundException) {
            // Only NameNotFoundException is caught; any other exception from these registrations
            // propagates out of create.
            e.printStackTrace()
        }
        // This listener only logs, and it is set whatever the result of the registrations above.
        PushServiceFactory.getPushControlService().setConnectionChangeListener(object : PushControlService.ConnectionChangeListener {
            override fun onConnect() {
                DHTraceLogger.info("406176", "PushRegisterInitializer === setConnectionChangeListener === onConnect")
            }

            override fun onDisconnect(code: String, msg: String) {
                DHTraceLogger.info("406176", "PushRegisterInitializer === setConnectionChangeListener === onDisconnect:code:${code}  msg:${msg}")
            }
        })
        val costTime = System.currentTimeMillis() - startTime
        DHTraceLogger.debug(msg = "PushRegisterInitializer Task execution time: $costTime ms")
    }

    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return ArrayList()
    }
}
