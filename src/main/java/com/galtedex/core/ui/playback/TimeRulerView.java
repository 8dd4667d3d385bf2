/*
 * Draws a vertical 24-hour playback ruler and turns touches on it into seeks, zooms and card taps,
 * which it reports through OnDateSeekBarChangeListener. The whole day is a strip mDrawHeight
 * pixels tall. Its top edge, mDrawStart, is the end of the day, so mCurPos counts seconds down
 * from that edge to the fixed thumb line, and the time of day is MAX minus mCurPos. Records from
 * setClipVideoRecords are painted as coloured bars and regrouped into preview cards on every draw.
 * Layout values come from onSizeChanged, and mStartDate and mEnDate must be set before the first
 * onDraw, since drawText reads both.
 */
package com.galtedex.core.ui.playback;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.videoplaybacktimeruler.RecordBitmapProducer;
import com.talberel.videoplaybacktimeruler.bean.GroupVideoRecordBean;
import com.talberel.videoplaybacktimeruler.bean.SameHourVideoRecord;
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;
import com.talberel.videoplaybacktimeruler.dialog.CustomBottomDialog;
import com.talberel.videoplaybacktimeruler.util.ThreadPoolsManager;
import com.ralrevel.common.R;
import com.galtedex.core.ui.pickerview.view.TimePickerView;
import com.galtedex.core.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Horizontal positions are written in design units of a layout mUiWidth wide and multiplied by
 * mRectangle. Vertical time positions are mDrawStart plus seconds times secondCellHeight. The call
 * order in onDraw decides which layer sits on top.
 */
public class TimeRulerView extends View {

    private static final String TAG = "TimeRulerView";

    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    /**
     * Bound for the strip edges, set to the first thumb position (90 units) and rescaled with the
     * height. The top edge may not sit below it minus one second's height and the bottom edge not
     * above it, which keeps the thumb on the day.
     */
    private float mEmptyHeight;

    private int mFillColor;
    /**
     * Pixels per design unit: the view width over mUiWidth. For example 750 px over 375 gives 2,
     * so the fill column from 80 to 130 units spans 160 to 260 px.
     */
    private float mRectangle;
    /**
     * Passed unchanged to every listener callback and to StopTrackingTask.
     */
    private int mWinIndex;
    private int mBackGroundColor;
    @Deprecated
    private int mBackGroundMarginColor;
    @Deprecated
    private int mFillGroundMarginColor;

    /**
     * Gesture mode for the touch in progress: DRAG with one pointer, ZOOM once two are down, reset
     * to NONE on release.
     */
    private int mMode = 0;
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int CHECK_ZOOM_DELAY = 5000;
    /**
     * Delay in milliseconds before StopTrackingTask runs; 0 schedules it immediately on the timer
     * thread.
     */
    private static final int SEEK_DELEY = 0;

    /**
     * Design width the coordinates are laid out against. updateSeekbarTheme switches it between
     * 375 and 280, but mRectangle only picks it up when onSizeChanged sees a new width.
     */
    private float mUiWidth = 375;

    private int mOrientation = LANDSCAPE;

    private Date mStartDate = null;
    private Date mEnDate = null;
    /**
     * View width in pixels, reported to the listener as sliderX.
     */
    private float mWidth = 0.0f;
    /**
     * Committed strip height, used by the drag and pinch math and by the mCurPos formula. It
     * catches up with mDrawHeight only in onSizeChanged or when a gesture, a button zoom or
     * scaleEnd finishes.
     */
    private float mHeight = 0.0f;
    /**
     * Visible height available to the ruler: the view height minus the navigation bar when
     * isShowNavBar is on, otherwise minus 10 units. drawCell culls labels outside it, and
     * controlSide never lets the strip be shorter.
     */
    private float mSourceHeight = 0.0f;
    private int mScaleTextColor;
    private float mScaleTextSize;
    private float mDateMarginSize;
    private int mDateTextColor;
    private float mDateTextSize;
    /**
     * Live geometry of the whole day in pixels. The strip is mDrawHeight tall, with its top edge
     * at mDrawStart (end of day, negative once scrolled or zoomed) and its bottom edge at mDrawEnd
     * (start of day).
     */
    private float mDrawHeight = 0.0f;
    private float mDrawStart = 0.0f;
    private float mDrawEnd = 0.0f;
    /**
     * Fixed y of the red thumb line. It starts at 90 units and only moves when onSizeChanged
     * rescales the height.
     */
    private float mThumbY = 0.0f;
    /**
     * Midpoint of a pinch: midPoint sets X to the fingers' average and Y to the thumb, and setZoom
     * pivots on the thumb either way.
     */
    private float mMidX = 0.0f;
    private float mMidY = 0.0f;

    /**
     * Touch-down coordinates. Every move and release measures dx and dy from them, so a drag is
     * one absolute offset from the start of the gesture, not a sum of per-event deltas.
     */
    private float mStartX = 0.0f;
    private float mStartY = 0.0f;

    private OnDateSeekBarChangeListener mSeekBarListener;
    /**
     * Seconds in a day. mCurPos runs from 0 at the strip's top (end of day) to MAX at its bottom
     * (start of day).
     */
    public final static int MAX = 24 * 3600;
    private static final int TIME = 24;
    private final static String mEventVideoColor = "#f4c1a6";
    private final static String mNormalVideoColor = "#b0d8f3";
    /**
     * The non-final static colours here are shared by every instance, so calling setThumbColor or
     * setFillBgColor on one ruler changes them for all rulers.
     */
    private static String mDownLoadColor = "#8d8d8d";
    private final static String mEventFlagColor = "#f4c1a6";
    private final static String mNormalFlagColor = "#b0d8f3";
    private static String mStartTimeBgColor = "#66000000";
    private final static String mWhiteTextColor = "#ffffff";
    private static String mThumbColor = "#da382e";
    private final static String mNowPlayBgColor = "#ff9d9d9d";
    private static String mFillBgColor = "#ececec";
    private static String mZoomBgColor = "#e3e3e3";
    /**
     * Upper bound for mCurrentScale, enforced by pinch release, scaleEnd, setScale, dealScale and
     * the plus button.
     */
    private int mMaxScale = 40;
    /**
     * Seconds from the end of the day down to the thumb, derived as (mThumbY - mDrawStart) /
     * mHeight * MAX. The time of day at the thumb is MAX minus this value.
     */
    private float mCurPos = 1.0f;
    /**
     * Accumulated zoom factor, the product of committed pinch and button ratios. drawText picks
     * its label spacing from it, and a value below 1 is raised to 1 on the next touch-down.
     */
    private float mCurrentScale = 1.0f;
    /**
     * Strip edges committed at the end of the last gesture. setMove and setZoom compute new edges
     * from these, not from the live mDrawStart and mDrawEnd.
     */
    private float mCurrentStart = 0.0f;
    private float mCurrentEnd = 0.0f;

    /**
     * Finger distance at pinch start and the latest one. mZoomScale is their ratio while pinching
     * and is multiplied into mCurrentScale on release.
     */
    private float mZoomStartdis = 0.0f;
    private float mZoomEnddis = 0.0f;
    private float mZoomScale = 6.0f;
    /**
     * When false, onTouchEvent consumes every event without acting on it.
     */
    private boolean mCanTouch = true;

    /**
     * Timer thread created on the first seek and cancelled on detach; it runs the pending
     * StopTrackingTask. A new seek or a drag touch-down cancels the previous task first.
     */
    private Timer mSeekTimer = null;
    private Timer mCheckZoomTimer = null;
    private TimerTask mSeekTimerTask = null;
    private TimerTask mCheckZoomTimerTask = null;

    /**
     * Records as supplied, held by reference. Grouping, autoZoom and the scroll helpers read index
     * 0 as the latest record and the last index as the earliest.
     */
    private List<VideoRecordBean> videoRecordList;
    /**
     * Cards built by generateVideoGroup and rebuilt from videoRecordList on every draw. Each card
     * keeps the rectangle it was last drawn in for tap hit tests.
     */
    private List<GroupVideoRecordBean> groupVideoRecordList;
    /**
     * Set in onDraw and onSizeChanged from mDrawHeight: one minute is mDrawHeight / 1440 pixels
     * and one second is mDrawHeight / MAX pixels.
     */
    private float cellHeight = 0f;           // 时间刻度高度
    private float secondCellHeight = 0f;     // 秒高度

    private Resources mResource;
    /**
     * Bitmaps decoded once in init and stretched into card rectangles when drawn.
     */
    private Bitmap bitmapNowPlay;
    private Bitmap bitmapPreview;
    private Bitmap bitmapSinglePreview;
    private Bitmap bitmapDownload;

    private TimePickerView timePickerView;

    private boolean isClickPlusButton = false;
    private boolean isClickMinusButton = false;
    /**
     * Enables the Go-to-live tap area in dealClickEvent.
     */
    private boolean mShowLive = false;
    /**
     * When true, the normal/event legend is not drawn.
     */
    private boolean mIsCloud = false;
    private String mTenSecondsLineColor = "#b6b6b6";
    private String mLineTextColor = "#1a1a1a";
    @Deprecated
    private boolean mShowZoomButton = false;
    /**
     * Whether the thumb line and time badge are drawn. Seeks and drags turn it on; setCloseThumb
     * and goLive turn it off.
     */
    private boolean mShowThumb = false;
    /**
     * Id of the record treated as playing. drawRightPicture flags matching records and cards, and
     * an empty id forces mIsShowPlaying off after drawing.
     */
    private String currentRecordId = "";
    /**
     * Dark theme hides the zoom and download controls and changes the colours and mUiWidth.
     */
    private boolean isDarkTheme;
    /**
     * Index into groupVideoRecordList of the card under the last tap, or -1. drawRightPicture uses
     * it to refresh the open dialog.
     */
    private int cardIndex = 0;
    /**
     * Bottom dialog listing the records of a multi-record card; a new one is not opened while one
     * is showing.
     */
    private CustomBottomDialog dialog;
    /**
     * Set during drawing when a drawn card holds the current record or mPlayStatus is 2.
     */
    private boolean mIsShowPlaying = false;
    /**
     * Playback state as this view tracks it: goLive stores 1 and seekRecordAndPlay stores 2, which
     * drawRightPicture treats as playing.
     */
    public int mPlayStatus = -1;
    private boolean isShowNavBar = false;


    /**
     * Kind of the last seek: 0 for a card or dialog pick, 1 for a drag or an external seek.
     */
    private int seekType = -1;
    /**
     * Top of the 222-unit control column, recomputed in drawZoomButton so the column is centred in
     * mSourceHeight. drawDownload and the button hit tests read it.
     */
    private float mTopMargin = 0.0f;
    /**
     * Card heights in pixels, 72 and 80 units. The multi-card height also sets the grouping window
     * in generateVideoGroup.
     */
    private float mSingleCardHeight;
    private float mMultiCardHeight;
    /**
     * Supplies decoded preview bitmaps. Without it no thumbnail is requested and cards keep the
     * default picture.
     */
    private RecordBitmapProducer bitmapProducer;

    /**
     * Pixel rectangle of the time badge from the last draw. It is emptied when the thumb is
     * hidden, so taps cannot hit a badge that is not on screen.
     */
    private final RectF currentTimeIndicatorArea = new RectF();

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        // Falls back to the platform seek bar style as the default style attribute.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TimeRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    /**
     * Reads colours and text sizes from the styled attributes, with white or fixed defaults. It
     * then decodes the card bitmaps and sets up the shared paints; layout-dependent values wait
     * for onSizeChanged.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeRuler_TimeBar);
        mBackGroundMarginColor = a.getColor(R.styleable.TimeRuler_TimeBar_tr_background_margin_color,
                Color.WHITE);
        mBackGroundColor = a.getColor(R.styleable.TimeRuler_TimeBar_tr_background_color, Color.WHITE);
        mFillGroundMarginColor = a.getColor(R.styleable.TimeRuler_TimeBar_tr_fill_margin_color,
                Color.WHITE);
        mFillColor = a.getColor(R.styleable.TimeRuler_TimeBar_tr_fill_color, Color.WHITE);
        mScaleTextSize = a.getDimension(R.styleable.TimeRuler_TimeBar_tr_scale_text_size, sp2px(16.0f));
        mScaleTextColor = a.getColor(R.styleable.TimeRuler_TimeBar_tr_scale_text_color, Color.WHITE);
        mDateTextSize = a.getDimension(R.styleable.TimeRuler_TimeBar_tr_date_text_size, sp2px(14.0f));
        mDateTextColor = a.getColor(R.styleable.TimeRuler_TimeBar_tr_date_text_color, Color.WHITE);
        mDateMarginSize = sp2px(
                a.getDimension(R.styleable.TimeRuler_TimeBar_tr_date_margin_size, 0.0f));
        // Returns the typed array to the framework; no attribute may be read after this.
        a.recycle();
        // Starts the thumb at mid-day: 43200 seconds from the end of the day is 12:00 when
        // mStartDate is a midnight.
        mCurPos = 12 * 3600;
        mResource = context.getResources();
        bitmapNowPlay = BitmapFactory.decodeResource(mResource, R.drawable.now_play_bg);
        bitmapPreview = BitmapFactory.decodeResource(mResource, R.drawable.default_multi_record_preview);
        bitmapSinglePreview = BitmapFactory.decodeResource(mResource, R.drawable.default_single_record_preview);
        bitmapDownload = BitmapFactory.decodeResource(mResource, R.drawable.video_download);
        // Paints shared by the drawing helpers. Each helper sets the colour, size and stroke it
        // needs before drawing, so nothing carries over between them.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Style.FILL);

        timePaint = new Paint();
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Style.FILL);

        paintLegned = new Paint();
        paintLegned.setAntiAlias(true);
        paintLegned.setStyle(Style.FILL);
        paintLegned.setTextSize(sp2px(11));

        initData();
    }

    /**
     * Starts with empty lists so drawing and grouping work before any records arrive.
     */
    private void initData() {
        videoRecordList = new ArrayList<>();
        groupVideoRecordList = new ArrayList<>();
    }

    Paint fillPaint;
    Paint timePaint;
    Paint paintLegned;

    /**
     * Paints the grey column from 80 to 130 units over the visible height. It then draws one bar
     * per record, coloured by its event flag, running from its end time at the top to its start
     * time at the bottom.
     */
    private void drawFill(Canvas canvas) {
        fillPaint.setColor(Color.parseColor(mFillBgColor));
        canvas.drawRect(80 * mRectangle, 0, 130 * mRectangle, mSourceHeight,
                fillPaint);
        DHTraceLogger.INSTANCE.debug("drawFill", videoRecordList.toString());
        // 按事件着色 start
        for (VideoRecordBean recordBean : videoRecordList) {
            if (recordBean.isEvent()) {
                fillPaint.setColor(Color.parseColor(mEventFlagColor));
            } else {
                fillPaint.setColor(Color.parseColor(mNormalFlagColor));
            }
            Date start = recordBean.getStartTime();
            Date end = recordBean.getEndTime();
            // Both ends become seconds down from the top. For 10:00:00 to 10:30:00, the start
            // gives 86400 - 36000 = 50400 and the end 48600; at 0.1 px per second the bar runs
            // from mDrawStart + 4860 to mDrawStart + 5040.
            int startTime24 = timeTo24H((MAX - (start.getHours() * 3600 + start.getMinutes() * 60 + start.getSeconds())));
            int endTime24 = timeTo24H((MAX - (end.getHours() * 3600 + end.getMinutes() * 60 + end.getSeconds())));
            float l = 80 * mRectangle;
            float t = mDrawStart + (secondCellHeight * endTime24);
            float r = l + (50 * mRectangle);
            float b = mDrawStart + (secondCellHeight * startTime24);
            // A record ending after mEnDate would wrap to a small time of day, so its bar is
            // extended to the top edge, the end of the day, instead.
            if (end.getTime() > mEnDate.getTime()) {
                canvas.drawRect(l, mDrawStart, r, b, fillPaint);
            } else {
                canvas.drawRect(l, t, r, b, fillPaint);
            }
        }
        // 按事件着色 end
    }

    /**
     * Recomputes the per-minute and per-second pixel heights from the live mDrawHeight. It then
     * paints layers back to front: fill bars, scale, cards, thumb and badge, legend, then the
     * light-theme controls.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBackGroundColor != 0) {
            canvas.drawColor(mBackGroundColor);
        }

        float cHeight = mDrawHeight / 1440;    //    分钟高度
        cellHeight = cHeight;
        float s = mDrawHeight / MAX;
        secondCellHeight = s;   //  秒高度

        drawFill(canvas);
        drawText(canvas);
        drawRightPicture(canvas);
        // No current record means nothing is shown as playing, overriding what drawRightPicture
        // set, including the mPlayStatus 2 case.
        if (currentRecordId.isEmpty()) {
            this.mIsShowPlaying = false;
        }

        if (mShowThumb) {
            drawThumb(canvas);
            drawTimeIndicatorArea(canvas);
        } else {
            currentTimeIndicatorArea.setEmpty();
        }
        if (!mIsCloud) {
            drawFlag(canvas);
        }
        // drawZoomButton must run before drawDownload because it sets mTopMargin, which the
        // download icon is placed against.
        if (!isDarkTheme) {
            drawZoomButton(canvas);
            drawDownload(canvas);
        }

    }

    /**
     * Walks every minute from mEnDate down to mStartDate and places minute i at mDrawStart plus
     * (end - i) minute heights. mCurrentScale decides which minutes get a time label and which get
     * a plain tick.
     */
    private void drawText(Canvas canvas) {
        int start = mStartDate.getHours() * 60 + mStartDate.getMinutes();
        int end = mEnDate.getHours();
        int m = mEnDate.getMinutes();
        // An end hour of 0 is read as the midnight closing the day, so end becomes 1440 plus the
        // minutes instead of just the minutes.
        if (end == 0) {
            end = (24) * 60 + m;
        } else {
            end = end * 60 + m;
        }
        for (int i = end; i >= start; i--) {
            float y = mDrawStart + (end - i) * cellHeight;
            // Below scale 1 nothing is drawn. The bands then label every 2 h, 1 h, 30 min and 10
            // min; from 160 every minute is labelled, with ten-second ticks.
            if (mCurrentScale < 1) {
            } else if (mCurrentScale < 4) {
                if (i % 120 == 0) {    //        2h
                    drawCell(canvas, timePaint, y, i / 60, 00);
                }
                if (i % 24 == 0) {        //        24分钟
                    drawTimeLine(canvas, timePaint, y);
                }
            } else if (mCurrentScale < 8) {
                if (i % 60 == 0) {    //        1h
                    drawCell(canvas, timePaint, y, i / 60, 00);
                }
                if (i % 12 == 0) {        //        12分钟
                    drawTimeLine(canvas, timePaint, y);
                }
            } else if (mCurrentScale < 36) {
                if (i % 30 == 0) {    //        30分钟
                    // The minute part is 0 or 30. For i = 630, i / 60 = 10 and (630 / 30) % 2 = 1,
                    // giving 10:30.
                    drawCell(canvas, timePaint, y, i / 60, (i / 30) % 2 * 30);
                }
                if (i % 6 == 0) {    //        6分钟
                    drawTimeLine(canvas, timePaint, y);
                }
            } else if (mCurrentScale < 160) { //        1分钟
                if (i % 10 == 0) {
                    // Labels every tenth minute as hh:mm (e.g. i = 610 prints 10:10) and ticks
                    // every minute.
                    drawCell(canvas, timePaint, y, (i / 60), (i % 60));
                }
                drawTimeLine(canvas, timePaint, y);
            }
            if (mCurrentScale >= 160) {  //        10秒
                drawCell(canvas, timePaint, y, (i / 60), (i % 60));
                // The start minute gets no sub-ticks, since they would fall below the start of the
                // range.
                if (i != start) {
                    drawTenSecondsTimeLine(canvas, timePaint, y);
                }
            }
        }
    }

    /**
     * Draws five short ticks below a minute mark at 10 to 50 seconds' height. Lower on the strip
     * is earlier, so they mark 10 to 50 seconds before that minute.
     */
    private void drawTenSecondsTimeLine(Canvas canvas, Paint p, float y) {
        for (int i = 1; i <= 5; i++) {
            p.setColor(Color.parseColor(mTenSecondsLineColor));
            p.setStrokeWidth(dip2px(1));
            canvas.drawLine(80 * mRectangle, y + (i * 10 * secondCellHeight), 87 * mRectangle, y + (i * 10 * secondCellHeight), p);
        }
    }

    /**
     * Draws an hh:mm label and a 12-unit tick at y; the args are the hour and minute for the %02d
     * pattern.
     */
    private void drawCell(Canvas canvas, Paint p, float y, Object... args) {
        // Skips positions outside the visible height, which culls the off-screen part of the
        // minute loop.
        if (y >= 0 && y <= mSourceHeight) {
            String number = String.format("%02d:%02d", args);
            p.setTextSize(sp2px(12));
            p.setColor(Color.parseColor(mLineTextColor));
            // The text baseline sits 13 raw pixels below the tick and is not scaled by mRectangle.
            canvas.drawText(number, 38 * mRectangle, y + 13, p);

            p.setColor(Color.parseColor(mTenSecondsLineColor));
            p.setStrokeWidth(dip2px(1));
            canvas.drawLine(80 * mRectangle, y, 92 * mRectangle, y, p);
        }
    }

    private void drawTimeLine(Canvas canvas, Paint p, float y) {
        p.setColor(Color.parseColor(mTenSecondsLineColor));
        p.setStrokeWidth(dip2px(1));
        canvas.drawLine(80 * mRectangle, y, 87 * mRectangle, y, p);
    }

    /**
     * Returns its argument unchanged; drawFill passes its seconds-from-top values through it.
     */
    private int timeTo24H(int time) {
        return time;
    }

    /**
     * Regroups the records, then draws each card across 142 to 272 units with its bottom at the y
     * of its first record's start time. It stores that rectangle on the group for hit tests and
     * lays the now-playing overlay on cards holding currentRecordId.
     */
    private void drawRightPicture(Canvas canvas) {
        generateVideoGroup();
        Paint p = new Paint();
        p.setStyle(Style.FILL);
        int startTime24;
        // Recomputed from scratch each frame: set only when a drawn card holds the current record
        // or mPlayStatus is 2.
        this.mIsShowPlaying = false;
        for (GroupVideoRecordBean groupVideoRecordBean : groupVideoRecordList) {
            boolean isPlaying = false;
            startTime24 = groupVideoRecordBean.getGroup().size();
            if (startTime24 > 1) { // 多个视频合并成一个合并卡片
                for (int i = 0; i < groupVideoRecordBean.getGroup().size(); i++) {
                    VideoRecordBean videoRecordBean = groupVideoRecordBean.getGroup().get(i);
                    // 该条视频是否播放
                    if (currentRecordId.equals(videoRecordBean.getRecordId())) {
                        // A member that matches but was not yet flagged means the current record
                        // just changed, so an open dialog is refreshed with the group of the last
                        // tapped card.
                        boolean wasPlaying = Boolean.TRUE.equals(videoRecordBean.isPlaying());
                        groupVideoRecordBean.getGroup().get(i).setPlaying(true);
                        isPlaying = true;
                        if (!wasPlaying) {
                            currentRecordId = videoRecordBean.getRecordId();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.refreshPlayIndex(configData(groupVideoRecordList.get(cardIndex).getGroup()));
                            }
                        }
                    } else {
                        // A member losing its playing flag also refreshes an open dialog, so the
                        // highlight moves.
                        if (Boolean.TRUE.equals(videoRecordBean.isPlaying())) {
                            groupVideoRecordBean.getGroup().get(i).setPlaying(false);
                            // 刷新弹框
                            if (dialog != null && dialog.isShowing()) {
                                dialog.refreshPlayIndex(configData(groupVideoRecordList.get(cardIndex).getGroup()));
                            }
                        } else {
                            groupVideoRecordBean.getGroup().get(i).setPlaying(false);
                        }
                    }
                }

                groupVideoRecordBean.setPlaying(isPlaying);
                // With the list ordered latest first, the first member is the group's earliest
                // start, because generateVideoGroup adds it first. The card's bottom edge
                // therefore sits at that start time and the card extends upward, toward later
                // times.
                Date startTime = groupVideoRecordBean.getGroup().get(0).getStartTime();
                int startTime2 = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
                startTime24 = (MAX - startTime2);
                float BC = startTime24 * secondCellHeight + mDrawStart;    // 片段开始位置
                RectF rect = new RectF(142 * mRectangle, BC - mMultiCardHeight, 272 * mRectangle, BC);
                canvas.drawBitmap(bitmapPreview, null, rect, p);
                groupVideoRecordBean.setGroupPoint(rect);

                p.setColor(Color.parseColor(mWhiteTextColor));
                p.setTextSize(sp2px(11));
                // Label is the member count followed by a string resource.
                String videoLength = groupVideoRecordBean.getGroup().size() + mResource.getString(R.string.video_num);
                canvas.drawText(videoLength, 150 * mRectangle, BC - mMultiCardHeight + 22 * mRectangle, p);
                if (groupVideoRecordBean.isPlaying()) {
                    canvas.drawBitmap(bitmapNowPlay, null, new RectF(142 * mRectangle, BC - mMultiCardHeight + 8 * mRectangle, 272 * mRectangle, BC), p);
                }
            } else if (groupVideoRecordBean.getGroup().size() == 1) {    // 单个视频卡片
                VideoRecordBean videoRecordBean = groupVideoRecordBean.getGroup().get(0);
                Date startTime = videoRecordBean.getStartTime();
                int startTime1 = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
                float DD;    // 该卡片底部位置
                int dd = (MAX - startTime1);
                DD = dd * secondCellHeight + mDrawStart;    // 片段开始位置

                Bitmap pendingBitmap;
                if (videoRecordBean.getPreviewPicBitmap() != null) {
                    // Rounds a fresh copy of the preview with a 14-pixel corner on each frame;
                    // with no preview, the default picture is used.
                    pendingBitmap = getRoundedCornerBitmap(videoRecordBean.getPreviewPicBitmap(), 14);    // 有缩略图用缩略图
                } else {
                    pendingBitmap = bitmapSinglePreview;
                }
                // 从左下角开始
                RectF rect = new RectF(142 * mRectangle, DD - mSingleCardHeight, 272 * mRectangle, DD);
                // Requests a thumbnail only for records that have a URL, no earlier failure, no
                // bitmap yet and a card bottom inside the visible height, so off-screen cards
                // start no downloads.
                if (videoRecordBean.getThumbUrl() != null && !videoRecordBean.isAbnormalThumbnail() && videoRecordBean.getPreviewPicBitmap() == null && DD > 0 && DD < mSourceHeight) {
                    decryptPic(videoRecordBean);    // 缩略图
                }
                canvas.drawBitmap(pendingBitmap, null, rect, p);
                groupVideoRecordBean.setGroupPoint(rect);

                p.setColor(Color.parseColor(mWhiteTextColor));
                p.setTextSize(sp2px(11));
                // Duration in seconds split for display: 125 gives 2′5″.
                int minute = videoRecordBean.getDuration() / 60;
                int second = videoRecordBean.getDuration() - (minute * 60);
                String videoDuration = minute + "′" + second + "″";
                canvas.drawText(videoDuration, 150 * mRectangle, DD - mSingleCardHeight + 14 * mRectangle, p);

                p.setColor(Color.parseColor(mStartTimeBgColor));
                // Dark rounded badge behind the hh:mm:ss start time in the card's lower right
                // corner.
                canvas.drawRoundRect(209 * mRectangle, DD - (22 * mRectangle), 269 * mRectangle, DD - 4 * mRectangle, 268, 268, p);


                Date endTime = videoRecordBean.getEndTime();
                p.setColor(Color.parseColor(mWhiteTextColor));
                String startTimeStr = String.format("%02d:%02d:%02d", startTime.getHours(), startTime.getMinutes(), startTime.getSeconds());
                canvas.drawText(startTimeStr, 217 * mRectangle, DD - 9 * mRectangle, p);

                if (currentRecordId.equals(videoRecordBean.getRecordId())) {
                    videoRecordBean.setPlaying(true);
                    isPlaying = true;
                } else {
                    videoRecordBean.setPlaying(false);
                }
                if (videoRecordBean.isPlaying()) {
                    canvas.drawBitmap(bitmapNowPlay, null, new RectF(142 * mRectangle, DD - mSingleCardHeight, 272 * mRectangle, DD), p);
                }
            }
            if (isPlaying) {
                this.mIsShowPlaying = true;
            }
        }
        // mPlayStatus 2, stored by seekRecordAndPlay, counts as playing even when no drawn card
        // matches.
        if (mPlayStatus == 2) {
            this.mIsShowPlaying = true;
        }
    }

    /**
     * Clusters records whose start times lie within one multi-card height of the cluster's
     * earliest record, walking from the last index (earliest) toward index 0. With 0.1 px per
     * second and an 80 px card, the window is 800 s: starts of 10:00, 10:10 and 10:20 at indexes
     * 2, 1 and 0 give [2, 1], then [0].
     */
    private void generateVideoGroup() {
        groupVideoRecordList.clear();
        int cacheGroupCount = 1;
        float cardHeight;    // 卡片高度/卡片所占时间
        // Card height converted to seconds of timeline. It shrinks as zooming raises
        // secondCellHeight, so cards split apart when zooming in.
        cardHeight = mMultiCardHeight / secondCellHeight;
        int size = videoRecordList.size();
        // Steps back by the size of the group just emitted, so each record lands in only one
        // group.
        for (int i = size - 1; i >= 0; i = i - cacheGroupCount) {
            VideoRecordBean value = videoRecordList.get(i);
            List<VideoRecordBean> groups = new ArrayList<>();
            if (i != 0) {
                for (int j = i - 1; j >= 0; j--) {
                    VideoRecordBean compareValue = videoRecordList.get(j);
                    float valueStartTime = (value.getStartTime().getHours() * 3600 + value.getStartTime().getMinutes() * 60 + value.getStartTime().getSeconds());// 视频开始位置
                    float compareValueStartTime = (compareValue.getStartTime().getHours() * 3600 + compareValue.getStartTime().getMinutes() * 60 + compareValue.getStartTime().getSeconds());// 视频开始位置
                    // Positive when compareValue starts later, since lower indexes hold later
                    // records. The distance is measured from value, the group's first member, not
                    // from the neighbouring record.
                    int timeBetween = (int) (compareValueStartTime - valueStartTime);// 两视频相距时间
                    if (timeBetween <= cardHeight) {    // 存入相距时间在两卡片零界值之内
                        if (!groups.contains(value)) {
                            groups.add(value);
                        }
                        groups.add(compareValue);
                        // Reaching index 0 inside the window emits the group here, because the
                        // loop would otherwise end without emitting it.
                        if (j == 0) {    // 达到微分段最后一格，以免漏值
                            GroupVideoRecordBean groupVideoRecordBean = new GroupVideoRecordBean();
                            groupVideoRecordBean.setGroup(groups);
                            this.groupVideoRecordList.add(groupVideoRecordBean);
                            cacheGroupCount = groups.size();
                            break;
                        }
                    } else {
                        // The first record outside the window closes the group; if nothing fell
                        // inside, value becomes a group of one.
                        if (groups.size() > 0) { // 要与下一个分、清空下一组重新计算
                            GroupVideoRecordBean groupVideoRecordBean = new GroupVideoRecordBean();
                            groupVideoRecordBean.setGroup(groups);
                            this.groupVideoRecordList.add(groupVideoRecordBean);
                        } else {
                            groups.add(value);
                            GroupVideoRecordBean groupVideoRecordBean = new GroupVideoRecordBean();
                            groupVideoRecordBean.setGroup(groups);
                            this.groupVideoRecordList.add(groupVideoRecordBean);
                        }
                        cacheGroupCount = groups.size();
                        break;
                    }
                }
            } else {    // 没有下一个对比，直接跳出
                // Index 0 reached on its own becomes a final single-record group.
                groups.add(videoRecordList.get(i));
                GroupVideoRecordBean groupVideoRecordBean = new GroupVideoRecordBean();
                groupVideoRecordBean.setGroup(groups);
                this.groupVideoRecordList.add(groupVideoRecordBean);
                break;
            }
        }
    }

    /**
     * Scrolls so the latest card sits just under the thumb. It takes the last group (the latest
     * records) and finds the y of its first member's start. It then moves mDrawStart so that point
     * lands a third of a card below mThumbY and commits both edges.
     */
    private void setDefaultDrawStart() {
        if (groupVideoRecordList.size() > 0) {
            mDrawStart = 0;
            mDrawEnd = 0 + mSourceHeight;
            Date startTime = groupVideoRecordList.get(groupVideoRecordList.size() - 1).getGroup().get(0).getStartTime();
            int startTime1 = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
            float drawHeight = (MAX - startTime1) * secondCellHeight;
            drawHeight = drawHeight - (mMultiCardHeight / 3);
            DHTraceLogger.INSTANCE.debug(TAG, "setDefaultDrawStart drawHeight: " + drawHeight + " mThumbY:" + mThumbY
                    + " mDrawStart:" + mDrawStart + " mDrawEnd:" + mDrawEnd + " mDrawHeight:" + mDrawHeight
                    + " mSourceHeight:" + mSourceHeight + " mHeight:" + mHeight);
            mDrawStart = mDrawStart - (drawHeight - mThumbY);
            mDrawEnd = mDrawStart + mDrawHeight;
            mCurrentStart = mDrawStart;
            mCurrentEnd = mDrawEnd;
            DHTraceLogger.INSTANCE.debug(TAG, "setDefaultDrawStart mDrawStart: " + mDrawStart + " mDrawEnd:" + mDrawEnd);
        }
    }

    /**
     * Red line across the fill column at mThumbY, 2 dp thick.
     */
    private void drawThumb(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Style.FILL);
        p.setColor(Color.parseColor(mThumbColor));
        p.setAntiAlias(true);
        p.setStrokeWidth(dip2px(2));

        canvas.drawLine(68 * mRectangle, mThumbY, 130 * mRectangle, mThumbY, p);
    }

    /**
     * Draws the time badge: a red rounded rectangle 30 units tall, centred on the thumb, with its
     * left edge at -15 units so the left corners fall off screen. The thumb time is written in
     * white, with a small downward chevron at the thumb's start.
     */
    private void drawTimeIndicatorArea(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Style.FILL);

        // 绘制区域RectF高度
        p.setTextSize(sp2px(14));
        Paint.FontMetrics fm = p.getFontMetrics();
        double fontHeight = Math.ceil(fm.descent - fm.ascent);

        p.setColor(Color.parseColor(mThumbColor));
        currentTimeIndicatorArea.left = -15 * mRectangle;
        currentTimeIndicatorArea.top = mThumbY - 15 * mRectangle;
        currentTimeIndicatorArea.right = 80 * mRectangle;
        currentTimeIndicatorArea.bottom = mThumbY + 15 * mRectangle;
        canvas.drawRoundRect(currentTimeIndicatorArea, 8 * mRectangle, 8 * mRectangle, p);
        p.setColor(Color.parseColor(mWhiteTextColor));
        // Text comes from getTimeStr: mStartDate plus MAX minus mCurPos seconds.
        String curTimeStr = getTimeStr(mCurPos);
        canvas.drawText(curTimeStr, 6 * mRectangle, mThumbY + 6 * mRectangle, p);

        p.setStyle(Style.STROKE);
        p.setStrokeWidth(dip2px(1));
        canvas.drawLine(68 * mRectangle, mThumbY - 1 * mRectangle, 71 * mRectangle, mThumbY + 2 * mRectangle, p);
        canvas.drawLine(71 * mRectangle, mThumbY + 2 * mRectangle, 74 * mRectangle, mThumbY - 1 * mRectangle, p);
    }

    /**
     * Legend at the top right: a swatch and label for normal records at 287 units and for event
     * records at 326 units.
     */
    private void drawFlag(Canvas canvas) {
        paintLegned.setColor(Color.parseColor(mNormalVideoColor));
        canvas.drawRect(287 * mRectangle, 13 * mRectangle, 297 * mRectangle, 23 * mRectangle, paintLegned);
        paintLegned.setColor(Color.parseColor(mLineTextColor));
        String normalFlag = mResource.getString(R.string.normal_flag);
        canvas.drawText(normalFlag, 298 * mRectangle, 22 * mRectangle, paintLegned);

        paintLegned.setColor(Color.parseColor(mEventVideoColor));
        canvas.drawRect(326 * mRectangle, 13 * mRectangle, 336 * mRectangle, 23 * mRectangle, paintLegned);
        paintLegned.setColor(Color.parseColor(mLineTextColor));
        String eventFlag = mResource.getString(R.string.event_flag);
        canvas.drawText(eventFlag, 337 * mRectangle, 22 * mRectangle, paintLegned);
    }

    /**
     * Centres a 222-unit column in the visible height and draws the zoom pill from 23 to 143
     * units. The plus and minus icons sit at 26–54 and 112–140, the same boxes dealClickEvent
     * tests.
     */
    private void drawZoomButton(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Style.FILL);
        p.setColor(Color.parseColor(mZoomBgColor));
        mTopMargin = (mSourceHeight - 222 * mRectangle) / 2;
        canvas.drawRoundRect(321 * mRectangle, mTopMargin + (23 * mRectangle), 355 * mRectangle, mTopMargin + (143 * mRectangle), 100, 100, p);

        int plusBitmapId = R.drawable.not_touch_plus;
        int minusBitmapId = R.drawable.not_touch_minus;
        canvas.drawBitmap(BitmapFactory.decodeResource(mResource, plusBitmapId), null, new RectF(324 * mRectangle, mTopMargin + (26 * mRectangle), 352 * mRectangle, mTopMargin + (54 * mRectangle)), p);
        canvas.drawBitmap(BitmapFactory.decodeResource(mResource, minusBitmapId), null, new RectF(324 * mRectangle, mTopMargin + (112 * mRectangle), 352 * mRectangle, mTopMargin + (140 * mRectangle)), p);
    }

    /**
     * Download icon from 163 to 197 units with its label at 205, all offset by mTopMargin.
     */
    private void drawDownload(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        canvas.drawBitmap(bitmapDownload, null, new RectF(321 * mRectangle, mTopMargin + (163 * mRectangle), 355 * mRectangle, mTopMargin + (197 * mRectangle)), p);
        p.setColor(Color.parseColor(mDownLoadColor));
        p.setTextSize(sp2px(8));
        String download = mResource.getString(R.string.video_download);
        canvas.drawText(download, 322 * mRectangle, mTopMargin + (205 * mRectangle), p);
    }

    /**
     * Red Go-to-live pill 30 units tall, 15 units above the bottom of the visible area.
     * dealClickEvent's Go-to-live box uses the same 284–359 by 45–15 geometry.
     */
    private void drawGotoLiveButton(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Style.FILL);

        p.setColor(Color.parseColor(mThumbColor));
        canvas.drawRoundRect(284 * mRectangle, mSourceHeight - 45 * mRectangle, 359 * mRectangle,
                mSourceHeight - 15 * mRectangle, 8 * mRectangle, 8 * mRectangle, p);

        canvas.drawBitmap(BitmapFactory.decodeResource(mResource, R.drawable.go_to_live), null,
                new RectF(296 * mRectangle, mSourceHeight - 36 * mRectangle, 308 * mRectangle, mSourceHeight - 24 * mRectangle), p);

        p.setColor(Color.parseColor(mWhiteTextColor));
        p.setTextSize(sp2px(12));
        String download = mResource.getString(R.string.go_to_live);
        canvas.drawText(download, 312 * mRectangle, mSourceHeight - 25 * mRectangle, p);
    }


    /**
     * Handles drag, pinch and tap. Down events pick DRAG or ZOOM by pointer count, and moves past
     * a 20-pixel slop shift or rescale the strip from the committed edges. Release commits the
     * geometry and recomputes mCurPos, then seeks, reports, or treats a short press as a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch clears the seeking flag that seekRecordAndPlay sets.
        isSeeking = false;
        if (!mCanTouch) {
            return true;
        }

        float x = event.getX();
        float y = event.getY();
        // Clamps y to 0..mHeight before it is used for deltas and listener positions; mStartY
        // keeps the raw value.
        if (y < 0) {
            y = 0;
        }
        if (y > mHeight) {
            y = mHeight;
        }
        float dx = x - mStartX;
        float dy = y - mStartY;
        DHTraceLogger.INSTANCE.debug("TestRuleView", "onTouchEvent " + event + ",distanceX:" + dx + ",distanceY:" + dy);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                mShowZoomButton = true;
                checkZoomButton();
                if (mCurrentScale < 1.0f) {
                    mCurrentScale = 1.0f;
                }
                if (event.getPointerCount() <= 1) {
                    mMode = DRAG;
                } else {
                    mMode = ZOOM;
                }
                if (mMode == DRAG) {
                    if (mSeekTimerTask != null) {
                        mSeekTimerTask.cancel();
                        mSeekTimerTask = null;
                    }
                    // Reads the thumb time from the committed geometry and reports it, so the
                    // listener can show it at once.
                    mCurPos = ((mThumbY - mDrawStart) / mHeight) * MAX;
                    mStartX = event.getX();
                    mStartY = event.getY();
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onStartTrackingTouch(this, mWidth, y, mWinIndex);
                        mSeekBarListener.onChangeTime(this, getTimeStr(mCurPos), mCurPos, mWinIndex);
                    }
                } else if (mMode == ZOOM) {
                    // Remembers the starting finger distance, which later pinch ratios are
                    // measured against; mZoomScale restarts at 1.
                    mZoomStartdis = spacing(event);
                    mZoomScale = 1.0f;
                    midPoint(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Commits a pinch: multiplies the ratio into mCurrentScale, clamps it to
                // 1..mMaxScale, and pulls the strip edges back inside the thumb bound.
                if (mMode == ZOOM) {
                    mCurrentScale = mZoomScale * mCurrentScale;
                    if (mCurrentScale > mMaxScale) {
                        mCurrentScale = mMaxScale;
                    } else if (mCurrentScale < 1.0f) {
                        mCurrentScale = 1.0f;
                    }
                    if (mDrawStart > mEmptyHeight - secondCellHeight) {
                        mDrawStart = mEmptyHeight - secondCellHeight;
                    }
                    if (mDrawEnd < mEmptyHeight) {
                        mDrawEnd = mEmptyHeight;
                    }
                }
                // Makes the live geometry the base for the next gesture and recomputes the thumb
                // time from it.
                mHeight = mDrawHeight;
                mCurrentStart = mDrawStart;
                mCurrentEnd = mDrawEnd;
                controlSide();
                mCurPos = ((mThumbY - mDrawStart) / mHeight) * MAX;
                invalidate();
                DHTraceLogger.INSTANCE.debug(TAG, "ACTION_MOVE:  mCurPos:" + mCurPos);
                if (mMode == DRAG) {
                    // A mostly vertical release (|dx| at most twice |dy|) is a seek. On a record
                    // it seeks there with type 1; otherwise the listener gets onPlayInvalidPart
                    // and the tap handling below is skipped.
                    if (dy != 0 && Math.abs(dx) <= Math.abs(dy) * 2) {
                        Boolean currentHitPosition = isCurHitPosition();
                        if (!currentHitPosition) {
                            mMode = NONE;
                            mSeekBarListener.onPlayInvalidPart();
                            return true;
                        } else {
                            seekType = 1;
                            seekRecordAndPlay(mCurPos, seekType);
                        }
                    } else {
                        if (mSeekBarListener != null) {
                            mSeekBarListener.onChangeSeekBarTouchingStatus();
                        }
                    }
                }
                if (mMode == ZOOM && mSeekBarListener != null) {
                    setPressed(false);
                    mSeekBarListener.onStopZoom(this, mCurrentScale, mWinIndex);
                }
                // A release within 20 pixels of the press on both axes is also handled as a tap on
                // the buttons, badge or cards.
                if (Math.abs(dx) <= 20 && Math.abs(dy) <= 20) {
                    dealClickEvent(event);
                }
                mMode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Ignores movement inside a 20-pixel slop so that a tap does not scroll.
                if (Math.abs(dx) <= 20 && Math.abs(dy) <= 20) {
                    break;
                }
                if (mMode == DRAG) {
                    mShowThumb = true;
                    // mCurPos is read before setMove shifts the strip, so it reflects the position
                    // from the previous move event.
                    mCurPos = ((mThumbY - mDrawStart) / mHeight) * MAX;
                    setMove(dx, dy);
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onProgressChanged(this, mWidth, y, mWinIndex);
                        mSeekBarListener.onChangeTime(this, getTimeStr(mCurPos), mCurPos, mWinIndex);
                    }
                } else if (mMode == ZOOM) {
                    float newDist = spacing(event);
                    mZoomEnddis = newDist;
                    // Pinch ratio against the starting distance. It is applied only while the
                    // total stays below mMaxScale or while the fingers are closing.
                    float tScale = mZoomEnddis / mZoomStartdis;
                    if (mCurrentScale * tScale < mMaxScale || tScale < 1.0) {
                        mZoomScale = tScale;
                        setZoom(tScale, mMidX, mMidY);
                    }
                }
                break;
            // A second finger landing repeats the touch-down logic; with two pointers it switches
            // to ZOOM and anchors the pinch.
            case MotionEvent.ACTION_POINTER_DOWN:
                setPressed(true);
                mShowZoomButton = true;
                checkZoomButton();
                if (mCurrentScale < 1.0f) {
                    mCurrentScale = 1.0f;
                }
                if (event.getPointerCount() <= 1) {
                    mMode = DRAG;
                } else {
                    mMode = ZOOM;
                }
                if (mMode == DRAG) {
                    if (mSeekTimerTask != null) {
                        mSeekTimerTask.cancel();
                        mSeekTimerTask = null;
                    }
                    mCurPos = ((mThumbY - mDrawStart) / mHeight) * MAX;
                    mStartX = event.getX();
                    mStartY = event.getY();
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onStartTrackingTouch(this, mWidth, y, mWinIndex);
                        mSeekBarListener.onChangeTime(this, getTimeStr(mCurPos), mCurPos, mWinIndex);
                    }
                } else if (mMode == ZOOM) {
                    mZoomStartdis = spacing(event);
                    mZoomScale = 1.0f;
                    midPoint(event);
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
            default:
                break;
        }
        return true;
    }


    /**
     * On first layout the day strip fills the view height, with the thumb at 90 units. On later
     * size changes all vertical geometry is scaled by h / oldh so the thumb keeps its time. Either
     * way the view is then zoomed to 6x and, if records exist, regrouped and scrolled to the
     * latest card.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Same width: only the visible height is refreshed, and the strip geometry is left
        // untouched.
        if (w == oldw) {
            mSourceHeight = isShowNavBar ? h - getNavigationBarHeight() : h - 10 * mRectangle;
            invalidate();
            return;
        }
        DHTraceLogger.INSTANCE.debug(TAG, "time ruler onSizeChanged:.................w " + w + " h " + h + " oldw " + oldw + " oldh  " + oldh);
        this.mWidth = w;
        // Card heights and every design-unit coordinate follow this factor.
        mRectangle = this.mWidth / mUiWidth;
        mSourceHeight = isShowNavBar ? h - getNavigationBarHeight() : h - 10 * mRectangle;
        mSingleCardHeight = 72 * mRectangle;
        mMultiCardHeight = 80 * mRectangle;
        DHTraceLogger.INSTANCE.debug(TAG, "onSizeChanged mSourceHeight: " + mSourceHeight + " rectangle:" + mRectangle + " isShowNavBar:" + isShowNavBar);
        if (mDrawHeight == 0) {
            mDrawHeight = h;
            mDrawStart = 0;
            mDrawEnd = mDrawHeight;
            mEmptyHeight = 90 * mRectangle;
            mThumbY = 90 * mRectangle;
        } else if (h != 0 && oldh != 0) {
            // For example, a height change from 1000 to 1500 multiplies the strip height, edges,
            // bound and thumb y by 1.5.
            mDrawHeight = mDrawHeight * h / oldh;
            mDrawStart = mDrawStart * h / oldh;
            mDrawEnd = mDrawEnd * h / oldh;
            mEmptyHeight = mEmptyHeight * h / oldh;
            mThumbY = mThumbY * h / oldh;
        }
        mCurrentStart = mDrawStart;
        mCurrentEnd = mDrawEnd;
        mHeight = mDrawHeight;
        // Brings the stored scale to 6, since setScale zooms by the ratio to mCurrentScale.
        setScale(6.0f);
        // Recomputed here as well as in onDraw because generateVideoGroup and setDefaultDrawStart
        // below need the new second height.
        float cHeight = mDrawHeight / 1440;    //    分钟高度
        cellHeight = cHeight;
        float s = mDrawHeight / MAX;
        secondCellHeight = s;   //  秒高度
        if (videoRecordList.size() > 0) {
            generateVideoGroup();
            setDefaultDrawStart();
        }
    }

    /**
     * Needs at least two pointers on the event.
     */
    private void midPoint(MotionEvent event) {
        mMidX = event.getX(0) + event.getX(1);
        mMidY = mThumbY;
        mMidX /= 2;
    }

    /**
     * Scales the committed strip by tScale about the thumb line. The edge distances from mThumbY
     * are multiplied, so the time under the thumb stays put: for thumb 90, committed top -410 and
     * tScale 2, the new top is 90 - 2 × 500 = -910. A result shorter than mSourceHeight is
     * replaced by the ratio that makes the day exactly fill it. midx and midy do not enter the
     * math.
     */
    private void setZoom(float tScale, float midx, float midy) {
        float size = mThumbY;
        if ((mHeight * tScale) < mSourceHeight) {
            float s = mSourceHeight / mHeight;
            mDrawHeight = mSourceHeight;
            mDrawStart = size - s * (size - mCurrentStart);
            mDrawEnd = mThumbY + (s * (mCurrentEnd - size));
        } else {
            mDrawHeight = (mHeight * tScale);
            mDrawStart = size - (tScale * (size - mCurrentStart));
            mDrawEnd = mThumbY + (tScale * (mCurrentEnd - size));
        }
        controlSide();
        invalidate();
    }

    /**
     * Shifts the committed strip by dy, the whole offset since touch-down. It clamps so the top
     * edge stays above mEmptyHeight minus one second and the bottom edge below mEmptyHeight; dx is
     * not used.
     */
    private void setMove(float dx, float dy) {
        float tEnd = mCurrentEnd + dy;

        // When a clamp hits, dy is cut to the distance that just reaches the bound, so both edges
        // move together and the height is kept.
        if (mCurrentStart + dy > mEmptyHeight - secondCellHeight) {
            mDrawStart = mEmptyHeight - secondCellHeight;
            dy = mDrawStart - mCurrentStart;
        } else if (tEnd < mEmptyHeight) {
            mDrawEnd = mEmptyHeight;
            dy = mDrawEnd - mCurrentEnd;
        }
        mDrawStart = mCurrentStart + dy;
        mDrawEnd = mCurrentEnd + dy;

        controlSide();
        invalidate();
    }

    /**
     * Final guard after any geometry change. A strip shorter than the visible height is reset to
     * cover it exactly from 0, then the top and bottom edges are clamped to the thumb bound.
     */
    private void controlSide() {
        if (mDrawHeight < mSourceHeight) {
            mDrawHeight = mSourceHeight;
            mDrawStart = 0;
            mDrawEnd = mSourceHeight - mDrawStart;
        }
        if (mDrawStart > mEmptyHeight - secondCellHeight) {
            mDrawStart = mEmptyHeight - secondCellHeight;
        }
        if (mDrawEnd < mEmptyHeight) {
            mDrawEnd = mEmptyHeight;
        }
    }

    /**
     * Euclidean distance between the first two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Converts a position to clock time: mStartDate in seconds plus MAX minus curPos, formatted as
     * hh:mm:ss in local time. With curPos 50400 and a midnight start, 36000 seconds later gives
     * 10:00:00.
     */
    private String getTimeStr(float curPos) {
        long utc = mStartDate.getTime() / 1000;
        utc += (long) (MAX - curPos);
        Date time = new Date(utc * 1000);
        return String.format("%02d:%02d:%02d", time.getHours(), time.getMinutes(), time.getSeconds());
    }

    /**
     * Same offset as getTimeStr, returned as epoch seconds.
     */
    public int getTime() {
        float progress = MAX - mCurPos;
        long startTime = mStartDate.getTime() / 1000;
        return (int) startTime + (int) progress;
    }

    /**
     * Picks the start or end date string depending on whether the position lies inside the first
     * day.
     */
    private String getDateStr(float curPos) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        if (curPos < MAX) {
            date = mStartDate;
        } else {
            date = mEnDate;
        }
        return formatter.format(date);
    }

    /**
     * Rounds to the nearest pixel: 1 dp at density 2.5 gives 3.
     */
    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Like dip2px but uses the font scale, so sizes follow the user's text size setting: 12 sp at
     * 2.0 gives 24.
     */
    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Pushes the thumb time to the listener; a listener must be set first.
     */
    public void getSeekTime() {
        mSeekBarListener.onChangeTime(this, getTimeStr(mCurPos), mCurPos, mWinIndex);
    }

    public void setOnSeekBarChangeListener(OnDateSeekBarChangeListener listener) {
        this.mSeekBarListener = listener;
    }

    /**
     * Base for every time conversion in this view; it must be set before drawing, seeking or
     * reading the time.
     */
    public void setStartDate(Date date) {
        this.mStartDate = date;
        DHTraceLogger.INSTANCE.debug(TAG, "setStartDate: " + mStartDate);
    }

    public void setEndDate(Date date) {
        this.mEnDate = date;
    }

    public Date getEndData() {
        return this.mEnDate;
    }

    public Date getStartData() {
        return this.mStartDate;
    }

    public void setScaleTextSize(int scaleTextSize) {
        this.mScaleTextSize = scaleTextSize;
    }

    public void setScaleTextColrt(int scaleTextColor) {
        this.mScaleTextColor = scaleTextColor;
    }

    public void setDateTextSize(int dateTextSize) {
        this.mDateTextSize = dateTextSize;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.mBackGroundColor = backGroundColor;
    }

    /**
     * Switches the background and label colours and the design width. The new width reaches
     * mRectangle only on the next width change.
     */
    public void updateSeekbarTheme(boolean darkTheme) {
        this.isDarkTheme = darkTheme;
        mBackGroundColor = darkTheme ? Color.parseColor("#FF2c2c2c") : Color.WHITE;
        mLineTextColor = darkTheme ? "#ffffff" : "#1a1a1a";
        mUiWidth = darkTheme ? 280 : 375;
        invalidate();
    }

    public void setBackGroundMarginColor(int backGroundMarginColor) {
        this.mBackGroundMarginColor = backGroundMarginColor;
    }

    public void setDateTextColor(int dateTextColor) {
        this.mDateTextColor = dateTextColor;
    }

    /**
     * Takes a colour string that Color.parseColor reads at draw time.
     */
    public void setThumbColor(String thumbColor) {
        this.mThumbColor = thumbColor;
    }

    public void setFillGroundMarginColor(int fillGroundMarginColor) {
        this.mFillGroundMarginColor = fillGroundMarginColor;
    }

    public void setFillBgColor(String fillBgColor) {
        this.mFillBgColor = fillBgColor;
    }

    public void setFillColor(int fillColor) {
        this.mFillColor = fillColor;
    }

    public void setOrientation(int orientation) {
        this.mOrientation = orientation;
    }


    public static class ClipRect {
        public long start;
        public long end;

        public ClipRect(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Delivers the end of a seek. It runs on the timer thread, then posts to the UI thread to
     * clear the pressed state and call onStopTrackingTouch with the epoch second fixed when it was
     * scheduled.
     */
    private class StopTrackingTask extends TimerTask {
        private OnDateSeekBarChangeListener listener;
        private TimeRulerView seekBar;
        private long curSeconds;
        private int winIndex;

        public StopTrackingTask(OnDateSeekBarChangeListener listener, TimeRulerView seekBar, long curSeconds, int winIndex) {
            this.listener = listener;
            this.seekBar = seekBar;
            this.curSeconds = curSeconds;
            this.winIndex = winIndex;
        }

        @Override
        public void run() {
            if (listener != null) {
                TimeRulerView.this.post(new Runnable() {
                    @Override
                    public void run() {
                        TimeRulerView.this.setPressed(false);
                        listener.onStopTrackingTouch(seekBar, curSeconds, winIndex);
                    }
                });
            }
        }
    }

    /**
     * Clears the zoom-button flag unless a pinch is in progress.
     */
    private class ControlZoomButtonTask extends TimerTask {
        @Override
        public void run() {
            if (mMode != ZOOM) {
                mShowZoomButton = false;
            }
        }
    }

    /**
     * Callbacks to the hosting screen. seekBar is this view, winIndex is mWinIndex, and slider
     * positions are in view pixels.
     */
    public interface OnDateSeekBarChangeListener {
        public void onProgressChanged(TimeRulerView seekBar, float sliderX,
                                      float sliderY, int winIndex);

        public void onStartTrackingTouch(TimeRulerView seekBar, float sliderX,
                                         float sliderY, int winIndex);

        public void onStopTrackingTouch(TimeRulerView seekBar, long curSeconds,
                                        int winIndex);

        public void onStopZoom(TimeRulerView seekBar, float scale, int winIndex);

        public void onChangeTime(TimeRulerView seekBar, String time, float pos,
                                 int winIndex);

        public void onChangeSeekBarTouchingStatus();

        public void onGotoLive();

        public void onGoDownload(TimeRulerView timeRulerView, String currentTimeStr);

        public void onPopupTimePicker(int currentTime);

        public void onPopupDismiss();

        public void onPlayInvalidPart();

        public void restoreSeekBarTouching();
    }

    /**
     * Hides the thumb and clears the current record, so no card is highlighted.
     */
    public void setCloseThumb() {
        mShowThumb = false;
        currentRecordId = "";
        invalidate();
    }

    public float getProgress() {
        return mCurPos;
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    /**
     * Takes the time of day in seconds, clamps it to 1..MAX, and moves the strip so that time sits
     * under the thumb. For 36000 (10:00), with an 8640-pixel strip and the thumb at 90, mCurPos is
     * 50400 and mDrawStart = 90 - 5040 = -4950.
     */
    public void setProgress(float seconds) {
        if (seconds <= 0) {
            seconds = 1;
        }
        if (seconds > MAX) {
            seconds = MAX;
        }
        mCurPos = MAX - seconds;
        // The offset uses the committed mHeight and the end uses the live mDrawHeight; they match
        // once a gesture has committed.
        mDrawStart = mThumbY - (mCurPos / MAX) * mHeight;
        mDrawEnd = mDrawStart + mDrawHeight;
        mCurrentStart = mDrawStart;
        mCurrentEnd = mDrawEnd;
        controlSide();
        invalidate();
    }

    /**
     * Regroups only once a visible height exists, that is, after onSizeChanged.
     */
    public void setClipVideoRecords(ArrayList<VideoRecordBean> videoRecordList) {
        setClipVideoRecords(videoRecordList, this.mSourceHeight > 0);
    }

    /**
     * Replaces the record list by reference. With update true and neither a playing card nor the
     * thumb shown, it regroups and scrolls to the latest card; otherwise it only redraws.
     */
    public void setClipVideoRecords(ArrayList<VideoRecordBean> videoRecordList, boolean update) {
        DHTraceLogger.INSTANCE.debug("406176", "TimeRulerView === setClipVideoRecords === autoJumpToLatestVideo:" + update + " ===videoRecordList:" + videoRecordList);
        this.videoRecordList = videoRecordList;
        if (!mIsShowPlaying && !mShowThumb) {
            if (update) {
                generateVideoGroup();
                setDefaultDrawStart();
            }
        }
        invalidate();
    }

    public void setCurRecordId(String curRecordId) {
        this.currentRecordId = curRecordId;
        DHTraceLogger.INSTANCE.debug("currentRecordId", curRecordId);
        invalidate();
    }

    int currentStartRecordTime = 0;

    public void setCurRecordTime(int startTime) {
        this.currentStartRecordTime = startTime;
    }

    /**
     * Marks live playback: status 1, thumb and playing highlight off, Go-to-live area disabled.
     */
    public void goLive() {
        mPlayStatus = 1;
        mShowLive = false;
        mIsShowPlaying = false;
        mShowThumb = false;
        invalidate();
    }

    public void setShowThumb() {
        mShowThumb = true;
    }

    /**
     * Commits a zoom ratio. It multiplies the ratio into mCurrentScale and clamps the result to
     * 1..mMaxScale. It then keeps the strip covering 0..mSourceHeight and stores the geometry as
     * the new base.
     */
    public void scaleEnd(float scale) {
        mCurrentScale = mCurrentScale * scale;
        if (mCurrentScale > mMaxScale) {
            mCurrentScale = mMaxScale;
        } else if (mCurrentScale < 1.0f) {
            mCurrentScale = 1.0f;
        }
        if (mDrawStart > 0) {
            mDrawStart = 0;
        }
        if (mDrawEnd < mSourceHeight) {
            mDrawEnd = mSourceHeight;
        }
        mHeight = mDrawHeight;
        mCurrentStart = mDrawStart;
        mCurrentEnd = mDrawEnd;
        controlSide();
    }

    /**
     * Zooms to an absolute scale by applying the ratio to the stored one: going from 2 to 6 gives
     * a ratio of 3, used for both setZoom and scaleEnd.
     */
    public void setScale(float scale) {
        if (scale < 1.0f) {
            scale = 1.0f;
        }
        if (scale > mMaxScale) {
            scale = mMaxScale;
        }
        float s = scale / mCurrentScale;
        setZoom(s, 0, mMidY);
        scaleEnd(s);
        invalidate();
    }

    public void setShowLive(boolean showLive) {
        this.mShowLive = showLive;
    }

    public void setPlayStatus(int playStatus) {
        this.mPlayStatus = playStatus;
    }

    public void setIsCloud(boolean isCloud) {
        this.mIsCloud = isCloud;
    }

    public float getCurScale() {
        return mCurrentScale;
    }

    public void setWinIndex(int winIndex) {
        this.mWinIndex = winIndex;
    }

    /**
     * Picks a zoom equal to the day's length over the recorded span, from the earliest start (last
     * index) to the latest end (index 0). A 2-hour span gives 86400000 / 7200000 = 12. The result
     * is clamped to 1..mMaxScale; a zero span gives an infinite ratio and so the maximum.
     */
    public void autoZoom() {
        if (videoRecordList == null || videoRecordList.size() == 0) return;
        long totalTime = videoRecordList.get(0).getEndTime().getTime();
        long startTime = videoRecordList.get(videoRecordList.size() - 1).getStartTime().getTime();
        // 一天的毫秒数与录像时长（毫秒）之比
        float time = 86400000.0f / (totalTime - startTime);
        if (time < 1.0f) {
            time = 1.0f;
        }
        setScale(time > mMaxScale ? mMaxScale : time);
    }

    public void clear() {
        setScale(6);
        setProgress(1.0f);
        setCanTouch(true);
        // Passing an empty list replaces the record list; because update is computed from mSourceHeight,
        // grouping runs only when both the thumb and playing flags are off.
        setClipVideoRecords(new ArrayList<>());

        // Resets gesture state after the calls above. The stored scale is set to 1 after
        // setScale(6), so the next setScale or button zoom computes its ratio from 1.
        mStartX = 0;
        mStartY = 0;
        mMidX = 0;
        mMidY = 0;
        mZoomStartdis = 0;
        mZoomEnddis = 0;
        mZoomScale = 6;
        mMode = NONE;
        mCurrentScale = 1;
        mCurrentStart = 0;
        mCurrentEnd = 0;
    }

    public float getCurrentScale() {
        return mCurrentScale;
    }

    public void setCurrentScale(float currentScale) {
        mCurrentScale = currentScale;
    }

    /**
     * Parses #RRGGBB by adding full alpha, or #RRGGBBAA by moving the last byte to the top, so
     * #11223344 becomes 0x44112233. Any other form throws IllegalArgumentException.
     */
    private int parseJSColor(String colorString) {
        if (colorString.charAt(0) == '#') {
            long color = Long.parseLong(colorString.substring(1), 16);
            if (colorString.length() == 7) {
                color |= 0x00000000ff000000;
            } else if (colorString.length() == 9) {
                // #RRGGBBAA -> AARRGGBB
                color = (color & 0xffL) << 24 | (color & ~0xffL) >> 8;
            } else {
                throw new IllegalArgumentException("Unknown color");
            }
            return (int) color;
        }
        throw new IllegalArgumentException("Unknown color");
    }


    /**
     * Routes a tap by position, in priority order: plus button, minus button, Go-to-live,
     * download, time badge, then a card. The hit boxes are in design units against mTopMargin or
     * mSourceHeight, matching where the controls are drawn. A listener must be set.
     */
    private void dealClickEvent(MotionEvent event) {

        mSeekBarListener.restoreSeekBarTouching();
        float x = event.getX();
        float y = event.getY();
        // Stored before the branches so drawRightPicture can refresh the dialog for this card
        // later.
        cardIndex = getClickVideoCardIndex(x, y);
        if (x >= 324 * mRectangle && x <= 352 * mRectangle && y >= mTopMargin + (26 * mRectangle) && y <= mTopMargin + (54 * mRectangle)) {
            DHTraceLogger.INSTANCE.debug(TAG, "dealClickEvent click plus");
            isClickPlusButton = true;
            isClickMinusButton = false;
            float tScale = 2.0f;
            // Plus doubles the scale but stops at mMaxScale: from 32 with a maximum of 40 the
            // ratio becomes 1.25. At the maximum, a toast is shown and nothing changes.
            if (mCurrentScale * 2 > mMaxScale) {
                if (mCurrentScale >= mMaxScale) {
                    Toast.makeText(getContext(), "已达到最大放大倍数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tScale = mMaxScale / mCurrentScale;
                }
            }
            dealScale(tScale);
            checkZoomButton();
        } else if (x >= 324 * mRectangle && x <= 352 * mRectangle && y >= mTopMargin + (112 * mRectangle) && y <= mTopMargin + (140 * mRectangle)) {
            DHTraceLogger.INSTANCE.debug(TAG, "dealClickEvent click minus");
            isClickPlusButton = false;
            isClickMinusButton = true;
            float tScale = 0.5F;
            // Minus halves the scale. The toast appears only when the scale is already at or below
            // 1; otherwise dealScale raises a result below 1 back to 1.
            if (mCurrentScale * tScale < 1 && mCurrentScale <= 1) {
                if (mCurrentScale <= 1) {
                    Toast.makeText(getContext(), "已达到最小放大倍数", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    tScale = 1 / mCurrentScale;
                }
            }
            dealScale(tScale);
            checkZoomButton();
        } else if (x >= 284 * mRectangle && x <= 359 * mRectangle && y >= (mSourceHeight - 45 * mRectangle)
                && y <= (mSourceHeight - 15 * mRectangle) && mShowLive) {
            //点击了Go To live
            if (mSeekBarListener != null) {
                // The Go-to-live box responds only while mShowLive is set.
                mSeekBarListener.onGotoLive();
            }
        } else if (x >= 321 * mRectangle && x <= 355 * mRectangle && y >= mTopMargin + (140 * mRectangle)
                && y <= mTopMargin + (213 * mRectangle)) {
            // The download box spans 140 to 213 units. Because it is tested after the minus box, a
            // tap at exactly 140 goes to minus.
            if (mSeekBarListener != null) {
                mSeekBarListener.onGoDownload(this, getTimeStr(mCurPos));
            }
        } else if (currentTimeIndicatorArea.contains(x, y)) {
            DHTraceLogger.INSTANCE.debug(TAG, "dealClickEvent click 时间线  mCurPos:" + mCurPos);
            popTimePicker();
        } else if (cardIndex > -1) {
            if (mMode != ZOOM) {
                if (groupVideoRecordList.get(cardIndex).getGroup().size() > 1) {
                    if (dialog != null && dialog.isShowing()) return;
                    List<VideoRecordBean> list = new ArrayList<>(groupVideoRecordList.get(cardIndex).getGroup());
                    dialog = new CustomBottomDialog(getContext(), configData(list), isDarkTheme, bitmapProducer);
                    dialog.setonClickListener(view -> {
                        dialog.cancel();
                        dialog = null;
                    }, i -> {
                        mSeekBarListener.onPopupDismiss();
                        dialog.cancel();
                        // Dialog indexes run in reverse of the group list, so item i maps to
                        // list.get(size - i - 1).
                        VideoRecordBean videoRecordBean = list.get((list.size() - i) - 1);
                        if (videoRecordBean == null) return;
                        Date startTime = videoRecordBean.getStartTime();
                        float pos = MAX - (startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds());
                        currentRecordId = videoRecordBean.getRecordId();
                        seekType = 0;
                        seekRecordAndPlay(pos, seekType);
                    });
                    dialog.show();
                } else {
                    Date startTime = groupVideoRecordList.get(cardIndex).getGroup().get(0).getStartTime();
                    float pos = MAX - (startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds());
                    currentRecordId = groupVideoRecordList.get(cardIndex).getGroup().get(0).getRecordId();
                    seekType = 0;
                    seekRecordAndPlay(pos, seekType);
                }
            }
        }
    }

    /**
     * Reports the thumb time as epoch seconds so the listener can open a picker at it.
     */
    private void popTimePicker() {
        if (mSeekBarListener != null) {
            long curTime = MAX - (int) mCurPos + mStartDate.getTime() / 1000;
            mSeekBarListener.onPopupTimePicker((int) curTime);
        }
    }

    public boolean isSeeking() {
        return isSeeking;
    }

    public void setSeeking(boolean seeking) {
        isSeeking = seeking;
    }

    boolean isSeeking = false;

    /**
     * Seeks to a position given as seconds from the top. It converts the position to time of day
     * and epoch seconds, picks the record covering that second, moves the strip there, and
     * schedules StopTrackingTask to report the second. The thumb and playing status are set even
     * without a listener; the rest needs one.
     */
    private void seekRecordAndPlay(float progress, int seekType) {
        DHTraceLogger.INSTANCE.debug(TAG, "seekRecordAndPlay " + progress);
        mShowThumb = true;
        mPlayStatus = 2;
        if (mSeekBarListener != null) {
            isSeeking = true;
            // For example, progress 50400 becomes 36000 seconds into the day, and mStartDate plus
            // 36000 is the reported epoch second.
            progress = MAX - progress;
            long startSec = mStartDate.getTime() / 1000;
            long utcTime = startSec + (long) progress;
            currentRecordId = findCurrentRecordId(videoRecordList, utcTime);
            setProgress(progress);
            // Only the newest seek is reported, because any pending task is cancelled before
            // scheduling.
            if (mSeekTimerTask != null) {
                mSeekTimerTask.cancel();
                mSeekTimerTask = null;
            }
            mSeekTimerTask = new StopTrackingTask(mSeekBarListener, this, utcTime, mWinIndex);
            if (mSeekTimer == null) {
                mSeekTimer = new Timer();
            }
            mSeekTimer.schedule(mSeekTimerTask, SEEK_DELEY);
        }
    }

    /**
     * Takes the time of day in seconds from outside. It plays only if that time falls on a record;
     * otherwise it reports onPlayInvalidPart. A listener must be set.
     */
    public void seekRecordAndPlayOutSide(int progress) {
        mCurPos = MAX - progress;
        Boolean currentHitPosition = isCurHitPosition();    // 是否在视频片段范围内
        if (!currentHitPosition) {
            mMode = NONE;
            mSeekBarListener.onPlayInvalidPart();
            return;
        } else {
            seekType = 1;
            seekRecordAndPlay(mCurPos, seekType);
        }
    }


    /**
     * Returns the id of the first record whose start and end, in epoch seconds, include the time,
     * both ends inclusive. It returns an empty string when no record matches, the list is null or
     * the time is 0.
     */
    public String findCurrentRecordId(List<VideoRecordBean> currentRecordsBeans, long currentPlayTime) {
        if (currentRecordsBeans != null) {
            for (int i = 0; i < currentRecordsBeans.size(); i++) {
                Date startTGime = currentRecordsBeans.get(i).getStartTime();
                Date endTGime = currentRecordsBeans.get(i).getEndTime();
                int startTime = (int) (startTGime.getTime() / 1000);
                int endTime = (int) (endTGime.getTime() / 1000);
                String currentRecordId = currentRecordsBeans.get(i).getRecordId();
                if (currentPlayTime != 0 && startTime != -1 && endTime != -1
                        && currentPlayTime >= startTime && currentPlayTime <= endTime) {
                    return currentRecordId;
                }
            }
        }
        return "";
    }

    /**
     * Button zoom: applies tScale about the thumb and commits it the same way a pinch release
     * does. It then recomputes the thumb time and reports onStopZoom.
     */
    private void dealScale(float tScale) {
        mZoomScale = tScale;
        setZoom(tScale, mMidX, mThumbY);
        mCurrentScale = mZoomScale * mCurrentScale;
        if (mCurrentScale > mMaxScale) {
            mCurrentScale = mMaxScale;
        } else if (mCurrentScale < 1.0f) {
            mCurrentScale = 1.0f;
        }
        if (mDrawStart > mEmptyHeight - secondCellHeight) {
            mDrawStart = mEmptyHeight - secondCellHeight;
        }
        if (mDrawEnd < mEmptyHeight) {
            mDrawEnd = mEmptyHeight;
        }
        mHeight = mDrawHeight;
        mCurrentStart = mDrawStart;
        mCurrentEnd = mDrawEnd;
        controlSide();
        mCurPos = ((mThumbY - mDrawStart) / mHeight) * MAX;
        invalidate();
        if (mSeekBarListener != null) {
            setPressed(false);
            mSeekBarListener.onStopZoom(this, mCurrentScale, mWinIndex);
        }
    }

    /**
     * Returns the index of the first group whose last drawn rectangle contains the point, or -1. A
     * group not yet drawn has no rectangle and stops the search.
     */
    private int getClickVideoCardIndex(float x, float y) {
        for (int i = 0; i < groupVideoRecordList.size(); i++) {
            GroupVideoRecordBean groupVideoRecordBean = groupVideoRecordList.get(i);
            if (groupVideoRecordBean != null && groupVideoRecordBean.getGroupPoint() != null) {
                if (x >= groupVideoRecordBean.getGroupPoint().left && x <= groupVideoRecordBean.getGroupPoint().right &&
                        y >= groupVideoRecordBean.getGroupPoint().top && y <= groupVideoRecordBean.getGroupPoint().bottom) {
                    return i;
                }
            } else {
                break;
            }
        }
        return -1;
    }

    /**
     * Buckets a card's records by start hour for the dialog, scanning from the last index. It
     * steps back by each bucket's size, so records of one hour must be adjacent: hours [11, 10,
     * 10] give "10:00" with indexes 2 and 1, then "11:00" with index 0.
     */
    private List<SameHourVideoRecord> configData(List<VideoRecordBean> list) {
        List<SameHourVideoRecord> listData = new ArrayList<>();
        List<Integer> listDataStartTime = new ArrayList<>();
        for (VideoRecordBean videoRecordBean : list) {
            int startTime = videoRecordBean.getStartTime().getHours();
            listDataStartTime.add(startTime);
        }
        for (int i = (listDataStartTime.size() - 1); i >= 0; ) {
            List<VideoRecordBean> listDataStartTime1 = new ArrayList<>();
            int shi = listDataStartTime.get(i);
            listDataStartTime1.add(list.get(i));
            for (int j = i - 1; j >= 0; j--) {
                int shi2 = listDataStartTime.get(j);
                if (shi == shi2) {
                    listDataStartTime1.add(list.get(j));
                }
            }
            String timeString = shi + ":" + "00";
            i = i - listDataStartTime1.size();
            listData.add(new SameHourVideoRecord(timeString, listDataStartTime1));
        }
        return listData;
    }

    /**
     * 滚动到离当前时间最近的视频开始位置
     */
    private void scrollToLatestVideoCardPosition() {
        // Moves the thumb relative to the records. At or after the latest start (index 0) it shows
        // a toast and jumps to that start. Between the latest and earliest starts it jumps to the
        // nearest start; otherwise it jumps to the earliest start.
        if (videoRecordList.size() == 0) return;
        Date startTime = videoRecordList.get(0).getStartTime();
        Date endTime = videoRecordList.get(videoRecordList.size() - 1).getStartTime();
        int secondTime = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
        int secondEndTime = endTime.getHours() * 3600 + endTime.getMinutes() * 60 + endTime.getSeconds();
        float finalSecondTime = secondTime;
        if (MAX - mCurPos >= secondTime) {
            ToastUtils.showShortText(getContext(), "没有片段");
        } else if (MAX - mCurPos > secondEndTime && MAX - mCurPos < secondTime) {
            VideoRecordBean videoRecordBean = videoRecordList.get(0);
            float currentTime = videoRecordBean.getStartTime().getHours() * 3600 + videoRecordBean.getStartTime().getMinutes() * 60 + videoRecordBean.getStartTime().getSeconds();
            // range gives the distance in seconds between the thumb and this start, since both
            // sides are measured from the top.
            currentTime = range(mCurPos, MAX - currentTime);
            int index = 0;
            for (int i = 1; i < videoRecordList.size(); i++) {
                VideoRecordBean video = videoRecordList.get(i);
                float videoStartTime = video.getStartTime().getHours() * 3600 + video.getStartTime().getMinutes() * 60 + video.getStartTime().getSeconds();
                float currentTime2 = range(mCurPos, MAX - videoStartTime);
                if (currentTime > currentTime2) {
                    currentTime = range(mCurPos, MAX - videoStartTime);
                    index = i;
                }
            }
            VideoRecordBean nextVideoRecordBean = videoRecordList.get(index);
            finalSecondTime = nextVideoRecordBean.getStartTime().getHours() * 3600 + nextVideoRecordBean.getStartTime().getMinutes() * 60 + nextVideoRecordBean.getStartTime().getSeconds();
        } else {
            finalSecondTime = secondEndTime;
        }

        setProgress(finalSecondTime);
    }

    /**
     * Absolute difference of two values.
     */
    private float range(float a, float b) { //a和b差值
        return a > b ? a - b : b - a;
    }

    /**
     * True when the thumb's time of day falls in some record's [start, end) range, where a record
     * ending after mEnDate counts up to MAX. An empty list gives false.
     */
    private Boolean isCurHitPosition() {
        float timeLineLocation = mCurPos;
        int size = videoRecordList.size();
        Boolean locatedInPlayArea = false;
        if (size == 0) {
            return locatedInPlayArea;
        }
        for (int i = 0; i < videoRecordList.size(); i++) {
            Date startTime = videoRecordList.get(i).getStartTime();
            Date endTime = videoRecordList.get(i).getEndTime();

            int secondTime = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
            int endSecondTime = endTime.getHours() * 3600 + endTime.getMinutes() * 60 + endTime.getSeconds();
            if (endTime.getTime() > mEnDate.getTime()) {
                endSecondTime = MAX;
            }
            if (!(MAX - timeLineLocation < secondTime || MAX - timeLineLocation >= endSecondTime)) {  // 点在视频区间
                locatedInPlayArea = true;
                return locatedInPlayArea;
            }
        }
        return locatedInPlayArea;
    }

    /**
     * 跳到当前时间之后的下一个视频片断播放，当前时间在所有片断之后则提示无效区域
     */
    private void scrollNextPosition() {
        // Walks the records from latest to earliest. Past the latest record's end it reports
        // onPlayInvalidPart. Otherwise it plays record i - 1 for the first record i that starts
        // before the thumb, and it falls back to the last, earliest record.
        if (videoRecordList.size() == 0) return;

        for (int i = 0; i < videoRecordList.size(); i++) {
            Date startTime = videoRecordList.get(i).getStartTime();
            Date endTime = videoRecordList.get(i).getEndTime();
            int secondTime = startTime.getHours() * 3600 + startTime.getMinutes() * 60 + startTime.getSeconds();
            int endSecondTime = endTime.getHours() * 3600 + endTime.getMinutes() * 60 + endTime.getSeconds();
            if (endTime.getTime() > mEnDate.getTime()) {
                endSecondTime = MAX;
            }
            if (i == 0 && MAX - mCurPos > endSecondTime) {   // 点击线在最后一个视频片断之后
                currentRecordId = "";
                mSeekBarListener.onPlayInvalidPart();
                // setProgress takes the time of day, so MAX - mCurPos keeps the thumb where it is
                // while re-placing the strip.
                setProgress(MAX - mCurPos);
                return;
            } else {
                if (MAX - mCurPos > secondTime) {
                    int nextIndex = i - 1;
                    if (nextIndex >= 0) {
                        VideoRecordBean videoRecordBean = videoRecordList.get(nextIndex);
                        int secondTime1 = videoRecordBean.getStartTime().getHours() * 3600 + videoRecordBean.getStartTime().getMinutes() * 60 + videoRecordBean.getStartTime().getSeconds();
                        seekRecordAndPlay(MAX - secondTime1, 0);
                        return;
                    }
                }
            }
            if (i == videoRecordList.size() - 1) {    //    最后一个了
                VideoRecordBean videoRecordBean = videoRecordList.get(videoRecordList.size() - 1);
                int secondTime1 = videoRecordBean.getStartTime().getHours() * 3600 + videoRecordBean.getStartTime().getMinutes() * 60 + videoRecordBean.getStartTime().getSeconds();
                seekRecordAndPlay(MAX - secondTime1, 0);
            }
        }
    }

    /**
     * 获取圆角位图的方法
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // Paints an opaque rounded rectangle into a transparent ARGB_8888 bitmap, then draws the
        // source with SRC_IN so only pixels inside the rounded shape survive. On any exception the
        // original bitmap is returned.
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            int color = 0xff000000;
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);//设置画笔无锯齿
            canvas.drawARGB(0, 0, 0, 0);

            paint.setColor(color);//填充颜色
            // 画出圆角矩形
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            //设置两张图片相交时的模式
            paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
            //canvas将bitmap画在output上
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return output;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public RecordBitmapProducer getBitmapProducer() {
        return bitmapProducer;
    }

    public void setBitmapProducer(RecordBitmapProducer bitmapProducer) {
        this.bitmapProducer = bitmapProducer;
    }

    /**
     * 解密图片
     *
     */
    private void decryptPic(VideoRecordBean videoRecordBean) {
        // Fetches the thumbnail on the shared thread pool. Success stores it on the record, and
        // failure flags the record abnormal, which stops drawRightPicture from asking again.
        // Nothing here redraws, so the picture appears on the next onDraw.
        if (bitmapProducer != null) {   // 解密生产者不为空时解密
            ThreadPoolsManager.getInstance().execute(() -> {
                Bitmap bitmap = bitmapProducer.downloadAndDecryptBitmap(videoRecordBean);
                if (bitmap != null) {
                    videoRecordBean.setPreviewPicPath(bitmap);
                } else {
                    videoRecordBean.setAbnormalThumbnail(true);
                }
            });
        }
    }

    /**
     * Sets currentRecordId to the member of a multi-record group whose epoch-second span contains
     * the time. break only leaves the inner loop, so a later group can still overwrite it.
     */
    private void dealCurrentRecordId(long utcSecendTime) {
        DHTraceLogger.INSTANCE.debug("277141", "TimeRulerView===curSeconds==" + new Date(utcSecendTime * 1000));
        for (GroupVideoRecordBean videoRecordBean : groupVideoRecordList) {
            if (videoRecordBean.getGroup().size() > 1) {
                for (int i = 0; i < videoRecordBean.getGroup().size(); i++) {
                    VideoRecordBean childVideoRecordBean = videoRecordBean.getGroup().get(i);
                    long startTime = childVideoRecordBean.getStartTime().getTime() / 1000;
                    long endTime = childVideoRecordBean.getEndTime().getTime() / 1000;
                    // 该条视频是否播放

                    if (utcSecendTime >= startTime && utcSecendTime <= endTime) {
                        currentRecordId = childVideoRecordBean.getRecordId();
                        DHTraceLogger.INSTANCE.debug("277141", "TimeRulerView===currentRecordId==" + currentRecordId);
                        break;
                    }
                }
            }
        }

    }

    /**
     * Reads the platform's navigation bar height resource, or returns 0 when it is absent.
     */
    private int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public void setIsShowNavBar(boolean isShowNavBar) {
        this.isShowNavBar = isShowNavBar;
    }

    public int getPlayStatus() {
        return this.mPlayStatus;
    }

    /**
     * Stops the seek timer thread; the next seek creates a new timer.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSeekTimer != null) {
            mSeekTimer.cancel();
            mSeekTimer = null;
        }
    }

    private void checkZoomButton() {
    }
}
