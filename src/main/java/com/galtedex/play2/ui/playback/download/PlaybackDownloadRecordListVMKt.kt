/*
 * Extension helpers that build DeviceRecordInfo values used when creating download tasks, and give
 * each record a string id that the download manager uses as its key.
 */
package com.galtedex.play2.ui.playback.download

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.DeviceRecordInfo

/**
 * Copies five fields by reference into a new DeviceRecordInfo. Any other fields keep their
 * defaults.
 */
fun DevicePlayEntity.transferDeviceRecordInfo(): DeviceRecordInfo {
    return DeviceRecordInfo().also {
        it.deviceEntity = this.deviceEntity
        it.playInfo = this.playInfo
        it.winIndex = this.winIndex
        it.channelName = this.channelName
        it.channelId = this.channelId
    }
}


fun DeviceRecordInfo.copyNewForVideoRecord(videoRecordBean: VideoRecordBean): DeviceRecordInfo {
    // The ids are compared as strings. For example, record channelId "3" against this.channelId 1
    // gives "3" != "1", so a change is made. A null record channelId never triggers a change.
    val chIdChange = videoRecordBean.channelId != null && videoRecordBean.channelId != this.channelId.toString()
    return this.copy().apply {
        if (chIdChange) {
            // If getSelectChannel finds no match, the copy's channelName becomes null, while
            // channelId still takes the record's value.
            val selCh = this.getSelectChannel(videoRecordBean.channelId.toString())
            this.channelName = selCh?.channelName
            this.channelId = videoRecordBean.channelId ?: this.channelId
        }
    }
}

/** 录像唯一标识：设备、通道、录像id与起止时间（毫秒） */
fun VideoRecordBean.getRecordUniqueId(): String =
    "$deviceId-$channelId-$recordId-${startTime.time}-${endTime.time}"
