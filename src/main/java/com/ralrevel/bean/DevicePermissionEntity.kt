/*
 * Carries one device permission record between Android components by flattening it into a Parcel
 * and rebuilding it from one. writeToParcel writes every property in declaration order, and the
 * Parcel constructor reads them back in exactly that order. Adding, removing or reordering a
 * property therefore needs the same change on both sides. Nullable Long fields are preceded by an
 * int marker: 0 means null, and 1 means a Long follows.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class DevicePermissionEntity(
    var id: Long = 0,
    var appId: String?= null,
    var companyId: Long?= 0,
    var fromUser: String?= null,
    var targetUser: String?= null,
    var deviceId: String?= null,
    var permissionType: Int = 0,
    var permission: String?= null,
    var permissionExt: String?= null,
    var beginTime: Long?= 0,
    var endTime: Long?= 0,
    var status: String?= null,
    var needToLc: Boolean = false
): Parcelable {
    /**
     * Each read has to match the write at the same position. For example, a null companyId was
     * written as a single 0, so the read gives null and takes no Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(appId)
        // writeLong cannot carry null, so the marker keeps null and set values apart: a companyId
        // of 5 is written as 1 and then 5.
        if(companyId == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(companyId!!)
        }
        parcel.writeString(fromUser)
        parcel.writeString(targetUser)
        parcel.writeString(deviceId)
        parcel.writeInt(permissionType)
        parcel.writeString(permission)
        parcel.writeString(permissionExt)
        if(beginTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(beginTime!!)
        }
        if(endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime!!)
        }
        parcel.writeString(status)
        // The Boolean is written as an int and read back as true for any nonzero value.
        parcel.writeInt(if (needToLc) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android framework uses CREATOR to rebuild single instances and arrays of this class from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DevicePermissionEntity> {
        override fun createFromParcel(parcel: Parcel): DevicePermissionEntity {
            return DevicePermissionEntity(parcel)
        }

        override fun newArray(size: Int): Array<DevicePermissionEntity?> {
            return arrayOfNulls(size)
        }
    }


}
