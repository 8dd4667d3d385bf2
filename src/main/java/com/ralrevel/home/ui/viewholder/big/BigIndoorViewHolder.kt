/*
 * Binds the large card for indoor devices. After the shared base bind, the right-hand action view
 * and the device info view each render themselves from the same entity.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView
import com.ralrevel.home.ui.widget.DeviceRightActionView

class BigIndoorViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceRightActionView>(R.id.drav).display(item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
    }
}
