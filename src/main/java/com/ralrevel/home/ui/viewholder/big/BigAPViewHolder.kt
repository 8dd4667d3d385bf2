/*
 * Big card for AP devices. After the base name binding, it fills the info view with the device and
 * shows a red dot on the more icon when the device asks for it.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class BigAPViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
    }
}
