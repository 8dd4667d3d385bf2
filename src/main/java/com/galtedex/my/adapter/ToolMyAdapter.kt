/*
 * Renders ToolData entries into rows of a single layout, showing each entry's title and icon
 * resource; the entry's onClick lambda is not invoked here.
 */
package com.galtedex.my.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.my.R
import com.galtedex.my.bean.ToolData

class ToolMyAdapter : BaseQuickAdapter<ToolData, QuickViewHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tool_view_my, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ToolData?
    ) {
        // When the item is null, binding is skipped, so the holder keeps whatever it last
        // displayed.
        if (item != null) {
            holder.setText(R.id.service_name, item.title)
            holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.mipmap)
        }
    }
}
