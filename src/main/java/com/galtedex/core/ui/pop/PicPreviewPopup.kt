/*
 * Shows one image in a zoomable PhotoView. A non-empty url is loaded with Glide and takes priority
 * over bitmap, and bitmap is used only otherwise.
 */
package com.galtedex.core.ui.pop

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.photoview.PhotoView
import com.ralrevel.common.R

class PicPreviewPopup(
    context: Context,
    val url: String? = null,
    val bitmap: Bitmap? = null
) : BasePopupView(context) {
    override fun getInnerLayoutId(): Int {
        return R.layout.pop_common_pic_preview
    }

    override fun onCreate() {
        super.onCreate()
        val view = findViewById<PhotoView>(R.id.pv_view)
        // When url is empty and bitmap is null, the view stays blank.
        if (url?.isNotEmpty() == true && url.length > 0){
            Glide.with(context).load(url).into(view)
        }else if (bitmap!=null){
            view.setImageBitmap(bitmap)
        }

    }
}
