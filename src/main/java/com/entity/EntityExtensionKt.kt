/*
 * Turns cloud record info into a VideoRecordBean for the playback ruler. getRecordType classifies
 * a record by a substring of its thumbnail URL. toVideoRecordBean parses the begin and end time
 * strings and derives the duration from them. It gives null when either time is missing or fails
 * to parse.
 */
package com.entity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.getDateFromyyyyTMMddHHmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean

/**
 * 这里统一处理实体转换的问题
 */

var RECORD_TYPE = "drs_record"

/**
 * Gives 2000 when str contains RECORD_TYPE anywhere and 1000 otherwise. Because RECORD_TYPE is a
 * var, reassigning it changes every later result.
 */
fun getRecordType(str: String) : Int{
    return if (str.indexOf(RECORD_TYPE) == -1) 1000 else 2000
}

/**
 * The duration is in whole seconds, truncated. For example, a begin of 10:00:00 and an end of
 * 10:01:30.5 give 90.
 */
fun CloudRecordByTokenInfo.toVideoRecordBean(deviceId : String?, channelId : String?): VideoRecordBean?{
    DHTraceLogger.debug("406176","toVideoRecordBean === deviceId:"+deviceId)
    this.localBeginTime?.also {begin->
        begin.getDateFromyyyyTMMddHHmmss()?.also { beginDate ->
            this.localEndTime?.also { end->
                end.getDateFromyyyyTMMddHHmmss()?.also { endDate->
                    return VideoRecordBean(beginDate,
                        endDate,
                        ((endDate.time - beginDate.time) / 1000).toInt(),
                        false,
                        null,
                        this.thumbUrl,
                        false,
                        this.recordId,
                        this.recordRegionId).apply {
                        isCloud = true
                        this.deviceId = deviceId
                        // The qualified this reads from the cloud record, since the bean's own
                        // same-named property would otherwise be used.
                        size = this@toVideoRecordBean.size
                        this.channelId = channelId
                        encryptMode = this@toVideoRecordBean.encryptMode
                        // A null thumbnail is treated as empty, which classifies as 1000.
                        recordType = getRecordType(thumbUrl.orEmpty())
                    }
                }
            }
        }
    }

    return null
}
