/*
 * Draws a border around a play-window cell while that cell is the target of a window swap.
 * onSwapTargetWindow shows it for the matching index and hides it for any other index. The
 * PlayWindowResource supplies the colour, width and corner radius.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource

/**
 * 播放窗口切换自定义View
 */
class PlayerSwapWindowFocusCustomView(context: Context, val playWindowResource: PlayWindowResource) : SimpleCustomBaseView(context) {

    companion object {

        /** CustomView的key */
        const val CUSTOM_VIEW_SWAP_WINDOW_FOCUS = "swap_window_focus"
    }

    override fun getKey(): String = CUSTOM_VIEW_SWAP_WINDOW_FOCUS

    /** 边框矩形 */
    private val borderRect = RectF()

    /**
     * Colour and width are read from the resource once, on first draw.
     */
    private val borderPaint: Paint by lazy {
        Paint().apply {
            color = playWindowResource.cellWindowBorderColor
            style = Paint.Style.STROKE
            strokeWidth = playWindowResource.cellWindowBorderWidth
        }
    }

    override fun onSwapTargetWindow(targetWinIndex: Int) {
        super.onSwapTargetWindow(targetWinIndex)
        if (checkWinIndexHit(targetWinIndex)) {
            show()
        } else {
            hide()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The stroke is centred on these edges, so half of its width falls outside the view's
        // bounds.
        borderRect.set(0f, 0f, width.toFloat(), height.toFloat())
        if (playWindowResource.cellWindowCornerRadius > 0) {
            canvas.drawRoundRect(borderRect, playWindowResource.cellWindowCornerRadius, playWindowResource.cellWindowCornerRadius, borderPaint)
        } else {
            canvas.drawRect(borderRect, borderPaint)
        }
        // The border is drawn before the children, so any child views paint over it.
        super.dispatchDraw(canvas)
    }


    override fun show() {
        super.show()
        invalidate()
        bringToFront()
    }

    override fun onAdded() {
        super.onAdded()
        // Starts hidden, so no border shows until a swap targets this window.
        hide()
    }

    override fun getCustomViewType(): CustomViewType {
       return CustomViewType.IN_CELL_WINDOW
    }
}
