/*
 * Parcels a MessageBean, an optional list of MessageBeans and an index by hand. writeToParcel and
 * createFromParcel must keep the same field order: the bean, a presence flag, then the list size
 * and items, then the index.
 */
package com.galtedex.play2.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.galtedex.play2.bean.res.MessageBean
import java.util.ArrayList

data class MessagePlayEntity(
    var messageBean: MessageBean,
    var messageBeanList: List<MessageBean>? = null,
    var index: Int
):Parcelable {
    companion object CREATOR : Parcelable.Creator<MessagePlayEntity> {
        override fun createFromParcel(parcel: Parcel): MessagePlayEntity {
            val messageBean = parcelableCreator<MessageBean>().createFromParcel(parcel)
            // A 0 flag means null. A 1 flag is followed by the size, so an empty list is written
            // as 1, 0 and comes back empty rather than null.
            val messageBeanList = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<MessageBean>(size)
                for (i in 0 until size) {
                    // Items carry no per-item null marker, so exactly size beans are read back to
                    // back. For example, a size of 2 reads two beans before the index.
                    list.add(parcelableCreator<MessageBean>().createFromParcel(parcel))
                }
                list
            }
            val index = parcel.readInt()
            return MessagePlayEntity(messageBean, messageBeanList, index)
        }

        override fun newArray(size: Int): Array<MessagePlayEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first with no presence marker, matching the first read in createFromParcel.
        messageBean.writeToParcel(parcel,flags)
        val messageBeanList = this.messageBeanList
        if (messageBeanList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // size first, then each bean written directly without a null marker
            parcel.writeInt(messageBeanList.size)
            for (bean in messageBeanList) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(index)
    }
}
