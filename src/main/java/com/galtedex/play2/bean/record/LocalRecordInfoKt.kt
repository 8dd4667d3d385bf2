/*
 * Turns a local record into a VideoRecordBean. Every type other than "normal" is flagged, and a
 * colour is picked per type.
 */
package com.galtedex.play2.bean.record

import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.R

fun LocalRecordInfo.transform2Video(): VideoRecordBean {
    // Both times are parsed without an emptiness check, unlike the cloud conversion, which falls
    // back when either time is empty.
    val begin = beginTime.getDateFromyyyyMMddHHmmss()
    val end = endTime.getDateFromyyyyMMddHHmmss()
    val duration = ((end.time - begin.time) / 1000).toInt()
    return VideoRecordBean(
        begin,
        end,
        duration,
        type != "normal",
        null,
        null,
        false,
        recordId,
        null
    ).apply {
        deviceId = this@transform2Video.deviceId
        channelId = this@transform2Video.channelId
        type = this@transform2Video.type
        // fileLength must be a decimal integer string, or parseInt throws NumberFormatException,
        // for example on "".
        fileLength = Integer.parseInt(this@transform2Video.fileLength)
        // "normal" maps to the normal colour and "alarm" to the alarm colour. Anything else, such
        // as "event", gets the event colour.
        showColor =
            if (this@transform2Video.type == "normal") R.color.device_all_video_normal_color else if (this@transform2Video.type == "alarm") R.color.device_alarm_video_color else R.color.device_event_color
    }
}
