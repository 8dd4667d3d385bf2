/*
 * RecyclerView for browsing record clips. It switches between grid and linear spacing and reports
 * which item sits nearest its horizontal center. setGrid keeps one decoration at index 0, so the
 * two decorations never stack. findCenterPosition requires a LinearLayoutManager and scans only
 * the visible range. isItemInCenter allows one pixel of slack.
 */
package com.galtedex.core.ui.timebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtedex.core.utils.lazyFast
import kotlin.math.absoluteValue

/**
 * 用于录像片段的查看. 可以处理网格列表和线性列表, 还有标题
 */
class RecordRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Lazy, so only the modes actually used are created, and each toggle reuses the same instance.
     */
    private val gridItemDecoration by lazyFast {
        RecordItemDecoration.Grid()
    }

    private val linearItemDecoration by lazyFast {
        RecordItemDecoration.Linear()
    }

    fun setGrid(isGrid: Boolean) {
        // Removes whatever decoration is at index 0 before adding the chosen one.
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
     * 寻找在中心的 item
     */
    fun findCenterPosition(): Int {
        val manager = layoutManager
        if (manager !is LinearLayoutManager) {
            // Any other manager, including none, throws.
            throw IllegalArgumentException("findCenterPosition function must use LinearLayoutManager! current is $manager")
        }
        var start = manager.findFirstVisibleItemPosition()
        val end = manager.findLastVisibleItemPosition()
        if (start == NO_POSITION || end == NO_POSITION) return NO_POSITION

        val centerX = width / 2
        if (start > end) return start

        var minDistances = Int.MAX_VALUE
        var result = start
        while (true) {
            val view = manager.findViewByPosition(start)
            if (view != null) {
                val itemWidth = view.measuredWidth
                val itemLeft = view.x
                // An item that strictly straddles the center wins at once. Otherwise the item
                // whose midpoint is nearest wins; e.g. with centerX 540, x 600 and width 200, the
                // distance is 160. This uses view.x, which includes translation.
                if (itemLeft < centerX && itemLeft + itemWidth > centerX) {
                    return start
                }
                val r = (centerX - (itemLeft + itemWidth / 2.0f).toInt()).absoluteValue
                if (r < minDistances) {
                    result = start
                    minDistances = r
                }
            }
            if (start == end) break
            start++
        }

        return result
    }

    /**
     * 检查 指定 item 是否在中心
     */
    fun isItemInCenter(position: Int): Boolean {
        // Throws if no layout manager is set.
        val lm = layoutManager!!
        val view = lm.findViewByPosition(position)
        // A position with no attached view is reported as centered.
        if (view == null) {
            return true
        }
        val screenCenterX = width / 2

        val left = view.left
        val w = view.measuredWidth
        val centerX = left + w / 2

        // Uses view.left, not x, and allows ±1 px; e.g. width 1080 gives 540, and left 439 with
        // width 200 gives 539, so the result is true.
        return centerX - 1 <= screenCenterX && centerX + 1 >= screenCenterX
    }

}
