/*
 * Shows one image in a zoomable PhotoView that has a close button. url is typed Any, so it is
 * passed to Glide as whatever model the caller supplies.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.photoview.PhotoView
import com.ralrevel.common.R

class SinglePicPreviewPopup (
    context: Context,
    val url: Any? = null,
    val bitmap: Bitmap? = null
) : BasePopupView(context) {

    override fun getInnerLayoutId(): Int {
        return R.layout.pop_common_single_pic_preview
    }

    override fun onCreate() {
        super.onCreate()
        val view = findViewById<PhotoView>(R.id.single_pv_view)
        // Any non-null url wins over bitmap, even one that then fails to load.
        if (url != null) {
            Glide.with(context).load(url).into(view)
        } else {
            bitmap?.let {
                view.setImageBitmap(bitmap)
            }
        }
        // The close icon is the only dismiss path this class sets up.
        findViewById<AppCompatImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }
    }
}
