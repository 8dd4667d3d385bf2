/*
 * Binds the large local-alarm card. The shared base bind runs first, then the device info view
 * renders the entity, and no other views are touched.
 */
package com.ralrevel.home.ui.viewholder.big

import android.view.View
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.viewholder.BaseHomeViewHolder
import com.ralrevel.home.ui.widget.DeviceInfoDisplayView

class BigLocalAlarmViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    override fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        super.bind(holder, position, item)
        holder.getView<DeviceInfoDisplayView>(R.id.didv).display(item)
    }
}
