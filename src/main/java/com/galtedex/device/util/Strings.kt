/*
 * Holds fixed Chinese prompt texts. Both bound-device messages are identical, so users see the
 * same text either way.
 */
package com.galtedex.device.util

object Strings {
    /**
     * 扫码错误提示
     */
    val scan_code_error_tip = "图片二维码未识别，请更换图片重试"
    /**
     * 设备已被当前账号绑定
     */
    val add_device_device_is_added_current_account = "设备已被绑定"
    /**
     * 设备已被其它账号绑定
     */
    val add_device_device_is_added_other_account = "设备已被绑定"
}
