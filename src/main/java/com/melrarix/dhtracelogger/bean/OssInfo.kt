/*
 * Bucket, host, security token and access key pair for OSS access.
 */
package com.melrarix.dhtracelogger.bean

data class OssInfo(val bucket:String, val host:String, val securityToken:String,
                   val accessKeyId:String, val accessKeySecret:String) {
}
