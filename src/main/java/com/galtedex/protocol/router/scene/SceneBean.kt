/*
 * Tracks which workspace is current: the personal scene toC wins while it is selected, otherwise
 * the first selected entry in the optional organization list toB. The query methods resolve the
 * current scene that way and read its company id or account type. Parceling writes toC, then a 0/1
 * presence flag, the list size and each OrgBean, and the Parcel constructor reads back in that
 * order.
 */
package com.galtedex.protocol.router.scene

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SceneBean(val toC: PersonalBean, val toB: List<OrgBean>? = null) :
    Parcelable {

    /**
     * True when the current scene differs from the given one; a null argument counts as different
     * while toC is selected, and two scenes with no selected organization compare as the same.
     */
    fun isNew(scene: SceneBean?): Boolean {
        return if (this.toC.selected) {
            scene?.toC?.selected != true
        } else {
            this.toB?.firstOrNull { it.selected }?.companyId != scene?.toB?.firstOrNull { it.selected }?.companyId
        }
    }


    /**
     * 获取当前的企业id
     */
    fun getCurrentCompanyId(): String {
        return if (this.toC.selected) {
            this.toC.companyId
        } else {
            this.toB?.firstOrNull { it.selected }?.companyId ?: ""
        }
    }

    /**
     * 获取当前的权限控制类型
     */
    fun getCurrentAccountType(): Int {
        return if (this.toC.selected) {
            this.toC.accountType
        } else {
            // With no selected organization, or a null toB, the result is NO_PERMISSION_TYPE (5).
            this.toB?.firstOrNull { it.selected }?.accountType ?: NO_PERMISSION_TYPE
        }
    }

    fun isToCScene(): Boolean {
        return this.toC.selected
    }

    /**
     * 是否是当前的companyId
     */
    fun isCurrentCompany(companyId: String?): Boolean {
        if (this.toC.selected && this.toC.companyId == companyId) {
            return true
        }

        // Also reached when toC is selected but its id differs; with no selected organization the
        // left side is null, so a null companyId returns true.
        return this.toB?.firstOrNull { it.selected }?.companyId == companyId
    }

    companion object {

        //没有权限
        const val NO_PERMISSION_TYPE = 5

        @JvmField
        val CREATOR: Parcelable.Creator<SceneBean> = object : Parcelable.Creator<SceneBean> {
            override fun createFromParcel(source: Parcel): SceneBean = SceneBean(source)
            override fun newArray(size: Int): Array<SceneBean?> = arrayOfNulls(size)
        }
    }

    /**
     * The first readInt is the presence flag, and the second, read only when that flag is
     * non-zero, is the list size, matching writeToParcel.
     */
    constructor(source: Parcel) : this(
        parcelableCreator<PersonalBean>().createFromParcel(source),
        if (source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<OrgBean>(size).apply { repeat(size) { add(parcelableCreator<OrgBean>().createFromParcel(source)) } }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        toC.writeToParcel(out, flags)
        if (toB == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(toB.size) // 先写List的大小，在遍历写入List里面的元素
            for (i in toB) {
                i.writeToParcel(out, flags)
            }
        }
    }
}
