/*
 * Lists a group's devices in two row layouts chosen by each item's isShowMultiChannels flag: plain
 * rows show name, deviceId and an icon for deviceType, while multi-channel rows show the channel
 * count and a foldable nested channel list. The expand state lives on the GroupDeviceItem itself,
 * so tapping the count flips isChannelExpand and rebinds the row through notifyItemChanged, which
 * shows or hides the nested RecyclerView. An empty-state layout is enabled when the adapter
 * attaches to its RecyclerView.
 */
package com.ralrevel.home.ui.group

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.home.R
import com.ralrevel.home.bean.GroupDeviceItem
import com.ralrevel.home.ui.getDeviceBigIcon

class SingleGroupManagerAdapter : BaseQuickAdapter<GroupDeviceItem, QuickViewHolder>() {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        setEmptyViewEnable(true)
        setEmptyViewLayout(context,R.layout.layout_empty_single_group)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return when (viewType) {
            VIEW_TYPE_DEVICE_MULTIPLE_CHANNEL -> QuickViewHolder(R.layout.item_single_group_nvr, parent)
            else -> QuickViewHolder(R.layout.item_single_group, parent)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GroupDeviceItem?) {
        when (holder.itemViewType) {
            VIEW_TYPE_DEVICE_MULTIPLE_CHANNEL -> {
                // A null item binds nothing, so a recycled view keeps whatever it last showed.
                item?:return
                //多通道设备
                val arrowTv = holder.getView<AppCompatTextView>(R.id.channel_fold_tv)
                val channelRv = holder.getView<RecyclerView>(R.id.channel_rv)
                holder.setText(R.id.device_name_tv,item.name)
                channelRv.isVisible = item.isChannelExpand


                showChannelInfo(channelRv,item)
                arrowTv.text = item.channels?.size.toString()
                // The arrow icon follows the same flag as the nested list's visibility: up when
                // expanded, down when folded.
                arrowTv.setCompoundDrawablesWithIntrinsicBounds(0,0,if(item.isChannelExpand)  R.mipmap.ic_arrow_up else R.mipmap.ic_arrow_down,0)


                // Toggling mutates the item rather than the view, so the state survives recycling;
                // bindingAdapterPosition is read at click time because the position passed to bind
                // can be stale by then.
                arrowTv.setOnClickListener {
                    item.isChannelExpand = !item.isChannelExpand
                    notifyItemChanged(holder.bindingAdapterPosition)
                }

            }
            else -> {
                holder
                    .setText(R.id.device_name_tv,item?.name)
                    .setText(R.id.device_sn_tv,item?.deviceId)
                item?.deviceType?.let {
                    holder.setImageResource(R.id.device_icon,getDeviceBigIcon(it))
                }
            }
        }
    }

    private fun showChannelInfo(recyclerView: RecyclerView, item: GroupDeviceItem) {
        // Without channels the nested list drops its adapter and keeps its layout manager.
        if(item.channels == null) {
            recyclerView.adapter = null
            return
        }
        // A new layout manager and channel adapter are created on every bind, so each expand
        // toggle rebuilds the nested list from item.channels.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val divider = VerticalDividerItemDecoration()
        context.getDrawable(R.drawable.shape_line_bg)?.let {
            divider.setDrawable(it)
        }
        // the view is rebound on every expand toggle, so add the divider only once
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(divider)
        }

        val adapter = SingleGroupChannelAdapter()
        recyclerView.adapter = adapter
        adapter.submitList(item.channels)
    }

    companion object{
        const val VIEW_TYPE_DEVICE_SINGLE_CHANNEL = 1
        const val VIEW_TYPE_DEVICE_MULTIPLE_CHANNEL = 2
    }

    /**
     * For example, an item with isShowMultiChannels true returns 2 and gets item_single_group_nvr;
     * any other value gets item_single_group.
     */
    override fun getItemViewType(position: Int, list: List<GroupDeviceItem>): Int {
        return if(list[position].isShowMultiChannels) VIEW_TYPE_DEVICE_MULTIPLE_CHANNEL else VIEW_TYPE_DEVICE_SINGLE_CHANNEL
    }
}
