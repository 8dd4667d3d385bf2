/*
 * Extends the shared big home device list adapter with a guard toggle on camera rows and with
 * HongDun layouts. A tap on R.id.aciv_guard hands the item to HongDunGuardDataManager, whose
 * callback starts a coroutine that sends configDeviceGuard and collects a Boolean result. On true,
 * every HongDunDeviceEntity with the same deviceId has its hongDunGuardType flipped by
 * getConfigChangeType and its row redrawn; on false a failure toast is shown. The redraw reaches
 * HongDunBigIPCViewHolder, built here for NORMAL_IPC view types, which turns the stored type into
 * icon and animation visibility.
 */
package com.galtedex.hongdun.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.home.ui.adapter.BigHomeDeviceAdapter
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.viewholder.SmbHomeBottomViewHolder
import com.ralrevel.home.ui.viewholder.big.BigAlarmViewHolder
import com.ralrevel.home.ui.viewholder.big.BigMultiDoorViewHolder
import com.ralrevel.home.ui.viewholder.big.BigOneDoorViewHolder
import com.ralrevel.home.ui.viewholder.big.BigSmartElectricityViewHolder
import com.ralrevel.home.ui.viewholder.big.BigSwitchViewHolder
import com.ralrevel.home.ui.viewholder.small.SmallNVRViewHolder
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.hongdun.HongDunGuardDataManager
import com.galtedex.hongdun.R
import com.galtedex.hongdun.bean.HongDunDeviceEntity
import kotlinx.coroutines.launch

class HongDunBigHomeDeviceAdapter : BigHomeDeviceAdapter() {
    init {
        addOnItemChildClickListener(R.id.aciv_guard) { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.getItem(i) ?: return@addOnItemChildClickListener
            // The request runs only if handleGuardClick invokes this callback.
            HongDunGuardDataManager.handleGuardClick(context, item) {
                (activity as LifecycleOwner).lifecycleScope.launch {
                    // hideLoading is also passed as the completion callback, so the indicator is
                    // hidden on that path too.
                    val resFlow = launchCatchFlow(requestBlock = {
                        HongDunGuardDataManager.configDeviceGuard(item)
                    }, completeCallback = {
                        hideLoading()
                    })
                    resFlow.collect {
                        hideLoading()
                        // Matching is by deviceId rather than by position, and a row is touched
                        // only when both it and the tapped item are HongDunDeviceEntity.
                        for ((index, info) in baseQuickAdapter.items.withIndex()) {
                            if (info is HongDunDeviceEntity && item is HongDunDeviceEntity) {
                                if (it && info.deviceId == item.deviceId) {
                                    // The local state is flipped only when the result is true.
                                    info.hongDunGuardType = getConfigChangeType(info.hongDunGuardType)
                                    // This lets HongDunBigIPCViewHolder.bind read the flipped
                                    // type; for example, OPEN becomes CLOSE, so the close icon
                                    // shows and the animation is cancelled and hidden.
                                    notifyItemChanged(index)
                                }
                            }
                        }
                        // Every row sharing the deviceId is redrawn above; the tapped row is
                        // redrawn here as well.
                        if (it) {
                            notifyItemChanged(i)
                        } else {
                            // On false, no guard type changes and no row is redrawn.
                            activity.toast(R.string.home_group_op_fail)
                        }
                    }
                }
            }
        }

        // Any listener already registered for R.id.hdsv is dropped before the one below is added.
        removeOnItemChildClickListener(R.id.hdsv)
        addOnItemChildClickListener(R.id.hdsv) { baseQuickAdapter, view, i ->
            var deviceInfo = baseQuickAdapter.items[i] as IDeviceEntity
            JumpNextViewHelper.jumpNextView(deviceInfo, context, null)
        }
    }


    /**
     * viewType is compared against DeviceType ordinals, and only NORMAL_IPC gets the HongDun
     * holder and layout. ONE_DOOR and DOORWAY share BigOneDoorViewHolder, while SMART_ELECTRICITY
     * and OTHER use BigSmartElectricityViewHolder on the switch layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseHomeViewHolder {
        return when {
            viewType == DeviceType.NORMAL_IPC.ordinal -> {
                HongDunBigIPCViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_hongdun_home_big_normal_ipc, parent, false)
                )
            }
            viewType == DeviceType.NVR.ordinal -> {
                SmallNVRViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_nvr, parent, false)
                )
            }
            viewType == DeviceType.ONE_DOOR.ordinal || viewType == DeviceType.DOORWAY.ordinal -> {
                BigOneDoorViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_onedoor, parent, false)
                )
            }
            viewType == DeviceType.MULTI_DOOR.ordinal -> {
                BigMultiDoorViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_multi_door, parent, false)
                )
            }
            viewType == DeviceType.SMART_ELECTRICITY.ordinal || viewType == DeviceType.OTHER.ordinal -> {
                BigSmartElectricityViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_switch, parent, false)
                )
            }
            viewType == DeviceType.SWITCH.ordinal || viewType == DeviceType.INDOOR_DEVICE.ordinal -> {
                BigSwitchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_switch, parent, false)
                )
            }
            viewType == DeviceType.ALARM_DEVICE.ordinal -> {
                BigAlarmViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_alarm, parent, false)
                )
            }

            viewType == -100 -> {
                SmbHomeBottomViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_list_bottom_viewholder_white, parent, false)
                )
            }
            else -> {
                // A viewType that matches no branch gets the same holder and layout as SWITCH.
                return BigSwitchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_home_big_switch, parent, false)
                )
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The HongDun empty layout is enabled only when isSubHomeAdapter() returns false.
        if (!isSubHomeAdapter()) {
            setEmptyViewEnable(true)
            setEmptyViewLayout(context, R.layout.layout_hongdun_empty_single_group)
        }
    }
}
