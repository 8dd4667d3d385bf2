/*
 * Holds a time range whose ends both default to -1, together with a CloudRecordByTokenInfo.
 * toString prints only the two times, under the label GetTimeBean.
 */
package com.galtedex.play2.bean.res

import com.entity.CloudRecordByTokenInfo

data class CloudRecordByTokenBean(
    var beginTime: Long = -1,
    var endTime: Long = -1,
    var cloudRecordByTokenInfo: CloudRecordByTokenInfo = CloudRecordByTokenInfo()
) {
    override fun toString(): String {
        return "GetTimeBean(beginTime=" + beginTime + ", endTime=" + endTime + ")"
    }

}
