/*
 * Upload target: OssInfo credentials plus type, directory and expiration interval.
 */
package com.melrarix.dhtracelogger.bean

data class OssData(val ossInfo:OssInfo, val ossType:String,
                   val ossDir:String, val expirationInterval:Long) {
}
