/*
 * Holds optional start and end time strings; either may stay null.
 */
package com.galtedex.player.bean.res

data class GetRecordTime(
    var startTime: String? = null,
    var endTime: String? = null
)
