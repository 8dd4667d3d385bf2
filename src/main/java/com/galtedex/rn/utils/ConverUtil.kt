/*
 * Builds DeviceInfo and ChannelInfo beans from either a PlayInfoBean or a DeviceEntity, creating
 * fresh objects on each call. The PlayInfoBean path copies fields directly, takes its first
 * channel from convertPlayBeanToChannelInfo and builds any second channel inline. The DeviceEntity
 * path first parses play info JSON from the play provider with Gson, then maps every device
 * channel through convertChannelInfo. Both paths mark a device as multi-channel when its ability
 * text contains "multiFlag" or "MultiFlag", and then expose the channel at index 1 as
 * secondChannel.
 */
package com.galtedex.rn.utils

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.rn.bean.ChannelInfo
import com.galtedex.rn.bean.DeviceInfo
import com.galtedex.rn.bean.PlayInfo
import com.galtedex.rn.bean.StreamInfo

object ConverUtil {
    /**
     * 将 [PlayInfoBean] 对象转换为 [DeviceInfo] 对象。
     *
     * 该方法将 [PlayInfoBean] 对象中的数据复制到新创建的 [DeviceInfo] 对象中。
     *
     * @param playInfoBean 要转换的 [PlayInfoBean] 对象。
     * @return 转换后的 [DeviceInfo] 对象。
     */

    fun convertPlayBeanToDeviceInfo(playInfoBean: PlayInfoBean): DeviceInfo {
        val deviceInfo = DeviceInfo()
        deviceInfo.apply {
            deviceId = playInfoBean.deviceId
            devType = playInfoBean.devType
            devLoginName = playInfoBean.devLoginName
            devLoginPassword = playInfoBean.devLoginPassword
            devSubType = playInfoBean.devSubType
            deviceModel = playInfoBean.deviceModel
            ability = playInfoBean.ability
            platForm = playInfoBean.platForm
            deviceName = playInfoBean.deviceName
            // name repeats deviceName, and encryptKey on the next line is the device id rather
            // than a separate key.
            name = playInfoBean.deviceName
            encryptKey = playInfoBean.deviceId
            accessSource = playInfoBean.accessSource
            userToken = playInfoBean.userToken
            streamPort = playInfoBean.streamPort
            support4G = playInfoBean.support4G
            encryptMode = playInfoBean.encryptMode
            isPrivacy = playInfoBean.isPrivacy
            // For a null onlineStatus, toString gives the text "null", while the two toInt fields
            // below stay null.
            onlineStatus = playInfoBean.onlineStatus.toString()
            deviceStatus = playInfoBean.onlineStatus?.toInt()
            status = playInfoBean.onlineStatus?.toInt()
            isSleep = playInfoBean.isSleep
            channelAbility = playInfoBean.channelAbility
            channelName = playInfoBean.channelName
            // Round-trips through Gson to copy the stream info into the StreamInfo type by
            // matching field names; a null source serializes to "null" and comes back as null.
            streamInfo = Gson().fromJson(
                Gson().toJson(playInfoBean.streamInfo),
                StreamInfo::class.java
            )
            channelId = "${playInfoBean.channelId}"
            shareAuthority = playInfoBean.shareAuthority
            isEncrypt = playInfoBean.encrypt
            token = playInfoBean.token;
            // A new list is assigned each time, so index 0 always holds the primary channel from
            // convertPlayBeanToChannelInfo.
            channels = arrayListOf()
            val channelInfo = convertPlayBeanToChannelInfo(playInfoBean)
            channels?.add(channelInfo)
            deviceInfo.apply {
                // Templating a null ability yields "null", which matches neither spelling, so
                // multiFlag is left untouched; an ability such as "a,MultiFlag" matches.
                if ("${playInfoBean.ability}".indexOf("multiFlag") > -1 || "${playInfoBean.ability}".indexOf(
                        "MultiFlag"
                    ) > -1
                ) {
                    multiFlag = true
                    val secondChannel = ChannelInfo()
                    secondChannel.deviceId = playInfoBean.secondChannel.deviceId
                    secondChannel.channelId = "${playInfoBean.secondChannel.channelId}"
                    secondChannel.devAbility = playInfoBean.secondChannel.devAbility
                    secondChannel.channelAbility = playInfoBean.secondChannel.channelAbility
                    secondChannel.channelName = playInfoBean.secondChannel.channelName
                    secondChannel.onlineStatus = "${playInfoBean.secondChannel.onlineStatus}"
                    // The second channel takes its sleep flag from the device-level isSleep, not
                    // from secondChannel.
                    secondChannel.isSleeped = playInfoBean.isSleep
                    this.secondChannel = secondChannel
                    // After this add, channels holds two entries: the primary channel at index 0
                    // and this one at index 1.
                    channels?.add(secondChannel)
                }
            }
        }
        return deviceInfo
    }

    /**
     * 将 [PlayInfoBean] 对象转换为 [ChannelInfo] 对象。
     *
     * 该方法将 [PlayInfoBean] 对象中的数据复制到新创建的 [ChannelInfo] 对象中。
     *
     * @param playInfoBean 要转换的 [PlayInfoBean] 对象。
     * @return 转换后的 [ChannelInfo] 对象。
     */
    fun convertPlayBeanToChannelInfo(playInfoBean: PlayInfoBean): ChannelInfo {
        val channelInfo = ChannelInfo()
        channelInfo.apply {
            deviceId = playInfoBean.deviceId
            channelId = "${playInfoBean.channelId}"
            devAbility = playInfoBean.ability
            channelAbility = playInfoBean.channelAbility
            channelName = playInfoBean.channelName
            onlineStatus = playInfoBean.onlineStatus.toString()
            isSleeped = playInfoBean.isSleep
        }
        return channelInfo
    }

    /**
     * 将 [DeviceEntity] 对象转换为 [DeviceInfo] 对象。
     *
     * 该方法将 [DeviceEntity] 对象中的数据复制到新创建的 [DeviceInfo] 对象中。
     *
     * @param deviceEntity 要转换的 [DeviceEntity] 对象。
     * @return 转换后的 [DeviceInfo] 对象。
     */
    fun convertDeviceInfo(deviceEntity: DeviceEntity): DeviceInfo {
        val deviceInfo = DeviceInfo()
        // Fetches play info JSON keyed by device id and stored play info, with null fields
        // replaced by empty strings. Gson returns null for null or empty JSON, which triggers the
        // early return below.
        val playInfo = Gson().fromJson(
            SMBProviderManager.playProvider.getPlayInfoJson(
                deviceEntity.deviceId ?: "",
                deviceEntity.playInfo ?: "", deviceEntity.deviceId ?: ""
            ),
            PlayInfo::class.java
        ) ?: return DeviceInfo().apply {
            // On a failed parse the function returns a fresh, unfilled DeviceInfo and logs from
            // inside apply; the instance created above is dropped.
            DHTraceLogger.error("ConvertUtil", "转换后的playInfo为空", null)
        }
        deviceInfo.apply {
            // Stream info, login credentials and userToken come from the parsed play info; all
            // other fields come from the entity.
            streamInfo = playInfo.streamInfo
            devLoginName = playInfo.devLoginName
            devLoginPassword = playInfo.devLoginPassword
            deviceId = deviceEntity.deviceId
            devType = deviceEntity.devType
            devSubType = deviceEntity.devSubType
            deviceModel = deviceEntity.deviceModel
            ability = deviceEntity.ability
            platForm = deviceEntity.platForm
            deviceName = deviceEntity.getDeviceName()
            name = deviceEntity.getDeviceName()
            encryptKey = deviceEntity.deviceId
            accessSource = deviceEntity.accessSource
            streamPort = deviceEntity.streamPort
            support4G = deviceEntity.support4G
            encryptMode = deviceEntity.encryptMode
            isPrivacy = deviceEntity.isPrivacyOpen()
            onlineStatus = deviceEntity.onlineStatus.toString()
            deviceStatus = deviceEntity.onlineStatus
            status = deviceEntity.onlineStatus
            // isSleep is true only when onlineStatus equals 4, the same test convertChannelInfo
            // applies to each channel's isSleeped.
            isSleep = deviceEntity.onlineStatus == 4
            userToken = playInfo.userToken
            // Top-level channel fields come from the first channel; with no channels they fall
            // back to empty names and channel id "0".
            channelAbility = deviceEntity.deviceChannels.getOrNull(0)?.channelAbility ?: ""
            channelName = deviceEntity.deviceChannels.getOrNull(0)?.channelName ?: ""
            channelId = deviceEntity.deviceChannels.getOrNull(0)?.id ?: "0"
            shareAuthority = deviceEntity.deviceStatus?.receiveShare?.sharePermission
            // Any non-zero encryptMode counts as encrypted.
            isEncrypt = deviceEntity.encryptMode != 0
            token = deviceEntity.playToken
            // With a channelNum of zero or less, channels is not assigned here. Otherwise one
            // ChannelInfo is built for each entry of deviceChannels, whatever channelNum says.
            if (deviceEntity.channelNum > 0) {
                channels = arrayListOf()
                for (channel in deviceEntity.deviceChannels) {
                    val channelInfo = convertChannelInfo(channel, deviceEntity)
                    channels?.add(channelInfo)
                }
            }
            if ("${deviceEntity.ability}".indexOf("MultiFlag") > -1 || "${deviceEntity.ability}".indexOf(
                    "multiFlag"
                ) > -1
            ) {
                multiFlag = true
                // secondChannel is null when channels is null or has fewer than two entries.
                secondChannel = channels?.getOrNull(1)
            }
        }
        return deviceInfo
    }

    /**
     * 将 [ChannelEntity] 对象转换为 [ChannelInfo] 对象。
     *
     * 该方法将 [ChannelEntity] 对象中的数据复制到新创建的 [ChannelInfo] 对象中。
     *
     * @param channelEntity 要转换的 [ChannelEntity] 对象。
     * @param deviceEntity  设备实体对象。
     * @return 转换后的 [ChannelInfo] 对象。
     */
    fun convertChannelInfo(
        channelEntity: ChannelEntity,
        deviceEntity: DeviceEntity?
    ): ChannelInfo {
        // When deviceEntity is null, devAbility stays null and isSleeped is false, because null
        // never equals 4.
        val channelInfo = ChannelInfo()
        channelInfo.apply {
            deviceId = channelEntity.deviceId
            channelId = channelEntity.id
            devAbility = deviceEntity?.ability
            channelAbility = channelEntity.channelAbility
            channelName = channelEntity.channelName
            onlineStatus = channelEntity.onlineStatus.toString()
            deviceId = channelEntity.deviceId
            isSleeped = deviceEntity?.onlineStatus == 4
        }
        return channelInfo
    }
}
