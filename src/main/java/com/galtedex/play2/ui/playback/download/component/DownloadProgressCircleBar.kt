/*
 * Draws a circular download progress ring. A full grey circle is drawn first as the track, then a
 * blue arc that starts at twelve o'clock and sweeps progress times 360 degrees. onSizeChanged fits
 * the oval to the view bounds, inset by the stroke width. Setting progress triggers a redraw.
 */
package com.galtedex.play2.ui.playback.download.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.chad.library.adapter.base2.util.dp2px
import com.ralrevel.play.R

/**
 * 像圈圈一样显示下载进度的进度条
 */
class DownloadProgressCircleBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    /**
     * Used as a fraction of a full turn: 0.25 sweeps 90 degrees. Setting it invalidates the view,
     * so onDraw repaints with the new sweep.
     */
    var progress : Float = 0f
    set(value) {
        field = value
        invalidate()
    }
    /**
     * Both paints copy this value in init, so changing it later only affects the inset used by the
     * next onSizeChanged.
     */
    var progressBarWidth: Float = 2.dp2px().toFloat()
    //画笔-没有下载(边框）
    private var unDownloadedPaint: Paint

    //画笔-已经下载(进度)
    val downloadedPaint: Paint

    //百分文字的字体大小
    var percentNumFontSize = 10.dp2px()

    //百分文字的'%'字符的字体大小
    var percentSymbolFontSize = 4.dp2px()

    //暂停的暂停icon
    var pausedIcon: Int = R.drawable.video_download

    init {
        unDownloadedPaint = Paint().also { paint: Paint ->
            paint.isAntiAlias = true    //抗锯齿
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = progressBarWidth
            paint.color= Color.parseColor("#5d5d5d")
            paint.isDither= true//图像抖动处理
        }
        downloadedPaint = Paint().also { paint: Paint ->
            paint.isAntiAlias = true    //抗锯齿
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.strokeWidth = progressBarWidth
            paint.color= Color.parseColor("#2590FF")
            paint.isDither= true//图像抖动处理
        }
    }


    /**
     * 给View划出一个圆弧的形状，作为进度条的外周
     */
    val ovalRect: RectF = RectF()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ovalRect.apply {
            left = 0f
            right = w.toFloat()

            top = 0f
            bottom = h.toFloat()

            // The stroke is centred on the oval edge, so insetting by the stroke width keeps it
            // inside the view. For example, a 40px square with a 4px stroke gets an oval from 4 to
            // 36.
            inset(progressBarWidth, progressBarWidth)
        }
    }

    override fun onDraw(canvas: Canvas) {
        //没有下载的画一个完整的圈圈
        canvas.drawArc(
            ovalRect, -90f,360f, false, unDownloadedPaint
        )
        //已经下载的按进度画圆弧
        canvas.drawArc(
            ovalRect, -90f,360f * progress, false, downloadedPaint
        )

    }
}
