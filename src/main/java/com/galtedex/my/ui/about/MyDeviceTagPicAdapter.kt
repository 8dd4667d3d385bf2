/*
 * Binds device tag picture rows, each with a title, a tip, and either the user's local photo or a
 * built-in image. Once a local photo exists, the action text reads as re-upload and turns blue.
 * Tapping a row's picture opens a full-screen viewer over all local photos in the adapter,
 * starting with the tapped one.
 */
package com.galtedex.my.ui.about

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.galtedex.my.R
import com.galtedex.my.bean.DeviceTagPicData

class MyDeviceTagPicAdapter :
    BaseQuickAdapter<DeviceTagPicData, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_device_tag_pic, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DeviceTagPicData?) {
        holder.setText(R.id.tv_title, item?.title)
        holder.setText(R.id.tv_tip, item?.tip)

        val ivPic = holder.getView<ImageView>(R.id.tv_pic)
        val tvReUpload = holder.getView<TextView>(R.id.upload_tv)

        item ?: return
        if (item.localFilePath != null) {

            Glide.with(holder.itemView).load(item.localFilePath).into(ivPic)
            tvReUpload.setText(R.string.unbind_device_reupload)
            tvReUpload.setTextColor(context.resources.getColor(R.color.color_2b58f9))

        } else {
            val imageRes = item.image
            // Clearing cancels any pending Glide load on this recycled view, so an older local
            // photo cannot land over the built-in image.
            Glide.with(holder.itemView).clear(ivPic)
            holder.setImageResource(R.id.tv_pic, imageRes)
        }


        // The path is read when the tap happens, and a row without a local photo ignores the tap.
        ivPic.setOnClickListener {
            item.localFilePath?.let {
                val list: ArrayList<String> = arrayListOf()
                list.add(it)
                // For example, with photos at rows 0, 2 and 3 and row 2 tapped, the list is row 2,
                // row 0, row 3.
                for (i in 0 until itemCount) {
                    if (i != position) {
                        val key = getItem(i)?.localFilePath
                        if (key != null) list.add(key)
                    }
                }
                XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asHuaImageViewer(null, 0, list.toList(),
                        null, SmartGlideImageLoader()
                    )
                    .isShowIndicator(true)
                    .show()
            }
        }
    }
}
