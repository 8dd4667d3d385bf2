/*
 * Represents a group with an id, name and device count, and adds a UI selection mark. IGroupEntity
 * sees null-safe name and id, and parceling carries the three constructor fields.
 */
package com.ralrevel.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 群组
 */
data class GroupEntity(
    private val id: String?,
    var name: String?,
    var deviceCount: Int = 0
) : IGroupEntity, Parcelable {

    /**
     * This is not a constructor field, so equality, copy and parceling ignore it, and a parceled
     * copy starts unselected.
     */
    private var select: Boolean = false // UI是否选中

    fun markSelect() {
        select = true
    }

    fun clearMark() {
        select = false
    }

    fun isMarkSelect(): Boolean {
        return select
    }

    /**
     * A null name reads as an empty string.
     */
    override var groupName: String
        get() {
            return name ?: ""
        }
        set(groupName) {
            name = groupName ?: ""
        }

    override val groupId: String
        get() {
            return id ?: ""
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel, which reads id, name, then deviceCount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(deviceCount)
    }

    companion object CREATOR : Parcelable.Creator<GroupEntity> {
        override fun createFromParcel(parcel: Parcel): GroupEntity {
            return GroupEntity(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GroupEntity?> {
            return arrayOfNulls(size)
        }
    }
}
