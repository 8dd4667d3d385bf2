/*
 * Adapter for nested AC sub devices. It reuses the big-card adapter's holders and reports itself
 * as a sub adapter.
 */
package com.ralrevel.home.ui.viewholder.big

import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.ui.adapter.BigHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.widget.RoundRectConstraintLayout

class BigACSubItemAdapter : BigHomeDeviceAdapter() {

    override fun isSubHomeAdapter() = true

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        if (item == null) return
        // reset runs after each bind, so the root view must be a RoundRectConstraintLayout.
        holder.bind(holder, position, item)
        (holder.itemView as RoundRectConstraintLayout).reset()
    }
}
