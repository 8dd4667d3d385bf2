/*
 * Draws a clip-range selector: two handles on a time axis, joined by thin top and bottom strips,
 * plus a vertical seek line. init fixes the sizes and vertical geometry from XML attributes. A
 * posted block then centres the handles horizontally, with the gap between them set to the linked
 * TimeAxisView's widthPerSecond times a maximum number of seconds. setTimeAxisView must therefore
 * run before that block, or the gap is zero. Touch handling moves one handle at a time, clamps it
 * and rebuilds every rectangle; the handles' inner edges (leftRectF.right, rightRectF.left) go to
 * OnDragCutViewCallback and to dragCutStartX/dragCutEndX.
 */
package com.ralrevel.play.view.videocut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.dimen2pxF
import com.ralrevel.play.R
import kotlin.math.abs

class DragCutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val seekLinePaint: Paint
    private val dragViewPaint: Paint
    private val dragViewLinePaint: Paint

    /**
     * Handle width in whole pixels; the drag clamps and the centring formula both subtract it from
     * float positions.
     */
    private var dragViewWidth = 0
    private var dragViewBackgroundColor = 0
    private var dragViewActiveColor = 0
    private var dragViewRectRadius = 0f
    /**
     * X of the last touch point that was acted on. It changes only on ACTION_DOWN and on moves of
     * at least 10 px, so smaller moves add up until they pass that threshold.
     */
    private var moveX = 0f
    private var isLeftDragging // 正在拖动左边VIEW
            = false
    private var isRightDragging // 正在拖动右边VIEW
            = false
    /**
     * Must stay within [0, rightRectStartX - dragViewWidth] while dragging; leftRectF is rebuilt
     * from it.
     */
    private var leftRectStartX // 左滑块的起始X
            = 0f
    private var leftRectF: RectF
    private var rightRectStartX // 右滑块的起始X
            = 0f
    private var rightRectF: RectF
    /**
     * Largest allowed pixel gap between the handles' inner edges, equal to widthPerSecond ×
     * seconds; for example 2 px/s × 600 s gives 1200 px. Dragging can shrink the gap but never
     * widen it past this value.
     */
    private var dragCutAreaSize = 0f
    /**
     * Thin strips that span the space between the two handles; they must be rebuilt whenever
     * either handle moves.
     */
    private var topRectF: RectF
    private var bottomRectF: RectF
    private var timeAxisViewHeight = 0

    private var seekLineHeight = 0
    private var seekLineWidth = 0f
    private var seekLineColor = 0
    private var seekLineStartX = 0f // 进度条的开始x坐标
    private var seekLineStartY = 0f // 进度条的开始Y坐标
    private var seekLineEndY = 0f // 进度条的结束y坐标
    private var timeAxisView: TimeAxisView? = null
    /**
     * Defaults to 600; it is read only by the posted block in init, while setDragBound takes its
     * span from its own arguments.
     */
    private var timeAxisMaxSelectSeconds = 0 // 时间轴最大选择时长
    private var viewHeight = 0 // 总高度

    private var dragViewStartY = 0f // 拖动view上下两个滑块的起始Y坐标
    private var dragViewEndY = 0f // 拖动view上下两个滑块的结束Y坐标
    /**
     * Every callback receives the current inner edges, leftRectF.right and rightRectF.left, in
     * this view's pixels.
     */
    var dragCutCallback: OnDragCutViewCallback? = null


    init {
        // 画进度条的线
        seekLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        seekLinePaint.strokeCap = Paint.Cap.ROUND
        seekLinePaint.style = Paint.Style.FILL
        // 画拖动时间裁剪滑块
        dragViewPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dragViewPaint.color = ContextCompat.getColor(context, R.color.white)
        dragViewPaint.style = Paint.Style.FILL
        dragViewLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dragViewLinePaint.strokeCap = Paint.Cap.ROUND
        dragViewLinePaint.style = Paint.Style.FILL
        dragViewWidth = dimen2px(R.dimen.dp_23)
        dragViewBackgroundColor = ContextCompat.getColor(context, R.color.white)
        dragViewActiveColor = Color.parseColor("#FFCC01")
        dragViewRectRadius = dimen2pxF(R.dimen.dp_2)
        leftRectF = RectF()
        rightRectF = RectF()
        topRectF = RectF()
        bottomRectF = RectF()
        timeAxisViewHeight = dimen2px(R.dimen.dp_58)
        seekLineHeight = dimen2px(R.dimen.dp_88)
        seekLineWidth = dimen2pxF(R.dimen.dp_1)
        seekLineColor = ContextCompat.getColor(context, R.color.white)
        timeAxisMaxSelectSeconds = 600

        // With no attrs the defaults assigned above stay; otherwise each value falls back to a
        // dimen or colour default, and the TypedArray must be recycled after reading.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.VideoCutView)
            timeAxisViewHeight = ta.getDimensionPixelSize(
                R.styleable.VideoCutView_timeAxisHeight,
                dimen2px(R.dimen.dp_58)
            )
            seekLineHeight = ta.getDimensionPixelSize(
                R.styleable.VideoCutView_seekLineHeight,
                dimen2px(R.dimen.dp_88)
            )
            seekLineWidth = ta.getDimension(
                R.styleable.VideoCutView_seekLineWidth,
                dimen2pxF(R.dimen.dp_2)
            )
            seekLineColor = ta.getColor(
                R.styleable.VideoCutView_seekLineColor,
                ContextCompat.getColor(context, R.color.white)
            )
            dragViewWidth = ta.getDimensionPixelSize(
                R.styleable.VideoCutView_dragViewRectWidth,
                dimen2px(R.dimen.dp_23)
            )
            timeAxisMaxSelectSeconds = ta.getInt(
                R.styleable.VideoCutView_timeAxisMaxSelectSeconds,
                600
            )
            dragViewBackgroundColor = ta.getColor(
                R.styleable.VideoCutView_dragViewBackgroundColor,
                ContextCompat.getColor(context, R.color.white)
            )
            dragViewActiveColor = ta.getColor(
                R.styleable.VideoCutView_dragViewActiveColor,
                Color.parseColor("#FFCC01")
            )
            dragViewRectRadius = ta.getDimension(
                R.styleable.VideoCutView_dragViewRectRadius,
                dimen2pxF(R.dimen.dp_2)
            )
            ta.recycle()
        }
        // 获取总高度
        viewHeight = Math.max(seekLineHeight, timeAxisViewHeight)

        // 获取拖动view 上下两个滑块的起始和结束Y坐标
        dragViewStartY = (viewHeight - timeAxisViewHeight) / 2f
        dragViewEndY = dragViewStartY + timeAxisViewHeight

        // 初始化开始线的坐标点
        seekLineStartX = leftRectStartX + dragViewWidth
        seekLineStartY = (viewHeight - seekLineHeight) / 2f
        seekLineEndY = seekLineStartY + seekLineHeight
        seekLinePaint.color = seekLineColor
        seekLinePaint.strokeWidth = seekLineWidth
        dragViewPaint.color = dragViewBackgroundColor
        dragViewLinePaint.color = Color.parseColor("#45000000")
        dragViewLinePaint.strokeWidth = dimen2pxF(R.dimen.dp_2)


        // Deferred with post because width is 0 until layout, and the horizontal centring below
        // needs the real width.
        post {
            dragCutAreaSize = (timeAxisView?.widthPerSecond ?: 0F) * timeAxisMaxSelectSeconds

            // 初始化左滑块的坐标点
            leftRectStartX = ((width - dragCutAreaSize) - dragViewWidth * 2) / 2
            leftRectF = RectF(
                leftRectStartX,
                dragViewStartY,
                leftRectStartX + dragViewWidth,
                dragViewEndY
            )

            rightRectStartX = leftRectStartX + dragViewWidth + dragCutAreaSize
            rightRectF = RectF(
                rightRectStartX,
                dragViewStartY,
                rightRectStartX + dragViewWidth,
                dragViewEndY
            )
            // The strips run from the left handle's right edge to the right handle's left edge and
            // are 3dp thick.
            topRectF = RectF(
                leftRectF.right,
                dragViewStartY,
                rightRectF.left,
                dragViewStartY + dimen2pxF(R.dimen.dp_3)
            )
            bottomRectF = RectF(
                leftRectF.right,
                dragViewEndY - dimen2pxF(R.dimen.dp_3),
                rightRectF.left,
                dragViewEndY
            )
            seekLineStartX = leftRectF.right
            // onInitialized fires only here; setDragBound does the same layout without calling it.
            dragCutCallback?.onInitialized(leftRectF.right, rightRectF.left)
            invalidate()
        }
    }

    fun setTimeAxisView(view: TimeAxisView) {
        timeAxisView = view
    }

    // 设置当前播放进度
    fun setCurrentProgress(progress: Int) {
        // Does nothing while no TimeAxisView is set. Inside apply, widthPerSecond, offsetSecond
        // and startSecondTime come from the TimeAxisView, which is why this view's fields are
        // qualified.
        timeAxisView?.apply {
            // Example: progress 30, offsetSecond 0, startSecondTime 10 and 5 px/s give (30 + 0 -
            // 10) × 5 = 100 px. The result is then raised to at least the left handle's inner edge
            // and to at least 0; no upper bound is applied.
            this@DragCutView.seekLineStartX =
                (progress + offsetSecond - startSecondTime) * widthPerSecond
            if (this@DragCutView.seekLineStartX < this@DragCutView.leftRectF.right) {
                this@DragCutView.seekLineStartX = this@DragCutView.leftRectF.right
            }
            if (this@DragCutView.seekLineStartX < 0) {
                this@DragCutView.seekLineStartX = 0f
            }
            // postInvalidate can be called from any thread, unlike invalidate.
            this@DragCutView.postInvalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width always takes the spec size, whatever its mode. Height takes the spec size only for
        // EXACTLY; for AT_MOST and UNSPECIFIED it uses the computed viewHeight.
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSizeMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        val width: Int = widthSize
        val height: Int = if (heightSizeMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            viewHeight
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Order matters: handles, then strips, then grip lines, and the seek line last so it is drawn
     * on top of everything else.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制左拖动View的圆角矩形
        singleLeftRoundRect(canvas, leftRectF)
        singleRightRoundRect(canvas, rightRectF)
        // 绘制选中的时间间隙矩形
        canvas.drawRect(topRectF, dragViewPaint)
        canvas.drawRect(bottomRectF, dragViewPaint)

        // The grip is a vertical 14dp line centred in the handle; for a 58dp handle it runs from
        // 22dp to 36dp below the handle's top.
        canvas.drawLine(
            leftRectF.left + leftRectF.width() / 2,
            leftRectF.top + (leftRectF.height() - dimen2pxF(R.dimen.dp_14)) / 2,
            leftRectF.left + leftRectF.width() / 2,
            leftRectF.top + (leftRectF.height() - dimen2pxF(R.dimen.dp_14)) / 2 + dimen2pxF(
                R.dimen.dp_14
            ), dragViewLinePaint
        )
        canvas.drawLine(
            rightRectF.left + rightRectF.width() / 2,
            rightRectF.top + (rightRectF.height() - dimen2pxF(R.dimen.dp_14)) / 2,
            rightRectF.left + rightRectF.width() / 2,
            rightRectF.top + (rightRectF.height() - dimen2pxF(R.dimen.dp_14)) / 2 + dimen2pxF(
                R.dimen.dp_14
            ), dragViewLinePaint
        )
        // 画进度条的线
        canvas.drawLine(seekLineStartX, seekLineStartY, seekLineStartX, seekLineEndY, seekLinePaint)
    }

    /**
     * 绘制左拖动View的圆角矩形
     * 左拖动View是：左边是圆角矩形，右边是直角
     *
     * @param canvas 画布
     * @param rectF  矩形
     */
    private fun singleLeftRoundRect(canvas: Canvas, rectF: RectF) {
        // Outline goes clockwise from just past the top-left corner: top edge, right edge, bottom
        // edge, then the lower-left arc from 90° (-270° is the same angle) to 180°, the left edge,
        // and the upper-left arc from 180° to 270°. With forceMoveTo false, each arcTo joins the
        // path with a line.
        val path = Path()
        //移动到起始点
        path.moveTo(rectF.left + dragViewRectRadius, rectF.top)
        //顶边
        path.lineTo(rectF.right, rectF.top)
        //右边
        path.lineTo(rectF.right, rectF.bottom)
        //底边
        path.lineTo(rectF.left + dragViewRectRadius, rectF.bottom)
        //左下圆角
        path.arcTo(
            rectF.left,
            rectF.bottom - dragViewRectRadius * 2F,
            rectF.left + dragViewRectRadius * 2F,
            rectF.bottom,
            -270f,
            90f,
            false
        )
        //左边
        path.lineTo(rectF.left, rectF.top + dragViewRectRadius)
        //左上圆角
        path.arcTo(
            rectF.left,
            rectF.top,
            rectF.left + dragViewRectRadius * 2F,
            rectF.top + dragViewRectRadius * 2F,
            180f,
            90f,
            false
        )
        path.close()
        canvas.drawPath(path, dragViewPaint)
    }

    /**
     * 绘制右拖动View的圆角矩形
     * 右拖动View是：左边是直角，右边是圆角矩形
     *
     * @param canvas 画布
     * @param rectF  矩形
     */
    private fun singleRightRoundRect(canvas: Canvas, rectF: RectF) {
        // Outline goes clockwise from the square top-left corner: top edge, top-right arc from
        // -90° to 0°, right edge, bottom-right arc from 0° to 90°, bottom edge, then back up the
        // left edge.
        val path = Path()
        //移动到起始点
        path.moveTo(rectF.left, rectF.top)
        //顶边
        path.lineTo(rectF.right - dragViewRectRadius, rectF.top)
        //右上圆角
        path.arcTo(
            rectF.right - dragViewRectRadius * 2F,
            rectF.top,
            rectF.right,
            rectF.top + dragViewRectRadius * 2f,
            -90f,
            90f,
            false
        )
        //右边
        path.lineTo(rectF.right, rectF.bottom - dragViewRectRadius)
        //右下圆角
        path.arcTo(
            rectF.right - dragViewRectRadius * 2F,
            rectF.bottom - dragViewRectRadius * 2F,
            rectF.right,
            rectF.bottom,
            0f,
            90f,
            false
        )
        //底边
        path.lineTo(rectF.left, rectF.bottom)
        //左边
        path.lineTo(rectF.left, rectF.top)
        path.close()
        canvas.drawPath(path, dragViewPaint)
    }

    /**
     * Returning false on ACTION_DOWN, which happens when neither handle was hit, means the view
     * receives none of that gesture's later events.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 判断是否点击到左拖动View
                isLeftDragging = leftRectF.contains(event.x, event.y)
                // 判断是否点击到右拖动View
                isRightDragging = rightRectF.contains(event.x, event.y)
                if (isLeftDragging || isRightDragging) {
                    moveX = event.x
                    // The shared paint switches to the active colour, so both handles and both
                    // strips are highlighted, not only the handle being dragged.
                    dragViewPaint.color = dragViewActiveColor
                    dragCutCallback?.onDragStart(
                        if(isLeftDragging) DragCutType.LEFT else DragCutType.RIGHT,
                        leftRectF.right,
                        rightRectF.left
                    )
                    postInvalidate()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isLeftDragging || isRightDragging) {
                    val offsetX: Float = event.x - moveX
                    // Moves under 10 px are consumed without being applied. moveX is left
                    // unchanged, so the offset keeps growing until it reaches the threshold.
                    if (abs(offsetX) < 10){
                        return true
                    }
                    moveX = event.x

                    when {
                        isLeftDragging -> {
                            // 判断当前是左滑块在拖动
                            leftRectStartX += offsetX.toInt()
                            // Checks run in order; of the first two only one applies: keep the
                            // left handle on screen, or keep it left of the right handle; then
                            // always keep the gap within dragCutAreaSize.
                            if (leftRectStartX < 0) {
                                leftRectStartX = 0F
                            } else if (leftRectStartX > (rightRectStartX - dragViewWidth)) {
                                leftRectStartX = (rightRectStartX - dragViewWidth)
                            }
                            // Example: right handle at 840, handle width 60, area 600; dragging
                            // the left handle to 150 gives a gap of 840 - 150 - 60 = 630, so it is
                            // pulled back to 840 - 600 - 60 = 180 and cannot pass that point.
                            if (rightRectStartX - leftRectStartX - dragViewWidth > dragCutAreaSize) {
                                // 拖动出最大可剪切选继续向左拖动
                                leftRectStartX = rightRectStartX - dragCutAreaSize - dragViewWidth
                            }
                        }
                        isRightDragging -> {
                            // 判断当前是右滑块在拖动
                            rightRectStartX += offsetX.toInt()
                            // The first clamp keeps the right handle inside the view and the
                            // second keeps it right of the left handle; the gap check below then
                            // caps the window at dragCutAreaSize.
                            if (rightRectStartX > width - dragViewWidth) {
                                rightRectStartX = width - dragViewWidth.toFloat()
                            } else if(rightRectStartX < leftRectStartX + dragViewWidth){
                                rightRectStartX = leftRectStartX + dragViewWidth
                            }
                            if (rightRectStartX - leftRectStartX - dragViewWidth > dragCutAreaSize) {
                                // 拖动出最大可剪切选继续向右拖动
                                rightRectStartX = leftRectStartX + dragViewWidth + dragCutAreaSize
                            }
                        }
                    }
                    // Only the dragged handle's rectangle is rebuilt; the other keeps its previous
                    // bounds.
                    if (isLeftDragging) {
                        // 更新左拖动View的位置
                        leftRectF = RectF(
                            leftRectStartX,
                            dragViewStartY,
                            leftRectStartX + dragViewWidth,
                            dragViewEndY
                        )
                    } else {
                        // 更新右拖动View的位置
                        rightRectF = RectF(
                            rightRectStartX,
                            dragViewStartY,
                            rightRectStartX + dragViewWidth,
                            dragViewEndY
                        )
                    }
                    topRectF = RectF(
                        leftRectF.right,
                        dragViewStartY,
                        rightRectF.left,
                        dragViewStartY + dimen2pxF(R.dimen.dp_3)
                    )
                    bottomRectF = RectF(
                        leftRectF.right,
                        dragViewEndY - dimen2pxF(R.dimen.dp_3),
                        rightRectF.left,
                        dragViewEndY
                    )
                    // Each accepted move snaps the seek line back to the left handle's inner edge.
                    seekLineStartX = leftRectF.right
                    dragCutCallback?.onDragging(
                        if(isLeftDragging) DragCutType.LEFT else DragCutType.RIGHT,
                        leftRectF.right,
                        rightRectF.left
                    )
                    postInvalidate()
                }
            }
            // onDragEnd fires for every ACTION_UP or ACTION_CANCEL, and the type is RIGHT whenever
            // the left flag is not set.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Restores the idle colour on the paint shared by the handles and strips.
                dragViewPaint.color = dragViewBackgroundColor
                dragCutCallback?.onDragEnd(
                    if(isLeftDragging) DragCutType.LEFT else DragCutType.RIGHT,
                    leftRectF.right,
                    rightRectF.left
                )
                isLeftDragging = false
                isRightDragging = false
                postInvalidate()
            }
        }
        // After ACTION_UP or ACTION_CANCEL both flags are false, so the method returns false.
        // During a drag it returns true, which keeps the gesture's events coming.
        return isLeftDragging || isRightDragging
    }

    /**
     * 设置拖动BOUND
     */
    fun setDragBound(startTimeSecond: Int, endTimeSecond: Int) {
        // Posted for the same reason as in init, so width is read after layout. Example: seconds
        // 10 to 70 at 5 px/s give an area of 300 px, and the handles are re-centred around it.
        // Callbacks are not told about the new positions.
        post {
            dragCutAreaSize =
                (timeAxisView?.widthPerSecond ?: 0F) * (endTimeSecond - startTimeSecond)

            // 按裁剪区域居中放置左右滑块
            leftRectStartX = ((width - dragCutAreaSize) - dragViewWidth * 2) / 2
            leftRectF = RectF(
                leftRectStartX,
                dragViewStartY,
                leftRectStartX + dragViewWidth,
                dragViewEndY
            )

            rightRectStartX = leftRectStartX + dragViewWidth + dragCutAreaSize
            rightRectF = RectF(
                rightRectStartX,
                dragViewStartY,
                rightRectStartX + dragViewWidth,
                dragViewEndY
            )
            topRectF = RectF(
                leftRectF.right,
                dragViewStartY,
                rightRectF.left,
                dragViewStartY + dimen2pxF(R.dimen.dp_3)
            )
            bottomRectF = RectF(
                leftRectF.right,
                dragViewEndY - dimen2pxF(R.dimen.dp_3),
                rightRectF.left,
                dragViewEndY
            )
            seekLineStartX = leftRectF.right
            invalidate()
        }
    }

    /**
     * 获取左边裁剪起始位置的X坐标
     */
    fun dragCutStartX(): Float {
        // Returns the same value that the callbacks receive as start.
        return leftRectF.right
    }

    /**
     * 获取右边裁剪结束位置的X坐标
     */
    fun dragCutEndX(): Float {
        // Returns the same value that the callbacks receive as end.
        return rightRectF.left
    }

    /**
     * start and end are always the handles' inner edges in pixels; converting them to seconds is
     * left to the receiver.
     */
    interface OnDragCutViewCallback {
        fun onInitialized(start: Float, end: Float)
        fun onDragStart(dragCutType: DragCutType, start: Float, end: Float)
        fun onDragging(dragCutType: DragCutType, start: Float, end: Float)
        fun onDragEnd(dragCutType: DragCutType, start: Float, end: Float)
    }

    enum class DragCutType {
        LEFT, RIGHT
    }
}
