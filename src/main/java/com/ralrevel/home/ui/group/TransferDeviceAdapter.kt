/*
 * Shows a list of devices to pick for transfer. Plain devices get one row with an icon, and
 * multi-channel devices get a row with a nested channel list that can be folded. Selection lives
 * on the items themselves as selectType (1 none, 2 partial, 3 full). Clicks change it, redraw the
 * row and call the no-argument listener, and the counts and the chosen devices are then read back
 * through getSelectCount and getSelectData.
 */
package com.ralrevel.home.ui.group

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.home.R
import com.ralrevel.home.bean.GroupDeviceItem
import com.ralrevel.home.ui.getDeviceBigIcon

/**
 * listener carries no data and fires after every selection change, whether it comes from a device
 * row or from a channel row, so the new selection has to be read back from this adapter.
 */
class TransferDeviceAdapter(var listener: () -> Unit = {}) :
    BaseQuickAdapter<GroupDeviceItem, QuickViewHolder>() {

    // These view types are returned by getItemViewType and checked in onCreateViewHolder and
    // onBindViewHolder to pick both the layout and the bind path.
    companion object {
        //无多通道信息
        const val VIEW_TYPE_DEVICE_NOT_SHOW_CHANNEL = 1

        //包含多通道信息
        const val VIEW_TYPE_DEVICE_SHOW_CHANNEL = 2
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The empty layout is set when the adapter is attached, so an empty list shows it in place
        // of rows.
        setEmptyViewEnable(true)
        setEmptyViewLayout(context, R.layout.view_empty_group_device)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return if (viewType == VIEW_TYPE_DEVICE_SHOW_CHANNEL)
            QuickViewHolder(R.layout.item_transform_device_nvr, parent)
        else QuickViewHolder(R.layout.item_transfer_device, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GroupDeviceItem?
    ) {
        item ?: return
        holder.setText(R.id.device_name_tv, item.name)
        val selectIv = holder.getView<AppCompatImageView>(R.id.device_select_iv)
        showSelectIcon(selectIv, item)
        // Only the channel layout holds channel_rv and expend_icon, so these lookups must stay
        // inside this branch.
        if (holder.itemViewType == VIEW_TYPE_DEVICE_SHOW_CHANNEL) {
            val channelRv = holder.getView<RecyclerView>(R.id.channel_rv)
            // Expansion is stored on the item, so it survives rebinding; the click below flips it
            // and redraws only this row.
            channelRv.visibility = if (item.isChannelExpand) View.VISIBLE else View.GONE
            showChannelInfo(channelRv, item)

            val expandIv = holder.getView<AppCompatImageView>(R.id.expend_icon)
            expandIv.setImageResource(
                if (item.isChannelExpand) R.drawable.ic_arrow_down_group else R.drawable.ic_arrow_right_group
            )
            expandIv.setOnClickListener {
                item.isChannelExpand = !(item.isChannelExpand)
                notifyItemChanged(position)
            }
            //选中状态，选中，全部选中，部分选中
            selectIv.setOnClickListener {
                //当前选中状态，非选中状态，1，3
                item.selectType = if (item.selectType == 1) 3 else 1
                // Toggling sends 1 to 3 and sends both 2 and 3 to 1, so one click clears a partly
                // selected device; every channel then takes the device's new value.
                item.channels?.forEach {
                    it.selectType = item.selectType
                }
                listener()
                notifyItemChanged(position)
            }
        } else {
            // Plain devices show an icon for their device type, and a click toggles only their own
            // selectType.
            holder.setImageResource(R.id.device_icon, getDeviceBigIcon(item.deviceType))
            selectIv.setOnClickListener {
                //当前选中状态，非选中状态，1，3
                item.selectType = if (item.selectType == 1) 3 else 1
                listener()
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemViewType(position: Int, list: List<GroupDeviceItem>): Int {
        // isShowMultiChannels alone decides the layout, so a device with it false uses
        // item_transfer_device even if it has channels.
        return if (list[position].isShowMultiChannels) VIEW_TYPE_DEVICE_SHOW_CHANNEL else VIEW_TYPE_DEVICE_NOT_SHOW_CHANNEL
    }

    private fun showSelectIcon(selectView: AppCompatImageView, item: GroupDeviceItem) {
        // Values other than 1, 2 and 3 set no image.
        when (item.selectType) {
            1 -> selectView.setImageResource(R.drawable.ic_no_select)//未选中
            2 -> selectView.setImageResource(R.drawable.ic_half_select)//半选中（通道才会存在半选中的情况）
            3 -> selectView.setImageResource(R.drawable.ic_full_select)//全选中
        }
    }

    private fun showChannelInfo(recyclerView: RecyclerView, item: GroupDeviceItem) {
        // The layout manager, the divider and the channel adapter are all rebuilt on every bind of
        // a multi-channel row.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = VerticalDividerItemDecoration()
        context.getDrawable(R.drawable.shape_line_bg)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        // 重新绑定时不重复添加分割线
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
        // The callback receives the changed channel and finds its parent device by deviceId. It
        // then derives the parent's state from how many channels are at 3: with 8 channels, 8
        // gives 3, 2 gives 2 and 0 gives 1. A null list gives 1, and an empty list gives 3.
        val adapter = TransferChannelAdapter {
            items.forEachIndexed { index, deviceItem ->
                if (deviceItem.deviceId == it.deviceId) {
                    val channelList = deviceItem.channels
                    val selectCount = channelList?.filter { it.selectType == 3 }?.size ?: 0
                    if (null != channelList && selectCount == channelList.size) {
                        deviceItem.selectType = 3
                    } else {
                        if (selectCount > 0)
                            deviceItem.selectType = 2
                        else
                            deviceItem.selectType = 1
                    }
                    // Only the matching parent row is redrawn, so its select icon moves to the
                    // derived state.
                    notifyItemChanged(index)
                    listener()
                }
            }
        }
        recyclerView.adapter = adapter
        adapter.submitList(item.channels)
    }

    // Counts selected channels for multi-channel devices and whole devices otherwise: one device
    // with 3 of 8 channels at 3 plus two plain devices at 3 gives 5.
    fun getSelectCount(): Int {
        var count = 0
        items.forEach {
            if (it.isShowMultiChannels) {
                count += (it.channels?.filter { channel ->
                    channel.selectType == 3
                }?.size ?: 0)
            } else {
                if (it.selectType == 3)
                    count++
            }
        }
        return count
    }

    // A multi-channel device with any selection (2 or 3) is returned as a new GroupDeviceItem that
    // holds only its channels at 3, leaving the adapter's item untouched. Plain devices at 3 are
    // added as the same objects the adapter holds.
    fun getSelectData(): List<GroupDeviceItem> {
        val selectList = mutableListOf<GroupDeviceItem>()
        items.forEach {
            if (it.isShowMultiChannels) {
                if (it.selectType > 1) {
                    val itemData = GroupDeviceItem(
                        name = it.name,
                        deviceId = it.deviceId,
                        deviceType = it.deviceType,
                        isShowMultiChannels = true
                    )


                    itemData.channels =
                        it.channels?.filter { channel -> channel.selectType == 3 }?.toMutableList()
                    selectList.add(itemData)
                }
            } else {
                if (it.selectType == 3)
                    selectList.add(it)
            }
        }
        return selectList
    }
}
