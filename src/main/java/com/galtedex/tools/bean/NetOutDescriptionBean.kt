package com.galtedex.tools.bean

//外联设备信息描述对象
data class NetOutDescriptionBean(
    var szCellPhone: String = "",
    var byPwdFindVersion: Int = 0,
    var szIP: String = "",
    var mac: String = "",
    var userName: String = "",
    var passWord: String = "",
    var code: ByteArray
)
