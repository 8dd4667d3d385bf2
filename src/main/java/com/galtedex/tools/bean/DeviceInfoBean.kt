package com.galtedex.tools.bean

//设备信息参数
data class DeviceInfoBean (
    var szSerialNo:String = "",
    var szIP:String = "",
    var szDevName:String = "",
    var szDetailType:String = "",
    var szMac:String = "",
    var szUserName:String = "",
    var szPassWord:String = "",
    var byInitStatus: Byte = 0,
    var byPwdFindVersion:Int = 0
)
