/*
 * Shows the channels of one multi-channel device as rows in device search results, each with the
 * parent device's icon, the channel name with the search key highlighted, and an offline status
 * badge. Tapping the row or the name opens that channel's page, and the more button opens the
 * share page for that channel and its position. The searchKey and deviceItem passed to the
 * constructor stay fixed for the adapter's life and are read on every bind.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.getAlphaByOnlineStatus
import com.ralrevel.home.ui.getDeviceSearchBigIcon
import com.ralrevel.home.ui.getDisplayOfflineText
import com.ralrevel.home.ui.getStatusViewBgColor
import com.ralrevel.home.ui.getStatusViewDesc
import com.ralrevel.home.ui.getStatusViewIcon
import com.ralrevel.home.ui.getStatusViewTextColor
import com.ralrevel.home.utils.HomePopHelper
import com.ralrevel.widget.RoundRectConstraintLayout
import com.galtedex.core.utils.JumpNextViewHelper

class MultiChannelAdapter(private val searchKey: String,private val deviceItem: DeviceEntity)  : BaseQuickAdapter<ChannelEntity, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_device_multi_channel_expand_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChannelEntity?) {
        // Counting offline channels across all items gives the state of the whole device. With 3
        // channels all offline, offLineSize is 3 and isDeviceOffLine is true, while 2 of 3 offline
        // leaves it false.
        val offLineSize = items.count { !it.isOnline() }
        val isDeviceOffLine = offLineSize == items.size
        item ?: return
        val tvChannelName = holder.getView<AppCompatTextView>(R.id.multi_channel_channelName_tv)
        tvChannelName.text = item.channelName

        val rootLayout = holder.getView<RoundRectConstraintLayout>(R.id.multi_channel_item_root_view)
        rootLayout.setOnClickListener {
            dealItemClick(item)
        }

        val deviceIcon = holder.getView<AppCompatImageView>(R.id.multi_channel_device_icon)
        deviceIcon.setImageResource(getDeviceSearchBigIcon(deviceItem))
        // The icon always shows the parent device, but its alpha follows this channel's own online
        // status.
        deviceIcon.alpha = getAlphaByOnlineStatus(item)
        tvChannelName.setOnClickListener {
            dealItemClick(item)
        }
        // The layout's own text colours are kept on the view, so a recycled view that later
        // binds an online channel gets them back.
        val defaultColors = layoutTextColors(tvChannelName, R.id.multi_channel_channelName_tv)
        if (item.isOffline()) {
            tvChannelName.setTextColor(R.color.neutral_fg_disabled.id2Color(context))
        } else {
            tvChannelName.setTextColor(defaultColors)
        }
        setHighLight(tvChannelName, searchKey)

        // The status badge is left untouched when both all channels and the device itself are offline
        if (!isDeviceOffLine || !deviceItem.isOffline()) {
            val tvChannelStatus = holder.getView<AppCompatTextView>(R.id.tv_channel_status)
            tvChannelStatus.apply {
                // The badge is hidden for online channels, yet its background, icon, colour and
                // text are still set, and the text shown is the one from getStatusViewDesc.
                visibility = if(item.isOnline()) View.GONE else View.VISIBLE
                text = item.getDisplayOfflineText(true)
                ViewCompat.setBackground(this, getRectangleDrawable(
                    R.dimen.dp_4.dimen2pxF(),
                    0,
                    0,
                    getStatusViewBgColor(item).id2Color(holder.itemView.context)
                ))
                setCompoundDrawablesWithIntrinsicBounds(getStatusViewIcon(holder.itemView.context, item), null, null, null)
                text = (getStatusViewDesc(holder.itemView.context, item))
                setTextColor(getStatusViewTextColor(holder.itemView.context, item))
            }
        }

        val moreBtn = holder.getView<View>(R.id.aciv_more)
        moreBtn.setOnClickListener {
            // The channel is passed to the share page together with the position captured when
            // this row was bound.
            HomePopHelper.showDeviceSharePage(context,item,position)
        }
    }

    /**
     * Both the row root and the channel name route here, so either tap opens the same channel
     * page.
     */
    private fun dealItemClick(item: ChannelEntity) {

        JumpNextViewHelper.jumpNextView(item, context)

    }
}
