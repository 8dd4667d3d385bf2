/*
 * Binds a multi-door device card in any list mode. The header uses the list-mode display in
 * LIST_CARD mode and the normal display otherwise. The door list shows only when the card is
 * expanded and has doors. The nested adapter is built lazily on the first refreshSubItems: the
 * small-card door adapter in SMALL_CARD mode, the big one in any other mode.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.ui.isExpand
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.ComplexHomeViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallMultiDoorSubItemAdapter
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

/**
 * 多门禁设备卡片（各模式共用）：头部为设备信息，展开后显示各门
 */
class BigMultiDoorViewHolder(itemView: View) : ComplexHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        // With no bound adapter the mode is null, which falls to the normal display() branch.
        val mode = (bindingAdapter as BaseHomeDeviceAdapter?)?.getHomeListMode()
        val didv = holder.getView<DeviceInfoDisplayView>(R.id.didv)
        if (mode == HomeListMode.LIST_CARD) didv.displayListMode(item) else didv.display(item)
        subItemRV.isVisible = item.isExpand(groupId) && getSubItems(item).isNotEmpty()
    }

    override fun refreshSubItems(item: IDeviceEntity, subItems: List<IDeviceEntity>) {
        // A missing adapter or any mode other than SMALL_CARD gives false, which selects the big
        // adapter.
        val smallMode = (bindingAdapter as BaseHomeDeviceAdapter?)?.getHomeListMode() == HomeListMode.SMALL_CARD
        // Only built when absent. The adapter type and its groupId are fixed by the mode and group
        // seen at the first refresh.
        if (subItemRV.adapter == null) {
            subItemRV.adapter = (if (smallMode) SmallMultiDoorSubItemAdapter() else BigMultiDoorSubItemAdapter())
                .also { it.groupId = groupId }
            subItemRV.layoutManager = LinearLayoutManager(itemView.context)
        }
        (subItemRV.adapter as BaseHomeDeviceAdapter).submitList(subItems)
    }
}
