/*
 * Shows selectable feedback categories. Tapping a row flips its selected flag in the data, asks
 * the adapter to rebind that row, and then tells the owner through selectChangeListener so it can
 * react to the new selection.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.my.R
import com.galtedex.my.bean.FeedbackData

class FeedbackAdapter(val selectChangeListener: () -> Unit) :
    BaseQuickAdapter<FeedbackData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {

        return QuickViewHolder(R.layout.item_feedback_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: FeedbackData?
    ) {
        item?.apply {
            holder.setText(R.id.tv_name, name)
            // Selection state lives in the item, so the rebind triggered by notifyItemChanged
            // shows the flipped value.
            holder.itemView.isSelected = this.selected
            holder.itemView.clickWithTrigger {
                item.selected = !item.selected
                holder.itemView.isSelected = !item.selected
                notifyItemChanged(position)
                selectChangeListener()
            }
        }
    }


}
