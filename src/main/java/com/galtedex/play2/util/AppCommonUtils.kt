/*
 * Decides whether logging is on and builds a text key for live saves. isLogCanOpen branches on
 * build type: release builds look for a marker file, and other builds read a stored preference.
 */
package com.galtedex.play2.util

import android.text.TextUtils
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import java.io.File

class AppCommonUtils {

    companion object{

        /**
         * 判断是否开启日志
         * @return true开启
         */
        fun isLogCanOpen(): Boolean {
            var isLogOpen = false
            // Read on every call but used only outside release builds; a missing entry counts as
            // "NO".
            val mEquipmentTestLogFrame = PreferencesMMKVHelper.get<String>("equipmentTestLogKey", "NO")
            if (BuildTypeCore.isRelease()) {
                // 判断写日志文件开关
                isLogOpen = releaseFileLogSwitch()
            } else {
                // 调试模式下，走原有开关
                if (TextUtils.equals(mEquipmentTestLogFrame, "YES")) { // YES 打开监听日志开关
                   isLogOpen = true
                }
            }
            return isLogOpen
        }

        /**
         * 正式环境log开启开关是否开启
         */
        private fun releaseFileLogSwitch(): Boolean {
            var isSuOpen :Boolean= false
            try {
                // Any exception while checking the file leaves the result false, so logging stays
                // off.
                isSuOpen = FileUtil.get().isFileExists(File("/data/local/tmp/.galtedex_log_switcher"))
            } catch (e: Exception) {
                DHTraceLogger.info("406176", "== subIndex 11111")
            }
            return isSuOpen
        }

        fun getLiveSavePrefix(deviceId: String?, chanelId: String?, tag: String):String{
            // Example: deviceId "cam1", chanelId "0", tag "rec" gives "cam1$0_rec"; a null
            // chanelId is appended as the text "null".
            val sb = StringBuilder(deviceId)
            sb.append("\$")
                .append(chanelId)
                .append("_")
                .append(tag)
            return sb.toString()
        }

    }
}
