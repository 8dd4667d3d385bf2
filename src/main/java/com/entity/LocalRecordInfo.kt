/*
 * Holds a local recording's fields as strings and converts it into a VideoRecordBean. Its begin
 * and end times are parsed with the yyyyMMddHHmmss pattern, with no T separator. Conversion gives
 * null when either time is absent or unparseable.
 */
package com.entity

import com.chad.library.adapter.base2.util.getDateFromyyyyMMddHHmmss
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean

class LocalRecordInfo {
    var recordId : String ?= null
    var fileLength = 0

    /**
     * 当前录像通道ID
     */
    var channelId: String? = null

    /**
     * 开始时间
     */
    var beginTime: String? = null

    /**
     * 结束时间
     */
    var endTime: String? = null

    /**
     * 记录类型
     */
    var type: String? = null
    var deviceId: String? = null

    /**
     * The duration is whole seconds, truncated, taken from the parsed times. The fourth
     * constructor argument is true only when type equals exactly "normal". No thumbnail or region
     * id is passed.
     */
    fun toVideoRecordBean() : VideoRecordBean?{
        this.beginTime?.also {begin->
            begin.getDateFromyyyyMMddHHmmss()?.also { beginDate ->
                this.endTime?.also { end->
                    end.getDateFromyyyyMMddHHmmss()?.also { endDate->
                        return VideoRecordBean(beginDate,endDate,((endDate.time - beginDate.time) / 1000).toInt(),this.type == "normal",null,null,false,this.recordId,null).apply {
                            // The qualified this copies this record's values onto the bean. Plain
                            // names inside apply would resolve to the bean's own properties.
                            deviceId = this@LocalRecordInfo.deviceId
                            channelId = this@LocalRecordInfo.channelId
                            type = this@LocalRecordInfo.type
                            fileLength = this@LocalRecordInfo.fileLength
                        }
                    }
                }
            }
        }

        return null
    }

    override fun toString(): String {
        return "LocalRecordInfo(recordId=$recordId, fileLength=$fileLength, channelId=$channelId, beginTime=$beginTime, endTime=$endTime, type=$type, deviceId=$deviceId,)"
    }


}
