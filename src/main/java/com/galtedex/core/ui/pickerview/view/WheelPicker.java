package com.galtedex.core.ui.pickerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: the middle row is the selected one; dragging scrolls the wheel and it
 * settles on the nearest row, then reports it through {@link OnWheelChangeListener}. A cyclic
 * wheel wraps round from the last item to the first.
 */
public class WheelPicker<T> extends View {

    private static final int VISIBLE_ROWS = 5;

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private List<T> dataList = new ArrayList<>();
    private int currentPosition;
    private boolean cyclic = true;
    private OnWheelChangeListener<T> onWheelChangeListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    /** Scroll offset in pixels from the current row; positive moves towards later items. */
    private float scrollOffset;
    private float lastTouchY;
    private ValueAnimator animator;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (36 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        if (currentPosition >= this.dataList.size()) currentPosition = 0;
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position, boolean smooth) {
        if (dataList.isEmpty()) return;
        position = Math.max(0, Math.min(position, dataList.size() - 1));
        if (smooth) {
            scrollBy((position - currentPosition) * (float) rowHeight);
        } else {
            stopAnimation();
            scrollOffset = 0;
            select(position);
            invalidate();
        }
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        onWheelChangeListener = listener;
    }

    private void select(int position) {
        if (position == currentPosition) return;
        currentPosition = position;
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
    }

    /** Item index for a row offset from the current one, or -1 when a non-cyclic wheel has none. */
    private int indexAt(int rowOffset) {
        int size = dataList.size();
        int index = currentPosition + rowOffset;
        if (cyclic) return ((index % size) + size) % size;
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (T item : dataList) widest = Math.max(widest, textPaint.measureText(String.valueOf(item)));
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + rowHeight;
        int height = rowHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataList.isEmpty()) return;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int shift = Math.round(scrollOffset / rowHeight);
        float rest = scrollOffset - shift * rowHeight;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = indexAt(row + shift);
            if (index < 0) continue;
            float y = centerY + row * rowHeight - rest;
            float distance = Math.abs(y - centerY) / (rowHeight * (VISIBLE_ROWS / 2f));
            textPaint.setColor(row == 0 ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance)));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(dataList.get(index)), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastTouchY - event.getY();
                lastTouchY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollBy(Math.round(scrollOffset / rowHeight) * (float) rowHeight);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A non-cyclic wheel cannot scroll before the first or past the last item. */
    private void clampOffset() {
        if (cyclic) return;
        float min = -currentPosition * (float) rowHeight;
        float max = (dataList.size() - 1 - currentPosition) * (float) rowHeight;
        scrollOffset = Math.max(min, Math.min(max, scrollOffset));
    }

    /** Animates the offset to target (a whole number of rows), then selects the row reached. */
    private void scrollBy(float target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(scrollOffset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> {
            scrollOffset = (float) a.getAnimatedValue();
            invalidate();
            if (a.getAnimatedFraction() >= 1f) settle();
        });
        animator.start();
    }

    private void settle() {
        int rows = Math.round(scrollOffset / rowHeight);
        scrollOffset = 0;
        int index = indexAt(rows);
        if (index >= 0) select(index);
        invalidate();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }
}
