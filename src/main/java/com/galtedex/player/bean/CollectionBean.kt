/*
 * Collection record with ids, a name, a picture and a creation time, declared both Serializable
 * and Parcelable.
 */
package com.galtedex.player.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class CollectionBean : Serializable, Parcelable {
    var createTime: Long = 0
    var index = 0
    var channelId: String = ""
    var companyId: String = ""
    var createUser: String = ""
    var deviceId: String = ""
    var id: String = ""
    var name: String = ""
    var pic: String = ""

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the int 1 is written, so parceling carries none of the fields.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CollectionBean> {
        override fun createFromParcel(parcel: Parcel): CollectionBean {
            // Reads back the single int and returns a new instance with every field at its default
            // value.
            parcel.readInt()
            return CollectionBean()
        }

        override fun newArray(size: Int): Array<CollectionBean?> {
            return arrayOfNulls(size)
        }
    }

}
