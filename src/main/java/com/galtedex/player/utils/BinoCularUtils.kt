/*
 * Stores per-device settings for two-lens playback and swaps channel ids between the two lenses.
 * The resolution is saved as JSON under a key that starts with the device id. The cell window mode
 * is saved in MMKV as an integer, and modeToValue and valueToMode convert it both ways without
 * loss for the three modes they name. switchChannelIdInfo changes a LocalRecordInfo in place: it
 * swaps the channel and converts the record id.
 */
package com.galtedex.player.utils

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.common.GsonSingle
import com.entity.LocalRecordInfo
import com.ralrevel.bean.play.Resolution
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper

fun getResolutionFromLocal(context: Context,deviceId: String?):Resolution? {
    // A null deviceId leaves the key without a prefix, so every call made with a null id shares
    // one stored resolution.
    return PreferencesHelper.getInstance(context).getString("${deviceId?:""}KEY_BINO_CULAR_RESOLUTION").run {
        // A missing or empty value makes the whole function return null at once (a non-local
        // return), so the debug log is skipped.
        if (this.isNullOrEmpty()){
            return null
        }
        DHTraceLogger.debug("406176","BinoCularUtils === getResolutionFromLocal === it：${this}")
        try {
            return GsonSingle.getGsonInstance().fromJson(this, Resolution::class.java)
        }catch (e: Exception){
            // Malformed JSON makes run yield null, and the function returns that null.
            return@run null
        }
    }
}

fun saveResolutionLocal(context: Context,resolution: Resolution, deviceId: String?) {
    // Overwrites any earlier value under the same key that getResolutionFromLocal reads.
    PreferencesHelper.getInstance(context).set("${deviceId?:""}KEY_BINO_CULAR_RESOLUTION", GsonSingle.getGsonInstance().toJson(resolution))
}

fun switchBinocularChannelId(channelId: Int?): Int {
    // Null and 0 both map to 1; any other value, for example 1 or 5, maps to 0.
    return if (channelId == 0 || channelId == null) {
        1
    } else {
        0
    }
}

fun switchBinocularChannelId(channelId: String?): String {
    var intChannel =
        if (channelId?.toIntOrNull() == 0 || channelId?.toIntOrNull() == null) {
            1
        } else {
            0
        }
    return "${intChannel}"
}

fun setLocalCellWindowMode(deviceId:String,mode: CellWindowMode) {
    DHTraceLogger.debug("BinocularUtils", "setMode deviceId:$deviceId,mode:$mode")
    PreferencesMMKVHelper.set(getWindowModeKey(deviceId),mode.modeToValue())
}

fun getLocalCellWindowMode(deviceId:String):CellWindowMode {
    // The default of 1 means a device with nothing stored reads back as PicInPic.
    val value:Int = PreferencesMMKVHelper.get(getWindowModeKey(deviceId), 1)
    val mode = value.valueToMode()
    DHTraceLogger.debug("406176","BinocularUtils === getLocalCellWindowMode === deviceId:$deviceId,mode:$mode")
    return mode
}

private fun getWindowModeKey(deviceId: String): String {
   return "${deviceId}_cell_window_mode"
}

fun CellWindowMode.modeToValue():Int{
    return when(this){
        CellWindowMode.ReversePicInPic ->{
            2
        }
        CellWindowMode.TopBottom ->{
            3
        }
        else ->{
            1
        }
    }
}

fun Int.valueToMode():CellWindowMode{
    // Unknown values such as 0 or 4 fall back to PicInPic, the same as 1.
    return when(this){
        2->{
            CellWindowMode.ReversePicInPic
        }
        3->{
            CellWindowMode.TopBottom
        }
        1 ->{
            CellWindowMode.PicInPic
        }
        else ->{ CellWindowMode.PicInPic }
    }
}

fun LocalRecordInfo?.switchChannelIdInfo():LocalRecordInfo?{
    return if (this == null){
        null
    }else{
        // apply changes this instance and returns it, so the caller's object is modified too.
        this.apply {
            recordId = ConvertUtil.changeRecordIdToSubRecordId(recordId)
            channelId = switchBinocularChannelId(channelId)
        }
    }
}
