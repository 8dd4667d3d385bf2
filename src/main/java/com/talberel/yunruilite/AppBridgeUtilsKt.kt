/*
 * Holds top-level helpers for the device home screen: routing a device tap to the right screen,
 * starting device sharing, opening a door remotely, and building the home popup menu.
 * jumpNextViewImpl checks video capability before device type, then hands off to the player, H5 or
 * RN provider on SMBProviderManager. openDoorImpl runs the open-door request as a flow in the
 * activity's lifecycle scope. It shows a loading state either on the activity or on a supplied
 * ILoadingView, and clears that same state in the complete callback. JvmName fixes the class name
 * that Java callers use.
 */
@file:JvmName("AppBridgeUtilsKt")

package com.talberel.yunruilite

import android.app.Activity
import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.PopupItem
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.accessSource
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.UnitTypeConst
import com.ralrevel.home.bean.HomePopItem
import com.ralrevel.home.bean.HomePopItemType
import com.ralrevel.inteface.ILoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.play.PlayInfoConvert
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.launch

/**
 * The when takes the first branch that matches, and video capability is tested before any type. A
 * video-capable device of a door type therefore goes to preview, never to the door screens.
 * msgEntity and currentGroupId reach only the preview calls.
 */
fun jumpNextViewImpl(entity: IDeviceEntity, context: Context, msgEntity: MessageEntity?, currentGroupId: String?) {
    when {
        entity.supportVideoPlay() -> {
            val allPlayInfo = SMBProviderManager.homeProvider.getAllPlayInfo()
            DHTraceLogger.debug("jumpNextViewImpl supportVideoPlay NVR，IPC等编码器 list total size:${allPlayInfo.size}")
            val currentUser = SMBProviderManager.userProvider.getUserInfo()
            //访客权限只支持可视对讲
            if (entity.isShareDevice() && entity.onlyCallingPermission()) {
                // A shared device with calling-only permission opens visual talk on the play info
                // whose deviceId equals the sn. If no play info matches, nothing opens, and the
                // return still skips the preview path.
                allPlayInfo.find { it.deviceId == entity.getSn() }?.run {
                    SMBProviderManager.playProvider.goVisualTalkActivity(
                        context,
                        this,
                        currentUser.id ?: "",
                        null,
                        null,
                        null,
                        true,
                        0,
                        currentUser.companyId
                    )
                }
                return
            }
            // Searches the alternate device list only when the cached switch is on (it defaults to
            // false) and the device ability supports it. Otherwise it searches the general list. A
            // null result matches neither branch below, so the tap does nothing.
            val deviceItem = if(DHCacheHelper.get("HONG_DUN_SWITCH_KEY",
                    false) && DeviceAbilityHelper.supportHongDun(entity.getDeviceAbility())){
                SMBProviderManager.homeProvider.getAllHongDunDevices().find { it.deviceId == entity.getSn() }
            }else{
                SMBProviderManager.homeProvider.getAllDevices().find { it.deviceId == entity.getSn() }
            }
            when {
                //双镜头设备的列表需要单独处理
                deviceItem?.isDoubleCamera() == true -> {
                    // Double-camera devices are checked before the generic case. This branch opens
                    // the first channel whose ability supports PT and PTZ. The == true check lets
                    // deviceItem be used as non-null here.
                    deviceItem.deviceChannels.find { DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility) }?.run {
                        SMBProviderManager.playProvider.goPreviewActivity(
                            context,
                            deviceItem,
                            this,
                            false,
                            msgEntity,
                            currentGroupId
                        )
                    }?: run {
                        DHTraceLogger.debug("jumpNextViewImpl 没有找到固定镜头")
                    }
                }
                deviceItem != null -> {
                    //NVR或者编码器IPC等
                    var channelItem = deviceItem.deviceChannels.find { it.channelId == entity.channelId }
                    // The message's channel replaces the entity's channel. If the message channel
                    // is not found, channelItem becomes null even when the entity's channel
                    // existed, and only a log is written.
                    if (msgEntity != null) {
                        channelItem = deviceItem.deviceChannels.find { it.channelId == msgEntity.channelId }
                    }
                    channelItem?.also {
                        SMBProviderManager.playProvider.goPreviewActivity(
                            context,
                            deviceItem,
                            it,
                            false,
                            msgEntity,
                            currentGroupId
                        )
                    }?: run {
                        DHTraceLogger.debug("jumpNextViewImpl 没有找到通道")
                    }
                }
            }
        }
        entity.getDeviceType() == DeviceType.ONE_DOOR -> {
            DHTraceLogger.debug("jumpNextViewImpl 门禁：单门")
            // An entity that is not a DeviceEntity, such as a channel, is ignored here.
            if (entity is DeviceEntity) {
                val videoChannelList =
                    entity.getChannels().filter { it.unitType == UnitTypeConst.VIDEO_CHANNEL }
                val accessChannelList =
                    entity.getChannels().filter { it.unitType == UnitTypeConst.DOOR_CHANNEL }
                // Only video channels are converted to play info. A single door with no video
                // channel shows a toast instead of opening.
                if (videoChannelList.isEmpty()) {
                    DHTraceLogger.debug("JumpNextViewHelper 没有找到门禁通道列表")
                    ToastUtils.showText(context,"通道信息缺失", 0)
                } else {
                    val playInfoList = PlayInfoConvert.assemblePlayInfoBean(entity,videoChannelList)
                    SMBProviderManager.playProvider.goDoorMainActivity(context, playInfoList,0, entity)
                }
            }
        }
        // Doorway, multi-door and indoor devices all open the same H5 door list, keyed by sn.
        entity.getDeviceType() == DeviceType.DOORWAY -> {
            DHTraceLogger.debug("jumpNextViewImpl 门口机")
            SMBProviderManager.h5Provider.launchDoorList(entity.getSn())
        }
        entity.getDeviceType() == DeviceType.MULTI_DOOR -> {
            DHTraceLogger.debug("jumpNextViewImpl 多门控制器")
            SMBProviderManager.h5Provider.launchDoorList(entity.getSn())
        }
        entity.getDeviceType() == DeviceType.INDOOR_DEVICE -> {
            DHTraceLogger.debug("jumpNextViewImpl 门禁:室内机")
            SMBProviderManager.h5Provider.launchDoorList(entity.getSn())
        }
        // Smart electricity devices are only logged and open nothing.
        entity.getDeviceType() == DeviceType.SMART_ELECTRICITY -> {
            DHTraceLogger.debug("jumpNextViewImpl 智慧用电")
        }
        entity.getDeviceType() == DeviceType.ALARM_DEVICE -> {
            DHTraceLogger.debug("jumpNextViewImpl 报警主机")
            // This branch expects a DeviceEntity; the as cast throws for any other implementation.
            SMBProviderManager.rNProvider.launchAlarmDevice(context, entity as DeviceEntity)
        }
        else -> {
            DHTraceLogger.debug("jumpNextViewImpl 其它")
            if (entity is DeviceEntity) {
                // Model falls back to an empty string when null.
                SMBProviderManager.h5Provider.launchDeviceDetails(context,entity,"0",entity.devType,entity.deviceModel?: "")
            }else{
                DHTraceLogger.debug("JumpNextViewHelper 其它 为通道点击")
            }
        }
    }
}

fun jumpDeviceShareImpl(entity: IDeviceEntity) {
    if (entity is DeviceEntity) {
        // Both branches pass the sn and channelId to the same share launcher.
        SMBProviderManager.h5Provider.launchDeviceShare(entity.getSn(),entity.channelId)
    }else{
        SMBProviderManager.h5Provider.launchDeviceShare(entity.getSn(),entity.channelId)
    }
}

fun openDoorImpl(
    context: Activity,
    item: IDeviceEntity,
    loadingView: ILoadingView?
) {
    // Only door channels can be opened.
    val channelList = item.getChannels().filter { it.unitType == UnitTypeConst.DOOR_CHANNEL }
    // A DeviceEntity with no door channel fails fast with a toast. A channel entity continues,
    // because it uses its own channelId.
    if(channelList.isEmpty() && item is DeviceEntity){
        SMBProviderManager.aPPBridgeProvider.showToast(context, R.string.open_access_failed)
        return
    }
    (context as BaseActivity<*>).lifecycleScope?.launch {
        // With no loadingView the activity shows the spinner. Otherwise the item's loading flag
        // and the view are used. completeCallback undoes whichever state was set here.
        if (loadingView == null) {
            context.showLoading()
        } else {
            item.setLoadingStatus(true)
            loadingView.showLoading()
        }
        // Targets the channel entity's own channelId. Otherwise it uses the first door channel's
        // id, or an empty string when that id is null. On error the catch callback clears the item
        // flag, refreshes the home item and shows a failure toast.
        launchCatchFlow(
            requestBlock = {
                SMBProviderManager.playProvider.openDoor(
                    if (item.isChannelEntity()) item.channelId else channelList.first().id?:"",
                    item.getSn(),
                    item.accessSource,
                    "remote"
                )
            },
            catchCallback = { ee ->
                item.setLoadingStatus(false)
                SMBProviderManager.homeProvider.refreshHomeItem(item.getSn(),item.fromCloud())
                SMBProviderManager.aPPBridgeProvider.showToast(context, R.string.open_access_failed)
            },
            completeCallback = {
                if (loadingView == null) {
                    context.hideLoading()
                } else {
                    item.setLoadingStatus(false)
                    loadingView.hideLoading()
                }
            }
        ).collect {
            // The flow emits a Boolean. The item is refreshed either way, and the toast reports
            // success only for true.
            item.setLoadingStatus(false)
            SMBProviderManager.homeProvider.refreshHomeItem(item.getSn(),item.fromCloud())
            if (it) {
                SMBProviderManager.aPPBridgeProvider.showToast(context, R.string.open_access_success)
            } else {
                SMBProviderManager.aPPBridgeProvider.showToast(context, R.string.open_access_failed)
            }
        }

    }
}

/**
 * Always returns two items: group manager first, then a mode switch. The switch offers the
 * opposite of the current mode, so big card mode shows the small card entry. Both switch entries
 * share CHANGE_MODE, so the handler must know the current mode to toggle it.
 */
fun buildPopItemsImpl(context: Context, isBigCardMode: Boolean): MutableList<PopupItem> {
    val itemList = mutableListOf<PopupItem>()
    itemList.add(
        HomePopItem(
            R.string.Common_Home_Group_Manager.id2String(),
            R.drawable.smb_icon_card_setup_24_n.id2Drawable(context),
            HomePopItemType.GROUP_MANAGER
        )
    )
    itemList.add(
        if (isBigCardMode) {
            HomePopItem(
                R.string.Common_Home_Group_Change_Small_Card.id2String(),
                R.drawable.smb_icon_multiscreen_smallcard_24_n.id2Drawable(context),
                HomePopItemType.CHANGE_MODE
            )
        } else {
            HomePopItem(
                R.string.Common_Home_Group_Change_Big_Card.id2String(),
                R.drawable.smb_icon_multiscreen_bigcard_24_n.id2Drawable(context),
                HomePopItemType.CHANGE_MODE
            )
        }
    )
    return itemList
}
