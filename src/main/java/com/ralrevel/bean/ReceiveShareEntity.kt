/*
 * Holds four nullable sharing strings and moves them between Android components as a Parcelable,
 * with writer and creator handling the fields in one fixed order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

data class ReceiveShareEntity(
    var sharePermission: String?,
    var sharePerson: String?,
    var sharePersonBlur: String?,
    var ownerToken: String?
) : Parcelable {

    /**
     * Compares all four fields by value; with a null other every right side is null, so the result
     * is true only when all four fields here are null.
     */
    fun isSame(other: ReceiveShareEntity?): Boolean {
        return (this.sharePermission == other?.sharePermission
                && this.sharePerson == other?.sharePerson
                && this.sharePersonBlur == other?.sharePersonBlur
                && this.ownerToken == other?.ownerToken)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sharePermission)
        parcel.writeString(sharePerson)
        parcel.writeString(sharePersonBlur)
        parcel.writeString(ownerToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiveShareEntity> {
        /**
         * Reads the strings in the order writeToParcel wrote them; changing either order shifts
         * values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): ReceiveShareEntity {
            return ReceiveShareEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReceiveShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
