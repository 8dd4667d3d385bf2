/*
 * Adapter for sub-items that reuses BigHomeDeviceAdapter's holders but binds them itself, and
 * reports itself as a sub-home adapter.
 */
package com.ralrevel.home.ui.viewholder.big

import com.chad.library.adapter.base2.util.dimen2px
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BigHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceRightActionView
import com.ralrevel.widget.RoundRectConstraintLayout

class BigMultiDoorSubItemAdapter : BigHomeDeviceAdapter() {

    val padding = R.dimen.spacing_atom_endwise_input.dimen2px()

    /**
     * Null items are skipped and leave the views untouched. The item view must be a
     * RoundRectConstraintLayout, or the cast throws ClassCastException. reset() runs after the
     * holder and the action view are bound.
     */
    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        if (item == null) return
        holder.bind(holder, position, item)
        holder.getView<DeviceRightActionView>(R.id.drav).display(item)
        (holder.itemView as RoundRectConstraintLayout).run {
            reset()
        }
    }

    override fun isSubHomeAdapter(): Boolean = true

}
