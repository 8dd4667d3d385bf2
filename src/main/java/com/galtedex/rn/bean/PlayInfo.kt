/*
 * Parcelable bundle of what a playback session uses: device identity and login, ability, a nested
 * StreamInfo, source type, token and secret strings, salt, decode hint and P2P port. The Parcel
 * constructor reads the values back in the order writeToParcel wrote them, and CREATOR exposes
 * that constructor to Parcel.
 */
package com.galtedex.rn.bean

import android.os.Parcel
import android.os.Parcelable

data class PlayInfo(
    val deviceId: String? = null,//主设备id
    val devLoginName: String? = null,//设备登录用户名
    var devLoginPassword: String? = null,//设备登录密码
    val ability: String? = null,//设备能力集
    val streamInfo: StreamInfo? = null,
    val sourceType: String? = null,//设备来源类型
    val userToken: String? = null,//tca获取的用户tokenid
    val platformId: String? = null,//平台id
    val secretKey: String? = null,//tca获取的token
    val secret: String? = null,//tca 专用secret
    val secretMode: String? = null,//加密模式
    val salt: String? = null,
    val SuggestDecode: String? = null,
    val p2pPort: String? = null//P2P端口
) : Parcelable {
    /**
     * Reads strings in writeToParcel's order. The int before the fifth value flags whether a
     * StreamInfo follows: 0 yields null, and anything else hands the parcel to StreamInfo.CREATOR,
     * which must consume exactly what StreamInfo.writeToParcel wrote so the later strings stay
     * aligned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) StreamInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(devLoginName)
        parcel.writeString(devLoginPassword)
        parcel.writeString(ability)
        // The nested object is flattened into this parcel, so the 0/1 presence flag lets the
        // reader tell a missing StreamInfo from one written inline.
        if (streamInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            streamInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(sourceType)
        parcel.writeString(userToken)
        parcel.writeString(platformId)
        parcel.writeString(secretKey)
        parcel.writeString(secret)
        parcel.writeString(secretMode)
        parcel.writeString(salt)
        parcel.writeString(SuggestDecode)
        parcel.writeString(p2pPort)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayInfo> {
            override fun createFromParcel(parcel: Parcel) = PlayInfo(parcel)

            override fun newArray(size: Int): Array<PlayInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
