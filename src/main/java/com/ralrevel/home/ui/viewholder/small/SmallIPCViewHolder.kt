/*
 * Binds one channel device as a small card. The status view is refreshed, the channel snapshot is
 * loaded into the image view, and the more icon takes its red dot and visibility from the item's
 * flags.
 */
package com.ralrevel.home.ui.viewholder.small

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.getSnapshotFilePath
import com.ralrevel.home.ui.smallCardImageHeight
import com.ralrevel.home.ui.smallCardItemWidth
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.HomeDeviceStatusView

class SmallIPCViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
    private val aciv_more: PointImageView by lazy { getView(R.id.aciv_more) }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<HomeDeviceStatusView>(R.id.hdsv).refreshUI(item, true)
        //加载通道快照
        val snapshotName = getSnapshotFilePath(item, item.getSn(), item.channelId)
        val snapshotIV = holder.getView<AppCompatImageView>(R.id.aciv_device_snapshot)
        // The target size comes from the shared small-card width and image-height constants, not
        // from the view's measured size.
        loadSnapshot(snapshotName, smallCardItemWidth, smallCardImageHeight, snapshotIV)
        aciv_more.markRed(item.showMoreIconRedPoint())
        aciv_more.isVisible = item.showHomeMoreIcon()
    }
}
