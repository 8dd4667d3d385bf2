/*
 * Card record carried through a Parcel. writeToParcel writes id, cardId, cardName and cardNo in
 * that order, and the Parcel constructor, called by CREATOR, reads them back in the same order, so
 * both must change together.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class BluetoothCard(
    val id: Long,
    val cardId: Long,
    val cardName: String?,
    val cardNo: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(cardId)
        // A null name or number is written as null and read back as null.
        parcel.writeString(cardName)
        parcel.writeString(cardNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BluetoothCard> {
        override fun createFromParcel(parcel: Parcel): BluetoothCard {
            return BluetoothCard(parcel)
        }

        override fun newArray(size: Int): Array<BluetoothCard?> {
            return arrayOfNulls(size)
        }
    }
}
