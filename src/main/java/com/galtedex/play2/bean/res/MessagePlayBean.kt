/*
 * Bundles the current alarm message with its list, its list position and the device playback
 * entity.
 */
package com.galtedex.play2.bean.res

import com.ralrevel.play.bean.DevicePlayEntity

data class MessagePlayBean(
    var messageBean: MessageBean,//当前报警信息，重要
    var messageBeanList: List<MessageBean>? = null,//当前列表信息
    var index:Int,//当前所在位置
    var devicePlayEntity: DevicePlayEntity
)
