/*
 * Adapter for an alarm card's nested rows. Every row uses the plain base holder with the sub-alarm
 * layout, binds the name and fills the right action view.
 */
package com.ralrevel.home.ui.viewholder.big

import android.content.Context
import android.view.ViewGroup
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceRightActionView
import com.ralrevel.home.utils.HomePopHelper

class BigAlarmSubItemAdapter : BaseHomeDeviceAdapter() {

    override fun isSubHomeAdapter() = true

    init {
        // The tapped row's item is read from the adapter's list at the click position and cast to
        // IDeviceEntity. It is then passed, with that position, to the cancel-alarm dialog.
        addOnItemChildClickListener(R.id.aciv_cancel_alarm) { adapter, _, position ->
            HomePopHelper.showCancelAlarmDialog(
                activity,
                adapter.items[position] as IDeviceEntity,
                position
            )
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {
        // viewType is ignored, so all rows share one layout.
        return BaseHomeViewHolder(R.layout.item_home_big_sub_alarm, parent)
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        if (item == null) return
        holder.bind(holder, position, item)
        holder.getView<DeviceRightActionView>(R.id.drav).display(item)
    }
}
