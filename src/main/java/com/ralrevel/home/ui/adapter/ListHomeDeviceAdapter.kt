/*
 * Builds the list-card form of the home device list: each row gets a view type from its device's
 * type, onCreateViewHolder maps that type to a layout and holder, and onBindViewHolder hands the
 * item to the holder. A footer row sits one position past the last device, and smart electricity,
 * switch and other devices share a single holder type. Taps on the row root open the device page
 * through JumpNextViewHelper, while taps on the didv view expand AC rows in place instead. The
 * adapter also supplies its own linear layout manager and a card decoration.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.SmbHomeBottomViewHolder
import com.ralrevel.home.ui.viewholder.big.BigACViewHolder
import com.ralrevel.home.ui.viewholder.big.BigAlarmViewHolder
import com.ralrevel.home.ui.viewholder.big.BigArcViewHolder
import com.ralrevel.home.ui.viewholder.big.BigBluetoothCardViewHolder
import com.ralrevel.home.ui.viewholder.big.BigCareSwitchViewHolder
import com.ralrevel.home.ui.viewholder.big.BigLocalAlarmViewHolder
import com.ralrevel.home.ui.viewholder.big.BigMultiDoorViewHolder
import com.ralrevel.home.ui.viewholder.big.BigOneDoorViewHolder
import com.ralrevel.home.ui.viewholder.big.BigRingBellViewHolder
import com.ralrevel.home.ui.viewholder.big.BigSmartElectricityViewHolder
import com.ralrevel.home.ui.viewholder.big.BigWebControlViewHolder
import com.ralrevel.home.ui.viewholder.list.ListIPCViewHolder
import com.ralrevel.home.ui.viewholder.list.ListItemCardDecoration
import com.ralrevel.home.ui.viewholder.list.ListNVRViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallNormalHomeViewHolder
import com.galtedex.core.utils.JumpNextViewHelper

open class ListHomeDeviceAdapter : BaseHomeDeviceAdapter() , IHomeAdapter {

    /**
     * One decoration is created per adapter and the same instance is returned from every
     * getItemDecoration call.
     */
    private val decoration = ListItemCardDecoration()

    init {
        // Child click listeners are registered once, at construction; a position whose item is
        // null is ignored rather than navigated.
        addOnItemChildClickListener(R.id.cl_common_view_root) { adapter, view, position ->
            val data = adapter.getItem(position) ?: return@addOnItemChildClickListener
            JumpNextViewHelper.jumpNextView(data, view.context)
        }

        // AC items toggle their expanded state through changeExpandStatus with the clicked
        // position; every other device type navigates just like a root tap.
        addOnItemChildClickListener(R.id.didv) { adapter, view, position ->
            val data = adapter.getItem(position) ?: return@addOnItemChildClickListener
            if (data.getDeviceType() == DeviceType.AC) {
                changeExpandStatus(data,position)
            }else{
                JumpNextViewHelper.jumpNextView(data, view.context)
            }
        }
    }

    /**
     * Two negative sentinels lie below every enum ordinal, since ordinals start at 0: -100 marks
     * the footer slot and -101 the shared holder. With 5 devices, position 5 returns -100, while
     * positions 0 to 4 resolve from their items.
     */
    override fun getItemViewType(position: Int, list: List<IDeviceEntity>): Int {
        if(list.isNotEmpty() && position == list.size) {
            return -100
        }
        // This check runs before the ordinal fallback, so SMART_ELECTRICITY, SWITCH and OTHER
        // never reach onCreateViewHolder under their own ordinals.
        if (userCommonViewHolder(list[position])){
            return -101
        }
        return list[position].getDeviceType().ordinal
    }

    /**
     * A null item gives a null when subject, which falls to the else branch and returns false.
     */
    private fun userCommonViewHolder(item: IDeviceEntity?): Boolean {
        return when (item?.getDeviceType()) {
            DeviceType.SMART_ELECTRICITY -> true
            DeviceType.SWITCH -> true
            DeviceType.OTHER -> true
            else -> false
        }

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The empty placeholder layout is enabled only for the top-level adapter; a sub-home
        // adapter leaves the empty-view setting unchanged.
        if (!isSubHomeAdapter()) {
            setEmptyViewEnable(true)
            setEmptyViewLayout(context, R.layout.view_empty_group)
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ) :BaseHomeViewHolder{
       // Branches compare viewType against enum ordinals and the two sentinels from
       // getItemViewType; any type without a branch of its own falls through to the small common
       // view.
       return if(viewType == DeviceType.NORMAL_IPC.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_list_ipc, parent,false)
           ListIPCViewHolder(view)
        }else if(viewType == DeviceType.NVR.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_nvr, parent,false)
           ListNVRViewHolder(view)
        }else if(viewType == DeviceType.MULTI_DOOR.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_small_multi_door, parent,false)
           BigMultiDoorViewHolder(view)
        }else if(viewType == DeviceType.ALARM_DEVICE.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_alarm,parent,false)
           BigAlarmViewHolder(view)
        }else if(viewType == DeviceType.LOCAL_ALARM_DEVICE.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_local_alarm,parent,false)
           BigLocalAlarmViewHolder(view)
        }else if(viewType == DeviceType.ONE_DOOR.ordinal || viewType == DeviceType.DOORWAY.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_onedoor, parent,false)
           BigOneDoorViewHolder(view)
        }else if(viewType == DeviceType.WEB_CONTROL.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_web_control, parent,false)
           BigWebControlViewHolder(view)
        }else if(viewType == DeviceType.RING_BELL.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_switch, parent,false)
           BigRingBellViewHolder(view)
        }else if(viewType == DeviceType.INDOOR_DEVICE.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_vth, parent,false)
           BigVTHViewHolder(view)
        }else if(viewType == DeviceType.CARE_SWITCH.ordinal || viewType == DeviceType.WebBridge.ordinal || viewType == DeviceType.AP.ordinal){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_care_big_switch, parent,false)
           BigCareSwitchViewHolder(view)
        }else if (viewType == -101){
           val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_switch, parent,false)
           BigSmartElectricityViewHolder(view)
        }else if(viewType == -100){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_list_bottom_viewholder, parent, false)
            SmbHomeBottomViewHolder(view)
        }else if (viewType == DeviceType.ARC_DEVICE.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_arc, parent, false)
            BigArcViewHolder(view)
        } else if (viewType == DeviceType.BLUETOOTH_CARD.ordinal) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_home_big_bluetooth_card, parent, false)
            BigBluetoothCardViewHolder(view)
        }else if (viewType == DeviceType.AC.ordinal){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_ac, parent, false)
            BigACViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_small_common_view, parent,false)
           SmallNormalHomeViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?
    ) {
        // A null item leaves the holder unbound for this position.
        item ?: return
        holder.bind(holder, position, item)
    }

    override fun getHomeListMode(): HomeListMode {
        return HomeListMode.LIST_CARD
    }

    /**
     * Each call builds a fresh LinearLayoutManager, unlike getItemDecoration, which returns one
     * shared instance.
     */
    override fun getLayoutManger(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun submitList(list: List<IDeviceEntity>?) {
        // A null list returns before super is called, so the current items stay as they are.
        list ?: return
        super.submitList(list)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration{
        return decoration
    }
}
