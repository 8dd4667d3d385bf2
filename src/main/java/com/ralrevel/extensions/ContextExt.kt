/*
 * Context helpers for resolving colors, checking connectivity and loading device icons with Glide.
 * loadDeviceIcon takes one of two paths. For a LottieAnimationView, it plays the view's animation,
 * loads an image resized to width by height, and stops the animation when the image arrives. For
 * other ImageViews, it keeps the current drawable as both placeholder and error image. Both paths
 * log the elapsed load time and call the optional failure callback when loading fails.
 */
package com.ralrevel.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.BaseApp
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvara.logmodule.LogHelperEx
import com.ralrevel.common.R

/**
 * get color from context
 */
fun Context?.color(colorId: Int): Int {
    // With a null receiver, the color comes from the application context and its theme. Otherwise
    // the receiver's own resources and theme are used; the Activity and else branches do the same
    // thing.
    return if (this == null) {
        ResourcesCompat.getColor(BaseApp.context.resources, colorId, BaseApp.context.theme)
    } else when (this) {
        is Activity -> ResourcesCompat.getColor(resources, colorId, theme)
        else -> ResourcesCompat.getColor(resources, colorId, theme)
    }
}

fun Context.netWorkAvailable(): Boolean {
    // The safe cast yields null if the service is unavailable, which makes the result false;
    // activeNetworkInfo is null when there is no active network.
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    val networkInfo = connectivityManager?.activeNetworkInfo
    return networkInfo?.isConnected == true
}

fun Context?.loadDeviceIcon(
    imageView: ImageView?,
    imageUrl: String?,
    width: Int,
    height: Int,
    failCallback: (() -> Unit)? = null,
) {
    val tag = "loadDeviceIcon"
    // A null context or view makes the whole call a no-op, so the failure callback is not invoked.
    this ?: return
    imageView ?: return
    val startTime = System.currentTimeMillis()
    if (imageView is LottieAnimationView) {
        // The URL is kept in a view tag so the animation restarts only when a different URL is
        // bound, not when the same URL is loaded again.
        val tagUrl = imageView.getTag(R.id.home_image_url_key)
        if (tagUrl != imageUrl) {
            imageView.setTag(R.id.home_image_url_key, imageUrl)
            imageView.playAnimation()
        }
        Glide.with(this)
            .load(imageUrl)
            .override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    LogHelperEx.i(
                        tag,
                        "loadDeviceImage lottie cost time = ${System.currentTimeMillis() - startTime}"
                    )
                    // Stop the animation before the loaded drawable is shown in its place.
                    imageView.cancelAnimation()
                    imageView.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogHelperEx.e(tag, "loadDeviceImage lottie onLoadFailed url = $imageUrl")
                    failCallback?.invoke()
                }
            })
    } else {
        // There is no size override here; the view's current drawable stays visible while loading
        // and after a failure.
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(imageView.drawable)
            .error(imageView.drawable)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    LogHelperEx.i(
                        tag,
                        "loadDeviceImage cost time = ${System.currentTimeMillis() - startTime}"
                    )
                    imageView.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogHelperEx.e(tag, "loadDeviceImage onLoadFailed url = $imageUrl")
                    failCallback?.invoke()
                }
            })
    }
}
