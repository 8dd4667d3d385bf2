package com.talberel.autonet.smbplayandroid.bean

import java.io.Serializable

/**
 * Request of recordTypeQuery: the record types a device channel holds.
 */
data class RecordTypeQueryParam(
    var deviceId: String? = null,
    var channelId: String? = null
) : Serializable
