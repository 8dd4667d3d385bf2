/*
 * Stacks a TimeAxisView and a DragCutView as centered children and turns the drag handles' x
 * positions into a selected start and end second, reported through selectTimeChangeCallback.
 * Handle moves arrive through the DragCutView callbacks and axis scrolls through onScroll, and
 * both go through handleDragEvent, which reads the axis's start second, offset and pixels per
 * second at that moment. The Boolean passed to the callback is true on initialization, at drag end
 * and when the axis reports a finished scroll, and false during a drag.
 */
package com.ralrevel.play.view.videocut

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ralrevel.play.R
import kotlin.Pair
import kotlin.math.max

class VideoCutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var selectTimeChangeCallback: ((Int, Int, Boolean) -> Unit)? = null) : FrameLayout(context, attrs, defStyleAttr), TimeAxisView.OnTimeAxisScrollChangeListener,
        DragCutView.OnDragCutViewCallback {

    private lateinit var timeAxisView: TimeAxisView
    private lateinit var dragCutView: DragCutView

    init {
        attrs?.let {
            val typeArray = context.obtainStyledAttributes(
                    it,
                    R.styleable.VideoCutView
            )
            // No attribute is read from the typed array; attrs and defStyleAttr are only passed on
            // to both children.
            typeArray.recycle()
        }
        timeAxisView = TimeAxisView(context, attrs, defStyleAttr)
        timeAxisView.setOnTimeAxisScrollChangeListener(this)
        addView(timeAxisView)
        dragCutView = DragCutView(context, attrs, defStyleAttr)
        dragCutView.setTimeAxisView(timeAxisView)
        dragCutView.dragCutCallback = this
        addView(dragCutView)
    }

    /**
     * Every child is centered in this view at its measured size, with no gravity or margins
     * applied; for example a 1000 px wide child in a 1080 px wide parent gets left 40.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val parentWidth = right - left
        val parentHeight = bottom - top
        val count: Int = childCount
        for (i in 0 until count) {
            val childView: View = getChildAt(i)
            val childWidth: Int = childView.measuredWidth
            val childHeight: Int = childView.measuredHeight
            val childLeft = (parentWidth - childWidth) / 2
            val childTop = (parentHeight - childHeight) / 2
            childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
        }
    }

    fun setVideoBlockSecondList(list: List<Pair<Int, Int>>) {
        timeAxisView.setVideoBlockSecondList(list)
    }

    fun setStartSecond(startSecond: Int) {
        timeAxisView.setStartSecond(startSecond)
    }

    fun setCurrentProgress(progress: Int) {
        dragCutView.setCurrentProgress(progress)
    }

    /**
     * Children are measured with this view's own specs, which gives onLayout the measured sizes it
     * centers.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count: Int = childCount
        for (i in 0 until count) {
            val childView: View = getChildAt(i)
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onInitialized(startDragX: Float, endDragX: Float) {
        handleDragEvent(startDragX, endDragX, true)
    }

    override fun onDragStart(dragCutType: DragCutView.DragCutType, startDragX: Float, endDragX: Float) {
        handleDragEvent(startDragX, endDragX, false)
    }

    override fun onDragging(dragCutType: DragCutView.DragCutType, startDragX: Float, endDragX: Float) {
        handleDragEvent(startDragX, endDragX, false)
    }

    override fun onDragEnd(dragCutType: DragCutView.DragCutType, startDragX: Float, endDragX: Float) {
        handleDragEvent(startDragX, endDragX, true)
    }

    /**
     * Reports the given seconds directly with isEnd true instead of deriving them from the handle
     * positions.
     */
    fun setTimePicker(startTimeSecond: Int, endTimeSecond: Int) {
        setStartSecond(startTimeSecond)
        dragCutView.setDragBound(startTimeSecond, endTimeSecond)
        selectTimeChangeCallback?.invoke(startTimeSecond, endTimeSecond, true)
    }

    /**
     * A scroll leaves the handles where they are, so their current x positions are converted again
     * against the axis's new start; the startSecond argument is not used.
     */
    override fun onScroll(startSecond: Int, isEnd: Boolean) {
        handleDragEvent(dragCutView.dragCutStartX(), dragCutView.dragCutEndX(), isEnd)
    }

    private fun handleDragEvent(startDragX: Float, endDragX: Float, isEnd: Boolean) {
        val startTime = timeAxisView.getStartSecondTime()
        val offset = timeAxisView.getOffsetSecond()
        val widthPerSecond = timeAxisView.getWidthPerSecond()
        // Seconds equal x divided by widthPerSecond, plus the axis start, minus its offset; for
        // example x 200, 10 px per second, start 60 and offset 5 give 75.
        val beginX: Float = startDragX / widthPerSecond + startTime - offset
        val endX: Float = endDragX / widthPerSecond + startTime - offset
        // Both values are truncated toward zero; only the start is clamped at 0, and the end is
        // passed on unclamped.
        selectTimeChangeCallback?.invoke(max(beginX.toInt(), 0), endX.toInt(), isEnd)
    }
}
