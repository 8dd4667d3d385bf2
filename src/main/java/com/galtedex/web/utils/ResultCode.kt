package com.galtedex.web.utils

/**
 * Result codes that tell the two binding modes apart.
 */
object ResultCode {
    //绑定分两种 1：系统绑定 2：手动绑定
    const val UNBIND_SCAN_SYSTEM_CODE = 10001//系统绑定code
    const val UNBIND_SCAN_MANUAL_CODE = 10002//手动绑定code
}
