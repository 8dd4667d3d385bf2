/*
 * Holds environment identifier strings whose defaults are lowercase, hyphenated forms of their
 * property names, and any of them can be overridden per instance.
 */
package com.ralrevel.account.bean

data class EnvironmentInfo(
    var tc: String = "tc",//测试环境
    var dev: String = "dev",//开发环境
    var uat: String = "uat",//预生产环境
    var wl: String = "wl",

    var smbHealth: String = "smb-health",//健康体检
    var smbTc: String = "smb-tc",
    var smbTcpaas: String = "smb-tc-paas",
    var smbDevPaas: String = "smb-dev-paas",
)
