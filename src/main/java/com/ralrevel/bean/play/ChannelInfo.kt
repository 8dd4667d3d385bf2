/*
 * Describes one channel of a device: ids, ability strings, sleep, online and privacy state, and
 * its record files. It is built from a React Native map through buildChannelInfo, or rebuilt from
 * a Parcel that writeToParcel filled in the same field order. Its capability checks pass only
 * channelAbility to DeviceAbilityHelper, while devAbility is stored for callers that need the
 * device-level string.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.galtedex.core.utils.DeviceAbilityHelper
import java.util.ArrayList
import java.util.Objects
import kotlin.jvm.JvmStatic

data class ChannelInfo(
    var deviceId: String? = null,
    var channelId: Int = 0,
    var devAbility: String? = null,
    var channelAbility: String? = null,
    var channelName: String? = null,
    var isSleeped: Boolean = false,
    var onlineStatus: String? = null,
    var csStatus: String? = null,
    var isPrivacy: Boolean = false,
    var index: Int = 0,
    var recordFiles: MutableList<RecordBean> = ArrayList()
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes: strings and ints for the scalar fields,
     * booleans as ints where non-zero is true, then the record list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        ArrayList<RecordBean>().apply {
            // The count comes first and is followed by that many RecordBean entries. A count of 0
            // yields an empty list.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(RecordBean.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    /**
     * These checks read only channelAbility. A null ability string is passed through to the helper
     * unchanged.
     */
    fun supportPTAndPTZ() = DeviceAbilityHelper.supportPTAndPTZ(channelAbility)

    fun supportCollection() = DeviceAbilityHelper.supportCollectionPoint(channelAbility)

    fun supportDormantLocation() = DeviceAbilityHelper.supportDormantLocation(channelAbility)

    fun supportCruise() = DeviceAbilityHelper.supportCruise(channelAbility)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeInt(channelId)
        parcel.writeString(devAbility)
        parcel.writeString(channelAbility)
        parcel.writeString(channelName)
        parcel.writeInt(if (isSleeped) 1 else 0)
        parcel.writeString(onlineStatus)
        parcel.writeString(csStatus)
        parcel.writeInt(if (isPrivacy) 1 else 0)
        parcel.writeInt(index)
        // The size must be written before the items, because the Parcel constructor reads a count
        // and then loops that many times.
        parcel.writeInt(recordFiles.size)
        recordFiles.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo {
            return ChannelInfo(parcel)
        }

        override fun newArray(size: Int): Array<ChannelInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * 构建通道信息
         * @param map 通道信息参数
         * @param deviceAbility 设备能力级，map 中没有 devAbility 时使用
         */
        @JvmStatic
        fun buildChannelInfo(map: ReadableMap, deviceAbility: String? = null): ChannelInfo {
            // Every field starts at its default value, so a key missing from the map leaves that
            // default in place, for example channelId 0 or isPrivacy false.
            val info = ChannelInfo()
            if (map.hasKey("deviceId")) {
                info.deviceId = map.getString("deviceId")
            }
            if (map.hasKey("channelId")) {
                // channelId may arrive as text or as a number. For example, "3" and 3 both give 3,
                // while text that is not an integer makes toInt throw NumberFormatException.
                val type = map.getType("channelId")
                info.channelId = if (type == ReadableType.String) {
                    Objects.requireNonNull(map.getString("channelId"))!!.toInt()
                } else {
                    map.getInt("channelId")
                }
            }
            if (map.hasKey("channelAbility")) {
                info.channelAbility = map.getString("channelAbility")
            }
            info.devAbility = if (map.hasKey("devAbility")) {
                map.getString("devAbility")
            } else {
                deviceAbility
            }
            if (map.hasKey("channelName")) {
                info.channelName = map.getString("channelName")
            }
            if (map.hasKey("isSleeped")) {
                info.isSleeped = map.getBoolean("isSleeped")
            }
            if (map.hasKey("onlineStatus")) {
                // The numeric status is stored as text, so 1 becomes "1". csStatus below is
                // handled the same way.
                info.onlineStatus = map.getInt("onlineStatus").toString()
            }
            if (map.hasKey("csStatus")) {
                info.csStatus = map.getInt("csStatus").toString()
            }
            if (map.hasKey("isPrivacy")) {
                // A value of 0, as the string "0" or the number 0, sets isPrivacy to true, and any
                // other value sets it to false. Other value types leave the default false.
                val type = map.getType("isPrivacy")
                if (type == ReadableType.String) {
                    info.isPrivacy = Objects.requireNonNull(map.getString("isPrivacy")) == "0"
                } else if (type == ReadableType.Number) {
                    info.isPrivacy = map.getInt("isPrivacy") == 0
                }
            }
            return info
        }
    }
}
