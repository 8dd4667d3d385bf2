/*
 * Plays a looping APNG from the app's assets, making the view visible while it plays and hiding it
 * when stopped. A drawable is built only when the asset name changes, so starting again with the
 * same name reuses it. Detaching stops playback and clears both fields, so the next start builds a
 * fresh drawable.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader

/**
 * 动图播放
 */
class APNGImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * 绘制的动图设置
     */
    private var apngDrawable: APNGDrawable? = null

    /**
     * 记录绘制的动图路径,记录这个是为了防止动画重复
     */
    private var drawableAssetName: String? = null

    /**
     * 开始或继续绘制
     * @param assetName 绘制的动图路径
     */
    fun startAnimation(assetName: String) {
        visibility = View.VISIBLE
        if (drawableAssetName != assetName) {
            drawableAssetName = assetName
            apngDrawable = APNGDrawable(AssetStreamLoader(context, assetName)).apply {
                // Autoplay is off, so playback begins only at the explicit start() call below.
                setAutoPlay(false)
                setLoopLimit(Integer.MAX_VALUE)
            }
            setImageDrawable(apngDrawable)
        }
        // Runs on every call, so it also resumes the existing drawable when the name is unchanged.
        apngDrawable?.start()
    }

    /**
     * 停止播放
     */
    fun stopAnimation() {
        visibility = View.GONE
        apngDrawable?.stop()
        apngDrawable?.reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
        drawableAssetName = null
        // Clearing the name stops the unchanged-name check from skipping the rebuild after
        // reattach.
        apngDrawable = null
    }
}
