/*
 * Playback timeline view that inflates a time label and a TimeRulerView, then drives the ruler
 * from outside calls and reports its gestures. Ruler positions are seconds measured from a start
 * date; mStartDate keeps a copy of that date so getCurTime and setProgress can convert between
 * ruler offsets and Unix seconds. Ruler callbacks (drag end, zoom end, live, download, picker
 * popups) become string-tagged events passed to the single OnPlaybackDateChangeListener. Playback
 * reports time through setProgress, which moves the ruler only when no drag is in progress and, in
 * by-time mode, marks the record segment that holds the play time. init sets a default start date,
 * and setStartDate should follow before progress values are meaningful.
 */
package com.galtedex.core.ui.playback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.videoplaybacktimeruler.DispatchEventManager;
import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;
import com.ralrevel.common.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 视频回放Seekbar
 */

public class RCTVideoPlayBackSeekBar extends RelativeLayout {
    private static final String TAG = "RCTVideoPlayBackSeekBar";
    private TextView tvTime;
    private boolean isRange;

    /**
     * Start of the ruler in local time; both offset conversions subtract or add its seconds value,
     * so it must be non-null before setProgress or getCurTime runs.
     */
    private Date mStartDate;
    private Date mEndDate = null;
    /**
     * Last zoom scale reported by onStopZoom.
     */
    private float mCurScale = 1;
    /**
     * Offset in seconds from mStartDate, written by setProgress and onStopTrackingTouch and read
     * by getCurTime.
     */
    private float mCurPostion = 0;  // 当前时间刻度

    private TimeRulerView timeRulerView;
    /**
     * True from the start of a drag until the drag, zoom or live jump ends; while true,
     * setProgress and goLiveState leave the ruler position alone so playback updates don't fight
     * the user's finger.
     */
    private boolean mIsSeekbarTouching = false;

    private DispatchEventManager mDispatchEventManager;

    //日期
    private int mCurrentDay = 0;
    //当前渲染到的seekbar播放时间点
    private int currentPlayTime = 0;
    //当前播放的录像的ID
    private String currentRecordId = "";
    //当前播放的录像片段开始时间点
    private int currentStartRecordTime = 0;
    //是否是按时间回放模式
    private boolean isPlayBackByTime = false;
    //录像片段信息数组
    private List<VideoRecordBean> recordData = null;

    /**
     * One listener only; each callback checks for null, so events are dropped while it is unset.
     */
    private OnPlaybackDateChangeListener onPlaybackDateChangeListener;

    /**
     * Every constructor ends in init, so the child views and the default start date exist before
     * any setter is called.
     */
    public RCTVideoPlayBackSeekBar(Context context) {
        super(context);
        init(context);
    }

    public RCTVideoPlayBackSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RCTVideoPlayBackSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isRange() {
        return isRange;
    }

    public void setRange(boolean range) {
        this.isRange = range;
    }

    public List<VideoRecordBean> getRecordData() {
        return recordData;
    }

    /**
     * 滑动监听事件
     */
    TimeRulerView.OnDateSeekBarChangeListener mOnDateSeekBarChangeListener = new TimeRulerView.OnDateSeekBarChangeListener() {
        @Override
        public void onProgressChanged(TimeRulerView seekBar, float curSecond, float curScale, int status) {
        }

        @Override
        public void onStartTrackingTouch(TimeRulerView seekBar, float curSecond, float curScale, int status) {
            // Marks the drag as active so incoming setProgress calls stop moving the ruler.
            mIsSeekbarTouching = true;
        }

        @Override
        public void onStopTrackingTouch(TimeRulerView seekBar, final long curSecond, int status) {
            // Clears the ruler's seeking flag first, so seeking() already returns the ruler's new
            // state when the listener handles the event.
            timeRulerView.setSeeking(false);
            mCurPostion = curSecond;

            DHTraceLogger.INSTANCE.debug("30847onStopTracking:", "" + curSecond);
            if (onPlaybackDateChangeListener != null) {
                // panDidEnd carries the ruler offset in seconds, not the Unix time the other
                // events send; an offset of 600 sends 600.
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "panDidEnd", (int) curSecond);
            }
            mIsSeekbarTouching = false;
        }

        @Override
        public void onStopZoom(TimeRulerView seekBar, float curScale, int status) {
            DHTraceLogger.INSTANCE.debug("30847onStopZoom:", "" + curScale);

            mCurScale = curScale;

            if (onPlaybackDateChangeListener != null) {
                // pinchDidEnd sends getCurTime, which is mStartDate seconds plus the stored
                // position; a zoom does not change mCurPostion.
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "pinchDidEnd", getCurTime());
            }
            mIsSeekbarTouching = false;
        }

        @Override
        public void onChangeTime(TimeRulerView seekBar, String time, float second, int status) {
            DHTraceLogger.INSTANCE.debug("30847onChangeTime:", "" + second);
            // This callback does not update mCurPostion, so the value sent comes from the position
            // last stored by a drag end or setProgress, not from second.
            if (onPlaybackDateChangeListener != null) {
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "actioning", getCurTime());
            }
        }


        @Override
        public void onGotoLive() {
            DHTraceLogger.INSTANCE.debug(TAG, "onGotoLive: ");
            // The flag is cleared before goLiveState so that goLive is never suppressed on this
            // path.
            mIsSeekbarTouching = false;
            if (onPlaybackDateChangeListener != null) {
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "gotoLive", getCurTime());
            }
            goLiveState();
        }

        @Override
        public void onChangeSeekBarTouchingStatus() {
            mIsSeekbarTouching = false;
        }

        @Override
        public void restoreSeekBarTouching() {
            mIsSeekbarTouching = false;
        }

        @Override
        public void onGoDownload(TimeRulerView seekBar, String time) {
            if (onPlaybackDateChangeListener != null) {
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "gotoDownload", getCurTime());
            }
        }


        @Override
        public void onPopupTimePicker(int curTime) {
            if (onPlaybackDateChangeListener != null) {
                // Passes the ruler's own curTime through unchanged instead of getCurTime.
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "ON_POP_TIME_PICKER", curTime);
            }
        }

        @Override
        public void onPopupDismiss() {
            if (onPlaybackDateChangeListener != null) {
                // Dismiss and invalid-part events have no time value and always send 0.
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "ON_POP_TIME_DISMISS", 0);
            }
        }

        @Override
        public void onPlayInvalidPart() {
            if (onPlaybackDateChangeListener != null) {
                onPlaybackDateChangeListener.sendTouchEvent(RCTVideoPlayBackSeekBar.this, "ON_POP_PLAY_INVALID", 0);
            }
        }
    };

    /**
     * 初始化其默认当前时间
     */
    public void initDateSeekBar() {
        // Builds today's date at 23:59:59 in the default time zone with the deprecated Date
        // setters, and uses it as the ruler start.
        Date date = new Date(System.currentTimeMillis());
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
        timeRulerView.setStartDate(date);
        // Keeps a separate copy so later changes to the Date object don't shift mStartDate.
        mStartDate = (Date) date.clone();
    }


    /**
     * 返回开始时间的时间戳（秒级）加上当前刻度的秒数累计值
     *
     * @return Unix时间戳（秒）
     */
    public int getCurTime() {
        // Example: start at 1,000,000 s and position 600.9 gives 1,000,600; a negative position
        // such as -50 is clamped to 0 and gives 1,000,000.
        return (int) (mStartDate.getTime() / 1000) + Math.max((int) mCurPostion, 0);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void init(Context context) {
        mDispatchEventManager = DispatchEventManager.getInstance();

        // Inflating with this as root attaches the layout directly, so the two findViewById
        // lookups rely on those ids being in that layout.
        View v = LayoutInflater.from(context).inflate(R.layout.playback_video_seekbar_layout, this);
        tvTime = (TextView) v.findViewById(R.id.play_back_landscape_time);
        timeRulerView = (TimeRulerView) v.findViewById(R.id.play_back_time_ruler_seekbar);
        // The listener is attached before the default start date is set, and initDateSeekBar gives
        // mStartDate a value so getCurTime works before setStartDate is called.
        timeRulerView.setOnSeekBarChangeListener(mOnDateSeekBarChangeListener);
        initDateSeekBar();
    }

    public void setBitmapProducer(RecordBitmapProducer bitmapProducer) {
        timeRulerView.setBitmapProducer(bitmapProducer);
    }

    public void setDateTextColor(int dateTextColor) {
        timeRulerView.setDateTextColor(dateTextColor);
    }

    public void setDateTextSize(float dateTextSize) {
        // The float size is truncated to int for the ruler, so 12.8 becomes 12.
        timeRulerView.setDateTextSize((int) dateTextSize);
    }

    public void setTimeTextColor(int timeTextColor) {
        // Time text colour goes to both the label and the ruler's date text, so it replaces any
        // earlier setDateTextColor value.
        tvTime.setTextColor(timeTextColor);
        timeRulerView.setDateTextColor(timeTextColor);
    }

    public void setTimeTextSize(float timeTextSize) {
        tvTime.setTextSize(timeTextSize);
        timeRulerView.setDateTextSize((int) timeTextSize);
    }

    public void setScaleTextColor(int scaleTextColor) {
        timeRulerView.setScaleTextColrt(scaleTextColor);
    }

    public void setScaleTextSize(float scaleTextSize) {
        timeRulerView.setScaleTextSize((int) scaleTextSize);
    }

    public void setFillBgColor(String color) {
        timeRulerView.setFillBgColor(color);
    }

    public void setBackGroundColor(int color) {
        timeRulerView.setBackGroundColor(color);
    }

    public void updateSeekbarTheme(boolean isDark) {
        timeRulerView.updateSeekbarTheme(isDark);
    }

    public void jumpToSpecifiedTime(long recordTimestamp) {
        DHTraceLogger.INSTANCE.debug("jumpToSpecifiedTime", "" + recordTimestamp);
        DHTraceLogger.INSTANCE.debug("jumpToSpecifiedTime1", "" + timeRulerView.getStartData().getTime());
        // recordTimestamp is in milliseconds; a ruler start of 1,000,000 ms and a timestamp of
        // 1,060,000 ms give an offset of 60 s.
        long value = (recordTimestamp - timeRulerView.getStartData().getTime()) / 1000;
        timeRulerView.setProgress(value);
    }

    public void setBackGroundMarginColor(int color) {
        timeRulerView.setBackGroundMarginColor(color);
    }

    public void setFillGroundMarginColor(int color) {
        timeRulerView.setFillGroundMarginColor(color);
    }

    public void setFillColor(int color) {
        timeRulerView.setFillColor(color);
    }

    public void setClipVideoRecords(List<VideoRecordBean> recordData, boolean isSeekToFileHead) {
        // The field keeps the caller's list, including null or empty ones, and setProgress
        // searches it.
        this.recordData = recordData;
        DHTraceLogger.INSTANCE.debug("406176", "RCTVideoPlayBackSeekBar === setClipVideoRecords === recordData" + recordData);
        // On null or empty input the ruler is not called, so it keeps whatever records it was
        // given before.
        if (recordData == null || recordData.size() == 0) {
            DHTraceLogger.INSTANCE.debug(TAG, "RCTVideoPlayBackSeekBar === setClipVideoRecords === data is empty");
        } else {
            // The ruler gets its own ArrayList copy, so later changes to the caller's list do not
            // reach it.
            ArrayList<VideoRecordBean> addRecordBeans = new ArrayList<>(recordData);
            DHTraceLogger.INSTANCE.debug("406176", "RCTVideoPlayBackSeekBar === setClipVideoRecords === addRecordBeans size: " + addRecordBeans.size());
            if (addRecordBeans.size() > 0) {
                timeRulerView.setClipVideoRecords(addRecordBeans, isSeekToFileHead);
            }
        }
    }

    /**
     * Greys the play thumb (dot 0, the only dot the ruler draws) while highlight is set, e.g. when
     * the day's query found no playable records; otherwise the thumb keeps its red colour.
     */
    public void setHighlightDotColor(int dotIndex, boolean highlight) {
        if (dotIndex == 0) {
            timeRulerView.setThumbColor(highlight ? "#8d8d8d" : "#da382e");
            // The colour change is forced to redraw at once.
            timeRulerView.invalidate();
        }
    }

    public void resetProgress() {
        // Hides the thumb, like setCloseThumb.
        timeRulerView.setCloseThumb();
    }

    public void setProgress(int currentValue) {
        // Each progress update shows the thumb again, so an earlier resetProgress lasts only until
        // the next update.
        timeRulerView.setShowThumb();
        currentPlayTime = currentValue;
        if (!mIsSeekbarTouching) {
            // 不在拖动中时才更新进度条
            mCurPostion = (int) (currentValue - mStartDate.getTime() / 1000);
            timeRulerView.setProgress(mCurPostion);
        }
        // 判断一下当前是否为按时间回放模式，如果不是，就不需要更新seekbar上面的正在播放的录像片段ID了
        if (!isPlayBackByTime || recordData == null) {
            return;
        }

        // Linear scan in list order; the first record whose range holds the play time wins, and
        // both ends count, so a time equal to one record's end and the next one's start matches
        // the earlier record.
        for (int index = 0; index < recordData.size(); index++) {
            VideoRecordBean temp = recordData.get(index);
            int startTime = (int) (temp.getStartTime().getTime() / 1000);
            // Every record needs non-null start and end dates and a non-null id, since all three
            // are dereferenced here.
            int endTime = (int) (temp.getEndTime().getTime() / 1000);
            String recordId = temp.getRecordId();
            // A play time of 0 never matches a segment.
            if (currentPlayTime != 0 && startTime != -1 && endTime != -1) {
                if (currentPlayTime >= startTime && currentPlayTime <= endTime) {
                    // When the matching id is already current, the method returns without calling
                    // the ruler, so repeated progress ticks inside one segment don't resend it.
                    if (recordId.equals(currentRecordId)) {
                        return;
                    } else {
                        currentRecordId = recordId;
                    }
                    timeRulerView.setCurRecordId(recordId);
                    return;
                }
            }
        }
    }

    public void setCurRecordId(String recordId) {
        // Updating the field too means setProgress's duplicate check compares against this id.
        currentRecordId = recordId;
        timeRulerView.setCurRecordId(recordId);
    }

    public void setCurRecordTime(int startTime) {
        // The start time is kept here and passed to the ruler; nothing else in this class reads
        // it.
        currentStartRecordTime = startTime;
        timeRulerView.setCurRecordTime(startTime);
    }

    private void goLiveState() {
        // A live jump is skipped while a drag is active.
        if (!mIsSeekbarTouching) {
            timeRulerView.goLive();
        }
    }

    public void setStartDate(int latestTime) {
        // The long cast comes before the multiply; 1,700,000,000 × 1000 would overflow int, whose
        // maximum is 2,147,483,647.
        Date date = new Date((long) latestTime * 1000);
        timeRulerView.setStartDate(date);
        mStartDate = (Date) date.clone();

        Date date1 = (Date) date.clone();
        // Day of month (1–31) in the default time zone, taken from a copy of the start date.
        mCurrentDay = date1.getDate();

        DHTraceLogger.INSTANCE.debug(TAG, "setStartDate mCurrentDay: " + mCurrentDay);
    }

    /**
     * 默认的开始时间
     */
    public void setStartDate() {
        // Same default as initDateSeekBar: today at 23:59:59 local time.
        Date date = new Date(System.currentTimeMillis());
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
        timeRulerView.setStartDate(date);
        mStartDate = (Date) date.clone();
    }

    public void setEndDate(int lastTime) {
        // Seconds are converted to milliseconds in long; mEndDate keeps its own copy.
        Date date = new Date((long) lastTime * 1000);
        mEndDate = (Date) date.clone();
        timeRulerView.setEndDate(date);
    }

    /**
     * 刻度尺缩放比例
     *
     * @param scale
     */
    public void setScale(float scale) {
        timeRulerView.setScale(scale);
    }

    public void autoZoom() {
        timeRulerView.autoZoom();
    }

    public void setEndDate() {
        Date endDate = new Date(System.currentTimeMillis());
        // Date is lenient, so hour 24 rolls over to 00:00:00 of the next day; at 14:30 today the
        // end becomes tomorrow's midnight.
        endDate.setHours(24);
        endDate.setMinutes(0);
        endDate.setSeconds(0);
        timeRulerView.setEndDate(endDate);
    }

    public void setBarEndDate(int currTime) {
        //转换CurTime的格式 ----> 时间戳
        Date date = new Date((long) currTime * 1000);
        // Same rollover, based on the day of currTime: the end is set to the midnight that closes
        // that day.
        date.setHours(24);
        date.setMinutes(0);
        date.setSeconds(0);
        timeRulerView.setEndDate(date);
    }

    private Date stampToDate(int curTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Appending "000" to the text multiplies the seconds by 1000 as a string, so 1000 becomes
        // 1,000,000 ms.
        String dateString = format.format(Long.valueOf(curTime + "000"));
        Date ret = null;
        try {
            // Formatting and then parsing drops the milliseconds; on a parse failure the method
            // returns null.
            ret = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setShowLive(boolean showLive) {
        timeRulerView.setShowLive(showLive);
    }

    public void setIsPlayBackByTime(boolean isPlayBackByTime) {
        this.isPlayBackByTime = isPlayBackByTime;
    }

    public void setPlayStatus(int status) {
        timeRulerView.setPlayStatus(status);
    }

    public void setCloseThumb() {
        timeRulerView.setCloseThumb();
    }

    public void setIsCloud(boolean isCloud) {
        timeRulerView.setIsCloud(isCloud);
    }

    /**
     * 读取缩略图数据
     *
     * @param bitmap
     * @param url
     */

    public void read(byte[] bitmap, String url) {
        try {
            // Blocking HTTP GET with 10-second connect and read timeouts; Android throws
            // NetworkOnMainThreadException if this runs on the UI thread.
            URL mURL = new URL(url);
            HttpURLConnection mConnection = (HttpURLConnection) mURL.openConnection();
            try {
                mConnection.setReadTimeout(10000);
                mConnection.setConnectTimeout(10000);
                mConnection.setRequestMethod("GET");
                // getInputStream throws for error responses, which the outer catch handles, so the
                // code check below mostly filters other non-200 successes.
                InputStream iStream = mConnection.getInputStream();
                try {
                    if (mConnection.getResponseCode() == 200) {
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024 * 10];
                        int len = 0;
                        while ((len = iStream.read(buffer)) != -1) {
                            outStream.write(buffer, 0, len);
                        }
                        outStream.close();
                        byte[] data = outStream.toByteArray();
                        // Copies at most bitmap.length bytes: a 30,000-byte body into a
                        // 20,000-byte array keeps the first 20,000, and a shorter body leaves the
                        // array's tail untouched.
                        System.arraycopy(data, 0, bitmap, 0, Math.min(data.length, bitmap.length));
                    }
                } finally {
                    iStream.close();
                }
            } finally {
                mConnection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsShowNavBar(boolean show) {
        timeRulerView.setIsShowNavBar(show);
    }

    public void setOrientation(boolean isPortrait) {

    }

    public void setOnPlaybackDateChangeListener(OnPlaybackDateChangeListener onPlaybackDateChangeListener) {
        this.onPlaybackDateChangeListener = onPlaybackDateChangeListener;
    }

    public int getCurrentPlayTime() {
        // Last value given to setProgress, stored even while a drag keeps the ruler from moving.
        return currentPlayTime;
    }

    // 返回刻度尺上的真实刻度时间
    public int getRealCurrentPlayTime() {
        // Time as the ruler itself reports it, which can differ from currentPlayTime while the
        // user drags.
        return timeRulerView.getTime();
    }

    public int getCurrentDay() {
        return mCurrentDay;
    }


    public void seekRecordAndPlayOutSide(Date recordTimeStamp) {
        // Milliseconds between the target and the ruler start, truncated to whole seconds; 59,999
        // ms becomes 59.
        long diff = recordTimeStamp.getTime() - timeRulerView.getStartData().getTime();
        int value = (int) (diff / 1000);
        timeRulerView.seekRecordAndPlayOutSide(value);
    }


    public boolean seeking() {
        // Reads the ruler's own seeking flag, which onStopTrackingTouch clears.
        return timeRulerView.isSeeking();
    }

    /**
     * 清空seekbar录像
     */
    public void clear() {
        // Empties only the ruler's records; the recordData field is kept, so setProgress still
        // matches segments against the old list until setClipVideoRecords is called again.
        timeRulerView.setClipVideoRecords(new ArrayList<VideoRecordBean>());
    }
}
