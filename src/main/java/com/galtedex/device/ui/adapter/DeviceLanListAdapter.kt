/*
 * Binds devices found on the local network into rows that show IP address, device type and a
 * masked serial number.
 */
package com.galtedex.device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceInfo

class DeviceLanListAdapter : BaseQuickAdapter<DeviceInfo, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_lan_adapter, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceInfo?) {
        item?.apply {
            holder.setText(R.id.text_ip, ip)
            holder.setText(R.id.text_device_type, deviceType)
            val length = sn.length
            // Mask the middle of the serial number, keeping the first and last four characters
            val str = if (length > 4) {
                // For example, ABCD123456WXYZ becomes ABCD*****WXYZ. A seven-character serial such
                // as ABCDEFG becomes ABCD*****DEFG, because the kept ends overlap.
                sn.substring(0, 4) + "*****" + sn.substring(length - 4, length)
            } else {
                sn
            }
            holder.setText(R.id.text_sn, str)
        }
    }
}
