package com.galtedex.play2.bean.res

/**
 * Missing fields default to empty strings and 0, so 0 can mean unknown as well as offline or
 * normal.
 */
data class SingleChannelBean(
    var cameraStatus: String = "",//1.开启 0.关闭
    var channelId: String = "",//通道ID
    var channelName: String = "",//通道名称
    var deviceId: String = "",//设备ID
    var unitType: String = "",//991：0603
    var csStatus: Int = 0,//两个人对话为0，长时间无聊天为1，控制台对多个人则为1。该标志只有在后台组长用户的远程对讲状态才会使用，在其他应用场景下可返回0
    var onlineStatus: Int = 0,//设备、通道在线状态0:离线1:在线255:不支持状态该标志只有在脱机录像检索的应用场景下才会使用，在其他应用场景下可返回0
    var shareStatus: Int = 0,//通道分享状态 1 分享，0未分享该标志只有在脱机录像检索的应用场景下才会使用，在其他应用场景下可返回0
    var alarmStatus: Int = 0//0--正常 1--报警
)
