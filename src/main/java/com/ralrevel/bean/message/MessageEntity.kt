/*
 * Carries one message's identifiers, channel name, creation time, a bind-tip flag and an isSuper
 * flag between Android components as a Parcelable. The Parcel constructor must read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.ralrevel.bean.message

import android.os.Parcel
import android.os.Parcelable

data class MessageEntity(
    val messageId: String? = null,
    val channelId: String? = null,
    val channelName: String? = null,
    val createTime: String? = null,
    val showWeChatBindTip: Boolean? = false,
    val userId: String? = null,
    val companyId: String? = null,
    val isSuper: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // a null flag comes before the optional boolean value
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(messageId)
        parcel.writeString(channelId)
        parcel.writeString(channelName)
        parcel.writeString(createTime)
        // The optional tip is written as a presence flag and then a value, for example true as 1,1
        // and null as a single 0, so the reader can restore null.
        if (null == showWeChatBindTip) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showWeChatBindTip) 1 else 0)
        }
        parcel.writeString(userId)
        parcel.writeString(companyId)
        // Written as 1 or 0. The reader treats any non-zero int as true.
        parcel.writeInt(if (isSuper) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework finds this companion by the name CREATOR when it recreates instances or arrays
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MessageEntity> {
        override fun createFromParcel(parcel: Parcel): MessageEntity {
            return MessageEntity(parcel)
        }

        override fun newArray(size: Int): Array<MessageEntity?> {
            return arrayOfNulls(size)
        }
    }
}
