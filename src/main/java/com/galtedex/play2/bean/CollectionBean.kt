/*
 * Holds a collection entry's fields, which Java Serializable can carry, while its Parcelable side
 * carries only one int. A copy rebuilt from a parcel therefore has every field at its default,
 * such as createTime 0 and empty strings.
 */
package com.galtedex.play2.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class CollectionBean : Serializable, Parcelable {

    var createTime: Long = 0
    var pic: String = ""
    var index: Int = 0
    var channelId: String = ""
    var companyId: String = ""
    var createUser: String = ""
    var name: String = ""
    var id: String = ""
    var deviceId: String = ""

    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; the fields are not parcelled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<CollectionBean> {
        override fun createFromParcel(parcel: Parcel): CollectionBean {
            // Consumes the int that writeToParcel wrote, so later reads from the same parcel stay
            // aligned; no field is restored.
            parcel.readInt()
            return CollectionBean()
        }

        override fun newArray(size: Int): Array<CollectionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CollectionBean> = Creator()
    }

}
