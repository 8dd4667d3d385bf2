package com.galtedex.rn.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 设备信息
 */
@Parcelize
data class DeviceInfo(
    var streamInfo: StreamInfo? = null,
    var encryptKey: String? = null,
    var isSleep: Boolean = false,
    var channelName: String? = null,
    var isEncrypt: Boolean = false,
    var onlineStatus: String? = null,
    var support4G: Boolean? = false,
    var multiFlag: Boolean? = false,
    var isPrivacy: Boolean = false,
    var deviceId: String? = null,
    var name: String? = null,
    var status: Int? = 0,
    var deviceStatus: Int? = 0,
    var devSubType: Int? = 0,
    var devType: Int? = 0,
    var channelId: String? = "0",
    var accessSource: Int? = 0,
    var devSubTypeName: String? = null,
    var userToken: String? = null,
    var storeName: String? = "",
    var ability: String? = null,
    var channelAbility: String? = null,
    var deviceModel: String? = null,
    var devLoginName: String? = null,
    var devLoginPassword: String? = null,
    var platForm: Int? = 0,
    var encryptMode: Int? = 0,
    var streamPort: Int? = 0,
    var token: String? = null,
    var shareStatus: Int? = 0,
    var deviceName: String? = null,
    var shareAuthority: String? = null,
    var channels: ArrayList<ChannelInfo>? = null,
    var secondChannel: ChannelInfo? = null,  // 二级通道信息
) : Parcelable
