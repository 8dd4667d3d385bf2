/*
 * Listens for device status push events while a lifecycle owner is alive, finds the device each
 * push names, updates that device or one of its channels, and asks the home list to redraw. Each
 * push is parsed into PushMsgInfo and matched by deviceId against the home provider's regular and
 * HongDun devices. It is then routed by msgType: "108" and "107" change privacy status, "3"
 * changes online state or reloads the list, and "109" reloads the list. Every change is announced
 * back through FlowEventBus, either as RefreshHomeItem with an adapter position or as
 * RefreshDeviceList, so the UI only has to collect those events.
 */
package com.ralrevel.home.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast

import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.RefreshItemIntent
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.home.manager.DeviceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


object ObserveUtil {

    /**
     * Call this once per owner: each call starts another collector, so two calls apply every push
     * twice and post two refresh events. The coroutine runs in lifecycleScope, so collection stops
     * when the owner is destroyed.
     */
    fun observePushMessage(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The flow is looked up by the event class's simple name string, not by type, and the
            // is-check below filters what is collected.
            val className = Event.DeviceStatusPush::class.java.simpleName
            FlowEventBus.getFlow(className, false)
                .collect {
                    // whenStateAtLeast suspends handling of each item until the lifecycle is at
                    // least CREATED, and because collect is sequential, later pushes wait behind
                    // it.
                    lifecycleOwner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                        if (it is Event.DeviceStatusPush) {
                            // A content that gives no push info is skipped.
                            val pushMsgInfo = PushMsgInfo.fromPushContent(it.content)
                                ?: return@whenStateAtLeast
                            val originDeviceId = pushMsgInfo.deviceId
                            // Regular devices come first and HongDun devices are appended after
                            // them, and find returns the first match, so a regular entry wins if
                            // both lists hold the same deviceId.
                            val allDevices =
                                SMBProviderManager.homeProvider.getAllDevices()
                            allDevices.addAll(SMBProviderManager.homeProvider.getAllHongDunDevices())
                            val deviceEntity = allDevices.find {
                                it.deviceId == originDeviceId
                            }
                            // A push whose deviceId is in neither list is dropped whatever its
                            // msgType, including "109" and the delete event, and nothing is logged
                            // for it.
                            if (deviceEntity != null) {
                                val channelId = pushMsgInfo.channelId
                                DHTraceLogger.debug(msg = "observePushMessage pushMsgInfo:$pushMsgInfo")
                                // The channel is looked up by the push's channelId even for
                                // non-NVR devices, so a device with no channel of that id gets no
                                // privacy change and no refresh.
                                if (pushMsgInfo.msgType == "108") {
                                    val channel =
                                        deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                    // Stale pushes are ignored: the change applies only when the
                                    // channel's privacyTriggerTime is strictly before the push
                                    // time, or before now when the push has no time. With a
                                    // trigger time of 1000, a push time of 900 or 1000 does
                                    // nothing, while 1200 sets the status and posts a refresh.
                                    channel?.let { cl ->
                                        if (cl.privacyTriggerTime < (pushMsgInfo.time
                                                ?: System.currentTimeMillis())
                                        ) {
                                            // NVR devices hold privacy per channel, so only the
                                            // matched channel is updated; any other type gets the
                                            // status on the whole entity, together with the push
                                            // time.
                                            if (deviceEntity.getDeviceType() == DeviceType.NVR) {
                                                deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                                    ?.setPrivacyStatus("on", pushMsgInfo.time)
                                            } else {
                                                deviceEntity.setPrivacyStatus("on", pushMsgInfo.time)
                                            }
                                            // The position is looked up by device id, so the
                                            // refresh targets the device's row even though the
                                            // intent carries the channel.
                                            val adapterPosition =
                                                DeviceManager.getDevicePosition(
                                                    originDeviceId
                                                )

                                            // The intent carries the channel cl, cast to
                                            // IDeviceEntity, not deviceEntity, with the
                                            // "refresh_whole_device" action.
                                            val refreshItemIntent =
                                                RefreshItemIntent(
                                                    "refresh_whole_device",
                                                    cl as IDeviceEntity,
                                                    adapterPosition
                                                )
                                            // RefreshHomeItem carries both the device id and the
                                            // channel id, so a collector can match the device and
                                            // the channel.
                                            FlowEventBus.post(
                                                Event.RefreshHomeItem(
                                                    originDeviceId,
                                                    channelId,
                                                    refreshItemIntent
                                                )
                                            )
                                        }
                                    }

                                } else if (pushMsgInfo.msgType == "107") {
                                    // Mirrors the "108" branch step for step, with the same time
                                    // check and the same choice of target, but writes "off".
                                    val channel =
                                        deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                    channel?.let { cl ->
                                        if (cl.privacyTriggerTime < (pushMsgInfo.time
                                                ?: System.currentTimeMillis())
                                        ) {
                                            if (deviceEntity.getDeviceType() == DeviceType.NVR) {
                                                deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                                    ?.setPrivacyStatus("off", pushMsgInfo.time)
                                            } else {
                                                deviceEntity.setPrivacyStatus("off", pushMsgInfo.time)
                                            }
                                            val adapterPosition =
                                                DeviceManager.getDevicePosition(
                                                    originDeviceId
                                                )
                                            // As in the "108" branch, the intent carries the
                                            // channel rather than deviceEntity.
                                            val refreshItemIntent =
                                                RefreshItemIntent(
                                                    "refresh_whole_device",
                                                    cl as IDeviceEntity,
                                                    adapterPosition
                                                )
                                            FlowEventBus.post(
                                                Event.RefreshHomeItem(
                                                    originDeviceId,
                                                    channelId,
                                                    refreshItemIntent
                                                )
                                            )
                                        }
                                    }

                                } else if (pushMsgInfo.msgType == "3") {
                                    // The event field picks the new state; an event matching none
                                    // of the four DevicePlayerStatus keys changes nothing and
                                    // posts nothing.
                                    val event = pushMsgInfo.event
                                    if (event == DevicePlayerStatus.OFFLINE.key) {
                                        // If no channel matches, nothing is marked, but the
                                        // refresh below is still posted.
                                        if (deviceEntity.getDeviceType() == DeviceType.NVR || deviceEntity.getDeviceType() == DeviceType.MULTI_DOOR) {
                                            //通道下线，nvr会有单独的channelId
                                            val channelEntity =
                                                deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                            channelEntity?.let { cl ->
                                                cl.setDeviceOnlineStatus(0)
                                                // The push's offlineTime is kept when present and
                                                // non-empty; null or "" falls back to the current
                                                // epoch millis as a string.
                                                pushMsgInfo.offlineTime?.takeIf {
                                                    it.isNotEmpty()
                                                }?.let {
                                                    cl.setOfflineTime(it)
                                                } ?: run {
                                                    cl.setOfflineTime(System.currentTimeMillis().toString())
                                                }
                                            }
                                        } else {
                                            // Other device types always take the current time,
                                            // ignoring any offlineTime in the push.
                                            deviceEntity.setDeviceOnlineStatus(0)
                                            deviceEntity.setOfflineTime(System.currentTimeMillis().toString())
                                        }
                                        val adapterPosition =
                                            DeviceManager.getDevicePosition(
                                                originDeviceId
                                            )
                                        // Unlike the privacy branches, status refreshes carry
                                        // deviceEntity itself, even when only a channel changed.
                                        val refreshItemIntent =
                                            RefreshItemIntent(
                                                "refresh_whole_device",
                                                deviceEntity,
                                                adapterPosition
                                            )
                                        FlowEventBus.post(
                                            Event.RefreshHomeItem(
                                                originDeviceId,
                                                channelId,
                                                refreshItemIntent
                                            )
                                        )
                                    } else if (event == DevicePlayerStatus.SLEEP.key) {
                                        // Sleep follows the same per-channel rule but writes 4 and
                                        // records no offline time.
                                        if (deviceEntity.getDeviceType() == DeviceType.NVR || deviceEntity.getDeviceType() == DeviceType.MULTI_DOOR) {
                                            //通道休眠，nvr会有单独的channelId
                                            val channelEntity =
                                                deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                            channelEntity?.let { cl ->
                                                cl.setDeviceOnlineStatus(4)
                                            }
                                        } else {
                                            deviceEntity.setDeviceOnlineStatus(4)
                                        }
                                        val adapterPosition =
                                            DeviceManager.getDevicePosition(
                                                originDeviceId
                                            )
                                        val refreshItemIntent =
                                            RefreshItemIntent(
                                                "refresh_whole_device",
                                                deviceEntity,
                                                adapterPosition
                                            )
                                        FlowEventBus.post(
                                            Event.RefreshHomeItem(
                                                originDeviceId,
                                                channelId,
                                                refreshItemIntent
                                            )
                                        )
                                    } else if (event == DevicePlayerStatus.ONLINE.key) {
                                        // Online writes 1 and leaves any stored offline time
                                        // unchanged.
                                        if (deviceEntity.getDeviceType() == DeviceType.NVR || deviceEntity.getDeviceType() == DeviceType.MULTI_DOOR) {
                                            //通道上线，nvr会有单独的channelId
                                            val channelEntity =
                                                deviceEntity.getChannels().find { cl -> cl.channelId == channelId }
                                            channelEntity?.let { cl ->
                                                cl.setDeviceOnlineStatus(1)
                                            }
                                        } else {
                                            deviceEntity.setDeviceOnlineStatus(1)
                                        }
                                        val adapterPosition =
                                            DeviceManager.getDevicePosition(
                                                originDeviceId
                                            )
                                        val refreshItemIntent =
                                            RefreshItemIntent(
                                                "refresh_whole_device",
                                                deviceEntity,
                                                adapterPosition
                                            )
                                        FlowEventBus.post(
                                            Event.RefreshHomeItem(
                                                originDeviceId,
                                                channelId,
                                                refreshItemIntent
                                            )
                                        )
                                    } else if (event == DevicePlayerStatus.DELETE.key) {
                                        //解绑推送不需要更新UI，需要刷新整个列表
                                        if (pushMsgInfo.companyId.isNullOrEmpty() || SMBProviderManager.galteDexSpaceProvider.isCurrentCompany(
                                                pushMsgInfo.companyId
                                            )
                                        ) {
                                            // The list reloads only if the push names no company
                                            // (null or empty) or
                                            // galteDexSpaceProvider.isCurrentCompany accepts it;
                                            // pushes for other companies are dropped.
                                            FlowEventBus.post(Event.RefreshDeviceList)
                                        }
                                    }
                                } else if (pushMsgInfo.msgType == "109") {
                                    // The same company rule applies here, and this type only
                                    // reloads the whole list, never a single item.
                                    if (pushMsgInfo.companyId.isNullOrEmpty() || SMBProviderManager.galteDexSpaceProvider.isCurrentCompany(
                                            pushMsgInfo.companyId
                                        )
                                    ) {
                                        FlowEventBus.post(Event.RefreshDeviceList)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }


}
