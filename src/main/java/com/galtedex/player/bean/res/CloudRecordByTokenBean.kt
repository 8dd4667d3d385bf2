/*
 * Pairs begin and end times, both defaulting to -1, with a CloudRecordByTokenInfo that defaults to
 * a new instance.
 */
package com.galtedex.player.bean.res

import com.entity.CloudRecordByTokenInfo

data class CloudRecordByTokenBean(
    //开始时间
    var beginTime: Long = -1,
    //结束时间
    var endTime: Long = -1,
    //具体的片段信息
    var cloudRecordByTokenInfo: CloudRecordByTokenInfo = CloudRecordByTokenInfo()
) {
    override fun toString(): String {
        return "GetTimeBean(beginTime=$beginTime, endTime=$endTime)"
    }
}
