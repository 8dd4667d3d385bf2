/*
 * Binds an alarm device as a small card: battery, signal and device icons, icon alpha by online
 * status, and a status text. The status text first gets the cancel-alarm drawable as its
 * background; when it is visible, refreshStatusView replaces that with a rounded rectangle in the
 * status colour and sets its icon and description. On creation the card is set to full width and
 * the small-card height.
 */
package com.ralrevel.home.ui.viewholder.small

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2Drawable
import com.chad.library.adapter.base2.util.setResVisible
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.getAlphaByOnlineStatus
import com.ralrevel.home.ui.getBatteryIcon
import com.ralrevel.home.ui.getSignalIcon
import com.ralrevel.home.ui.getStatusViewBgColor
import com.ralrevel.home.ui.getStatusViewDesc
import com.ralrevel.home.ui.getStatusViewIcon
import com.ralrevel.home.ui.loadDeviceIcon
import com.ralrevel.home.ui.smallCardItemHeight
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder

class SmallAlarmViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
    var aciv_device_icon: AppCompatImageView = getView(R.id.aciv_device_icon)
    var actv_device_status: AppCompatTextView = getView(R.id.actv_device_status)
    var aciv_battery: AppCompatImageView = getView(R.id.aciv_battery)
    var aciv_signal: AppCompatImageView = getView(R.id.aciv_signal)


    /**
     * The cast assumes itemView already has layout params; assigning them back makes the new width
     * and height apply.
     */
    init {
        (itemView.layoutParams as ViewGroup.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = smallCardItemHeight
        }.let {
            itemView.layoutParams = it
        }
    }

    override fun bind(
        holder: BaseHomeViewHolder,
        position: Int,
        item: IDeviceEntity
    ) {
        super.bind(holder, position, item)
        // Both icons take their resource from the item, and item.isOffline() is passed to
        // setResVisible as the flag.
        aciv_battery.setResVisible(getBatteryIcon(item), item.isOffline())
        aciv_signal.setResVisible(getSignalIcon(item), item.isOffline())
        loadDeviceIcon(aciv_device_icon, item)
        aciv_device_icon.alpha = getAlphaByOnlineStatus(item)
        // Set on every bind, then overwritten in refreshStatusView whenever the status text is
        // visible, so it stays only on rows where the text is hidden.
        ViewCompat.setBackground(
            actv_device_status,
            R.drawable.ic_cancel_alarm.id2Drawable(itemView.context)
        )
        // Visibility and enabled state both follow isOffline(), so the check below calls
        // refreshStatusView exactly when the item reports offline.
        actv_device_status.isVisible = item.isOffline()
        actv_device_status.isEnabled = item.isOffline()
        if (actv_device_status.isVisible) {
            refreshStatusView(item)
        }
    }

    private fun refreshStatusView(item: IDeviceEntity) {
        // The dp_4 dimension in pixels goes in as the first argument, and the colour resource from
        // getStatusViewBgColor is resolved against holderContext.
        val statusDrawable =
            getRectangleDrawable(R.dimen.dp_4.dimen2pxF(), 0, 0,
                item.let { any ->
                    getStatusViewBgColor(any)
                }.id2Color(holderContext)
            )
        ViewCompat.setBackground(actv_device_status, statusDrawable)
        // Only the left drawable is set, at its intrinsic size; passing null for the other three
        // clears any drawable a recycled row had there.
        actv_device_status.setCompoundDrawablesWithIntrinsicBounds(
            getStatusViewIcon(holderContext, item),
            null,
            null,
            null
        )
        actv_device_status.text = getStatusViewDesc(itemView.context, item)
    }
}
