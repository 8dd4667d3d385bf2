/*
 * Binds one device as a list-mode card: the info view shows the item, and the more icon takes its
 * red dot and its visibility from the item's flags.
 */
package com.ralrevel.home.ui.viewholder.list

import android.view.View
import androidx.core.view.isVisible
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class ListIPCViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {
    /**
     * Looked up lazily, so the view is found once, on first use.
     */
    private val aciv_more: PointImageView by lazy { getView(R.id.aciv_more) }

    init {
        val view = getView<DeviceInfoDisplayView>(R.id.didv)
        // Only the right padding changes, to the dp_6 dimension in pixels; the other three sides
        // keep their inflated values.
        view.displayRootView.setPadding(
            view.displayRootView.paddingLeft,
            view.displayRootView.paddingTop,
            R.dimen.dp_6.dimen2px(),
            view.displayRootView.paddingBottom
        )
    }

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
        aciv_more.markRed(item.showMoreIconRedPoint())
        aciv_more.isVisible = item.showHomeMoreIcon()
    }
}
