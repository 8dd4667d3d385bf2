/*
 * Pairs a day's recordings with the progress of their query and whether any hour failed. Equality
 * delegates the bean part to DayVideoRecordBean.equals, so two statuses for different days of one
 * channel can still match.
 */
package com.galtedex.player.ui

import java.io.Serializable

/**
 * 某天查询到的录像
 */
data class DayVideoRecordQueryStatus(
    val status: QueryStatus,
    val hasFailHour:Boolean = false,
    val dayVideoRecordBean:DayVideoRecordBean
) : Serializable{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DayVideoRecordQueryStatus) return false

        if (status != other.status) return false
        if (hasFailHour != other.hasFailHour) return false
        if (dayVideoRecordBean != other.dayVideoRecordBean) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Maps the flag to 1 or 0 so the hash stays consistent with equals.
        result = 31 * result + (if (hasFailHour) 1 else 0)
        result = 31 * result + dayVideoRecordBean.hashCode()
        return result
    }

    override fun toString(): String {
        return "DayVideoRecordQueryStatus(status=$status, hasFailHour=$hasFailHour, dayVideoRecordBean=$dayVideoRecordBean)"
    }
}
