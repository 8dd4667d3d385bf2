/*
 * Fills the indoor-device card that BigHomeDeviceAdapter creates when the project supports VTH.
 * After the base bind, the info view and the right action view display the device, and the more
 * icon shows a red mark when the device asks for one.
 */
package com.ralrevel.home.ui.adapter

import android.view.View
import com.chad.library.adapter.base2.util.markRed
import com.talberel.huadesign.widgets.PointImageView
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView
import com.ralrevel.home.ui.widget.DeviceRightActionView

class BigVTHViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)

        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)

        holder.getView<DeviceRightActionView>(R.id.drav).display(item)

        holder.getView<PointImageView>(R.id.aciv_more).markRed(item.showMoreIconRedPoint())
    }
}
