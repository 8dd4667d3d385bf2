/*
 * Describes one selectable alarm type: an optional code, plus a display name and selection flag
 * that callers must supply.
 */
package com.galtedex.player.bean.res

/**
 * Desc:告警类型的实体类
 */
data class GetAlarmTypeBean(
    //alarmTypeStr对应的状态码
    var  alarmType : String?=null,
    //alarm对应名字名称
    var  alarmTypeStr: String,
    //代表是否被选中
    var  check : Boolean
) {
    override fun toString(): String {
        return "GetAlarmTypeBean(alarmType=$alarmType, alarmTypeStr=$alarmTypeStr, check=$check)"
    }
}
