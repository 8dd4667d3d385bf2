/*
 * Binds an NVR card in small-card and big-card modes. Header binding matches the list-mode NVR
 * row: icon, more-icon red point, arrow, play-all when channels exist, and a retract bar when
 * expanded. In refreshSubItems the nested channel adapter follows the list mode. BIG_CARD uses the
 * big channel adapter in a single column, and any other mode uses the small channel adapter in a
 * two-column grid. The adapter is swapped whenever its type does not match the current mode.
 */
package com.ralrevel.home.ui.viewholder.small

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.util.markRed
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.ui.isExpand
import com.ralrevel.home.ui.loadDeviceIcon
import com.ralrevel.home.ui.showArrowStatus
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.ComplexHomeViewHolder
import com.ralrevel.home.ui.viewholder.big.BigNVRSubItemAdapter
import com.talberel.huadesign.widgets.PointImageView

/**
 * NVR 卡片（小卡片、大卡片模式）：头部为设备信息，展开后显示其通道；
 * 大卡片模式通道为大卡片，小卡片模式两列排布
 */
class SmallNVRViewHolder(itemView: View) : ComplexHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        loadDeviceIcon(holder.getView(R.id.aciv_device_icon), item)
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
        // Read once and shared by the arrow, the channel list and the retract bar.
        val expand = item.isExpand(groupId)
        val subItems = getSubItems(item)
        showArrowStatus(holder.getView(R.id.aciv_subitems_arrow), subItems.isNotEmpty(), expand)
        holder.getView<View>(R.id.aciv_play_all).isVisible = subItems.isNotEmpty()
        subItemRV.isVisible = expand && subItems.isNotEmpty()
        // The retract bar needs both an expanded card and a channel count accepted by
        // showBottomRetractView.
        retractContainer.isVisible = expand && showBottomRetractView(subItems.size)
    }

    override fun refreshSubItems(item: IDeviceEntity, subItems: List<IDeviceEntity>) {
        // A missing adapter counts as not BIG_CARD, so the small grid is used.
        val bigMode = (bindingAdapter as BaseHomeDeviceAdapter?)?.getHomeListMode() == HomeListMode.BIG_CARD
        // Example: a holder reused in BIG_CARD mode that still holds a SmallNVRSubItemAdapter gets
        // a new BigNVRSubItemAdapter and a linear layout manager. groupId is set only when an
        // adapter is created.
        if (bigMode && subItemRV.adapter !is BigNVRSubItemAdapter) {
            subItemRV.adapter = BigNVRSubItemAdapter().also { it.groupId = groupId }
            subItemRV.layoutManager = LinearLayoutManager(itemView.context)
        } else if (!bigMode && subItemRV.adapter !is SmallNVRSubItemAdapter) {
            subItemRV.adapter = SmallNVRSubItemAdapter().also { it.groupId = groupId }
            // Two columns for the small channel cards.
            subItemRV.layoutManager = GridLayoutManager(itemView.context, 2)
        }
        (subItemRV.adapter as BaseHomeDeviceAdapter).submitList(subItems)
    }
}
