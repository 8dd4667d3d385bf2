/*
 * Moves a share record made of four nullable strings between Android components as a Parcel.
 * writeToParcel and the Parcel constructor handle the strings in the same order, so the two must
 * be changed together.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceShareEntity(
    var companyId: String?= null,
    var sharePerson: String?= null,
    var sharePermission: String?= null,
    var sharePersonBlur: String?= null
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * writeString accepts null, so these fields need no presence marker, unlike the nullable Long
     * fields that use one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(sharePerson)
        parcel.writeString(sharePermission)
        parcel.writeString(sharePersonBlur)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceShareEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceShareEntity {
            return DeviceShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeviceShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
