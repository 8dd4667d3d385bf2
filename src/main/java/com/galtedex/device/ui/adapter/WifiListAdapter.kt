/*
 * Binds Wi-Fi entries into list rows that show each network's SSID.
 */
package com.galtedex.device.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.device.R
import com.galtedex.device.bean.WifiData

class WifiListAdapter : BaseQuickAdapter<WifiData, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_wifi_info_adapter, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WifiData?) {
        item?.apply {
            // Only the SSID is bound; no other WifiData field is shown in the row.
            holder.setText(R.id.tv_wifi_name,ssid)

        }
    }
}
