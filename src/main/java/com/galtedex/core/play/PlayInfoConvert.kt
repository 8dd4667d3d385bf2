/*
 * Turns a device's encrypted play info and its channel records into PlayInfoBean objects ready for
 * playback. The two-argument assemblePlayInfoBean decrypts the device's playInfo through
 * decryptPlayInfo and parses it with Gson. It then hands a bean per channel to the three-argument
 * overload, which fills in device and channel fields, parses the suggested-decode JSON and stamps
 * an index. That index comes from two counters held by the object, which only grow until
 * resetIndexTTL sets both back to zero. decryptPlayInfoById does the same decryption for a device
 * it looks up by id.
 */
package com.galtedex.core.play

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.lorreno.opensdk.LCOpenSDK_Crypter
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.ChannelInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.Resolution
import com.ralrevel.bean.play.SuggestDecodeBean
import com.galtedex.core.utils.DeviceAbilityHelper
import com.ralrevel.constant.OnlineStatus
import org.json.JSONArray
import org.json.JSONException

object PlayInfoConvert {

    /**
     * Next index for beans that don't take the HongDun path; it advances after each use, so the
     * first bean gets 0 and the next gets 1.
     */
    private var indexTTL : Int = 0
    /**
     * Separate counter used only when hongDunSpaceProvider exists, its safe-box switch is on and
     * supportHongDun accepts the device ability; the two sequences can hand out the same number.
     */
    private var indexTTLHongDun : Int = 0

    /**
     * Sets both counters back to zero, so the next assembled bean gets index 0 again.
     */
    fun resetIndexTTL() {
        indexTTL = 0
        indexTTLHongDun = 0
    }

    /**
     * 组装PlayInfoBean数据
     * @param playInfoBean PlayInfoBean
     * @param devEntity DeviceEntity
     * @param channelEntity ChannelEntity
     * @return PlayInfoBean组装后的数据
     */
    fun assemblePlayInfoBean(playInfoBean: PlayInfoBean, devEntity: DeviceEntity, channelEntity:ChannelEntity):PlayInfoBean {

        // The let block yields Unit rather than null, so the run fallback fires only when no
        // provider is registered, and then the plain counter is used.
        SMBProviderManager.hongDunSpaceProvider?.let {
            if (it.getHongDunSafeBoxSwitch() && DeviceAbilityHelper.supportHongDun(devEntity.ability)) {
                playInfoBean.index = indexTTLHongDun++
            } else {
                playInfoBean.index = indexTTL++
            }
        }?: kotlin.run {
            playInfoBean.index = indexTTL++
        }
        // The password is passed on only when both the bean's deviceId and devLoginPassword are
        // non-null.
        playInfoBean.deviceId?.let { devId ->
            playInfoBean.devLoginPassword?.let { devConfigPwd ->
                DeviceDataManagerUtil.addOrUpdatePwd(
                    devId,
                    devConfigPwd
                )
            }
        }

        playInfoBean.playInfoAbility = devEntity.ability

        // SuggestDecode is the JSON string from the decoded play info; when it is null, parsing is
        // skipped and videoSuggestDecode and audioSuggestDecode stay as they are.
        playInfoBean.SuggestDecode?.let { suggestDecode->
            updateSuggestDecode(playInfoBean, suggestDecode)
        }

        playInfoBean.devType = devEntity.devType
        playInfoBean.devSubType = devEntity.devSubType
        playInfoBean.deviceModel = devEntity.deviceModel
        // A plain substring check on the ability string; a null ability counts as false.
        playInfoBean.multiFlag = devEntity.ability?.contains("MultiFlag") == true
        playInfoBean.ability = devEntity.ability
        // Non-positive values fall back to defaults: platForm 0 becomes 4 and streamPort -1
        // becomes 554, while values such as 7 or 8000 pass through unchanged.
        playInfoBean.platForm = if (devEntity.platForm<=0) 4 else devEntity.platForm
        playInfoBean.deviceName = devEntity.getDeviceName()
        playInfoBean.encryptKey = devEntity.deviceId
        playInfoBean.accessSource = devEntity.accessSource
        playInfoBean.streamPort = if (devEntity.streamPort<=0) 554 else devEntity.streamPort
        playInfoBean.support4G = devEntity.support4G
        playInfoBean.encryptMode = devEntity.encryptMode
        playInfoBean.isPrivacy = devEntity.isPrivacyOpen()
        playInfoBean.onlineStatus = channelEntity.onlineStatus.toString()
        playInfoBean.isSleep = (channelEntity.onlineStatus == OnlineStatus.SLEEPING)
        // Taken from the device's first channel whatever channel this bean is for; it is null when
        // the device has no channels.
        playInfoBean.ptzStepLevel = devEntity.deviceChannels.firstOrNull()?.ptzStepLevel
        playInfoBean.weChatAppletStatus = devEntity.weChatAppletStatus

        playInfoBean.channelAbility = channelEntity.channelAbility
        playInfoBean.channelName = channelEntity.channelName
        playInfoBean.resolutions =
        channelEntity.resolutions.mapTo(ArrayList()) { element ->
            Resolution(element.streamType, element.name, element.imageSize)
        }
        // A null channel id becomes 0.
        playInfoBean.channelId = channelEntity.id?.toInt()?:0

        playInfoBean.csStatus = channelEntity.cloudStorageFlag.toString()
        // The channel's own share permission wins unless it is null or empty; otherwise the
        // device's receiveShare permission is used, and that may itself be null.
        playInfoBean.shareAuthority = channelEntity.deviceChannelShareFrom?.sharePermission.takeUnless { it.isNullOrEmpty() }?:devEntity.deviceStatus?.receiveShare?.sharePermission
        playInfoBean.encrypt = (devEntity.encryptMode != 0)

        // Joins the device id and a channel marker with '$'. A MultiFlag device always uses 0, for
        // example D1$0, while other devices use the channel id, for example D1$3. A null deviceId
        // leaves the flag null.
        playInfoBean.chooseDeviceFlag =
            if (playInfoBean.multiFlag) {
                devEntity.deviceId?.let { deviceId ->
                    StringBuilder(deviceId).append("$")
                        .append("0").toString()
                }
            } else {
                devEntity.deviceId?.let { deviceId ->
                    StringBuilder(deviceId).append("$")
                        .append(channelEntity.id).toString()
                }
            }

        return playInfoBean
    }

    /**
     * Describes the second channel of a MultiFlag pair. Only id, channel ability and name come
     * from the given channel; ability, sleep, online, cloud-storage and privacy values are read
     * from the bean already assembled for the primary channel, so call this after
     * assemblePlayInfoBean.
     */
    private fun buildChannelInfo(channelEntity:ChannelEntity, playInfoBean:PlayInfoBean):ChannelInfo {
        return ChannelInfo().apply {
            channelId = channelEntity.id?.toInt()?:0
            channelAbility = channelEntity.channelAbility
            channelName = channelEntity.channelName
            devAbility = playInfoBean.ability
            isSleeped = playInfoBean.isSleep
            onlineStatus = playInfoBean.onlineStatus
            csStatus = playInfoBean.csStatus
            isPrivacy = playInfoBean.isPrivacy
        }
    }

    /**
     * Reads only the first element of the JSON array, and only the first Main entry under Video
     * and under Audio. Absent keys leave the SuggestDecodeBean fields at their defaults, and an
     * empty string or empty array sets nothing.
     */
    private fun updateSuggestDecode(playInfoBean: PlayInfoBean, suggestDecode:String) {
        DHTraceLogger.debug("406176", "updateSuggestDecode suggestDecode:${suggestDecode}")
        playInfoBean.SuggestDecode = suggestDecode
        try {
            if (suggestDecode.isNotEmpty()) {
                val suggestDecodeArray = JSONArray(suggestDecode)
                if (suggestDecodeArray.length() > 0) {
                    val suggestDecodeObj = suggestDecodeArray.getJSONObject(0)
                    if (suggestDecodeObj != null && suggestDecodeObj.has("Video")) {
                        val videoObj = suggestDecodeObj.getJSONObject("Video")
                        // getJSONArray throws if Video.Main is not an array; the catch below then
                        // skips the Audio block as well.
                        if (videoObj.has("Main")) {
                            val mainArray = videoObj.getJSONArray("Main")
                            if (mainArray.length() > 0) {
                                val item = SuggestDecodeBean()
                                val mainObj = mainArray.getJSONObject(0)
                                if (mainObj.has("Compression")) {
                                    item.compression = mainObj.getString("Compression")
                                }
                                if (mainObj.has("CustomResolutionName")) {
                                    item.customResolutionName = mainObj.getString("CustomResolutionName")
                                }
                                if (mainObj.has("FPS")) {
                                    item.fps = mainObj.getInt("FPS")
                                }
                                if (mainObj.has("BitRate")) {
                                    item.bitRate = mainObj.getInt("BitRate")
                                }
                                playInfoBean.videoSuggestDecode = item
                            }
                        }
                    }

                    if (suggestDecodeObj != null && suggestDecodeObj.has("Audio")) {
                        val audioObj = suggestDecodeObj.getJSONObject("Audio")
                        // optJSONArray guards against a Main value that is not an array, so in
                        // that case audio is skipped instead of throwing.
                        if (audioObj.has("Main") && audioObj.optJSONArray("Main") != null) {
                            val mainArray = audioObj.getJSONArray("Main")
                            if (mainArray.length() > 0) {
                                val item = SuggestDecodeBean()
                                val mainObj = mainArray.getJSONObject(0)
                                if (mainObj.has("Compression")) {
                                    item.compression = mainObj.getString("Compression")
                                }
                                if (mainObj.has("Depth")) {
                                    item.depth = mainObj.getInt("Depth")
                                }
                                if (mainObj.has("Frequency")) {
                                    item.frequency = mainObj.getInt("Frequency")
                                }
                                playInfoBean.audioSuggestDecode = item
                            }
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Malformed JSON is only logged; any fields set before the error stay on the bean.
            DHTraceLogger.debug("406176", "updateSuggestDecode === 异常:$e")
        }

    }

    /**
     * 组装PlayInfoBean数据
     * @param devEntity DeviceEntity
     * @param channelEntityList List<ChannelEntity>
     * @return ArrayList<PlayInfoBean>组装后的数据
     */
    fun assemblePlayInfoBean(devEntity: DeviceEntity, channelEntityList: List<ChannelEntity>): ArrayList<PlayInfoBean> {
        val playInfoBeans = ArrayList<PlayInfoBean>()
        // The device id serves as both the id and the key for decryption; a failed or skipped
        // decryption yields an empty string.
        val playInfoJson = decryptPlayInfo(devEntity.deviceId, devEntity.playInfo, devEntity.deviceId)
        DHTraceLogger.debug("assemblePlayInfoBean deviceId:${devEntity.getSn()},playInfoJson length:${playInfoJson.length},indexTTL:${indexTTL}")

        // getOrElse returns Unit after printing the stack trace. The result is therefore a
        // PlayInfoBean, null (Gson returns null for empty input) or Unit for unparseable JSON, and
        // Unit falls through to the last else.
        val playInfoBean =
            kotlin.runCatching {
                Gson().fromJson(playInfoJson, PlayInfoBean::class.java)
            }.getOrElse { exception ->
                exception.printStackTrace()
            }
        if (playInfoBean == null) {
            DHTraceLogger.debug("118625 assemblePlayInfoBean 解密play info 失败...")
            return playInfoBeans
        }else if (playInfoBean is PlayInfoBean) {
            // A MultiFlag device yields at most one bean, which covers its channels together; an
            // empty channel list yields none.
            if (devEntity.ability?.contains("MultiFlag")==true) {
                if (channelEntityList.isNotEmpty()) {
                    val copyPlayInfoBean = PlayInfoBean()
                    val tempPlayInfoBean = copyPlayInfoBean.copyPlayInfo(playInfoBean)
                    val playInfoBean: PlayInfoBean =
                        if (channelEntityList.size == 2) {
                            val availableChannelEntity = channelEntityList.find { channelEntity ->
                                channelEntity.resolutions.isNotEmpty()
                            }
                            val availableChannelIndex = channelEntityList.indexOf(availableChannelEntity)
                            val unAvailableChannelEntity =
                                when (availableChannelIndex) {
                                    0 -> channelEntityList[1]
                                    1 -> channelEntityList[0]
                                    else -> channelEntityList[0]
                                }
                            DHTraceLogger.debug("118625 assemblePlayInfoBean 双目设备 支持VQS 索引：$availableChannelIndex")
                        val playInfo = assemblePlayInfoBean(tempPlayInfoBean, devEntity, availableChannelEntity?:channelEntityList[1])
                        playInfo.secondChannel = buildChannelInfo(unAvailableChannelEntity, playInfo)
                            playInfo
                    } else {
                            // A single channel, or three or more, uses only the first one, with no
                            // secondChannel.
                            assemblePlayInfoBean(tempPlayInfoBean, devEntity, channelEntityList[0])
                    }
                playInfoBeans.add(playInfoBean)
            }
            } else {//通道数据
                // Other devices get one bean per channel in list order, and each bean takes the
                // next index from a counter.
                channelEntityList.forEachIndexed { _, channelEntity ->
                    val copyPlayInfoBean = PlayInfoBean()
                    // Each channel starts from a new bean filled by copyPlayInfo from the decoded
                    // one before assembly.
                    val tempPlayInfoBean = copyPlayInfoBean.copyPlayInfo(playInfoBean)
                    playInfoBeans.add(assemblePlayInfoBean(tempPlayInfoBean, devEntity, channelEntity))
                }
            }
        }
        else {
            DHTraceLogger.debug("118625 else assemblePlayInfoBean 解密play info 失败...")
        }

        return playInfoBeans
    }

    fun decryptPlayInfo(deviceId: String?, playInfo: String?, playTokenKey: String?): String{
        var deviceDecryptPlayInfo = ""
        kotlin.runCatching {
            DHTraceLogger.debug("decryptPlayInfo playInfo:${playInfo}")
            if (!deviceId.isNullOrEmpty() && !playInfo.isNullOrEmpty()) {
                // The output buffer is sized to the encrypted string's length, and len[0] receives
                // the decrypted byte count; if that count exceeds the buffer, copyOfRange throws
                // and the result is empty.
                val out = ByteArray(playInfo.length)
                val len = IntArray(1)
                LCOpenSDK_Crypter.decryptIOTPlayInfo(
                    playInfo,
                    deviceId,
                    playTokenKey,
                    out,
                    len
                )
                // Bytes are decoded with Kotlin's default UTF-8.
                deviceDecryptPlayInfo = String(out.copyOfRange(0, len[0]))
            }
            else {
                deviceDecryptPlayInfo = ""
            }
            DHTraceLogger.debug("decryptPlayInfo playInfo解密后 length:${deviceDecryptPlayInfo.length}")

        }.getOrElse {
            // Any exception, including one from the crypter, leaves the result empty.
            deviceDecryptPlayInfo = ""
        }
        return deviceDecryptPlayInfo
    }

    /**
     * Same decryption as decryptPlayInfo, but the play info comes from the first device in
     * homeProvider whose id matches and for which fromCloud() is true. No match, or an empty id,
     * gives an empty string.
     */
    fun decryptPlayInfoById(deviceId: String?):String {
        var deviceDecryptPlayInfo = ""
        kotlin.runCatching {
            val device = SMBProviderManager.homeProvider.getAllDevices().firstOrNull { device ->
                device.deviceId == deviceId && device.fromCloud()
            }
            val playInfo = device?.playInfo
            if (!deviceId.isNullOrEmpty() && !playInfo.isNullOrEmpty()) {
                val out = ByteArray(playInfo.length)
                val len = IntArray(1)
                // The device id is passed as both the id and the token key, as the two-argument
                // assemblePlayInfoBean does.
                LCOpenSDK_Crypter.decryptIOTPlayInfo(
                    playInfo,
                    deviceId,
                    deviceId,
                    out,
                    len
                )
                deviceDecryptPlayInfo = String(out.copyOfRange(0, len[0]))
            }
            else {
                deviceDecryptPlayInfo = ""
            }
            DHTraceLogger.debug("decryptPlayInfo playInfo解密后 length:${deviceDecryptPlayInfo.length}")
        }.getOrElse {
            deviceDecryptPlayInfo = ""
        }
        return deviceDecryptPlayInfo
    }

}
