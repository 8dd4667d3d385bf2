/*
 * A RecyclerView that swaps its item decoration between grid and linear spacing and finds which
 * child sits at the horizontal centre. Both decorations are built lazily and kept. The centre
 * lookups read only the children that are laid out now, so they only hold after a layout pass.
 */
package com.galtedex.play2.view.timebar

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtedex.core.utils.lazyFast

import kotlin.math.abs

class RecordRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) : RecyclerView(context, attrs, def) {
    private val gridItemDecoration by lazyFast { RecordItemDecoration.Grid() }
    private val linearItemDecoration by lazyFast { RecordItemDecoration.Linear() }

    fun setGrid(isGrid: Boolean) {
        // Whatever decoration is at index 0 is removed, so any other decoration added first at
        // that slot would be lost.
        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        if (isGrid) {
            addItemDecoration(gridItemDecoration, 0)
        } else {
            addItemDecoration(linearItemDecoration, 0)
        }
    }

    /**
     * Returns the first visible position whose view crosses the midpoint. If none does, it returns
     * the view whose centre is nearest, and NO_POSITION when nothing is visible.
     */
    fun findCenterPosition(): Int {
        val layoutManager = layoutManager
        if (layoutManager !is LinearLayoutManager) {
            // Any other layout manager throws at once, because the visible-range lookups exist
            // only on LinearLayoutManager.
            throw IllegalArgumentException("findCenterPosition function must use LinearLayoutManager! current is $layoutManager")
        }
        val firstVisible: Int = layoutManager.findFirstVisibleItemPosition()
        val lastVisible: Int = layoutManager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        val center = width / 2
        if (firstVisible == lastVisible) return firstVisible // 第一个View就终点了
        var minimumPosition = firstVisible
        var minimumDistance = Int.MAX_VALUE
        for (pos in firstVisible..lastVisible) {
            val view = layoutManager.findViewByPosition(pos) ?: continue
            val viewWidth = view.measuredWidth
            // x includes any translation, so an item being animated is judged by where it is
            // drawn.
            val viewStart = view.x
            val viewEnd = viewStart + viewWidth
            if (viewStart < center && viewEnd > center) return pos // 直接找到啦~
            val viewCenter = (viewStart + viewWidth / 2f).toInt()
            val distance = abs(center - viewCenter)
            if (distance < minimumDistance) { // 找一下最小距离
                minimumDistance = distance
                minimumPosition = pos
            }
        }
        return minimumPosition
    }


    fun isItemInCenter(position: Int): Boolean {
        // Throws if no layout manager is set.
        val layoutManager = layoutManager!!
        // A position with no laid-out view counts as centred.
        val viewHolder = layoutManager.findViewByPosition(position) ?: return true

        val width = width / 2
        val viewWidth = viewHolder.measuredWidth / 2
        val l = viewHolder.left + viewWidth
        // Allows one pixel either way. In a 1080 px list the midpoint is 540, so an item centre of
        // 541 passes and 542 fails.
        return !(l - 1 > width || l + 1 < width)
    }
}
