/*
 * Bridges React Native calls into native player features: each method reads fields from a
 * ReadableMap, substituting empty strings or fixed defaults for missing keys, then reads or writes
 * a stored flag, opens a screen, or hands work to ThreadPool. The target-box getter and setter
 * build the same preference key from deviceId and channelId, so a value written by one is read
 * back by the other when both get matching ids. The two call handlers extract data and launch
 * screens inside a UI-thread block. Conversion work runs on ThreadPool, and a rejected start is
 * reported at once through VideoConvertUtils. The audio config method copies an asset file once
 * and reuses that copy on later calls.
 */
package com.galtedex.player.utils

import android.content.Context
import android.text.TextUtils

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.business.common.ThreadPool
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.UiThreadUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.player.ui.CallStatusManager
import com.galtedex.player.ui.call.CallingAnswerActivity
import com.galtedex.player.ui.setting.motion.PersonMotionActivity
import com.galtedex.player.ui.visualtalk.VisualTalkActivity
import com.galtedex.player.utils.convert.VideoConvertUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

/**
 * Exposes only companion methods, so callers use them statically and no instance state exists.
 */
class RNManagerUtil {

    companion object {

        /**
         * 根据deviceId和channelId查询目标框状态
         */
        fun getTargetBoxStatus(map: ReadableMap, callback: Callback?) {
            val deviceId = if (map.hasKey("deviceId")) map.getString("deviceId") else ""
            var channelId = ""
            // channelId accepts a string or a number, so both "2" and 2 give "2"; any other type
            // leaves it empty.
            if (map.hasKey("channelId")) {
                val type: ReadableType = map.getType("channelId")
                when (type) {
                    ReadableType.String -> channelId = "${map.getString("channelId")}"
                    ReadableType.Number -> channelId = "${map.getInt("channelId")}"
                    else -> {
                    }
                }
            }
            // With deviceId "abc" and channel 2 the key is "target_detection-abc-2", and with
            // neither key present it is "target_detection--"; an unset key reads as false.
            val targetBoxStatus =
                PreferencesMMKVHelper.get("target_detection-" +
                        "$deviceId-$channelId", false)
            // The boolean is the callback's only argument, and with a null callback the lookup
            // runs but nothing is returned.
            callback?.invoke(targetBoxStatus)
        }

        /**
         * 根据deviceId和channelId设置目标框状态
         */
        fun setTargetBoxStatus(map: ReadableMap, callback: Callback?) {
            val deviceId = if (map.hasKey("deviceId")) map.getString("deviceId") else ""
            var channelId = ""
            if (map.hasKey("channelId")) {
                val type: ReadableType = map.getType("channelId")
                when (type) {
                    ReadableType.String -> channelId = "${map.getString("channelId")}"
                    ReadableType.Number -> channelId = "${map.getInt("channelId")}"
                    else -> {
                    }
                }
            }
            // A missing targetBox stores false, the same value the getter returns for a key never
            // written.
            val targetBox = if (map.hasKey("targetBox")) map.getBoolean("targetBox") else false
            PreferencesMMKVHelper.set("target_detection-" +
                    "$deviceId-$channelId", targetBox)
            // Invoked with no arguments, so it only signals that the write has finished.
            callback?.invoke()
        }

        fun goAIMotionZone(reactContext: ReactApplicationContext, map: ReadableMap?) {
            if (map != null) {
                val deviceId = if (map.hasKey("deviceId")) map.getString("deviceId") else ""
                // Unlike the target-box methods, channelId here is read only as a string.
                val channelId = if (map.hasKey("channelId")) map.getString("channelId") else ""
                // cameraStatus defaults to "1" and is later turned into an Int with toInt, so "0"
                // launches with 0.
                val cameraStatus = if (map.hasKey("cameraStatus")) map.getString("cameraStatus") else "1"
                // If any of the three values is empty, the call does nothing and reports nothing
                // back.
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(cameraStatus)) {
                    PersonMotionActivity.launch(reactContext, deviceId ?: "", channelId ?: "",
                        cameraStatus?.toInt() ?: 1
                    )
                }
            }
        }

        fun jumpToWechat(reactContext: ReactApplicationContext, map: ReadableMap?) {
            if (map != null) {
                val deviceId = if (map.hasKey("deviceId")) map.getString("deviceId") else ""
                val channelId = if (map.hasKey("channelId")) map.getString("channelId") else ""
                // A missing key, or any type that is neither string nor number, gives an empty
                // companyId.
                val companyId = if (!map.hasKey("companyId")) "" else when (map.getType("companyId")) {
                    ReadableType.String -> map.getString("companyId")
                    ReadableType.Number -> map.getInt("companyId").toString()
                    else -> ""
                }
                // Only deviceId and channelId are required; an empty companyId is still passed on.
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
                    routeWechatMiniProgram(reactContext, deviceId ?: "", channelId ?: "", companyId ?: "", false)
                }
            }
        }

        fun receiveCallInfo(context: Context, map: ReadableMap) {
            // Reading the map and launching both happen in the posted block, so this method
            // returns before the screen opens.
            UiThreadUtil.runOnUiThread {
                val deviceId = if (map.hasKey("deviceId")) map.getString("deviceId") else ""
                val channelId = if (map.hasKey("channelId")) map.getString("channelId") else ""
                val deviceName = if (map.hasKey("deviceName")) map.getString("deviceName") else ""
                val notifyId = if (map.hasKey("notifyId")) map.getString("notifyId") else ""
                // A missing devType becomes 0 and a missing multiFlag becomes false.
                val devType = if (map.hasKey("devType")) map.getInt("devType") else 0
                val multiFlag = if (map.hasKey("multiFlag")) map.getBoolean("multiFlag") else false
                // Each channelIds entry goes through a string template, so a null entry is added
                // as the text "null".
                val alternateChannel = arrayListOf<String>()
                if (map.hasKey("channelIds")) {
                    val channels = map.getArray("channelIds")
                    channels?.let {
                        for (i in 0 until it.size()) {
                            alternateChannel.add("${it.getString(i)}")
                        }
                    }
                }
                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
                    // A null or empty deviceName is passed as "", so the screen always receives a
                    // non-null name.
                    CallingAnswerActivity.launch(context, deviceId ?: "", channelId ?: "", if (TextUtils.isEmpty(deviceName) || deviceName == null) "" else deviceName, devType, multiFlag, alternateChannel, notifyId)
                }
            }
        }

        fun receiveCallTalkInfo(context: Context, map: ReadableMap) {
            UiThreadUtil.runOnUiThread {
                val deviceId = if (map.hasKey("deviceId")) map.getString("deviceId") else ""
                val channelId = if (map.hasKey("channelId")) map.getString("channelId") else ""
                val deviceName = if (map.hasKey("deviceName")) map.getString("deviceName") else ""
                val companyId = if (!map.hasKey("companyId")) "" else when (map.getType("companyId")) {
                    ReadableType.String -> map.getString("companyId")
                    ReadableType.Number -> map.getInt("companyId").toString()
                    else -> ""
                }
                val callId = if (map.hasKey("callId")) map.getString("callId") else ""

                if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(channelId)) {
                    // While CallStatusManager reports a call in progress, the new call only shows
                    // a toast and no screen opens.
                    if (CallStatusManager.isCallingBusy()) {
                        ToastUtils.showShortText(context, "正在通话中，拒接其他设备呼叫")
                    } else {
                        VisualTalkActivity.launch(context, null, deviceId, channelId, callId, false, 1, companyId)
                    }
                }
            }
        }

        /**
         * 启动转码
         */
        fun startConvert(reactContext: ReactApplicationContext, map: ReadableMap) {
            // With no format given, ".dav" is assumed.
            val sourceFileFormate = if (map.hasKey("sourceFileFormate")) map.getString("sourceFileFormate") else ".dav"
            val dstFilePath = if (map.hasKey("dstFilePath")) map.getString("dstFilePath") else ""
            val sourceFilePath = if (map.hasKey("sourceFilePath")) map.getString("sourceFilePath") else ""
            // A missing sourceFilePath becomes "", which names no existing file, so such requests
            // take the rejection branch.
            val sourceFileExists = File(sourceFilePath).exists()

            DHTraceLogger.debug("GalteDex_TAG", "sourceFileFormate:$sourceFileFormate,dstFilePath:"
                    + "$dstFilePath,sourceExists:$sourceFileExists,sourceFilePath:$sourceFilePath")
            // Conversion starts only for an existing, non-empty source file and a non-empty
            // destination path.
            if (sourceFileExists && File(sourceFilePath).length() > 0
                && !TextUtils.isEmpty(dstFilePath)
                && !TextUtils.isEmpty(sourceFilePath)) {

                // Conversion runs on the pool, so the bridge thread is not blocked; progress and
                // results are left to VideoConvertUtils.
                ThreadPool.submit(Runnable { VideoConvertUtils.startConvert(reactContext, sourceFileFormate ?: "", dstFilePath ?: "", sourceFilePath ?: "") })
            } else {
                // Rejected requests are answered with code 3 right away on the calling thread, and
                // the final 0 is sent unchanged.
                VideoConvertUtils.sendCmdRespEvent(reactContext, 3, sourceFilePath ?: "", dstFilePath ?: "", 0)
            }
        }

        /**
         * 取消转码
         */
        fun cancelConvert() {
            // Stopping is also queued on the pool, so the caller returns without waiting for the
            // stop to finish.
            ThreadPool.submit(Runnable { VideoConvertUtils.stopConvert() })
        }

        /**
         * 将assets中的音频处理配置文件复制到指定目录，返回文件路径
         */
        fun configAudioFrameworkParam(context: Context?, audioProcessConfigFilePath: String): String? {
            // Without a context the asset cannot be opened, so null is returned and no file is
            // touched.
            if (context == null) {
                return null
            }
            // An existing file is reused as it is, without comparing it to the asset, so a changed
            // asset is not copied over an older copy.
            val configFile = File("$audioProcessConfigFilePath/audio_aec_ans_16k.cfg")
            if (configFile.exists()) {
                return configFile.absolutePath
            }

            try {
                val inputStreamReader = InputStreamReader(context.assets.open("audio_aec_ans_16k.cfg"))

                val bufferedReader = BufferedReader(inputStreamReader)
                bufferedReader.use {
                    var fileLines: String? = null
                    // The file is created before FileWriter opens it, and FileWriter then writes
                    // it from the start.
                    configFile.createNewFile()

                    val fileWriter = FileWriter(configFile)

                    fileWriter.use {
                        // Each source line is written as itself plus one newline, with no blank
                        // padding line.
                        while (bufferedReader.readLine().also { fileLines = it } != null) {
                            fileWriter.write("$fileLines\n")
                        }
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
                // A partly written file is removed on failure, so the next call copies again
                // instead of reusing a broken copy.
                configFile.delete()
            }

            // The result depends only on whether the file exists now, so a failed copy returns
            // null.
            return if (configFile.exists()) configFile.absolutePath else null
        }
    }
}
