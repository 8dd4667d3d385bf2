/*
 * Decides when the ancestor of this home-screen CoordinatorLayout may take over a touch gesture.
 * Two hookups must be made from outside. setFragment supplies the TabHomeFragment whose current
 * RecyclerView is read on each ACTION_DOWN. listener must be registered on an AppBarLayout so that
 * appBarLayoutOffset stays current.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.ralrevel.home.R
import com.ralrevel.home.ui.TabHomeFragment

/**
 * 按下时禁止父布局拦截事件；移动时若当前RecyclerView无法向上滚动、AppBarLayout完全展开且手指接近竖直滑动，则允许父布局拦截事件。
 */
class SmbHomeCoordinatorLayout(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {


    private val TAG = "SmbHomeCoordinator"
    private var tabHomeFragment: TabHomeFragment? = null
    private var startX = 0f
    private var startY = 0f
    private var viewPager2: ViewPager2? = null
    /**
     * Zero when the AppBarLayout is fully expanded and negative while it is collapsing; it starts
     * at 0, so the check passes before any offset is reported.
     */
    private var appBarLayoutOffset = 0
    private var currentRV: RecyclerView? = null

    fun setFragment(fragment: TabHomeFragment) {
        this.tabHomeFragment = fragment
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Children receive the event first, and their result is returned unchanged, so the code
        // below only changes the ancestor's interception flag.
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                startX = ev.x
                startY = ev.y
                //记录当前页面的RecyclerView
                currentRV = tabHomeFragment?.getCurrentRV()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x
                val y = ev.y
                val xx = x - startX
                val yy = y - startY
                // Screen y grows downward, so a straight downward drag (xx=0, yy=100) gives 90°
                // and an upward one gives -90°; only near-vertical downward drags fall inside
                // 80–100.
                val angle = Math.atan2(yy.toDouble(), xx.toDouble())
                val abs = angle * 180 / Math.PI
                //手指滑动时有一些偏位，这里加大范围。获取手指角度
                if (currentRV?.canScrollVertically(-1) != true && appBarLayoutOffset >= 0 && (abs > 80 && abs < 100)) {
                    //满足条件时允许父布局拦截事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return dispatchTouchEvent
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager2 = findViewById(R.id.vp2)
    }

    /**
     * 记录AppBarLayout的偏移量
     */
    var listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        appBarLayoutOffset = verticalOffset
    }
}
