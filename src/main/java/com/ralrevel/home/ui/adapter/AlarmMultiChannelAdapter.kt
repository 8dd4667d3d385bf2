/*
 * Binds one device's channel list into search-result rows. Each row shows its channel name with
 * the first match of the fixed search key colored, plus the device's large search icon. Every row,
 * whichever channel it shows, opens the next view for the same device given at construction.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.SubSystem
import com.ralrevel.home.R
import com.ralrevel.home.ui.getDeviceSearchBigIcon
import com.ralrevel.widget.RoundRectConstraintLayout
import com.galtedex.core.utils.JumpNextViewHelper

class AlarmMultiChannelAdapter(private val searchKey: String, private val deviceItem: DeviceEntity):
    BaseQuickAdapter<SubSystem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(
            R.layout.item_search_device_multi_channel_expand_list,
            parent
        )

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SubSystem?) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        item ?: return

        val view = holder.getView<AppCompatTextView>(R.id.multi_channel_channelName_tv)
        // Highlight the part of the channel name that matches the search key
        val strIndex = item.subsystemName?.indexOf(searchKey) ?: -1
        if (strIndex >= 0) {
            val style = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            val span =
                SpannableString(item.subsystemName)
            val what = ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.brand_bg_1_normal
                )
            )
            span.setSpan(what, strIndex, strIndex + searchKey.length, style)
            view.text = span
        } else {
            view.text = item.subsystemName
        }

        holder.getView<RoundRectConstraintLayout>(R.id.multi_channel_item_root_view).setOnClickListener {
            // The tap passes the adapter's device, not the tapped channel.
            dealItemClick(deviceItem)
        }
        holder.getView<AppCompatImageView>(R.id.multi_channel_device_icon).setImageResource(getDeviceSearchBigIcon(deviceItem))
    }

    /**
     * Uses the adapter's own context, not the row view's.
     */
    private fun dealItemClick(item: DeviceEntity) {
        JumpNextViewHelper.jumpNextView(item, context)
    }

}
