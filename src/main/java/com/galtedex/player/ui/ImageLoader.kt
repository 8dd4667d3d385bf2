package com.galtedex.player.ui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the play controls' animated icons (gif) and backgrounds from resources. */
object ImageLoader {
    fun loadGifImage(view: ImageView?, resId: Int) {
        view ?: return
        Glide.with(view).asGif().load(resId).into(view)
    }

    fun loadGifImageByDrawableId(view: ImageView?, resId: Int) = loadGifImage(view, resId)

    fun loadBackResource(view: View?, resId: Int) {
        view?.setBackgroundResource(resId)
    }
}
