package com.galtedex.play2.util

import com.chad.library.adapter.base2.util.clearHmsm
import com.chad.library.adapter.base2.util.formatToyyyyMMddhhmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import com.ralrevel.play.bean.DevicePlayEntity
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.util.playback.PlayBackCloudUtil
import com.galtedex.play2.util.playback.PlayBackSDCardUtil
import java.util.Calendar
import java.util.Date

object MessageUtil {

    /**
     * 查询报警消息对应的录像：云存储在服务期内（csStatus 3 正常 / 2 即将过期）查云录像，否则查SD卡录像。
     * The window runs from 30 minutes before the alarm to one minute after it; the latest record
     * starting in it is returned when it reaches the alarm time or starts after it, else null.
     */
    fun queryAlarmMessage(entity: DevicePlayEntity, message: MessageBean): VideoRecordBean? {
        val alarmTime = message.createTime
        val beginTime = Date(alarmTime - 30 * 60_000L).formatToyyyyMMddhhmmss()
        val endTime = Date(alarmTime + 60_000L).formatToyyyyMMddhhmmss()
        val records = if (entity.csStatus == "3" || entity.csStatus == "2") {
            PlayBackCloudUtil.transformCloudRecordToVideoBean(
                PlayBackCloudUtil.queryCloudRecordsReverseByTimeSaas(
                    filterByChannel = !entity.isMultiCameraDevice,
                    sourceType = entity.sourceType ?: "",
                    deviceId = entity.deviceId ?: "",
                    channelId = entity.getTurnChannelId(),
                    beginTime = beginTime,
                    endTime = endTime,
                    recordType = null,
                    fromMessage = true,
                    count = 1,
                    ignoreType = true
                ),
                entity.sourceType == "paas"
            )
        } else {
            PlayBackSDCardUtil.transformLocalRecordToVideoBean(
                PlayBackSDCardUtil.queryLocalRecordsByTimeSaas(
                    sourceType = entity.sourceType ?: "",
                    deviceId = entity.deviceId ?: "",
                    channelId = entity.getChannelIdForQueryLocalRecord() ?: "",
                    beginTime = beginTime,
                    endTime = endTime,
                    recordType = null,
                    pageSize = 30
                )
            )
        }
        return records.maxByOrNull { it.startTime.time }?.takeIf { it.endTime.time >= alarmTime || it.startTime.time >= alarmTime }
    }

    /**
     * 时间戳（毫秒）所在日的0点
     */
    fun timestampToDayCalendar(timeMillis: Long): Calendar {
        return Calendar.getInstance().apply { timeInMillis = timeMillis }.clearHmsm()
    }
}
