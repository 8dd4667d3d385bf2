/*
 * Big card for Bluetooth devices: it binds the name, then fills the info view with the device.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class BigBluetoothCardViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
    }
}
