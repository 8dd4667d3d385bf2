/*
 * Describes a stream whose fields are all optional, and builds it either from a React Native
 * ReadableMap or by reading it back from an Android Parcel. buildStreamInfo copies only the keys
 * that are present in the map and leaves the rest null. writeToParcel and CREATOR.createFromParcel
 * must agree on field order. Because channelId is a nullable Int, it is written with a leading
 * presence flag instead of as a bare int.
 */
package com.ralrevel.bean.play

import android.os.Parcel
import android.os.Parcelable
import com.facebook.react.bridge.ReadableMap

data class StreamInfo(
    var streamAddr: String? = null,
    var streamEntryAddr: String? = null,
    var deviceType: String? = null,
    var duration: String? = null,
    var encrypt: String? = null,
    var assistStream: String? = null,
    var channelId: Int? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamAddr)
        parcel.writeString(streamEntryAddr)
        parcel.writeString(deviceType)
        parcel.writeString(duration)
        parcel.writeString(encrypt)
        parcel.writeString(assistStream)
        // A flag of 0 means null, with no value after it. A flag of 1 is followed by the value:
        // channelId 7 writes 1, then 7.
        if (channelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun buildStreamInfo(map: ReadableMap): StreamInfo {
            val streamInfo = StreamInfo()
            // Each field is set only when its key exists, so a missing key leaves that field at
            // its default of null.
            if (map.hasKey("streamAddr")) {
                streamInfo.streamAddr = map.getString("streamAddr")
            }
            if (map.hasKey("streamEntryAddr")) {
                streamInfo.streamEntryAddr = map.getString("streamEntryAddr")
            }
            if (map.hasKey("deviceType")) {
                streamInfo.deviceType = map.getString("deviceType")
            }
            if (map.hasKey("duration")) {
                streamInfo.duration = map.getString("duration")
            }
            if (map.hasKey("encrypt")) {
                streamInfo.encrypt = map.getString("encrypt")
            }
            if (map.hasKey("assistStream")) {
                streamInfo.assistStream = map.getString("assistStream")
            }
            if (map.hasKey("channelId")) {
                streamInfo.channelId = map.getInt("channelId")
            }
            return streamInfo
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<StreamInfo> {
            override fun createFromParcel(parcel: Parcel): StreamInfo {
                // The strings come back in write order. The channelId argument reads the flag
                // first and reads a second int only when the flag is non-zero.
                return StreamInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<StreamInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
