/*
 * Adapter for nested sub-items in small-card mode; view holders come from SmallHomeDeviceAdapter,
 * and only binding is replaced.
 */
package com.ralrevel.home.ui.viewholder.small

import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.ui.adapter.SmallHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.widget.RoundRectConstraintLayout

class SmallMultiDoorSubItemAdapter : SmallHomeDeviceAdapter() {
    override fun isSubHomeAdapter() = true
    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        // Null items are skipped; the holder binds itself and its rounded root is reset, without
        // the parent onBindViewHolder.
        item ?: return
        holder.bind(holder, position, item)
        (holder.itemView as RoundRectConstraintLayout).reset()
    }
}
