/*
 * Parcels a device status that holds one nested received share and a list of sent shares. Each
 * nested item is written by ReceiveShareEntity's own writeToParcel and read back through its
 * CREATOR. Each nested value is preceded by a presence int, and the list is also preceded by its
 * element count, so the constructor must read fields in exactly the writer's order. isSame
 * compares two statuses field by field but leaves out sendShare.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class DeviceStatusEntity(
    var b2cShare: String?,
    var deposit: String?,
    var receiveShare: ReceiveShareEntity?,
    var sendShare: List<ReceiveShareEntity>?,
    var status: Int = 0
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ReceiveShareEntity.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ArrayList<ReceiveShareEntity>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(ReceiveShareEntity.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(b2cShare)
        parcel.writeString(deposit)
        // Subtracting 1 from hasReceiveShare gives the 0 marker for null, and 1 marks a present
        // value. Both nested values use these markers.
        val hasReceiveShare = 1
        if(receiveShare == null) {
            parcel.writeInt(hasReceiveShare - 1)
        } else {
            parcel.writeInt(hasReceiveShare)
            receiveShare!!.writeToParcel(parcel, flags)
        }
        val size = sendShare?.size ?: 0
        if(sendShare == null) {
            parcel.writeInt(hasReceiveShare - 1)
        } else {
            parcel.writeInt(hasReceiveShare)
            parcel.writeInt(size)
            for(entity in sendShare!!) {
                entity.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceStatusEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceStatusEntity {
            return DeviceStatusEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeviceStatusEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns false when other is null. The receiveShare check is handed to
     * ReceiveShareEntity.isSame, and sendShare is never compared, so two statuses that differ only
     * in their sent shares count as the same.
     */
    fun isSame(other: DeviceStatusEntity?): Boolean {
        if(other == null) return false
        if(b2cShare == other.b2cShare
            && deposit == other.deposit
            && ((receiveShare == null && other.receiveShare == null)
                    || (receiveShare != null && receiveShare!!.isSame(other.receiveShare)))
            && status == other.status) {
            return true
        }
        return false
    }



}
