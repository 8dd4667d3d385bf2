/*
 * Turns server responses into app entities: device-list pages become DeviceEntity objects with
 * nested channels and subsystems, group lists become GroupEntity objects, and local devices come
 * from the configured bridge center. convertDeviceList is the main path. Besides returning
 * devices, it fills two play-info lists owned by the caller. Each kept device goes either to the
 * regular result and its play list or, when the cached HongDun switch is on and the device
 * supports it, to a separate list handed to DeviceManager. convertChannelList runs inside each
 * device's build and reads fields already set on that device, so those fields must be filled
 * before it is called.
 */
package com.ralrevel.home.utils

import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.SMBProviderManager
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.BluetoothCard
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceCapsEx
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.DeviceModelImages
import com.ralrevel.bean.DeviceOrgEntity
import com.ralrevel.bean.DevicePermissionEntity
import com.ralrevel.bean.DeviceShareEntity
import com.ralrevel.bean.DeviceStatusEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.MessageSwitchInfo
import com.ralrevel.bean.ReceiveShareEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.SDCardInfo
import com.ralrevel.bean.SimInfo
import com.ralrevel.bean.SubSystem
import com.ralrevel.bean.channelGuideImageEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.common.DeviceType
import com.ralrevel.home.datacenter.DataBridgeCenterConfig
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.smbhomeandroid.bean.GetDeviceListResp
import com.ralrevel.smbhomeandroid.bean.QueryGroupListResp
import com.galtedex.core.play.PlayInfoConvert
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.storage.DHCacheHelper

/**
 * Builds DeviceEntity objects from one device-list response and appends their play-info beans to
 * the two lists passed in. It returns only the regular devices; HongDun devices go to
 * DeviceManager instead.
 */
fun convertDeviceList(
    resp: GetDeviceListResp,
    playInfoBeanList: ArrayList<PlayInfoBean>,
    hongDunPlayInfoBeanList: ArrayList<PlayInfoBean>
): List<DeviceEntity> {
    // Both lists are outputs that are appended to below, so they are emptied first; without this a
    // second call would keep the previous call's beans.
    playInfoBeanList.clear()
    hongDunPlayInfoBeanList.clear()

    PlayInfoConvert.resetIndexTTL()

    // Read once per call with a default of false. When it is false, hongDunList stays null and
    // every kept device takes the regular route.
    val switchHongDun = DHCacheHelper.get("HONG_DUN_SWITCH_KEY", false)
    val deviceEntities = ArrayList<DeviceEntity>()
    val hongDunList: ArrayList<DeviceEntity>? =
        if (switchHongDun) arrayListOf<DeviceEntity>() else null
    resp.data?.pageData?.let {
        var count = 0
        it.forEach {
            val device = DeviceEntity(
                deviceId = it.deviceId
            ).apply {
                deviceModel = it.deviceModel
                deviceCatalog = it.deviceCatalog
                companyId = it.companyId
                storeId = it.storeId
                // Any device that carries card info is treated as online (1), whatever status the
                // server sent.
                onlineStatus = if (it.cardInfo != null) 1 else it.onlineStatus
                lastStatusTimestamp = it.lastStatusTimestamp
                bindStatus = it.bindStatus
                syncStatus = it.syncStatus
                ability = it.ability
                deviceThroughAbility = it.deviceThroughAbility
                version = it.version
                canBeUpgrade = it.canBeUpgrade
                lastVersion = it.lastVersion
                supportAsyncCheck = it.supportAsyncCheck
                devType = it.devType
                devSubType = it.devSubType
                devIp = it.devIp
                devPort = it.devPort
                devMac = it.devMac
                accessSource = it.accessSource
                streamPort = it.streamPort
                encryptMode = it.encryptMode
                gbCode = it.gbCode
                gbStreamModel = it.gbStreamModel
                productId = it.productId
                playToken = it.playToken
                playInfo = it.playInfo
                playInfoDecrypt = PlayInfoConvert.decryptPlayInfo(it.deviceId, it.playInfo, it.deviceId)
                weChatAppletStatus = it.weChatAppletStatus
                illuminance = it.illuminance
                electric = it.electric
                netType = it.netType
                signalIntensity = it.signalIntensity
                simType = it.simType
                simSigStrength = it.simSigStrength
                simInfos = GsonUtils.convertList(it.simInofs, SimInfo::class.java)
                wifiIntensity = it.wifiIntensity
                wifiSsid = it.wifiSsid
                wifiLinkEnable = it.wifiLinkEnable
                channelNum = it.channelNum
                alarmDefenceStatus = it.alarmDefenceStatus
                deviceWorkStatus = it.deviceWorkStatus
                sdCardInfos = GsonUtils.convertList(it.sdcardList, SDCardInfo::class.java)
                devicePermission = GsonUtils.toBean(
                    GsonUtils.toJsonStr(it.devicePermission),
                    DevicePermissionEntity::class.java
                )
                shareStatus = it.shareStatus
                it.deviceStatus?.let { status ->
                    deviceStatus = DeviceStatusEntity(
                        status.b2cShare,
                        status.deposit,
                        GsonUtils.convertBean(status.receiveShare, ReceiveShareEntity::class.java),
                        GsonUtils.convertList(status.sendShare,ReceiveShareEntity::class.java),
                        status.status
                    )
                }
                flowReChargeFlag = it.flowReChargeFlag
                warrantStatus = it.warrantStatus
                support4G = it.support4G
                isLimit = it.isLimit
                addingState = it.addingState
                orgs = GsonUtils.convertList(it.orgs, DeviceOrgEntity::class.java)
                subsystems = GsonUtils.convertList(it.subsystems, SubSystem::class.java)
                // Subsystems copy onlineStatus as it stands at this point. The P2P branch further
                // down can still change the device's own onlineStatus to 1 after this copy.
                subsystems.forEach {
                    it.parentDeviceId = deviceId
                    it.onlineStatus = onlineStatus
                }
                hwId = it.hwId
                deviceModelImages =
                    GsonUtils.convertBean(it.deviceModelImages, DeviceModelImages::class.java)
                stepLevel = it.stepLevel
                sourceType = it.sourceType
                bluetoothCard =
                    GsonUtils.convertBean(it.cardInfo, BluetoothCard::class.java)
                // Only the exact lowercase string "true" gives 1. For example "True", "1" or null
                // make toBooleanStrictOrNull return something other than true, so they give 0.
                tlsEnable = if (it.tlsEnable?.toBooleanStrictOrNull() == true) 1 else 0
                trackFollowStatus = it.trackFollowStatus
                detectionStatus = it.detectionStatus
                deviceCaps =
                    GsonUtils.convertBean(it.caps, DeviceCapsEx::class.java)
                armStatus = it.armStatus
                p2pPort = it.p2pPort
                simIntensity = it.simIntensity
                safeCode = it.safeCode
                // A numeric string such as "2" gives 2; null or non-numeric text such as "abc"
                // gives 0.
                videoPlayStreamSize = it.deviceStreamEnable?.toIntOrNull() ?: 0
                accessType = it.accessType
                // When the project uses accessType, the match ignores case, so "p2p" also yields
                // 0. Otherwise the server's platForm value is copied unchanged.
                platForm = if (getProjectConfig().useAccessType()) {
                    //使用accessType 判断 平台接入
                    if ("P2P".equals(accessType, true)) {
                        onlineStatus = 1// 直连设备视为在线
                        0 //P2P 接入
                    } else if ("Easy4IP".equals(accessType, true)) {
                        1 //易视网接入
                    } else if ("PaaS".equals(accessType, true)) {
                        2 //中间服务接入

                    } else {
                        1 //默认易视网接入
                    }
                } else {
                    it.platForm
                }
                hubTamper = it.hubTamper
                messageSwitchInfo =
                    GsonUtils.convertBean(it.messageSwitchInfo, MessageSwitchInfo::class.java)

                // This step and the channel conversion below come after the fields that
                // getDeviceType, getSn and convertChannelList read. A bluetooth card takes its
                // name from the card, which may be null.
                name = if (getDeviceType() == DeviceType.BLUETOOTH_CARD) {
                    bluetoothCard?.cardName
                } else {
                    it.name
                }
                // Each channel inherits playInfo, work status, share status, deviceId and
                // accessSource from this device, so all of these must already be set here.
                deviceChannels = convertChannelList(it.deviceChannels, this).toMutableList()
                deviceChannels.forEach {
                    it.parentDeviceType = getDeviceType()
                }
            }
            // 没有设备ID且没有卡ID的条目跳过
            if((device.deviceId.isNullOrEmpty()) && (device.bluetoothCard?.cardId ?: 0L) == 0L){
                // This works like a continue: the device is dropped and count is not incremented.
                // Example: deviceId "" with no card info gives a cardId of 0L, so the device is
                // skipped. The same empty deviceId with cardId 5 is kept.
                return@forEach
            }
            // The chosen play list pairs with the chosen device list, so HongDun devices' beans
            // never reach playInfoBeanList.
            val list = if (switchHongDun && DeviceAbilityHelper.supportHongDun(device.ability)) {
                hongDunList?.add(device)
                hongDunPlayInfoBeanList
            } else {
                deviceEntities.add(device)
                playInfoBeanList
            }
            // count is used only in this log and equals the number of devices kept so far.
            DHTraceLogger.info("118625  count $count")
            // The arguments match those used for playInfoDecrypt above. The result feeds the play
            // provider below for every kept device, whether or not it supports video.
            val playInfo = PlayInfoConvert.decryptPlayInfo(
                device.deviceId,
                device.playInfo,
                device.deviceId
            )
            // Devices that cannot play video still end up in a device list; they just add no beans
            // to the play list.
            if (device.supportVideoPlay()) {
                val playInfoBeans = PlayInfoConvert.assemblePlayInfoBean(device, device.deviceChannels)
                DHTraceLogger.debug("118625 sn :${device.getSn()},playInfo size:${playInfoBeans.size}")
                list.addAll(playInfoBeans)
            } else {
                DHTraceLogger.debug("118625 此设备类型不支持播放视频 :${device.getDeviceType()}")
            }
            // Runs for every kept device, after the device has been routed.
            SMBProviderManager.playProvider.assemblePlayInfo(device, playInfo)
            // 清空所有保存的密码
            SMBProviderManager.multiWindowPlayProvider.clearAllDevicePwd()

            // The password clearing above also runs once per kept device, not once per call.
            count++
        }
    }
    // hongDunList is non-null whenever switchHongDun is true, so the extra null check only narrows
    // the type. The built list replaces the stored one whole (empty if no device qualifies), so a
    // page drawn meanwhile still reads the previous set.
    if (switchHongDun && hongDunList != null) {
        //开启混订
        DeviceManager.setHongDunDevices(hongDunList)
    }
    // Logs the totals after the loop; an empty or missing pageData leaves both sizes at 0.
    DHTraceLogger.debug("118625 playInfo list total size:${playInfoBeanList.size},hongDun size:${hongDunPlayInfoBeanList.size}")
    // Never null. It is empty when the response has no data or every entry was skipped or routed
    // to HongDun.
    return deviceEntities
}

fun convertChannelList(
    devChannels: List<GetDeviceListResp.DataBean.PageDataBean.DeviceChannelsBean>?,
    device: DeviceEntity
): List<ChannelEntity> {
    // A missing channel array yields a new empty list, so callers can always call toMutableList
    // and iterate.
    if (devChannels == null) return arrayListOf()
    val list = ArrayList<ChannelEntity>()
    devChannels.apply {
        forEach {
            // The constructor's parentDeviceId (the device's getSn) is replaced inside apply by
            // device.deviceId, so the final value is the deviceId.
            val channel = ChannelEntity(deviceId = it.deviceId, parentDeviceId = device.getSn()).apply {
                playInfo = device.playInfo
                id = it.channelId
                channelSn = it.channelSn
                channelModel = it.channelModel
                channelAbility = it.channelAbility
                channelMac = it.channelMac
                channelName = it.channelName
                channelType = it.channelType
                channelPicUrl = it.channelPicUrl
                lastStatusTimestamp = it.lastStatusTimestamp
                unitType = it.unitType
                version = it.version
                enable = it.enable
                accessLimit = it.accessLimit
                onlineStatus = it.onlineStatus
                cameraStatus = it.cameraStatus
                armStatus = it.armStatus
                doorStatus = it.doorStatus
                cloudStorageFlag = it.cloudStorageFlag
                deviceChannelShareFrom = GsonUtils.convertBean(
                    it.deviceChannelShareFrom,
                    DeviceShareEntity::class.java
                )
                channelGuideImageVO =
                    GsonUtils.convertBean(it.channelGuideImageVO, channelGuideImageEntity::class.java)
                deviceChannelShareList = GsonUtils.convertList(
                    it.deviceChannelShareList,
                    DeviceShareEntity::class.java
                )
                resolutions =
                    GsonUtils.convertList(it.resolutions, ResolutionEntity::class.java)
                orgs = GsonUtils.convertList(it.orgs, DeviceOrgEntity::class.java)
                deviceWorkStatus = device.deviceWorkStatus
                // A null device shareStatus becomes "" on the channel.
                shareStatus = device.shareStatus ?: ""
                parentDeviceId = device.deviceId
                accessSource = device.accessSource
                detectionStatus = it.detectionStatus
                trackFollowStatus = it.trackFollowStatus
                // Same parse as the device's stream size: null or non-numeric text gives 0.
                videoPlayStreamSize = it.channelSteamEnable?.toIntOrNull() ?: 0
                channelMessageSwitch = it.channelMessageSwitch
                channelMsgPushSwitch = it.channelMsgPushSwitch
                ptzStepLevel = it.ptzStepLevel
            }
            list.add(channel)
        }
    }
    return list
}

/**
 * Maps each group to id, name and device count, keeping the server order. A null bean, a null
 * groupList or an empty groupList all return an empty list.
 */
fun convertGroupEntityList(bean: QueryGroupListResp.DataBean?): List<GroupEntity> {
    bean ?: return ArrayList()
    val list = ArrayList<GroupEntity>()
    val groupBeans = bean.groupList
    if (groupBeans != null && groupBeans.isNotEmpty()) {
        groupBeans.forEach {
            list.add(
                GroupEntity(it.id, it.name, it.deviceCount)
            )
        }
    }
    return list
}


/**
 * Delegates to whatever custom bridge center the DataBridgeCenterConfig singleton holds; nothing
 * is converted or filtered here.
 */
fun getLocalDevices(): List<DeviceEntity> {
    return DataBridgeCenterConfig.getInstance.getCustomBridgeCenter().getLocalDevices()
}
