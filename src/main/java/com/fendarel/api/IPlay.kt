/*
 * Declares the playback module's contract as other modules see it. It covers player and SDK setup,
 * password checks, building PlayInfoBean lists, jumps to preview, playback, talk and door screens,
 * device commands such as PTZ, door opening, privacy and arm mode, and stored play preferences.
 * Callers holding an IPlay reach these features without depending on the classes that implement
 * them. saveTempData, getTempData and removeTempData share String keys, and several save/get pairs
 * persist settings per device or globally. Only assemblePlayInfo has a body, so an implementation
 * must define every other member.
 */
package com.fendarel.api

import android.content.Context
import android.graphics.Bitmap
import com.talberel.base.business.BusinessException
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.datacenter.IPlayEventCallBack

/**
 * Callers get the default argument values declared here, such as callType = 0 or isLandscape =
 * false. Kotlin forbids an overriding implementation from redeclaring them, so changing a default
 * means changing this interface.
 */
interface IPlay : IBaseProvider {

    fun initDownloadManager()

    /**
     * 初始化播放器
     */
    fun initPlayerAdapter()

    /**
     * 设置SDK回调
     */
    fun setNetSDKCallback(callBack: IPlayEventCallBack)

    /**
     * 组装设备数据
     */
    fun assemblePlayInfo(deviceEntity: DeviceEntity, playInfoJson: String) = Unit

    /**
     * 校验密码
     */
    fun verifyPassword(
        deviceEntity: DeviceEntity,
        keyErrorType: PlayKeyErrorType,
        userName: String?,
        pwd: String
    ): VerifyPasswordResult

    /**
     * 初始化
     */
    fun iniBusiness()

    /**
     * 获取所有播放信息
     */
    fun getAllPlayInfo(allPlayDevices: List<DeviceEntity>?): List<PlayInfoBean>

    /**
     * 录像前处理
     */
    fun doActionBeforeRecord(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        openToken: String?,
        streamAddr: String?,
        sourceType: String?
    )

    /**
     * Unlike getAllPlayInfo, the list itself is non-null but its elements may be null, so an
     * implementation has to cope with null entries.
     */
    fun dispatchVK(allPlayDevices: List<String?>)

    /**
     * 取消转换
     */
    fun cancelConvert()

    /**
     * 开始转换
     */
    fun startConvert(reactContext: ReactApplicationContext, map: ReadableMap)

    /**
     * 云台控制
     */
    fun controlNormalPTZ(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        operation: SMBPTZOperation
    )

    /**
     * 写入临时map通信
     */
    fun saveTempData(key: String, data: Any)

    /**
     * 获取临时map数据通信
     */
    fun getTempData(key: String): Any?

    /**
     * 销毁临时通信
     */
    fun removeTempData(key: String)

    /**
     * 跳转可视对讲页面
     */
    fun goVisualTalkActivity(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        deviceId: String? = null,
        channelId: String? = null,
        callId: String? = null,
        onlyCallAuthority: Boolean = false,
        callType: Int = 0,
        companyId: String? = null
    )

    /**
     * 绑定小程序
     */
    fun bindMiniProgram(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        onlyCallAuthority: Boolean,
        companyId: String?,
        callback: () -> Unit
    )

    /**
     * 跳转门铃页面
     */
    fun goDoorMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        item: IDeviceEntity
    )

    /**
     * 跳转录像机页面
     */
    fun goVideoMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        msgEntity: MessageEntity? = null,
        isLandscape: Boolean = false
    )

    /**
     * 跳转预览页面
     */
    fun goPreviewActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity,
        isLandscape: Boolean = false,
        msgEntity: MessageEntity?,
        currentGroupId: String?
    )

    /**
     * 跳转AI移动侦测区域页面
     */
    fun goAIMotionZone(
        reactContext: ReactApplicationContext,
        map: ReadableMap
    )

    /**
     * 跳转回放页面
     */
    fun goPlaybackActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        isLandscape: Boolean = false
    )

    /**
     * 是否有预览权限
     */
    fun hasPreviewPermission(deviceEntity: DeviceEntity): Boolean

    /**
     * 门锁开门
     */
    fun openDoor(channelId: String, deviceId: String, accessSource: Int, type: String): Boolean

    /**
     * 切换分辨率
     */
    @Throws(BusinessException::class)
    fun switchResolutionMode(deviceId: String?, channelId: String?, mode: String?): Boolean

    /**
     * 设置摄像头隐私状态
     */
    fun setCameraPrivacyStatus(deviceId: String, channelId: String, enableType: String, enable: String): String

    /**
     * 设置警戒模式
     */
    fun setSubsystemArmMode(
        deviceId: String,
        subsystemId: Int,
        subsystemName: String,
        subsystemArmMode: String
    ): Boolean

    /**
     * 跳转微信
     */
    fun jumpToWechat(
        reactContext: ReactApplicationContext,
        map: ReadableMap
    )

    /**
     * 加密截图
     */
    fun encryptScreenShotImage(bytes: ByteArray): ByteArray?

    /**
     * 获取播放信息
     */
    fun getPlayInfoJson(deviceId: String, playInfo: String, playTokenKey: String): String

    /**
     * 跳转消息处理页面
     */
    fun goMessageHandleActivity(context: Context, msgId: String)

    /**
     * Takes the same IPushMsgDispatcher type as addPushListener below, so a caller keeps the
     * instance it registered in order to unsubscribe it later.
     */
    fun removePushListener(msgDispatcher: IPushMsgDispatcher)

    fun addPushListener(msgDispatcher: IPushMsgDispatcher)

    fun isSplitScreenModeEnable(): Boolean

    /**
     * Reads back the count stored by saveSplitScreenSpanCount. The return is a plain Int, so an
     * implementation must supply a fallback when nothing has been saved.
     */
    fun getSavedSplitScreenSpanCount(): Int

    fun saveSplitScreenSpanCount(spanCount: Int)

    fun getSnapPath(): String

    /**
     * operation and rate travel as Strings rather than as an SMBPTZOperation like in
     * controlNormalPTZ. deviceId may be null while channelId may not.
     */
    fun controlSmartPssPTZ(operation: String, rate: String, deviceId: String?, channelId: String)

    fun isPlayWhenInvisibleEnable(): Boolean

    fun playWhenInvisibleTimeout(): Long

    fun isOverSeaStyle(): Boolean

    /**
     * Both inputs may be null, yet the result is non-null, so every combination, including two
     * nulls, must map to some LOCAL_DEV_TYPE value.
     */
    fun localDevPlayState(code: String?, type: Int?): SMBPlayConstant.LOCAL_DEV_TYPE

    fun saveDoubleCameraPlayMode(deviceSN: String, playMode: SyncPlayMode)

    /**
     * Keyed by deviceSN like saveDoubleCameraPlayMode. The nullable result lets an implementation
     * report a serial number for which no mode was saved.
     */
    fun getDoubleCameraPlayMode(deviceSN: String): SyncPlayMode?

    fun isAllowTalkFunction(): Boolean

    fun getRecordPaths(isDav: Boolean): Array<String>

    /**
     * Overload of the entity-based getCustomScreenShotFilePath further down, taking plain ids
     * instead of DeviceEntity and ChannelEntity.
     */
    fun getCustomScreenShotFilePath(deviceId: String, channelId: String): String

    fun getGroupColumnCount(): Int

    /**
     * 更新设备密码
     */
    fun updateDevPwd(did: String, pwd: String)

    /**
     * Call data arrives as a React Native ReadableMap, so its keys and value types are checked
     * only at run time by the implementation.
     */
    fun receiveCallInfo(context: Context, map: ReadableMap)

    fun receiveCallTalkInfo(context: Context, map: ReadableMap)

    fun isStreamChangeBGEnable(): Boolean

    /**
     * 获取通道是否开启消息通知
     */
    fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean

    /**
     * 设置通道号是否开启消息通知
     */
    fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean
    ): Boolean

    /**
     * 清除告警消息
     */
    fun clearAlarmMessage(deviceId: String, index: Int): Boolean

    /**
     * 跳转微信小程序
     */
    fun goWechatMiniProgram(
        context: Context,
        deviceId: String,
        channelId: String,
        companyId: String?,
        finishActivity: Boolean = false
    )

    fun isFastPreviewEnable(): Boolean

    /**
     * code is required while type may be null. The String result is non-null, so an unknown code
     * still needs some text.
     */
    fun getStrByPlayCode(
        context: Context,
        code: String,
        type: Int?
    ): String

    fun getOpenAudioSettingSwitchStatus(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
    ): Boolean

    fun getDevicePwdList(deviceId: String): ArrayList<String>

    fun doActionAfterSnap(isRecord: Boolean, path: String)

    fun getCustomEncryptPwd(deviceEntity: DeviceEntity): String?

    fun getCustomScreenShotFilePath(deviceEntity: DeviceEntity, currentChannelEntity: ChannelEntity): String

    /**
     * Inverse of encryptScreenShotImage. Both return nullable arrays, so callers must handle a
     * null result instead of assuming bytes come back.
     */
    fun decryptScreenShotImage(bytes: ByteArray): ByteArray?

    fun getSavedResolution(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): ResolutionEntity?

    fun saveCurrentResolution(deviceEntity: DeviceEntity, channelEntity: ChannelEntity, resolutionEntity: ResolutionEntity)

    /**
     * The result may be null, so callers must handle a missing image.
     */
    fun getDecryptBitmap(deviceId: String, originUrl: String): Bitmap?

    fun stopUserDownloadTasks()

    fun isRenderPrivateData(deviceId: String, channelId: String): Boolean

    fun enableLHTS(): Boolean

    fun setTargetBoxStatus(map: ReadableMap)

    /**
     * Unlike setTargetBoxStatus, the answer comes back through a React Native Callback rather than
     * a return value, so it can arrive after this call returns.
     */
    fun getTargetBoxStatus(map: ReadableMap, callback: Callback)

    fun goLocalFilePage(context: Context, isRecord: Boolean, isFromPlayPage: Boolean)

    /**
     * The only suspend member, so it must be called from a coroutine or another suspend function.
     * getOpenAudioSettingSwitchStatus reads the switch synchronously, and
     * needCheckSettingSwitchWhenOpenAudio below tells callers whether to consult it before opening
     * audio.
     */
    suspend fun openAudioSettingSwitch(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        open: Boolean
    ): Boolean

    fun playResumeAction()

    fun playPageVisibleAction(isVisible: Boolean)

    fun needCheckSettingSwitchWhenOpenAudio(): Boolean

    fun nvrPlayAll(context: Context, groupId: String, deviceEntity: DeviceEntity)
}
