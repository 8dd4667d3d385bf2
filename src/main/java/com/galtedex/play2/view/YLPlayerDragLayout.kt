/*
 * A vertical drag layout that holds a content ConstraintLayout above a drag handle. Dragging the
 * handle through a ViewDragHelper resizes the content and the content's first child between a
 * collapsed and an expanded height. onFinishInflate binds the two children and the init block sets
 * the height bounds. Touch events feed the helper, and each handle move changes the content's
 * layout height and requests layout, so onMeasure and onLayout place the handle just below the
 * content. The enable flag and isDragging together gate capture, touch handling and settling.
 */
package com.galtedex.play2.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.R
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.Utils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ClickableViewAccessibility")
class YLPlayerDragLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The handle and the only view the helper captures; assigned in onFinishInflate, so measuring
     * or laying out earlier throws.
     */
    private lateinit var dragView: View
    /**
     * First child of contentView, resized in step with it on every handle move.
     */
    private lateinit var playWindowView: View

    private lateinit var contentView: ConstraintLayout
    private val viewDragHelper: ViewDragHelper
    /**
     * Topmost child under the last ACTION_DOWN, cleared on up or cancel; interception happens only
     * when this is the handle.
     */
    private var touchDragView: View? = null

    private var initialDownX = 0f
    private var initialDownY = 0f


    /**
     * Set while the helper is not idle or a programmatic slide runs, which lets a drag in progress
     * finish after enable is switched off.
     */
    private var isDragging = false

    private var enable = true
    private var state = State.COLLAPSE
    private var heightChangedListener: OnHeightChangedListener? = null

    fun setOnHeightChangedListener(onHeightChangedListener: OnHeightChangedListener?) {
        this.heightChangedListener = onHeightChangedListener
    }

    enum class State {
        COLLAPSE, MIDDLE, EXPAND
    }


    /**
     * Collapsed height; maxTopPosition is twice this.
     */
    private var minTopPosition = 0

    private var maxTopPosition = 0

    val minTopHeight: Int
        get() = minTopPosition


    /**
     * Children are placed here only while the handle is visible, because super.onLayout is never
     * called; the content sits at the top with its measured height.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (dragView.visibility == View.VISIBLE) {
            contentView.layout(
                0, 0, this.width, contentView.measuredHeight
            )
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
           // In landscape the handle starts 75dp above the content's bottom, overlapping it with a
           // transparent background.
           if (isLandscape) {
               dragView.setBackgroundColor(resources.getColor(R.color.transparent_color))
               dragView.layout(
                   0,
                   contentView.measuredHeight - ScreenUtils.dipToPx(Utils.getContext(),75f),
                   this.width,
                   contentView.measuredHeight + dragView.measuredHeight
               )
           } else {
               dragView.setBackgroundColor(resources.getColor(R.color.white))
               dragView.layout(
                   0,
                   contentView.measuredHeight,
                   this.width,
                   contentView.measuredHeight + dragView.measuredHeight
               )
           }
            DHTraceLogger.debug("118625 dragView is visible landscape：$isLandscape")
        } else {
            DHTraceLogger.debug("118625 dragView is invisible")
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The content is measured with its layoutParams.height, which the drag callback changes,
        // so its measured height follows the drag.
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        val dragViewHeight = if (dragView.visibility == View.VISIBLE) {
            dragView.measuredHeight
        } else {
            0
        }
        // Puts the handle's top at the content's bottom before layout, so the helper reads its
        // position from there.
        dragView.top = contentView.measuredHeight
        val paramWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        // The layout's own height is the content plus the handle, or the content alone when the
        // handle is hidden.
        val paramHeight = contentView.measuredHeight + dragViewHeight

        setMeasuredDimension(paramWidth, paramHeight)
    }

    init {
        // The collapsed height is a 16:9 frame over the shorter screen side.
        val orientation = resources.configuration.orientation
        val screenHeight = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtils.getScreenHeight(context)
        } else {
            ScreenUtils.getScreenWidth(context)
        }
        // For example, a portrait screen 1080 px wide gives 1080*9/16 = 607 by integer division,
        // and an expanded height of 1214.
        minTopPosition = screenHeight*9/16
        maxTopPosition = minTopPosition*2

        viewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                // A disabled layout still captures the handle while a drag is in progress.
                return if (enable || isDragging) {
                    child == dragView
                } else false
            }

            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // Keeps the handle's top within the same bounds that clamp the content height.
                return min(max(top, minTopPosition), maxTopPosition)
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
                DHTraceLogger.debug("liulou", "onViewPositionChanged dy=$dy === height:${height}")
                if (changedView == dragView) {
                    isDragging = true
                    // The height grows by dy and is clamped, so a height of 607 with dy 30 becomes
                    // 637, while 1200 with dy 30 stops at 1214.
                    contentView.layoutParams.height = max(
                        contentView.layoutParams.height + dy, minTopPosition
                    ).let {
                        min(it, maxTopPosition)
                    }
                    playWindowView.layoutParams.height = max(
                        playWindowView.layoutParams.height + dy, minTopPosition
                    ).let {
                        min(it, maxTopPosition)
                    }
                    heightChangedListener?.onHeightChanged(top)
                    DHTraceLogger.debug("liulou", "onViewPositionChanged dy=$dy requestLayout === top:$top")
                    requestLayout()
                }
            }

            override fun onViewDragStateChanged(state: Int) {
                super.onViewDragStateChanged(state)
                this@YLPlayerDragLayout.isDragging = state != ViewDragHelper.STATE_IDLE
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                // Only a height exactly at a bound counts as collapsed or expanded; the handle is
                // not settled on release and stays where it was dropped.
                when (contentView.layoutParams.height) {
                    minTopPosition -> {
                        state = State.COLLAPSE
                    }
                    maxTopPosition -> {
                        state = State.EXPAND
                    }
                    else -> {
                        state = State.MIDDLE
                    }
                }
            }
        })
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enable && !isDragging) {
            return false
        }

        // The helper also gets events here, so it sees ACTION_DOWN even when a child then consumes
        // the gesture.
        viewDragHelper.processTouchEvent(ev)
        val x = ev.x
        val y = ev.y
        var interceptSlop = true

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialDownX = x
                initialDownY = y
                interceptSlop = true
                touchDragView = viewDragHelper.findTopChildUnder(
                    x.toInt(), y.toInt()
                )
            }
            MotionEvent.ACTION_MOVE -> {
                val sl = viewDragHelper.touchSlop
                val dX = abs(x - initialDownX)
                val dY = abs(y - initialDownY)
                // Turns false once movement on either axis exceeds the helper's touch slop.
                interceptSlop = !(dX > sl || dY > sl)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                interceptSlop = true
                touchDragView = null
            }
        }

        val settling =
            viewDragHelper.viewDragState == ViewDragHelper.STATE_SETTLING
        val idle = viewDragHelper.viewDragState == ViewDragHelper.STATE_IDLE

        val dragging = viewDragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING

        // The gesture is taken from the children only once it passes the touch slop, began on the
        // handle, and the helper is idle, settling or has captured the handle.
        return !interceptSlop && (settling || idle || dragging) && touchDragView == dragView
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (enable || isDragging) {
            viewDragHelper.processTouchEvent(event)
        }
        // Returns true even when disabled, so the rest of the gesture keeps coming to this view.
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Exactly two children are required, and the first must be a ConstraintLayout or the cast
        // throws.
        if (childCount > 2) {
            throw IllegalArgumentException("PlayerDragLayout only supports two child views!")
        }
        if (childCount == 2) {
            contentView = getChildAt(0) as ConstraintLayout
            dragView = getChildAt(1)


            playWindowView = contentView.getChildAt(0)
        } else {
            throw IllegalArgumentException("PlayerDragLayout must has two child views!")
        }
    }

    override fun computeScroll() {
        // Requests frames for as long as the helper reports that a settle animation is still
        // running.
        if ((enable || isDragging) && viewDragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    @JvmOverloads
    fun expand(animation: Boolean = true) {
        // Aborts a running drag first, and slides only when the state is not already EXPAND.
        if (!enable) return
        if (isDragging) {
            viewDragHelper.abort()
        }
        if (state != State.EXPAND) {
            state = State.EXPAND
            isDragging = viewDragHelper.smoothSlideViewTo(dragView, 0, maxTopPosition)
            invalidate()
            // Without animation, abort ends the slide at its target at once.
            if (!animation) {
                viewDragHelper.abort()
            }
        }
    }

    @JvmOverloads
    fun collapse(animation: Boolean = true) {
        if (!enable) return
        if (state != State.COLLAPSE) {
            state = State.COLLAPSE
            isDragging = viewDragHelper.smoothSlideViewTo(dragView, 0, minTopPosition)
            invalidate()
            if (!animation) {
                viewDragHelper.abort()
            }
        }
    }

    /**
     * Switching off blocks new captures and expand or collapse, but a drag already in progress
     * continues.
     */
    fun enable(enable: Boolean) {
        this.enable = enable
    }
}
