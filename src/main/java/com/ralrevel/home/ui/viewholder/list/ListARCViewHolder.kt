/*
 * Binds a device card in list mode that owns a nested list of sub-items. The info view is drawn in
 * list layout, and the nested RecyclerView is visible only when isExpand reports true for the
 * owning adapter's group. Sub-items arrive separately through refreshSubItems, which hands them to
 * the nested adapter and shows how many there are.
 */
package com.ralrevel.home.ui.viewholder.list

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.isExpand
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.ComplexHomeViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallNVRSubItemAdapter
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class ListARCViewHolder(itemView: View) : ComplexHomeViewHolder(itemView) {
    private val tvChannelCount: AppCompatTextView = getView(R.id.actv_channel_count)

    init {
        subItemRV.adapter = SmallNVRSubItemAdapter()
        // A GridLayoutManager with span count 1 stacks the sub-items in a single column.
        subItemRV.layoutManager = GridLayoutManager(itemView.context, 1)
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).displayListMode(item)
        // The cast gives a null groupId only when bindingAdapter is null; an adapter of any other
        // type throws here.
        val isExpanded = item.isExpand((holder.bindingAdapter as BaseHomeDeviceAdapter?)?.groupId)
        subItemRV.isVisible = isExpanded
    }

    //二级处理
    override fun refreshSubItems(item: IDeviceEntity, subItems: List<IDeviceEntity>) {
        (subItemRV.adapter as BaseHomeDeviceAdapter).submitList(subItems)
        // An empty list hides the count label, but its text is still set, e.g. to "0".
        tvChannelCount.isVisible = subItems.isNotEmpty()
        tvChannelCount.text = subItems.size.toString()
    }
}
