/*
 * Builds a popup entry for one VTH defence status of a device, with name and icon given as
 * resource ids and resolved when the PopupItem is built. The factory passes its arguments straight
 * to the constructor. Marking depends on whether this entry's VTHArmStatus equals what
 * getVTHArmEnum returns for the device, so a menu of several statuses marks the one the device is
 * in.
 */
package com.ralrevel.home.bean

import android.content.Context
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.PopupItem
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.R
import com.ralrevel.common.VTHArmStatus
import com.ui.pop.IMarkPopItem

/**
 * VTH类型
 */
class MarkVTHDefencePopItem(
    val context: Context,
    name: Int,
    icon: Int,
    val armStatus: VTHArmStatus,
    val item: IDeviceEntity,
    val onClick: () -> Unit,
) : PopupItem(id2String(name), id2Drawable(icon, context)), IMarkPopItem {

    companion object {
        fun buildArmItem(
            context: Context,
            name: Int,
            icon: Int,
            armStatus: VTHArmStatus,
            item: IDeviceEntity,
            onClick: () -> Unit,
        ) =
            MarkVTHDefencePopItem(
                context,
                name,
                icon,
                armStatus,
                item,
                onClick,
            )
    }

    /**
     * Queried fresh each time instead of stored when the entry is built.
     */
    override fun isMarkSelect() = armStatus == item.getVTHArmEnum()

    /**
     * Uses the same text color whether marked or not.
     */
    override fun getMarkTextColor() = id2Color(R.color.neutral_fg_1_normal, context)

    override fun getTextSize() = dimen2pxF(R.dimen.font_size_body_l)

    override fun getNormalTextColor() = id2Color(R.color.neutral_fg_1_normal, context)

}
