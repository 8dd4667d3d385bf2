/*
 * Builds snapshot file paths for each device channel and keeps an in-memory map of updated device
 * passwords. Each path hashes the device and channel ids, so a given pair always gets the same
 * file name. Passwords live only in this instance's map: a new update for a device replaces the
 * old one, and clearAllDevicePwd empties the map.
 */
package com.ralrevel.play.provider

import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.RouterPath
import com.fendarel.api.IMultiWindowPlay
import com.fendarel.provider.BaseProvider
import com.galtedex.core.utils.Md5Util
import java.io.File
import java.util.HashMap

@Route(path = RouterPath.DEVICE_MULTI_WINDOW_PLAY_PROVIDER)
class MultiWindowPlayProvider: BaseProvider(), IMultiWindowPlay {

    private val devicePwdMap = HashMap<String, String>()

    override fun getDeviceSnapshotFilePath(deviceId: String, channelId: String?, screenshotSavePath: String?): String {
        // A null channel is interpolated as "null", so it still produces a fixed name.
        val md5 = Md5Util.getMD5("$deviceId-$channelId")
        var dir: File
        if(!TextUtils.isEmpty(screenshotSavePath)){
            dir = File(screenshotSavePath ?: "")
        }else{
            // Without a save path, snapshots go in a "snapshot" folder under the app's files
            // directory.
            dir = File(getAPPContext().filesDir, "/snapshot/")
        }
        return File(dir, "$md5.jpg").absolutePath
    }

    override fun updateDevicePwd(deviceId: String, pwd: String) {
        DHTraceLogger.debug("SMBPlay","updateDevicePwd deviceId=$deviceId")
        // Empty ids are ignored, and an id that is already stored is overwritten.
        if(deviceId.isNotEmpty()){
            devicePwdMap[deviceId] = pwd
        }
    }

    override fun getDeviceUpdatePwd(deviceId: String): String? {
        DHTraceLogger.debug("SMBPlay","getDeviceUpdatePwd deviceId=$deviceId")
        if(devicePwdMap.containsKey(deviceId)){
            return devicePwdMap[deviceId]
        }
        return null
    }

    override fun getDeviceUpdatePwdMap(): java.util.HashMap<String, String> {
        // The map itself is returned, so changes a caller makes alter the stored passwords.
        return devicePwdMap
    }

    override fun clearAllDevicePwd() {
        devicePwdMap.clear()
    }

}
