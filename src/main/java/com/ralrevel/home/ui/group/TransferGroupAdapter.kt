/*
 * Shows groups as a single-choice list, where the chosen group gets a check icon and a
 * brand-colored name. The choice is kept on each GroupEntity through markSelect and clearMark. A
 * row click moves the choice, reports the clicked group to listener and redraws the list.
 */
package com.ralrevel.home.ui.group

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R

class TransferGroupAdapter(var listener: (GroupEntity) -> Unit = {}) :
    BaseQuickAdapter<GroupEntity, QuickViewHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyViewEnable(true)
        setEmptyViewLayout(context, R.layout.layout_no_group)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_transfer_group, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GroupEntity?) {
        item ?: return
        holder.setText(R.id.group_name, item.name)
        // The check icon is hidden for every group that is not marked.
        holder.setGone(R.id.iv_select, !item.isMarkSelect())
        holder.setTextColorRes(
            R.id.group_name, if (item.isMarkSelect())
                R.color.brand_fg_1_normal else R.color.neutral_fg_2_normal
        )
        // Every row is redrawn, not just this one, because the row that was marked before also
        // changes.
        holder.itemView.setOnClickListener {
            items.forEach {
                if (it.groupId == item.groupId)
                    it.markSelect()
                else
                    it.clearMark()
            }
            listener(item)
            notifyDataSetChanged()
        }
    }
}
