/*
 * Holds the full state of one device window on a play screen, for both live view and playback:
 * login and encryption data, channel and ability strings, per-window play status, stream options
 * and record files. The constructor properties are parceled, and the properties declared in the
 * body stay in memory only. Most methods answer a capability or routing question. When multiFlag
 * is set they weigh the main channel against secondChannel. Otherwise they choose between
 * channelAbility and the device-level ability based on devType and devSubType through
 * DeviceAbilityHelper. The extension function at the top decides whether a playback status allows
 * an automatic retry.
 */
package com.ralrevel.bean.play

import com.ralrevel.constant.DevicePlayerStatus
import android.os.Parcelable
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.FlowEmit
import com.ralrevel.constant.SipCallState
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.utils.DeviceAbilityHelper
import kotlinx.parcelize.Parcelize

/**
 * 判断回放状态是否允许自动重试
 * 状态为播放失败或超时时返回true，否则返回false
 */
fun String?.allowAutoReplayOnPlayback(): Boolean {
    // A null status returns false before any comparison is made.
    if(null == this) {
        return false
    }
    return when (this) {
        DevicePlayerStatus.PLAYER_FAILED.key,
        DevicePlayerStatus.PLAYER_TIME_OUT.key -> true
        else -> false
    }
}

@Parcelize
data class PlayInfoBean(
                        var camera: String? = "RTCamera",
                        var keepPlay: Boolean = false,
                        @get:JvmName("isEncrypt") var encrypt: Boolean = false,//是否码流加密
                        var deviceId: String? = null,
                        var devLoginName: String? = null,
                        var devLoginPassword: String? = null,
                        var channelId: Int = 0,
                        var bateMode: Int = 1,
                        var encryptKey: String? = null,
                        var channelName: String? = null,
                        var playInfoAbility: String? = null,
                        var ability: String? = null,
                        var channelAbility: String? = null,
                        var platForm: Int = 4,
                        var encryptMode: Int = 0,
                        var streamPort: Int = 554,
                        var token: String? = null,
                        var isSleep: Boolean = false,
                        var willAwake: Boolean = false,
                        var showSleepViewByUpdate: Boolean = false,
                        var deviceName: String? = null,
                        var unitType: String? = null,// 设备类型
                        var host: String? = null,//服务器域名
                        var port: String? = null,//端口号
                        var isHttps: Boolean = false,
                        var isKeepAliveTime: Boolean = true,
                        var onlineStatus: String? = null,
                        var csStatus: String? = "0",
                        var isPrivacy: Boolean = false,
                        var index: Int = 0,// 分屏布局中的设备位置-主屏
                        var subIndex: Int = 0,// 分屏布局中的设备位置-子屏
                        var devicePlayerStatus: String? = DevicePlayerStatus.OFFLINE.key,
                        var subWindowDevicePlayerStatus: String? = DevicePlayerStatus.OFFLINE.key,// 子屏设备状态
                        var deviceOnlineStatus: String? = DevicePlayerStatus.ONLINE.secondKey, // 设备在线状态
                        var sleepTime: Int = 0,// 休眠时间
                        var willWakeTime: Int = 5,
                        var btnPlayStatus: String? = null,
                        var isWhiteLight: Boolean = false,
                        var isAlarm: Boolean = false,//报警中
                        var accessSource: Int = 0,
                        var isPlay: Boolean = false, // 主窗口是否播放中
                        var isSubWindowPlay: Boolean = false,// 子窗口是否播放中
                        var isVoice: Boolean = false,
                        var isOutOfSize: Boolean = false,
                        var verifyPassword: String? = null,
                        var isVerifySuccess: Boolean = false,
                        var beginTime: Int = 0,
                        var endTime: Int = 0,
                        var needBeginTime: Int = 0,
                        var isCloud: Boolean = false,
                        var isPlayBackByTime: Boolean = true,//是否按时间回放
                        var recordFiles: MutableList<RecordBean> = mutableListOf(),
                        var offsetTime: Int = 0,
                        var speed: Double = SpeedSource.Normal,
                        var isReverse: Boolean = false,
                        var isForceMts: Boolean = true,
                        var isRecordPlay: Boolean = false,// 是否回放
                        var isPTZ: Boolean = false,
                        var playListSize: Int = 0,
                        var sipCallState: SipCallState = SipCallState.Disable,// 对讲状态
                        var isRecording: Boolean = false,
                        var devSubType: Int = 0,
                        var devType: Int = 0,
                        var devSubTypeName: String? = null,
                        var deviceModel: String? = null,
                        var shareAuthority: String? = null,//分享权限
                        var alarmClickTime: Int? = null,
                        var flowEmitAction: Int = FlowEmit.ON_PAGE_CHANGE,
                        var multiFlag: Boolean = false,// 是否是多通道
                        var secondChannel: ChannelInfo = ChannelInfo(),// 副通道
                        var resolutions: ArrayList<Resolution> = ArrayList(), // 码流列表
                        var currentResolution: Resolution? = null, // 当前码流
                        var userToken: String? = null,
                        var streamInfo: StreamInfo = StreamInfo(),
                        var sourceType: String? = null,
                        var encryptType: Int? = null,
                        var support4G: Boolean? = false,
                        var windowMode: Int = -1,
                        var filePath: String? = null,
                        var transportProtocols: Int = 3,
                        var SuggestDecode: String? = null,
                        var videoSuggestDecode: SuggestDecodeBean? = null,
                        var audioSuggestDecode: SuggestDecodeBean? = null,
                        var salt: String? = null,
                        var secret: String? = null,
                        var secretKey: String? = null,
                        var secretMode: String? = null,
                        var chooseDeviceFlag: String? = null,
                        var ptzStepLevel : String? = null,
                        var weChatAppletStatus: Int = 0
) : Parcelable {
    // 采集音频是否开启，不参与序列化
    var isOperateAudioOpened: Boolean = false

    // Play screen state, not serialized: camera in use (0 back, 1 front), device capabilities and
    // status by key, stream source (true: direct), video zoom scale, going-to-sleep flag, IoT
    // device data, the view the stream is drawn on.
    var cameraPosition: Int = 0
    var capabilities: Map<String, Any>? = null
    var status: Map<String, Any>? = null
    var playSource: Boolean = false
    var videoScale: Float = 1.0F
    var isWill2Sleep: Boolean = false
    var deviceInfo: IotDeviceInfo? = null
    var surfaceView: SnapShotView? = null
    // Sequence of the played record, under which its play position is kept.
    var sequence: Int = 0

    // Multi-channel devices query local records with channel 0, and other devices use their own
    // channelId. For example, channelId 2 with multiFlag false gives 2.
    fun getChannelIdForQueryLocalRecord(): Int {
        return if (multiFlag) {
            0
        } else {
            channelId
        }
    }

    // With the default subIndex of -1, the method calls itself for window 0 and then window 1.
    // Window 1 is updated only when multiFlag is set, and any other index is ignored. For example,
    // updatePlay(true) on a single-channel device sets only isPlay.
    fun updatePlay(isPlaying: Boolean, subIndex: Int = -1) {
        if (subIndex != -1) {
            when (subIndex) {
                0 -> {
                    this.isPlay = isPlaying
                }
                1 -> {
                    if (this.multiFlag) {
                        this.isSubWindowPlay = isPlaying
                    }
                }
            }
        } else {
            updatePlay(isPlaying, 0)
            updatePlay(isPlaying, 1)
        }
    }

    // Follows the same window routing as updatePlay, but for the status strings. A null status is
    // stored as given.
    fun updateDeviceStatus(deviceStatus: String?, subIndex: Int = -1) {
        if (subIndex != -1) {
            when (subIndex) {
                0 -> {
                    this.devicePlayerStatus = deviceStatus
                }
                1 -> {
                    if (this.multiFlag) {
                        this.subWindowDevicePlayerStatus = deviceStatus
                    }
                }
            }
        } else {
            updateDeviceStatus(deviceStatus, 0)
            updateDeviceStatus(deviceStatus, 1)
        }
    }

    fun getDeviceStatus(isSubWindow: Boolean = false): String? {
        return if (isSubWindow) {
            subWindowDevicePlayerStatus
        } else {
            devicePlayerStatus
        }
    }

    // The sub-window flag counts only for multi-channel devices, so a leftover isSubWindowPlay on
    // a single-channel device cannot report playing.
    fun isAnyWindowPlaying(): Boolean {
        return isPlay || (if (multiFlag) {
            isSubWindowPlay
        } else {
            false
        })
    }

    /**
     * 多通道且副通道支持云台时取子窗口播放状态，否则取主窗口播放状态
     */
    fun isPtzWindowPlaying(): Boolean {
        return if (multiFlag && secondChannel.supportPTAndPTZ()) {
            isSubWindowPlay
        } else {
            isPlay
        }
    }

    /**
     * 云台窗口播放中且非隐私状态时可操作
     */
    fun isPtzOperable(): Boolean {
        return isPtzWindowPlaying() && !isPrivacy
    }

    /**
     * 控制指令里面的 ptz 按钮 指令
     */
    fun getPTZChannelId(): String {
        // PTZ commands go to the secondary channel only when the device is multi-channel and that
        // channel has PT/PTZ ability. Otherwise they go to the main channelId, returned as text.
        return if (multiFlag && secondChannel.supportPTAndPTZ()) {
            secondChannel.channelId.toString()
        } else {
            channelId.toString()
        }
    }

    // Uses the same routing rule as getPTZChannelId, but keyed on collection-point ability. The
    // main channel is returned even when it lacks the ability itself.
    fun getCollectionPointChannelId(): String {
        return if (multiFlag
            && secondChannel.supportCollection()
        ) {
            secondChannel.channelId.toString()
        } else {
            channelId.toString()
        }
    }

    // Uses the same routing rule, keyed on cruise ability.
    fun getCruiseChannelId(): String {
        return if (multiFlag
            && secondChannel.supportCruise()
        ) {
            secondChannel.channelId.toString()
        } else {
            channelId.toString()
        }
    }

    fun supportPTAndPTZ(): Boolean {
        return if (multiFlag) {
            // In multi-channel mode it is enough that either channel has the ability.
            DeviceAbilityHelper.supportPTAndPTZ(channelAbility) || secondChannel.supportPTAndPTZ()
        } else {
            DeviceAbilityHelper.supportPTAndPTZ(channelAbility)
        }
    }

    fun supportPTZReset(): Boolean {
        return if (multiFlag) {
            // PTZ reset is checked against a device ability and channel ability pair. For the
            // secondary channel, its own devAbility and channelAbility are used.
            DeviceAbilityHelper.supportPTZReset(ability, channelAbility)
                    || DeviceAbilityHelper.supportPTZReset(secondChannel.devAbility, secondChannel.channelAbility)
        } else {
            DeviceAbilityHelper.supportPTZReset(ability, channelAbility)
        }
    }

    fun supportZoomFocus(): Boolean {
        return if (multiFlag) {
            (DeviceAbilityHelper.supportZoomFocusChannel(channelAbility)
                    || DeviceAbilityHelper.supportZoomFocusChannel(secondChannel.channelAbility))
        } else {
            // On a single-channel IPC, zoom/focus found in the device-level ability also counts.
            // Other single devices check only channelAbility.
            if (DeviceAbilityHelper.isIPC(devType, devSubType)) {
                DeviceAbilityHelper.supportZoomFocusChannel(ability)
                        || DeviceAbilityHelper.supportZoomFocusChannel(channelAbility)
            } else {
                DeviceAbilityHelper.supportZoomFocusChannel(channelAbility)
            }
        }
    }

    /**
     * 支持PTZ，或同时支持变倍聚焦和PT
     */
    fun supportPTZAndZoomFocus(): Boolean {
        // For example, a channel with PT but without full PTZ, on a device whose ability has
        // zoom/focus, returns true. With PT alone it returns false.
        return if (multiFlag) {
            val supportPTZ = DeviceAbilityHelper.supportPTZ(channelAbility)
                    || DeviceAbilityHelper.supportPTZ(secondChannel.channelAbility)
            val hasZoomFocus = DeviceAbilityHelper.hasZoomFocus(ability)
                    || DeviceAbilityHelper.hasZoomFocus(channelAbility)
                    || DeviceAbilityHelper.hasZoomFocus(secondChannel.channelAbility)
            val supportPT = DeviceAbilityHelper.supportPT(channelAbility)
                    || DeviceAbilityHelper.supportPT(secondChannel.channelAbility)
            (supportPTZ
                    || (hasZoomFocus && supportPT))
        } else {
            val supportPTZ = DeviceAbilityHelper.supportPTZ(channelAbility)
            val hasZoomFocus = (DeviceAbilityHelper.hasZoomFocus(ability)
                    || DeviceAbilityHelper.hasZoomFocus(channelAbility))
            val supportPT = DeviceAbilityHelper.supportPT(channelAbility)
            (supportPTZ
                    || (hasZoomFocus && supportPT))
        }
    }

    fun supportCollection(): Boolean {
        // Multi-channel devices pass if either channel supports collection points. Single devices
        // read channelAbility when isDeviceAndChannels matches their type, and the device-level
        // ability otherwise. supportDormantLocation and supportCruise below use the same source
        // rule.
        return if (multiFlag) {
            this.mainChannelSupportCollection()
                    || this.secondChannel.supportCollection()
        } else {
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    devType,
                    devSubType
                )
            ) {
                DeviceAbilityHelper.supportCollectionPoint(
                    channelAbility
                )
            } else {
                DeviceAbilityHelper.supportCollectionPoint(
                    ability
                )
            }
        }
    }

    fun supportDormantLocation(): Boolean {
        return if (multiFlag) {
            this.mainChannelSupportDormantLocation()
                    || this.secondChannel.supportDormantLocation()
        } else {
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    devType,
                    devSubType
                )
            ) {
                DeviceAbilityHelper.supportDormantLocation(
                    channelAbility
                )
            } else {
                DeviceAbilityHelper.supportDormantLocation(
                    ability
                )
            }
        }
    }

    fun supportCruise(): Boolean {
        return if (multiFlag) {
            this.mainChannelSupportCruise()
                    || this.secondChannel.supportCruise()
        } else {
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    devType,
                    devSubType
                )
            ) {
                DeviceAbilityHelper.supportCruise(
                    channelAbility
                )
            } else {
                DeviceAbilityHelper.supportCruise(
                    ability
                )
            }
        }
    }

    /**
     * 分享设备需要对讲权限，其他设备需要超级权限
     */
    fun supportCallApp(isSuper: Boolean): Boolean {
        // The ability string is chosen by the same device-type rule as supportCollection.
        val isSupportCallApp = DeviceAbilityHelper.supportCallApp(
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    devType,
                    devSubType
                )
            ) {
                channelAbility
            } else {
                ability
            }
        )
        // Only logs the value; the result is not changed.
        DHTraceLogger.debug(
            "406176", "PlayInfoBean === supportCallApp === isSuper：$isSuper  === " +
                    "isSupportCallApp: $isSupportCallApp"
        )
        // For shared devices the talk permission in shareAuthority replaces isSuper. For example,
        // a shared device with isSuper false still returns true if both checks pass.
        val callDeviceMenuSupport = if (accessSource == AccessSource.shareDevice) {
            val isSupportCallTalk = DeviceAbilityHelper.supportCallTalk(shareAuthority)
            DHTraceLogger.debug("406176", "PlayInfoBean === supportCallApp === isSupportCallTalk：$isSupportCallTalk")
            isSupportCallApp && isSupportCallTalk
        } else {
            isSuper && isSupportCallApp
        }
        DHTraceLogger.debug("406176", "PlayInfoBean === supportCallApp === callDeviceMenuSupport：$callDeviceMenuSupport")
        return callDeviceMenuSupport
    }

    fun supportCallSetting(isSuper: Boolean): Boolean {
        val isSupportCallSetting = DeviceAbilityHelper.supportCallSetting(
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    devType,
                    devSubType
                )
            ) {
                channelAbility
            } else {
                ability
            }
        )
        val isShareDevice = (accessSource == AccessSource.shareDevice)
        DHTraceLogger.debug("406176", "PlayInfoBean === supportCallSetting === isSupportCallSetting：$isSupportCallSetting")
        // Returns false for any shared device, even when isSuper is true.
        return isSuper && isSupportCallSetting && !isShareDevice
    }

    fun supportSiren(): Boolean {
        // Reads channelAbility for types that have channels and the device ability for other
        // types.
        return if (DeviceAbilityHelper.isDeviceAndChannels(
                devType,
                devSubType
            )
        ) {
            DeviceAbilityHelper.supportSiren(channelAbility)
        } else {
            DeviceAbilityHelper.supportSiren(ability)
        }
    }

    fun supportWhiteLight(): Boolean {
        return if (DeviceAbilityHelper.isDeviceAndChannels(
                devType,
                devSubType
            )
        ) {
            DeviceAbilityHelper.supportWhiteLight(ability, channelAbility)
        } else {
            DeviceAbilityHelper.supportWhiteLight(ability, channelAbility)
        }
    }

    fun supportPrivacy(): Boolean {
        // True if either the device-level or the channel ability string marks privacy support.
        return DeviceAbilityHelper.supportPrivacy(ability)
                || DeviceAbilityHelper.supportPrivacy(channelAbility)
    }

    fun mainChannelSupportCollection(): Boolean {
        return DeviceAbilityHelper.supportCollectionPoint(channelAbility)
    }

    fun mainChannelSupportDormantLocation(): Boolean {
        return DeviceAbilityHelper.supportDormantLocation(channelAbility)
    }

    private fun mainChannelSupportCruise(): Boolean {
        return DeviceAbilityHelper.supportCruise(channelAbility)
    }

    fun supportVQS(): Boolean {// 是否 VQS
        // Also requires at least one entry in resolutions. An empty list gives false even when the
        // ability is present.
        return DeviceAbilityHelper.supportVQS(ability)
                && resolutions.isNotEmpty()
    }

    fun getDevTalkType(): String {
        // The check is a substring match on either ability string. Multi-channel devices always
        // get "device".
        return if (!multiFlag && (ability?.contains(DevAbility.ChannelTalk) == true
            || channelAbility?.contains(DevAbility.ChannelTalk) == true)
        ) {
            "channel"
        } else {
            "device"
        }
    }

    // Multi-channel and VQS devices always use stream 0. Other devices use bateMode, which
    // defaults to 1.
    fun getStreamType(): Int {
        return if (multiFlag) {
            0
        } else {
            if (supportVQS()) {
                0
            } else {
                this.bateMode
            }
        }
    }

    /**
     * 是否根据文件名称回放
     */
    fun isPlaybackByFileName(): Boolean {
        // A non-null ability takes precedence: channelAbility is consulted only when ability is
        // null. When both are null, the empty string yields false.
        return (ability ?: channelAbility ?: "").contains(DevAbility.PlaybackByFilename)
    }

    fun isPaasDevice(): Boolean {
        // An exact, case-sensitive match on "paas". A null sourceType gives false.
        return sourceType == "paas"
    }

    // A null onlineStatus does not count as offline, so a non-private window with an unknown
    // status can be previewed.
    fun canPreview() = !isPrivacy && onlineStatus != DevicePlayerStatus.OFFLINE.secondKey

    // Copies only login, credential, stream and decode fields, and leaves channel, window and
    // status fields untouched. streamInfo is assigned by reference, so afterwards both beans share
    // one StreamInfo instance. Returns this so calls can be chained.
    fun copyPlayInfo(commonPlayInfo: PlayInfoBean): PlayInfoBean {
        this.deviceId = commonPlayInfo.deviceId
        this.devLoginName = commonPlayInfo.devLoginName
        this.devLoginPassword = commonPlayInfo.devLoginPassword
        this.ability = commonPlayInfo.ability
        this.streamInfo = commonPlayInfo.streamInfo
        this.sourceType = commonPlayInfo.sourceType
        this.userToken = commonPlayInfo.userToken
        this.secretKey = commonPlayInfo.secretKey
        this.secret = commonPlayInfo.secret
        this.secretMode = commonPlayInfo.secretMode
        this.salt = commonPlayInfo.salt
        this.SuggestDecode = commonPlayInfo.SuggestDecode
        return this
    }

    /** The player reported that the device's play password no longer matches. */
    val isKeyError: Boolean
        get() = devicePlayerStatus == DevicePlayerStatus.PLAYER_KEY_ERROR.key
}
