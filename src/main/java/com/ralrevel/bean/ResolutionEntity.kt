/*
 * Holds one stream option, with type, name, image size, mode and a selection flag, and passes it
 * through a Parcel.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class ResolutionEntity(
    var streamType: Int = 0, //码流类型
    var name: String? = null,
    var imageSize: Int = 0,
    var mode: String? = null,
    var enable: Boolean = false, //是否选中
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(streamType)
        parcel.writeString(name)
        parcel.writeInt(imageSize)
        parcel.writeString(mode)
        // enable is written as 1 or 0; the creator treats any nonzero int as true.
        parcel.writeInt(if (enable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResolutionEntity> {
        override fun createFromParcel(parcel: Parcel): ResolutionEntity {
            // Values are read in writing order and fill the constructor by position, so a new
            // field must be added at the same place in both.
            return ResolutionEntity(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ResolutionEntity?> {
            return arrayOfNulls(size)
        }
    }

}
