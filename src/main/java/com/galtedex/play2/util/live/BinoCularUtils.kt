/*
 * Stores per-device binocular camera settings: a resolution saved as JSON in preferences, and a
 * dual-picture window mode saved as an integer in MMKV. Both are keyed by device id. It also flips
 * between the two binocular channels. The record helper uses this flip to point a local record at
 * the other channel.
 */
package com.galtedex.play2.util.live

import android.content.Context

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.CellWindowMode.PicInPic
import com.android.dhsdk.play.CellWindowMode.ReversePicInPic
import com.android.dhsdk.play.CellWindowMode.TopBottom
import com.android.dhsdk.play.common.GsonSingle
import com.entity.LocalRecordInfo
import com.ralrevel.bean.ResolutionEntity
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.util.ConvertUtil

/**
 * Returns null when nothing is stored or when Gson throws while parsing. A null deviceId falls
 * back to the empty prefix, so it shares one key with an empty id.
 */
fun getResolutionFromLocal(context: Context, deviceId: String?): ResolutionEntity? {
    val temp = PreferencesHelper.getInstance(context)
        .getString("${deviceId ?: ""}KEY_BINO_CULAR_RESOLUTION")
    if (temp.isNullOrEmpty()) {
        return null
    }
    DHTraceLogger.debug("406176", "BinoCularUtils === getResolutionFromLocal === it：${temp}")
    val resolution: ResolutionEntity
    try {
        resolution = GsonSingle.getGsonInstance().fromJson(temp, ResolutionEntity::class.java)
    } catch(e: Exception) {
        return null
    }
    return resolution
}

fun saveResolutionLocal(context: Context, resolution: ResolutionEntity, deviceId: String?) {
    PreferencesHelper.getInstance(context)
        .set("${deviceId ?: ""}KEY_BINO_CULAR_RESOLUTION", GsonSingle.getGsonInstance().toJson(resolution))
}

/**
 * 切换双目通道Id：0通道（或空）返回 1，其他通道返回 0
 */


fun switchBinocularChannelId(channelId: Int?): Int {
    return if (channelId == 0 || channelId == null) 1 else 0
}


fun switchBinocularChannelId(channelId: String?): String {
    // A null or non-numeric string counts as channel 0, so "abc" yields "1" and "1" yields "0".
    return switchBinocularChannelId(channelId?.toIntOrNull() ?: 0).toString()
}


/**
 * 设置双目双画面显示模式
 */
internal fun setLocalCellWindowMode(deviceId: String, mode: CellWindowMode) {
    DHTraceLogger.debug("BinocularUtils", "setMode deviceId:${deviceId},mode:${mode}")
    PreferencesMMKVHelper.set(getWindowModeKey(deviceId), modeToValue(mode))
}

/**
 * 获取双目双画面显示模式
 * 默认PicInPic模式
 */
internal fun getLocalCellWindowMode(deviceId: String): CellWindowMode {
    // With nothing stored, the default 1 goes through valueToMode and yields PicInPic.
    val value = PreferencesMMKVHelper.get(getWindowModeKey(deviceId), 1)
    val mode = valueToMode(value)
    DHTraceLogger.debug("406176", "BinocularUtils === getLocalCellWindowMode === deviceId:${deviceId},mode:${mode}")
    return mode
}

private fun getWindowModeKey(deviceId: String) = "${deviceId}_cell_window_mode"

/**
 * PicInPic and any mode not listed both store 1, so those modes read back as PicInPic. valueToMode
 * must stay the inverse of this mapping.
 */
fun modeToValue(mode: CellWindowMode) = when (mode) {
    ReversePicInPic -> 2
    TopBottom -> 3//上下显示
    else -> 1
}

fun valueToMode(value: Int) = when (value) {
    1 -> PicInPic
    2 -> ReversePicInPic
    3 -> TopBottom
    else -> PicInPic
}

/**
 * Mutates the receiver in place and returns that same instance, for example channel "0" becomes
 * "1". A null receiver returns null without touching anything.
 */
internal fun LocalRecordInfo?.switchChannelIdInfo(): LocalRecordInfo? {
    return this?.apply {
        this.recordId = ConvertUtil.changeRecordIdToSubRecordId(recordId)
        this.channelId = switchBinocularChannelId(channelId)
    }
}
