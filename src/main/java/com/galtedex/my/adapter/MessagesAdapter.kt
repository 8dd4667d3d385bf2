/*
 * Renders message rows, each with a title, up to four tip lines and an optional image, all taken
 * from MessageData.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.my.R
import com.galtedex.my.bean.MessageData

class MessagesAdapter :
    BaseQuickAdapter<MessageData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_messages_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: MessageData?
    ) {
        item?.apply {
            // Each setText returns the holder, so the chain ends by fetching the image view and
            // showing it only when isShow is true.
            holder.setText(R.id.tv_title, title)
                .setText(R.id.tv_tip1, tip1)
                .setText(R.id.tv_tip2, tip2)
                .setText(R.id.tv_tip3, tip3)
                .setText(R.id.tv_tip4, tip4)
                .getView<View>(R.id.iv_image).visibility = if (isShow) View.VISIBLE else View.GONE
            // TextUtils.isEmpty is true for both null and an empty string, so a missing fourth tip
            // collapses its line.
            holder.getView<View>(R.id.tv_tip4).visibility =
                if (TextUtils.isEmpty(tip4)) View.GONE else View.VISIBLE
        }


    }


}
