/*
 * Holds a start and end time as strings, both null until set.
 */
package com.galtedex.play2.bean.res

data class GetRecordTime(
    var startTime: String? = null,
    var endTime: String? = null
)
