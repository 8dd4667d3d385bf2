/*
 * Shows the group list, each row giving the group name, a device count label and a trailing icon
 * that depends on edit mode, and it enables an empty layout once attached. Changing isEditMode
 * rebinds every row, swapping the more icon for the sort icon.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.bean.GroupEntity
import com.ralrevel.home.R

class GroupListAdapter : BaseQuickAdapter<GroupEntity, QuickViewHolder>() {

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
        return QuickViewHolder(R.layout.item_group_list, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GroupEntity?
    ) {
        item ?: return

        holder.getView<AppCompatTextView>(R.id.actv_group_name).text = item.groupName
        // Joins the label string and the count with a space; for example, a count of 3 yields the
        // label, a space and 3.
        holder.getView<AppCompatTextView>(R.id.actv_device_count).text =
            "${context.getString(R.string.Common_Group_Device)} ${item.deviceCount}"

        holder.getView<AppCompatImageView>(R.id.aciv_right).setImageResource(
            if (isEditMode) R.drawable.ic_group_sort else R.drawable.ic_group_more
        )
    }

    var isEditMode: Boolean = false
        set(value) {
            field = value
            // A full refresh is needed because the icon of every visible row depends on this flag.
            notifyDataSetChanged()
        }
}
