/*
 * Response wrapper pairing a success flag with its OssData payload.
 */
package com.melrarix.dhtracelogger.bean

data class STSOSSInfo(val success:Boolean, val data:OssData) {
}
