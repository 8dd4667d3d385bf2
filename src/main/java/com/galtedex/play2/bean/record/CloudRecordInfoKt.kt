/*
 * Turns a cloud record into a VideoRecordBean for the playback timeline. The bean is marked as
 * cloud, and the device, channel, size and encryption fields are copied onto it.
 */
package com.galtedex.play2.bean.record

import android.text.TextUtils
import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.R
import com.galtedex.play2.util.playback.getRecordType
import java.util.Date

fun CloudRecordInfo.transform2Video(isPaas: Boolean): VideoRecordBean {
    var begin = Date()
    var end = Date()
    // Times are parsed only when both are present. Otherwise begin and end stay at nearly the same
    // current moment, which gives a duration of 0 seconds.
    if (!TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)) {
        begin = beginTime.getDateFromyyyyMMddHHmmss()
        end = endTime.getDateFromyyyyMMddHHmmss()
    }
    // Whole seconds, truncated. For example, 10:00:00 to 10:05:30 gives 330.
    val duration = ((end.time - begin.time) / 1000).toInt()
    // PaaS records are keyed by their path, and all others by their record id.
    val key = if (isPaas) recordPath else recordId
    return VideoRecordBean(
        begin,
        end,
        duration,
        type != "2000",
        null,
        thumbUrl,
        false,
        key,
        recordRegionId,
        recordPath,
        null,
    ).apply {
        isCloud = true
        deviceId = this@transform2Video.deviceId
        size = this@transform2Video.size
        channelId = this@transform2Video.channelId
        encryptMode = this@transform2Video.encryptMode
        recordType = getRecordType(this@transform2Video.thumbUrl)
        // Only type "2000" gets the normal colour and a false flag. Any other type, including the
        // default "1000", gets the event colour.
        showColor = if (this@transform2Video.type != "2000") R.color.device_event_color else R.color.device_all_video_normal_color
    }
}
