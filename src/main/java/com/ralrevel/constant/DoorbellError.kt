/*
 * String error codes for doorbell calls; an answered call and the catch-all error each have both a
 * DV code and a PE code.
 */
package com.ralrevel.constant

object DoorbellError {
    //    设备删除
    const val DEVICE_DELETE = "DM0002"

    //    设备已离线
    const val DEVICE_OFFLINE = "DM0003"

    //    设备无操作权限
    const val DEVICE_WITHOUT_PERMISSION = "DM0004"

    //    其他错误
    const val OTHER = "DV1069"

    //    设备已被接听
    const val DEVICE_ANSWER = "DV1070"
    const val DEVICE_ANSWER_PAAS = "PE100216"

    const val OTHER_PAAS = "PE100443"

}
