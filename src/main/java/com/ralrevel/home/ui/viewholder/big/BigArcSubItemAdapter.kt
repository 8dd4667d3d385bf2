/*
 * Adapter for an arc card's nested subsystem rows. Each row binds the name, fills the right action
 * view and shows a two-digit number. A tap on the cancel-alarm icon opens the dialog for that
 * row's item.
 */
package com.ralrevel.home.ui.viewholder.big

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceRightActionView
import com.ralrevel.home.utils.HomePopHelper

class BigArcSubItemAdapter : BaseHomeDeviceAdapter() {

    override fun isSubHomeAdapter() = true

    init {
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
        // viewType is ignored, so all rows share the arc sub layout.
        return BaseHomeViewHolder(R.layout.item_home_big_sub_arc, parent)
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        if (item == null) return
        holder.bind(holder, position, item)
        holder.getView<DeviceRightActionView>(R.id.drav).display(item, false)
        // The label is the 1-based position padded to two digits. Position 0 shows 01 and position
        // 11 shows 12, while position 99 shows 100 unpadded.
        holder.getView<AppCompatTextView>(R.id.subsystem_num_tv).text =
            (position + 1).toString().padStart(2, '0')
    }
}
