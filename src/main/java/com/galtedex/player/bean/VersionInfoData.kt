package com.galtedex.player.bean

/**
 * 设备信息
 */
data class VersionInfoData(
    var versionInfoKey:String?=null,
    var versionInfoValue:String?=null
)
