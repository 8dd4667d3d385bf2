/*
 * Groups memory-card error codes from the SDK as string constants, one per card state.
 */
package com.galtedex.play2.constats

object ErrorCodes {
    const val ERROR_CODE_SDCARD_NEED_FIX = "PE100326" // SDCard等待修复
    const val ERROR_CODE_SDCARD_CANNOT_WRITE = "PE100474" // SDCard无法写入请格式化
    const val ERROR_CODE_SDCARD_READING = "PE100470" // 存储卡读写中，请稍后
}
