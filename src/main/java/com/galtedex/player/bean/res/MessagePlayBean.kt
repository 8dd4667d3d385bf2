/*
 * Pairs the current message with an optional message list, its position in that list and playback
 * info.
 */
package com.galtedex.player.bean.res

import com.ralrevel.bean.play.PlayInfoBean

data class MessagePlayBean(var messageBean: MessageBean, var messageBeanList: List<MessageBean>? = null, var index: Int, var playBean: PlayInfoBean)
