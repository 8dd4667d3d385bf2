/*
 * Keeps one progress value in seconds and one scale, and maps seconds to pixels with the middle of
 * the bar at the progress; drawing, dragging and zooming all use that mapping. Touch events reach
 * the scale detector first. A drag then changes the progress by the pixel delta divided by the
 * pixels per second, clamped to the range. Listener callbacks report the progress both as a
 * fraction of the range and as seconds, always with bar index 0. Setters for dates, records,
 * orientation, progress, scale and date hiding redraw at once, while colour and text-size setters
 * take effect at the next redraw.
 */
package com.talberel.dateseek.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;

import com.talberel.dateseek.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Time shaft of one day (or of the range from the start date to the end date). The time under the
 * thumb, at the middle of the bar, is the progress in seconds from the start date; the records
 * given as clip rects (seconds from the start date) are filled. Dragging moves the shaft under the
 * thumb, pinching zooms it (scale 1 shows the whole range).
 */
public class DateSeekBar extends View {
    /**
     * Upper zoom limit: at 480, one bar length shows 86400 / 480 = 180 seconds of a day.
     */
    private static final int MAX_SCALE = 480;
    /**
     * Range used when the dates do not give a later end.
     */
    private static final int DAY = 24 * 3600;
    /**
     * Tick steps in seconds, tried smallest first: 1, 5, 10 and 30 minutes, then 1, 2 and 4 hours.
     */
    private static final int[] STEPS = {60, 300, 600, 1800, 3600, 2 * 3600, 4 * 3600};

    private Date mStartDate;
    private Date mEndDate;
    private List<ClipRect> mClipRects = new ArrayList<>();
    /**
     * Seconds from the start date under the middle line; moveTo clamps every change to 0..total().
     */
    private float mProgress;
    /**
     * Zoom factor, where 1 fits the whole range into the bar length; applyScale keeps it within
     * 1..MAX_SCALE.
     */
    private float mScale = 1f;
    /**
     * LinearLayout.HORIZONTAL lays time along the width; any other value is treated as vertical.
     */
    private int mOrientation = LinearLayout.VERTICAL;
    private boolean isHideDateTime;

    private int mBackGroundColor;
    private int mBackGroundMarginColor;
    /**
     * Colour behind the range, copied from the background colour in the constructor unless
     * setFillBgColor replaces it.
     */
    private int mFillBgColor;
    private int mFillGroundMarginColor;
    private int mFillColor;
    private int mScaleTextColor;
    private int mDateTextColor;
    private float mScaleTextSize;
    private float mDateTextSize;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDateSeekBarChangeListener mSeekBarListener;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Position of the last drag event along the time axis, in pixels.
     */
    private float mLastPos;
    /**
     * Set by a pinch and cleared on the next ACTION_DOWN. While set, moves do not drag, and the
     * release reports a zoom stop instead of a seek.
     */
    private boolean mZoomed;

    public DateSeekBar(Context context) {
        this(context, null);
    }

    public DateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes come from the TimeBar styleable, and each one falls back to the default given
        // here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeBar);
        mBackGroundColor = a.getColor(R.styleable.TimeBar_background_color, 0xffffffff);
        mBackGroundMarginColor = a.getColor(R.styleable.TimeBar_background_margin_color, 0xffeeeeee);
        mFillGroundMarginColor = a.getColor(R.styleable.TimeBar_fill_margin_color, 0xffdddddd);
        mFillColor = a.getColor(R.styleable.TimeBar_fill_color, 0xff4a90e2);
        mScaleTextColor = a.getColor(R.styleable.TimeBar_scale_text_color, 0xff999999);
        mDateTextColor = a.getColor(R.styleable.TimeBar_date_text_color, 0xff333333);
        mScaleTextSize = a.getDimension(R.styleable.TimeBar_scale_text_size, sp2px(12));
        mDateTextSize = a.getDimension(R.styleable.TimeBar_date_text_size, sp2px(14));
        a.recycle();
        mFillBgColor = mBackGroundColor;
        // A pinch multiplies the current scale by the gesture factor, so a factor of 1.5 at scale
        // 2 asks for 3, which applyScale then clamps.
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mZoomed = true;
                applyScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
    }

    private int sp2px(float spValue) {
        // Rounds to the nearest pixel: 12 sp at a scaled density of 3 gives 36.5, which the cast
        // turns into 36.
        return (int) (spValue * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Seconds from the start date to the end date; a day when no later end date is set. */
    private long total() {
        // If either date is unset, or the end is not after the start, the range falls back to one
        // day.
        if (mStartDate == null || mEndDate == null || mEndDate.getTime() <= mStartDate.getTime()) {
            return DAY;
        }
        // Whole seconds, truncated: an end 90.5 s after the start gives 90.
        return (mEndDate.getTime() - mStartDate.getTime()) / 1000;
    }

    private float length() {
        return mOrientation == LinearLayout.HORIZONTAL ? getWidth() : getHeight();
    }

    /** Pixels a second takes at the current scale. */
    private float secondSize() {
        // For example, a 1000 px bar at scale 2 over one day gives 2000 / 86400, about 0.023 px
        // per second.
        return length() * mScale / total();
    }

    private float posOf(float seconds) {
        // The progress sits at the middle, so a time 3600 s after the progress at 0.1 px/s lands
        // 360 px past the middle.
        return length() / 2 + (seconds - mProgress) * secondSize();
    }

    private String format(String pattern, float seconds) {
        // With no start date, seconds count from the epoch; the pattern is applied in the default
        // time zone and locale.
        long start = mStartDate == null ? 0 : mStartDate.getTime();
        // The cast truncates fractional seconds before they are turned into milliseconds.
        return new SimpleDateFormat(pattern).format(new Date(start + (long) seconds * 1000));
    }

    /**
     * across is the thickness perpendicular to time, and from and to are pixel positions along
     * time.
     */
    private void fill(Canvas canvas, float from, float to, float across, int color) {
        mPaint.setColor(color);
        if (mOrientation == LinearLayout.HORIZONTAL) {
            canvas.drawRect(from, 0, to, across, mPaint);
        } else {
            canvas.drawRect(0, from, across, to, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean horizontal = mOrientation == LinearLayout.HORIZONTAL;
        float across = horizontal ? getHeight() : getWidth();
        float len = length();
        // Nothing is drawn before layout gives the view a size, which also keeps secondSize above
        // zero for the steps below.
        if (len <= 0) return;
        canvas.drawColor(mBackGroundColor);
        // Pixel positions of the range start and end; when zoomed in, they can lie outside the
        // view.
        float begin = posOf(0), end = posOf(total());
        // The margin colour covers the bar before the range start and after its end; at scale 1
        // with progress 0, the first half of the bar is margin.
        fill(canvas, 0, Math.max(0, begin), across, mBackGroundMarginColor);
        fill(canvas, Math.min(len, end), len, across, mBackGroundMarginColor);
        fill(canvas, Math.max(0, begin), Math.min(len, end), across, mFillBgColor);
        // Records whose end is not after their start are skipped; the rest are clipped to the
        // range ends.
        for (ClipRect clip : mClipRects) {
            if (clip.end > clip.start) {
                fill(canvas, Math.max(begin, posOf(clip.start)), Math.min(end, posOf(clip.end)), across, mFillColor);
            }
        }
        // Scale: the smallest step that leaves room for a label between two marks.
        int step = STEPS[STEPS.length - 1];
        for (int s : STEPS) {
            // There must be at least four scale text sizes between marks. With 36 px text at 0.023
            // px/s, 3600 s gives 83 px and 7200 s gives 166 px, the first to reach 144.
            if (s * secondSize() >= mScaleTextSize * 4) {
                step = s;
                break;
            }
        }
        mPaint.setTextSize(mScaleTextSize);
        // First mark at or before the leading edge, rounded down to a step and not below 0. With
        // progress 40000, a half length of 10000 s and a step of 3600, 30000 / 3600 truncates to
        // 8, giving 28800.
        long first = Math.max(0, (long) ((mProgress - len / 2 / secondSize()) / step) * step);
        // Stops at the range end or past the far edge of the view, whichever comes first.
        for (long t = first; t <= total() && posOf(t) <= len; t += step) {
            float p = posOf(t);
            mPaint.setColor(mFillGroundMarginColor);
            // The label is the clock time of the mark, counted from the start date.
            String label = format("HH:mm", t);
            if (horizontal) {
                canvas.drawLine(p, 0, p, across / 4, mPaint);
                mPaint.setColor(mScaleTextColor);
                // Centred under the tick, which is a quarter of the thickness long.
                canvas.drawText(label, p - mPaint.measureText(label) / 2, across / 4 + mScaleTextSize, mPaint);
            } else {
                canvas.drawLine(0, p, across / 4, p, mPaint);
                mPaint.setColor(mScaleTextColor);
                // Vertical labels sit to the right of the tick, moved down a third of the text
                // size to line up with it.
                canvas.drawText(label, across / 4 + 4, p + mScaleTextSize / 3, mPaint);
            }
        }
        mPaint.setColor(mDateTextColor);
        if (horizontal) {
            // The middle line marks the progress and is drawn in the date text colour.
            canvas.drawLine(len / 2, 0, len / 2, across, mPaint);
        } else {
            canvas.drawLine(0, len / 2, across, len / 2, mPaint);
        }
        // The date of the progress time shows at the top left unless it is hidden or no start date
        // is set.
        if (!isHideDateTime && mStartDate != null) {
            mPaint.setTextSize(mDateTextSize);
            canvas.drawText(format("yyyy-MM-dd", mProgress), 4, mDateTextSize, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the scale detector first, so a pinch can set mZoomed before the drag
        // check below.
        mScaleDetector.onTouchEvent(event);
        float pos = mOrientation == LinearLayout.HORIZONTAL ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastPos = pos;
                mZoomed = false;
                // Stops parents from taking over the gesture once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mSeekBarListener != null) {
                    // The fraction is the progress over the range: 43200 of 86400 gives 0.5.
                    mSeekBarListener.onStartTrackingTouch(this, mProgress / total(), mProgress, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-pointer moves of an unzoomed gesture drag; secondSize() > 0 guards the
                // division.
                if (event.getPointerCount() == 1 && !mZoomed && secondSize() > 0) {
                    // Moving towards larger coordinates goes back in time: a 100 px move at 0.05
                    // px/s takes 2000 s off the progress.
                    moveTo(mProgress - (pos - mLastPos) / secondSize());
                    mLastPos = pos;
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onProgressChanged(this, mProgress / total(), mProgress, 0);
                        // Also sends the progress time as HH:mm:ss text.
                        mSeekBarListener.onChangeTime(this, format("HH:mm:ss", mProgress), mProgress, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSeekBarListener != null) {
                    // A gesture that included a pinch ends by reporting the scale; any other ends
                    // with the progress in whole seconds, truncated.
                    if (mZoomed) {
                        mSeekBarListener.onStopZoom(this, mScale, 0);
                    } else {
                        mSeekBarListener.onStopTrackingTouch(this, (long) mProgress, 0);
                    }
                }
                break;
            default:
                break;
        }
        // Consumes every event so that the rest of the gesture keeps coming to this view.
        return true;
    }

    private void moveTo(float progress) {
        // Clamps to 0..total(): -50 becomes 0, and 90000 on a one-day range becomes 86400.
        mProgress = Math.max(0, Math.min(total(), progress));
        invalidate();
    }

    private void applyScale(float scale) {
        // Clamps to 1..MAX_SCALE: 0.5 becomes 1, and 600 becomes 480.
        mScale = Math.max(1, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    public void setOnSeekBarChangeListener(OnDateSeekBarChangeListener listener) {
        mSeekBarListener = listener;
    }

    public void setStartDate(Date startDate) {
        // The progress keeps its number of seconds, which now count from the new start.
        mStartDate = startDate;
        invalidate();
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
        invalidate();
    }

    public Date getStartData() {
        return mStartDate;
    }

    public Date getEndData() {
        return mEndDate;
    }

    public void setClipRects(List<ClipRect> clipRects) {
        // Keeps the caller's list, not a copy. autoZoom reads its first start and last end, so the
        // records are expected in time order.
        mClipRects = clipRects;
        invalidate();
    }

    public void setProgress(float progress) {
        moveTo(progress);
    }

    public float getProgress() {
        return mProgress;
    }

    public void setScale(float scale) {
        applyScale(scale);
    }

    /** Zooms so the records, first start to last end, fill the bar, and puts the thumb on the first. */
    public void autoZoom() {
        if (mClipRects == null || mClipRects.isEmpty()) return;
        // span is the last end minus the first start: records from 3600 to 7200 on a one-day range
        // give a scale of 86400 / 3600 = 24.
        long span = mClipRects.get(mClipRects.size() - 1).end - mClipRects.get(0).start;
        // A span of zero or less zooms all the way in.
        applyScale(span > 0 ? total() / (float) span : MAX_SCALE);
        moveTo(mClipRects.get(0).start);
    }

    public void hideDateTime(boolean hide) {
        isHideDateTime = hide;
        invalidate();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        invalidate();
    }

    public void setDateTextColor(int color) {
        mDateTextColor = color;
    }

    public void setDateTextSize(int size) {
        // Size is given in sp and stored in pixels, and it shows at the next redraw.
        mDateTextSize = sp2px(size);
    }

    public void setScaleTextColrt(int color) {
        mScaleTextColor = color;
    }

    public void setScaleTextSize(int size) {
        mScaleTextSize = sp2px(size);
    }

    public void setFillBgColor(int color) {
        mFillBgColor = color;
    }

    public void setBackGroundColor(int color) {
        mBackGroundColor = color;
    }

    public void setBackGroundMarginColor(int color) {
        mBackGroundMarginColor = color;
    }

    public void setFillGroundMarginColor(int color) {
        mFillGroundMarginColor = color;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    /**
     * Every call made by the bar passes barIndex 0; progress is a fraction of the range, and
     * seconds count from the start date.
     */
    public interface OnDateSeekBarChangeListener {
        void onProgressChanged(DateSeekBar seekBar, float progress, float seconds, int barIndex);

        void onStartTrackingTouch(DateSeekBar seekBar, float progress, float seconds, int barIndex);

        void onStopZoom(DateSeekBar seekBar, float scale, int barIndex);

        void onStopTrackingTouch(DateSeekBar seekBar, long seconds, int barIndex);

        void onChangeTime(DateSeekBar seekBar, String curTime, float curPos, int barIndex);
    }

    /** A record: start and end in seconds from the start date. */
    public static class ClipRect {
        public long start;
        public long end;

        public ClipRect(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }
}
