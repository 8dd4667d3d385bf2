/*
 * Adapts a list of home devices to large-card rows, picking a view holder for each device type and
 * adding a bottom row after the last device. Each device's DeviceType ordinal serves as its view
 * type. onCreateViewHolder maps those ordinals, plus the reserved -100 footer type, back to holder
 * classes and layouts, and binding is left to each holder's bind. Taps on the didv child either
 * toggle an AC row's expansion or open the device's next screen. The adapter also supplies the
 * linear layout manager, the card decoration and the BIG_CARD mode that IHomeAdapter asks for, and
 * only non-sub adapters get an empty view.
 */
package com.ralrevel.home.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.fendarel.api.IProjectConfig
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.SmbHomeBottomViewHolder
import com.ralrevel.home.ui.viewholder.big.BigACViewHolder
import com.ralrevel.home.ui.viewholder.big.BigAlarmViewHolder
import com.ralrevel.home.ui.viewholder.big.BigArcViewHolder
import com.ralrevel.home.ui.viewholder.big.BigBluetoothCardViewHolder
import com.ralrevel.home.ui.viewholder.big.BigCardItemDecoration
import com.ralrevel.home.ui.viewholder.big.BigCareSwitchViewHolder
import com.ralrevel.home.ui.viewholder.big.BigIPCViewHolder
import com.ralrevel.home.ui.viewholder.big.BigLocalAlarmViewHolder
import com.ralrevel.home.ui.viewholder.big.BigMultiDoorViewHolder
import com.ralrevel.home.ui.viewholder.big.BigOneDoorViewHolder
import com.ralrevel.home.ui.viewholder.big.BigRingBellViewHolder
import com.ralrevel.home.ui.viewholder.big.BigSmartElectricityViewHolder
import com.ralrevel.home.ui.viewholder.big.BigSwitchViewHolder
import com.ralrevel.home.ui.viewholder.big.BigWebControlViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallNVRViewHolder
import com.galtedex.core.utils.JumpNextViewHelper

open class BigHomeDeviceAdapter : BaseHomeDeviceAdapter(), IHomeAdapter {

    /**
     * Resolved on first access, which happens only when an INDOOR_DEVICE holder is created; the
     * same config object is reused after that.
     */
    private val projectConfig: IProjectConfig by lazy {
        getProjectConfig()
    }

    /**
     * Registered once at construction, so every holder whose layout contains didv gets this click
     * handling; a position with no item is ignored.
     */
    init {
        addOnItemChildClickListener(R.id.didv) { adapter, view, position ->
            val device = adapter.getItem(position) ?: return@addOnItemChildClickListener

            // AC rows expand and collapse in place instead of navigating; every other type hands
            // the device and the tapped view's context to JumpNextViewHelper.
            if (device.getDeviceType() == DeviceType.AC) {
                changeExpandStatus(device, position)
            } else {
                JumpNextViewHelper.jumpNextView(device, view.context)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // isSubHomeAdapter is false by default from IHomeAdapter; BigSubNVRDeviceAdapter returns
        // true and so gets no empty view.
        if (!isSubHomeAdapter()) {
            // 仅主页添加emptyView
            setEmptyViewEnable(true)
            setEmptyViewLayout(context, R.layout.view_empty_group)
        }
    }

    /**
     * Uses the enum ordinal as the view type, and onCreateViewHolder compares against the same
     * ordinals, so reordering DeviceType constants keeps the two in step. -100 cannot collide with
     * an ordinal because ordinals are never negative. With three devices, positions 0 to 2 give
     * their devices' ordinals and position 3 gives -100.
     */
    override fun getItemViewType(position: Int, list: List<IDeviceEntity>): Int {
        // the position just past the last item is the bottom footer
        return if (list.isNotEmpty() && position == list.size) {
            -100
        } else {
            Log.i("info2", "${list[position].getDeviceName()}---${list[position].getDeviceType().ordinal}")
            list[position].getDeviceType().ordinal
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseHomeViewHolder {
        // Checked in order and the first match wins; several types share a holder or a layout, and
        // any type not named here falls through to BigSwitchViewHolder at the end.
        return if (viewType == DeviceType.NORMAL_IPC.ordinal) {
            BigIPCViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_normal_ipc, parent, false)
            )
        } else if (viewType == DeviceType.NVR.ordinal) {
            SmallNVRViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_nvr, parent, false)
            )
        } else if (viewType == DeviceType.ONE_DOOR.ordinal || viewType == DeviceType.DOORWAY.ordinal) {
            BigOneDoorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_onedoor, parent, false)
            )
        } else if (viewType == DeviceType.MULTI_DOOR.ordinal) {
            BigMultiDoorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_multi_door, parent, false)
            )
        } else if (viewType == DeviceType.SMART_ELECTRICITY.ordinal
            || viewType == DeviceType.OTHER.ordinal
        ) {
            // SMART_ELECTRICITY and OTHER both get the electricity holder, which reuses the plain
            // switch layout.
            BigSmartElectricityViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_switch, parent, false)
            )
        } else if (viewType == DeviceType.SWITCH.ordinal) {
            BigSwitchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_switch, parent, false)
            )
        } else if (viewType == DeviceType.CARE_SWITCH.ordinal
            || viewType == DeviceType.WebBridge.ordinal
            || viewType == DeviceType.AP.ordinal
        ) {
            // CARE_SWITCH, WebBridge and AP share one holder and one layout.
            BigCareSwitchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_care_big_switch, parent, false)
            )
        } else if (viewType == DeviceType.INDOOR_DEVICE.ordinal) {
            // Indoor devices get the VTH card only when the project config enables it, and the
            // generic switch card otherwise.
            if (projectConfig.supportVTH()) {
                BigVTHViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_vth, parent, false)
                )
            } else {
                BigSwitchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_switch, parent, false)
                )
            }

        } else if (viewType == DeviceType.ALARM_DEVICE.ordinal) {
            BigAlarmViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_alarm, parent, false)
            )
        } else if (viewType == DeviceType.LOCAL_ALARM_DEVICE.ordinal) {
            BigLocalAlarmViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_local_alarm, parent, false)
            )
        } else if (viewType == DeviceType.ARC_DEVICE.ordinal) {
            BigArcViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_arc, parent, false)
            )
        } else if (viewType == DeviceType.BLUETOOTH_CARD.ordinal) {
            BigBluetoothCardViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_bluetooth_card, parent, false)
            )
        } else if (viewType == DeviceType.WEB_CONTROL.ordinal) {
            BigWebControlViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_web_control, parent, false)
            )
        } else if (viewType == DeviceType.RING_BELL.ordinal) {
            // Ring bells have their own holder but inflate the shared switch layout.
            BigRingBellViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_switch, parent, false)
            )
        } else if (viewType == DeviceType.AC.ordinal) {
            BigACViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_ac, parent, false)
            )
        } else if (viewType == -100) {
            SmbHomeBottomViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_list_bottom_viewholder, parent, false)
            )
        } else {
            // Fallback for any view type without its own branch.
            BigSwitchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_home_big_switch, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity?) {
        // A null item gets no binding, and the holder is left as it was.
        if (item == null) {
            return
        }
        // The holder is passed to its own bind as both receiver and argument, and it fills its
        // views from the device.
        holder.bind(holder, position, item)
    }

    override fun getHomeListMode(): HomeListMode {
        return HomeListMode.BIG_CARD
    }

    override fun getLayoutManger(): RecyclerView.LayoutManager {
        // A new LinearLayoutManager is built on each call, using the adapter's context.
        return LinearLayoutManager(context)
    }

    /**
     * Created once per adapter and returned by every getItemDecoration call, so callers always get
     * the same instance.
     */
    private val decoration = BigCardItemDecoration()

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return decoration
    }
}
