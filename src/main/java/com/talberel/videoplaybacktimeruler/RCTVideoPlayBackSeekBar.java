/*
 * Wraps a TimeRulerView and a time label in one React Native view, converting between the absolute
 * epoch seconds used by JavaScript and the ruler's offset from a start date. JavaScript pushes
 * clip lists, start and end dates and the playing time in through the setters. setProgress turns
 * the playing time into an offset unless the user is dragging, and can pick out the record being
 * played. Ruler gestures come back through mOnDateSeekBarChangeListener, which stores the new
 * offset or scale and sends a touch event through DispatchEventManager. mIsSeekbarTouching is the
 * shared flag that keeps playback updates from fighting a drag.
 */
package com.talberel.videoplaybacktimeruler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;
import com.talberel.videoplaybacktimeruler.view.TimeRulerView;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.ralrevel.common.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RCTVideoPlayBackSeekBar extends RelativeLayout {
    private static final String TAG = "RCTVideoPlayBackSeekBar";
    private DispatchEventManager mDispatchEventManager;
    private TextView tvTime;
    private TimeRulerView timeRulerView;
    private Date mStartDate;
    private Date mEndDate = null;
    private float mCurScale = 1;
    /**
     * Seconds from mStartDate to the shown time; set by setProgress and by the end of a drag.
     */
    private float mCurPostion = 0;
    /**
     * True from the start of a ruler drag until its end event runs on the UI thread. While it is
     * set, setProgress leaves the ruler alone and goLiveState does nothing.
     */
    private boolean mIsSeekbarTouching = false;
    private boolean isInitScale = false;
    /**
     * Day of month of the date given to setStartDate(int). It stays 0 until then, and 0 matches no
     * real day, so clip filtering treats every clip as being on another day.
     */
    private int mCurrentDay = 0;
    private int currentPlayTime = 0;
    /**
     * Id of the record last found to hold the playing time, passed to the ruler to mark it.
     */
    private String currentRecordId = "";
    private boolean isPlayBackByTime = false;
    /**
     * Raw clip list kept from setClipVideoRecords, so that setProgress can look up records.
     */
    private ReadableArray recordData = null;
    private boolean isRange;

    public boolean isRange() {
        return isRange;
    }

    public void setRange(boolean range) {
        isRange = range;
    }

    /**
     * Defaults the ruler start to 23:59:59 today in local time. mStartDate gets its own clone, so
     * later changes to dt don't reach it.
     */
    public void initDateSeekBar(){
        Date dt = new Date(System.currentTimeMillis());
        dt.setHours(23);
        dt.setMinutes(59);
        dt.setSeconds(59);
        timeRulerView.setStartDate(dt);
        mStartDate = (Date) dt.clone();
    }

    /**
     * Absolute time in epoch seconds: the start seconds plus the offset, truncated and floored at
     * zero. With a start of 1000 s, an offset of 90.7 gives 1090 and an offset of -5 gives 1000.
     */
    public int getCurTime() {
        int start = (int) (mStartDate.getTime() / 1000);
        int time = (int) mCurPostion;

        return start + (time <= 0 ? 0 : time);
    }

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

    /**
     * Inflates the layout into this view and hooks the listener. It then defaults the start date,
     * so getCurTime and setProgress have a non-null mStartDate.
     */
    private void init(Context context) {
        mDispatchEventManager = DispatchEventManager.getInstance() ;
        View view = LayoutInflater.from(context).inflate(R.layout.video_playback_seekbar_layout, this);
        tvTime = view.findViewById(R.id.play_back_ver_control_time);
        timeRulerView = view.findViewById(R.id.play_back_time_date_ver_seekbar);
        timeRulerView.setOnSeekBarChangeListener(mOnDateSeekBarChangeListener);
        initDateSeekBar();
    }

    public void setDateTextColor(int color) {
        timeRulerView.setDateTextColor(color);
    }

    /**
     * Float sizes are truncated for the ruler, so 12.8 becomes 12.
     */
    public void setDateTextSize(float size) {
        timeRulerView.setDateTextSize((int) size);
    }

    /**
     * This also sets the ruler's date text color, so it and setDateTextColor overwrite each other.
     */
    public void setTimeTextColor(int color) {
        tvTime.setTextColor(color);
        timeRulerView.setDateTextColor(color);
    }

    public void setTimeTextSize(float size) {
        tvTime.setTextSize(size);
        timeRulerView.setDateTextSize((int) size);
    }

    public void setScaleTextColor(int color) {
        timeRulerView.setScaleTextColrt(color);
    }

    public void setScaleTextSize(float size) {
        timeRulerView.setScaleTextSize((int) size);
    }

    public void setFillBgColor(String color) {
        timeRulerView.setFillBgColor(color);
    }

    public void setBackGroundColor(int color) {
        timeRulerView.setBackGroundColor(color);
    }

    public void setBackGroundMarginColor(int color) {
        timeRulerView.setBackGroundMarginColor(color);
    }

    public void setFillGroundMarginColor(int color) {
        timeRulerView.setFillGroundMarginColor(color);
    }

    public void setFillColor(int color){
        timeRulerView.setFillColor(color);
    }

    /**
     * Turns the JS clip list into VideoRecordBeans for the display day. The list is stored even
     * when it is empty, but a null or empty list returns before the ruler is touched. A list that
     * yields no beans also leaves the ruler's previous clips in place.
     */
    public void setClipVideoRecords(ReadableArray data) {
        this.recordData = data;
        DHTraceLogger.INSTANCE.debug(TAG, "setClipVideoRecords: ");
        if (data == null || data.size() == 0) {
            DHTraceLogger.INSTANCE.debug(TAG, "setClipVideoRecords data is empty");
            return;
        }
        ArrayList<VideoRecordBean> videoRecordBeans = new ArrayList<>();

        // Walks the list from last to first, so beans are built in reverse input order.
        for (int i = data.size() - 1; i >= 0; i--) {
            ReadableMap item = data.getMap(i);
            // 在这里处理item对象中的数据
            int startTime = -1;
            int endTime = -1;
            // The type "normal" gives false for the bean's flag; any other type string gives true.
            String type = "normal";
            String recordId = "";
            String recordRegionId = "";
            if (item.hasKey("startTime") && !item.isNull("startTime")) {
                startTime = item.getInt("startTime");
            }
            if (item.hasKey("endTime") && !item.isNull("endTime")) {
                endTime = item.getInt("endTime");
            }
            if (item.hasKey("type") && !item.isNull("type")) {
                type = item.getString("type");
            }
            if (item.hasKey("recordId") && !item.isNull("recordId")) {
                recordId = item.getString("recordId");
            }
            if (item.hasKey("recordRegionId") && !item.isNull("recordRegionId")) {
                recordRegionId = item.getString("recordRegionId");
            }

            // Records with a thumbnail URL pass it on and have their date handling wrapped in a
            // try, so a failure skips just that record.
            if (item.hasKey("thumbUrl") && !item.isNull("thumbUrl")) {
                String thumbUrl = item.getString("thumbUrl");
                if (startTime != -1 && endTime != -1 && startTime < endTime) {
                    try {
                        Date startDate = stampToDate(startTime);
                        Date endDate = stampToDate(endTime);
                        // Days are compared by day of month only. A clip crossing midnight is
                        // clipped to the display day: if it starts on another day, its start moves
                        // to 00:00:00 of the end day; otherwise its end moves to 23:59:59 of the
                        // start day. The duration argument keeps the full unclipped length.
                        if (startDate != null && endDate != null && startDate.getDate() != endDate.getDate()) {
                            // For example, with mCurrentDay 5, a clip from 23:30 on the 4th to
                            // 00:20 on the 5th is kept from 00:00:00 on the 5th, with a duration
                            // of 3000 s.
                            if (startDate.getDate() != mCurrentDay) {
                                startDate.setYear(endDate.getYear());
                                startDate.setMonth(endDate.getMonth());
                                startDate.setDate(endDate.getDate());
                                startDate.setHours(0);
                                startDate.setMinutes(0);
                                startDate.setSeconds(0);
                                VideoRecordBean videoRecordBean = new VideoRecordBean(startDate, endDate, endTime - startTime, "normal".equals(type) ? false : true, null, thumbUrl, false, recordId, recordRegionId, null,null);
                                videoRecordBeans.add(videoRecordBean);
                            } else {
                                endDate.setYear(startDate.getYear());
                                endDate.setMonth(startDate.getMonth());
                                endDate.setDate(startDate.getDate());
                                endDate.setHours(23);
                                endDate.setMinutes(59);
                                endDate.setSeconds(59);
                                VideoRecordBean videoRecordBean = new VideoRecordBean(startDate, endDate, endTime - startTime, "normal".equals(type) ? false : true, null, thumbUrl, false, recordId, recordRegionId, null,null);
                                videoRecordBeans.add(videoRecordBean);
                            }

                        } else if (startDate != null && endDate != null && startDate.getDate() == mCurrentDay) {
                            VideoRecordBean videoRecordBean = new VideoRecordBean(startDate, endDate, endTime - startTime, "normal".equals(type) ? false : true, null, thumbUrl, false, recordId, recordRegionId, null,null);
                            videoRecordBeans.add(videoRecordBean);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } else {
                if (startTime != -1 && endTime != -1 && startTime < endTime) {
                    Date startDate = stampToDate(startTime);
                    Date endDate = stampToDate(endTime);
                    if (startDate != null && endDate != null && startDate.getDate() != endDate.getDate()) {
                        if (startDate.getDate() != mCurrentDay) {
                            startDate.setYear(endDate.getYear());
                            startDate.setMonth(endDate.getMonth());
                            startDate.setDate(endDate.getDate());
                            startDate.setHours(0);
                            startDate.setMinutes(0);
                            startDate.setSeconds(0);

                            VideoRecordBean videoRecordBean = new VideoRecordBean(startDate, endDate, endTime - startTime, "normal".equals(type) ? false : true, null, null, false, recordId, recordRegionId, null,null);

                            videoRecordBeans.add(videoRecordBean);
                        } else {
                            endDate.setYear(startDate.getYear());
                            endDate.setMonth(startDate.getMonth());
                            endDate.setDate(startDate.getDate());
                            endDate.setHours(23);
                            endDate.setMinutes(59);
                            endDate.setSeconds(59);
                            VideoRecordBean videoRecordBean = new VideoRecordBean(startDate, endDate, endTime - startTime, "normal".equals(type) ? false : true, null, null, false, recordId, recordRegionId, null,null);
                            videoRecordBeans.add(videoRecordBean);
                        }

                    } else if (startDate != null && endDate != null && startDate.getDate() == mCurrentDay) {
                        VideoRecordBean videoRecordBean = new VideoRecordBean(startDate, endDate, endTime - startTime, "normal".equals(type) ? false : true, null, "", false, recordId, recordRegionId, null,null);
                        videoRecordBeans.add(videoRecordBean);
                    }

                }
            }


        }
        DHTraceLogger.INSTANCE.debug(TAG, "addRecordBeans size: " + videoRecordBeans.size());
        if (videoRecordBeans.size() > 0) {
            timeRulerView.setClipVideoRecords(videoRecordBeans);
        }


    }

    /**
     * Takes the playing time in epoch seconds. The offset is currentPosition minus the start
     * seconds: a start of 1000 and a position of 1360 give 360. It is skipped during a drag so
     * that playback doesn't pull the ruler from under the finger.
     */
    public void setProgress(int currentPosition) {
        this.currentPlayTime = currentPosition;
        if (!mIsSeekbarTouching) {
            mCurPostion = (int) (currentPosition - mStartDate.getTime() / 1000);
            timeRulerView.setProgress(mCurPostion);
        }

        // When playing back by time, finds the first stored record whose inclusive
        // startTime..endTime range holds the playing time and marks it on the ruler. A playing
        // time of 0 matches nothing.
        if (isPlayBackByTime) {
            if (recordData != null) {
                for (int i = 0; i < recordData.size(); i++) {
                    ReadableMap item = recordData.getMap(i);
                    int startTime = -1;
                    int endTime = -1;
                    String recordId = "";

                    if (item.hasKey("startTime") && !item.isNull("startTime")) {
                        startTime = item.getInt("startTime");
                    }
                    if (item.hasKey("endTime") && !item.isNull("endTime")) {
                        endTime = item.getInt("endTime");
                    }
                    if (item.hasKey("recordId") && !item.isNull("recordId")) {
                        recordId = item.getString("recordId");
                    }

                    if (currentPlayTime != 0 && startTime != -1 && endTime != -1 && currentPlayTime >= startTime && currentPlayTime <= endTime) {
                        if (recordId != currentRecordId) {
                            currentRecordId = recordId;
                            timeRulerView.setCurRecordId(currentRecordId);
                        }
                        break;
                    }
                }
            }

        }


    }

    public void setCurRecordId(String recordId) {
        currentRecordId = recordId;
        timeRulerView.setCurRecordId(currentRecordId);

    }

    /**
     * Does nothing while a drag is in progress.
     */
    private void goLiveState(){
        if (mIsSeekbarTouching) {
            return;
        }
        timeRulerView.goLive();
    }


    /**
     * Receives ruler gestures. Each end event posts its JS event and the flag reset to the UI
     * thread, and sendTouchEvent posts once more inside that.
     */
    TimeRulerView.OnDateSeekBarChangeListener mOnDateSeekBarChangeListener = new TimeRulerView.OnDateSeekBarChangeListener() {

        @Override
        public void onProgressChanged(TimeRulerView seekBar, float progress, float value, int index) {

        }

        @Override
        public void onStartTrackingTouch(TimeRulerView seekBar, float progress, float value, int index) {
            // Set here so that setProgress stops moving the ruler during the drag.
            mIsSeekbarTouching = true;
        }

        @Override
        public void onStopTrackingTouch(TimeRulerView seekBar, final long progress, int index) {
            // Stores the ruler's new offset so that getCurTime reflects the drop point. The event
            // itself carries the raw progress cast to int.
            mCurPostion = progress;
            DHTraceLogger.INSTANCE.debug("30847onStopTracking:", "" + progress);
            UiThreadUtil.runOnUiThread(() ->{
                mDispatchEventManager.sendTouchEvent(RCTVideoPlayBackSeekBar.this,CmdEventConstants.OnTouchKey.ON_PAN_DID_END, (int) progress);
                // Cleared only after the event is sent, so playback updates arriving in between
                // are still held off.
                mIsSeekbarTouching = false;
            });

        }

        @Override
        public void onStopZoom(TimeRulerView seekBar, float scale, int index) {
            DHTraceLogger.INSTANCE.debug("30847onStopZoom:", "" + scale);
            // The time sent with the event comes from getCurTime, which reads mCurPostion rather
            // than the new scale.
            mCurScale = scale;
            UiThreadUtil.runOnUiThread(() -> {
                mDispatchEventManager.sendTouchEvent(RCTVideoPlayBackSeekBar.this,CmdEventConstants.OnTouchKey.ON_PINCH_DID_END, getCurTime());
                mIsSeekbarTouching = false;
            });

        }

        @Override
        public void onChangeTime(TimeRulerView seekBar, String changeTime, float progress, int index) {
            DHTraceLogger.INSTANCE.debug("30847onChangeTime:", "" + progress);
            UiThreadUtil.runOnUiThread(() -> {
                // Sent while the ruler is moving; the touching flag is not cleared here.
                mDispatchEventManager.sendTouchEvent(RCTVideoPlayBackSeekBar.this, CmdEventConstants.OnTouchKey.ON_ACTION_ING, getCurTime());
            });


        }

        @Override
        public void onGotoLive() {
            DHTraceLogger.INSTANCE.debug("RCTVideoPlayBackSeekBar", "onGotoLive: ");
            // Cleared before goLiveState is called; otherwise that method would return without
            // going live.
            mIsSeekbarTouching = false;
            UiThreadUtil.runOnUiThread(() -> {
                mDispatchEventManager.sendTouchEvent(RCTVideoPlayBackSeekBar.this, CmdEventConstants.OnTouchKey.ON_GO_TO_LIVE, getCurTime());
            });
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
    };

    /**
     * Takes epoch seconds. Multiplying by 1000L does the math in long, since an int product would
     * overflow for present-day times. Also sets the display day used to filter clips.
     */
    public void setStartDate(int startDate) {
        Date dt = new Date(startDate * 1000L);
        timeRulerView.setStartDate(dt);
        mStartDate = (Date) dt.clone();
        mCurrentDay = dt.getDate();
        DHTraceLogger.INSTANCE.debug(TAG, "setStartDate mCurrentDay: " + mCurrentDay);
    }

    /**
     * Resets the start to 23:59:59 today and leaves mCurrentDay unchanged.
     */
    public void setStartDate() {
        Date dt = new Date(System.currentTimeMillis());
        dt.setHours(23);
        dt.setMinutes(59);
        dt.setSeconds(59);
        timeRulerView.setStartDate(dt);
        mStartDate = (Date) dt.clone();
    }

    public void setEndDate(int endDate) {
        Date dt = new Date(endDate * 1000L);
        mEndDate = (Date) dt.clone();
        timeRulerView.setEndDate(dt);
    }

    public void setScale(float scale) {
        timeRulerView.setScale(scale);
    }

    public void autoZoom() {
        timeRulerView.autoZoom();
    }

    /**
     * Date is lenient, so hour 24 rolls over to 00:00:00 of the next day: the ruler ends at the
     * midnight after today.
     */
    public void setEndDate() {
        Date dt = new Date(System.currentTimeMillis());
        dt.setHours(24);
        dt.setMinutes(00);
        dt.setSeconds(00);
        timeRulerView.setEndDate(dt);
    }


    /**
     * The same rollover applies here: the ruler ends at the midnight after the day of endTime,
     * which is given in epoch seconds.
     */
    public void setBarEndDate(int endTime) {
        Date dt = new Date(endTime * 1000L);
        dt.setHours(24);
        dt.setMinutes(00);
        dt.setSeconds(00);
        timeRulerView.setEndDate(dt);
    }

    /**
     * Portrait hides the time label and the ruler's date text and lays the ruler out horizontally.
     * Landscape shows both and lays the ruler out vertically.
     */
    public void setOrientation(boolean isPortrait) {
        if (isPortrait) {
            tvTime.setVisibility(GONE);
            timeRulerView.hideDateTime(true);
            timeRulerView.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            tvTime.setVisibility(VISIBLE);
            timeRulerView.hideDateTime(false);
            timeRulerView.setOrientation(LinearLayout.VERTICAL);
        }


    }

    /**
     * Converts epoch seconds to a Date by appending "000" to get milliseconds, formatting in the
     * default time zone and parsing the text back, so the result is in whole seconds. Returns null
     * if parsing fails.
     */
    private Date stampToDate(int timeStamp) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startDt = simpleDateFormat.format(Long.valueOf(timeStamp + "000"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(startDt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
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

    public void setIsCloud(boolean status) {
        timeRulerView.setIsCloud(status);
    }

    /**
     * Fetches url with a GET and, on status 200, reads the body into memory in 10240-byte chunks.
     * Failures are printed and swallowed, and the stream and connection are released in finally.
     */
    public void read(byte[] dest, String url) {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url)
                    .openConnection();
            // The read and connect timeouts are 10000 ms each.
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            inputStream = httpURLConnection.getInputStream();

            // The code is checked after getInputStream, which throws on 4xx and 5xx statuses, so
            // those end in the catch.
            int code = httpURLConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                ByteArrayOutputStream baos =
                        new ByteArrayOutputStream();// 内存流
                int len = 0;
                byte[] buffer = new byte[10240];
                while ((len = inputStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.close();

                byte[] duData = baos.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public void setIsShowNavBar(boolean isShowNavBar){
        timeRulerView.setIsShowNavBar(isShowNavBar);
    }
}
