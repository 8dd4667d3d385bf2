/*
 * Draws a divider drawable in a gap left above each visible item of a vertical list. Nothing is
 * drawn and no space is reserved until setDrawable has been called.
 */
package com.ralrevel.home.ui.group

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * 在每个条目上方绘制分割线
 */
class VerticalDividerItemDecoration : RecyclerView.ItemDecoration() {
    private var mDivider: Drawable? = null
    private val mBounds = Rect()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        drawVertical(c, parent)
    }

    fun setDrawable(drawable: Drawable) {
        mDivider = drawable
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int
        // With clipToPadding, the divider spans only the padded width and drawing is clipped to
        // that area; save and restore keep the clip from reaching later drawing.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, mBounds)
            // The child's top comes from its decorated bottom minus its height, shifted by
            // translationY so the line follows animated items: bottom 200, height 100 and a
            // divider height of 1 give a line from 99 to 100.
            val bottom: Int =
                mBounds.bottom + child.translationY.roundToInt() - child.height
            val top: Int = bottom - (mDivider?.intrinsicHeight ?: 1)
            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // The top offset equals the divider's height, which matches the band drawVertical fills
        // above each child.
        outRect.top = mDivider!!.getIntrinsicHeight()
    }
}
