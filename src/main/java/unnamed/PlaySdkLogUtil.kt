/*
 * Sets up play SDK logging the first time it is called in the process and ignores every later
 * call. When AppCommonUtils allows logs, it enables logging on the proxy and the SDK, turns on
 * stream saving and creates the playLog and stream directories under the cache directory's logfile
 * folder. Otherwise it turns logging and stream saving off.
 */
package unnamed

import android.content.Context

import com.android.dhsdk.play.PlayManagerProxy
import com.lorreno.opensdk.LCOpenSDK_Utils
import com.galtedex.play2.util.AppCommonUtils

import java.io.File

/**
 * 提供PlaySdk相关日志初始化（只执行一次）
 */
object PlaySdkLogUtil {

    /**
     * Never reset in this object, so the choice made on the first call holds even if the log
     * setting changes later.
     */
    private var hasInitialized = false

    fun initPlaySdkLog(context: Context, playManagerProxy: PlayManagerProxy, playId: Int) {
        if (hasInitialized) return
        // Set before the branch, so a call that takes the disabled path still uses up the one-time
        // setup.
        hasInitialized = true
        if (AppCommonUtils.isLogCanOpen()) {
            playManagerProxy.setLogEnable(true)
            LCOpenSDK_Utils.setSaveStreamFlag(true) //保存视频数据码流
            LCOpenSDK_Utils.setPlaysdkLogLevel(6)
            LCOpenSDK_Utils.setMobileLogLevel(5, "")
            playManagerProxy.setPlaySDKLog(playId, 6)
            val fileDir = context.cacheDir?.absolutePath+"/logfile"
            val fileNameDecodeThrd = File("$fileDir/playLog")
            if (!fileNameDecodeThrd.exists()) {
                fileNameDecodeThrd.mkdirs()
            }
            val fileNameStream = File("$fileDir/stream/")
            if (!fileNameStream.exists()) {
                fileNameStream.mkdirs()
            }
            LCOpenSDK_Utils.setMobileLogFile(
                fileNameDecodeThrd.absolutePath,
                1024 * 1024 * 1024,
                1
            )
            LCOpenSDK_Utils.setSaveStreamPath(fileNameStream.absolutePath)
        } else {
            playManagerProxy.setLogEnable(false)
            LCOpenSDK_Utils.setSaveStreamFlag(false) //不保存视频数据码流
        }
    }

}
