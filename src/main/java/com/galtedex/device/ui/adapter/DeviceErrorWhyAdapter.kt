/*
 * Binds numbered troubleshooting tips into rows with a title and an optional image. A row with no
 * image is treated as a contact tip: part of its title is coloured blue and tapping the title
 * opens the dialer. Rows at positions 1 and 2 then replace the title with a version that has a
 * fixed phrase highlighted in red. Click listeners are set or cleared on every bind because view
 * holders are reused.
 */
package com.galtedex.device.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.device.R
import com.galtedex.device.bean.DeviceTipData

class DeviceErrorWhyAdapter : BaseQuickAdapter<DeviceTipData, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_error_why_tip, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceTipData?) {
        item?.apply {
            holder.setText(R.id.tv_sum, sum)
            holder.setText(R.id.tv_title, title)
            holder.setImageResource(R.id.iv_image, image?:0)
            // The image view is hidden when there is no image; resource id 0 is passed only so the
            // call has a value.
            holder.setGone(R.id.iv_image, image == null)
            if (image == null){
                val builder = SpannableString(title)
                // The blue span starts at the first "400" in the title and covers 12 characters,
                // the length of a number written as 400-0000-000.
                val colorSpanStrEnd = title.indexOf("400")
                val colorSpanStrLength = 12
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.light_blue_A400))
                builder.setSpan(colorSpan, colorSpanStrEnd, colorSpanStrEnd + colorSpanStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.setText(R.id.tv_title,builder)
                holder.getView<TextView>(R.id.tv_title).setOnClickListener {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                    // placed and no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:400-0000-000"))
                    context.startActivity(intent)
                }
            } else {
                // The listener is cleared because this holder may have shown a contact row before
                // and would otherwise keep dialing.
                holder.getView<TextView>(R.id.tv_title).setOnClickListener(null)
            }

            // These cases reset the title, so any blue span set above is dropped at positions 1
            // and 2. The length 7 matches each seven-character phrase being searched.
            when(position){
                1-> {
                    val builder = SpannableString(title)
                    val colorSpanStrEnd = title.indexOf("重置摄像机成功")
                    val colorSpanStrLength = 7
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.play_com_delete_red))
                    builder.setSpan(colorSpan, colorSpanStrEnd, colorSpanStrEnd + colorSpanStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.setText(R.id.tv_title,builder)
                }
                2-> {
                    val builder = SpannableString(title)
                    val colorSpanStrEnd = title.indexOf("请开始无线配对")
                    val colorSpanStrLength = 7
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.play_com_delete_red))
                    builder.setSpan(colorSpan, colorSpanStrEnd, colorSpanStrEnd + colorSpanStrLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    holder.setText(R.id.tv_title,builder)
                }
            }
        }
    }
}
