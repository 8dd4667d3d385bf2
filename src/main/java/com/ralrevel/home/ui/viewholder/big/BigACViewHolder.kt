/*
 * Home card for an air-conditioner gateway: the header shows the device info and a red dot on the
 * more icon. The nested list of sub-items is shown only while the card is expanded for this
 * holder's group and has sub-items.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.util.markRed
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.isExpand
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.ComplexHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView
import com.talberel.huadesign.widgets.PointImageView

/**
 * 空调网关卡片：头部为设备信息，展开后显示各空调
 */
class BigACViewHolder(itemView: View) : ComplexHomeViewHolder(itemView) {

    init {
        // Set once per holder, not on each bind.
        subItemRV.adapter = BigACSubItemAdapter()
        subItemRV.layoutManager = LinearLayoutManager(itemView.context)
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
        // Hidden when collapsed or when there are no sub-items, even if expanded.
        subItemRV.isVisible = item.isExpand(groupId) && getSubItems(item).isNotEmpty()
    }

    override fun refreshSubItems(item: IDeviceEntity, subItems: List<IDeviceEntity>) {
        (subItemRV.adapter as BaseHomeDeviceAdapter).also { it.groupId = groupId }.submitList(subItems)
    }
}
