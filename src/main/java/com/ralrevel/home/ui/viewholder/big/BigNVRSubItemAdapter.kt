/*
 * Sub-item adapter that binds each holder, resets its rounded root layout, then refreshes the
 * status view, and reports itself as a sub-home adapter.
 */
package com.ralrevel.home.ui.viewholder.big

import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BigHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.HomeDeviceStatusView
import com.ralrevel.widget.RoundRectConstraintLayout

class BigNVRSubItemAdapter : BigHomeDeviceAdapter() {

    /**
     * A null item returns without binding. A root view that is not a RoundRectConstraintLayout
     * makes the cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        if (item == null) return
        holder.bind(holder, position, item)
        (holder.itemView as RoundRectConstraintLayout).run {
            reset()
        }
        holder.getView<HomeDeviceStatusView>(R.id.hdsv).refreshUI(item)
    }

    override fun isSubHomeAdapter(): Boolean = true
}
