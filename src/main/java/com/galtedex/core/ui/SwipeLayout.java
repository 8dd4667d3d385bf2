/*
 * Lets the user drag the top child to the left across a range equal to the first child's width,
 * which reveals that child pinned to the right edge. ViewDragHelper does the dragging. On release,
 * smoothTo animates to the open or closed end, computeScroll drives the frames and, once the
 * helper is idle, settled updates the open flag. Start events fire in smoothTo, open and close
 * events fire only when the state flips, and onLayout reapplies the open offset after each layout.
 */
package com.galtedex.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑布局：第一个子 View 是底下的操作区（如删除），最后一个子 View 是表层；表层向左拖开露出操作区，
 * 松手后按位置和速度停在打开或关闭处，经 SwipeListener 报告各阶段。
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    /**
     * This is the last settled state. Only settled changes it, and onLayout reads it to keep the
     * surface shifted.
     */
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addSwipeListener(SwipeListener listener) {
        if (!swipeListeners.contains(listener)) swipeListeners.add(listener);
    }

    public void open() {
        smoothTo(-dragRange());
    }

    public void close() {
        smoothTo(0);
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * This is the width of the first child, or 0 when there are fewer than two children, so a lone
     * child cannot be dragged.
     */
    private int dragRange() {
        View bottom = getChildCount() > 1 ? getChildAt(0) : null;
        return bottom == null ? 0 : bottom.getWidth();
    }

    private void smoothTo(int left) {
        View surface = surface();
        // When the surface is already at the target there is nothing to animate, so no start event
        // is sent either.
        if (surface == null || surface.getLeft() == left) return;
        for (SwipeListener l : swipeListeners) {
            if (left == 0) l.onStartClose(this);
            else l.onStartOpen(this);
        }
        // smoothSlideViewTo returns false when no movement is needed, so the end state is applied
        // at once instead of waiting for computeScroll.
        if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            settled(left);
        }
    }

    private void settled(int left) {
        boolean nowOpen = left != 0;
        // Repeated calls with the same state, such as the one on each idle computeScroll, send no
        // events.
        if (nowOpen == open) return;
        open = nowOpen;
        for (SwipeListener l : swipeListeners) {
            if (open) l.onOpen(this);
            else l.onClose(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getChildCount() > 1 ? getChildAt(0) : null;
        if (bottomView != null) {
            // 操作区贴右边，被表层盖住
            int w = bottomView.getMeasuredWidth();
            bottomView.layout(getWidth() - w, bottomView.getTop(), getWidth(), bottomView.getBottom());
        }
        View surface = surface();
        // Layout puts the surface back at its resting place, so an open layout shifts it by the
        // difference to -dragRange(). For example, a range of 160 and a left of 0 give an offset
        // of -160.
        if (surface != null && open) surface.offsetLeftAndRight(-dragRange() - surface.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the drag helper sees the
        // move and up events.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE && surface() != null) {
            // This branch runs once no settle is in progress, including after a smoothSlideViewTo
            // animation ends, and the final left decides between open and closed.
            settled(surface().getLeft());
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == surface();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return dragRange();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps left between -dragRange() and 0. With a range of 160, 20 becomes 0 and -200
            // becomes -160, so the surface never moves right or past the bottom view.
            return Math.max(-dragRange(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            for (SwipeListener l : swipeListeners) l.onUpdate(SwipeLayout.this, left, top);
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : swipeListeners) l.onHandRelease(SwipeLayout.this, xvel, yvel);
            // A leftward fling opens and a rightward one closes. With no speed the position
            // decides: a range of 160 gives a threshold of -80, so a left of -100 opens and -60
            // closes.
            boolean toOpen = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -dragRange() / 2);
            smoothTo(toOpen ? -dragRange() : 0);
        }
    }
}
