/*
 * Holds web view display options, namely whether a title is shown and an optional background
 * color, and carries them through Android Parcels. The Boolean is written as 1 or 0, and the
 * nullable color uses a presence marker that createFromParcel reads back in the same order.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

class WebViewConfig(var showTitle: Boolean = false, var bgColor: Int? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showTitle) 1 else 0)
        // a null color is written as a single 0, otherwise as 1 followed by the color
        parcel.writeInt(
            bgColor?.let {
                // This block runs while the outer argument is being evaluated, so the marker 1 is
                // written before the color; bgColor 5 with showTitle true writes 1, 1, 5.
                parcel.writeInt(1)
                it
            } ?: 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewConfig> = object : Parcelable.Creator<WebViewConfig> {
            override fun createFromParcel(parcel: Parcel): WebViewConfig {
                return WebViewConfig(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<WebViewConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

}
