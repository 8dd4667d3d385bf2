/*
 * Binds scanned Bluetooth devices into list rows. Each row shows the device name from the scan
 * record and an image loaded with Glide, with a default Bluetooth icon as the placeholder.
 */
package com.galtedex.device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.device.R
import com.galtedex.device.bean.BluetoothDeviceInfo

class DeviceBluetoothListAdapter : BaseQuickAdapter<BluetoothDeviceInfo, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_bluetooth_adapter, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BluetoothDeviceInfo?) {
        item?.apply {
            // The safe calls mean a row with no scan result or no scan record gets null text
            // instead of throwing.
            holder.setText(R.id.tv_device_name,scanResult?.scanRecord?.deviceName)
            // The placeholder shows until resultImage loads, and it stays if that image cannot be
            // loaded.
            Glide.with(context)
                .asDrawable()
                .load(resultImage)
                .placeholder(R.mipmap.icon_ble_default)
                .into(holder.getView(R.id.img_device) as ImageView)
        }
    }
}
