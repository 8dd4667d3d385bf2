/*
 * Bundles a device and the channel being played into one Parcelable object that the player uses
 * for stream parameters and feature checks. At construction, the init block fills playInfo either
 * from the device's already decrypted JSON or by decrypting its encrypted playInfo. It then reads
 * the login password and the first suggested audio and video decode entries from that playInfo.
 * Most capability flags are lazy properties that combine device-level and channel-level ability
 * strings through DeviceAbilityHelper; on multi-camera devices they also consult the first
 * PTZ-capable channel returned by getMultiChannel. Mutable fields hold per-window playback state,
 * which updatePlay and updateDeviceStatus write and isAnyWindowPlaying and isPtzOperable read.
 * Only the three constructor values cross a Parcel, so everything else is rebuilt or reset when
 * the object is recreated.
 */
package com.ralrevel.play.bean

import android.os.Parcel
import android.os.Parcelable
import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorreno.opensdk.LCOpenSDK_Crypter
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.DeviceStatusEntity
import com.ralrevel.bean.MultiPlayMode
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.play.SuggestDecodeBean
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SpeedSource
import com.ralrevel.isDMSSProject
import com.ralrevel.play.R
import com.ralrevel.utils.isMultiChannelDevice
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.protocol.router.scene.SceneBean

/**
 * @Desc 设备播放参数
 */
data class DevicePlayEntity(
    val deviceEntity: DeviceEntity,
    val currentChannel: ChannelEntity,
    val anotherChannel: ChannelEntity? = null
) : Parcelable {

    companion object {
        /**
         * winIndex starts with this value, and isZeroChannel compares previewNo against it, so any
         * previewNo other than -1 counts as a zero channel.
         */
        const val NO_INDEX = -1 // 无窗口索引

        @JvmField
        val CREATOR: Parcelable.Creator<DevicePlayEntity> = object : Parcelable.Creator<DevicePlayEntity> {
            override fun createFromParcel(parcel: Parcel): DevicePlayEntity {
                // Delegates to the private Parcel constructor, which reads the same three values
                // in the order writeToParcel wrote them.
                return DevicePlayEntity(parcel)
            }

            override fun newArray(size: Int): Array<DevicePlayEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Like every by-lazy property here, the value is computed on first read and then cached, so
     * later changes to the source fields are not seen.
     */
    val deviceId: String? by lazy { deviceEntity.deviceId }
    val channelId: String? by lazy { currentChannel.channelId }
    var playInfo: PlayInfo? = null
    /**
     * Any encryptMode other than 0 counts as encrypted, including negative values.
     */
    val isEncrypt: Boolean by lazy { deviceEntity.encryptMode != 0 }                 //流媒体开启加密
    var devLoginPassword: String? = null
    val deviceStatus: DeviceStatusEntity? by lazy { deviceEntity.deviceStatus }      //设备状态
    val devType: Int by lazy { deviceEntity.devType }
    val devSubType: Int by lazy { deviceEntity.devSubType }
    /**
     * Negative platForm values are replaced by 4, while platForm below keeps the raw value; for
     * example, -1 gives platform 4 but platForm -1.
     */
    val platform: Int by lazy { if (deviceEntity.platForm < 0) 4 else deviceEntity.platForm }
    val platForm: Int? by lazy { deviceEntity.platForm }
    val encryptMode: Int? by lazy { deviceEntity.encryptMode }
    /**
     * Zero or negative ports fall back to 554; for example, streamPort 0 yields 554, while 1000
     * stays 1000.
     */
    val streamPort: Int by lazy { if (deviceEntity.streamPort <= 0) 554 else deviceEntity.streamPort }
    val accessSource: Int by lazy { deviceEntity.accessSource }                      //设备接入来源
    /**
     * The channel-level share permission wins; the device's received-share permission is used only
     * when the channel's is null or empty.
     */
    val shareAuthority: String? by lazy {
        val sharePermission = currentChannel.deviceChannelShareFrom?.sharePermission
        if (sharePermission.isNullOrEmpty()) deviceEntity.deviceStatus?.receiveShare?.sharePermission
        else sharePermission
    }
    val isMultiCameraDevice: Boolean by lazy { DeviceAbilityHelper.isMultiCameraDevice(deviceEntity.ability) }
    //DPS设备是否支持TCM能力
    val isSupportTCM: Boolean by lazy { DeviceAbilityHelper.supportTCM(deviceEntity.ability) }
    val isZeroChannel: Boolean by lazy { currentChannel.previewNo != NO_INDEX }      //是否是零通道
    val isVTODevice: Boolean by lazy {
        deviceEntity.getDeviceType() == DeviceType.DOORWAY || deviceEntity.getDeviceType() == DeviceType.ONE_DOOR ||
                deviceEntity.getDeviceType() == DeviceType.MULTI_DOOR                     //是否是可视设备
    }
    /**
     * Requires both the VQS ability and a non-empty resolution list. Multi-camera devices check
     * the device ability, and others check the channel ability. Because the value is cached,
     * calling mockStreamTypeToResolution after the first read does not change it.
     */
    val supportVQS: Boolean by lazy {                                                //是否支持VQS
        if (isMultiCameraDevice) DeviceAbilityHelper.supportVQS(deviceEntity.ability) && !currentChannel.resolutions.isEmpty()
        else DeviceAbilityHelper.supportVQS(currentChannel.channelAbility) && !currentChannel.resolutions.isEmpty()
    }
    //是否支持语音对讲
    val supportAudioTalk: Boolean by lazy {
        //本地设备默认支持
        if (isLocalDev) true
        else DeviceAbilityHelper.supportAudioTalk(
            deviceEntity.accessSource, deviceEntity.ability,
            currentChannel.channelAbility,
            DeviceAbilityHelper.isDeviceAndChannels(
                deviceEntity.devType,
                deviceEntity.devSubType
            )
        )
    }
    //是否支持白光灯
    val supportWhiteLight: Boolean by lazy {
        if (DeviceAbilityHelper.isDeviceAndChannels(deviceEntity.devType, deviceEntity.devSubType))
            DeviceAbilityHelper.supportWhiteLight(deviceEntity.ability, currentChannel.channelAbility)
        //当前播放窗口的通道信息
        else DeviceAbilityHelper.supportWhiteLight(
            deviceEntity.ability,
            currentChannel.channelAbility
        )
    }
    //是否支持声光报警
    val supportSiren: Boolean by lazy {
        //是否是多通道云录设备
        if (DeviceAbilityHelper.isDeviceAndChannels(
                deviceEntity.devType,
                deviceEntity.devSubType
            )
        ) {
            // When isDeviceAndChannels holds, the siren check uses the current channel's ability;
            // otherwise it uses the device ability.
            DeviceAbilityHelper.supportSiren(currentChannel.channelAbility)
        } else {//否则按设备能力判断
            DeviceAbilityHelper.supportSiren(deviceEntity.ability)
        }
    }
    //是否支持隐私能力
    val supportPrivacy: Boolean by lazy {
        // True if either the device ability or the current channel ability allows privacy.
        DeviceAbilityHelper.supportPrivacy(deviceEntity.ability) ||
                DeviceAbilityHelper.supportPrivacy(currentChannel.channelAbility)
    }
    //是否支持重置
    val supportPTZReset: Boolean by lazy {
        // On multi-camera devices, reset is supported if either the current channel or the channel
        // from getMultiChannel qualifies, each checked together with the device ability.
        if (isMultiCameraDevice) {
            DeviceAbilityHelper.supportPTZReset(deviceEntity.ability, currentChannel.channelAbility) ||
                    DeviceAbilityHelper.supportPTZReset(deviceEntity.ability, getMultiChannel()?.channelAbility)
        } else {
            DeviceAbilityHelper.supportPTZReset(deviceEntity.ability, currentChannel.channelAbility)
        }
    }
    //是否支持光学变倍
    val supportZoomFocus: Boolean by lazy {
        if (isMultiCameraDevice) {
            // 多目设备：当前通道或云台通道支持即可
            DeviceAbilityHelper.supportZoomFocusChannel(currentChannel.channelAbility) ||
                    DeviceAbilityHelper.supportZoomFocusChannel(getMultiChannel()?.channelAbility)
        } else {
            // For single-camera devices that are not IPCs, only the channel ability counts; IPCs
            // accept either the device or the channel ability.
            if (!DeviceAbilityHelper.isIPC(deviceEntity.devType, deviceEntity.devSubType)) {
                //不是IPC按通道能力判断
                DeviceAbilityHelper.supportZoomFocusChannel(currentChannel.channelAbility)
            } else {
                //IPC根据设备或者通道能力判断
                DeviceAbilityHelper.supportZoomFocusChannel(deviceEntity.ability) ||
                        DeviceAbilityHelper.supportZoomFocusChannel(currentChannel.channelAbility)
            }
        }
    }
    //是否支持ptz和可变焦
    val supportPTZAndZoomFocus: Boolean by lazy {
        // Multi-camera devices pool the abilities of the current channel and the getMultiChannel
        // channel, plus the device ability for zoom and focus.
        if (isMultiCameraDevice) {
            // 多目设备：当前通道或云台通道
            val isMultiChannelPTZ = DeviceAbilityHelper.supportPTZ(currentChannel.channelAbility) ||
                    (
                            !DeviceAbilityHelper.supportPTZ(currentChannel.channelAbility) &&
                                    DeviceAbilityHelper.supportPTZ(getMultiChannel()?.channelAbility)
                            )
            val isMultiChannelZoomFocus = DeviceAbilityHelper.hasZoomFocus(deviceEntity.ability) ||
                    DeviceAbilityHelper.hasZoomFocus(currentChannel.channelAbility) ||
                    DeviceAbilityHelper.hasZoomFocus(getMultiChannel()?.channelAbility)
            val isMultiChannelPT =
                DeviceAbilityHelper.supportPT(currentChannel.channelAbility)
                        || DeviceAbilityHelper.supportPT(getMultiChannel()?.channelAbility)
            // Because && binds tighter than ||, the result is PTZ support alone, or zoom/focus
            // support together with PT support. For example, PTZ false, zoom true and PT true
            // gives true, while zoom true with PT false gives false.
            isMultiChannelPTZ
                    || isMultiChannelZoomFocus
                    && isMultiChannelPT
        } else {
            val isSingleChannelPTZ = DeviceAbilityHelper.supportPTZ(currentChannel.channelAbility)
            val isSingleChannelZoomFocus = DeviceAbilityHelper.hasZoomFocus(deviceEntity.ability) ||
                    DeviceAbilityHelper.hasZoomFocus(currentChannel.channelAbility)
            val isSingleChannelPT = DeviceAbilityHelper.supportPT(currentChannel.channelAbility)
            // Uses the same precedence as the multi-camera branch, but consults only the current
            // channel and the device.
            isSingleChannelPTZ || isSingleChannelZoomFocus && isSingleChannelPT
        }
    }
    //是否支持点巡航
    val supportCruise: Boolean by lazy {
        if (isMultiCameraDevice) {
            // Either the current channel or the getMultiChannel channel may provide cruise
            // support; a null channel counts as false through the == true comparison.
            mainChannelSupportCruise() || getMultiChannel()?.supportCruise() == true
        } else {
            // For isDeviceAndChannels devices the channel ability decides; otherwise the device
            // ability string held in ability decides.
            if (DeviceAbilityHelper.isDeviceAndChannels(devType, devSubType)) {
                DeviceAbilityHelper.supportCruise(currentChannel.channelAbility)
            } else {
                DeviceAbilityHelper.supportCruise(ability)
            }
        }
    }
    val deviceAddType: Int? by lazy { deviceEntity.deviceEntityEx?.deviceAddType }     //p2p设备加入类型
    val loginType: Int? by lazy { deviceEntity.deviceEntityEx?.loginType }       //流媒体登录类型
    val isTCPRelay: Boolean? by lazy { deviceEntity.deviceEntityEx?.isTCPRelay }       //是否p2p走TCP转发
    val isUseDDNSPolicy: Boolean? by lazy { deviceEntity.deviceEntityEx?.isUseDDNSPolicy }  //是否使用动态域名解析
    val domainDDNS: String? by lazy { deviceEntity.deviceEntityEx?.domainDDNS }      //动态域名解析地址
    /**
     * Reads playInfo on first access only; a later reassignment of the playInfo var is not
     * reflected here, whereas userToken() reads the current value on each call.
     */
    val userToken: String? by lazy { playInfo?.userToken }                                  //Token
    val did: Int? by lazy { deviceEntity.deviceEntityEx?.dId }               //DID
    val ability: String? by lazy { deviceEntity.ability }
    val p2pPort: String? by lazy { playInfo?.p2pPort }                                //P2P端口
    val devLoginName: String? by lazy { playInfo?.devLoginName }                               //设备登录名
    val sourceType: String? by lazy { playInfo?.sourceType }
    /**
     * Serializes streamInfo back to JSON once; the result is null when playInfo or its streamInfo
     * is null.
     */
    val streamInfoJson: String? by lazy { playInfo?.streamInfo?.let { Gson().toJson(it) } }
    val streamInfo: StreamInfo? by lazy { playInfo?.streamInfo }
    val secret: String? by lazy { playInfo?.secret }
    val secretKey: String? by lazy { playInfo?.secretKey }
    val secretMode: String? by lazy { playInfo?.secretMode }
    val salt: String? by lazy { playInfo?.salt }
    val streamAddr: String? by lazy { playInfo?.streamInfo?.streamAddr }
    val streamEntryAddr: String? by lazy { playInfo?.streamInfo?.streamEntryAddr }
    val playToken: String? by lazy { deviceEntity.playToken }
    /**
     * Holds the device id, the same value as deviceId.
     */
    val encryptKey: String? by lazy { deviceEntity.deviceId }
    val isIPAddType: Boolean? by lazy { deviceEntity.deviceEntityEx?.isIPAddType }         //p2p连接是ip直连还是域名连接

    var groupId: MutableList<String> = arrayListOf()                 //分组id
    var winIndex: Int = NO_INDEX
    var videoSuggestDecode: SuggestDecodeBean? = null

    var audioSuggestDecode: SuggestDecodeBean? = null
    var currentResolution: ResolutionEntity? = null
    var isWhiteLight = false                                  //白光灯
    /**
     * These three vars are set from the device and channel at construction and do not follow later
     * changes to deviceEntity or currentChannel.
     */
    var isSleepMode = deviceEntity.getDeviceStatusEnum() == DeviceStatus.SLEEPING          //休眠模式
    var isOnlineMode = currentChannel.isOnline()
    var isPrivacyMode = deviceEntity.isPrivacyOpen()               //隐私遮蔽模式
    var displayOffTime: String? = null
    var isPTZ = false                                     //是否操作云台，默认为false
    var isSuper = false                                   //是否为主账号
    /**
     * Status key for the main window (index 0); updateDeviceStatus writes it, and isPtzOperable
     * compares it with WILLSLEEP.
     */
    var deviceWindowStatus: String? = DevicePlayerStatus.OFFLINE.key //默认离线
    /**
     * Status key for the index-1 window; it is written only for multi-camera devices.
     */
    var subWindowDeviceStatus: String? = DevicePlayerStatus.OFFLINE.key //子窗口默认离线
    /**
     * Set through updatePlay with index 0; isAnyWindowPlaying and isPtzWindowPlaying read it.
     */
    var isPlay = false                                    //主设备播放标记
    var isSubWindowPlay = false                           //子窗口播放标记
    var playType: PlayType = PlayType.Live                      //播放类型
    var lastToken: String? = null                         //上一次的token
    var btnPlayStatus: String? = null
    var needBeginTime: Int = 0
    var verifyPassword: String? = null                    //回放密码
    var isVerifySuccess: Boolean = false                  //密码是否验证成功
    var alarmClickTime: Int? = null                       //报警查询的时间
    var isOperateAudioOpened = false                      //是否打开单向语音对讲
    var isAlarm: Boolean = false                          //是否报警通道
    var sirenOpen = false                                 //警戒倒计时结束时的警笛状态
    var cloudOpen = false
    var remainingLifeTime: Int = 0                        //警戒倒计时剩余秒数
    var speed: Double = SpeedSource.Normal                                    //回放播放速度
    var isReverse: Boolean = false                        //是否为倒放状态
    /**
     * The default "0" is replaced in init by the channel's cloudStorageFlag, because initializers
     * and init blocks run in declaration order.
     */
    var csStatus: String? = "0"                            //云存储状态
    var multiPlayMode: String = MultiPlayMode.syncPlay  //多窗口播放模式
    /**
     * Copied from the channel at construction; displayName shows it for multi-channel devices.
     */
    var channelName: String? = currentChannel.channelName //多通道通道名称
    var recordTypeList: List<RecordTypeInfo> =
        ArrayList()               //设备支持的回放类型集合

    //是否是本地设备
    val isLocalDev: Boolean by lazy {
        // True only when the project check passes, platForm is below 2 and the device is not a
        // double camera; supportAudioTalk and supportPTAndPTZ then return true without checking
        // abilities.
        isDMSSProject() && deviceEntity.platForm < 2 && !deviceEntity.isDoubleCamera()
    }
    //是否是SNDMV设备
    val isSNDMV: Boolean by lazy {  deviceEntity.ability?.contains("SNDMV") ?: false }
    //是否是云录设备
    val isDeviceAndChannels: Boolean by lazy {
        // This is the same check that several abilities use to choose between the channel ability
        // and the device ability.
        DeviceAbilityHelper.isDeviceAndChannels(
            deviceEntity.devType, deviceEntity.devSubType
        )
    }

    val p2pServerType: Int? by lazy { deviceEntity.deviceEntityEx?.p2pServerType }

    //是否支持设备回放类型查询
    val isSupportRecordTypeQuery: Boolean by lazy { DeviceAbilityHelper.supportRecordType(ability) }

    /**
     * Runs after all property initializers declared above it, so it overwrites defaults such as
     * csStatus.
     */
    init {
        var hasPlayInfo = true
        // Prefers the already decrypted JSON and otherwise decrypts playInfo, using the device id
        // both as the id and as the key; with neither, playInfo stays null.
        this.playInfo = if (!deviceEntity.playInfoDecrypt.isNullOrEmpty()) {
            //先取解码数据
            Gson().fromJson(deviceEntity.playInfoDecrypt, PlayInfo::class.java)
        } else if (!deviceEntity.playInfo.isNullOrEmpty()) {
            //没有解码数据时解密playInfo
            val info = decryptPlayInfo(
                deviceEntity.deviceId ?: "", deviceEntity.playInfo ?: "",
                deviceEntity.deviceId ?: ""
            )
            // If decryption returns null, Gson returns null here but hasPlayInfo stays true; the
            // safe calls below then leave the password and decode fields null.
            Gson().fromJson(info, PlayInfo::class.java)
        } else {
            hasPlayInfo = false
            null
        }
        if (hasPlayInfo) {
            this.devLoginPassword = this.playInfo?.devLoginPassword
            //解码参数在suggestDecode中
            if (!this.playInfo?.SuggestDecode.isNullOrEmpty()) {
                //取第一个主码流的解码参数
                val suggestDecodeList = Gson().fromJson<List<SuggestDecodeWrapperBean>>(
                    this.playInfo?.SuggestDecode,
                    object : TypeToken<List<SuggestDecodeWrapperBean>>() {}.type
                )
                // Only the first wrapper's first main entry is used; an empty list or a missing
                // audio or main part yields null.
                this.audioSuggestDecode = suggestDecodeList?.firstOrNull()?.audio?.main?.firstOrNull()
                this.videoSuggestDecode = suggestDecodeList?.firstOrNull()?.video?.main?.firstOrNull()
            }
        }
        //初始化状态
        this.csStatus = currentChannel.cloudStorageFlag.toString()
        val infoBean: SceneBean? =
            SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        // isSuper is true only when current space info exists and its account type is Super;
        // without space info it stays false.
        this.isSuper = infoBean != null && (infoBean.getCurrentAccountType() == AccountType.Super)
    }

    /**
     * Reads in the same order writeToParcel writes. The !! on the first two values throws if they
     * are null, while the third value may be null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<DeviceEntity>(DevicePlayEntity::class.java.classLoader)!!,
        parcel.readParcelable<ChannelEntity>(DevicePlayEntity::class.java.classLoader)!!,
        parcel.readParcelable<ChannelEntity>(DevicePlayEntity::class.java.classLoader)
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality uses only the three constructor values, so two entities for the same device and
     * channels are equal whatever their playback or window state.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevicePlayEntity) return false
        if (deviceEntity != other.deviceEntity) return false
        if (currentChannel != other.currentChannel) return false
        if (anotherChannel != other.anotherChannel) return false
        return true
    }

    /**
     * Uses the 31-multiplier combination over the same fields as equals; a null anotherChannel
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = deviceEntity.hashCode()
        result = 31 * result + currentChannel.hashCode()
        result = 31 * result + (anotherChannel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DevicePlayEntity(deviceEntity=$deviceEntity, currentChannel=$currentChannel, anotherChannel=$anotherChannel)"
    }

    /**
     * Only these three values are written. On read, init rebuilds playInfo from deviceEntity, and
     * all other vars, such as winIndex, isPlay or speed, return to their defaults.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(deviceEntity, flags)
        parcel.writeParcelable(currentChannel, flags)
        parcel.writeParcelable(anotherChannel, flags)
    }

    /**
     * Unlike the lazy userToken property, this reads playInfo on each call.
     */
    fun userToken(): String? {
        return playInfo?.userToken
    }

    //多通道设备显示通道名称，否则显示设备名称
    val displayName: String?
        get() {
            // isMultiChannelDevice decides between the channelName var and the device name.
            return if (isMultiChannelDevice(deviceEntity)) channelName else deviceEntity.getDeviceName()
        }

    fun isPlaybackByFileName(): Boolean {
        // The device ability is used whenever it is non-null, even if it lacks the flag; the
        // channel ability is only a fallback. For example, a device ability of "X" gives false
        // even when the channel ability contains the flag.
        val ability = deviceEntity.ability ?: currentChannel.channelAbility ?: ""
        return ability.contains(DevAbility.PlaybackByFilename)
    }

    /** 返回第一个支持云台的通道 */
    fun getMultiChannel(): ChannelEntity? {
        // Scans the device's channel list in order on every call, and the first channel passing
        // supportPTAndPTZ wins; this may be the current channel itself. Returns null when no
        // channel qualifies or the list is empty.
        this.deviceEntity.deviceChannels.forEach {
            if (DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility)) {
                return it
            }
        }
        return null
    }


    fun getCollectionPointChannelId(): String {
        // Multi-camera devices that support collection points use the getMultiChannel channel's
        // id; all others use the current channel id.
        return if (isMultiCameraDevice && supportCollection) {//多目并且支持收藏点
            getMultiChannel()?.channelId.toString()
        } else channelId.toString()
    }


    fun supportPTAndPTZ(): Boolean {
        // Local devices always report support. Multi-camera devices need any channel with the
        // ability, and others need the current channel to have it.
        return if (isLocalDev) true else {
            if (isMultiCameraDevice) deviceEntity.deviceChannels.any {
                DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility)
            } else DeviceAbilityHelper.supportPTAndPTZ(currentChannel.channelAbility)
        }
    }

    fun getPTZZoomChannelId(): String {
        if (isMultiCameraDevice) {
            // Uses supportPTZ rather than getMultiChannel's supportPTAndPTZ, so the chosen channel
            // can differ from getMultiChannel(). Falls back to the current channel id, or to an
            // empty string when that id is null.
            val ptzChannel = deviceEntity.deviceChannels.firstOrNull {
                DeviceAbilityHelper.supportPTZ(it.channelAbility)
            }
            if (ptzChannel != null) {
                return ptzChannel.channelId ?: ""
            }
        }
        return currentChannel.channelId ?: ""
    }


    //是否支持收藏点
    val supportCollection: Boolean by lazy {
        // On multi-camera devices, the main channel or the getMultiChannel channel must qualify;
        // other devices choose the channel or device ability by isDeviceAndChannels.
        if (isMultiCameraDevice) mainChannelSupportCollection() || getMultiChannel()
            ?.supportCollection() == true
        else {
            //是否是云录设备
            if (DeviceAbilityHelper.isDeviceAndChannels(deviceEntity.devType, deviceEntity.devSubType))
                DeviceAbilityHelper.supportCollectionPoint(currentChannel.channelAbility)
            else  DeviceAbilityHelper.supportCollectionPoint(deviceEntity.ability)
        }
    }

    /** 主通道是否支持收藏点能力 */
    fun mainChannelSupportCollection(): Boolean =
        DeviceAbilityHelper.supportCollectionPoint(currentChannel.channelAbility)

    val devTalkType: String
        get() {
            // Multi-camera devices always talk at device level; others use channel level when
            // either the device or the channel ability contains ChannelTalk.
            return if (isMultiCameraDevice) {
                //多目设备按设备对讲
                "device"
            } else {
                return if (deviceEntity.ability?.contains(DevAbility.ChannelTalk) == true || currentChannel.channelAbility?.contains(
                        DevAbility.ChannelTalk
                    ) == true
                ) {
                    "channel"
                } else {
                    "device"
                }
            }
        }

    fun supportDormantLocation(): Boolean {
        // Follows the same selection as supportCruise: main channel or getMultiChannel channel on
        // multi-camera devices, otherwise the channel or device ability by isDeviceAndChannels.
        return if (isMultiCameraDevice) {
            return mainChannelSupportDormantLocation() || getMultiChannel()?.supportDormantLocation() == true
        } else {
            return if (DeviceAbilityHelper.isDeviceAndChannels(
                    deviceEntity.devType,
                    deviceEntity.devSubType
                )
            ) {
                DeviceAbilityHelper.supportDormantLocation(currentChannel.channelAbility)
            } else {
                DeviceAbilityHelper.supportDormantLocation(deviceEntity.ability)
            }
        }
    }


    /**
     * Needs the caller's isSuper flag, the call-setting ability and a non-shared access source; a
     * shared device returns false even for a super account.
     */
    fun supportCallSetting(isSuper: Boolean): Boolean {
        val isSupportCallSetting =
            DeviceAbilityHelper.supportCallSetting(
                if (DeviceAbilityHelper.isDeviceAndChannels(devType, devSubType))
                    currentChannel.channelAbility
                else
                    ability
            )
        val shared = accessSource == AccessSource.shareDevice
        DHTraceLogger.debug("406176", "PlayInfoBean === supportCallSetting === isSupportCallSetting：$isSupportCallSetting")
        return isSuper && isSupportCallSetting && !shared
    }

    fun supportCallApp(isSuper: Boolean): Boolean {
        //呼叫能力
        val isSupportCallApp = DeviceAbilityHelper.supportCallApp(
            if (DeviceAbilityHelper.isDeviceAndChannels(
                    deviceEntity.devType,
                    deviceEntity.devSubType
                )
            )
                currentChannel.channelAbility
            else
                deviceEntity.ability
        )
        var callDeviceMenuSupport = false
        DHTraceLogger.debug("406176", "PlayInfoBean === supportCallApp === isSuper：$isSuper  === isSupportCallApp: $isSupportCallApp")
        // Non-shared devices require isSuper plus the call ability; shared devices ignore isSuper
        // and instead require the received share permission to allow call talk.
        if (!deviceEntity.isShareDevice()) {
            //非共享设备需要主账号且支持呼叫
            callDeviceMenuSupport = isSuper && isSupportCallApp
        } else {
            //共享设备需要看分享权限，以及能力集呼叫是否支持
            val sharePermission = deviceEntity.deviceStatus?.receiveShare?.sharePermission
            val isSupportCallTalk =
                DeviceAbilityHelper.supportCallTalk(sharePermission)
            DHTraceLogger.debug("406176", "PlayInfoBean === supportCallApp === isSupportCallTalk：$isSupportCallTalk")
            callDeviceMenuSupport = isSupportCallApp && isSupportCallTalk
        }
        DHTraceLogger.debug("406176", "PlayInfoBean === supportCallApp === callDeviceMenuSupport：$callDeviceMenuSupport")
        return callDeviceMenuSupport
    }

    val cruiseChannelId: String
        get() {
            // The getMultiChannel channel must itself support cruise; otherwise the current
            // channel id is returned as text.
            return if (isMultiCameraDevice && getMultiChannel()?.supportCruise() == true) {
                getMultiChannel()?.channelId.toString()
            } else channelId.toString()
        }

    /**
     * Index -1 applies to both windows by recursing with 0 and then 1. Index 1 changes state only
     * on multi-camera devices, and any other index is ignored. For example, updatePlay(true) on a
     * single-camera device sets only isPlay.
     */
    fun updatePlay(isPlay: Boolean, index: Int = -1) {
        when (index) {
            -1 -> {
                updatePlay(isPlay, 0)
                updatePlay(isPlay, 1)
            }

            0 -> this.isPlay = isPlay
            1 -> {
                if (isMultiCameraDevice) this.isSubWindowPlay = isPlay
            }
        }

    }

    /**
     * Uses the same dispatch as updatePlay, but writes the window status keys instead of the play
     * flags.
     */
    fun updateDeviceStatus(deviceStatus: String?, index: Int = -1) {
        when (index) {
            -1 -> {
                updateDeviceStatus(deviceStatus, 0)
                updateDeviceStatus(deviceStatus, 1)
            }

            0 -> deviceWindowStatus = deviceStatus
            1 -> {
                if (isMultiCameraDevice) subWindowDeviceStatus = deviceStatus
            }
        }

    }

    val isAnyWindowPlaying: Boolean
        get() {
            // The sub-window counts only on multi-camera devices, so a stale isSubWindowPlay on a
            // single-camera device is ignored.
            return isPlay || if (isMultiCameraDevice) isSubWindowPlay else false
        }

    private val isPtzWindowPlaying: Boolean
        get() {
            // On multi-camera devices, the sub-window's flag decides if a getMultiChannel channel
            // exists that supports PT and PTZ; otherwise the main window's flag decides.
            return if (isMultiCameraDevice) {
                val result = getMultiChannel()?.supportPTAndPTZ() == true
                if (result) isSubWindowPlay else isPlay
            } else isPlay
        }

    val isPtzOperable: Boolean
        get() {
            // PTZ control requires the PTZ window to be playing, privacy mode to be off and the
            // main window status not to be WILLSLEEP; the result is logged on every read.
            val result =
                isPtzWindowPlaying && !isPrivacyMode && (deviceWindowStatus != DevicePlayerStatus.WILLSLEEP.key)
            DHTraceLogger.debug(msg = "result:$result,isPtzWindowPlaying():$isPtzWindowPlaying,isPrivacyMode:$isPrivacyMode,deviceWindowStatus:$deviceWindowStatus")
            return result
        }

    private fun mainChannelSupportDormantLocation(): Boolean {
        return DeviceAbilityHelper.supportDormantLocation(currentChannel.channelAbility)
    }

    private fun mainChannelSupportCruise(): Boolean {
        return DeviceAbilityHelper.supportCruise(currentChannel.channelAbility)
    }


    /** 将加密的设备信息解码 **/
    fun decryptPlayInfo(deviceId: String, playInfo: String, playTokenKey: String?): String? {
        // An empty id or empty data returns null without calling the crypter; init maps null
        // fields to empty strings, so they end up here.
        return if (deviceId.isNotEmpty() && playInfo.isNotEmpty()) {
            // The output buffer is sized to the input length. The crypter writes the decoded byte
            // count into outLength[0], and only that prefix is decoded as a UTF-8 string.
            val result = ByteArray(playInfo.length)
            val outLength = IntArray(1)
            LCOpenSDK_Crypter.decryptIOTPlayInfo(playInfo, deviceId, playTokenKey, result, outLength)
            val end = result.copyOfRange(0, outLength[0])
            String(end)
        } else {
            null
        }
    }

    /** 获取默认流类型 */
    fun getDefaultStreamType(): Int {
        // Returns 0 for multi-camera devices or when supportVQS holds, and 1 otherwise; these
        // values match streamType 0 and 1 in mockStreamTypeToResolution.
        return if (isMultiCameraDevice) {
            // 多目主码流
            0
        } else {
            if (supportVQS) {
                // 支持VQS默认主码流
                0
            } else {
                // 不支持VQS默认子码流
                1
            }
        }
    }


    // 根据是否是多目设备返回对应发起语音对讲或通话的channelId
    fun getTurnChannelId(): String {
        // Multi-camera devices start talk or calls on the getMultiChannel channel; others use the
        // current channel.
        return if (isMultiCameraDevice) {
            getMultiChannel()?.channelId.toString()
        } else {
            return channelId.toString()
        }
    }

    fun getChannelIdForQueryLocalRecord(): String? {
        // Local record queries on multi-camera devices always use channel "0".
        return if (isMultiCameraDevice) "0" else currentChannel.channelId
    }

    fun getCurrentRecordType(): RecordTypeInfo? {
        // Returns the first entry with check set, or null if none is set or the list is empty.
        return recordTypeList.find { it.check }
    }

    fun mockStreamTypeToResolution() {
        // Replaces the current channel's resolution list in place, so every holder of that
        // ChannelEntity sees exactly two entries. Entry 0 is streamType 0 with the HD label, and
        // entry 1 is streamType 1 with the SD label; both are enabled with imageSize -1.
        val resolutions = currentChannel.resolutions
        resolutions.clear()
        resolutions.add(
            ResolutionEntity().apply {
                streamType = 0
                this.name =
                    SMBProviderManager.getPlayProvider().getAPPContext().getString(R.string.Video_Resolution_HD)
                enable = true
                imageSize = -1
            }
        )
        resolutions.add(
            ResolutionEntity().apply {
                streamType = 1
                this.name =
                    SMBProviderManager.getPlayProvider().getAPPContext().getString(R.string.Video_Resolution_SD)
                enable = true
                imageSize = -1
            }
        )

    }

}
