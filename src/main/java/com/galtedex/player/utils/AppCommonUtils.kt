/*
 * Decides whether logging may be turned on. Release builds check only whether a marker file exists
 * on the device. Other builds read a YES/NO flag from MMKV preferences.
 */
package com.galtedex.player.utils

import android.text.TextUtils
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import java.io.File

class AppCommonUtils {
    companion object{
        /**
         * 是否能打开日志
         */
        fun isLogCanOpen() :Boolean{
            // A missing key defaults to "NO", so a non-release build logs only after the flag has
            // been set to exactly "YES".
            var yesOrNo = PreferencesMMKVHelper["equipmentTestLogKey", "NO"] as String
            var isLogCanOpen =  (TextUtils.equals(yesOrNo, "YES"))
            // The preference flag is read on every build type, but on release builds its value is
            // ignored.
            return if(BuildTypeCore.isRelease()){
                // 线上包只能通过文件打印日志
                releaseFileLogSwitch()
            }else {
                return isLogCanOpen
            }
        }

        /**
         * 线上包控制日志开关
         */
        private  fun releaseFileLogSwitch() :Boolean{
            // Only whether this file exists matters; its contents are never read.
            var logSwitchFile =  File("/data/local/tmp/.galtedex_log_switcher")
            var isLogCanOpen = false
            try {
                isLogCanOpen = FileUtil.get().isFileExists(logSwitchFile)
            }catch (ex :Exception){
                // Any exception from the existence check leaves the switch off, so the method
                // returns false.
                DHTraceLogger.info("406176", "VideoPlayFragmentModel === subIndex11111111111111111111111")
            }

            return isLogCanOpen
        }
    }
}
