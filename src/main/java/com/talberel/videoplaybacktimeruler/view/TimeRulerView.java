/*
 * Draws a vertical 24-hour ruler for one day of video recordings and lets the user drag, pinch or
 * tap it to pick a playback time. A second of the day maps to secondCellHeight pixels below
 * mDrawStart, counted back from the end of the day, so later times sit higher on screen. The red
 * playhead stays at mThumbY while drags and zooms move mDrawStart and mDrawEnd beneath it. Each
 * onDraw regroups the records into cards and paints ticks, cards, playhead and buttons; it also
 * stores card rectangles that later taps are hit-tested against. Results reach the host through
 * OnDateSeekBarChangeListener: seeks are delayed 500 ms on a Timer and posted back to the UI
 * thread, and a second Timer hides the zoom buttons.
 */
package com.talberel.videoplaybacktimeruler.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.videoplaybacktimeruler.bean.GroupVideoRecordBean;
import com.talberel.videoplaybacktimeruler.bean.SameHourVideoRecord;
import com.talberel.videoplaybacktimeruler.bean.VideoRecordBean;
import com.talberel.videoplaybacktimeruler.dialog.CustomBottomDialog;
import com.talberel.videoplaybacktimeruler.util.DecryptPreviewUtil;
import com.talberel.videoplaybacktimeruler.util.ThreadPoolsManager;
import com.ralrevel.common.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeRulerView extends View {
    private static final String TAG = "TimeRulerView";
    /**
     * Records as given by setClipVideoRecords; autoZoom and scrollToLatestVideoCardPosition treat
     * index 0 as the latest record.
     */
    private List<VideoRecordBean> videoRecordList;
    /**
     * Cards rebuilt from videoRecordList by generateVideoGroup on every draw; each group keeps the
     * rectangle it was last drawn in.
     */
    private List<GroupVideoRecordBean> groupVideoRecordList;
    private final static int ZOOM = 2;
    private final static int DRAG = 1;
    private final static int NONE = 0;
    private final static int TIME = 24;
    /**
     * Seconds in a day. Ruler positions run from 0 at 24:00 (top) to MAX at 00:00 (bottom).
     */
    public final static int MAX = 86400;
    public final static int PORTRAIT = 0;
    public final static int LANDSCAPE = 1;
    /**
     * Delay in ms before a scheduled seek reaches the listener.
     */
    private final static int SEEK_DELEY = 500;
    private final static int CHECK_ZOOM_DELAY = 5000;
    /**
     * Design width in px that every hard-coded x/y layout number is written against. mUiScale =
     * view width / 375 scales them, so on a 750 px wide view, 142 * mUiScale = 284.
     */
    private final static float mUiWidth = 375f;
    /**
     * Per-view scale, taken from this view's own width. It stays 0
     * until onSizeChanged runs, and until then every layout coordinate is 0.
     */
    private float mUiScale;
    /**
     * Card heights in px, 80 and 72 design units; the multi height also sets how many seconds
     * generateVideoGroup merges into one card.
     */
    private float mMultiCardHeight, mSingleCardHeight;
    private int mMode = NONE;
    private int mOrientation = LANDSCAPE;
    private int mBackGroundColor;
    private int mBackGroundMarginColor;
    private int mDateTextColor;
    private int mFillGroundMarginColor;
    private int mFillColor;
    private int mScaleTextColor;
    private int mWinIndex;

    /**
     * Ruler height committed at the end of the last gesture; setZoom and setProgress measure from
     * it, while mDrawHeight follows the live gesture.
     */
    private float mHeight;
    /**
     * Visible height, the view height less the bottom inset chosen in onSizeChanged; labels and
     * preview decrypts outside 0..mSourceHeight are skipped.
     */
    private float mSourceHeight;
    /**
     * Scroll limit line: the ruler's top may not pass below it and its bottom may not rise above
     * it.
     */
    private float mEmptyHeight;
    private float mDrawHeight;
    /**
     * y of the ruler's top (24:00); negative once scrolled, and every time-to-y mapping adds it.
     */
    private float mDrawStart;
    private float mDrawEnd;
    /**
     * Fixed y of the playhead line; the ruler moves beneath it.
     */
    private float mThumbY;
    private float mMidX;
    private float mMidY;
    private float mStartX;
    private float mStartY;
    private float mScaleTextSize;
    private float mDateMarginSize;
    private float mDateTextSize;
    /**
     * Ruler position under the playhead, MAX minus seconds since midnight, so 43200 is noon and
     * smaller values are later.
     */
    private float mCurPos;
    /**
     * Zoom factor, kept within 1..maxScale by the commit paths; drawText picks tick density from
     * it.
     */
    private float mCurrentScale;
    /**
     * Baseline top and bottom at the start of the current gesture; drags and pinches are computed
     * from them.
     */
    private float mCurrentStart;
    private float mCurrentEnd;
    private float mZoomStartdis;
    private float mZoomEnddis;
    /**
     * Ratio of the current pinch or button step relative to the baseline height.
     */
    private float mZoomScale;
    /**
     * Pixels per minute and per second of the day; refreshed in onSizeChanged and on each
     * drawText.
     */
    private float cellHeight = 0;
    private float secondCellHeight = 0;
    /**
     * Vertical offset of the zoom buttons, set when they are drawn and read by the tap hit test.
     */
    private float mTopMargin;

    private boolean mCanTouch;

    private CustomBottomDialog dialog;

    private int maxScale;

    private Date mStartDate;
    private Date mEnDate;
    private OnDateSeekBarChangeListener mSeekBarListener;
    private boolean isHideDateTime;
    private Resources mResource;
    private Timer mSeekTimer;
    private TimerTask mSeekTimerTask;
    private Timer mCheckZoomTimer;
    private TimerTask mCheckZoomTimerTask;
    private boolean isClickPlusButton; //放大按钮是否被点击过
    private boolean isClickMinusButton; //缩小按钮是否被点击过
    private boolean mShowLive;
    private boolean mIsCloud;
    private float mWidth;
    private boolean mShowZoomButton;
    private boolean mShowThumb;
    /**
     * Id of the record to mark as playing; empty means none, which also hides the playhead unless
     * a drag is in progress.
     */
    private String currentRecordId = "";
    /**
     * Index of the last tapped card, used during draws to refresh the open dialog.
     */
    private int cardIndex = 0;
    private boolean mIsShowPlaying;
    /**
     * −1 until set. Status 1 (from goLive) blocks setProgress, 2 marks the view as playing, and
     * only 0 or 2 show the playhead outside a drag.
     */
    private int mPlayStatus = -1;
    private boolean isShowNavBar;
    /**
     * 1 after a vertical drag, 0 after a card or dialog pick; passed on to seekRecordAndPlay.
     */
    private int seekType = -1;
    /**
     * These colour strings are static and parsed with Color.parseColor on each draw, so
     * setThumbColor and setFillBgColor change them for every instance.
     */
    private static String mFillBgColor = "#f8f8f8";
    private static String mZoomBgColor = "#f9f9f9";
    private static String mThumbColor = "#da382e";
    private static String mNowPlayBgColor = "#ff9d9d9d";
    private static String mStartTimeBgColor = "#66000000";
    private static String mWhiteTextColor = "#ffffff";
    private static String mLineTextColor = "#1a1a1a";
    private static String mTenSecondsLineColor = "#b6b6b6";
    private static String mNormalFlagColor = "#b0d8f3";
    private static String mEventFlagColor = "#f4c1a6";
    private static String mNormalVideoColor = "#f4c1a6";
    private static String mEventVideoColor = "#b0d8f3";


    public TimeRulerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        // Uses the platform seek bar style as the default attribute set.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    private void init(Context ctx, AttributeSet attrs) {
        mCurrentScale = 1;
        maxScale = 40;
        mMode = NONE;
        mStartDate = null;
        mEnDate = null;
        mWidth = 0;
        mHeight = 0;
        mSourceHeight = 0;
        mDrawHeight = 0;
        mDrawStart = 0;
        mDrawEnd = 0;
        mCurrentStart = 0;
        mCurrentEnd = 0;
        mThumbY = 0;
        mCanTouch = true;
        mZoomScale = 6;

        isHideDateTime = false;
        mScaleTextSize = sp2px(16);
        mDateMarginSize = dip2px(0);
        mDateTextSize = sp2px(14);


        // Styled attributes override the defaults set just above; missing colours fall back to
        // opaque white.
        TypedArray localTypedArray = ctx.obtainStyledAttributes(attrs, R.styleable.TimeBar);
        mBackGroundMarginColor = localTypedArray.getColor(R.styleable.TimeBar_background_margin_color, 0xffffffff);
        mBackGroundColor = localTypedArray.getColor(R.styleable.TimeBar_background_color, 0xffffffff);
        mFillGroundMarginColor = localTypedArray.getColor(R.styleable.TimeBar_fill_margin_color, 0xffffffff);
        mFillColor = localTypedArray.getColor(R.styleable.TimeBar_fill_color, 0xffffffff);
        mScaleTextSize = sp2px(localTypedArray.getDimension(R.styleable.TimeBar_scale_text_size, 16));
        mScaleTextColor = localTypedArray.getColor(R.styleable.TimeBar_scale_text_color, 0xffffffff);
        mDateTextSize = sp2px(localTypedArray.getDimension(R.styleable.TimeBar_date_text_size, 14));
        mDateTextColor = localTypedArray.getColor(R.styleable.TimeBar_date_text_color, 0xffffffff);
        mDateMarginSize = sp2px(localTypedArray.getDimension(R.styleable.TimeBar_date_margin_size, 0));

        localTypedArray.recycle();

        // Starts the playhead at the middle of the day: MAX − 43200 is also 43200, i.e. 12:00:00.
        mCurPos = 12 * 60 * 60f;
        mResource = ctx.getResources();

        initData();
    }

    private void initData() {
        videoRecordList = new ArrayList<>();
        groupVideoRecordList = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawText runs before drawRightPicture because it refreshes cellHeight and
        // secondCellHeight, which the grouping and card positions read. drawRightPicture in turn
        // recomputes mIsShowPlaying, which the playhead and live-button checks below read.
        drawFill(canvas);
        drawText(canvas);
        drawRightPicture(canvas);
        // An empty id forces the playing flag off after the cards are drawn, even when mPlayStatus
        // is 2, so neither the playhead nor the live button shows.
        if (currentRecordId.isEmpty()) {
            mIsShowPlaying = false;
        }
        // Outside a drag the playhead and time badge show only for status 0 or 2 with a playing
        // card; during a drag (mShowThumb) they always show.
        if (!mShowThumb) {
            if ((mPlayStatus == 0 || mPlayStatus == 2) && mIsShowPlaying) {
                drawThumb(canvas);
                drawCurPos(canvas);
            }
        } else {
            drawThumb(canvas);
            drawCurPos(canvas);
        }
        if (!mIsCloud) {
            drawFlag(canvas);
        }
        if (mShowZoomButton) {
            drawZoomButton(canvas);
        }
        if (mShowLive && mIsShowPlaying) {
            drawGotoLiveButton(canvas);
        }

    }

    /**
     * Paints the clock column background and one bar per record from start to end, with event
     * records and other records in different colours.
     */
    private void drawFill(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(mFillBgColor));

        //电子时钟-背景
        canvas.drawRect(80 * mUiScale, 0, 130 * mUiScale, mSourceHeight, paint);
        for (VideoRecordBean bean : videoRecordList) {
            if (bean.isEvent()) {
                paint.setColor(Color.parseColor(mNormalFlagColor));
            } else {
                paint.setColor(Color.parseColor(mEventFlagColor));
            }
            Date startTime = bean.getStartTime();
            Date endTime = bean.getEndTime();
            // Seconds since midnight of the end and the start. The end gives the smaller y, so it
            // becomes the bar's top: 10:00:00–10:05:00 gives old1 36300, so the top is 50100 ×
            // secondCellHeight + mDrawStart.
            int old1 = endTime.getHours() * 60 * 60 + endTime.getMinutes() * 60 + endTime.getSeconds();
            int old2 = startTime.getHours() * 60 * 60 + startTime.getMinutes() * 60 + startTime.getSeconds();

            float start1 = (timeTo24H(MAX - old1)) * secondCellHeight;
            float end1 = (timeTo24H(MAX - old2)) * secondCellHeight;
            float left1 = 80 * mUiScale;
            float top = start1 + mDrawStart;
            float right1 = left1 + 50 * mUiScale;
            float bottom = end1 + mDrawStart;

            //电子时钟-背景上的录像
            canvas.drawRect(left1, top, right1, bottom, paint);

        }
    }

    private void drawText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // drawFill has already run by this point, using the value left by onSizeChanged or the
        // previous draw.
        cellHeight = mDrawHeight / 1440f;//电子时钟一根线
        secondCellHeight = mDrawHeight / 86400f;//电子时钟每一秒
        int startTime = mStartDate.getHours() * 60 + mStartDate.getMinutes();
        // Minutes of the day for both ends; an end at hour 0 counts as 24:00 plus its minutes, so
        // an end date of 00:00 on the next day gives 1440 and the loop covers the whole day.
        int endTime = mEnDate.getHours() == 0 ? mEnDate.getMinutes() + 24 * 60 : mEnDate.getHours() * 60 + mEnDate.getMinutes();
        // Walks minutes from the end down, so y grows by one cellHeight per step below mDrawStart.
        // With endTime 1440, minute i sits (1440 − i) cells down, which matches the MAX-based y
        // used by bars and cards.
        for (int i = endTime; i >= startTime; --i) {
            float temp = cellHeight * (endTime - i) + mDrawStart;
            // Tick density by zoom. Below 4: labels every 120 minutes, ticks every 24. From 4 to
            // 8: labels hourly, ticks every 12. From 8 to 36: labels every 30, ticks every 6. From
            // 36 to 160: labels every 10, ticks each minute. From 160: every minute labelled, plus
            // 10-second ticks.
            if (mCurrentScale >= 1 && mCurrentScale < 4) {
                if (i % 120 == 0) {
                    drawCell(canvas, paint, temp, i / 60, 0);
                }
                if (i % 24 == 0) {
                    drawTimeLine(canvas, paint, temp);
                }
            }
            if (mCurrentScale >= 4 && mCurrentScale < 8) {
                if (i % 60 == 0) {
                    drawCell(canvas, paint, temp, i / 60, 0);
                }
                if (i % 12 == 0) {
                    drawTimeLine(canvas, paint, temp);
                }
            }
            if (mCurrentScale >= 8 && mCurrentScale < 36) {
                // The minute part alternates between 0 and 30: i = 750 gives 750 / 30 = 25, which
                // is odd, so the label is 12:30; i = 720 gives 12:00.
                if (i % 30 == 0) {
                    drawCell(canvas, paint, temp, i / 60, 30 * ((i / 30) % 2));
                }
                if (i % 6 == 0) {
                    drawTimeLine(canvas, paint, temp);
                }
            }
            if (mCurrentScale >= 36 && mCurrentScale < 160) {
                if (i % 10 == 0) {
                    drawCell(canvas, paint, temp, i / 60, i % 60);
                }
                drawTimeLine(canvas, paint, temp);
            }
            if (mCurrentScale >= 160) {
                drawCell(canvas, paint, temp, i / 60, i % 60);
                if (i != startTime) {
                    drawTenSecondsTimeLine(canvas, paint, temp);
                }
            }

        }

    }


    /**
     * Draws five short ticks 10 to 50 seconds below the minute line at y, i.e. at earlier times.
     * drawText skips the bottom minute so that no ticks fall past the ruler's end.
     */
    private void drawTenSecondsTimeLine(Canvas canvas, Paint paint, float y) {
        for (int i = 1; i < 6; i++) {
            paint.setColor(Color.parseColor(mTenSecondsLineColor));
            paint.setStrokeWidth(dip2px(1));
            canvas.drawLine(80 * mUiScale, y + 10 * i * secondCellHeight, 87 * mUiScale, y + 10 * i * secondCellHeight, paint);
        }
    }


    //设置时间刻度
    private void drawCell(Canvas canvas, Paint paint, float y, Object... strings) {
        // Off-screen labels are skipped, but the draw loop still visits every minute of the day.
        // The varargs are the hour and minute values handed straight to String.format.
        if (y < 0 || y > mSourceHeight)
            return;
        final String str = String.format("%02d:%02d", strings);
        paint.setTextSize(sp2px(12));
        paint.setColor(Color.parseColor(mLineTextColor));
        canvas.drawText(str, 38 * mUiScale, 13 + y, paint);

        paint.setColor(Color.parseColor(mTenSecondsLineColor));
        paint.setStrokeWidth(dip2px(1));
        canvas.drawLine(80 * mUiScale, y, 92 * mUiScale, y, paint);
    }


    private void drawTimeLine(Canvas canvas, Paint paint, float y) {
        paint.setColor(Color.parseColor(mTenSecondsLineColor));
        paint.setStrokeWidth(dip2px(1));
        canvas.drawLine(80 * mUiScale, y, 87 * mUiScale, y, paint);
    }

    //绘制右侧录像卡片
    private void drawRightPicture(Canvas canvas) {
        // Groups are rebuilt on every draw from the current list and secondCellHeight, so grouping
        // follows the zoom: zooming in leaves fewer records per card.
        generateVideoGroup();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        // Reset here; set again only by a card whose record matches currentRecordId, or by
        // mPlayStatus 2 at the end.
        mIsShowPlaying = false;
        for (GroupVideoRecordBean bean : groupVideoRecordList) {
            boolean isPlaying = false;
            float startPointY = 0;
            int size = bean.getGroup().size();

            // Multi-record card: the record whose id equals currentRecordId is marked playing and
            // the rest are not. Whenever a record's playing flag flips, an open dialog is
            // refreshed with the group at cardIndex.
            if (bean.getGroup().size() > 1) {
                for (int i = 0; i < bean.getGroup().size(); i++) {
                    VideoRecordBean videoRecordBean = bean.getGroup().get(i);
                    if (currentRecordId.equals(videoRecordBean.getRecordId())) {
                        boolean wasPlaying = Boolean.TRUE.equals(videoRecordBean.isPlaying());
                        bean.getGroup().get(i).setPlaying(true);
                        if (!wasPlaying) {
                            currentRecordId = videoRecordBean.getRecordId();
                            if (dialog != null && dialog.isShowing()) {
                                List<SameHourVideoRecord> recordList = configData(groupVideoRecordList.get(cardIndex).getGroup());
                                dialog.refreshPlayIndex(recordList);
                            }
                        }

                        isPlaying = true;
                    } else {
                        if (Boolean.TRUE.equals(videoRecordBean.isPlaying())) {
                            bean.getGroup().get(i).setPlaying(false);
                            if (dialog != null && dialog.isShowing()) {
                                List<SameHourVideoRecord> recordList = configData(groupVideoRecordList.get(cardIndex).getGroup());
                                dialog.refreshPlayIndex(recordList);
                            }
                        } else {
                            bean.getGroup().get(i).setPlaying(false);
                        }
                    }

                    // Unless the status is 2, every record in the group is cleared and the card is
                    // not marked playing, whatever the id match.
                    if (mPlayStatus != 2) {//不是播放状态
                        bean.getGroup().get(i).setPlaying(false);
                        isPlaying = false;
                    }
                }
                bean.setPlaying(isPlaying);
                VideoRecordBean bean1 = bean.getGroup().get(0);
                Date date = bean1.getStartTime();
                int old1 = date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds();
                // The card's bottom edge sits at the start of the group's first record, the one
                // taken from the highest list index. The card reaches mMultiCardHeight upward over
                // the later records it holds.
                startPointY = timeTo24H(MAX - old1) * secondCellHeight + mDrawStart;
                Bitmap mBitmap = BitmapFactory.decodeResource(mResource, R.drawable.default_multi_record_preview);
                RectF rectF = new RectF(mUiScale * 142, startPointY - mMultiCardHeight, mUiScale * 272, startPointY);
                canvas.drawBitmap(mBitmap, null, rectF, paint);
                // The drawn rectangle is kept on the group for getClickVideoCardIndex, so taps are
                // tested against what the last draw showed.
                bean.setGroupPoint(rectF);
                paint.setColor(Color.parseColor(mWhiteTextColor));
                paint.setTextSize(sp2px(11));
                String desc = bean.getGroup().size() + mResource.getString(R.string.video_num);
                canvas.drawText(desc, 150 * mUiScale, startPointY - mMultiCardHeight + 22 * mUiScale, paint);
                if (bean.isPlaying()) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(mResource, R.drawable.now_play_bg), null, new RectF(142 * mUiScale, startPointY - mMultiCardHeight + 8 * mUiScale, 272 * mUiScale, startPointY), paint);
                }

            } else if (bean.getGroup().size() == 1) {
                VideoRecordBean record = bean.getGroup().get(0);
                Date date = record.getStartTime();
                int old1 = date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds();
                startPointY = timeTo24H(MAX - old1) * secondCellHeight + mDrawStart;
                Bitmap mBitmap = record.getPreviewPicBitmap() != null ? getRoundedCornerBitmap(record.getPreviewPicBitmap(), 14) : BitmapFactory.decodeResource(mResource, R.drawable.default_single_record_preview);
                // A background decrypt starts only for cards whose bottom lies inside the visible
                // height. Once decryptPic stores a bitmap or clears the URL, this test stops
                // firing.
                if (record.getThumbUrl() != null && record.getPreviewPicBitmap() == null && startPointY > 0 && startPointY < mSourceHeight) {
                    decryptPic(record);
                }
                RectF rectF = new RectF(mUiScale * 142, startPointY - mSingleCardHeight, mUiScale * 272, startPointY);
                canvas.drawBitmap(mBitmap, null, rectF, paint);
                bean.setGroupPoint(rectF);
                paint.setColor(Color.parseColor(mWhiteTextColor));
                paint.setTextSize(sp2px(11));

                // Duration in seconds split into minutes and seconds: 125 gives 2′5″.
                int min = record.getDuration() / 60;
                int second = record.getDuration() - min * 60;
                String duration = min + "′" + second + "″";
                canvas.drawText(duration, 150 * mUiScale, startPointY - mSingleCardHeight + 14 * mUiScale, paint);
                paint.setColor(Color.parseColor(mStartTimeBgColor));
                canvas.drawRoundRect(209 * mUiScale, startPointY - 22 * mUiScale, 269 * mUiScale, startPointY - 4 * mUiScale, 268, 268, paint);
                Date taskEndTime = record.getEndTime();
                paint.setColor(Color.parseColor(mWhiteTextColor));
                String startTime = String.format("%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds());
                canvas.drawText(startTime, 217 * mUiScale, startPointY - 9 * mUiScale, paint);
                // Single cards mark playing by id alone; unlike multi-record cards, they do not
                // check mPlayStatus here.
                if (currentRecordId.equals(record.getRecordId())) {
                    record.setPlaying(true);
                } else {
                    record.setPlaying(false);
                }

                isPlaying = false;
                if (record.isPlaying()) {
                    canvas.drawBitmap(BitmapFactory.decodeResource(mResource, R.drawable.now_play_bg), null, new RectF(142 * mUiScale, startPointY - mSingleCardHeight, 272 * mUiScale, startPointY), paint);
                    isPlaying = true;
                }
            }
            if (isPlaying) {
                mIsShowPlaying = true;
            }
        }

        // Status 2 marks the view as playing even without a matching card; onDraw still turns it
        // off when currentRecordId is empty.
        if (mPlayStatus == 2) {
            mIsShowPlaying = true;
        }
    }

    /**
     * Splits videoRecordList into cards by walking from the last index down. A group starts at
     * record i and takes lower-index records while their start is at most x seconds after record
     * i's start. Empty input leaves no groups, and a lone record becomes a single card. The group
     * list runs from the highest-index group to the group holding index 0.
     */
    private void generateVideoGroup() {
        groupVideoRecordList.clear();
        // Seconds one multi card covers: a 160 px card at 0.1 px per second gives x = 1600 s.
        float x = mMultiCardHeight / secondCellHeight;
        int size = videoRecordList.size();
        for (int i = size - 1; i >= 0; i--) {
            List<VideoRecordBean> data = new ArrayList<>();
            VideoRecordBean model = videoRecordList.get(i);
            if (i == 0) {
                data.add(videoRecordList.get(i));
                GroupVideoRecordBean bean = new GroupVideoRecordBean();
                bean.setGroup(data);
                groupVideoRecordList.add(bean);
                break;
            }
            for (int j = i - 1; j >= 0; j--) {
                VideoRecordBean compareModel = videoRecordList.get(j);
                float timeModel = model.getStartTime().getHours() * 60 * 60 + model.getStartTime().getMinutes() * 60 + model.getStartTime().getSeconds();
                float timeCompare = compareModel.getStartTime().getHours() * 60 * 60 + compareModel.getStartTime().getMinutes() * 60 + compareModel.getStartTime().getSeconds();
                // The gap is measured from the group's first record, not from the previous one, so
                // records 20 minutes apart still split once 1600 s past the first is exceeded.
                float delay = timeCompare - timeModel;

                if (delay <= x) {
                    if (!data.contains(model)) {
                        data.add(model);
                    }
                    data.add(compareModel);
                    if (j == 0) {
                        GroupVideoRecordBean bean = new GroupVideoRecordBean();
                        bean.setGroup(data);
                        groupVideoRecordList.add(bean);
                        // j has reached index 0, so data holds every record from i down; i becomes
                        // 0, and the loop's i-- then ends the walk.
                        i = i - data.size() + 1;
                        break;
                    }
                } else {
                    if (data.size() > 0) {
                        GroupVideoRecordBean groupRecord = new GroupVideoRecordBean();
                        groupRecord.setGroup(data);
                        groupVideoRecordList.add(groupRecord);

                    } else {
                        data.add(model);
                        GroupVideoRecordBean groupRecord = new GroupVideoRecordBean();
                        groupRecord.setGroup(data);
                        groupVideoRecordList.add(groupRecord);
                    }
                    // Skips past the grouped records. If records 3 and 2 are grouped and 1 is
                    // outside, i = 3 − 2 + 1 = 2, and the loop's i-- resumes at 1. A lone record
                    // leaves i unchanged, so the next pass starts at i − 1.
                    i = i - data.size() + 1;
                    break;
                }
            }
        }
    }

    //进去判断滚到第一屏显示最新的视频
    private void setDefaultDrawStart() {
        // Scrolls so the last group's first start lands at mThumbY + mMultiCardHeight / 3, just
        // below the playhead. Example at 0.1 px/s with thumb 180, card 160 and a 20:00:00 start:
        // temp = 14400 × 0.1 = 1440, drawHeight = 1386.67, mDrawStart = −1206.67, and the start
        // sits at y 233.33.
        if (groupVideoRecordList.size() > 0) {
            mDrawStart = 0;
            mDrawEnd = mSourceHeight;
            List<VideoRecordBean> listBean = groupVideoRecordList.get(groupVideoRecordList.size() - 1).getGroup();//获取最后一组
            Date date = listBean.get(0).getStartTime();//获取该组第一个item的开始时间
            int old1 = date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds();//开始时间的秒数
            float temp = timeTo24H(MAX - old1) * secondCellHeight;//(一天的秒数 - 开始时间秒数) * 每秒的高度
            float drawHeight = temp - mMultiCardHeight / 3f;
            DHTraceLogger.INSTANCE.debug("TimeRulerView", "setDefaultDrawStart drawHeight: " + drawHeight +
                    " mThumbY:" + mThumbY +
                    " mDrawStart:" + mDrawStart +
                    " mDrawEnd:" + mDrawEnd +
                    " mDrawHeight:" + mDrawHeight +
                    " mSourceHeight:" + mSourceHeight +
                    " mHeight:" + mHeight);
            mDrawStart = mDrawStart - (drawHeight - mThumbY);
            mDrawEnd = mDrawStart + mDrawHeight;
            mCurrentStart = mDrawStart;
            mCurrentEnd = mDrawEnd;
            DHTraceLogger.INSTANCE.debug("TimeRulerView", "setDefaultDrawStart mDrawStart: " + mDrawStart + " mDrawEnd:" + mDrawEnd);
        }
    }


    /**
     * The playhead is a fixed horizontal line at mThumbY; the ruler moves under it rather than the
     * line moving.
     */
    private void drawThumb(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(mThumbColor));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dip2px(2));
        canvas.drawLine(68 * mUiScale, mThumbY, 272 * mUiScale, mThumbY, paint);
    }

    /**
     * The badge rectangle is fixed at 75 to 105 design units while its text follows mThumbY; with
     * the initial mThumbY of 90 units, the text sits inside the badge.
     */
    private void drawCurPos(Canvas canvas) {
        if (isHideDateTime) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //字体大小
        paint.setTextSize(sp2px(13));
        Paint.FontMetrics fm = paint.getFontMetrics();
        Math.ceil(fm.descent - fm.ascent);

        paint.setColor(Color.parseColor(mThumbColor));
        //矩形背景
        RectF rectF = new RectF(-15 * mUiScale, 75 * mUiScale, 74 * mUiScale, 105 * mUiScale);
        canvas.drawRoundRect(rectF, 8 * mUiScale, 8 * mUiScale, paint);
        paint.setColor(Color.parseColor(mWhiteTextColor));
        //当前时间
        canvas.drawText(getTimeStr(mCurPos), 6 * mUiScale, mThumbY + 13, paint);
    }

    /**
     * Legend of the two bar colours in the top-right corner; onDraw skips it for cloud recordings.
     */
    private void drawFlag(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //字体大小
        paint.setTextSize(sp2px(11));
        paint.setColor(Color.parseColor(mNormalVideoColor));
        //矩形背景
        canvas.drawRect(287 * mUiScale, 13 * mUiScale, 297 * mUiScale, 23 * mUiScale, paint);
        paint.setColor(Color.parseColor(mLineTextColor));
        canvas.drawText(mResource.getString(R.string.normal_flag), 298 * mUiScale, 22 * mUiScale, paint);

        paint.setColor(Color.parseColor(mEventVideoColor));
        canvas.drawRect(326 * mUiScale, 13 * mUiScale, 336 * mUiScale, 23 * mUiScale, paint);
        paint.setColor(Color.parseColor(mLineTextColor));
        canvas.drawText(mResource.getString(R.string.event_flag), 337 * mUiScale, 22 * mUiScale, paint);
    }

    private void drawZoomButton(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(mZoomBgColor));
        // The offset is derived from the visible height and kept in a field because
        // dealClickEvent's plus and minus hit boxes use the same numbers. Taps on the buttons are
        // therefore tested against the offset from the last draw.
        mTopMargin = (mSourceHeight - 225 * mUiScale) / 2;
        canvas.drawRoundRect(319 * mUiScale, 23 * mUiScale + mTopMargin, 359 * mUiScale, 153 * mUiScale + mTopMargin, 100, 100, paint);
        int plusSrc = this.isClickPlusButton ? R.drawable.touch_plus : R.drawable.not_touch_plus;
        int minusSrc = this.isClickMinusButton ? R.drawable.touch_minus : R.drawable.not_touch_minus;
        canvas.drawBitmap(BitmapFactory.decodeResource(mResource, plusSrc), null, new RectF(327 * mUiScale, 35 * mUiScale + mTopMargin, 351 * mUiScale, 59 * mUiScale + mTopMargin), paint);
        canvas.drawBitmap(BitmapFactory.decodeResource(mResource, minusSrc), null, new RectF(327 * mUiScale, 117 * mUiScale + mTopMargin, 351 * mUiScale, 141 * mUiScale + mTopMargin), paint);

    }

    /**
     * Same rectangle as the live-button hit test in dealClickEvent; the two must change together.
     */
    private void drawGotoLiveButton(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(mThumbColor));
        canvas.drawRoundRect(284 * mUiScale, mSourceHeight - 65 * mUiScale, 359 * mUiScale, mSourceHeight - 35 * mUiScale, 8 * mUiScale, 8 * mUiScale, paint);
        canvas.drawBitmap(BitmapFactory.decodeResource(mResource, R.drawable.go_to_live), null, new RectF(296 * mUiScale, mSourceHeight - 56 * mUiScale, 308 * mUiScale, mSourceHeight - 44 * mUiScale), paint);
        paint.setColor(Color.parseColor(mWhiteTextColor));
        paint.setTextSize(sp2px(12));
        canvas.drawText(mResource.getString(R.string.go_to_live), 312 * mUiScale, mSourceHeight - 45 * mUiScale, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, even when touch is disabled, so parents never receive these
        // gestures. Down sets up a drag or a pinch, move scrolls or scales against the baseline,
        // and up commits the baseline and chooses between seek, swipe and tap.
        if (!mCanTouch) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        // y is clamped to 0..mHeight before it is passed to listeners. disX and disY are total
        // offsets from where the drag began, not per-event deltas.
        y = y > 0 ? y : 0;
        y = y > mHeight ? mHeight : y;
        float disX = x - mStartX;
        float disY = y - mStartY;
        //多点触摸
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {

                setPressed(true);
                mShowZoomButton = true;
                checkZoomButton();
                if (mCurrentScale < 1) {
                    mCurrentScale = 1;
                }
                // A second finger arriving as ACTION_POINTER_DOWN switches the gesture to ZOOM.
                if (event.getPointerCount() <= 1) {
                    mMode = DRAG;
                } else {
                    mMode = ZOOM;
                }
                if (mMode == DRAG) {
                    // Cancelling the pending seek means a new touch within 500 ms of the last
                    // release replaces that seek instead of letting it fire.
                    if (mSeekTimerTask != null) {
                        mSeekTimerTask.cancel();
                        mSeekTimerTask = null;
                    }
                    // Ruler position under the playhead, (mThumbY − mDrawStart) out of mHeight.
                    // Thumb 180, mDrawStart −5820 and height 12000 give 0.5 × 86400 = 43200, shown
                    // as 12:00:00 for a midnight start date.
                    mCurPos = (mThumbY - mDrawStart) / mHeight * MAX;
                    mStartX = event.getX();
                    mStartY = event.getY();
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onStartTrackingTouch(TimeRulerView.this, mWidth, y, mWinIndex);
                        mSeekBarListener.onChangeTime(TimeRulerView.this, getTimeStr(mCurPos), mCurPos, mWinIndex);
                    }
                } else if (mMode == ZOOM) {
                    //双指按下时的距离
                    mZoomStartdis = spacing(event);
                    // A ratio of 1 means no change if no move follows; midPoint pins the zoom
                    // anchor to the playhead line.
                    mZoomScale = 1;
                    midPoint(event);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // Leaving ZOOM commits the pinch ratio into mCurrentScale, clamped to 1..maxScale,
                // so 30 × 2 = 60 becomes 40.
                mShowThumb = false;
                if (mMode == ZOOM) {
                    mCurrentScale *= mZoomScale;
                    if (mCurrentScale > maxScale) {
                        mCurrentScale = maxScale;
                    } else if (mCurrentScale < 1) {
                        mCurrentScale = 1;
                    }
                    if (mDrawStart > mEmptyHeight - secondCellHeight) {
                        mDrawStart = mEmptyHeight - secondCellHeight;
                    }
                    if (mDrawEnd < mEmptyHeight) {
                        mDrawEnd = mEmptyHeight;
                    }
                }
                // Commits the live geometry as the new baseline. setMove and setZoom measure from
                // mCurrentStart, mCurrentEnd and mHeight, so without this the next gesture would
                // jump back.
                mHeight = mDrawHeight;
                mCurrentStart = mDrawStart;
                mCurrentEnd = mDrawEnd;
                controlSide();
                mCurPos = (mThumbY - mDrawStart) / mHeight * MAX;
                invalidate();
                //松手时判断滑动方向：上下还是左右
                if (mMode == DRAG) {
                    // Vertical if disY is non-zero and |disX| is at most twice |disY|. disX 30
                    // with disY 20 gives 30 ≤ 40, which is a seek; disX 50 with disY 20 takes the
                    // else branch.
                    if ((disY != 0 && Math.abs(disX) <= Math.abs(disY * 2))) {
                        //上下滑动
                        seekType = 1;
                        seekRecordAndPlay(mCurPos, seekType);
                    } else {
                        //左右
                        if (null != mSeekBarListener) {
                            mSeekBarListener.onChangeSeekBarTouchingStatus();
                        }
                    }
                }
                if (mMode == ZOOM && mSeekBarListener != null) {
                    setPressed(false);
                    mSeekBarListener.onStopZoom(TimeRulerView.this, mCurrentScale, mWinIndex);
                }
                // In DRAG mode a motionless tap also takes the else branch above, since disY is 0.
                // The host therefore gets onChangeSeekBarTouchingStatus first, then
                // restoreSeekBarTouching from dealClickEvent.
                if ((disX == 0 && disY == 0)) {
                    //点击事件
                    dealClickEvent(event);
                }
                mMode = NONE;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Keeps the playhead visible for the whole drag; it is cleared on release.
                if (mMode == DRAG) {
                    mShowThumb = true;
                    mCurPos = (mThumbY - mDrawStart) / mHeight * MAX;
                    setMove(disX, disY);
                    if (mSeekBarListener != null) {
                        mSeekBarListener.onProgressChanged(TimeRulerView.this, mWidth, y, mWinIndex);
                        mSeekBarListener.onChangeTime(TimeRulerView.this, getTimeStr(mCurPos), mCurPos, mWinIndex);
                    }
                } else if (mMode == ZOOM) {
                    mZoomEnddis = spacing(event);
                    float newScale = mZoomEnddis / mZoomStartdis;

                    // A step is applied if it stays under maxScale or zooms out; a zoom-in past
                    // maxScale is dropped, and the last accepted ratio stays in mZoomScale.
                    // newScale is relative to the start of the pinch, as setZoom expects.
                    if (mCurrentScale * newScale < maxScale || newScale < 1) {
                        mZoomScale = newScale;
                        setZoom(newScale, mMidX, mMidY);
                    }
                }
                break;
            }
        }
        return true;
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Maps the design width onto the view: 750 px wide gives mUiScale 2, so the card heights
        // become 144 and 160 px.
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mUiScale = w / mUiWidth;
        // The visible height excludes the navigation bar if isShowNavBar was set beforehand,
        // otherwise 10 design units.
        mSourceHeight = isShowNavBar ? h - getNavigationBarHeight() : h - mUiScale * 10;
        mSingleCardHeight = 72 * mUiScale;
        mMultiCardHeight = 80 * mUiScale;
        DHTraceLogger.INSTANCE.debug(TAG, "onSizeChanged mSourceHeight: " + mSourceHeight + " rectangle:" + mUiScale + " isShowNavBar:" + isShowNavBar);
        // First sizing: the ruler is the view's height, starting at y 0, and both the playhead and
        // the scroll limit sit at 90 design units.
        if (mDrawHeight == 0) {
            mDrawHeight = h;
            mDrawStart = 0;
            mDrawEnd = h;
            mEmptyHeight = 90 * mUiScale;
            mThumbY = 90 * mUiScale;
        } else if (h != 0 && oldh != 0) {
            // Later resizes keep everything proportional: h going from 1000 to 500 turns
            // mDrawStart −400 into −200 and moves the playhead from 180 to 90. A zero height on
            // either side leaves the values unchanged.
            mDrawHeight = mDrawHeight * h / oldh;
            mDrawStart = mDrawStart * h / oldh;
            mDrawEnd = mDrawEnd * h / oldh;
            mEmptyHeight = mEmptyHeight * h / oldh;
            mThumbY = mThumbY * h / oldh;
        }
        mCurrentStart = mDrawStart;
        mCurrentEnd = mDrawEnd;
        mHeight = mDrawHeight;
        // Resets the zoom to 6 on every size change; the first time, this makes the ruler six view
        // heights tall, anchored at y 0.
        setScale(6);
        // Updated before the grouping and default scroll below, both of which depend on
        // secondCellHeight.
        cellHeight = mDrawHeight / 1440f;//电子时钟一根线
        secondCellHeight = mDrawHeight / 86400f;//电子时钟每一秒的高度

        if (videoRecordList.size() > 0) {
            generateVideoGroup();
            setDefaultDrawStart();
        }
    }

    //多点触摸
    private void midPoint(MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        mMidX = x / 2;
        // The vertical anchor is the playhead, so a pinch keeps the time under the playhead fixed.
        mMidY = mThumbY;
    }

    /**
     * Scales the ruler about y = midy from the baseline in mHeight, mCurrentStart and mCurrentEnd,
     * so scale is relative to that baseline and does not accumulate per call. A point at midy
     * keeps its y: baseline start −1000, midy 180 and scale 2 give mDrawStart 180 − 1180 × 2 =
     * −2180. A result shorter than the visible height is stretched to fit exactly.
     */
    private void setZoom(float scale, float midx, float midy) {
        if (mHeight * scale < mSourceHeight) {
            float temp = mSourceHeight / mHeight;
            mDrawHeight = mSourceHeight;
            mDrawStart = midy - (midy - mCurrentStart) * temp;
            mDrawEnd = midy + (mCurrentEnd - midy) * temp;
        } else {
            mDrawHeight = mHeight * scale;
            mDrawStart = midy - (midy - mCurrentStart) * scale;
            mDrawEnd = midy + (mCurrentEnd - midy) * scale;
        }
        controlSide();
        invalidate();
    }

    /**
     * Scrolls by the total drag offset from the baseline. The top (24:00) may come down no further
     * than one second above mEmptyHeight, and the bottom (00:00) may rise no higher than it.
     * mEmptyHeight starts equal to mThumbY and both scale together, so the playhead stays within
     * the day.
     */
    private void setMove(float disX, float disY) {
        float end = mCurrentEnd;    //保存状态
        //mEmptyHeight 最后一根线的位置
        if (mCurrentStart + disY > mEmptyHeight - secondCellHeight) {
            // With mEmptyHeight 180 at 0.1 px/s, baseline start 150 and disY 50, disY is cut to
            // 29.9, so the top stops at 179.9.
            float temp = mEmptyHeight - secondCellHeight;
            disY = temp - mCurrentStart;
            mDrawStart = mEmptyHeight - secondCellHeight;
        } else if (end + disY < mEmptyHeight) {
            mDrawEnd = mEmptyHeight;
            disY = mEmptyHeight - mCurrentEnd;
        }
        mDrawStart = mCurrentStart + disY;
        mDrawEnd = mCurrentEnd + disY;
        controlSide();
        invalidate();
    }

    //控制拖动范围
    private void controlSide() {
        //初始控制距离
        //滑动到顶部的时候
        if (mDrawHeight < mSourceHeight) {
            // Keeps the ruler at least as tall as the visible area by resetting it to fill that
            // area exactly from y 0.
            mDrawHeight = mSourceHeight;
            mDrawStart = 0;
            mDrawEnd = mSourceHeight - mDrawStart;
        }
        //不能滑到第一个最后刻度线以上了
        if (mDrawStart > mEmptyHeight - secondCellHeight) {
            // Same edge limits as setMove, applied after zooms, programmatic scrolls and resizes.
            mDrawStart = mEmptyHeight - secondCellHeight;
        }
        //滑动到底部的时候
        if (mDrawEnd < mEmptyHeight) {
            mDrawEnd = mEmptyHeight;
        }
    }

    //双指距离
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers; it is only used in ZOOM mode, which is entered
        // only with more than one pointer down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    private String getTimeStr(float time) {

        // Converts a ruler position (MAX minus seconds of day) into a clock time on mStartDate.
        // mStartDate must be set.
        long _time = (mStartDate.getTime() / 1000 + (long) (MAX - time));
        // With mStartDate at 00:00:00 and time 82739, the result is 86400 − 82739 = 3661 s later,
        // giving 01:01:01 in the default time zone.
        final java.util.Date date = new java.util.Date(_time * 1000);
        final String str = String.format("%02d:%02d:%02d", date.getHours(), date.getMinutes(), date.getSeconds());
        return str;
    }

    private String getDateStr(float time) {
        // Positions below MAX use the start date, and MAX or above the end date; only the date
        // part is formatted.
        final java.util.Date date = time < MAX ? mStartDate : mEnDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dp at density 2.75 gives 3.
        return (int) (dpValue * scale + 0.5f);
    }

    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 通过监听回调当前滚动条时间
     */
    public void getSeekTime() {
        // Re-reports the current playhead time; a listener must be set first.
        mSeekBarListener.onChangeTime(TimeRulerView.this, getTimeStr(mCurPos), mCurPos, mWinIndex);
    }

    public void setOnSeekBarChangeListener(OnDateSeekBarChangeListener listener) {
        mSeekBarListener = listener;
    }

    public void hideDateTime(boolean hide) {
        isHideDateTime = hide;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
        DHTraceLogger.INSTANCE.debug(TAG, "setStartDate: " + mStartDate);
    }

    public void setEndDate(Date endDate) {
        mEnDate = endDate;
    }

    public Date getEndData() {
        return mEnDate;
    }

    public Date getStartData() {
        return mStartDate;
    }

    public void setScaleTextSize(int size) {
        mScaleTextSize = size;
    }

    public void setScaleTextColrt(int color) {
        mScaleTextColor = color;
    }

    public void setDateTextSize(int size) {
        mDateTextSize = size;
    }

    public void setBackGroundColor(int color) {
        mBackGroundColor = color;
    }

    public void setBackGroundMarginColor(int color) {
        mBackGroundMarginColor = color;
    }

    public void setDateTextColor(int color) {
        mDateTextColor = color;
    }

    /**
     * mThumbColor is static, so the playhead colour changes for every TimeRulerView on its next
     * draw.
     */
    public void setThumbColor(String color) {
        mThumbColor = color;
    }

    public void setFillGroundMarginColor(int color) {
        mFillGroundMarginColor = color;
    }

    /**
     * Static as well, so the clock column background changes for all instances.
     */
    public void setFillBgColor(String color) {
        mFillBgColor = color;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    //=====================================================================================================================================
    //                                                              方法调用↓
    //=====================================================================================================================================
    public void setClipVideoRecords(ArrayList<VideoRecordBean> clipRects) {
        // Stores the given list itself. It regroups and scrolls to the latest card only when
        // nothing is playing, no drag is in progress and the view has been sized; otherwise the
        // next onSizeChanged or draw picks the list up.
        this.videoRecordList = clipRects;
        if (!mIsShowPlaying && !mShowThumb && mSourceHeight > 0) {
            generateVideoGroup();
            setDefaultDrawStart();
        }
        invalidate();
    }

    //获取当前进度条
    public float getProgress() {
        return mCurPos;
    }

    public void setCanTouch(boolean touch) {
        mCanTouch = touch;
    }

    /**
     * 进度在24小时时间框里的进度条位置刷新
     * @param progress
     */
    public void setProgress(float progress) {
        // Moves the ruler so progress, in seconds since midnight, sits under the playhead; ignored
        // while mPlayStatus is 1. Progress 43200 with mHeight 12000 and mThumbY 180 gives mCurPos
        // 43200 and mDrawStart 180 − 6000 = −5820.
        if (mPlayStatus == 1)
            return;
        // Clamped to 1..MAX, so 0 or less is treated as 00:00:01.
        progress = progress > 0 ? progress : 1;
        progress = progress > MAX ? MAX : progress;
        mCurPos = MAX - progress;
        mDrawStart = mThumbY - (mCurPos / MAX * mHeight);
        mDrawEnd = mDrawStart + mDrawHeight;
        mCurrentStart = mDrawStart;
        mCurrentEnd = mDrawEnd;
        controlSide();
        invalidate();
    }

    public void setCurRecordId(String rid) {
        // Only stores the id and redraws; the playing marks are resolved in drawRightPicture.
        this.currentRecordId = rid;
        invalidate();
    }

    public void goLive() {
        // Status 1 also makes setProgress ignore updates until setPlayStatus changes it.
        mPlayStatus = 1;
        mShowLive = false;
        mIsShowPlaying = false;
        mShowThumb = false;
        invalidate();
    }

    public void scaleEnd(float scale) {
        // Commits a programmatic zoom: clamps the scale, makes the ruler cover the visible area
        // (top at or above 0, bottom at or below the visible height) and stores the baseline.
        mCurrentScale *= scale;
        if (mCurrentScale > maxScale) {
            mCurrentScale = maxScale;
        } else if (mCurrentScale < 1) {
            mCurrentScale = 1;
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

    public void setScale(float scale) {
        // scale is the absolute target zoom; dividing by mCurrentScale turns it into the ratio
        // setZoom needs, so going from 4 to 8 applies 2. The anchor is mMidY: the playhead after a
        // pinch, 0 before one.
        if (scale < 1)
            scale = 1;
        scale = scale > maxScale ? maxScale : scale;
        scale = scale / mCurrentScale;
        setZoom(scale, 0, mMidY);
        scaleEnd(scale);
        invalidate();
    }

    public void setShowLive(boolean show) {
        this.mShowLive = show;
    }

    public void setPlayStatus(int status) {
        mPlayStatus = status;
    }

    public void setIsCloud(boolean isCloud) {
        this.mIsCloud = isCloud;
    }

    public float getCurScale() {
        return mCurrentScale;
    }

    public void setWinIndex(int index) {
        mWinIndex = index;
    }

    public void autoZoom() {
        // Fits the recordings' span to the view: zoom = 86 400 000 ms / span, so a 2-hour span (7
        // 200 000 ms) gives 12. The result is clamped to 1..maxScale, so a zero span, which gives
        // an infinite ratio, becomes 40, and a negative span becomes 1.
        if (null == videoRecordList || videoRecordList.size() == 0) {
            return;
        }
        // Records run latest first; the span is the latest end minus the earliest start, in ms.
        float zoom = TimeRulerView.MAX * 1000f / (float) (videoRecordList.get(0).getEndTime().getTime() - videoRecordList.get(videoRecordList.size() - 1).getStartTime().getTime());
        zoom = zoom < 1f ? 1f : zoom;
        zoom = zoom > (float) maxScale ? (float) maxScale : zoom;
        setScale(zoom);
    }


    public void clear() {
        // The setters run first and the fields are reset after them, so mCurrentScale ends at 1
        // and the baselines at 0 whatever setScale and setProgress left.
        setScale(6);
        setProgress(1);
        setCanTouch(true);
        setClipVideoRecords(new ArrayList<>());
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

    public void setCurrentScale(float mCurrentScale) {
        this.mCurrentScale = mCurrentScale;
    }

    private int parseJSColor(String cssColorValue) {
        // Parses #RRGGBB with full alpha, or #RRGGBBAA with the alpha byte moved to the top, so
        // #11223344 gives 0x44112233. Other lengths throw IllegalArgumentException, and a non-hex
        // digit throws parseLong's NumberFormatException, a subclass of it.
        if (cssColorValue.charAt(0) == '#') {
            long l = Long.parseLong(cssColorValue.substring(1), 16);
            if (cssColorValue.length() == 7) {
                l |= 0x00000000ff000000;
            } else if (cssColorValue.length() != 9) {
                throw new IllegalArgumentException("Unknown color");
            } else {
                l = ((l & 0x00000000ff) << 24) | (l & 0xffffff00) >> 8;
            }
            return (int) l;
        }
        throw new IllegalArgumentException("Unknown color");
    }
    //==============================================================

    private void dealClickEvent(MotionEvent event) {
        // Taps are handled in priority order: plus button, minus button, live button, then a card.
        // The card index is computed first and saved in cardIndex, which drawRightPicture uses to
        // refresh the open dialog.
        if (mSeekBarListener != null) {
            mSeekBarListener.restoreSeekBarTouching();
        }
        float eventX = event.getX();
        float eventY = event.getY();
        int currentIndex = getClickVideoCardIndex(eventX, eventY);
        cardIndex = currentIndex;
        if (eventX >= 327 * mUiScale && eventX <= 351 * mUiScale && eventY >= 35 * mUiScale + mTopMargin && eventY <= 59 * mUiScale + mTopMargin) {
            //点击放大按钮
            DHTraceLogger.INSTANCE.debug(TAG, "dealClickEvent click plus");
            isClickPlusButton = true;
            isClickMinusButton = false;
            // Doubles the zoom, trimmed so it reaches maxScale exactly: at 30 the step becomes 40
            // / 30 ≈ 1.33; at 40 a toast is shown and nothing changes.
            float zoomScale = 2;
            if (mCurrentScale * zoomScale > maxScale) {
                if (mCurrentScale < maxScale) {
                    zoomScale = (float) maxScale / mCurrentScale;
                } else {
                    Toast.makeText(getContext(), "已达到最大放大倍数", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            dealScale(zoomScale);
            checkZoomButton();

        } else if (eventX >= 327 * mUiScale && eventX <= 351 * mUiScale && eventY >= 117 * mUiScale + mTopMargin && eventY <= 141 * mUiScale + mTopMargin) {
            //点击缩小按钮
            DHTraceLogger.INSTANCE.debug(TAG, "dealClickEvent click minus");
            isClickPlusButton = false;
            isClickMinusButton = true;
            float zoomScale = 0.5f;
            // At zoom 1 or below, a toast is shown and nothing changes. Above 1 the step is 0.5,
            // and dealScale raises a result below 1 to 1, so 1.5 × 0.5 = 0.75 becomes 1.
            if (mCurrentScale * zoomScale < 1 && mCurrentScale <= 1) {
                if (mCurrentScale > 1) {
                    zoomScale = 1 / mCurrentScale;
                } else {
                    Toast.makeText(getContext(), "已达到最小放大倍数", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            dealScale(zoomScale);
            checkZoomButton();


        } else if (eventX >= 284 * mUiScale && eventX <= 359 * mUiScale && eventY >= mSourceHeight - 65 * mUiScale && eventY <= mSourceHeight - 35 * mUiScale && mShowLive && mIsShowPlaying) {
            //点击回到直播按钮
            if (null != mSeekBarListener) {
                mSeekBarListener.onGotoLive();
            }
        } else if (currentIndex > -1) {
            // Card taps are ignored when the released gesture was a pinch.
            if (mMode != ZOOM) {
                //点击列表
                if (groupVideoRecordList.get(currentIndex).getGroup().size() > 1) {
                    // A multi-record card opens one bottom dialog at a time; a second tap while it
                    // is showing does nothing.
                    if (dialog != null && dialog.isShowing()) return;
                    DHTraceLogger.INSTANCE.debug(TAG, "dealClickEvent click card index:" + currentIndex + "==currentRecordId=" + currentRecordId);
                    List<SameHourVideoRecord> recordList = configData(groupVideoRecordList.get(currentIndex).getGroup());
                    dialog = new CustomBottomDialog(getContext(), recordList, false, null);
                    dialog.setonClickListener(view1 -> {
                        dialog.cancel();
                        dialog = null;
                    }, position -> {
                        dialog.cancel();
                        // Dialog positions count from the end of the group: with 4 records,
                        // position 0 selects index 3 and position 3 selects index 0. Positions
                        // outside the group are ignored.
                        int selectedIndex = (groupVideoRecordList.get(currentIndex).getGroup().size() - position) - 1;
                        if ((selectedIndex >= 0 && selectedIndex < groupVideoRecordList.get(currentIndex).getGroup().size())) {
                            VideoRecordBean bean = groupVideoRecordList.get(currentIndex).getGroup().get((groupVideoRecordList.get(currentIndex).getGroup().size() - position) - 1);
                            Date date = bean.getStartTime();
                            currentRecordId = bean.getRecordId();
                            seekType = 0;
                            seekRecordAndPlay(MAX - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()), seekType);
                        }
                    });
                    dialog.show();
                } else {
                    final Date date = groupVideoRecordList.get(currentIndex).getGroup().get(0).getStartTime();
                    currentRecordId = groupVideoRecordList.get(currentIndex).getGroup().get(0).getRecordId();
                    seekType = 0;
                    // Converts the record start to a ruler position, so 10:00:00 gives 86400 −
                    // 36000 = 50400, and seeks there after the usual delay.
                    seekRecordAndPlay(MAX - (date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds()), seekType);
                }
            }
        }
    }

    private void seekRecordAndPlay(float pos, int type) {
        DHTraceLogger.INSTANCE.debug(TAG, "seekRecordAndPlay " + pos);
        if (mSeekBarListener == null) {
            return;
        }
        // Converts back to epoch seconds as start date plus seconds into the day, so pos 50400 on
        // a midnight start date gives start + 36000.
        long time = mStartDate.getTime() / 1000 + (long) (MAX - pos);

        // Each call replaces the pending task, so only the last seek within 500 ms reaches
        // onStopTrackingTouch.
        if (mSeekTimerTask != null) {
            mSeekTimerTask.cancel();
            mSeekTimerTask = null;
        }
        mSeekTimerTask = new StopTrackingTask(mSeekBarListener, this, time, mWinIndex);

        if (mSeekTimer == null) {
            mSeekTimer = new Timer();
        }
        mSeekTimer.schedule(mSeekTimerTask, SEEK_DELEY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot take new tasks, so the fields are nulled and the next schedule
        // call creates fresh timers.
        if (mSeekTimer != null) {
            mSeekTimer.cancel();
            mSeekTimer = null;
        }
        if (mCheckZoomTimer != null) {
            mCheckZoomTimer.cancel();
            mCheckZoomTimer = null;
        }
    }

    private void checkZoomButton() {
        if (mCheckZoomTimerTask != null) {
            mCheckZoomTimerTask.cancel();
            mCheckZoomTimerTask = null;
        }
        // Restarts the 5 s timer that hides the zoom buttons after each touch or zoom tap. The
        // hide is posted to the UI thread and redraws.
        mCheckZoomTimerTask = new ControlZoomButtonTask();
        // Created lazily, and created again after onDetachedFromWindow has nulled it.
        if (mCheckZoomTimer == null) {
            mCheckZoomTimer = new Timer();
        }
        mCheckZoomTimer.schedule(mCheckZoomTimerTask, CHECK_ZOOM_DELAY);
    }

    private void dealScale(float zoomScale) {
        // Applies a button zoom step anchored at the playhead, commits it the same way a pinch
        // release does, and reports the new scale through onStopZoom.
        mZoomScale = zoomScale;
        setZoom(mZoomScale, mMidX, mThumbY);
        mCurrentScale *= mZoomScale;
        if (mCurrentScale > maxScale) {
            mCurrentScale = maxScale;
        } else if (mCurrentScale < 1) {
            mCurrentScale = 1;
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
        mCurPos = (mThumbY - mDrawStart) / mHeight * MAX;
        invalidate();
        if (mSeekBarListener != null) {
            setPressed(false);
            mSeekBarListener.onStopZoom(TimeRulerView.this, mCurrentScale, mWinIndex);
        }


    }

    private int getClickVideoCardIndex(float eventX, float eventY) {
        // Tests the rectangles stored during the last draw in group order and returns the first
        // hit, or −1 when none contains the point.
        for (int i = 0; i < groupVideoRecordList.size(); i++) {
            GroupVideoRecordBean clipRectBean = groupVideoRecordList.get(i);
            if (eventX >= clipRectBean.getGroupPoint().left && eventX <= clipRectBean.getGroupPoint().right && eventY >= clipRectBean.getGroupPoint().top && eventY <= clipRectBean.getGroupPoint().bottom) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Host callbacks; the final int of each callback receives mWinIndex.
     */
    public interface OnDateSeekBarChangeListener {
        void onProgressChanged(TimeRulerView seekBar, float width, float y, int type);

        void onStartTrackingTouch(TimeRulerView seekBar, float width, float y, int type);

        void onStopZoom(TimeRulerView seekBar, float currentScale, int type);

        /**
         * pos here is epoch seconds from seekRecordAndPlay, unlike the ruler position passed to
         * onChangeTime.
         */
        void onStopTrackingTouch(TimeRulerView seekBar, long pos, int type);

        void onChangeTime(TimeRulerView seekBar, String time, float curPos, int type);

        void onGotoLive();

        void restoreSeekBarTouching();

        void onChangeSeekBarTouchingStatus();
    }

    /**
     * A new instance is made for each schedule, because a TimerTask can be scheduled only once.
     */
    private class ControlZoomButtonTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread and hands the hide to the UI thread. It leaves the buttons
            // visible while a pinch is still in progress.
            post(new Runnable() {
                @Override
                public void run() {
                    if (mMode != ZOOM) {
                        mShowZoomButton = false;
                        invalidate();
                    }
                }
            });
        }
    }

    /**
     * Holds the listener and target time captured when the seek was scheduled, so later field
     * changes do not alter a pending seek.
     */
    private class StopTrackingTask extends TimerTask {
        private OnDateSeekBarChangeListener listener;
        private TimeRulerView seekBar;
        private long pos;
        private int winIndex;

        public StopTrackingTask(OnDateSeekBarChangeListener listener, TimeRulerView seekBar, long pos, int winIndex) {
            this.listener = listener;
            this.seekBar = seekBar;
            this.pos = pos;
            this.winIndex = winIndex;
        }

        @Override
        public void run() {
            if (listener != null) {
                // The task runs on the Timer thread, so the callback and setPressed are posted to
                // the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        setPressed(false);
                        listener.onStopTrackingTouch(seekBar, pos, winIndex);
                    }
                });
            }
        }

    }

    /**
     * Returns its argument unchanged. Callers pass MAX minus seconds since midnight, from 1 for
     * 23:59:59 up to 86400 for 00:00:00.
     */
    private int timeTo24H(int second) {
        return second;
    }

    /**
     * Plain holder of a start and end value.
     */
    public static class ClipRect {

        public long start;
        public long end;

        public ClipRect(long start, long end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Splits one card's records into hour sections for the dialog, walking from the last index
     * down. A section takes record i plus every lower-index record with the same start hour, then
     * moves i back by the section size, which relies on same-hour records being adjacent. Hours
     * [10, 10, 11] give "11:00" with record 2, then "10:00" with records 1 and 0. Labels are
     * unpadded, e.g. "9:00".
     */
    private List<SameHourVideoRecord> configData(List<VideoRecordBean> data) {
        List<SameHourVideoRecord> dataList = new ArrayList<>();
        List<Integer> datasHour = new ArrayList<>();
        for (VideoRecordBean bean : data) {
            datasHour.add(bean.getStartTime().getHours());
        }
        for (int i = datasHour.size() - 1; i >= 0; ) {
            int currentHour = datasHour.get(i);
            List<VideoRecordBean> beans = new ArrayList<>();
            beans.add(data.get(i));
            for (int j = i - 1; j >= 0; j--) {
                if (currentHour == datasHour.get(j)) {
                    beans.add(data.get(j));
                }
            }
            i = i - beans.size();
            SameHourVideoRecord record = new SameHourVideoRecord(String.valueOf(currentHour) + ":00", beans);
            dataList.add(record);
        }
        return dataList;
    }

    /**
     * 滑动到最近的视频框的位置
     */
    private void scrollToLatestVideoCardPosition() {
        // Scrolls to a record start near the playhead time, MAX − mCurPos in seconds since
        // midnight. At or after index 0's start it goes to index 0; strictly between the last
        // record's start and index 0's it goes to the nearest start; otherwise it goes to the last
        // record's start. setProgress then moves the ruler, unless the status is 1.
        if (videoRecordList.size() == 0) {
            return;
        }
        VideoRecordBean first = videoRecordList.get(0);
        Date startFirst = first.getStartTime();

        VideoRecordBean last = videoRecordList.get(videoRecordList.size() - 1);
        Date startLast = last.getStartTime();
        //转换成计数单位
        float tempStartFirst = startFirst.getHours() * 60 * 60 + startFirst.getMinutes() * 60 + startFirst.getSeconds();
        float tempStartLast = startLast.getHours() * 60 * 60 + startLast.getMinutes() * 60 + startLast.getSeconds();
        float targetCurPos = mCurPos;
        //当前时间不早于第一个视频的开始时间时，直接跳到第一个视频
        if (!(MAX - targetCurPos >= tempStartFirst)) {
            int index = 0;
            //当前时间位于两端视频之间时，跳到开始时间最近的视频
            if (MAX - targetCurPos > tempStartLast && (MAX - targetCurPos < tempStartFirst)) {
                VideoRecordBean recordBean = videoRecordList.get(index);
                Date date = recordBean.getStartTime();
                float startTime = date.getHours() * 60 * 60 + date.getMinutes() * 60 + date.getSeconds();
                // Distances compare ruler positions: a playhead at 10:00 (50400) and a start at
                // 09:50 (51000) are 600 apart.
                float lastRange = range(targetCurPos, MAX - startTime);
                for (int i = 1; i < videoRecordList.size(); i++) {
                    VideoRecordBean bean = videoRecordList.get(i);
                    Date itemDate = bean.getStartTime();
                    float itemStartTime = itemDate.getHours() * 60 * 60 + itemDate.getMinutes() * 60 + itemDate.getSeconds();
                    float itemRange = range(targetCurPos, MAX - itemStartTime);
                    if (lastRange > itemRange) {
                        lastRange = itemRange;
                        index = i;
                    }
                }
                VideoRecordBean indexRecordBean = videoRecordList.get(index);
                Date indexDate = indexRecordBean.getStartTime();
                tempStartFirst = indexDate.getHours() * 60 * 60 + indexDate.getMinutes() * 60 + indexDate.getSeconds();
            } else {
                tempStartFirst = tempStartLast;
            }
        }
        //移动到视频框
        setProgress(tempStartFirst);
    }

    private float range(float cur, float end) {
        return cur > end ? cur - end : end - cur;
    }

    /**
     * Copies the bitmap with corners rounded by dx pixels. The rounded rectangle is drawn first as
     * a mask, and SRC_IN then keeps only the source pixels that fall inside it. Any exception
     * returns the input bitmap unchanged.
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float dx) {
        try {
            // 初始化返回参数
            Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            paint.setAntiAlias(true);
            // 设置画布背景色
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            // 设置圆角弧度
            canvas.drawRoundRect(rectF, dx, dx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, paint);
            return bmp;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * Decrypts the preview on a pool thread. On failure the URL is cleared, which stops
     * drawRightPicture from requesting it again; on success the bitmap appears from the next
     * redraw, since nothing here invalidates the view.
     */
    private void decryptPic(final VideoRecordBean record) {
        ThreadPoolsManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = DecryptPreviewUtil.decryptPic(record.getThumbUrl());
                if (null != bitmap) {
                    record.setPreviewPicPath(bitmap);
                } else {
                    record.setThumbUrl(null);
                }
            }
        });
    }

    /**
     * 在多录像的分组中，找出包含当前时间的录像并标识为当前录像
     *
     * @param curSeconds 当前时间（秒）
     */
    private void dealCurrentRecordId(long curSeconds) {
        // Scans only multi-record cards. Within each card, the first record whose start..end range
        // contains curSeconds (epoch seconds, both ends inclusive) is chosen, and a match in a
        // later card overrides one in an earlier card.
        for (final GroupVideoRecordBean bean : groupVideoRecordList) {
            if (bean.getGroup().size() > 1) {
                for (int i = 0; i < bean.getGroup().size(); i++) {
                    VideoRecordBean bean1 = bean.getGroup().get(i);
                    long start = bean1.getStartTime().getTime() / 1000;
                    long end = bean1.getEndTime().getTime() / 1000;
                    if (curSeconds >= start && curSeconds <= end) {
                        currentRecordId = bean1.getRecordId();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the platform's navigation_bar_height dimension; 0 when the resource is not found.
     */
    private int getNavigationBarHeight() {
        int result = 0;
        Resources res = getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Read only in onSizeChanged, so it has to be set before the view is sized.
     */
    public void setIsShowNavBar(boolean is) {
        isShowNavBar = is;
    }
}
