package com.galtedex.core.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.abs
import kotlin.math.min

/**
 * "Now playing" mark of a record: three bars that rise and fall in turn while the view is shown
 * (the selected record, a running download); the animation stops when it is hidden or detached.
 */
class RecordPlayingAnimationView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val defaultSize = (16 * resources.displayMetrics.density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var phase = 0f

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 900
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val size = min(width, height).toFloat()
        val barWidth = size / 5
        for (i in 0 until 3) {
            // Each bar is a third of a period behind the one before it: its height goes 30% -> 100% -> 30%.
            val t = (phase + i / 3f) % 1f
            val barHeight = size * (0.3f + 0.7f * (1 - abs(2 * t - 1)))
            val left = barWidth * (2 * i)
            canvas.drawRect(left, size - barHeight, left + barWidth, size, paint)
        }
    }

    private fun updateAnimation() {
        if (isAttachedToWindow && visibility == VISIBLE) {
            if (!animator.isStarted) animator.start()
        } else {
            animator.cancel()
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        updateAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }
}
