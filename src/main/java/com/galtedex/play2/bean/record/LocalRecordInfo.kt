/*
 * Holds one device-local recording as strings. fileLength defaults to "0", so it still parses as
 * an integer on conversion.
 */
package com.galtedex.play2.bean.record

data class LocalRecordInfo(
    var recordId: String = "",
    var fileLength: String = "0",
    var channelID: String = "",
    var beginTime: String = "",
    var endTime: String = "",
    var type: String = "", //normal,alarm,event
    var streamType: String = "",
    var deviceId: String = "",
    var channelId: String = ""
)
