/*
 * Binds an NVR row in list mode. The row shows the device icon and a red point on the more icon
 * when requested. The arrow reflects whether channels exist and whether the row is expanded, and
 * the play-all button appears whenever there is at least one channel. Channels appear in a nested
 * list whose adapter is created once in init. The bottom retract bar shows only when the row is
 * expanded and showBottomRetractView accepts the channel count.
 */
package com.ralrevel.home.ui.viewholder.list

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.util.markRed
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.isExpand
import com.ralrevel.home.ui.loadDeviceIcon
import com.ralrevel.home.ui.showArrowStatus
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.ComplexHomeViewHolder
import com.talberel.huadesign.widgets.PointImageView

/**
 * 列表模式的 NVR 行：展开后以列表行显示通道
 */
class ListNVRViewHolder(itemView: View) : ComplexHomeViewHolder(itemView) {

    init {
        subItemRV.adapter = ListNVRSubItemAdapter()
        subItemRV.layoutManager = LinearLayoutManager(itemView.context)
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        loadDeviceIcon(holder.getView(R.id.aciv_device_icon), item)
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
        val expand = item.isExpand(groupId)
        // Fetched once and reused for the arrow, the play-all button and both visibility checks.
        val subItems = getSubItems(item)
        showArrowStatus(holder.getView(R.id.aciv_subitems_arrow), subItems.isNotEmpty(), expand)
        // Depends only on channels existing, so the button also shows while the row is collapsed.
        holder.getView<View>(R.id.aciv_play_all).isVisible = subItems.isNotEmpty()
        subItemRV.isVisible = expand && subItems.isNotEmpty()
        // The base class decides by count. The bar never shows on a collapsed row.
        retractContainer.isVisible = expand && showBottomRetractView(subItems.size)
    }

    /**
     * The current groupId is pushed into the adapter on every refresh.
     */
    override fun refreshSubItems(item: IDeviceEntity, subItems: List<IDeviceEntity>) {
        (subItemRV.adapter as BaseHomeDeviceAdapter).also { it.groupId = groupId }.submitList(subItems)
    }
}
