/*
 * Wraps a single nullable string of manual details as a Parcelable, so it can travel inside
 * Android Intents or Bundles.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class channelGuideImageEntity(
    var deviceManagerManualDetails: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This string is the only value written, and createFromParcel reads back just this one
        // string, so a null detail round-trips as null.
        parcel.writeString(deviceManagerManualDetails)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<channelGuideImageEntity> =
            object : Parcelable.Creator<channelGuideImageEntity> {
                override fun createFromParcel(parcel: Parcel): channelGuideImageEntity {
                    return channelGuideImageEntity(
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<channelGuideImageEntity?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
