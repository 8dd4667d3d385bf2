package com.ralrevel.play.view.videocut;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralrevel.play.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Horizontal time axis of the clip cutter: shows the recorded blocks (start/end seconds of the day)
 * with a tick each minute, and scrolls sideways when dragged. The second at x is
 * x / widthPerSecond + startSecondTime - offsetSecond.
 */
public class TimeAxisView extends View {

    /** Seconds shown across the full width. */
    private static final int VISIBLE_SECONDS = 15 * 60;

    public interface OnTimeAxisScrollChangeListener {
        void onScroll(int startSecond, boolean isEnd);
    }

    private final Paint blockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Pair<Integer, Integer>> videoBlocks = new ArrayList<>();
    private OnTimeAxisScrollChangeListener scrollChangeListener;
    private int timeAxisHeight;
    private int startSecondTime;
    private float offsetSecond;
    private float lastTouchX;

    public TimeAxisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        timeAxisHeight = getResources().getDimensionPixelSize(R.dimen.dp_58);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VideoCutView);
            timeAxisHeight = ta.getDimensionPixelSize(R.styleable.VideoCutView_timeAxisHeight, timeAxisHeight);
            ta.recycle();
        }
        blockPaint.setColor(Color.parseColor("#664A90E2"));
        tickPaint.setColor(Color.parseColor("#80FFFFFF"));
        tickPaint.setStrokeWidth(1f);
    }

    public void setOnTimeAxisScrollChangeListener(OnTimeAxisScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    public void setVideoBlockSecondList(List<Pair<Integer, Integer>> list) {
        videoBlocks.clear();
        videoBlocks.addAll(list);
        invalidate();
    }

    /** Puts [startSecond] at the left edge and clears any scroll. */
    public void setStartSecond(int startSecond) {
        startSecondTime = startSecond;
        offsetSecond = 0f;
        invalidate();
    }

    public int getStartSecondTime() {
        return startSecondTime;
    }

    public float getOffsetSecond() {
        return offsetSecond;
    }

    public float getWidthPerSecond() {
        return getWidth() / (float) VISIBLE_SECONDS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), timeAxisHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widthPerSecond = getWidthPerSecond();
        if (widthPerSecond <= 0) return;
        float leftSecond = startSecondTime - offsetSecond;
        for (Pair<Integer, Integer> block : videoBlocks) {
            float left = (block.getFirst() - leftSecond) * widthPerSecond;
            float right = (block.getSecond() - leftSecond) * widthPerSecond;
            if (right >= 0 && left <= getWidth()) {
                canvas.drawRect(left, 0, right, getHeight(), blockPaint);
            }
        }
        for (int second = (int) Math.ceil(leftSecond / 60f) * 60; second <= leftSecond + VISIBLE_SECONDS; second += 60) {
            float x = (second - leftSecond) * widthPerSecond;
            canvas.drawLine(x, 0, x, getHeight() / 4f, tickPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float widthPerSecond = getWidthPerSecond();
                if (widthPerSecond > 0) {
                    offsetSecond += (event.getX() - lastTouchX) / widthPerSecond;
                }
                lastTouchX = event.getX();
                invalidate();
                if (scrollChangeListener != null) {
                    boolean isEnd = event.getActionMasked() != MotionEvent.ACTION_MOVE;
                    scrollChangeListener.onScroll((int) (startSecondTime - offsetSecond), isEnd);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
