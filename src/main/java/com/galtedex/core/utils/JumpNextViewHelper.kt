/*
 * Routes a user to device screens by delegating to providers obtained from the provider manager.
 * Jumps given only a deviceId first look the device up in the home provider's data by deviceId and
 * return quietly when nothing matches. The door screen also shows a toast when the device has no
 * video channels. Share and permission jumps pass their arguments straight through.
 */
package com.galtedex.core.utils

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.constant.UnitTypeConst
import com.galtedex.core.play.PlayInfoConvert

object JumpNextViewHelper {

    /**
     *跳转到设备对应的下一个页面
     * @param entity 设备实体
     * @param context 上下文
     * @param msgEntity 消息实体，可为null
     * @param currentGroupId 所在分组id，可为null
     */
    fun jumpNextView(
        entity: IDeviceEntity,
        context: Context,
        msgEntity: MessageEntity? = null,
        currentGroupId: String? = null
    ) {
        SMBProviderManager.getAPPBridgeProvider().jumpNextView(
            entity,
            context,
            msgEntity,
            currentGroupId
        )
    }

    /**
     *此为跳转到视频主界面
     * @param context 上下文
     * @param deviceId 设备id
     */
    fun jumpVideoMainActivityView(
        context: Context,
        deviceId: String,
        msgEntity: MessageEntity?,
        currentGroupId: String?
    ) {
        val allDevices = SMBProviderManager.getHomeProvider().getAllDevices()
        allDevices.addAll(SMBProviderManager.getHomeProvider().getAllHongDunDevices())
        // Both lists are searched as one, and find takes the first match, so an entry from
        // getAllDevices wins over a duplicate id in the second list.
        val deviceEntity = allDevices.find { it.deviceId == deviceId }
        deviceEntity?.let {
            jumpNextView(it, context, msgEntity, currentGroupId)
        }
    }

    /**
     *此为门禁界面
     * @param context 上下文
     * @param deviceId 设备id
     */
    fun jumpDoorMainActivityView(
        context: Context,
        deviceId: String
    ) {
        // Only getAllDevices is searched here, not the second device list used by
        // jumpVideoMainActivityView.
        val deviceEntity = SMBProviderManager.getHomeProvider().getAllDevices()
            .find { it.deviceId == deviceId }
        if (deviceEntity == null) {
            return
        }
        val channels = deviceEntity.getChannels().filter { it.unitType == UnitTypeConst.VIDEO_CHANNEL }
        val doorChannels =
            deviceEntity.getChannels().filter { it.unitType == UnitTypeConst.DOOR_CHANNEL }
        // With no video channel there is nothing to play, so the user gets a toast and no screen
        // opens.
        if (channels.isEmpty()) {
            DHTraceLogger.debug(
                msg = "jumpDoorMainActivityView 没有找到门禁通道列表"
            )
            ToastUtils.showText(context, "通道信息缺失", 0)
            return
        }

        // The video channels are converted to play info and the door screen opens at index 0, the
        // first of them.
        val enChannels = PlayInfoConvert.assemblePlayInfoBean(deviceEntity, channels)
        SMBProviderManager.getPlayProvider().goDoorMainActivity(context, enChannels, 0, deviceEntity)
    }

    /**分享设备*/
    fun jumpDeviceShare(entity: IDeviceEntity) {
        SMBProviderManager.getAPPBridgeProvider().jumpDeviceShare(entity)
    }

    /**跳转分享权限设置页面*/
    fun jumpDeviceSharePermission(deviceId: String, getChannelId: String) {
        SMBProviderManager.getH5Provider().launchDeviceShareDetail(deviceId, getChannelId)
    }

    fun jumpDeviceSharePermission(deviceId: String) {
        SMBProviderManager.getH5Provider().launchDeviceShareDetail(deviceId)
    }

    fun jumpVisualTalkActivity(context: Context, deviceId: String?) {
        val homeProvider = SMBProviderManager.getHomeProvider()
        // Looked up in getAllPlayInfo rather than the device lists; a missing entry means no
        // screen opens.
        val deviceEntity =
            homeProvider.getAllPlayInfo().find { it.deviceId == deviceId }
        val userInfo = SMBProviderManager.getUserProvider().getUserInfo()
        if (deviceEntity != null) {
            // The user id falls back to an empty string when absent.
            SMBProviderManager.getPlayProvider().goVisualTalkActivity(
                context, deviceEntity, userInfo.id.orEmpty(),
                null, null, null, false, 0, userInfo.companyId
            )
        }
    }

    //绑定小程序
    fun bindMiniProgram(context: Context, deviceId: String?, callback: () -> Unit) {
        val homeProvider = SMBProviderManager.getHomeProvider()
        val deviceEntity =
            homeProvider.getAllPlayInfo().find { it.deviceId == deviceId }
        val userInfo = SMBProviderManager.getUserProvider().getUserInfo()
        // When no play info matches, the bind call is never made and callback is never invoked
        // here.
        if (deviceEntity != null) {
            SMBProviderManager.getPlayProvider().bindMiniProgram(context, deviceEntity, userInfo.id.orEmpty(),
                false, userInfo.companyId, callback)
        }
    }


}
