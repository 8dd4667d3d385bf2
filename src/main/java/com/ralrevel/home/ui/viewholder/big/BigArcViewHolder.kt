/*
 * Big card for arc devices. It binds the name, the info view and the more-icon red dot, then an
 * arming status strip. The strip and its spacer show only when a background exists and the device
 * is online. Their background, icon, text and color come from the helpers for that item.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.getAlarmStatusDesc
import com.ralrevel.home.ui.getAlarmStatusTextColor
import com.ralrevel.home.ui.getArcAlarmBackground
import com.ralrevel.home.ui.getArcStatusIcon
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class BigArcViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
    /**
     * These are assigned at the start of every bind, before use. Reading them before the first
     * bind throws.
     */
    private lateinit var armStatusIv: AppCompatTextView
    private lateinit var container: RelativeLayout

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
        val intervalView = holder.getView<View>(R.id.intervalView)
        armStatusIv = holder.getView(R.id.arm_status_actv)
        container = holder.getView(R.id.fl_status_container)
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
        val background = getArcAlarmBackground(holderContext, item)
        // Both views are hidden in the else branch, so a recycled holder never keeps the previous
        // device's strip.
        if (background != null && !item.isOffline()) {
            container.isVisible = true
            intervalView.isVisible = true
            container.background = background
            armStatusIv.setCompoundDrawablesWithIntrinsicBounds(
                getArcStatusIcon(holderContext, item, true), null, null, null
            )
            armStatusIv.text = getAlarmStatusDesc(holderContext, item, true)
            armStatusIv.setTextColor(getAlarmStatusTextColor(holderContext, item, true))
        } else {
            container.isVisible = false
            intervalView.isVisible = false
        }
    }
}
