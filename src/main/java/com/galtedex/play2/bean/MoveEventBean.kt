/*
 * Parcels a movement event as an Int event code, which defaults to 3, and a Float distance, which
 * defaults to 0.
 */
package com.galtedex.play2.bean

import android.os.Parcel
import android.os.Parcelable

data class MoveEventBean(
        var event: Int = 3,
        var distance: Float = 0f
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MoveEventBean> {
        override fun createFromParcel(parcel: Parcel): MoveEventBean {
            // Reads the int and then the float, in the order writeToParcel writes them. Swapping
            // the order on either side would misread both values.
            return MoveEventBean(parcel.readInt(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<MoveEventBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.event)
        parcel.writeFloat(this.distance)
    }

}
