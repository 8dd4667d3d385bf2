/*
 * Groups string error codes for three SD card states: needs a fix, reading, and cannot write.
 */
package com.galtedex.player

object ErrorCodes {
    const val ERROR_CODE_SDCARD_NEED_FIX = "PE100326"
    const val ERROR_CODE_SDCARD_READING = "PE100470"
    const val ERROR_CODE_SDCARD_CANNOT_WRITE = "PE100474"
}
