/*
 * Binds the large web-control card. After the shared base bind, the device info view renders the
 * entity and the more icon's red mark follows showMoreIconRedPoint(). The icon's visibility is not
 * changed here.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class BigWebControlViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
    }
}
