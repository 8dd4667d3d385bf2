/*
 * Hosts two stacked children: a content view at the top and a drag view laid out directly under
 * it, which the user can drag vertically with a ViewDragHelper. Each drag step changes the content
 * view's layout height by the same amount and requests a layout, so measuring and layout keep the
 * drag view attached to the content's bottom edge. Touches are intercepted only for moves that
 * start on the drag view. The enable flag and isDragging together decide whether the helper
 * receives events. expand and collapse slide the drag view to the two clamp bounds and record the
 * State.
 */
package com.ralrevel.play.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.ScreenUtils

class PlayerDragLayout@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val viewDragHelper: ViewDragHelper
  private lateinit var contentView: View
  private lateinit var dragView: View
  /**
   * Lower bound for the drag view top and the content height; maxTopPosition is twice this. With a
   * portrait screen width of 1080, this is 1080 * 9 / 16 = 607 (integer division), and the upper
   * bound is 1214.
   */
  private var minTopPosition: Int = 0
  private var maxTopPosition: Int = 0
  /**
   * Stays true while the helper is not idle or a programmatic slide has started, so a gesture or
   * settle in progress still runs after enable(false).
   */
  private var isDragging = false
  private var enable = true
  enum class State {
    COLLAPSE,
    MIDDLE,
    EXPAND
  }

  private var state = State.COLLAPSE

  fun getMinTopHeight(): Int {
    return minTopPosition
  }


  /**
   * Children are placed here without the ConstraintLayout pass: the content view from the top at
   * its measured height, and the drag view directly below it. A drag view that is not VISIBLE is
   * not laid out again.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    contentView.layout(0, 0, width, contentView.measuredHeight)
    if (dragView.visibility == View.VISIBLE) {
      val top = contentView.measuredHeight
      dragView.layout(0, top, width, top + dragView.measuredHeight)
    }
  }

  /**
   * The measured height is the content height plus the drag view height when it is visible.
   * Because the content height follows the layoutParams.height that the drag callback edits,
   * resizing the content is what makes the layout grow.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    measureChildren(widthMeasureSpec,heightMeasureSpec)
    var dragViewHeight = 0
    if (dragView.visibility == View.VISIBLE) {
      dragViewHeight = dragView.measuredHeight
    }
    dragView.top=contentView.measuredHeight

    val viewWidth = MeasureSpec.getSize(widthMeasureSpec)
    val viewHeight = contentView.measuredHeight + dragViewHeight
    setMeasuredDimension(viewWidth, viewHeight)
  }

  private var initialDownX: Float = 0.toFloat()
  private var initialDownY: Float = 0.toFloat()
  private var touchDragView: View? = null

  /**
   * The helper gets every event here as well, so it has already seen ACTION_DOWN when it later
   * captures the view. When the layout is disabled and no drag is running, nothing is intercepted.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (!enable && !isDragging) {
      return false
    }
    viewDragHelper.processTouchEvent(ev)
    val x = ev.x
    val y = ev.y
    // only a move beyond the touch slop may be intercepted
    var isWithinTouchSlop = true
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        initialDownX = x
        initialDownY = y
        touchDragView = viewDragHelper.findTopChildUnder(x.toInt(), y.toInt())
      }
      MotionEvent.ACTION_MOVE -> {
        val touchSlop = viewDragHelper.touchSlop
        isWithinTouchSlop = !(Math.abs(x - initialDownX) > touchSlop || Math.abs(y - initialDownY) > touchSlop)
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchDragView = null
    }
    val isSettlingView = viewDragHelper.viewDragState == ViewDragHelper.STATE_SETTLING
    val isIdleView = viewDragHelper.viewDragState == ViewDragHelper.STATE_IDLE
    // Intercepts only once the pointer has moved past the touch slop, the helper is idle, settling
    // or has captured the drag view, and the gesture began on the drag view; taps and touches on
    // the content view still reach the children.
    return !isWithinTouchSlop && (isSettlingView || isIdleView || viewDragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) && touchDragView == dragView
  }

  /**
   * Returns true so the layout keeps receiving the rest of a gesture it has taken over.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (enable || isDragging) {
      viewDragHelper.processTouchEvent(event)
    }
    return true
  }

  /**
   * Child order matters: index 0 becomes the content view and index 1 the drag view. Any other
   * child count throws before the lateinit fields are read.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    if (childCount > 2) {
      throw IllegalArgumentException("PlayerDragLayout only supports two child views!")
    }
    if (childCount != 2) {
      throw IllegalArgumentException("PlayerDragLayout must has two child views!")
    }
    contentView = getChildAt(0)
    dragView = getChildAt(1)
  }

  /**
   * Advances a smoothSlideViewTo animation on each frame until the helper reports that it is done.
   */
  override fun computeScroll() {
    if ((enable || isDragging) && viewDragHelper.continueSettling(true)) {
      invalidate()
    }
  }

  init {
    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    minTopPosition = (if (isLandscape) ScreenUtils.getScreenHeight(context) else ScreenUtils.getScreenWidth(context)) * 9 / 16
    maxTopPosition = minTopPosition * 2
    viewDragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {

      override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        return (enable || isDragging) && child === dragView
      }

      // Keeps the drag view top within minTopPosition..maxTopPosition. Horizontal clamping is left
      // at the callback default.
      override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        return Math.min(Math.max(top, minTopPosition), maxTopPosition)
      }

      // The content height moves by the same dy as the drag view and is clamped to the same range,
      // so the content's bottom follows the drag view's top. requestLayout then stacks the drag
      // view under the content again.
      override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        super.onViewPositionChanged(changedView, left, top, dx, dy)
        DHTraceLogger.debug("liulou","onViewPositionChanged dy=$dy")
        if (changedView === dragView) {
          isDragging = true
          val layoutParams = contentView.layoutParams
          var height: Int = layoutParams.height
          height+=dy
          if(height<minTopPosition){
            height=minTopPosition
          }
          if(height>maxTopPosition){
            height=maxTopPosition
          }
          layoutParams.height=height
        DHTraceLogger.debug("liulou","onViewPositionChanged dy=$dy requestLayout" )

        requestLayout()
        }
      }


      override fun onViewDragStateChanged(state: Int) {
        super.onViewDragStateChanged(state)
        isDragging = state != ViewDragHelper.STATE_IDLE
      }

      // Nothing settles after release; the view stays where it was let go. The state comes from
      // the content height: exactly the minimum gives COLLAPSE, exactly the maximum gives EXPAND,
      // and anything between gives MIDDLE.
      override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        super.onViewReleased(releasedChild, xvel, yvel)
        val height = contentView.layoutParams.height
        state=when (height) {
          minTopPosition -> State.COLLAPSE
          maxTopPosition -> State.EXPAND
          else -> State.MIDDLE
        }

      }

    })
  }

  /**
   * Does nothing when disabled. Cancels a running drag, then sets the state before the slide, so
   * repeated calls are no-ops. isDragging keeps computeScroll driving the slide. With animation
   * false, abort ends the slide at once.
   */
  @JvmOverloads
  fun expand(animation: Boolean = true) {

    if(!enable){
      return
    }
    if (isDragging) {
      viewDragHelper.abort()
    }
    if (state != State.EXPAND) {
      state = State.EXPAND
      isDragging = true
      viewDragHelper.smoothSlideViewTo(dragView, 0, maxTopPosition)
      if (!animation) {
        viewDragHelper.abort()
      }
    }
  }

  /**
   * Works like expand but targets minTopPosition and does not abort a drag already in progress.
   */
  @JvmOverloads
  fun collapse(animation: Boolean = true) {


    if(!enable){
      return
    }

    if (state != State.COLLAPSE) {
      state = State.COLLAPSE
      isDragging = true
      viewDragHelper.smoothSlideViewTo(dragView, 0, minTopPosition)
      if (!animation) {
        viewDragHelper.abort()
      }
    }
  }

  /**
   * While disabled, new captures and touch handling stop, but a drag or settle already running can
   * finish.
   */
  fun enable(enable: Boolean) {
    this.enable = enable
  }

}
