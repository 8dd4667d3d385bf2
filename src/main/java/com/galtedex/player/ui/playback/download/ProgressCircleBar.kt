/*
 * Draws a circular progress ring: a full grey track with a red arc on top whose sweep follows
 * progress. A size change recomputes the arc's bounds, and setting progress triggers a redraw.
 */
package com.galtedex.player.ui.playback.download

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.chad.library.adapter.base2.util.dp2px
import com.galtedex.player.R

class ProgressCircleBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0): View(context, attributeSet, defStyleAttr){
    /**
     * Treated as a fraction, because the sweep is progress × 360°. So 0.25 draws a quarter ring
     * and 1 draws a full one.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    private val unDownloadedPaint: Paint
    /**
     * Read when the paints are built in init, and again on each size change for the inset.
     */
    var progressBarWidth: Float = 2.dp2px().toFloat()
    val downloadedPaint: Paint
    val ovalRect = RectF()
    var percentNumFontSize:Int = 10.dp2px()
    var percentSymbolFontSize:Int = 4.dp2px()
    var pausedIcon:Int = R.drawable.video_download

    init {
        unDownloadedPaint = Paint().apply {
            isAntiAlias = true // 设置画笔为抗锯齿，即在绘制时使用平滑的图形效果
            style = Paint.Style.STROKE // 设置画笔样式为描边
            strokeCap = Paint.Cap.ROUND // 设置线条两端为圆形帽
            strokeWidth = progressBarWidth // 设置线条宽度为进度条宽度
            color = Color.parseColor("#5d5d5d") // 设置颜色为灰色
            isDither = true // 设置抖动，以在颜色混合时提供更平滑的过渡
        }

        downloadedPaint = Paint().apply {
            isAntiAlias = true // 设置画笔为抗锯齿，即在绘制时使用平滑的图形效果
            style = Paint.Style.STROKE // 设置画笔样式为描边
            strokeCap = Paint.Cap.ROUND // 设置线条两端为圆形帽
            strokeWidth = progressBarWidth // 设置线条宽度为进度条宽度
            color = Color.parseColor("#ff0000") // 设置颜色为红色
            isDither = true // 设置抖动，以在颜色混合时提供更平滑的过渡
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ovalRect.left = 0f
        ovalRect.right = w.toFloat()
        ovalRect.top = 0f
        ovalRect.bottom = h.toFloat()
        // Insets the bounds by the stroke width so the stroke stays inside the view. A 40px view
        // with a 4px stroke gets bounds from 4 to 36.
        ovalRect.inset(progressBarWidth, progressBarWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // Starts at -90°, the top of the circle, and sweeps clockwise. The grey track is drawn
        // first so the red arc covers it.
        canvas.drawArc(ovalRect, -90f, 360f, false, unDownloadedPaint)
        canvas.drawArc(ovalRect, -90f, progress * 360f, false, downloadedPaint)
    }
}
