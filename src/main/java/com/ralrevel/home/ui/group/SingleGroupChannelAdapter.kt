/*
 * Binds each GroupChannelItem as one item_single_group_channel row that shows only its
 * channelName; SingleGroupManagerAdapter creates one per expanded multi-channel device.
 */
package com.ralrevel.home.ui.group

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.home.R
import com.ralrevel.home.bean.GroupChannelItem

class SingleGroupChannelAdapter : BaseQuickAdapter<GroupChannelItem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_single_group_channel, parent)
    }
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GroupChannelItem?) {
        holder.setText(R.id.channel_name_tv,item?.channelName)
    }
}
