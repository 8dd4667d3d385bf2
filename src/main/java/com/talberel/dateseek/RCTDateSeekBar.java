/*
 * Wraps an inflated DateSeekBar and a time label as one React Native view. Positions on the bar
 * are seconds offset from mStartDate. Incoming epoch seconds (progress, record start and end) have
 * the start subtracted, and getCurTime adds it back for outgoing times. The listener turns ended
 * pans, ended pinches and time changes into events through DispatchEventManager. A touching flag
 * makes setProgress ignore outside updates while the user drags, and the clip scale is chosen
 * once, on the first non-empty record data.
 */
package com.talberel.dateseek;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.dateseek.view.DateSeekBar;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;
import java.util.Date;

public class RCTDateSeekBar extends RelativeLayout {
    private TextView tvTime;
    private DateSeekBar dateSeekBar;


    /**
     * Start of the timeline; every offset sent to or read from the bar is relative to it.
     */
    private Date mStartDate;
    private Date mEndDate = null;

    private float mCurScale = 1.0f;
    /**
     * Seconds from mStartDate of the last known position, set by setProgress and when a pan ends.
     */
    private float mCurPostion = 0;
    /**
     * True from the start of a drag until the stop event has been sent; setProgress does nothing
     * while it is set.
     */
    private boolean mIsSeekbarTouching = false;
    /**
     * Set once the first non-empty record data has chosen a scale, so later data never rescales
     * the bar.
     */
    private boolean isInitScale = false;

    public RCTDateSeekBar(Context context) {
        super(context);
        init(context);
    }

    public RCTDateSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCTDateSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private boolean isRange;

    public boolean isRange() {
        return isRange;
    }

    public void setRange(boolean range) {
        isRange = range;
    }

    /**
     * Starts the bar at today's 00:00:00 local time, at scale 1.
     */
    public void initDateSeekBar() {
        Date now = new Date(System.currentTimeMillis());
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);
        dateSeekBar.setStartDate(now);
        mStartDate = (Date) now.clone();
        setScale(1.0f);
    }

    /**
     * Adds the position, clamped to at least 0, to the start in epoch seconds. For example, start
     * 1,000,000 with position 3,600 gives 1,003,600.
     */
    public int getCurTime() {
        int cur = (int) (mStartDate.getTime() / 1000) + (int)
                (mCurPostion > 0 ? mCurPostion : 0);

        return cur;
    }

    DateSeekBar.OnDateSeekBarChangeListener mOnDateSeekBarChangeListener = new DateSeekBar.OnDateSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(DateSeekBar mDateSeekBar, float progress, float seconds, int barIndex) {
            mIsSeekbarTouching = true;
        }

        @Override
        public void onStopTrackingTouch(DateSeekBar mDateSeekBar, final long seconds, int barIndex) {
            // Unlike the other two events, panDidEnd carries the callback's seconds value as is,
            // not getCurTime().
            mCurPostion = seconds;
            DHTraceLogger.INSTANCE.debug("30847onStopTracking:", "" + seconds);

            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDispatchEventManager.sendTouchEvent(RCTDateSeekBar.this,
                            CmdsEventConstants.OnTouchKey.ON_PAN_DID_END, (int) seconds);
                    mIsSeekbarTouching = false;
                }
            });
        }

        @Override
        public void onStopZoom(DateSeekBar mDateSeekBar, float scale, int barIndex) {
            DHTraceLogger.INSTANCE.debug("30847onStopZoom:", "" + scale);
            mCurScale = scale;
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mDispatchEventManager.sendTouchEvent(RCTDateSeekBar.this,
                            CmdsEventConstants.OnTouchKey.ON_PINCH_DID_END, getCurTime());
                    mIsSeekbarTouching = false;
                }
            });
        }

        @Override
        public void onChangeTime(DateSeekBar animationDialSeekBar,
                                 String curTime,
                                 float curPos,
                                 int barIndex) {
            DHTraceLogger.INSTANCE.debug("30847onChangeTime:", "" + curPos);
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // mCurPostion is not updated here, so the reported time comes from the last
                    // stored position.
                    mDispatchEventManager.sendTouchEvent(RCTDateSeekBar.this,
                            CmdsEventConstants.OnTouchKey.ON_ACTION_ING, getCurTime());
                }
            });
        }


        @Override
        public void onProgressChanged(DateSeekBar mDateSeekBar, float progress, float seconds, int barIndex) {
        }
    };


    private void init(Context context) {
        mDispatchEventManager = DispatchEventManager.getInstance();
        View view = LayoutInflater.from(context).inflate(R.layout.play_back_ver_control_timeline_layout, this);
        tvTime = (TextView) view.findViewById(R.id.play_back_ver_control_time);
        dateSeekBar = (DateSeekBar) view.findViewById(R.id.play_back_time_date_ver_seekbar);
        dateSeekBar.setOnSeekBarChangeListener(mOnDateSeekBarChangeListener);
        // Gives mStartDate a value before any prop arrives, since getCurTime, setProgress and
        // setClipRects all read it.
        initDateSeekBar();
    }

    public void setDateTextColor(int textColor) {
        dateSeekBar.setDateTextColor(textColor);
    }

    public void setDateTextSize(float size) {
        dateSeekBar.setDateTextSize((int) size);
    }

    /**
     * Also recolors the bar's date text, overriding any earlier setDateTextColor.
     */
    public void setTimeTextColor(int textColor) {
        tvTime.setTextColor(textColor);
        dateSeekBar.setDateTextColor(textColor);
    }

    /**
     * Sizes both the label and the bar's date text. The bar gets the value truncated to an int, so
     * 13.7 becomes 13.
     */
    public void setTimeTextSize(float size) {
        tvTime.setTextSize(size);
        dateSeekBar.setDateTextSize((int) size);
    }

    public void setScaleTextColor(int textColor) {
        dateSeekBar.setScaleTextColrt(textColor);
    }

    public void setScaleTextSize(float size) {
        dateSeekBar.setScaleTextSize((int) size);
    }

    public void setFillBgColor(int fillBgColor) {
        dateSeekBar.setFillBgColor(fillBgColor);
    }

    public void setBackGroundColor(int mBackgroundColor) {
        dateSeekBar.setBackGroundColor(mBackgroundColor);
    }

    public void setBackGroundMarginColor(int mBackgroundMarginColor) {
        dateSeekBar.setBackGroundMarginColor(mBackgroundMarginColor);
    }

    public void setFillGroundMarginColor(int mFillGroundMarginColor) {
        dateSeekBar.setFillGroundMarginColor(mFillGroundMarginColor);
    }

    public void setFillColor(int mFillColor) {
        dateSeekBar.setFillColor(mFillColor);
    }

    public void setClipRects(ReadableArray recordData) {
        // With no records, the bar gets one zero-length clip at offset 0, and scale 1 unless a
        // scale was already chosen.
        if (recordData == null || recordData.size() == 0) {
            ArrayList<DateSeekBar.ClipRect> clipRects = new ArrayList<DateSeekBar.ClipRect>();
            clipRects.add(new DateSeekBar.ClipRect(0L, 0L));
            dateSeekBar.setClipRects(clipRects);
            if (!isInitScale) {
                setScale(1.0f);
            }
        } else {
            ArrayList<DateSeekBar.ClipRect> clipRects = new ArrayList<DateSeekBar.ClipRect>();
            for (int i = 0; i < recordData.size(); i++) {
                // Record times are epoch seconds, and subtracting the start gives bar offsets. For
                // example, startTime 1,000,600 with start 1,000,000 gives 600.
                DateSeekBar.ClipRect clip = new DateSeekBar.ClipRect(recordData.getMap(i).getInt("startTime") - mStartDate.getTime() / 1000,
                        recordData.getMap(i).getInt("endTime") - mStartDate.getTime() / 1000);
                clipRects.add(clip);
            }
            if (clipRects.size() > 0) {
                dateSeekBar.setClipRects(clipRects);

                // The scale is one day divided by the span from the first clip's start to the last
                // clip's end. A 3,600 s span gives 24, and a 60 s span gives 1,440, clamped to
                // 480. A zero span gives infinity and a negative span a negative value, which
                // clamp to 480 and 1.
                float scale = (24 * 3600.0f) /
                        (clipRects.get(clipRects.size() - 1).end - clipRects.get(0).start);

                if (scale < 1) scale = 1;
                if (scale > 480) scale = 480;
                if (!isInitScale) {
                    // The computed scale is used only in range mode with at most 10 clips;
                    // otherwise the first data sets scale 1.
                    if (clipRects.size() <= 10) {
                        dateSeekBar.getEndData();
                        dateSeekBar.getStartData();
                        if (isRange) {
                            setScale(scale);
                        } else {
                            setScale(1.0f);
                        }
                    } else {
                        setScale(1.0f);
                    }
                    isInitScale = true;
                }
            }
        }
    }


    public void setProgress(int progress) {
        if (!mIsSeekbarTouching) {
            // Converts absolute seconds to an offset from the start, so a progress of start+90
            // moves the bar to 90.
            int curProgress = progress - (int) (mStartDate.getTime() / 1000);
            mCurPostion = curProgress;
            dateSeekBar.setProgress((float) curProgress);
        }
    }

    public void setStartDate(int millSeconds) {
        // The argument is epoch seconds, and the long multiplier keeps the millisecond product
        // from overflowing int.
        Date now = new Date(millSeconds * 1000L);
        dateSeekBar.setStartDate(now);
        mStartDate = (Date) now.clone();
    }

    public void setStartDate() {
        Date now = new Date(System.currentTimeMillis());
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);
        dateSeekBar.setStartDate(now);
        mStartDate = (Date) now.clone();
    }

    public void setEndDate(int millSeconds) {
        Date date = new Date(millSeconds*1000L);

        mEndDate = (Date) date.clone();
        dateSeekBar.setEndDate(date);
    }

    public void setScale(float scale) {
        dateSeekBar.setScale(scale);
    }

    public void autoZoom(){
        dateSeekBar.autoZoom();
    }

    public void setEndDate() {
        Date now = new Date(System.currentTimeMillis());
        // Hour 24 rolls the lenient Date over to 00:00 of the next day, so the bar ends at the end
        // of today.
        now.setHours(24);
        now.setMinutes(0);
        now.setSeconds(0);
        dateSeekBar.setEndDate(now);
    }


    public void setBarEndDate(int millSeconds) {
        Date date = new Date(millSeconds  *  1000L);
        // Uses the same rollover as setEndDate(): any time in a day becomes 00:00 of the following
        // day.
        date.setHours(24);
        date.setMinutes(0);
        date.setSeconds(0);
        dateSeekBar.setEndDate(date);
    }

    private DispatchEventManager mDispatchEventManager;

    public void setOrientation(boolean isOrientation) {
        // true lays the bar out horizontally and hides both the time label and the bar's date
        // text.
        if (isOrientation) {
            tvTime.setVisibility(GONE);
            dateSeekBar.hideDateTime(true);
            dateSeekBar.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            tvTime.setVisibility(VISIBLE);
            dateSeekBar.hideDateTime(false);
            dateSeekBar.setOrientation(LinearLayout.VERTICAL);
        }


    }
}
