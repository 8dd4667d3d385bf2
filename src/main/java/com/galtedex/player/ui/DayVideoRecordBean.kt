/*
 * Holds one day's recordings for a device channel, cloud or local, with identity that ignores the
 * day and its list. Equality and hashing use only deviceId, channelId and isCloud, and clone gives
 * the copy its own list.
 */
package com.galtedex.player.ui

import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar

/**
 * 某天的录像状态和列表数据
 */
data class DayVideoRecordBean(
    val deviceId: String?,
    val channelId: String?,
    val calendar: Calendar,
    val isCloud: Boolean = false,
    var recordList: List<VideoRecordBean>
) : Cloneable, Serializable {

    fun getDay(): Int {
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * Calendar and recordList are left out, so beans for different days of the same channel and
     * source compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DayVideoRecordBean

        if (deviceId != other.deviceId) return false
        if (channelId != other.channelId) return false
        if (isCloud != other.isCloud) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceId?.hashCode() ?: 0
        result = 31 * result + (channelId?.hashCode() ?: 0)
        result = 31 * result + isCloud.hashCode()
        return result
    }

    /**
     * super.clone copies fields shallowly, so the calendar stays shared while the list is copied.
     */
    public override fun clone(): DayVideoRecordBean {
        val cloneBean = super.clone() as DayVideoRecordBean
        cloneBean.recordList = ArrayList(this.recordList)
        return cloneBean
    }

    override fun toString(): String {
        return "DayVideoRecordBean(deviceId=$deviceId, channelId=$channelId, calendar=$calendar, isCloud=$isCloud, recordList=$recordList)"
    }


}
