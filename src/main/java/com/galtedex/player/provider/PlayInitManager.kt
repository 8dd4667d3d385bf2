/*
 * Builds the login and server settings in LoginConfigs from cached values and the user provider,
 * then queues two background tasks. One task fetches the environment config for this device's push
 * id and passes it to Business only when it is complete. The other moves cached media into the
 * public Downloads folder. The object's init block runs on first access: it subscribes on the main
 * thread to RefreshPlayInfo events and re-initialises the play provider for each one. init()
 * writes LoginConfigs before it queues either task, so code that runs after init() sees the new
 * host, token and user name.
 */
package com.galtedex.player.provider

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.common.ThreadPool
import com.talberel.businesslogic.base.Business
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.utils.FileUploadUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PlayInitManager {

    /**
     * The collector starts once per process, on first access of this object, and keeps running in
     * MainScope; the is-check ignores any other event type on the same flow key.
     */
    init {
        //监听刷新PlayInfo
        (MainScope()).launch (Dispatchers.Main){
            FlowEventBus.getFlow(Event.RefreshPlayInfo::class.java.simpleName)
                .collect {
                    if (it is Event.RefreshPlayInfo) {
                        DHTraceLogger.debug("刷新PlayInfo")
                        SMBProviderManager.getPlayProvider().iniBusiness()
                    }
                }
        }
    }

    fun init(context: Context) {
        // Each cached value has a default for when nothing is stored: environment "smb", port
        // "443", and an empty token and salt.
        val environmentType =
            DHCacheHelper.get("environmentType", "smb")
        val userInfo = SMBProviderManager.getUserProvider().getUserInfo()
        val username = userInfo.username
        val mAccessToken = DHCacheHelper.get("access_token", "")
        val salt = DHCacheHelper.get("salt", "")
        val port = DHCacheHelper.get("server_port", "443")
        val suffix = DHCacheHelper.get("server_suffix", ".platform-host.example")
        // Host joins environment type, suffix and port, so with all defaults it is "smb" followed
        // by the default suffix and ":443"; port is also stored on its own in LoginConfigs.port.
        LoginConfigs.host = environmentType + suffix + ":" + port
        LoginConfigs.port = port
        LoginConfigs.salt = salt
        LoginConfigs.token = mAccessToken
        // A null username falls back to "tmp", so user_name is never null.
        LoginConfigs.user_name = username ?: "tmp"

        DHTraceLogger.debug(
            "PlayInitManager init  " + "user_name:" + LoginConfigs.user_name
                    + ".host:" + LoginConfigs.host + "，" +
                    "port:" + port
        )

        //从后台获取最新的配置信息
        ThreadPool.submit {
            // Stays empty when the push service returns no id, and the config request is then made
            // with "".
            var deviceID = ""
            try {
                val pushDeviceId = PushServiceFactory.getCloudPushService().deviceId
                DHTraceLogger.debug("GetEnvConfigResp", "deviceID:${pushDeviceId}")
                if (!TextUtils.isEmpty(pushDeviceId)) {
                    deviceID = pushDeviceId
                }
                val envConfig = YLPlayerAdapterImpl.get()
                    .getEnvConfig(deviceID)
                DHTraceLogger.debug("GetEnvConfigResp", "deviceID:${deviceID},resp:${envConfig}")

                // Ports start at 0 and strings at null, so a missing section leaves values that
                // fail the completeness check below.
                var lorrenoHost: String? = null
                var lorrenoPort = 0
                var lorrenoPrefix: String? = null

                var middleHost: String? = null
                var middlePort = 0
                var middlePrefix: String? = null

                if (envConfig != null && envConfig.success && envConfig.data != null) {
                    val data = envConfig.data
                    if (data.lorreno != null) {
                        lorrenoHost = data.lorreno.host
                        lorrenoPort = data.lorreno.port
                        lorrenoPrefix = data.lorreno.uriPrefix
                    }
                    if (data.iotmiddle != null) {
                        middleHost = data.iotmiddle.host
                        middlePort = data.iotmiddle.port
                        middlePrefix = data.iotmiddle.uriPrefix
                    }

                    // Config is applied only when both the lorreno and iotmiddle sections are
                    // complete; one missing host, prefix or zero port skips the whole update.
                    if (!TextUtils.isEmpty(lorrenoHost) && !TextUtils.isEmpty(middleHost)
                        && !TextUtils.isEmpty(lorrenoPrefix) && !TextUtils.isEmpty(middlePrefix)
                        && lorrenoPort != 0 && middlePort != 0
                    ) {
                        Business.getInstance().updatePlayConfig(
                            lorrenoHost,
                            lorrenoPort,
                            lorrenoPrefix,
                            middleHost,
                            middlePort,
                            middlePrefix
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure, from the push service or from the request, is only logged;
                // LoginConfigs and the play config keep their previous values.
                e.printStackTrace()
                DHTraceLogger.info("getEnv", e.toString())
            }
        }

        // Queued as its own task, so the media move does not depend on the config request
        // succeeding.
        ThreadPool.submit {
            movePicAndMovie(context)
        }
    }

    /**
     * Moves files from the app cache "mediaDir" to "galteDex/mediaDir" under public Downloads by
     * copying them and then deleting the source.
     */
    private fun movePicAndMovie(context: Context) {
        try {

            //第一步 获取app 的content目录
            val cacheMediaPath = context.cacheDir.getAbsolutePath() + "/mediaDir"
            // 生成Download目录路径
            val downloadMediaPath = ( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ).absolutePath + "/galteDex/mediaDir"

            DHTraceLogger.debug("406176","RNReactNativeRouterModule === movePicAndMovie path:$downloadMediaPath")
            //判断 该文件目录是否有内各量
            val isEmpty = FileUploadUtil.isDirectoryEmpty(File(cacheMediaPath))
            // With nothing to move, the Downloads directory is not touched.
            if (isEmpty){
                DHTraceLogger.debug("406176","RNReactNativeRouterModule === movePicAndMovie  === 没有文件:$cacheMediaPath")
                return
            }
            //存在则将文件移动到Download目录下
            FileUploadUtil.copyDirectory(File(cacheMediaPath),File(downloadMediaPath))

            //删除文件
            val deleteDirectory = FileUploadUtil.deleteDirectory(File(cacheMediaPath))
            DHTraceLogger.debug("406176","RNReactNativeRouterModule === movePicAndMovie deleteDirectory:$deleteDirectory")

        } catch (e: Exception) {
            // Errors are only logged, and the caller's task ends normally.
            DHTraceLogger.debug("406176","RNReactNativeRouterModule === movePicAndMovie 异常了:$e")
        }
    }
}
