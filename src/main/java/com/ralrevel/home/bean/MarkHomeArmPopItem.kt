/*
 * Builds a popup entry for one arm status of a device. Its name and icon arrive as resource ids
 * and are resolved through id2String and id2Drawable before the PopupItem constructor runs. The
 * companion factory only forwards its arguments to the constructor. An entry is marked when its
 * own armStatus equals the status the device reports, so among entries built for different
 * statuses, the one matching the device is marked.
 */
package com.ralrevel.home.bean

import android.content.Context
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.PopupItem
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.ArmStatus
import com.ralrevel.common.R
import com.ui.pop.IMarkPopItem

/**
 * 马克Arm配置项
 */
class MarkHomeArmPopItem(
    val context: Context,
    name: Int,
    icon: Int,
    val armStatus: ArmStatus,
    val item: IDeviceEntity,
    val onClick: () -> Unit,
) : PopupItem(id2String(name), id2Drawable(icon, context)), IMarkPopItem {

    companion object {

        fun buildArmItem(
            context: Context,
            name: Int,
            icon: Int,
            armStatus: ArmStatus,
            item: IDeviceEntity,
            onClick: () -> Unit,
        ) =
            MarkHomeArmPopItem(
                context,
                name,
                icon,
                armStatus,
                item,
                onClick,
            )

    }

    /**
     * Reads the device status on every call instead of caching it at construction.
     */
    override fun isMarkSelect() = armStatus == item.getArmStatusEnum()

    /**
     * Marked and normal text share the same color resource and body size.
     */
    override fun getMarkTextColor() = id2Color(R.color.neutral_fg_1_normal, context)

    override fun getTextSize() = dimen2pxF(R.dimen.font_size_body_l)

    override fun getNormalTextColor() = id2Color(R.color.neutral_fg_1_normal, context)
}
