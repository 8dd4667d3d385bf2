/*
 * Binds the large card for camera-style devices. The constructor rounds the status view's corners
 * once. Each bind runs the shared base bind first, then refreshes the status view, the light,
 * battery and signal icons, and the share, export, more and deposit controls. Last, showSnapShot
 * chooses whether the card shows one preview image or two.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.markRed
import com.chad.library.adapter.base2.util.setResVisible
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.getBatteryIcon
import com.ralrevel.home.ui.bigCardImageHeight
import com.ralrevel.home.ui.bigCardImageWidth
import com.ralrevel.home.ui.getDepositIcon
import com.ralrevel.home.ui.getLightIcon
import com.ralrevel.home.ui.getShareIcon
import com.ralrevel.home.ui.getSignalIcon
import com.ralrevel.home.ui.getSnapshotFilePath
import com.ralrevel.home.ui.showDepositStatus
import com.ralrevel.home.ui.supportShare
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.HomeDeviceStatusView
import com.ralrevel.widget.RoundViewOutlineProvider
import com.galtedex.core.utils.SnapMultiUtils

open class BigIPCViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    /**
     * Set once per holder rather than on every bind, because the outline and clipping stay on the
     * view when it is recycled. The corner radius comes from the corner_normal_container
     * dimension.
     */
    init {
        getView<HomeDeviceStatusView>(R.id.hdsv).apply {
            outlineProvider = RoundViewOutlineProvider(R.dimen.corner_normal_container.dimen2px())
            clipToOutline = true
        }
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<HomeDeviceStatusView>(R.id.hdsv).refreshUI(item)
        // Each status icon takes its resource from a helper keyed on the item. The item's offline
        // flag is passed along with it.
        holder.getView<AppCompatImageView>(R.id.aciv_light).setResVisible(getLightIcon(item), item.isOffline())

        holder.getView<AppCompatImageView>(R.id.aciv_battery).setResVisible(getBatteryIcon(item), item.isOffline())

        holder.getView<AppCompatImageView>(R.id.aciv_signal).setResVisible(getSignalIcon(item), item.isOffline())

        holder.getView<View>(R.id.aciv_share).visibility = if(supportShare(item)) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.aciv_export).visibility = if(item.fromCloud().not()) View.VISIBLE else View.GONE

        holder.getView<AppCompatImageView>(R.id.aciv_share).setImageResource(getShareIcon(item))

        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())

        // showDepositStatus is evaluated twice. The deposit icon is set only when the view is
        // shown, and the item's non-owner flag is passed along with it.
        holder.getView<View>(R.id.aciv_deposit).visibility = if(showDepositStatus(item)) View.VISIBLE else View.GONE
        if(showDepositStatus(item)){
            holder.getView<AppCompatImageView>(R.id.aciv_deposit).setResVisible(getDepositIcon(item), item.isOwnerDevice().not())
        }
        showSnapShot(item)
    }

    /**
     * Reads its views from this holder, not from the holder passed to bind, so the two must be the
     * same object. Channel entities and single-camera devices get one full-width image. Otherwise
     * the channel count decides: with 0 channels, both images and the divider are hidden and
     * nothing loads. With 1, the first image loads at full width. With 2 or more, both images load
     * at half width each, with the divider between them.
     */
    private fun showSnapShot(item: IDeviceEntity) {
        val iv1 = getView<AppCompatImageView>(R.id.aciv_device_snapshot_1)
        val iv2 = getView<AppCompatImageView>(R.id.aciv_device_snapshot_2)
        val divider = getView<View>(R.id.v_snapshot_divider)
        if (item.isChannelEntity() || item.isDoubleCamera().not()) {
            divider.visibility = View.GONE
            iv1.visibility = View.VISIBLE
            val file = getSnapshotFilePath(item, item.getSn(), item.channelId)
            loadSnapshot(file, bigCardImageWidth, bigCardImageHeight, iv1)
            iv2.visibility = View.GONE
        } else {
            iv1.visibility = if (item.getChannels().size >= 1) View.VISIBLE else View.GONE
            iv2.visibility = if (item.getChannels().size >= 2) View.VISIBLE else View.GONE
            divider.visibility = if (iv2.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            val sn = item.getSn()
            // With no channels, the id falls back to "0". The paths at index 0 and 1 are read only
            // when the matching image view is visible.
            val channelId = item.getChannels().firstOrNull()?.channelId ?: "0"
            val snapPaths = SnapMultiUtils.getSnapPaths(item, sn, channelId)
            if (iv1.visibility == View.VISIBLE) {
                loadSnapshot(
                    snapPaths[0],
                    if (iv2.visibility == View.VISIBLE) bigCardImageWidth / 2 else bigCardImageWidth,
                    bigCardImageHeight,
                    iv1
                )
            }
            if (iv2.visibility == View.VISIBLE) {
                loadSnapshot(snapPaths[1], bigCardImageWidth / 2, bigCardImageHeight, iv2, true)
            }
        }
    }
}
