/*
 * Lists channels with a selection icon each. Tapping the icon flips the item's selectType between
 * 1 and 3 and passes the item to listener, which by default does nothing. The icon is drawn only
 * in bind, so the change shows only after the owner refreshes the row.
 */
package com.ralrevel.home.ui.group

import android.view.ViewGroup
import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.home.R
import com.ralrevel.home.bean.GroupChannelItem

class TransferChannelAdapter(var listener: (item: GroupChannelItem) -> Unit = { _ ->}) : BaseQuickAdapter<GroupChannelItem, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_transfer_channel_nvr, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GroupChannelItem?) {
        // A null item is skipped entirely, leaving the recycled row's previous text and click
        // handler in place.
        item?:return
        holder.setText(R.id.channel_name_tv,item.channelName)

        val channelSelectView = holder.getView<AppCompatImageView>(R.id.channel_select_iv)
        showSelectIcon(channelSelectView,item)

        channelSelectView.setOnClickListener {
            // toggle between not selected (1) and fully selected (3)
            item.selectType = if(item.selectType == 1) 3 else 1
            listener(item)
        }

    }

    // A selectType other than 1 or 3 sets no image, so the view keeps its previous icon.
    private fun showSelectIcon(selectView: AppCompatImageView, item: GroupChannelItem) {
        when (item.selectType) {
            1 -> {
                //设置未选中图标
                selectView.setImageResource(R.drawable.ic_no_select)
            }
            3 -> {
                //设置全选图标
                selectView.setImageResource(R.drawable.ic_full_select)
            }
        }
    }
}
