/*
 * Shows home-screen devices as small cards in a two-column grid, with a footer slot after the last
 * device. getItemViewType gives the footer -100, gives -101 to several simple device types that
 * share a common card, and gives other devices their type ordinal. onCreateViewHolder inflates the
 * matching layout, and each holder binds itself. The span lookup stretches the footer, full-span
 * items and the empty view across both columns. submitList recomputes the card decoration before
 * the base adapter takes the list, so spacing follows the current data.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.SmbHomeBottomViewHolder
import com.ralrevel.home.ui.viewholder.big.BigMultiDoorViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallIPCViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallItemCardDecoration
import com.ralrevel.home.ui.viewholder.small.SmallNVRViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallNormalHomeViewHolder
import com.galtedex.core.utils.JumpNextViewHelper

/**
 * 首页小图模式的设备列表
 */
open class SmallHomeDeviceAdapter : BaseHomeDeviceAdapter(), IHomeAdapter {

    /**
     * This one decoration instance is returned by getItemDecoration and recalculated on every
     * non-null submitList.
     */
    private val decoration = SmallItemCardDecoration()

    companion object {
        // This is the number of grid columns, and also the span that full-width rows take.
        const val SPAN_SIZE = 2
    }

    init {
        // Only taps on cl_common_view_root in the common card layout navigate, and a null item at
        // the tapped position is ignored.
        addOnItemChildClickListener(R.id.cl_common_view_root) { adapter, view, position ->
            val entity = adapter.getItem(position) ?: return@addOnItemChildClickListener
            JumpNextViewHelper.jumpNextView(entity, view.context)
        }
    }

    override fun getItemViewType(position: Int, list: List<IDeviceEntity>): Int {
        // The position one past the last device is the footer slot: with 5 devices, position 5
        // returns -100.
        return if (list.isNotEmpty() && position == list.size) {
            -100
        } else if (userCommonViewHolder(list[position])) {
            -101
        } else {
            list[position].getDeviceType().ordinal
        }
    }

    /**
     * Returns true for exactly seven device types, which all share the common card. A null item
     * returns false.
     */
    private fun userCommonViewHolder(item : IDeviceEntity?):Boolean{
        item?:return false
        val deviceType = item.getDeviceType()
        return DeviceType.ONE_DOOR == deviceType ||
                DeviceType.SMART_ELECTRICITY == deviceType ||
                DeviceType.SWITCH == deviceType ||
                DeviceType.DOORWAY == deviceType ||
                DeviceType.INDOOR_DEVICE == deviceType ||
                DeviceType.OTHER == deviceType||
                DeviceType.ALARM_DEVICE == deviceType
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Only the main home list, not a sub-home adapter, shows the empty-group layout when there
        // are no items.
        if (!isSubHomeAdapter()) {
            setEmptyViewEnable(true)
            setEmptyViewLayout(context, R.layout.view_empty_group)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {

        return when (viewType) {
            DeviceType.NORMAL_IPC.ordinal -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_small_ipc, parent, false)
                SmallIPCViewHolder(itemView)
            }
            DeviceType.NVR.ordinal -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_nvr, parent, false)
                SmallNVRViewHolder(itemView)
            }
            DeviceType.MULTI_DOOR.ordinal -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_small_multi_door, parent, false)
                // MULTI_DOOR inflates the small multi-door layout but binds it with
                // BigMultiDoorViewHolder.
                BigMultiDoorViewHolder(itemView)
            }
           -101 -> {
               // Type -101 inflates the same common card as the fallback branch below.
               val itemView: View = LayoutInflater.from(parent.context)
                   .inflate(R.layout.item_home_small_common_view, parent, false)
               SmallNormalHomeViewHolder(itemView)
            }
            -100 -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_list_bottom_viewholder, parent, false)
                SmbHomeBottomViewHolder(v)
            }
            else -> {
                // Any other ordinal, such as a type not listed above, falls back to the common
                // card.
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_small_common_view, parent, false)
                SmallNormalHomeViewHolder(itemView)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        item ?: return
        // The holder does its own binding, so each holder class decides how its card looks.
        holder.bind(holder, position, item)
    }

    override fun getHomeListMode(): HomeListMode {
        return HomeListMode.SMALL_CARD
    }

    override fun getLayoutManger(): RecyclerView.LayoutManager {
       // A new GridLayoutManager is built on every call, and its span lookup reads the adapter's
       // items when it runs.
       return  GridLayoutManager(context, SPAN_SIZE).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // `&&` binds tighter than `||`, so a row gets full width if it is the footer
                    // of a non-empty list, if the item reports full span, or if the empty view is
                    // showing. With 3 items, position 3 spans 2 columns and position 1 spans 1.
                    return if (position == items.size &&
                        items.isNotEmpty() ||
                        getItem(position)?.isFullSpan() == true ||
                        displayEmptyView(items)
                    ) {
                        SPAN_SIZE
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun submitList(list: List<IDeviceEntity>?) {
        // A null list is ignored, so the current list and decoration stay as they are.
        list ?: return
        // The decoration is given a mutable copy, so the list passed to the base adapter is not
        // modified by it.
        decoration.calculate(list.toMutableList())
        super.submitList(list)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return decoration
    }

}
