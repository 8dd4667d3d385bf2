/*
 * Builds play info and camera records for record downloads. copyNewForVideoRecord copies a
 * PlayInfoBean and, when the record belongs to the other channel, swaps the primary and secondary
 * channel identities. createSubCameraVideoRecord uses it to pair a record's counterpart with
 * matching play info.
 */
@file:JvmName("PlaybackDownloadRecordListVMKt")

package com.galtedex.player.ui.playback.download

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.bean.play.PlayInfoBean

fun PlayInfoBean.copyNewForVideoRecord(videoRecordBean: VideoRecordBean): PlayInfoBean {
    // The record's channelId is a String, so it is compared with the play info's id as text. A
    // null record channel means no switch; for example, play channel 1 with record "2" switches.
    val switchChannelInfo = videoRecordBean.channelId != null && videoRecordBean.channelId != channelId.toString()
    DHTraceLogger.debug("406176", "PlaybackDownloadRecordListVM === copyNewForVideoRecord === switchChannelInfo:${switchChannelInfo}")

    val newPlayInfo = copy()
    if (switchChannelInfo) {
        val oldChannelName = newPlayInfo.channelName
        val oldChannelId = newPlayInfo.channelId

        newPlayInfo.channelName = newPlayInfo.secondChannel.channelName
        // A record id that is not numeric keeps the old channel id, but the names are still
        // swapped.
        newPlayInfo.channelId = videoRecordBean.channelId?.toIntOrNull() ?: newPlayInfo.channelId
        // The secondary channel receives the old primary id and name, so the two channels trade
        // places rather than being duplicated.
        newPlayInfo.secondChannel = newPlayInfo.secondChannel.copy(channelId = oldChannelId, channelName = oldChannelName)
    }

    return newPlayInfo

}


fun CameraVideoRecord.createSubCameraVideoRecord(): CameraVideoRecord?{
    // Cloud records carry a sub record, while other records get their counterpart from
    // switchBinocular.
    val subVideoRecordBean = if (videoRecordBean.isCloud){
        videoRecordBean.subVideoRecordBean
    } else {
        videoRecordBean.switchBinocular()
    }

    // Returns null when the record has no counterpart.
    return if (subVideoRecordBean != null) CameraVideoRecord(playInfoBean.copyNewForVideoRecord(subVideoRecordBean), subVideoRecordBean) else null
}
