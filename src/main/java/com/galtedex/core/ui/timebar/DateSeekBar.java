/*
 * Maps seconds since mStartDate onto pixels along the main axis. The thumb sits at the middle,
 * mProgress is the second shown there, and posOf places any other second by its offset from
 * mProgress times secondSize. onDraw paints the day's background band, each ClipRect, the cut
 * range, the time scale, the thumb line and the current time, in that order. onTouchEvent feeds
 * the ScaleGestureDetector first and turns one-finger drags into progress changes through moveTo,
 * telling the listeners as it goes. A gesture that zoomed ends with onStopZoom instead of
 * onStopTrackingTouch.
 */
package com.galtedex.core.ui.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Playback time bar of one day from the start date. The progress, in seconds from the start date,
 * is the time under the thumb at the middle of the bar; the records (clip rects, seconds from the
 * start date) are filled. Dragging moves the day under the thumb, pinching zooms it (scale 1 shows
 * the whole day). A cut range (start and stop progress) is drawn over the records while set.
 */
public class DateSeekBar extends View {
    /**
     * Seconds in one day; at scale 1 this many seconds span the bar's whole length.
     */
    private static final int DAY = 24 * 3600;
    /**
     * At 480 a bar length shows 86400 / 480 = 180 seconds.
     */
    private static final int MAX_SCALE = 480;
    /**
     * Candidate spacings of the scale marks in seconds, smallest first; onDraw takes the first one
     * wide enough for a label.
     */
    private static final int[] STEPS = {60, 300, 600, 1800, 3600, 2 * 3600, 4 * 3600};

    private Date mStartDate = new Date();
    private List<ClipRect> mClipRects = new ArrayList<>();
    /**
     * Seconds from mStartDate under the thumb, kept in 0..DAY by moveTo.
     */
    private float mProgress;
    /**
     * Zoom factor in 1..MAX_SCALE; the bar's length shows DAY / mScale seconds.
     */
    private float mScale = 1f;
    private int mOrientation = OrientationHelper.HORIZONTAL;
    private boolean mCanTouch = true;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; it picks the thumb colour and makes
     * setProgress ignore calls.
     */
    private boolean mSeeking;
    /**
     * Set when the scale detector fires during the current gesture; it stops drag seeking and
     * makes the release report a zoom.
     */
    private boolean mZoomed;
    /**
     * Last main-axis touch coordinate, so each MOVE seeks by the distance moved since the previous
     * event.
     */
    private float mLastPos;
    /**
     * Passed back unchanged in onStopTrackingTouch.
     */
    private int mWinIndex;
    private int mPlaybackType;
    /**
     * Ends of the cut range in seconds from the start date; -1 means unset, and the range is drawn
     * only when start >= 0 and stop > start.
     */
    private float mCutStart = -1;
    private float mCutStop = -1;

    private int mBackGroundColor = Color.TRANSPARENT;
    private int mFillBgColor = Color.TRANSPARENT;
    private int mFillColor = 0xff4a90e2;
    private int mEventColor = 0xfff4c1a6;
    private int mCutColor = 0x66da382e;
    private int mThumbColor = 0xffda382e;
    private int mThumbTouchedColor = 0xffda382e;
    private int mScaleTextColor = 0xff999999;
    private int mDateTextColor = 0xff333333;
    /**
     * 10sp in pixels; four times this is also the minimum spacing between scale marks.
     */
    private final float mTextSize;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnDateSeekBarChangeListener> mListeners = new ArrayList<>();
    private final ScaleGestureDetector mScaleDetector;
    private IClipStyleTransformer mClipStyleTransformer;

    public DateSeekBar(Context context) {
        this(context, null);
    }

    public DateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 10 * getResources().getDisplayMetrics().scaledDensity;
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Marks the gesture as a zoom and multiplies the scale by this frame's factor;
                // applyScale clamps the result.
                mZoomed = true;
                applyScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
    }

    /**
     * Width when horizontal and height otherwise; every position is measured along this length.
     */
    private float length() {
        return mOrientation == OrientationHelper.HORIZONTAL ? getWidth() : getHeight();
    }

    /** Pixels a second takes at the current scale. */
    private float secondSize() {
        // E.g. a 1080px bar at scale 1 gives 1080 / 86400 = 0.0125 px per second, and at scale 480
        // it gives 6 px per second.
        return length() * mScale / DAY;
    }

    private float posOf(float seconds) {
        // With a 1080px bar, scale 1 and mProgress 43200, second 0 falls at 540 - 43200 * 0.0125 =
        // 0.
        return length() / 2 + (seconds - mProgress) * secondSize();
    }

    /**
     * Fills from `from` to `to` on the main axis and across the whole thickness, so one call
     * serves both orientations.
     */
    private void fill(Canvas canvas, float from, float to, float across, int color) {
        mPaint.setColor(color);
        if (mOrientation == OrientationHelper.HORIZONTAL) {
            canvas.drawRect(from, 0, to, across, mPaint);
        } else {
            canvas.drawRect(0, from, across, to, mPaint);
        }
    }

    /**
     * Draws across the bar at pos, from `from` to `to` along the thickness.
     */
    private void line(Canvas canvas, float pos, float from, float to) {
        if (mOrientation == OrientationHelper.HORIZONTAL) {
            canvas.drawLine(pos, from, pos, to, mPaint);
        } else {
            canvas.drawLine(from, pos, to, pos, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float len = length();
        // Before layout the length is 0; there is nothing to draw, and secondSize would be 0.
        if (len <= 0) return;
        boolean horizontal = mOrientation == OrientationHelper.HORIZONTAL;
        float across = horizontal ? getHeight() : getWidth();
        canvas.drawColor(mBackGroundColor);
        // These are the day's ends in pixels. The background band and every record are clamped to
        // them, so parts outside 0..DAY are not drawn.
        float begin = posOf(0), end = posOf(DAY);
        fill(canvas, Math.max(0, begin), Math.min(len, end), across, mFillBgColor);
        for (ClipRect clip : mClipRects) {
            // Records that are empty or reversed are skipped.
            if (clip.end <= clip.start) continue;
            // Precedence is a non-zero showColor, then mEventColor for event or
            // ALL_VIDEO_NOT_NORMAL records, then mFillColor. The transformer receives that colour
            // as its default and may replace it.
            int color = clip.showColor != 0 ? clip.showColor
                    : clip.event || clip.videoType == RecordInfoCompatKt.ALL_VIDEO_NOT_NORMAL ? mEventColor : mFillColor;
            if (mClipStyleTransformer != null) color = mClipStyleTransformer.transform(clip, color);
            fill(canvas, Math.max(begin, posOf(clip.start)), Math.min(end, posOf(clip.end)), across, color);
        }
        if (mCutStart >= 0 && mCutStop > mCutStart) {
            fill(canvas, posOf(mCutStart), posOf(mCutStop), across, mCutColor);
        }
        // Scale: the smallest step that leaves room for a label between two marks.
        int step = STEPS[STEPS.length - 1];
        for (int s : STEPS) {
            // E.g. with a 30px text size marks must be at least 120px apart. On a 1080px bar at
            // scale 1, 2 hours gives 90px and 4 hours gives 180px, so the step is 4 hours; at 6 px
            // per second, 1 minute already gives 360px. If no step fits, the 4-hour step stays.
            if (s * secondSize() >= mTextSize * 4) {
                step = s;
                break;
            }
        }
        mPaint.setTextSize(mTextSize);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // The first mark is the second at the near edge, rounded down to a multiple of step and
        // not below 0. E.g. mProgress 43200 at 6 px/s on a 1080px bar gives (43200 - 90) / 60 →
        // 718, so the marks start at 43080.
        long first = Math.max(0, (long) ((mProgress - len / 2 / secondSize()) / step) * step);
        // Stops at the end of the day or past the far edge, whichever comes first.
        for (long t = first; t <= DAY && posOf(t) <= len; t += step) {
            float p = posOf(t);
            mPaint.setColor(mScaleTextColor);
            line(canvas, p, 0, across / 4);
            // The label is the wall-clock time of that second, formatted in the default time zone.
            String label = hm.format(getSeekBarTime(t));
            if (horizontal) {
                // Centres the label on its mark, below the tick, which takes the first quarter of
                // the thickness.
                canvas.drawText(label, p - mPaint.measureText(label) / 2, across / 4 + mTextSize, mPaint);
            } else {
                canvas.drawText(label, across / 4 + 4, p + mTextSize / 3, mPaint);
            }
        }
        mPaint.setColor(mSeeking ? mThumbTouchedColor : mThumbColor);
        // The thumb is a full-thickness line at the middle, which is where mProgress lies.
        line(canvas, len / 2, 0, across);
        mPaint.setColor(mDateTextColor);
        String now = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(getSeekBarTime(mProgress));
        // When horizontal the current time sits just right of the thumb near the bottom edge; when
        // vertical it sits just above the thumb at the left.
        canvas.drawText(now, horizontal ? len / 2 + 4 : 4, horizontal ? across - 4 : len / 2 - 4, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanTouch) return false;
        // Every event reaches the detector first, so onScale can set mZoomed before this MOVE is
        // handled.
        mScaleDetector.onTouchEvent(event);
        float pos = mOrientation == OrientationHelper.HORIZONTAL ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastPos = pos;
                mZoomed = false;
                mSeeking = true;
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A copy is iterated, so a listener may register another one during the callback
                // without breaking the loop.
                for (OnDateSeekBarChangeListener l : new ArrayList<>(mListeners)) {
                    // Raw x and y are passed whatever the orientation.
                    l.onStartTrackingTouch(this, event.getX(), event.getY());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves in a gesture that has not zoomed do any seeking, so a
                // pinch ends seeking for the rest of the gesture. secondSize must be positive to
                // be divided by.
                if (event.getPointerCount() == 1 && !mZoomed && secondSize() > 0) {
                    // Dragging toward the end moves the day that way, so progress falls: at 6 px/s
                    // a 60px drag lowers it by 10 seconds.
                    moveTo(mProgress - (pos - mLastPos) / secondSize());
                    mLastPos = pos;
                    for (OnDateSeekBarChangeListener l : new ArrayList<>(mListeners)) {
                        l.onProgressChanged(this, event.getX(), event.getY());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSeeking = false;
                for (OnDateSeekBarChangeListener l : new ArrayList<>(mListeners)) {
                    // A gesture that zoomed at any point reports the final scale. Otherwise it
                    // reports seconds from the start date, the same time in epoch seconds, and
                    // mWinIndex.
                    if (mZoomed) {
                        l.onStopZoom(this, mScale);
                    } else {
                        l.onStopTrackingTouch(this, mProgress, getSeekBarTime(mProgress).getTime() / 1000, mWinIndex);
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(float progress) {
        // E.g. -30 becomes 0 and 90000 becomes 86400.
        mProgress = Math.max(0, Math.min(DAY, progress));
        invalidate();
    }

    private void applyScale(float scale) {
        // The floor of 1 means the bar never shows more than one day.
        mScale = Math.max(1, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    public void addOnSeekBarChangeListener(OnDateSeekBarChangeListener listener) {
        // Duplicates are ignored, so each listener is called once per event.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
        invalidate();
    }

    /** The time at curPos seconds from the start date. */
    public Date getSeekBarTime(float curPos) {
        // Fractions of a second are dropped: 90.7 gives the start plus 90000 ms.
        return new Date(mStartDate.getTime() + (long) curPos * 1000);
    }

    public void setClipRects(List<ClipRect> clipRects) {
        // A null list becomes empty. The given list is kept as is and read on every draw.
        mClipRects = clipRects == null ? new ArrayList<>() : clipRects;
        invalidate();
    }

    public List<ClipRect> getmClipRects() {
        return mClipRects;
    }

    public void setProgress(float progress) {
        // The user's drag wins over progress reported by the player.
        if (mSeeking) return;
        moveTo(progress);
    }

    public void setProgress(long progress) {
        setProgress((float) progress);
    }

    public float getProgress() {
        return mProgress;
    }

    public boolean isSeeking() {
        return mSeeking;
    }

    public void setScale(float scale) {
        applyScale(scale);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setWinIndex(int winIndex) {
        mWinIndex = winIndex;
    }

    public void setPlaybackType(int playbackType) {
        mPlaybackType = playbackType;
    }

    public void setCutStartProgress(float cutStartPos) {
        mCutStart = cutStartPos;
        invalidate();
    }

    public void setCutStopProgress(float cutStopPos) {
        mCutStop = cutStopPos;
        invalidate();
    }

    /**
     * -1 is the unset value, which hides the cut range.
     */
    public void setClearCutFlag() {
        mCutStart = -1;
        mCutStop = -1;
        invalidate();
    }

    /** Drops the records and any cut range; the progress goes back to the start date. */
    public void clear() {
        // The scale and the start date are kept.
        mClipRects = new ArrayList<>();
        // No separate invalidate is needed here, because setClearCutFlag redraws.
        mProgress = 0;
        setClearCutFlag();
    }

    public void setClipStyleTransformer(IClipStyleTransformer clipStyleTransformer) {
        mClipStyleTransformer = clipStyleTransformer;
        invalidate();
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * Only OrientationHelper.HORIZONTAL counts as horizontal; any other value is drawn and touched
     * as vertical.
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        invalidate();
    }

    public void setBackGroundColor(int color) {
        mBackGroundColor = color;
        invalidate();
    }

    public void setFillBgColor(int color) {
        mFillBgColor = color;
        invalidate();
    }

    public void setThumbColor(int color) {
        mThumbColor = color;
        invalidate();
    }

    public void setThumbTouchedColor(int color) {
        // This does not redraw by itself; the colour is used at the next draw while a drag is in
        // progress.
        mThumbTouchedColor = color;
    }

    public void setScaleTextColor(int color) {
        mScaleTextColor = color;
        invalidate();
    }

    public void setDateTextColor(int color) {
        mDateTextColor = color;
        invalidate();
    }

    /** Colours a record: given the default colour for its video type, returns the one to draw. */
    public interface IClipStyleTransformer {
        int transform(ClipRect clipRect, int defaultColor);
    }

    /**
     * A touch gesture calls onStartTrackingTouch on down and onProgressChanged on each drag step.
     * On up or cancel it calls exactly one of onStopTrackingTouch or onStopZoom.
     */
    public interface OnDateSeekBarChangeListener {
        void onStartTrackingTouch(DateSeekBar seekBar, float xPosition, float yPosition);

        void onProgressChanged(DateSeekBar seekBar, float xPosition, float yPosition);

        /** curPos: seconds from the start date; curSeconds: the same time in epoch seconds. */
        void onStopTrackingTouch(DateSeekBar seekBar, float curPos, long curSeconds, int winIndex);

        void onStopZoom(DateSeekBar seekBar, float curScale);
    }

    /** A listener that does nothing; override the callbacks needed. */
    public static class SeekbarListenerAdapter implements OnDateSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(DateSeekBar seekBar, float xPosition, float yPosition) {
        }

        @Override
        public void onProgressChanged(DateSeekBar seekBar, float xPosition, float yPosition) {
        }

        @Override
        public void onStopTrackingTouch(DateSeekBar seekBar, float curPos, long curSeconds, int winIndex) {
        }

        @Override
        public void onStopZoom(DateSeekBar seekBar, float curScale) {
        }
    }
}
