/*
 * Parcelable record of the organization a device or channel belongs to. The parcel constructor
 * reads orgId, then orgExtType, in the same order writeToParcel writes them.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备/通道所属组织; orgExtType 21 是分组
 */
data class DeviceOrgEntity(
    var orgId: String? = null,
    var orgExtType: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * True only for type 21 with an equal id. A null groupId matches a null orgId.
     */
    fun isBelongGroupId(groupId: String?): Boolean {
        return orgExtType == 21 && orgId == groupId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orgId)
        parcel.writeInt(orgExtType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceOrgEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceOrgEntity {
            return DeviceOrgEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeviceOrgEntity?> {
            return arrayOfNulls(size)
        }
    }
}
