/*
 * Holds an optional alarm type, its display text and a check flag. The text and flag have no
 * defaults.
 */
package com.galtedex.play2.bean.res

data class GetAlarmTypeBean(
    var alarmType: String? = null,
    var alarmTypeStr: String,
    var check: Boolean
)
