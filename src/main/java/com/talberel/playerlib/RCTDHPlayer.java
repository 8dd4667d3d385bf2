/*
 * Hosts a multi-window video player inside a RelativeLayout and relays the player's callbacks to
 * the React side. The constructors inflate the layout and create a PlayManager. initPlayer must
 * then run to initialise that manager with the window counts and to register its media, PTZ, talk,
 * operation and note listeners. Those listeners forward status, play time, file time, bitrate,
 * PTZ, talk and record-stop events to the shared DispatchEventManager, and forward status and
 * bitrate to an optional IPlayerEventListerer. Per-window state lives in two collections keyed by
 * window index: mCameraExInfoMap holds the channel name used for toolbar text and the loading
 * image, and windowSpeedList holds the byte counts used to work out the toolbar bitrate. The page
 * indicator is rebuilt whenever split or page changes arrive; it shows dots, or "n/m" text when
 * there are many pages.
 */
package com.talberel.playerlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dhsdk.play.IPTZListener;
import com.android.dahua.dhplaycomponent.ITalkListener;
import com.android.dahua.dhplaycomponent.IUserNoteListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.talberel.playerlib.bean.CameraExInfo;
import com.talberel.playerlib.utils.ConvertUtil;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.PixelUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views inflated from layout_media_play become children of this layout, so the play window and the
 * page indicators sit inside this view.
 */
public class RCTDHPlayer extends RelativeLayout {

    /**
     * Page-count threshold for the indicator. With 9 or more pages, switchPageTips shows text such
     * as "3/9". With 8 or fewer it shows one dot per page.
     */
    public static final int WINDOW_COUNT_TO_SHOW_TEXT = 8;

    // 播放控件
    private PlayWindow            mPlayWin;
    /**
     * One dot view per page, rebuilt by initTipsView. A dot's list index equals its zero-based
     * page index, which is how setCurrentTip selects it.
     */
    private List<ImageView>       mTips       = new ArrayList<>();          // 轮播下标点
    private ViewGroup             mPlayContainerView;
    private TextView              tvTagSwitchText;                          // 翻页指示组件
    private LinearLayout          llTagSwitchDot;                           // 翻页点状指示
    /**
     * The last posted manual measure-and-layout pass. It is kept so that a new requestLayout can
     * cancel a pending one, which leaves at most one queued.
     */
    private Runnable              mLayoutRunnable;
    /**
     * Fetched lazily by requestAudioFocus and set back to null by abandonAudioFocus.
     */
    private AudioManager          mAudioManager;
    // 播放管理控件
    private PlayManager           mPlayManager;
    /**
     * Shared singleton. Every send below checks it for null, so once dealReactEvent clears it,
     * events go only to iPlayerEventListerer.
     */
    private DispatchEventManager  mDispatchEventManager;
    /**
     * When set, it receives play-status and bitrate callbacks, always posted to the UI thread.
     */
    private IPlayerEventListerer  iPlayerEventListerer; // 播放状态及码率回调
    /**
     * Copies of the values last passed to initPlayer. They stay 1 until initPlayer runs.
     */
    public  int                   maxCount    = 1;
    public  int                   winCount    = 1;
    public  Context               mContext;
    /**
     * Once true, switchPageTips returns early and no channel name is written to the toolbars. No
     * code here sets it back to false.
     */
    public  boolean               hidebgviewPageIndicator = false;//指示器
    /**
     * Holds at most one entry per window index. The first onReceiveData call for a window creates
     * its entry.
     */
    private List<WindowSpeed>     windowSpeedList = new ArrayList<>();
    /**
     * Keyed by window index. A later addCameraExInfo call for the same index replaces the stored
     * entry.
     */
    private Map<Integer, CameraExInfo> mCameraExInfoMap = new HashMap<>();

    /**
     * Playback rate applied to LCPBCamera windows when their stream reports eStreamPlayed. It must
     * be set before playback starts to take effect through that path.
     */
    public float   speed            = 1.0f;
    private boolean isPrivacy       = false;
    private boolean isOffline       = false;
    private boolean isSleep         = false;


    /**
     * Each of the three constructors ends in initView, so the child views and the PlayManager
     * exist before any other method is called.
     */
    public RCTDHPlayer(Context context) {
        super(context);
        initView(context);
    }

    public RCTDHPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RCTDHPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * inflate with this as root attaches the layout to this view and returns this view, so the
     * lookups below search this view's children.
     */
    public void initView(Context context){
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View play_view = inflater.inflate(R.layout.layout_media_play, this);
        mPlayContainerView = (ViewGroup)play_view.findViewById(R.id.play_window_container);
        mPlayWin = (PlayWindow)play_view.findViewById(R.id.play_window);
        initIndectorView(play_view);

        // The manager is only constructed here and is not usable until initPlayer calls init on
        // it.
        mPlayManager = new PlayManager();
        mDispatchEventManager = DispatchEventManager.getInstance();

    }

    /**
     * description:初始化播放窗口指示器
     */
    private void initIndectorView(View _view) {
        // Either view may be missing from the layout. All later code null-checks both before using
        // them.
        tvTagSwitchText = _view.findViewById(R.id.play_module_tag_switch_text);
        llTagSwitchDot = _view.findViewById(R.id.play_module_tag_switch_dot);
    }

    /**
     * 初始化翻页指示圆点
     */
    private void initTipsView() {

        // 先清除原来的指示布局
        mTips.clear();
        if (llTagSwitchDot != null)
            llTagSwitchDot.removeAllViews();
        // With no manager the count falls back to 1, so no dots are built.
        int nPageCount = mPlayManager == null ? 1 : mPlayManager.getPageCount();

        // 只有一页就不用显示轮播下标栏
        if (nPageCount == 1) {
            // A single page leaves mTips empty, so setCurrentTip has nothing to select and the dot
            // row stays blank.
            return;
        }

        // 添加轮播的原点
        for (int i = 0; i < nPageCount; i++) {
            ImageView tipImage = new ImageView(getContext());
            tipImage.setLayoutParams(new RelativeLayout.LayoutParams(16, 16));
            tipImage.setBackgroundResource(R.drawable.play_online_tag_selector);
            // Dot 0 starts selected, matching page 0. switchPageTips then reselects the dot for
            // the current page.
            if (i == 0) {
                // 默认时第一个被选中
                tipImage.setSelected(true);
            } else {
                tipImage.setSelected(false);
            }
            mTips.add(tipImage);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are in raw pixels: 6 on each side, giving 12 between neighbouring dots.
            layoutParams.leftMargin = 6;
            layoutParams.rightMargin = 6;
            if (llTagSwitchDot != null)
                llTagSwitchDot.addView(tipImage, layoutParams);
        }
    }


    // 闪烁动画
    private void showAlphaAnimation(ImageView v, boolean isStart) {
        // isStart true fades the view from 0.1 to full opacity over one second, repeating without
        // end. isStart false stops the animation.
        if (v != null) {
            if (isStart) {
                AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(1000);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.RESTART);
                v.setAnimation(animation);
                animation.start();
            } else {
                v.clearAnimation();
            }
        }
    }

    /**
     * Shows a capture thumbnail at the bottom-left of the play container, sized to a third of a
     * 16:9 box based on the screen width. For example, a width of 1080 gives a height of 607 and a
     * thumbnail of 360 by 202. Tapping it sends a snap event with the path and type. The thumbnail
     * and its label are removed after 4 seconds.
     */
    public void initCaptureView(final String path, final int type, long timeLength) {//1,视频;2,图片
        int screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Integer maths: 1080 * 9 / 16 = 607. The fractional part is dropped.
        int screenHeight = screenWidth * 9/16;
        // BitmapFactory returns null when the file can't be decoded. The image view then shows
        // nothing, but the click target and timer are still added.
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        final ImageView img = new ImageView(getContext());
        final TextView time = new TextView(getContext());

        img.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 3));
        img.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.setMargins(15, 0, 0, 110);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.height = (screenHeight / 3);
        layoutParams.width = (screenWidth / 3);
        img.bringToFront();
        mPlayContainerView.removeView(img);
        mPlayContainerView.addView(img,layoutParams);

        // Only a video capture (type 1) gets a duration label, formatted by lengthTime as
        // hours:minutes:seconds.
        if(type == 1){
            time.setTextColor(Color.WHITE);
            time.setTextSize(11f);
            time.setText(lengthTime(timeLength));
            time.setGravity(Gravity.RIGHT);

            time.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, 40));
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The label starts a sixth of the screen width from the left and 115 px up, so it
            // overlaps the lower part of the thumbnail, which sits 110 px up.
            layoutParams1.setMargins(screenWidth /6, 0, 0, 115);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            time.bringToFront();
            mPlayContainerView.addView(time,layoutParams1);
        }

        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDispatchEventManager != null){
                    mDispatchEventManager.sendSnapEvent(RCTDHPlayer.this,path, type);
                }
            }
        });

        // Goes through the overridden requestLayout, which also posts the explicit measure and
        // layout pass so the new children get placed.
        requestLayout();

        AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);//参数1为开始时的透明度，0为结束时的透明度
        alphaAnimation.setDuration(5000);//动画时间毫秒数
        img.startAnimation(alphaAnimation);//给组件播放动画效果

        // Removal after 4000 ms comes before the 5000 ms fade finishes, so the views vanish while
        // still partly visible. For an image capture, removing the unused label view does nothing.
        img.postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setVisibility(GONE);
                time.setVisibility(GONE);
                mPlayContainerView.removeView(img);
                mPlayContainerView.removeView(time);
            }
        },4000) ;
    }

    /**
     * 处理相应的原点位置
     *
     * @param bChangePlayer 是否重新生成指示圆点
     */
    protected void refreshTagView(boolean bChangePlayer) {
        // Pass true when the page count may have changed; the dot row is then rebuilt before the
        // current dot is selected.
        if (bChangePlayer) {
            initTipsView();
        }
        switchPageTips();
    }

    /**
     * 切换视频播放页
     */
    private void switchPageTips() {
        // With the indicator hidden, neither the text nor the dot row has its visibility changed
        // here.
        if(hidebgviewPageIndicator)return;
        if (mPlayManager == null) {
            return;
        }

        int nCurPage = mPlayManager.getCurrentPage();
        int nPageCount = mPlayManager.getPageCount();

        // getCurrentPage is zero-based, so the increment gives a one-based label. For example,
        // page index 2 of 9 pages shows "3/9".
        if (nPageCount > WINDOW_COUNT_TO_SHOW_TEXT) {
            nCurPage++;
            String szTagText = nCurPage + "/" + nPageCount;
            // 页数过多时用文字指示，隐藏圆点
            if (llTagSwitchDot != null)
                llTagSwitchDot.setVisibility(GONE);
            if (tvTagSwitchText != null) {
                tvTagSwitchText.setText(szTagText);
                tvTagSwitchText.setVisibility(VISIBLE);
                tvTagSwitchText.bringToFront();
            }
        } else {
            if (tvTagSwitchText != null)
                tvTagSwitchText.setVisibility(GONE);
            // 否则显示圆点指示器
            if (llTagSwitchDot != null) {
                llTagSwitchDot.setVisibility(VISIBLE);
                llTagSwitchDot.bringToFront();
            }
            // With 8 or fewer pages, the dot whose index equals the zero-based current page is
            // selected.
            setCurrentTip(nCurPage);
        }
    }

    /**
     * 设置界面原点具体状态
     *
     * @param index 原点位置
     */
    private void setCurrentTip(int index) {
        // An index outside 0 to size-1, or an empty list, leaves every dot unselected.
        for (int i = 0; i < mTips.size(); i++) {
            if (i == index) {
                mTips.get(i).setSelected(true);
            } else {
                mTips.get(i).setSelected(false);
            }
        }
    }

    /**
     * Every layout request also queues one forced pass at the view's current size and bounds. This
     * is called after adding capture views, after a replay or refresh control, and after a window
     * double-click. Removing the previous runnable first means repeated calls within one frame run
     * only the latest pass.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        // 主动补做一次测量和布局
        if (mLayoutRunnable != null)
            removeCallbacks(mLayoutRunnable);
        post(mLayoutRunnable = new Runnable() {
            @Override
            public void run() {
                // This runs after the normal layout request. The view measures itself with EXACTLY
                // specs taken from its current width and height and then lays out at its current bounds.
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    /**
    * 回调React端   组件UI监听事件
    */
    public void dealReactEvent(IPlayerEventListerer listerer){
        // Switches event delivery from the dispatch manager to the given listener. After this,
        // every guarded dispatch send in this class is skipped, and only play status and bitrate
        // reach the listener.
        this.mDispatchEventManager = null;
        setPlayerEventListerer(listerer);
    }
    private void setPlayerEventListerer(IPlayerEventListerer _listerer){
        // Passing null stops status and bitrate delivery to a listener.
        this.iPlayerEventListerer = _listerer;

    }


    // 动态设置窗口的大小
    public void forcePlayerLayout(int width, int height) {
        // The container's layout params get the given width and height, and the play window is
        // told to lay out at that same size, so the two stay matched.
        DHTraceLogger.INSTANCE.debug("TAG", "forcePlayerLayout>>:width:"+width+",height:"+height);
        ViewGroup.LayoutParams layoutParams = mPlayContainerView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mPlayContainerView.setLayoutParams(layoutParams);
        this.mPlayWin.forceLayout(width,height);
    }

    /**
     *  隐藏分屏指示器
     */
    public void setHidebgviewPageIndicator(){
        // One-way switch, because nothing shown resets the flag. Call it before streams start,
        // since the channel-name toolbar text is written on each stream start request.
        this.hidebgviewPageIndicator = true;
    }
    public void sendPlayStatusEvent(final int windex,final PlayStatusType playStatusType){
        // Lets callers push a status through the dispatch manager. It does nothing after
        // dealReactEvent.
        if (mDispatchEventManager !=null ) {mDispatchEventManager.sendPlayStatusEvent(this , windex ,playStatusType);}
    }

    /**
     * Must be called once the view exists and before any playback call on the manager. A
     * single-window player (maxCount 1) gets no toolbar height and no cell border. Otherwise the
     * toolbar is 15 dp converted to pixels.
     */
    public void initPlayer(int maxCount , final int winCount){
        mPlayManager.init(getContext(), maxCount , winCount, mPlayWin);

        this.maxCount = maxCount;
        this.winCount = winCount;

        if (maxCount ==1 ){//单窗口不显示工具栏和边框
            mPlayManager.setToolbarHeight(0);
            mPlayManager.setCellWindowBorder(0);
        } else {
            mPlayManager.setToolbarHeight((int) PixelUtil.toPixelFromDIP(15));
            mPlayManager.setAllCellTollbarVisible(8);
        }

        mPlayManager.setOnMediaPlayListener(new IMediaPlayListener() {
            // Last time reported by onPlayTime for any window. It is shared across windows and
            // read when playback ends to look up the next record file.
            private long               mCurrentEndTime = 0;
            // Runs on the caller's thread. Each UI change is posted to the UI thread, and the
            // dispatch send happens directly.
            @Override
            public void onPlayeStatusCallback(final int winIndex, final PlayStatusType type, final int code) {
                // Every status first hides the window's toolbar. Because this runnable is posted
                // before the eStreamPlayed one, the later setToolbarVisible(VISIBLE) wins for a
                // played stream.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPlayManager.setToolbarVisible(winIndex, View.GONE);
                    }
                });

                DHTraceLogger.INSTANCE.debug("视频播放","----onPlayeStatusCallback-------"+type +"  "+code);
                // On a stream start request, the toolbar takes the channel name from
                // mCameraExInfoMap and the dots are rebuilt, because adding a stream can change
                // the page count.
                if (type == PlayStatusType.eStreamStartRequest) {
                    if(!hidebgviewPageIndicator)setToolbarText(winIndex);
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshTagView(true);
                        }
                    });
                }else if (type == PlayStatusType.ePlayEnd || type == PlayStatusType.ePlayOver) {
                    DHTraceLogger.INSTANCE.debug("30847", "----PlayStatusType.ePlayEnd-------"+mCurrentEndTime);
                    // Only cloud, HTTP and RTSP playback cameras have a record file list here. For
                    // any other camera the end of playback triggers nothing beyond the forwarded
                    // event.
                    WindowChannelInfo wci = mPlayManager.getWindowChannelInfo(winIndex);
                    if (wci != null) {
                        Camera camera = wci.getCameraParam();
                        if (camera != null) {
                            List<RecordFileInfo> recordFileInfos = null;
                            if (camera instanceof CloudPBCamera) {
                                recordFileInfos = ((CloudPBCamera) camera).getCameraParam().getRecordFileList();
                            } else if (camera instanceof HttpPBCamera) {
                                recordFileInfos = ((HttpPBCamera) camera).getCameraParam().getRecordFileList();
                            } else if (camera instanceof RTSPPBCamera) {
                                recordFileInfos = ((RTSPPBCamera) camera).getCameraParam().getRecordFileList();
                            }
                            if (recordFileInfos != null && recordFileInfos.size() > 0) {
                                // Looks up the file after the last reported time plus one. For
                                // example, a last time of 5000 asks for the index at 5001. When
                                // the lookup returns 0, the window's playing flag is cleared on
                                // the UI thread.
                                int index = ConvertUtil.getNextFileIndex((int) mCurrentEndTime + 1, recordFileInfos);
                                if (index == 0) {
                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPlayManager.setPlayingFlag(winIndex, false);
                                        }
                                    });
                                }
                            }
                        }
                    }

                }else if (type == PlayStatusType.eStreamPlayed) {
                    // Once the stream plays, the UI thread sets the play method, calls
                    // renderPrivateData with 0, notifies the page change, shows the toolbar and
                    // marks the window as playing.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mPlayManager != null) {
                                mPlayManager.setPlayMethod(winIndex);
                            }

                            mPlayManager.renderPrivateData(winIndex, 0);
                            mPlayManager.notifyPageChange(winIndex);
                            mPlayManager.setToolbarVisible(winIndex, VISIBLE);
                            mPlayManager.setPlayingFlag(winIndex, true);
                            WindowChannelInfo wci = mPlayManager.getWindowChannelInfo(winIndex);
                            if (wci != null) {
                                Camera cameraParam = wci.getCameraParam();
                                if (cameraParam != null) {
                                    // Speed is reapplied only for LCPBCamera windows, using the
                                    // current value of the speed field.
                                    if (cameraParam instanceof LCPBCamera) {
                                        if (mPlayManager != null) {
                                            mPlayManager.setPlaySpeed(winIndex, speed);
                                        }
                                    }
                                }
                            }
                        }
                    });

                } else if (type == PlayStatusType.ePlaySleep) {
                    // A sleeping window is woken only when it holds an HttpRTCamera whose
                    // parameters ask to keep playing. All other cameras stay asleep.
                    WindowChannelInfo wci = mPlayManager.getWindowChannelInfo(winIndex);
                    if (wci != null) {
                        Camera camera = wci.getCameraParam();
                        if (camera instanceof HttpRTCamera) {
                            if (((HttpRTCamera) camera).getCameraParam().isKeepPlay()) {
                                UiThreadUtil.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPlayManager.rewake(winIndex);
                                    }
                                });
                            }
                        }

                    }

                } else if (type == PlayStatusType.ePlayFailed) {

                }
                // After the type-specific work, every status goes to the dispatch manager and, on
                // the UI thread, to the listener.
                if (mDispatchEventManager !=null ) {mDispatchEventManager.sendPlayStatusEvent(RCTDHPlayer.this , winIndex ,type);}


                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iPlayerEventListerer != null) {
                            iPlayerEventListerer.onPlayStatus(winIndex , type);
                        }

                    }
                });

            }

            // A window with no stored ex info gets an empty toolbar text, for example when
            // addCameraExInfo was never called for that index.
            private void setToolbarText(final int tmpWinIndex) {
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String text = "";
                        if (mCameraExInfoMap.containsKey(tmpWinIndex)) {
                            CameraExInfo cameraExInfo = mCameraExInfoMap.get(tmpWinIndex);
                            text = cameraExInfo.getChannelName();
                        }
                        mPlayManager.setToolbarText(tmpWinIndex, text);
                    }
                });

            }

            @Override
            public void onReceiveData(int winIndex, int length) {
                super.onReceiveData(winIndex, length);
                boolean bFind = false;
                for (int i = 0; i < windowSpeedList.size(); i++) {
                    if (windowSpeedList.get(i).getWindowIndex() == winIndex) {
                        WindowSpeed windowSpeed = windowSpeedList.get(i);
                        windowSpeed.setTotalLen(windowSpeed.getTotalLen() + length);
                        long dur = (System.currentTimeMillis() - windowSpeed.getmLastSendTime());
                        if (dur > 1000) {
                            if (mPlayManager.isPlayed(winIndex)) {
                                // This local shadows the speed field and holds only the computed
                                // bitrate.
                                final int speed = windowSpeed.getCalcBitrate();
                                if (speed != -1) {
                                    if (mDispatchEventManager !=null ) {mDispatchEventManager.sendShowBitrateEvent(RCTDHPlayer.this , winIndex ,speed);}

                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (iPlayerEventListerer != null) {
                                                iPlayerEventListerer.onBitrateEvent(winIndex , speed);
                                            }

                                        }
                                    });

                                    setToolbarBitrate(winIndex, speed);
                                }
                                // The timestamp is refreshed whenever the window has played, even
                                // when the bitrate was -1. While the window hasn't played, the
                                // timestamp stays put and every later chunk passes the one-second
                                // check.
                                windowSpeed.setmLastSendTime(System.currentTimeMillis());
                            }
                        }
                        bFind = true;
                    }
                }
                if (!bFind) {
                    // The first chunk for an unseen window only creates its entry, seeded with
                    // this chunk's length. No bitrate is reported for it.
                    WindowSpeed windowSpeed = new WindowSpeed(winIndex,length);

                    windowSpeedList.add(windowSpeed);
                }
            }

            // Values above 1000 are shown in MB/s and others in KB/s. Because speed is a float,
            // 2000 gives "2.0MB/s" and 800 gives "800.0KB/s".
            private void setToolbarBitrate(int tmpWinIndex, float speed) {
                String temp = "";
                if (speed > 1000) {
                    temp = String.valueOf(speed/100 * 1.0 / 10) + "MB/s";
                }else{
                    temp = String.valueOf(speed) + "KB/s";
                }
                String str1="";
                // Cameras other than the three live types below keep this default "[SD]" label.
                String str2="[SD]";
                boolean isRtsp, isHttp, isPass;
                WindowChannelInfo wci = mPlayManager.getWindowChannelInfo(tmpWinIndex);
                if (wci != null) {
                    Camera camera = wci.getCameraParam();
                    if (camera != null) {
                        isRtsp = camera instanceof RTSPRTCamera;
                        isHttp = camera instanceof HttpRTCamera;
                        isPass = camera instanceof CommunityCloudRTCamera;
                        if (isRtsp) {
                            // RTSP and HTTP live cameras treat stream type 0 as HD. The community
                            // cloud camera below treats stream type 1 as HD.
                            if (((RTSPRTCamera) camera).getStreamType() == 0) {
                                str1 = "[HD]";
                            } else {
                                str1 = "[SD]";
                            }
                            str2 = str1;
                        } else if (isHttp) {
                            if (((HttpRTCamera) camera).getCameraParam().getStreamType() == 0) {
                                str1 = "[HD]";
                            } else {
                                str1 = "[SD]";
                            }
                            str2 = str1;
                        } else if (isPass) {
                            if (((CommunityCloudRTCamera) camera).getCameraParam().getStreamType() == 1) {
                                str1 = "[HD]";
                            } else {
                                str1 = "[SD]";
                            }
                            str2 = str1;
                        }

                        // Final copies let the UI-thread runnable read the text. The toolbar is
                        // only updated when the window has a camera.
                        final String tmpBitrate = temp;
                        final String formatBm = str2;

                        UiThreadUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String text = tmpBitrate + " " + formatBm;
                                mPlayManager.setToolbarExInfo(tmpWinIndex, text);
                            }
                        });

                    }
                }
            }

            // Stores the latest time so the end-of-playback branch can find the next file, then
            // forwards the time.
            @Override
            public void onPlayTime(int winindex, long time) {
                DHTraceLogger.INSTANCE.debug("30847", "----onPlayerTime-------"+time);
                mCurrentEndTime = time;
                if (mDispatchEventManager !=null ) {mDispatchEventManager.sendPlayTimeEvent(RCTDHPlayer.this , winindex ,time);}

            }

            @Override
            public void onPlaybackFileChanged(final int windex , final String msg) {
                super.onPlaybackFileChanged(windex, msg);
                if (mDispatchEventManager !=null ) {mDispatchEventManager.onPlaybackFileChanged(RCTDHPlayer.this , windex ,msg);}
            }

            @Override
            public void onFileTime(final int windex , final long startTime,final long time) {
                DHTraceLogger.INSTANCE.debug("30847", "----onFileTime-------"+startTime + "  " + time);
                if (mDispatchEventManager !=null ) {mDispatchEventManager.sendFileTimeEvent(RCTDHPlayer.this , windex ,startTime ,time);}
            }

            // Only portrait frames, where height is greater than width, change the view
            // proportion. Landscape or square frames leave it unchanged.
            @Override
            public void onResolutionChanged(int windex, int width, int height) {
                DHTraceLogger.INSTANCE.debug("30847", "----onResolutionChanged:" + width+"  " +height);
                if (height > width){
                    mPlayManager.setViewProportion(windex , width, height);
                }
            }

        });

        mPlayManager.setOnPTZListener(new IPTZListener() {

            @Override
            public void onPTZControl(final int windex ,final PtzOperation oprType, final boolean nState,boolean bLarge) {
                // Forwards the window, the operation and the large flag. The nState argument is
                // not forwarded.
                if (mDispatchEventManager !=null ) {mDispatchEventManager.sendPtzControlEvent(RCTDHPlayer.this , windex ,oprType ,bLarge);}
            }

            // Zoom progress is not forwarded anywhere.
            @Override
            public void onPTZZooming(int i, float v, PtzOperation ptzOperation, PtzZoomState ptzZoomState) {

            }
        });

        mPlayManager.setOnTalkListener(new ITalkListener() {

            @Override
            public void onTalkResult(final int windex,final TalkResultType talkResultType, final String talkCodes, int talkTime) {
                // Only the result type is forwarded; talkCodes and talkTime are dropped.
                if (mDispatchEventManager !=null ) {mDispatchEventManager.sendTalkResultEvent(RCTDHPlayer.this , windex ,talkResultType);}
            }

        });

        mPlayManager.setOnOperationListener(new OperationListenerWrapper(this) {
            @Override
            public void onControlClick(final int nWinIndex, ControlType controlType) {
                // Refresh and replay both stop the window and play it again from the camera
                // already assigned, then force a layout pass. Every control type, including these
                // two, is still passed to the wrapper's handler.
                switch (controlType) {
                    case Control_Reflash:
                    case Control_Replay: {
                        mPlayManager.stop(nWinIndex, false);
                        mPlayManager.play(nWinIndex);
                        requestLayout();
                        break;
                    }
                    default: {
                    }
                }
                super.onControlClick(nWinIndex, controlType);
            }

            @Override
            public void onSplitNumber(int nCurCellNumber, int nCurPage, int nPreCellNumber, int nPrePage) {
                super.onSplitNumber(nCurCellNumber, nCurPage, nPreCellNumber, nPrePage);
                DHTraceLogger.INSTANCE.debug("30847", "onSplitNumber");
                refreshTagView(true);
            }

            @Override
            public void onPageChange(int nActivePage, int nPageType, int nMaxPage) {
                super.onPageChange(nActivePage, nPageType, nMaxPage);
                DHTraceLogger.INSTANCE.debug("30847", "onPageChange");
                refreshTagView(true);
            }

            @Override
            public boolean onWindowDBClick(int nWinIndex, int nPageType) {
                DHTraceLogger.INSTANCE.debug("30847", "onPageChange");
                // Double-clicking a window can change its size, so a forced layout pass follows.
                requestLayout();
                return false;
            }
        });

        mPlayManager.setOnUserNoteListener(new IUserNoteListener() {
            @Override
            public void onRecordStop(int i) {
                // Only the event name is sent; the window index is not passed on.
                if (mDispatchEventManager !=null ) {mDispatchEventManager.sendUserNoteEvent(RCTDHPlayer.this , "onRecordStop");}
            }
        });
    }
     public void uninitPlayer(){
          // Releases the manager's resources. This view keeps the same PlayManager instance
          // afterwards.
          mPlayManager.uninit();
     }

    public PlayManager getPlayManager() {
        return mPlayManager;
    }

    public PlayWindow getPlayWindow() {
        return mPlayWin;
    }

    /**
     * description: 将秒数格式化为 时:分:秒
     */
    public String lengthTime(final long time) {
        String length = "00:00:00";
        if (time > 0) {
            // The cast to int keeps only the low 32 bits of a very large value.
            int totalTime = (int) time;
            int second = totalTime % 60;
            int minute = totalTime / 60 % 60;
            int hour = totalTime / 3600;

            length = (hour > 9 ? hour + "" : "0" + hour) + ":" + (
                minute > 9 ? minute + "" : "0" + minute) + ":" + (second > 9 ? second + "" : "0" + second);
        }
        return length;
    }

    /**
     * Nothing happens for an empty path, a missing file or a bitmap that fails to decode. In those
     * cases the window keeps whatever image it had.
     */
    private void setWindowImage(int winIndex, String loadingImage){
        if (!TextUtils.isEmpty(loadingImage)){
            if (!fileIsExists(loadingImage)) return;
            Bitmap bm = BitmapFactory.decodeFile(loadingImage);

            if (bm!=null) {
                mPlayManager.setWindowImage(winIndex, bm);
            }
        }
    }

    /**
     * Expects "channelInfo" to be a JSON string carrying "channelName". If parsing fails or the
     * field is absent, the name is set to empty. Without the key, the name stays at CameraExInfo's
     * default. A "loadingImage" path is applied to the window at once, and the stored entry
     * replaces any earlier one for this index.
     */
    public void addCameraExInfo(int winIndex, ReadableMap info){
        if (info != null) {
            CameraExInfo cameraExInfo = new CameraExInfo();
            if (info.hasKey("channelInfo")) {
                try {
                    String channelInfo = info.getString("channelInfo");
                    JSONObject jsonObject = new JSONObject(channelInfo);
                    String channelName = jsonObject.getString("channelName");
                    cameraExInfo.setChannelName(channelName);
                }catch (JSONException e){
                    e.printStackTrace();
                    cameraExInfo.setChannelName("");
                }
            }
            if (info.hasKey("loadingImage")){
                String loadingImage = info.getString("loadingImage");
                DHTraceLogger.INSTANCE.debug("RCTDHPlayer","=================="+loadingImage);
                cameraExInfo.setLoadingImage(loadingImage);
                setWindowImage(winIndex, loadingImage);
            }
            mCameraExInfoMap.put(winIndex, cameraExInfo);
        }
    }

    /**
     * Any exception while building or checking the File, such as one from a null path, is reported
     * as not existing.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void requestAudioFocus() {
        // Audio focus requests became available in API level 8, so older versions skip the call.
        if (Build.VERSION.SDK_INT <= 7) return;
        if (mAudioManager == null)
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no change listener, so focus loss is not reported to this view.
        if (mAudioManager != null)
            mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonAudioFocus() {
        if (Build.VERSION.SDK_INT <= 7) return;
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            // Cleared so that the next requestAudioFocus fetches the service again.
            mAudioManager = null;
        }
    }


    //判断当前窗口是否在播放
    public boolean isPlaying(int windex){
        // Returns false when there is no manager.
        if (mPlayManager != null) {
            return  mPlayManager.isWinIndexPlaying(windex);
        }
        return false;
    }

    public void showDeviceWillSleep() {
    }

    public void setHideMiddleBtn(boolean hideMiddleBtn) {
    }

}
