/*
 * Declares two checks, one for a channel item and one for a channel group, each returning a
 * Boolean.
 */
package com.ralrevel.play.view.channelSelect

import com.ralrevel.play.bean.ChannelSelectGroup
import com.ralrevel.play.bean.ChannelSelectItem

interface IPlayChannelSelect {
    fun preSelectChannelItem(item: ChannelSelectItem):Boolean

    fun preSelectChannelGroup(item: ChannelSelectGroup):Boolean
}
