/*
 * Mutable server settings: log-parse flag, proxy flag, domain and app key.
 */
package com.melrarix.dhtracelogger.bean

class ServerInfo {
    var parseUploadLog:Boolean = false
    var isUseProxy:Boolean = false
    var domain:String = ""
    var appKey:String = ""

}
