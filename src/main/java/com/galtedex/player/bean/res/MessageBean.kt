/*
 * Holds the data of one alarm message and carries it between Android components through a Parcel.
 * writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads them
 * back in that same order, so the two sequences must change together. Nullable handleTime and
 * callTime are each preceded by an int flag that marks whether a value follows. CREATOR exposes
 * the Creator under the name the platform expects.
 */
package com.galtedex.player.bean.res

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 单条告警消息的详细数据
 *
 */
data class MessageBean(

    //告警ID
    var alarmId: String?,
    //消息编号
    val messageId: String,
    //告警类型
    var alarmType: Int,
    //告警类型描述
    var alarmTypeStr: String?,
    //通道ID
    var channelId: String?,
    //通道名称
    var channelName: String?,
    //原始告警图
    var origThumbUrl: String?,
    //原文图片URL列表
    var origPictureUrls: List<String>?,
    //是否读取
    var bRead: Boolean,
    //状态，已处理，未处理等
    var status: Int,
    //创建时间
    var createTime: Long,
    //数据更新时间
    var updateUtcTime: String,
    //设备密码（多个）
    var pwds: ArrayList<String>,
    //设备密码（单个）
    var devicePwd: String,
    //设备ID
    var deviceId: String,
    //设备名称
    var deviceName: String,
    //解密状态
    var decryptStatus: Int,
    //告警token
    var cloudToken: String?,
    //告警处理人
    var handleName: String? = null,
    //告警处理完成时间
    var handleTime: Long? = null,
    //发送的信息
    var sendmessage: String? = null,
    //告警区域
    var region: String? = null,
    //是否选中
    var bCheck: Boolean = false,
    //检测状态
    var tagStatus: String? = null,
    var callTime: CallTime? = null
) : Parcelable {

    /**
     * Every write here must match a read in createFromParcel, in the same position and of the same
     * type. One mismatch shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alarmId)
        parcel.writeString(messageId)
        parcel.writeInt(alarmType)
        parcel.writeString(alarmTypeStr)
        parcel.writeString(channelId)
        parcel.writeString(channelName)
        parcel.writeString(origThumbUrl)
        parcel.writeStringList(origPictureUrls)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (bRead) 1 else 0)
        parcel.writeInt(status)
        parcel.writeLong(createTime)
        parcel.writeString(updateUtcTime)
        parcel.writeStringList(pwds)
        parcel.writeString(devicePwd)
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeInt(decryptStatus)
        parcel.writeString(cloudToken)
        parcel.writeString(handleName)
        // When handleTime is set, this writes 1 and then the long. When it is null, it writes only
        // 0, so null survives the round trip.
        handleTime?.let { parcel.writeInt(1); parcel.writeLong(it) }
            ?: parcel.writeInt(0)
        parcel.writeString(sendmessage)
        parcel.writeString(region)
        parcel.writeInt(if (bCheck) 1 else 0)
        parcel.writeString(tagStatus)
        // This uses the same flag scheme as handleTime. CallTime writes its own fields here, and
        // the reader rebuilds it through parcelableCreator only when the flag is non-zero.
        callTime?.let {parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageBean> {
        override fun createFromParcel(parcel: Parcel): MessageBean {
            // The arguments follow the constructor's parameter order, which is also the write
            // order. The !! on messageId, updateUtcTime, devicePwd, deviceId and deviceName throws
            // if a null string is read for those non-null properties.
            return MessageBean(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.createStringArrayList() as ArrayList<String>,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) parcelableCreator<CallTime>().createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<MessageBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageBean> = Creator()
    }
}
