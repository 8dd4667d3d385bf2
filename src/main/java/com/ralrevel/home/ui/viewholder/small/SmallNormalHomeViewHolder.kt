/*
 * Binds one device entity to a fixed-height small home card, choosing per device type which of the
 * battery, signal, settings and right-action views show, and whether a status badge appears. The
 * init block sizes the card once, and the view fields are looked up once, when the holder is
 * built. Each bind first resets all these views to a default visible state, then lets the branch
 * for the device type hide or fill them. refreshStatusView runs last in each branch because it
 * reads the battery and signal visibility to set the badge margin. showStatusView limits the badge
 * to offline or ABNORAML devices.
 */
package com.ralrevel.home.ui.viewholder.small

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.setResVisible
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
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
import com.ralrevel.home.ui.widget.DeviceRightActionView

class SmallNormalHomeViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
    /**
     * Each view is found once, at construction, so bind only sets values on these fields.
     */
    var aciv_setting: AppCompatImageView = getView(R.id.aciv_setting)
    var aciv_device_icon: AppCompatImageView = getView(R.id.aciv_device_icon)
    var actv_device_status: AppCompatTextView = getView(R.id.actv_device_status)
    var aciv_battery: AppCompatImageView = getView(R.id.aciv_battery)
    var aciv_signal: AppCompatImageView = getView(R.id.aciv_signal)
    var drav: DeviceRightActionView = getView(R.id.drav)

    init {
        // Every card fills the parent's width and gets the shared smallCardItemHeight, whatever
        // the inflated layout asked for.
        val params = itemView.layoutParams as ViewGroup.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = smallCardItemHeight
        itemView.layoutParams = params
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        // This default pass undoes any hiding left by the previous item bound to this recycled
        // holder, before the type branch below applies its own choices.
        aciv_battery.setResVisible(getBatteryIcon(item))
        aciv_signal.setResVisible(getSignalIcon(item))
        ViewCompat.setBackground(actv_device_status, null)
        actv_device_status.visibility = View.VISIBLE
        aciv_setting.visibility = View.VISIBLE
        drav.visibility = View.VISIBLE
        loadDeviceIcon(aciv_device_icon, item)
        aciv_device_icon.alpha = getAlphaByOnlineStatus(item)
        when (item.getDeviceType()) {

            DeviceType.ONE_DOOR -> {
                // forceHide hides the icon while the device is offline, even when getBatteryIcon
                // returns an icon.
                aciv_battery.setResVisible(getBatteryIcon(item), forceHide = item.isOffline())
                aciv_signal.setResVisible(getSignalIcon(item), forceHide = item.isOffline())
                aciv_setting.visibility = View.GONE
                // This call comes after the battery and signal visibility are set, since its left
                // margin depends on them.
                refreshStatusView(item)
                drav.display(item)
            }

            DeviceType.DOORWAY -> {
                aciv_battery.setResVisible(getBatteryIcon(item), forceHide = item.isOffline())
                aciv_signal.setResVisible(getSignalIcon(item), forceHide = item.isOffline())
                aciv_device_icon.alpha = getAlphaByOnlineStatus(item)
                refreshStatusView(item)
                aciv_setting.visibility = View.GONE
                drav.display(item, showDesc = false)
            }

            DeviceType.INDOOR_DEVICE -> {
                // Indoor devices never show a battery icon but keep the settings button.
                aciv_battery.visibility = View.GONE
                aciv_signal.setResVisible(getSignalIcon(item), forceHide = item.isOffline())
                aciv_device_icon.alpha = getAlphaByOnlineStatus(item)
                aciv_setting.visibility = View.VISIBLE
                refreshStatusView(item)
                drav.display(item, showDesc = false)
            }

            DeviceType.ALARM_DEVICE -> {
                // Alarm devices show no right-action view and no settings button, only the icons
                // and the status badge.
                drav.visibility = View.GONE
                aciv_setting.visibility = View.GONE
                aciv_battery.setResVisible(getBatteryIcon(item), forceHide = item.isOffline())
                aciv_signal.setResVisible(getSignalIcon(item), forceHide = item.isOffline())
                aciv_device_icon.alpha = getAlphaByOnlineStatus(item)
                refreshStatusView(item)
            }

            DeviceType.SMART_ELECTRICITY, DeviceType.OTHER -> {
                // With battery and signal both gone, any status badge for these types gets a left
                // margin of 0.
                aciv_battery.visibility = View.GONE
                aciv_signal.visibility = View.GONE
                aciv_setting.visibility = View.VISIBLE
                drav.visibility = View.GONE
                refreshStatusView(item)
            }

            DeviceType.SWITCH -> {
                // The settings button keeps the visible state from the default pass.
                aciv_battery.visibility = View.GONE
                aciv_signal.visibility = View.GONE
                drav.visibility = View.GONE
                refreshStatusView(item)
            }
            else -> {
            }
        }
    }

    private fun refreshStatusView(item: IDeviceEntity) {
        if (showStatusView(item)) {
            actv_device_status.apply {
                val margin = this.layoutParams as ViewGroup.MarginLayoutParams
                var leftMargin = 0
                // Example: if only the signal icon is visible, the badge sits dp_5 to its right;
                // if both icons are gone, the margin is 0.
                if (aciv_battery.visibility == View.VISIBLE || aciv_signal.visibility == View.VISIBLE)
                    leftMargin = R.dimen.dp_5.dimen2px()
                margin.setMargins(leftMargin, 0, 0, 0)
                this.layoutParams = margin
            }
            actv_device_status.apply {
                // The badge background is a rectangle with a dp_4 corner radius, coloured by
                // getStatusViewBgColor for this device.
                ViewCompat.setBackground(
                    this,
                    getRectangleDrawable(
                        R.dimen.dp_4.dimen2pxF(),
                        0,
                        0,
                        getStatusViewBgColor(item)
                            .id2Color(holderContext),
                    ),
                )
                // The status icon goes in the start (left) slot, with no drawable on the other
                // three sides.
                setCompoundDrawablesWithIntrinsicBounds(
                    getStatusViewIcon(
                        holderContext,
                        item,
                    ),
                    null,
                    null,
                    null,
                )
                text = getStatusViewDesc(itemView.context, item)
            }
        } else {
            // The badge is hidden here and made visible again only by the default pass of the next
            // bind.
            actv_device_status.visibility = View.GONE
        }
    }

    private fun showStatusView(item: IDeviceEntity): Boolean {
        // For example, an online device with a normal status gets no badge, while any offline
        // device gets one whatever its status.
        return item.isOffline() || item.getDeviceStatusEnum() == DeviceStatus.ABNORAML
    }
}
