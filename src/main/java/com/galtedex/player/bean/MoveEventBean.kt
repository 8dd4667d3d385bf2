/*
 * Carries a MotionEvent action code and a float distance, defaulting to ACTION_CANCEL and 0f, and
 * makes them Parcelable by hand.
 */
package com.galtedex.player.bean

import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent

data class MoveEventBean(var event:Int = MotionEvent.ACTION_CANCEL,var distance:Float = 0f):Parcelable{
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<MoveEventBean> {
        override fun createFromParcel(parcel: Parcel): MoveEventBean {
            // Reads int then float, the same order writeToParcel writes; changing either side
            // alone would misread both fields.
            return MoveEventBean(parcel.readInt(),parcel.readFloat())
        }

        override fun newArray(size: Int): Array<MoveEventBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(event)
        parcel.writeFloat(distance)
    }
}
