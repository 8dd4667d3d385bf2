/*
 * Implements the play-module provider behind the shared play-provider interface, turning its calls
 * into screen launches, device commands and cached settings. Most device commands fill a parameter
 * object and pass it to YLPlayerAdapterImpl, while React Native bridge calls go straight to
 * RNManagerUtil. iniBusiness reads every play entry from the home provider, builds connection
 * tables in LongConnHelper, and then starts its login. Alibaba push messages come in through
 * onPushMessage and are handed to every dispatcher registered through addPushListener. The PTZ
 * stop command relies on the direction and duration saved by the last start command, so a start
 * must come before its stop.
 */
package com.galtedex.player.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.OpenDoorParam
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam
import com.talberel.base.business.BusinessException
import com.talberel.businesslogic.deviceservice.DeviceToolsManager
import com.talberel.businesslogic.deviceservice.PTZOperateInfo
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendarel.SMBProviderManager
import com.fendarel.provider.DefaultSMBPlayProvider
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.PushMsgInfo
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.constant.IotAccessToken
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.PreferencesHelper
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.play2.ui.playback.download.RecordDownloadManager
import com.galtedex.player.LongConnHelper
import com.galtedex.player.bean.DecryptDeviceInfo
import com.galtedex.player.bean.LongConectionInfo
import com.galtedex.player.bean.P2pInfo
import com.galtedex.player.bean.req.SmartpssPtzReq
import com.galtedex.player.humanoidui.DoorMainActivity
import com.galtedex.player.projson.YLPlayerAdapterImpl
import com.galtedex.player.ui.VideoMainActivity
import com.galtedex.player.ui.message.handle.MessageHandleActivity
import com.galtedex.player.ui.visualtalk.BindMiniProgramDialogActivity
import com.galtedex.player.ui.visualtalk.VisualTalkActivity
import com.galtedex.player.utils.ConvertUtil
import com.galtedex.player.utils.RNManagerUtil
import com.galtedex.player.utils.getIgnoreBindWechatTipKey
import com.galtedex.player.utils.managers.DecryptImageUtil
import com.galtedex.player.utils.managers.StreamManagerUtil
import com.galtedex.player.utils.routeWechatMiniProgram
import org.json.JSONException
import org.json.JSONObject
import org.obrotia.aliyun.push.IPushMessageListener
import org.obrotia.aliyun.push.PushManager
import org.obrotia.aliyun.push.PushMessage

@Route(path = "/device_play/module/provider")
class PlayProvider : DefaultSMBPlayProvider(), IPushMessageListener {

    /**
     * Runs the base init and PlayInitManager before registering this provider with PushManager, so
     * pushes only arrive once initialisation is done.
     */
    override fun init(context: Context) {
        super.init(context)
        PlayInitManager.init(context)
        //阿里推送的
        PushManager.getInstance().addListener(this)
    }

    /**
     * Push dispatchers registered through addPushListener; as a set, adding the same dispatcher
     * twice still delivers each push to it once.
     */
    private val pushDispatchers: MutableSet<IPushMsgDispatcher> = mutableSetOf()


    /**
     * Rebuilds all connection data from the current play entries and then starts the login, so
     * calling it again replaces the earlier tables instead of adding to them.
     */
    override fun iniBusiness() {
        LongConnHelper.clearCache()
        val p2pInfos = mutableListOf<P2pInfo>()
        val allPlayInfo = SMBProviderManager.getHomeProvider().getAllPlayInfo()
        val connectionInfo = mutableListOf<LongConectionInfo>()
        allPlayInfo.forEach {
            // An entry is skipped only when it lacks both its entry address and at least one of
            // token, source type or ability; if either group is present it is processed, and
            // missing strings become empty.
            if ((it.userToken == null || it.sourceType == null || it.playInfoAbility == null)
                && it.streamInfo.streamEntryAddr == null
            ) {
                DHTraceLogger.debug("407176", " p2p参数有为空")
            } else {
                //获取设备参数
                val userToken = it.userToken ?: ""
                val sourceType = it.sourceType ?: ""
                val playInfoAbility = it.playInfoAbility ?: ""
                var streamPort = it.streamPort
                // The p2p port depends on the ability string: RTSV1 uses 8086, RTSV2 uses 554, and
                // any other ability keeps the device's own streamPort.
                if (DeviceAbilityHelper.isP2PRTSV1(playInfoAbility)) {
                    //p2p 视频流 port 恒为 8086
                    streamPort = 8086
                } else if (DeviceAbilityHelper.isP2PRTSV2(playInfoAbility)) {
                    //p2p 视频流 port 恒为 554
                    streamPort = 554
                }
                val p2pInfo =
                    P2pInfo(it.deviceId, 1, streamPort, it.devLoginName, it.devLoginPassword)
                p2pInfos.add(p2pInfo)

                //获取长连接参数Address
                val address: String = it.streamInfo.streamEntryAddr ?: ""
                val split = address.split(":").dropLastWhile { it.isEmpty() }
                // In the three-part form the first piece is the scheme, and https is set only when
                // that scheme starts with "https".
                if (split.size == 3) {
                    val index = split[0].startsWith("https")
                    var ip = split[1].replace(Regex("//"), "")
                    // toInt throws NumberFormatException for a non-numeric port, and that
                    // exception ends iniBusiness.
                    var port = split[2].toInt()
                    val longConnInfo = LongConectionInfo(
                        host = ip,
                        port = port,
                        https = index,
                        token = userToken,
                        sourceType = sourceType
                    )
                    connectionInfo.add(longConnInfo)
                } else if (split.size == 2) {
                    var ip = split[0].replace(Regex("//"), "")
                    val index = ip.startsWith("https")
                    var port = split[1].toInt()
                    val longConnInfo = LongConectionInfo(
                        host = ip,
                        port = port,
                        https = index,
                        token = userToken,
                        sourceType = sourceType
                    )
                    connectionInfo.add(longConnInfo)
                } else {
                    // Any other number of pieces adds no connection entry for this device, but the
                    // p2p entry and the tables below are still built.
                    DHTraceLogger.debug("407176", " Address为空")
                }

                //创建p2p参数表，长/短连接参数表
                LongConnHelper.createLongData(it, true)
                LongConnHelper.createLongData(it, false)
            }
        }
        // p2p info carries device login credentials, so only the count is logged
        DHTraceLogger.debug(" p2pInfo count:${p2pInfos.size}")
        // Login starts only after every entry has gone through createLongData, so it sees the
        // complete tables.
        LongConnHelper.initLogin()
    }

    /**
     * Gives the decryptor the device's stored password list and leaves the login password field
     * empty; the result is whatever bitmap decryptImage returns, which may be null.
     */
    override fun getDecryptBitmap(deviceId: String, originUrl: String): Bitmap? {
        val instance = DecryptImageUtil.getInstance()
        val decryptDeviceInfo = DecryptDeviceInfo()
        decryptDeviceInfo.deviceId = deviceId
        decryptDeviceInfo.psws = DeviceDataManagerUtil.getDevicePwds(deviceId)
        decryptDeviceInfo.deviceLoginPassword = ""
        val imageFromBucket = instance.decryptImage(originUrl, decryptDeviceInfo)
        return imageFromBucket.bitmap
    }

    /**
     * Reads from the same DeviceDataManagerUtil store that verifyPassword writes to on success.
     */
    override fun getDevicePwdList(deviceId: String): ArrayList<String> {
        return DeviceDataManagerUtil.getDevicePwds(deviceId)
    }

    override fun goDoorMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        item: IDeviceEntity
    ) {
        // The item argument is not passed on; only the list and the selected index reach the door
        // screen.
        DoorMainActivity.launch(context, devList, selectIndex)
    }

    override fun goVideoMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        msgEntity: MessageEntity?,
        isLandscape: Boolean
    ) {
        VideoMainActivity.launch(context, devList, selectIndex, msgEntity, isLandscape)
    }

    override fun goMessageHandleActivity(context: Context, msgId: String) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context; the message id travels under "msg_id_key".
        val intent = Intent(context, MessageHandleActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("msg_id_key", msgId)
        context.startActivity(intent)
    }

    override fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean
    ): Boolean {
        return YLPlayerAdapterImpl.get().setDeviceMessageNotify(
            deviceId, channelId, alarmType, deviceEnable
        )
    }

    override fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        return YLPlayerAdapterImpl.get().getDeviceMessageNotify(deviceId, channelId)
    }

    override fun getPlayInfoJson(deviceId: String, playInfo: String, playTokenKey: String): String {
        return ConvertUtil.decryptPlayInfo(deviceId, playInfo, deviceId)
    }

    override fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String {
        val setCameraPrivacyStatusParam = SetCameraPrivacyStatusParam()
        setCameraPrivacyStatusParam.channelId = channelId
        setCameraPrivacyStatusParam.deviceId = deviceId
        setCameraPrivacyStatusParam.enableType = enableType
        setCameraPrivacyStatusParam.enable = enable
        return YLPlayerAdapterImpl.get().setCameraPrivacyStatus(setCameraPrivacyStatusParam)
    }

    /**
     * Null ids or mode become empty strings before the request is sent; adapter failures come out
     * as BusinessException.
     */
    @Throws(BusinessException::class)
    override fun switchResolutionMode(
        deviceId: String?,
        channelId: String?,
        mode: String?
    ): Boolean {
        return YLPlayerAdapterImpl.get()
            .switchResolutionMode(SwitchResolutionModeParam(deviceId ?: "", channelId ?: "", mode ?: ""))
    }

    /**
     * Operation "10" stops the movement and any other value starts it. On stop, the direction and
     * duration stored by the previous start are sent again together with command "0".
     */
    override fun controlSmartPssPTZ(operation: String, rate: String, deviceId: String?, channelId: String) {
        val smartpssPtzReq = SmartpssPtzReq()
        smartpssPtzReq.channelId = channelId
        smartpssPtzReq.deviceId = deviceId
        //开始或结束操作
        if (operation == "10") {
            //结束
            smartpssPtzReq.command = "0"
            smartpssPtzReq.duration = duration
            smartpssPtzReq.direct = direct
        } else {
            //开始
            smartpssPtzReq.command = "1"
            // rate must parse as an integer and becomes the movement duration.
            smartpssPtzReq.duration = rate.toInt()
            // The direction is one more than the operation code, so operation "3" becomes
            // direction "4". It is stored together with the duration so the next stop call can
            // repeat them.
            smartpssPtzReq.direct = "${operation.toInt() + 1}"
            direct = smartpssPtzReq.direct
            duration = smartpssPtzReq.duration
        }
        YLPlayerAdapterImpl.get().controlSmartPssPTZ(smartpssPtzReq)
    }

    override fun controlNormalPTZ(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        operation: SMBPTZOperation
    ) {
        // Copies every field of the operation and adds the process-wide IoT access token, which is
        // the only value that does not come from the caller.
        val ptzOperateInfo = PTZOperateInfo().apply {
            this.deviceId = operation.deviceId
            this.channelId = operation.channelId
            this.sourceType = operation.sourceType
            this.token = operation.token
            this.streamAddr = operation.streamAddr
            this.streamEntryAddr = operation.streamEntryAddr
            this.duration = operation.duration
            this.isKeepAliveTime = operation.isKeepAliveTime
            this.operation = operation.operation
            this.iotAccessToken = IotAccessToken.iotAccessToken
            this.step = operation.step
        }
        // The completion callback is empty, so the outcome of the move is not reported back to the
        // caller.
        DeviceToolsManager.getInstance()
            .controlMovePTZ(ptzOperateInfo) { }
    }

    override fun initPlayerAdapter() {
        YLPlayerAdapterImpl.get().init()
    }

    override fun verifyPassword(
        deviceEntity: DeviceEntity,
        keyErrorType: PlayKeyErrorType,
        userName: String?,
        pwd: String
    ): VerifyPasswordResult {
        // A null response counts as failure.
        val verifyPwdResp =
            YLPlayerAdapterImpl.get().verifyPassword(deviceEntity.deviceId ?: "", pwd)
        val result = verifyPwdResp?.success ?: false
        if (result) {
            // A password is stored only after the device accepts it, so later getDevicePwdList and
            // getDecryptBitmap calls can use it.
            DeviceDataManagerUtil.addOrUpdatePwd(deviceEntity.deviceId ?: "", pwd)
        }
        return VerifyPasswordResult(success = result)
    }

    override fun addPushListener(msgDispatcher: IPushMsgDispatcher) {
        pushDispatchers.add(msgDispatcher)
    }

    override fun removePushListener(msgDispatcher: IPushMsgDispatcher) {
        pushDispatchers.remove(msgDispatcher)
    }

    override fun jumpToWechat(reactContext: ReactApplicationContext, map: ReadableMap) {
        RNManagerUtil.jumpToWechat(reactContext, map)
    }

    override fun goAIMotionZone(reactContext: ReactApplicationContext, map: ReadableMap) {
        RNManagerUtil.goAIMotionZone(reactContext, map)
    }

    override fun setTargetBoxStatus(map: ReadableMap) {
        RNManagerUtil.setTargetBoxStatus(map, null)
    }

    override fun getTargetBoxStatus(map: ReadableMap, callback: Callback) {
        RNManagerUtil.getTargetBoxStatus(map, callback)
    }

    override fun startConvert(reactContext: ReactApplicationContext, map: ReadableMap) {
        RNManagerUtil.startConvert(reactContext, map)
    }

    override fun cancelConvert() {
        RNManagerUtil.cancelConvert()
    }

    override fun receiveCallTalkInfo(context: Context, map: ReadableMap) {
        RNManagerUtil.receiveCallTalkInfo(context, map)
    }

    override fun receiveCallInfo(context: Context, map: ReadableMap) {
        RNManagerUtil.receiveCallInfo(context, map)
    }

    override fun openDoor(channelId: String, deviceId: String, accessSource: Int, type: String): Boolean {
        val param = OpenDoorParam().apply {
            this.channelId = channelId
            this.deviceId = deviceId
            this.type = type
            // The numeric access source is sent as its decimal string, for example 2 becomes "2".
            this.accessSource = accessSource.toString()
        }
        // The boolean result is the success field of the adapter's open-door response.
        return YLPlayerAdapterImpl.get().openDoor(param).success
    }

    override fun clearAlarmMessage(deviceId: String, index: Int): Boolean {
        return YLPlayerAdapterImpl.get().clearAlarmMessage(deviceId, index)
    }

    override fun setSubsystemArmMode(
        deviceId: String,
        subsystemId: Int,
        subsystemName: String,
        subsystemArmMode: String
    ): Boolean {
        return YLPlayerAdapterImpl.get().setSubsystemArmMode(deviceId, subsystemId, subsystemName, subsystemArmMode)
    }

    //呼叫
    override fun goVisualTalkActivity(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        deviceId: String?,
        channelId: String?,
        callId: String?,
        onlyCallAuthority: Boolean,
        callType: Int,
        companyId: String?
    ) {
        VisualTalkActivity.launch(context, playInfo, null, null, null, onlyCallAuthority, 0, companyId)
    }

    override fun onPushMessage(pushMessage: PushMessage?) {
        //直接将阿里云推送消息通知分发给相应的监听处理者
        pushMessage?.let {
            // A push whose content is not JSON, lacks extras or msgType, or whose extras don't parse is dropped.
            val (extras, msgType) = try {
                val json = JSONObject(it.getContent() ?: "")
                json.getString("extras") to json.getString("msgType")
            } catch (e: JSONException) {
                DHTraceLogger.debug(msg = "PlayProvider onPushMessage parse failed:${e.message}")
                return
            }
            // The set is copied before the loop, so a dispatcher that adds or removes listeners
            // while handling a push does not change the loop in progress.
            pushDispatchers.toList().forEach { dispatcher ->
                dispatcher.dispatchPushMsg(PushMsgInfo.fromExtras(extras, msgType) ?: return)
            }
        }
    }

    override fun onNotificationArrive(map: Map<String, String>) {
    }

    override fun saveCurrentResolution(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        resolutionEntity: ResolutionEntity
    ) {
        // Stores the resolution as JSON under "play-resolution-<deviceId>-<channel id>", the same
        // key getSavedResolution reads. For device "D1" and channel "0" the key is
        // "play-resolution-D1-0".
        val resolutionEntityJson = Gson().toJson(resolutionEntity)
        val cacheKey =
            "play-resolution-${deviceEntity.deviceId}-${channelEntity.id}"
        DHCacheHelper.set(cacheKey, resolutionEntityJson)
    }

    override fun getSavedResolution(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity
    ): ResolutionEntity? {
        //首选上次切换的分辨率
        val cacheKey =
            "play-resolution-${deviceEntity.deviceId}-${channelEntity.id}"
        // An empty string is the default for a missing key, so when nothing has been saved the
        // method returns null.
        val resolutionJsonStr: String = DHCacheHelper.get(cacheKey, "")
        return if (resolutionJsonStr.isNotEmpty()) {
            // The TypeToken gives Gson the target type so the cached JSON is rebuilt as a
            // ResolutionEntity.
            Gson().fromJson<ResolutionEntity>(resolutionJsonStr,
                object : TypeToken<ResolutionEntity>() {}.type
            )
        } else {
            null
        }
    }

    override fun isRenderPrivateData(deviceId: String, channelId: String): Boolean {
        // Reads a per-channel flag stored under "target_detection-<deviceId>-<channelId>", and
        // reports false when it has never been set.
        return PreferencesMMKVHelper.get(
            "target_detection-" + deviceId + "-" + channelId,
            false
        )
    }

    /**
     * Last PTZ direction and duration set by a start in controlSmartPssPTZ and sent again by the
     * next stop. Until a start has run they are null and 0.
     */
    private var direct: String? = null
    private var duration: Int = 0


    /**
     * RecordDownloadManager must be initialised before its saved user tasks are restored; the
     * stream manager is then set up with the application context.
     */
    override fun initDownloadManager() {
        super.initDownloadManager()
        RecordDownloadManager.init()
        RecordDownloadManager.restoreUserTasks()
        StreamManagerUtil.init(Utils.getApp())
    }

    override fun stopUserDownloadTasks() {
        RecordDownloadManager.stopUserTasks()
    }

    override fun bindMiniProgram(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        onlyCallAuthority: Boolean,
        companyId: String?,
        callback: () -> Unit
    ) {
        // The tip key is built from the play info and the user, so each user decides separately
        // whether to hide the bind dialog for a device.
        val tipKey = getIgnoreBindWechatTipKey(playInfo, userId)
        val ignoreBindWechatTip =
            PreferencesHelper.getInstance(context).getBoolean(tipKey, false)
        // When the dialog is launched the callback is not called here. It runs directly only when
        // the user has chosen to hide the tip.
        if (!ignoreBindWechatTip) {
            BindMiniProgramDialogActivity.launch(context, playInfo, userId, companyId, onlyCallAuthority, 0)
        } else {
            //没有微信小程序窗口，创建接通连接
            callback.invoke()
        }
    }

    override fun goPreviewActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity,
        isLandscape: Boolean,
        msgEntity: MessageEntity?,
        currentGroupId: String?
    ) {

        // On a double-camera device the first channel that supports both PT and PTZ is chosen. If
        // there is none, or the device has a single camera, the current channel is used.
        val selectedChannelId: String? =
            if (deviceEntity.isDoubleCamera()) deviceEntity.deviceChannels.firstOrNull {
                DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility)
            }?.channelId ?: currentChannelEntity.channelId else currentChannelEntity.channelId

        // The device and channel are joined with '$'; for device "D1" and channel "0" the value is
        // "D1$0", and a null device id becomes an empty prefix.
        com.galtedex.play2.ui.VideoMainActivity.launch(
            context = context,
            ability = deviceEntity.getDeviceAbility(),
            deviceId = deviceEntity.deviceId,
            chooseDevChannel = "${deviceEntity.deviceId ?: ""}\$${selectedChannelId}",
            msgEntity = msgEntity,
            isLandscape = isLandscape,
            groupId = currentGroupId
        )
    }

    override fun goPlaybackActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity,
        isLandscape: Boolean
    ) {
        // Uses the same channel choice as goPreviewActivity, so preview and playback open the same
        // camera on double-camera devices.
        val selectedChannelId: String? =
            if (deviceEntity.isDoubleCamera()) deviceEntity.deviceChannels.firstOrNull {
                DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility)
            }?.channelId ?: currentChannelEntity.channelId else currentChannelEntity.channelId

        // Opens the same screen as preview but with no message and no group id.
        com.galtedex.play2.ui.VideoMainActivity.launch(
            context = context,
            ability = deviceEntity.getDeviceAbility(),
            deviceId = deviceEntity.deviceId,
            chooseDevChannel = "${deviceEntity.deviceId ?: ""}\$${selectedChannelId}",
            msgEntity = null,
            isLandscape = isLandscape
        )
    }

    override fun goWechatMiniProgram(
        context: Context,
        deviceId: String,
        channelId: String,
        companyId: String?,
        finishActivity: Boolean
    ) {
        // All arguments are passed unchanged to the shared mini-program routing helper.
        routeWechatMiniProgram(context, deviceId, channelId, companyId, finishActivity)
    }


}
