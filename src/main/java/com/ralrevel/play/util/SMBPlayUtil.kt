/*
 * Builds player-SDK parameter objects and players from the app's device entities: live-view
 * cameras, recorded-playback cameras, local file cameras and two-way audio talk sessions. Each
 * converter reads a DevicePlayEntity and derives a stream type, credentials, an encryption type
 * through getEncryptType and a key through getEncryptKey. It then picks a direct, RTSP, HTTP or
 * cloud variant from the local-device flag, the record source and the capability string.
 * Capability checks are string tests on comma-separated ability lists, and the helpers near the
 * end turn codec names and resolution strings into the numeric fields the HTTP and talk parameters
 * take. Per-device transport protocol choices are cached in MMKV-backed preferences keyed by
 * device id, and getDeviceTransportData decides whether LHTS may be tried again.
 */
package com.ralrevel.play.util

import android.text.TextUtils
import android.util.Log

import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.android.dhsdk.play.audiotalk.param.DirectTalk
import com.android.dhsdk.play.audiotalk.param.HttpTalk
import com.android.dhsdk.play.audiotalk.param.RTSPTalk
import com.android.dhsdk.play.audiotalk.param.inner.DirectTalkParam
import com.android.dhsdk.play.audiotalk.param.inner.HttpTalkParam
import com.android.dhsdk.play.audiotalk.param.inner.RTSPTalkParam
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.camera.PBCamera.CloudPBCameraParam
import com.android.dhsdk.play.camera.PBCamera.FileCamera
import com.android.dhsdk.play.camera.PBCamera.FileCameraParam
import com.android.dhsdk.play.camera.PBCamera.HttpPBCamera
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.DirectRTCameraParam
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCameraParam
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCameraParam
import com.android.dhsdk.play.camera.inner.Camera
import com.android.dhsdk.play.camera.inner.HttpExtInfo
import com.android.dhsdk.play.camera.inner.M3uExtInfo
import com.android.dhsdk.play.common.LoginExtInfo
import com.android.dahua.dhplaycomponent.common.OpenUserInfo
import com.android.dhsdk.play.common.RecordFileInfo
import com.android.dhsdk.play.common.RtspExtInfo
import com.chad.library.adapter.base2.util.toInt
import com.lorreno.common.crypt.Encrypter
import com.lorreno.opensdk.utils.MD5Utils
import com.fendarel.SMBProviderManager
import com.ralrevel.isDMSSProject
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.RecordPlayEntity
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.IotAccessToken
import com.ralrevel.constant.MTSTransportProtocol
import com.ralrevel.play.PlayType
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.TransportProtocolData
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.storage.PreferencesMMKVHelper

import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.math.abs

/**
 * Stateless apart from enableLHTS and multiFilterDevicePlayEntities; as a Kotlin object it is a
 * single instance shared by every caller in the process.
 */
object SMBPlayUtil {
    /**
     * Minimum wait before LHTS is tried again after another protocol was cached: 86,400 × 1000 =
     * 86,400,000 ms, that is 24 hours, compared against the elapsed time in canRetryLHTS.
     */
    const val LHTS_TRY_INTERVAL_TIME = 86_400 * 1000
    /**
     * Values written into sharedLinkMode: getShareLinkMode returns 0 or 1 for live view, and HTTP
     * talk sets 0 or 2.
     */
    const val bNoShared = 0 //不共享
    const val bSharedLinkModeVideo = 1 //共享视频
    const val bSharedLinkModeTalk = 2 //共享对讲
    /**
     * Cache mode passed only to direct (local) live cameras in convertDevicePlayEntity2RTCamera.
     */
    const val PlayCacheMode = 1

    //是否可以使用LHTS
    val enableLHTS by lazy { SMBProviderManager.getPlayProvider().enableLHTS() }

    //添加到多窗口里的设备列表
    var multiFilterDevicePlayEntities = mutableListOf<ChannelSelectItem>()

    /**
     * DevicePlayEntity转camera
     * @param isChild 是否是子设备
     */
    fun convertDevicePlayEntity2RTCamera(
        devicePlayEntity: DevicePlayEntity,
        handleKeyPrefix: String,
        isChild: Boolean = false
    ): Camera? {
        // Works in three stages: shared values (channel, stream type, password, key), then one of
        // three camera types, then the offline, privacy and private-data flags common to all of
        // them.
        val playInfo = devicePlayEntity.playInfo
        val userToken: String? = playInfo?.userToken
        val deviceSN = devicePlayEntity.deviceEntity.deviceId
        var encryptKey = devicePlayEntity.encryptKey
        // For a child device the loop keeps overwriting id, so the result is the id of the last
        // channel whose ability lacks PT/PTZ support; when no channel qualifies it stays an empty
        // string.
        val channelId = if (isChild == true) {
            var id = ""
            devicePlayEntity.deviceEntity.deviceChannels.forEach {
                if (DeviceAbilityHelper.supportPTAndPTZ(it.channelAbility) == false) {
                    id = it.id.toString()
                }
            }
            id
        } else {
            devicePlayEntity.currentChannel.id.toString()
        }
        // Device-level ability string; it drives the encryption type, the RTSP/HTTP choice,
        // dormancy, shared talk and LHTS below.
        val channelAbility = devicePlayEntity.deviceEntity.ability ?: ""
        val encryptType =
            getEncryptType(PlayType.PREVIEW, devicePlayEntity.sourceType ?: "", channelAbility)
        val username = devicePlayEntity.devLoginName
        val pwd = devicePlayEntity.devLoginPassword
        // Falls back to the entity's default stream type when no resolution is selected; it is a
        // var because cloud zero channels later force it to 0.
        var subType = devicePlayEntity.currentResolution?.streamType
            ?: devicePlayEntity.getDefaultStreamType()
        // A password recorded by the multi-window provider for this device takes priority over
        // devLoginPassword; without a device id no lookup is made and devLoginPassword is used.
        val upData = if (!deviceSN.isNullOrEmpty()) {
            SMBProviderManager.getMultiWindowPlayProvider().getDeviceUpdatePwd(deviceSN)
        } else {
            null
        }
        //优先使用设备升级后的密码,否则使用默认devLoginPassword
        var pwd2 = upData ?: pwd
        // Must run before getEncryptKey, because a non-empty custom key replaces encryptKey and is
        // then hashed or used as the PSK; an empty or null custom key leaves the entity's key in
        // place.
        if (devicePlayEntity.deviceEntity.encryptMode == 1) {
            //使用自定义加密密钥
            val encrptPwd =
                SMBProviderManager.getPlayProvider().getCustomEncryptPwd(devicePlayEntity.deviceEntity)
            if (encrptPwd.isNullOrEmpty() == false) {
                encryptKey = encrptPwd
            }
        }
        // The PSK is derived once from platform, key, encryption mode and serial; it goes into the
        // RTSP and HTTP parameters but not into the direct path.
        val keyPsk = getEncryptKey(
            devicePlayEntity.platform,
            encryptKey ?: "",
            devicePlayEntity.deviceEntity.encryptMode,
            deviceSN ?: ""
        )
        var camera: Camera? = null
        // Local devices log in directly with user name, password and login extension info;
        // encryptType and keyPsk are not passed on this path.
        if (devicePlayEntity.isLocalDev == true) {
            val deviceInfo = DirectRTCameraParam()
            deviceInfo.userName = username
            deviceInfo.pwd = pwd2;
            val extInfo = LoginExtInfo()
            extInfo.p2pServerType = devicePlayEntity.p2pServerType ?: -1
            val deviceAddType = devicePlayEntity.deviceAddType ?: 0
            val p2pPort = devicePlayEntity.p2pPort?.toInt() ?: 0
            // With the DDNS policy the address is the DDNS domain, otherwise the serial; it is
            // written to extInfo.ip only for IP-added devices, and for devices that are both DDNS
            // and IP-added the serial sent is replaced by did.
            val p2pIP = if (devicePlayEntity.isUseDDNSPolicy == true)
                devicePlayEntity.domainDDNS else deviceSN//IP 也可能是域名
            val deviceSN = if (devicePlayEntity.isUseDDNSPolicy == true &&
                devicePlayEntity.isIPAddType == true
            ) devicePlayEntity.did.toString() else deviceSN
            extInfo.loginType = devicePlayEntity.loginType ?: 0
            extInfo.deviceType = deviceAddType
            extInfo.ip = if (devicePlayEntity.isIPAddType == true) p2pIP else ""
            extInfo.deviceSN = deviceSN
            extInfo.port = p2pPort
            extInfo.isTcpRelay = devicePlayEntity.isTCPRelay ?: false
            extInfo.isDDNS = devicePlayEntity.isUseDDNSPolicy ?: false
            deviceInfo.loginExtInfo = extInfo
            deviceInfo.streamType = subType
            // channelId.toInt() falls back to 0 when the conversion yields null; every branch uses
            // the same fallback.
            deviceInfo.channelId = channelId.toInt() ?: 0
            camera = DirectRTCamera(deviceInfo)
            camera.setPlayCacheMode(PlayCacheMode)
        } else if (!channelAbility.contains("RTSV1") && !channelAbility.contains("RTSV2")) {
            //rtsp
            if (devicePlayEntity.currentChannel.isCloudZeroChannel() == true) {
                // Cloud zero channels always play stream type 0, overriding the resolution chosen
                // above.
                subType = 0
            }
            // Reached for non-local devices whose ability contains neither RTSV1 nor RTSV2 as
            // substrings; devices with either one go to the HTTP branch.
            val openUserInfo = OpenUserInfo()
            openUserInfo.sourceType = devicePlayEntity.sourceType
            openUserInfo.token = devicePlayEntity.playInfo?.userToken
            // Evaluates to true for every sourceType other than "lc", including null, because the
            // first test is a case of the second.
            val opt = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
            val extInfo = RtspExtInfo()
            extInfo.deviceSN = deviceSN
            extInfo.channelId = channelId.toInt() ?: 0
            extInfo.streamType = subType
            extInfo.apiTimeout = 20
            extInfo.isForceMts = false
            extInfo.openUserInfo = openUserInfo
            extInfo.isOpt = opt
            extInfo.streamInfoJson = devicePlayEntity.streamInfoJson
            extInfo.p2pServerType = devicePlayEntity.p2pServerType ?: -1
            // Positional constructor receiving token, credentials, encryption type, key, serial,
            // channel and stream type; the fields set afterwards refine it.
            val deviceInfo =
                RTSPRTCameraParam(
                    userToken, "", username, pwd2,
                    encryptType, keyPsk, 0.0, deviceSN,
                    channelId.toInt() ?: 0, subType, true, false
                )
            deviceInfo.connTimeout = 20
            // A non-empty entity secret replaces the PSK derived by getEncryptKey.
            if (!devicePlayEntity.secret.isNullOrEmpty()) {
                deviceInfo.psk = devicePlayEntity.secret
            }
            deviceInfo.planModel = 0
            deviceInfo.rtspExtInfo = extInfo
            camera = RTSPRTCamera(deviceInfo)
            camera.setPlayCacheMode(camera.getPlayCacheMode())
            // Keep-play is enabled only when the ability does not report dormancy support.
            camera.setKeepPlay(
                !DeviceAbilityHelper.supportDormant(
                    channelAbility
                )
            )

        } else {
            //http
            if (devicePlayEntity.currentChannel.isCloudZeroChannel() == true) {
                subType = 0
            }
            // HTTP live view, used when the ability contains RTSV1 or RTSV2; it adds salt, assist
            // stream, shared link, LHTS and suggested codec settings on top of the RTSP fields.
            val openUserInfo = OpenUserInfo()
            openUserInfo.sourceType = devicePlayEntity.sourceType
            openUserInfo.token = devicePlayEntity.playInfo?.userToken
            val opt = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
            val extInfo = HttpExtInfo()
            extInfo.deviceSN = deviceSN
            extInfo.channelId = channelId.toInt() ?: 0
            extInfo.streamType = subType
            extInfo.apiTimeout = 20
            extInfo.isForceMts = false
            extInfo.openUserInfo = openUserInfo
            extInfo.salt = devicePlayEntity.salt
            extInfo.isOpt = opt
            extInfo.streamInfoJson = devicePlayEntity.streamInfoJson
            extInfo.p2pServerType = devicePlayEntity.p2pServerType ?: -1
            // The assist stream is turned on only when the checkbox capability is present;
            // otherwise the flag keeps whatever default HttpExtInfo has.
            if (DeviceAbilityHelper.supportCheckBox(channelAbility)) {
                extInfo.isAssistStream = true
            }
            val deviceInfo =
                HttpRTCameraParam(
                    userToken,
                    false,
                    "",
                    username,
                    pwd2,
                    encryptType,
                    keyPsk,
                    0.0,
                    deviceSN,
                    "",
                    0,
                    "",
                    false,
                    false,
                    subType,
                    channelId.toInt() ?: 0,
                    false,
                    false,
                    false
                );
            deviceInfo.pwd = pwd2
            // Follows the encryption type: any of 1, 2 or 3 from getEncryptType marks the stream
            // as encrypted, 0 does not.
            deviceInfo.isEncrypt = encryptType != 0
            // DMSS builds test the TSV capability and other builds TSVS; only when it holds is the
            // link mode set and a handle key assigned.
            val sharedTalk =
                if (isDMSSProject()) DeviceAbilityHelper.supportTSV(
                    channelAbility
                ) else DeviceAbilityHelper.supportTSVS(
                    channelAbility
                )
            if (sharedTalk) {
                deviceInfo.sharedLinkMode =
                    getShareLinkMode(channelAbility)
                // Joins the caller's prefix, serial and channel with literal plus signs, for
                // example prefix "live", serial "AB12", channel "3" gives "live+AB12+3";
                // convertDevicePlayEntity2Talk builds the same shape.
                deviceInfo.handleKey = "${handleKeyPrefix}+${deviceSN}+${channelId}"
            }
            deviceInfo.isForceMts = false
            deviceInfo.connTimeout = 20
            deviceInfo.httpExtInfo = extInfo
            deviceInfo.planModel =
                0
            // LHTS is considered only if both the process-wide switch and the device capability
            // allow it; a cached protocol above 0 is used, otherwise LHTS is requested.
            // getDeviceTransportData may delete the cached entry as a side effect when a retry is
            // due.
            if (canUseLHTS(channelAbility)) {
                //使用lhts
                val transportProtocolData = getDeviceTransportData(deviceSN ?: "0")
                if (transportProtocolData.protocol > 0) {
                    //使用缓存的传输协议
                    deviceInfo.transportProtocol = transportProtocolData.protocol
                } else {
                    //无可用的缓存协议时使用LHTS
                    deviceInfo.planModel = 0
                    deviceInfo.transportProtocol = MTSTransportProtocol.LHTS
                }
            }
            //设置视频编码信息
            devicePlayEntity.videoSuggestDecode?.let {
                // Suggested codec values are applied only when recognized: an unknown compression
                // maps to -1 and leaves the encoder field untouched, and a non-positive fps or
                // sample rate is ignored.
                if (!it.compression.isNullOrEmpty()) {
                    val code = getVideoEncodeTypeCodeByCompression(it.compression ?: "")
                    if (code > -1) {
                        deviceInfo.videoEncodeType = code
                    }
                }
                if (!it.customResolutionName.isNullOrEmpty()) {
                    // The name is split on x, for example "1280x720" gives width 1280 and height
                    // 720; a malformed string returns null and is skipped.
                    val encodeResolution = getVideoEncodeResolution(it.customResolutionName ?: "")
                    if (encodeResolution != null) {
                        deviceInfo.videoWidth = encodeResolution.first
                        deviceInfo.videoHeight = encodeResolution.second
                    }
                }
                if (it.fps > 0) {
                    deviceInfo.videoFrameRate = it.fps
                }
            }
            //设置音频编码信息
            devicePlayEntity.audioSuggestDecode?.let {
                if (!it.compression.isNullOrEmpty()) {
                    val code = getAudioEncodeTypeCodeByCompression(
                        it.compression ?: "",
                        depth = it.depth
                    )
                    if (code > -1) {
                        deviceInfo.audioEncodeType = code
                    }
                }
                if (it.frequency > 0) {
                    deviceInfo.audioSampleRate = it.frequency
                }
            }

            camera = HttpRTCamera(deviceInfo)
            camera.setPlayCacheMode(camera.getPlayCacheMode())
            camera.setKeepPlay(
                DeviceAbilityHelper.supportDormant(
                    channelAbility
                ).not()
            )
        }
        // Set on whichever camera the branches produced, so these flags apply to direct, RTSP and
        // HTTP cameras alike.
        camera.isOffline = devicePlayEntity.isOnlineMode.not()
        camera.isPrivacyMode = devicePlayEntity.isPrivacyMode
        // Private-data rendering is 1 only when both ids are non-empty and the play provider
        // reports it for that device and channel; in every other case it is 0.
        camera.renderPrivateData =
            if (devicePlayEntity.deviceId.isNullOrEmpty().not() && devicePlayEntity.channelId.isNullOrEmpty().not()) {
                if (SMBProviderManager.getPlayProvider()
                        .isRenderPrivateData(
                            devicePlayEntity.deviceId ?: "",
                            devicePlayEntity.channelId ?: ""
                        )
                ) 1 else 0
            } else {
                0
            }
        return camera
    }


    /**
     * On DMSS builds video is shared only when the ability has an RTSV token and supportTSV also
     * holds; other builds always get bSharedLinkModeVideo. Example: DMSS with "RTSV1" but no TSV
     * support gives bNoShared.
     */
    fun getShareLinkMode(ability: String): Int {
        return if (isDMSSProject() && (!hasRTSVAbility(ability) || !DeviceAbilityHelper.supportTSV(
                ability
            ))
        ) bNoShared else bSharedLinkModeVideo
    }

    /**
     * 设备的PlayInfo & RecordFile转PBCamera参数
     */
    fun convertPBDevicePlayEntity2Camera(
        devicePlayEntity: DevicePlayEntity,
        recordPlayEntity: RecordPlayEntity
    ): Camera? {
        // Cloud records take precedence; among device records the PBSV substring test uses the
        // device-level ability, while the RTSP and HTTP parameter builders read the channel
        // ability for their encryption type.
        var camera: Camera? = null
        val channelAbility = devicePlayEntity.deviceEntity.ability ?: ""
        if (recordPlayEntity.isCloud) {
            DHTraceLogger.debug(msg = "convertPBDevicePlayEntity2Camera,CloudPBCamera")
            camera = CloudPBCamera(
                updateCloudPBCameraParamByPlayInfoBean(
                    devicePlayEntity, recordPlayEntity
                )
            )
        } else if (channelAbility.contains("PBSV1") || channelAbility.contains("PBSV2")) {
            //播放http的回放景象
            DHTraceLogger.debug(msg = "convertPBDevicePlayEntity2Camera,HttpPBCamera")
            camera = HttpPBCamera(
                updateHttpPBCameraParamByPlayInfoBean(
                    devicePlayEntity, recordPlayEntity
                )
            )
        } else {
            //播放rtsp的回放景象
            DHTraceLogger.debug(msg = "convertPBDevicePlayEntity2Camera,RTSPPBCamera")
            camera = RTSPPBCamera(
                updateRTSPCameraParamByPlayInfoBean(
                    devicePlayEntity, recordPlayEntity
                )
            )
        }
        return camera
    }

    /**
     * 更新rtsp回放需要的参数
     */
    fun updateRTSPCameraParamByPlayInfoBean(
        devicePlayEntity: DevicePlayEntity,
        recordPlayEntity: RecordPlayEntity
    ): RTSPPBCameraParam {
        // Builds RTSP playback parameters; updateHttpPBCameraParamByPlayInfoBean repeats the same
        // steps with an HttpExtInfo in place of RtspExtInfo.
        val deviceSN = devicePlayEntity.deviceEntity.deviceId
        val encryptKey = devicePlayEntity.encryptKey
        val channelId = devicePlayEntity.currentChannel.id ?: ""
        // Unlike live view, the encryption type comes from the current channel's ability, so a
        // channel without PBSV tokens gets a lower type even when the device lists them.
        val channelAbility = devicePlayEntity.currentChannel.channelAbility ?: ""
        val encryptType =
            getEncryptType(PlayType.PLAYBACK, devicePlayEntity.sourceType ?: "", channelAbility)
        val username = devicePlayEntity.devLoginName
        val pwd = devicePlayEntity.devLoginPassword
        val keyPsk = getEncryptKey(
            devicePlayEntity.platform,
            encryptKey ?: "",
            devicePlayEntity.deviceEntity.encryptMode,
            deviceSN ?: ""
        )
        val cameraParam = RTSPPBCameraParam()
        cameraParam.encryptType = encryptType
        cameraParam.psk = keyPsk
        cameraParam.needBeginTime = recordPlayEntity.needBeginTime
        cameraParam.connTimeout = 20
        cameraParam.userName = username
        cameraParam.pwd = pwd
        cameraParam.speed = devicePlayEntity.speed.toInt()
        cameraParam.isReverse = devicePlayEntity.isReverse == true
        // Time-based playback is used unless the entity plays by file name, and the smartPss
        // access source forces it either way.
        cameraParam.isPlayBackByTime =
            devicePlayEntity.isPlaybackByFileName() == false || devicePlayEntity.accessSource == AccessSource.smartPss
        val openUserInfo = OpenUserInfo()
        openUserInfo.sourceType = devicePlayEntity.sourceType
        openUserInfo.token = devicePlayEntity.playInfo?.userToken
        val opt = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
        val extinfo = RtspExtInfo()
        extinfo.deviceSN = deviceSN
        extinfo.channelId = channelId.toInt() ?: 0
        // Playback always forces MTS, requests stream type 1 and sends p2pServerType -1, whereas
        // live view takes these from the entity.
        extinfo.isForceMts = true
        extinfo.openUserInfo = openUserInfo
        extinfo.streamType = 1
        extinfo.isOpt = opt
        extinfo.apiTimeout = 20
        extinfo.p2pServerType = -1
        extinfo.streamInfoJson = devicePlayEntity.streamInfoJson
        // offsetTime is the position inside the record range: beginTime 1000 and needBeginTime
        // 1300 give 300, and if either is 0 or less it is 0; the range bounds are sent only in
        // this mode.
        if (cameraParam.isPlayBackByTime) {
            //按时间回放需要设置begintime
            cameraParam.offsetTime =
                if (recordPlayEntity.beginTime > 0 && recordPlayEntity.needBeginTime > 0) {

                    recordPlayEntity.needBeginTime - recordPlayEntity.beginTime
                } else {
                    0
                }
            extinfo.beginTime = recordPlayEntity.beginTime
            extinfo.endTime = recordPlayEntity.endTime
        }
        // fileIndex is the first file whose [begin, end) range holds needBeginTime, or 0 when none
        // does, so a time outside every file starts at the first file.
        val recordFileInfoList = convertRecordFileList(recordPlayEntity)
        cameraParam.recordFileList = recordFileInfoList
        cameraParam.fileIndex =
            getFileIndex(recordPlayEntity.needBeginTime, recordFileInfoList)
        cameraParam.rtspExtInfo = extinfo
        return cameraParam
    }

    /**
     * 更新http回放需要的参数
     */
    fun updateHttpPBCameraParamByPlayInfoBean(
        devicePlayEntity: DevicePlayEntity,
        recordPlayEntity: RecordPlayEntity
    ): HttpPBCameraParam {
        // Mirrors updateRTSPCameraParamByPlayInfoBean step for step, differing only in the
        // extension type, which is stored in httpExtInfo.
        val deviceSN = devicePlayEntity.deviceEntity.deviceId
        val encryptKey = devicePlayEntity.encryptKey
        val channelId = devicePlayEntity.currentChannel.id ?: ""
        val channelAbility = devicePlayEntity.currentChannel.channelAbility ?: ""
        val encryptType =
            getEncryptType(PlayType.PLAYBACK, devicePlayEntity.sourceType ?: "", channelAbility)
        val username = devicePlayEntity.devLoginName
        val pwd = devicePlayEntity.devLoginPassword
        val keyPsk = getEncryptKey(
            devicePlayEntity.platform,
            encryptKey ?: "",
            devicePlayEntity.deviceEntity.encryptMode,
            deviceSN ?: ""
        )
        val cameraParam = HttpPBCameraParam()
        cameraParam.encryptType = encryptType
        cameraParam.psk = keyPsk
        cameraParam.needBeginTime = recordPlayEntity.needBeginTime
        cameraParam.connTimeout = 20
        cameraParam.userName = username
        cameraParam.pwd = pwd
        cameraParam.speed = devicePlayEntity.speed.toInt()
        cameraParam.isReverse = devicePlayEntity.isReverse == true
        cameraParam.isPlayBackByTime =
            devicePlayEntity.isPlaybackByFileName() == false || devicePlayEntity.accessSource == AccessSource.smartPss
        val openUserInfo = OpenUserInfo()
        openUserInfo.sourceType = devicePlayEntity.sourceType
        openUserInfo.token = devicePlayEntity.playInfo?.userToken
        val opt = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
        val extinfo = HttpExtInfo()
        extinfo.deviceSN = deviceSN
        extinfo.channelId = channelId.toInt() ?: 0
        extinfo.isForceMts = true
        extinfo.openUserInfo = openUserInfo
        extinfo.streamType = 1
        extinfo.isOpt = opt
        extinfo.apiTimeout = 20
        extinfo.p2pServerType = -1
        extinfo.streamInfoJson = devicePlayEntity.streamInfoJson
        if (cameraParam.isPlayBackByTime) {
            //按时间回放需要设置begintime
            cameraParam.offsetTime =
                if (recordPlayEntity.beginTime > 0 && recordPlayEntity.needBeginTime > 0) {
                    recordPlayEntity.needBeginTime - recordPlayEntity.beginTime
                } else {
                    0
                }
            extinfo.beginTime = recordPlayEntity.beginTime
            extinfo.endTime = recordPlayEntity.endTime
        }
        val recordFileInfoList = convertRecordFileList(recordPlayEntity)
        cameraParam.recordFileList = recordFileInfoList
        cameraParam.fileIndex =
            getFileIndex(recordPlayEntity.needBeginTime, recordFileInfoList)
        cameraParam.httpExtInfo = extinfo
        return cameraParam
    }

    /**
     * Cloud playback takes its encryption type from the device-level ability, and its record id,
     * region and start offset from the record picked by getFileIndex.
     */
    private fun updateCloudPBCameraParamByPlayInfoBean(
        devicePlayEntity: DevicePlayEntity,
        recordPlayEntity: RecordPlayEntity
    ): CloudPBCameraParam {
        val deviceSN = devicePlayEntity.deviceEntity.deviceId
        val encryptKey = devicePlayEntity.encryptKey
        val channelId = devicePlayEntity.currentChannel.id ?: ""
        val channelAbility = devicePlayEntity.deviceEntity.ability ?: ""
        val encryptType =
            getEncryptType(PlayType.PLAYBACK, devicePlayEntity.sourceType ?: "", channelAbility)
        val username = devicePlayEntity.devLoginName
        val pwd = devicePlayEntity.devLoginPassword
        val keyPsk = getEncryptKey(
            devicePlayEntity.platform,
            encryptKey ?: "",
            devicePlayEntity.deviceEntity.encryptMode,
            deviceSN ?: ""
        )
        val cameraParam = CloudPBCameraParam()
        cameraParam.encryptType = encryptType
        cameraParam.psk = keyPsk
        // needBeginTime is widened to Long for this parameter type.
        cameraParam.needBeginTime = recordPlayEntity.needBeginTime.toLong()
        // Cloud parameters add a 3600 timeout besides the connection timeout of 20 used by every
        // builder here.
        cameraParam.timeout = 3600
        cameraParam.connTimeout = 20
        cameraParam.userName = username
        cameraParam.pwd = pwd
        // paas sources use protocol type 6 and the global IotAccessToken; other sources use 0 and
        // the entity's user token.
        cameraParam.iProtoType =
            if (devicePlayEntity.sourceType == "paas") 6 else 0
        cameraParam.speed = devicePlayEntity.speed.toInt()
        val m3uExtInfo = M3uExtInfo()
        m3uExtInfo.apiTimeout = 20
        val paasToken = devicePlayEntity.playInfo?.userToken
        val token =
            if (devicePlayEntity.sourceType == "paas") IotAccessToken.iotAccessToken else paasToken
        val openUserInfo = OpenUserInfo()
        openUserInfo.sourceType = devicePlayEntity.sourceType
        openUserInfo.token = token
        m3uExtInfo.openUserInfo = openUserInfo
        val recordFileInfoList = convertRecordFileList(recordPlayEntity)
        cameraParam.recordFileList = recordFileInfoList
        // The index is computed over the converted list but used on recordList;
        // convertRecordFileList maps records one to one in order, so both lists have the same
        // length and the index addresses the same record.
        val fileIndex =
            getFileIndex(recordPlayEntity.needBeginTime, recordFileInfoList)
        // With an empty record list, or an index out of range, startTime and the record fields of
        // m3uExtInfo keep their defaults.
        if (recordPlayEntity.recordList.isNotEmpty()) {
            if (fileIndex < recordPlayEntity.recordList.size) {
                val bean = recordPlayEntity.recordList[fileIndex]
                // startTime is the absolute gap between the requested time and the chosen record's
                // start, for example needBeginTime 1050 and startTime 1000 give 50.
                cameraParam.startTime = abs(
                    recordPlayEntity.needBeginTime - bean.startTime
                )
                m3uExtInfo.recordType = bean.recordType
                m3uExtInfo.deviceSN = devicePlayEntity.deviceId
                m3uExtInfo.channelId = channelId.toInt() ?: 0
                // paas records supply their own region id and use recordPath as record id; other
                // sources use the fixed region "1-100" and the record's recordId.
                if (devicePlayEntity.sourceType == "paas") {
                    m3uExtInfo.region = bean.recordRegionId
                    m3uExtInfo.recordId = bean.recordPath
                } else {
                    m3uExtInfo.region = "1-100"
                    m3uExtInfo.recordId = bean.recordId
                }
                m3uExtInfo.recordPath = bean.thumbUrl
            }
        }
        cameraParam.m3uExtInfo = m3uExtInfo
        return cameraParam
    }

    /**
     * 将返回的recordList转RecordFileInfo集合
     */
    fun convertRecordFileList(recordPlayEntity: RecordPlayEntity): List<RecordFileInfo> {
        // Copies path, begin, end, type and file name from each record in order; the destructuring
        // is positional over the record class's component functions, so reordering its constructor
        // properties changes which values land here.
        val recordFileInfoList = mutableListOf<RecordFileInfo>()
        val recordList = recordPlayEntity.recordList
        if (recordList.isNotEmpty()) {
            val size: Int = recordList.size
            for (i in 0 until size) {
                val recordInfo = recordList[i]
                val recordFileInfo = RecordFileInfo()
                val (recordPath, _, _, beginTime, endTime, _, _, _, recordType, recordFileName) = recordInfo
                recordFileInfo.beginTime = beginTime
                recordFileInfo.endTime = endTime
                recordFileInfo.fileName = recordFileName
                recordFileInfo.recordType = recordType
                recordFileInfo.recordPath = recordPath
                recordFileInfoList.add(recordFileInfo)
            }
        } else {
            // An empty input returns emptyList() instead of the mutable list built above.
            return emptyList()
        }
        return recordFileInfoList
    }

    fun convertDevicePlayEntity2FileCamera(
        devicePlayEntity: DevicePlayEntity,
        filePathParam: String
    ): FileCamera? {
        // File playback needs only the key and the file path; isEncrypt is true only when the
        // entity flag is exactly true, so null counts as unencrypted.
        val fileCameraParam = FileCameraParam()
        fileCameraParam.psk = getEncryptKey(
            devicePlayEntity.platform,
            devicePlayEntity.encryptKey ?: "",
            devicePlayEntity.deviceEntity.encryptMode,
            devicePlayEntity.deviceEntity.deviceId ?: ""
        )
        fileCameraParam.filePath = filePathParam
        fileCameraParam.isEncrypt =
            devicePlayEntity.isEncrypt == true
        return FileCamera(fileCameraParam)
    }

    /**
     * DevicePlayEntity转talk
     */
    fun convertDevicePlayEntity2Talk(
        devicePlayEntity: DevicePlayEntity,
        devTalkType: String,
        talkType: String,
        handleKeyPrefix: String
    ): AudioBaseTalk {
        // Talk prefers the device ability and uses the current channel's only when the device
        // value is null; the result selects direct, HTTP or RTSP talk and the TALK encryption
        // type.
        val channelAbility =
            devicePlayEntity.deviceEntity.ability
                ?: devicePlayEntity.currentChannel.channelAbility ?: ""
        var audioBaseTalk: AudioBaseTalk? = null
        // deviceId and channelId here come from the entity itself, not from deviceEntity or
        // currentChannel as in the camera converters.
        val deviceSN = devicePlayEntity.deviceId
        val channelId = devicePlayEntity.channelId
        val encryptKey = devicePlayEntity.encryptKey
        val username = devicePlayEntity.devLoginName
        val pwd = devicePlayEntity.devLoginPassword
        // Stream type is sent as subType or subtype in the HTTP and RTSP branches; direct talk
        // does not use it.
        val subType = devicePlayEntity.currentResolution?.streamType
            ?: devicePlayEntity.getDefaultStreamType()
        val encryptType =
            getEncryptType(PlayType.TALK, devicePlayEntity.sourceType ?: "", channelAbility)
        val keyPsk = getEncryptKey(
            devicePlayEntity.platform,
            encryptKey ?: "",
            devicePlayEntity.deviceEntity.encryptMode,
            deviceSN ?: ""
        )
        if (devicePlayEntity.isLocalDev) {
            // Direct talk starts from fixed defaults (8000 sample rate, depth 16, encode type 14,
            // pack type 0, channel 0) with auto-decided parameters enabled; a talkType of
            // "channel" switches to per-channel talk.
            val devicePlayInfo = DirectTalkParam()
            devicePlayInfo.pwd = pwd
            devicePlayInfo.userName = username
            devicePlayInfo.sampleRate = 8000
            devicePlayInfo.sampleDepth = 16
            devicePlayInfo.encodeType = 14
            devicePlayInfo.packType = 0
            devicePlayInfo.setTalkWithChannel("channel" == talkType)
            devicePlayInfo.setAutoDecideParam(true)
            devicePlayInfo.channelId = 0
            val extInfo = LoginExtInfo()
            extInfo.p2pServerType = devicePlayEntity.p2pServerType ?: -1
            val deviceAddType = devicePlayEntity.deviceAddType ?: 0
            val p2pPort = devicePlayEntity.p2pPort?.toInt() ?: 0
            val p2pIP = if (devicePlayEntity.isUseDDNSPolicy == true)
                devicePlayEntity.domainDDNS else deviceSN//IP 也可能是域名
            val deviceSN = if (devicePlayEntity.isUseDDNSPolicy == true &&
                devicePlayEntity.isIPAddType == true
            ) devicePlayEntity.did.toString() else deviceSN
            extInfo.loginType = devicePlayEntity.loginType ?: 0
            extInfo.deviceType = deviceAddType
            extInfo.ip = if (devicePlayEntity.isIPAddType!!) p2pIP else ""
            extInfo.deviceSN = deviceSN
            extInfo.port = p2pPort
            extInfo.isTcpRelay = devicePlayEntity.isTCPRelay ?: false
            devicePlayInfo.loginExtInfo = extInfo
            audioBaseTalk = DirectTalk(devicePlayInfo)
        } else if (canHttpTalk(channelAbility)) {
            //http监控点对讲
            val openUserInfo = OpenUserInfo()
            openUserInfo.sourceType = devicePlayEntity.sourceType
            openUserInfo.token = devicePlayEntity.playInfo?.userToken
            val opt = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
            val extInfo = HttpExtInfo()
            extInfo.deviceSN = deviceSN
            // Device-level talk always uses channel 0; otherwise the entity's channel id is
            // converted, with 0 when it or its conversion is null.
            extInfo.channelId = if (devTalkType == "device")
                0
            else
                channelId?.toInt() ?: 0
            extInfo.subType = subType
            extInfo.isForceMts = false
            extInfo.deviceType = devTalkType
            extInfo.talkType = talkType
            extInfo.setOpenUserInfo(openUserInfo)
            extInfo.setOpt(opt)
            extInfo.streamInfoJson = devicePlayEntity.streamInfoJson
            extInfo.p2pServerType = devicePlayEntity.p2pServerType ?: -1
            if (DeviceAbilityHelper.supportCheckBox(channelAbility)) {
                extInfo.isAssistStream = true
            }
            val devicePlayInfo = HttpTalkParam()
            devicePlayInfo.encryptType = encryptType
            devicePlayInfo.psk = keyPsk
            devicePlayInfo.userName = username
            devicePlayInfo.pwd = pwd
            devicePlayInfo.httpExtInfo = extInfo
            //共享对讲
            val isSupportTSVO =
                devicePlayEntity.sourceType == "paas" && DeviceAbilityHelper.supportTSVO(
                    channelAbility
                )
            // On paas sources with TSVO the talk link is set to bNoShared and no handle key is
            // assigned; otherwise TSV (DMSS) or TSVS support makes it a shared talk link with a
            // handle key, and without either nothing is set.
            val sharedTalk =
                if (isSupportTSVO) true else (if (isDMSSProject()) DeviceAbilityHelper.supportTSV(
                    channelAbility
                )
                else DeviceAbilityHelper.supportTSVS(
                    channelAbility
                ))
            if (isSupportTSVO) {
                devicePlayInfo.setSharedLinkMode(bNoShared)
            } else if (sharedTalk) {
                devicePlayInfo.setSharedLinkMode(bSharedLinkModeTalk)
                devicePlayInfo.setHandleKey("${handleKeyPrefix}+${deviceSN}+${channelId}")
            }
            //设置音频信息
            devicePlayEntity.audioSuggestDecode?.let {
                // Suggested audio overrides the talk defaults only with a recognized codec or
                // positive values; unlike live view, sample depth is applied here as well.
                if (!it.compression.isNullOrEmpty()) {
                    val code = getAudioEncodeTypeCodeByCompression(
                        it.compression ?: "",
                        depth = it.depth
                    )
                    if (code > -1) {
                        devicePlayInfo.encodeType = code
                    }
                }
                if (it.frequency > 0) {
                    devicePlayInfo.sampleRate = it.frequency
                }
                if (it.depth > 0) {
                    devicePlayInfo.sampleDepth = it.depth
                }
            }
            audioBaseTalk = HttpTalk(devicePlayInfo)
        } else {
            //rtsp监控点对讲
            val openUserInfo = OpenUserInfo()
            openUserInfo.sourceType = devicePlayEntity.sourceType
            openUserInfo.token = devicePlayEntity.playInfo?.userToken
            val opt = devicePlayEntity.sourceType == "paas" || devicePlayEntity.sourceType != "lc"
            // RTSP talk mirrors the HTTP branch without the assist-stream and shared-link
            // handling.
            val extInfo = RtspExtInfo()
            extInfo.deviceSN = deviceSN
            extInfo.channelId = if (devTalkType == "device")
                0
            else
                channelId?.toInt() ?: 0
            extInfo.subtype = subType
            extInfo.isForceMts = false
            extInfo.deviceType = devTalkType
            extInfo.talkType = talkType
            extInfo.setOpenUserInfo(openUserInfo)
            extInfo.setOpt(opt)
            extInfo.streamInfoJson = devicePlayEntity.streamInfoJson
            extInfo.p2pServerType = devicePlayEntity.p2pServerType ?: -1
            val devicePlayInfo = RTSPTalkParam()
            devicePlayInfo.encryptType = encryptType
            devicePlayInfo.psk = keyPsk
            devicePlayInfo.userName = username
            devicePlayInfo.pwd = pwd
            devicePlayInfo.rtspExtInfo = extInfo
            //设置音频信息
            devicePlayEntity.audioSuggestDecode?.let {
                if (!it.compression.isNullOrEmpty()) {
                    val code = getAudioEncodeTypeCodeByCompression(
                        it.compression ?: "",
                        depth = it.depth
                    )
                    if (code > -1) {
                        devicePlayInfo.encodeType = code
                    }
                }
                if (it.frequency > 0) {
                    devicePlayInfo.sampleRate = it.frequency
                }
                if (it.depth > 0) {
                    devicePlayInfo.sampleDepth = it.depth
                }
            }
            audioBaseTalk = RTSPTalk(devicePlayInfo)
        }
        return audioBaseTalk
    }

    fun canHttpTalk(ability: String): Boolean {
        // Substring test: DMSS builds accept TSV1 or TSV2, other builds only TSV3; for example an
        // ability of just "TSV3" enables HTTP talk only outside DMSS.
        val canHttpTalk = if (isDMSSProject()) ability.contains("TSV1") ||
                ability.contains("TSV2") else ability.contains("TSV3")
        return canHttpTalk
    }

    fun canUseLHTS(ability: String): Boolean {
        // enableLHTS is evaluated first, so the capability helper is not called when the
        // process-wide switch is off.
        return enableLHTS && DeviceAbilityHelper.supportLHTS(ability)
    }

    /**
     * 获取加密类型
     */
    fun getEncryptType(
        playType: PlayType,
        sourceType: String,
        ability: String
    ): Int {
        // Checked in priority order: a paas source or a TCM or ESB5 substring gives 3; a
        // whole-token capability matching the play type gives 2; an HSEncrypt substring gives 1;
        // otherwise 0. Example: source "lc", ability "PBSV2,HSEncrypt" gives 2 for PLAYBACK but 1
        // for PREVIEW.
        val forceV4 = sourceType == "paas" || ability.contains("TCM")
                || ability.contains("ESB5")
        val isSupportTSC = ability.contains("HSEncrypt")

        return if (forceV4) {
            3
        } else if ((playType == PlayType.PREVIEW && hasRTSVAbility(ability)) || (playType == PlayType.PLAYBACK && hasPBSVAbility(
                ability
            )) || (playType == PlayType.TALK && hasTSVAbility(ability))
        ) {
            2
        } else if (isSupportTSC) {
            1
        } else {
            0
        }
    }

    /**
     * 获取秘钥
     */
    fun getEncryptKey(
        platform: Int,
        encryptKey: String,
        encryptMode: Int,
        deviceId: String
    ): String? {
        // The result depends on platform: 2 derives a key with Encrypter from the lowercase MD5 of
        // encryptKey; 3 and 4 return the lowercase MD5 for encryptMode 1 with a non-empty key and
        // deviceId otherwise; any other platform returns null.
        when (platform) {
            2 -> try {
                // A NoSuchAlgorithmException from the digest skips the Encrypter and falls through
                // to the null return at the end.
                val localKey = MD5Utils.getMD5(encryptKey).lowercase(Locale.getDefault())
                val encrypter = Encrypter()
                encrypter.initEncrypter(0)
                // The buffer holds up to 1024 bytes; outSize starts at 1024 and its first element
                // is then used as the produced length, which sets how many bytes are copied into
                // serKey.
                val outData = ByteArray(1024)
                val outSize = intArrayOf(1024)
                // When the computation fails the encrypter is released before returning null.
                if (!encrypter.computeSecretKey(localKey, outData, outSize)) {
                    encrypter.destroyEncrypter()
                    return null
                }
                encrypter.destroyEncrypter()
                val serKey = ByteArray(outSize[0])
                System.arraycopy(outData, 0, serKey, 0, outSize[0])
                // The copied bytes are decoded as UTF-8 to form the returned key.
                return String(serKey, Charsets.UTF_8)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            3, 4 -> if (encryptMode == 1) {
                //加密密钥
                if (TextUtils.isEmpty(encryptKey) == false) {
                    try {
                        val md5 = MD5Utils.getMD5(encryptKey)
                        return md5.lowercase(Locale.getDefault())
                    } catch (e: NoSuchAlgorithmException) {
                        // If hashing fails this branch ends without a return, so the method
                        // returns null rather than deviceId.
                        e.printStackTrace()
                    }
                } else {
                    return deviceId
                }
            } else {
                //默认密钥deviceId
                return deviceId
            }
        }
        return null
    }

    /**
     * Stores the protocol as an Int under the bare device id, the same key getDeviceTransportData
     * reads as a JSON string.
     */
    fun setDeviceTransportProtocol(deviceId: String, transportProtocol: Int) {
        PreferencesMMKVHelper.set(deviceId, transportProtocol)
    }

    fun getDeviceTransportProtocol(deviceId: String): Int {
        // LHTS is returned when nothing is stored for the device.
        val transportProtocol = PreferencesMMKVHelper.get(deviceId, MTSTransportProtocol.LHTS)
        DHTraceLogger.info(msg = "getDeviceTransportProtocol transportProtocol:$transportProtocol")
        return transportProtocol
    }

    //删除指定的key
    fun clearDeviceTransportData(deviceId: String) {
        // Removing the key makes later lookups take their defaults: LHTS from
        // getDeviceTransportProtocol and the empty-string path in getDeviceTransportData.
        PreferencesMMKVHelper.removeKey(deviceId)
    }

    //设置数据
    fun setDeviceTransportData(deviceId: String, transportProtocolData: TransportProtocolData) {
        // DMSS builds keep the whole record, including lastTryTime, as JSON; other builds keep
        // only the protocol Int, so no retry time is stored for them.
        if (isDMSSProject()) {
            PreferencesMMKVHelper.set(deviceId, GsonUtils.toJsonStr(transportProtocolData))
        } else {
            setDeviceTransportProtocol(deviceId, transportProtocolData.protocol)
        }
    }

    //获取数据
    fun getDeviceTransportData(deviceId: String): TransportProtocolData {
        // An empty value returns a new record with -1 as its second argument: LHTS on DMSS builds,
        // otherwise the Int from getDeviceTransportProtocol.
        val json = PreferencesMMKVHelper.get(deviceId, "")
        if (TextUtils.isEmpty(json)) {
            return TransportProtocolData(
                if (isDMSSProject()) MTSTransportProtocol.LHTS
                else
                    getDeviceTransportProtocol(deviceId), -1
            )
        }
        val transportProtocolData =
            GsonUtils.toBean(json, TransportProtocolData::class.java) as TransportProtocolData
        // When a retry is due the returned record switches to LHTS and the stored entry is
        // deleted, so a fallback protocol must be saved again through setDeviceTransportData to
        // persist.
        if (canRetryLHTS(transportProtocolData.protocol, transportProtocolData.lastTryTime)) {
            transportProtocolData.protocol = MTSTransportProtocol.LHTS
            clearDeviceTransportData(deviceId)
        }
        return transportProtocolData
    }

    private fun canRetryLHTS(protocol: Int, lastTryTime: Long): Boolean {
        // A try time of 0 or less always allows a retry. Otherwise a retry needs more than
        // LHTS_TRY_INTERVAL_TIME elapsed and a cached protocol other than LHTS; for example a
        // non-LHTS protocol last tried 25 hours ago gives true, the same one tried 2 hours ago
        // gives false.
        if (lastTryTime <= 0) return true
        return !(System.currentTimeMillis() - lastTryTime <= LHTS_TRY_INTERVAL_TIME || protocol == MTSTransportProtocol.LHTS)
    }

    //设置数据
    fun set(deviceId: String, transportProtocol: Int) {
        PreferencesMMKVHelper.set(deviceId, transportProtocol)
    }


    /**
     * 返回能力值
     *H.264
     *H.265
     */
    fun getVideoEncodeTypeCodeByCompression(compression: String): Int {
        // Exact, case-sensitive match: "H.264" gives 2, "H.265" gives 12, anything else -1, which
        // callers treat as no override.
        var code = -1
        if (compression == "H.264") {
            code = 2
        } else if (compression == "H.265") {
            code = 12
        }
        return code
    }


    /**
     * 获取音频编码方式
     * @param compression 压缩格式,如G711A
     * @param depth 采样深度,如16、8
     * @return 编码方式对应的数字
     */
    fun getAudioEncodeTypeCodeByCompression(compression: String, depth: Int): Int {
        // Exact match on the name: PCM gives 0x10 for depth 16 and 0x07 for any other depth, G711A
        // and AAC ignore depth, and unknown names give -1.
        return when (compression) {
            "PCM" -> {
                if (depth == 16) 0x10 else 0x07
            }
            "G711A" -> {
                0x0E
            }
            "AAC" -> {
                0x1A
            }
            else -> -1
        }
    }

    fun getVideoEncodeResolution(resolution: String): Pair<Int, Int>? {
        var size: Pair<Int, Int>? = null
        // Splits on every x, so only a single separator yields a pair; each side falls back to 240
        // or 320 when its conversion gives null, and callers take the first value as width.
        if (resolution.isNullOrEmpty() == false && resolution.contains("x")) {
            val sp = resolution.split("x")
            if (sp.size == 2) {
                size = Pair(sp[0].toInt() ?: 240, sp[1].toInt() ?: 320)
            }
        }
        return size
    }

    fun getDefaultIPCLoadingImg(): Int {
        // This and the three getters below delegate to the home provider and return its Int
        // unchanged.
        return SMBProviderManager.getHomeProvider().getDefaultIPCImg()
    }

    fun getAbnormalStatusBackgroundImg(): Int {
        return SMBProviderManager.getHomeProvider().getAbnormalStatusImage()
    }

    fun getDeviceEventBgImage(): Int {
        return SMBProviderManager.getHomeProvider().getDeviceEventBgImage()
    }

    fun getDeviceFavBgImage(): Int {
        return SMBProviderManager.getHomeProvider().getDeviceFavBgImage()
    }

    /**
     * 判断设备能力集中是否有实例能力值"RTSV1", "RTSV2"；符合条件，则返回 true；否则，返回 false
     */
    fun hasRTSVAbility(ability: String): Boolean {
        // Splits on commas and compares whole tokens without trimming, so a token with a leading
        // space such as " RTSV2" does not match; an empty string returns false.
        if (ability.isNullOrEmpty()) {
            return false
        }
        val abilityArray = ability.split(",")
        return abilityArray.any { item ->
            item == "RTSV1" || item == "RTSV2"
        }
    }

    /**
     * 判断设备能力集中是否有实例能力值"PBSV1", "PBSV2"；符合条件，则返回 true；否则，返回 false
     */
    fun hasPBSVAbility(ability: String): Boolean {
        // Same whole-token test as hasRTSVAbility without the empty check; an empty string splits
        // into one empty token and also returns false.
        val abilityArray = ability.split(",")
        return abilityArray.any { item ->
            item == "PBSV1" || item == "PBSV2"
        }
    }

    /**
     * 判断设备能力集中是否有实例能力值"TSV1", "TSV2"；符合条件，则返回 true；否则，返回 false
     */
    fun hasTSVAbility(ability: String): Boolean {
        // Whole-token test: a token such as "RTSV1" is not counted as TSV1 here.
        val abilityArray = ability.split(",")
        return abilityArray.any { item ->
            item == "TSV1" || item == "TSV2"
        }
    }

    fun Long.toSecond(): Int {
        // Integer division truncates, for example 1999 ms gives 1 second; the result is narrowed
        // to Int.
        return (this / 1000).toInt()
    }

    fun getFileIndex(time: Int, recordFileInfoList: List<RecordFileInfo>): Int {
        // Linear scan over half-open ranges: for files [100,200) and [200,300), time 250 gives 1,
        // time 200 gives 1, and 350 or an empty list gives the default 0.
        var fileIndex = 0
        val size = recordFileInfoList.size
        for (i in 0 until size) {
            val recordFileInfo = recordFileInfoList[i]
            if (time >= recordFileInfo.beginTime && time < recordFileInfo.endTime) {
                fileIndex = i
                break
            }
        }
        return fileIndex
    }

    //设备查找方式
    fun getDevicePlayEntity(
        channelId: String,//后台id
    ): DevicePlayEntity? {
        // Scans every device from the home provider and returns the first channel whose sqlId, as
        // a string, equals channelId; null when none matches.
        val time = System.currentTimeMillis()
        val entities = SMBProviderManager.getHomeProvider().getAllDevices()
        entities.forEach {
            val channels = it.deviceChannels
            val size = channels.size
            for (i in 0 until size) {
                val channel = channels[i]
                if (channelId == "${channel?.sqlId}") {
                    val devicePlayEntity: DevicePlayEntity
                    // For a double-camera device with exactly two channels the other channel
                    // becomes anotherChannel; otherwise anotherChannel stays null.
                    if ((it?.isDoubleCamera() == true)) {
                        var subDevice: ChannelEntity? = null
                        if (channels?.size == 2) {
                            if (i == 0 && channels[1] != null) {
                                subDevice = channels[1]
                            } else if (i == 1 && channels[0] != null) {
                                subDevice = channels[0]
                            }
                        }
                        val channelEntity: ChannelEntity = channels[i]!!
                        devicePlayEntity =
                            DevicePlayEntity(it, currentChannel = channelEntity, anotherChannel = subDevice)

                    } else {

                        devicePlayEntity =
                            DevicePlayEntity(it, currentChannel = channels[i]!!, anotherChannel = null)
                        // Elapsed lookup time is logged only for single-camera matches.
                        Log.d(
                            "DeviceLookup",
                            "getDevicePlayEntity spends times -> ${System.currentTimeMillis() - time}"
                        )

                    }
                    // forEach is inline, so this return leaves the whole method and later devices
                    // are not scanned.
                    return devicePlayEntity
                }
            }
        }
        return null
    }


}
