/*
 * Mutable string codes for alarm types, compared as text rather than as numbers.
 */
package com.ralrevel.constant

object AlarmType{
    var UNKNOWN = ""
    var DEV_OFFLINE = "1"   //设备离线
}
