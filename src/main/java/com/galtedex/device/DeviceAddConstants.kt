/*
 * Groups the fixed strings used when adding a device: cloud error codes, each spelled YL10 plus
 * its name's number.
 */
package com.galtedex.device

/**
 * 设备添加相关常量
 */

object DeviceAddConstants {

    //设备已绑定
    const val DEVICE_ADD_RESPONSE_ERROR_CODE_4022 = "YL104022"

    //设备不存在
    const val DEVICE_ADD_RESPONSE_ERROR_CODE_4023 = "YL104023"

    //设备已绑定其它用户
    const val DEVICE_ADD_RESPONSE_ERROR_CODE_4024 = "YL104024"

    //等待绑定中
    //处理方案：保持弹窗，继续请求接口。
    const val DEVICE_ADD_RESPONSE_ERROR_CODE_4025 = "YL104025"

    //用户并没有手动选择设备接入二代云，
    //但是设备检测到二代云已存在。云端会返回4030错误码
    const val DEVICE_ADD_RESPONSE_ERROR_CODE_4030 = "YL104030"

    /**
     * Unlike the codes above, this holds bare scheme text rather than a YL-prefixed value.
     */
    const val QR_CODE_TRANSFORM_V2_KEY="http"

}
