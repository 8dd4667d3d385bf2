/*
 * Holds one recording's metadata as mutable nullable properties that default to null, so an
 * instance can be built with no arguments. Times and size are kept as strings.
 */
package com.talberel.videoplaybacktimeruler.bean

data class RecordInfo(
    var type: String? = null,
    var region: String? = null,
    var recordId: String? = null,
    var recordPath: String? = null,
    var deviceId: String? = null,
    var encryptSecret: String? = null,
    var recordRegionId: String? = null,
    var thumbUrl: String? = null,
    var channelId: String? = null,
    var endTime: String? = null,
    var encryptMode: Int? = null,
    var beginTime: String? = null,
    var size: String? = null
)
