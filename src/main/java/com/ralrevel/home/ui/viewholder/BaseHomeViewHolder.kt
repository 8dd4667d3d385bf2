/*
 * Base holder for home device cards. It inflates its own layout from a resource id and binds the
 * device name that every card shares. It also loads local snapshot files into image views with
 * Picasso. Subclasses override bind and call super first for the name. loadSnapshot picks one of
 * two Picasso paths by a project flag: a fading load with a placeholder, or a load with no fade
 * and no placeholder.
 */
package com.ralrevel.home.ui.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.fendarel.api.getProjectConfig
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.home.R
import com.ralrevel.home.ui.getDefaultIPCImg
import com.squareup.picasso.Picasso
import java.io.File

open class BaseHomeViewHolder(itemView: View) : QuickViewHolder(itemView) {

    val holderContext: Context
        get() = itemView.context

    /**
     * attachToRoot is false because the RecyclerView adds the view itself. The parent is still
     * passed so the layout params from the resource are kept.
     */
    constructor(@LayoutRes resId: Int, parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(resId, parent, false)
    )

    open fun bind(holder: BaseHomeViewHolder, position: Int, item: IDeviceEntity) {
        val actvDeviceName = holder.getView<TextView>(R.id.actv_device_name)
        actvDeviceName.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = item.getDeviceName()
            // Offline devices get a disabled name view. Its look depends on the layout's styling.
            isEnabled = !item.isOffline()
        }
    }

    fun loadSnapshot(
        url: String,
        width: Int,
        height: Int,
        imageView: AppCompatImageView, isDoubleRightIPC: Boolean = false
    ) {
        // url is a local file path, wrapped in File, not a web address.
        if (getProjectConfig().needHomeDeviceSnapshotFade()){
            Picasso.with(itemView.context)
                .load(File(url))
                .centerCrop()
                .resize(width, height)
                .error(getDefaultIPCImg(isDoubleRightIPC))
                .placeholder(getDefaultIPCImg(isDoubleRightIPC))
                .config(Bitmap.Config.RGB_565)
                .into(imageView)
        }else{
            // The tag holds the last path requested for this view. The default image is set only
            // when the path differs, so rebinding the same snapshot keeps the shown bitmap. The
            // check uses equals, so a missing tag counts as a change.
            if(imageView.getTag(R.id.home_image_url_key)!=url) {
                imageView.setImageResource(getDefaultIPCImg(isDoubleRightIPC))
                imageView.setTag(R.id.home_image_url_key, url)
            }
            // noPlaceholder keeps the current image until the new bitmap arrives. RGB_565 uses two
            // bytes per pixel and drops alpha.
            Picasso.with(itemView.context)
                .load(File(url))
                .centerCrop()
                .resize(width, height)
                .error(getDefaultIPCImg(isDoubleRightIPC))
                .config(Bitmap.Config.RGB_565)
                .noFade()
                .noPlaceholder()
                .into(imageView)
        }
    }
}
