/*
 * Applies the result of a siren toggle request to the live PTZ screen. On success, the string flag
 * enable picks the branch: "true" marks the device entity as alarming, records the open status and
 * starts a countdown, while "false" clears the alarm flag and click time and records the closed
 * status. Toasts and list refreshes in the success branches are switched to the main dispatcher.
 * Every result ends with a refresh of the landscape toolbar's Siren item.
 */
package com.galtedex.play2.ui.live

import androidx.lifecycle.lifecycleScope
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.R
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.req.GetDeviceStatusReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class AlarmResultCollector(private val fragment: LivePTZFragment) :
    FlowCollector<GetDeviceStatusReq> {
    override suspend fun emit(getDeviceStatusReq: GetDeviceStatusReq) {
        when {
            // A failed request falls to the else branch. An enable value other than "true" or
            // "false" changes nothing here but still reaches the toolbar update at the end.
            getDeviceStatusReq.success -> {
                when (getDeviceStatusReq.enable) {
                    "true" -> {
                        // The flag and status are written before the switch to Main. A null
                        // devicePlayEntity skips these writes and the countdown, but the toast and
                        // menu refresh still run.
                        getDeviceStatusReq.getMenuBean.devicePlayEntity?.apply {
                            isAlarm = true
                        }
                        getDeviceStatusReq.getMenuBean.devicePlayEntity?.updateDeviceStatus(
                            DevicePlayerStatus.ALARM_OPEN.key
                        )
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShortText(
                                fragment.requireActivity(),
                                fragment.getString(R.string.tip_alarm_open)
                            )
                            getDeviceStatusReq.getMenuBean.devicePlayEntity?.apply {
                                // Starts the countdown for this entity, bound to the fragment's
                                // lifecycleScope. It is skipped when playLiveAbilityController is
                                // null.
                                fragment.mVideoPlayModel.playLiveAbilityController?.countDown(
                                    this,
                                    fragment.lifecycleScope
                                )
                            }
                            // A menuIndex of -1 triggers a full rebind of the ability menu; any
                            // other index redraws only that row.
                            if (getDeviceStatusReq.menuIndex != -1) {
                                fragment.abilityMenuAdapter.notifyItemChanged(getDeviceStatusReq.menuIndex)
                            } else {
                                fragment.abilityMenuAdapter.notifyDataSetChanged()
                            }

                        }
                    }

                    "false" -> {
                        getDeviceStatusReq.getMenuBean.devicePlayEntity?.apply {
                            isAlarm = false
                        }
                        getDeviceStatusReq.getMenuBean.devicePlayEntity?.apply {
                            // Dropping alarmClickTime on close pairs with this branch starting no
                            // countdown.
                            this.alarmClickTime = null
                        }
                        getDeviceStatusReq.getMenuBean.devicePlayEntity?.updateDeviceStatus(
                            DevicePlayerStatus.ALARM_CLOSE.key
                        )
                        withContext(Dispatchers.Main) {
                            ToastUtils.showShortText(
                                fragment.requireActivity(),
                                fragment.getString(R.string.tip_alarm_close)
                            )
                            if (getDeviceStatusReq.menuIndex != -1) {
                                fragment.abilityMenuAdapter.notifyItemChanged(getDeviceStatusReq.menuIndex)
                            } else {
                                fragment.abilityMenuAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }

            else -> {
                // Shows errMsg only when it is non-null, then redraws the row, or the whole list
                // for -1, from an entity this result left unchanged.
                getDeviceStatusReq.errMsg?.apply {
                    fragment.toast(
                        this
                    )
                }
                if (getDeviceStatusReq.menuIndex != -1) {
                    fragment.abilityMenuAdapter.notifyItemChanged(getDeviceStatusReq.menuIndex)
                } else {
                    fragment.abilityMenuAdapter.notifyDataSetChanged()
                }
            }
        }
        // Runs after every branch, success or failure, so the landscape toolbar's Siren state
        // follows the entity.
        fragment.mVideoPlayModel.playLiveToolBarFixController?.updateLandScapeToolBarState(
            ChannelAbility.Siren
        )
    }
}
