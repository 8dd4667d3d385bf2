/*
 * A FrameLayout cell for one video channel that stacks a video surface, a snapshot image, a
 * background image, open/replay/refresh controls, a progress indicator, pan-tilt arrow overlays
 * and caller-supplied custom overlay views. It sends clicks and surface callbacks on to the owning
 * CellWindow. The constructor attaches only the snapshot view; the first initCellPlayWindow call
 * attaches the rest, and later calls only re-lay them out. The show and hide methods switch
 * visibility and raise a view to the front, then raise the current custom view again if it asks to
 * stay in front. onFling and onZoom share the bShowImageFlag guard, which a delayed handler post
 * clears. When drag is enabled, a touch can move the whole cell inside its parent, and on release
 * it snaps according to the attach direction.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IMessage;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IResource;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CommonUtils;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.ScreenshotManager;
import com.android.dhplayersdk.R;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CellPlayWindow extends FrameLayout {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view. It is used
     * to post snapshot updates and to hide overlay images after mImageShowTime.
     */
    final Handler handler = new Handler();
    private final LinearLayout mReflashView;
    private final ImageView mReplayView;
    private final ImageView mOpenView;
    private final TextView btHelp;
    private final ImageView ivRefresh;
    private final CellSurfaceView mCellSurfaceView;
    private final ImageView mSnapshotView;
    private final ImageView mOutImage;
    private final ImageView mInImage;
    private final ImageView mLeftImage;
    private final ImageView mLeftUpImage;
    private final ImageView mLeftDownImage;
    private final ImageView mRightImage;
    private final ImageView mRightUpImage;
    private final ImageView mRightDownImage;
    private final ImageView mUpImage;
    private final ImageView mDownImage;
    private final CellWindow mParent;
    /**
     * The first initCellPlayWindow call sets this flag. It decides whether that method attaches
     * the children or only resets their layout, and showDefaultView does nothing while it is
     * false.
     */
    private boolean mInitFlag = false;
    private IMessage mMessage;
    private IResource mResource;//播放控件的资源定义
    /**
     * The time in milliseconds that an arrow or zoom overlay stays visible before the posted
     * runnable hides it.
     */
    private int mImageShowTime = 500;
    private ImageView mWindowImage;
    private ImageView mLeftSideImage;
    private ImageView mRightSideImage;
    private ImageView mTopSideImage;
    private ImageView mBottomSideImage;
    /**
     * The key used in playVideo to fetch a stored screenshot. When it is null, no screenshot is
     * requested.
     */
    private String mCameraInfo;
    private View mProgressBar;

    /**
     * The custom view added most recently. checkCustomViewForeground raises only this one, not
     * every entry in mCustomViewMap.
     */
    private CustomBaseView mCustomView;

    /**
     * The scale that resetCustomVieLayout applied last. It stays 1 until a visible keyed view is
     * rescaled.
     */
    private float customViewScaleX = 1;
    private float customViewScaleY = 1;
    /**
     * Set by the overridden setOnClickListener and called only from the tap branch of
     * onTouchEvent. That branch runs only while both enableDrag and enableClick are true.
     */
    private View.OnClickListener onClickListener;
    /**
     * Custom overlays keyed by a caller-chosen string. Each stored non-null value is also a child
     * of this layout, so removing an entry must also remove the view.
     */
    private Map<String, CustomBaseView> mCustomViewMap = new HashMap<>();

    /**
     * Builds every child view but adds only the snapshot view. The surface, controls and
     * background join the hierarchy in initCellPlayWindow. parent must be non-null because its
     * event handle is read at once. index goes to the surface view and to every help click.
     */
    public CellPlayWindow(Context context, IResource resource, CellWindow parent, int index) {
        super(context);

        mResource = resource;
        mParent = parent;
        mMessage = mParent.getEventHandle();

        mOutImage = new ImageView(getContext());
        mInImage = new ImageView(getContext());
        mLeftImage = new ImageView(getContext());

        mLeftUpImage = new ImageView(getContext());
        mLeftDownImage = new ImageView(getContext());
        mRightImage = new ImageView(getContext());
        mRightUpImage = new ImageView(getContext());
        mRightDownImage = new ImageView(getContext());
        mUpImage = new ImageView(getContext());
        mDownImage = new ImageView(getContext());
        mWindowImage = new ImageView(getContext());
        mLeftSideImage = new ImageView(getContext());
        mRightSideImage = new ImageView(getContext());
        mTopSideImage = new ImageView(getContext());
        mBottomSideImage = new ImageView(getContext());

        // The refresh container stacks the refresh image above the help text button, both centred
        // horizontally, with a 10dp gap between them.
        mReflashView = new LinearLayout(getContext());
        mReflashView.setOrientation(LinearLayout.VERTICAL);

        ivRefresh = new ImageView(getContext());
        LinearLayout.LayoutParams bt1Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        bt1Params.gravity = Gravity.CENTER_HORIZONTAL;
        mReflashView.addView(ivRefresh, bt1Params);

        btHelp = new TextView(getContext());
        btHelp.setPadding(CommonUtils.dp2px(getContext(), 12f), 0, CommonUtils.dp2px(getContext(), 12f), 0);
        btHelp.setBackground(getContext().getDrawable(R.drawable.play_com_button_bg_normal));
        btHelp.setTextColor(getContext().getResources().getColor(android.R.color.white));
        btHelp.setGravity(Gravity.CENTER);
        // The help text comes from the resource now, but the button stays hidden until showHelpBtn
        // finds non-empty text.
        btHelp.setText(mResource.getHelpStrRes());
        btHelp.setVisibility(GONE);
        LinearLayout.LayoutParams bt2Params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                CommonUtils.dp2px(getContext(), 24f)
        );
        bt2Params.gravity = Gravity.CENTER_HORIZONTAL;
        bt2Params.setMargins(0, CommonUtils.dp2px(getContext(), 10), 0, 0);
        mReflashView.addView(btHelp, bt2Params);
        // Refresh, replay and open clicks all go through onControlClick, which hands the control
        // type to the parent without acting on it here.
        ivRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Reflash);
            }
        });
        btHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHelpClick(index);
            }
        });
        mReplayView = new ImageView(getContext());
        mReplayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Replay);
            }
        });
        //播放Open按钮
        mOpenView = new ImageView(getContext());
        mOpenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onControlClick(ControlType.Control_Open);
            }
        });

        mCellSurfaceView = new CellSurfaceView(getContext(), this, index);

        // The resource may supply its own progress view. If it returns null, a platform
        // ProgressBar spinner is used instead.
        mProgressBar = mResource.getProgressView();
        if (mProgressBar == null)
            mProgressBar = new ProgressBar(getContext());

        // The snapshot view is added before every other child, so anything added later draws above
        // it. FIT_XY stretches the bitmap to the full cell. It stays hidden until
        // showWaitProgress.
        mSnapshotView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(mSnapshotView, params);
        mSnapshotView.setScaleType(ImageView.ScaleType.FIT_XY);
        mSnapshotView.setVisibility(GONE);

    }

    public float getCustomViewScaleX() {
        return customViewScaleX;
    }

    public float getCustomViewScaleY() {
        return customViewScaleY;
    }

    public IResource getCusResource() {
        return mResource;
    }

    /**
     * The older single-view entry point. It removes every keyed view and then stores the new one
     * under the "default" key.
     */
    @Deprecated
    public void setCustomView(CustomBaseView customBaseView) {
        removeAllCustomViews();
        addCustomView(customBaseView, "default");
    }

    public void addCustomView(CustomBaseView customBaseView, String key) {
        // The view already stored under this key is removed before the map entry is replaced.
        if (mCustomViewMap.containsKey(key)) {
            removeView(mCustomViewMap.get(key));
        }
        // The new view becomes mCustomView even when it is null, which changes which view
        // checkCustomViewForeground raises.
        mCustomView = customBaseView;
        if (mCustomView != null) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            );
            mCustomView.setLayoutParams(params);
            mCustomViewMap.put(key, mCustomView);
            // The view is added last, so it draws above all children added before it, and it fills
            // the cell through MATCH_PARENT params.
            addView(mCustomView);
        }
    }

    public CustomBaseView getCustomView(String key) {
        CustomBaseView view = mCustomViewMap.get(key);
        return view;
    }

    /**
     * Returns a new list, so callers can iterate it while keyed views are being removed.
     */
    public List<CustomBaseView> getAllCustomViews() {
        return new ArrayList<>(mCustomViewMap.values());
    }

    /**
     * Only visibility changes. Views keep their place in the stacking order, and null map values
     * are skipped.
     */
    public void showAllCustomViews() {
        Iterator<Map.Entry<String, CustomBaseView>> iterator =
                mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iterator.next();
            CustomBaseView mCustomView = entry.getValue();
            if (mCustomView != null) {
                mCustomView.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * An unknown key is ignored.
     */
    public void showCustomView(String key) {
        CustomBaseView mCustomView = mCustomViewMap.get(key);
        CustomBaseView customBaseView = mCustomView;
        if (customBaseView != null) {
            customBaseView.setVisibility(View.VISIBLE);
        }
    }


    public void hideAllCustomViews() {
        Iterator<Map.Entry<String, CustomBaseView>> iterator =
                mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iterator.next();
            CustomBaseView mCustomView = entry.getValue();
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An unknown key is ignored. Only the visibility changes, so the view and its map entry stay
     * in place for showCustomView.
     */
    public void hideCustomView(String key) {
        CustomBaseView mCustomView = mCustomViewMap.get(key);
        if (mCustomView != null) {
            DHPlayerLog.debug("Operation hideCustomView: hide customBaseView");
            mCustomView.setVisibility(View.GONE);
        }
    }

    /**
     * Each view is detached and hidden, then the map and mCustomView are cleared, so
     * checkCustomViewForeground has nothing left to raise.
     */
    public void removeAllCustomViews() {
        Iterator<Map.Entry<String, CustomBaseView>> iterator =
                mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iterator.next();
            CustomBaseView mCustomView = entry.getValue();
            if (mCustomView != null) {
                removeView(mCustomView);
                mCustomView.setVisibility(View.GONE);
            }
        }
        mCustomViewMap.clear();
        mCustomView = null;
    }

    /**
     * Drops every custom view whose own index differs from the given window index. Entries with a
     * matching index, or with a null value, stay. iterator.remove lets the map shrink during the
     * walk without a ConcurrentModificationException.
     */
    public void checkCustomViewsIndex(int onnWinIndex) {
        Iterator<Map.Entry<String, CustomBaseView>> iterator =
                mCustomViewMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CustomBaseView> entry = iterator.next();
            if (entry.getValue() != null) {
                if (entry.getValue().getIndex()
                        != onnWinIndex) {
                    DHPlayerLog.debug("checkCustomViewsIndex index=" + onnWinIndex + " customBaseView.getIndex()=" + entry.getValue().getIndex());
                    removeView(entry.getValue());
                    iterator.remove();
                }
            }

        }
    }

    /**
     * mCustomView is cleared only when it is the same instance as the removed view, so removing
     * another key leaves the foreground candidate as it is.
     */
    public void removeCustomView(String key) {
        CustomBaseView mCustomView = mCustomViewMap.remove(key);
        if (mCustomView != null) {
            if (mCustomView.equals(this.mCustomView)) {
                this.mCustomView = null;
            }

            removeView(mCustomView);
        }
    }

    /**
     * Scales the centred controls and the progress view by the same factors. Their pivots keep the
     * view-centre default, so they shrink or grow in place.
     */
    public void resetChildView(float sx, float sy) {
        mProgressBar.setScaleX(sx);
        mProgressBar.setScaleY(sy);
        mReflashView.setScaleX(sx);
        mReflashView.setScaleY(sy);
        mOpenView.setScaleX(sx);
        mOpenView.setScaleY(sy);
        mReplayView.setScaleX(sx);
        mReplayView.setScaleY(sy);
    }

    /**
     * Applies the scale to every keyed view by calling the per-key overload. When mParent is null,
     * nothing is touched.
     */
    public void resetCustomVieLayout(CellWindowMode cellWindowMode,
                                     float sx, float sy) {
        if (mParent != null) {
            Iterator<Map.Entry<String, CustomBaseView>> iterator =
                    mCustomViewMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, CustomBaseView> entry = iterator.next();
                String key = entry.getKey();
                resetCustomVieLayout(cellWindowMode, key, sx, sy);
            }

        }
    }

    /**
     * Missing or non-visible views are skipped and leave the stored scale unchanged.
     * doScaleChildView returns true when the custom view handled the scaling itself. Otherwise
     * each direct child is scaled from its own top-left corner. For example, with sx = 0.5 a
     * 200px-wide child draws 100px wide and keeps its left edge.
     */
    public void resetCustomVieLayout(CellWindowMode cellWindowMode, String key,
                                     float sx, float sy) {
        if (mParent == null) {
            return;
        }
        CustomBaseView mCustomView = mCustomViewMap.get(key);
        if (mCustomView == null || mCustomView.getVisibility() != View.VISIBLE) {
            return;
        }
        customViewScaleX = sx;
        customViewScaleY = sy;
        boolean isSetScalePivot = mCustomView.doScaleChildView(cellWindowMode, sx, sy);
        if (!isSetScalePivot) {
            int childCount = mCustomView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = mCustomView.getChildAt(i);
                childView.setPivotX(0);
                childView.setPivotY(0);
                childView.setScaleX(sx);
                childView.setScaleY(sy);
            }
        }
    }

    /**
     * Passes the pixel format to the surface view.
     */
    public void setFormat(int format) {
        if (mCellSurfaceView != null)
            mCellSurfaceView.setFormat(format);
    }

    public void setZOrderMediaOverlay(boolean b) {
        if (mCellSurfaceView != null)
            mCellSurfaceView.setZOrderMediaOverlay(b);
    }

    /**
     * Hides the open and help controls, shows the surface and starts playback. When camera info is
     * set, it asks ScreenshotManager for a stored frame. The view updates are posted to the
     * handler, so they run on the handler's thread whatever thread calls the callback. Only the
     * bitmap is set here; the snapshot becomes visible only through showWaitProgress.
     */
    public void playVideo() {
        hideOpenBtn();
        hideHelpBtn();
        mCellSurfaceView.setVisibility(VISIBLE);
        mCellSurfaceView.playVideo();
        if (mCameraInfo != null) {
            ScreenshotManager.getInstance().getScreenshotBitmap(getContext(), mCameraInfo, new ScreenshotManager.IScreenshotCallback() {
                @Override
                public void onGetBitmap(final Bitmap bitmap) {
                    if (bitmap != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSnapshotView.setImageBitmap(bitmap);
                                // The background image is hidden so the snapshot, which lies below
                                // it in the stacking order, is no longer covered.
                                mWindowImage.setVisibility(GONE);
                            }
                        });
                    }
                }
            });
        }
    }

    public void setCameraInfo(String cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    public void stopVideo() {
        mCellSurfaceView.stopVideo();
    }

    /**
     * The cell takes no action itself; the parent decides how to handle each control type.
     */
    public void onControlClick(ControlType type) {

        mParent.onControlClick(type);

    }

    public void onHelpClick(int index) {
        mParent.onHelpClick(index);
    }

    /**
     * 重新初始化当前控件
     *
     * @param resource
     * @param message
     */
    public void reInit(IResource resource, IMessage message) {

        mResource = resource;
        mMessage = message;

        initCellPlayWindow();
    }

    /**
     * 显示当前控件有焦点
     */
    protected void showFocus() {
        // The surface is made visible before its focus state is shown.
        mCellSurfaceView.setVisibility(VISIBLE);
        mCellSurfaceView.showCellWindow();
        mCellSurfaceView.showFocus();
        // Below KitKat the stacking is set explicitly. Each bringToFront puts that view on top, so
        // the replay view ends above the progress view, which ends above the open and refresh
        // views. A custom view that forces foreground is raised last.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mReflashView.bringToFront();
            mOpenView.bringToFront();
            mProgressBar.bringToFront();
            mReplayView.bringToFront();
            checkCustomViewForeground();
        }
    }


    /**
     * Called after every raise in this class, so a custom view that reports forceForeground stays
     * above the control just raised.
     */
    private void checkCustomViewForeground(){
        if (mCustomView != null && mCustomView.forceForeground()){
            DHPlayerLog.debug("checkCustomViewForeground bringToFront-------");
            mCustomView.bringToFront();
        }
    }

    /**
     * 显示当前控件无焦点
     */
    protected void lostFocus() {
        mCellSurfaceView.lostFocus();
    }

    /**
     * 显示当前播放窗口
     */
    protected void showCellWindow() {
        // Makes the surface visible again before the surface view restores its own window state.
        mCellSurfaceView.setVisibility(VISIBLE);
        mCellSurfaceView.showCellWindow();
    }

    /**
     * 隐藏当前播放窗口
     */
    protected void hidPlayWindow() {
        // The snapshot bitmap is cleared so an old frame does not appear the next time the
        // snapshot view is shown.
        mCellSurfaceView.setVisibility(GONE);
        mCellSurfaceView.hidePlayWindow();
        if (mSnapshotView != null)
            mSnapshotView.setImageBitmap(null);
    }

    /**
     * Returns null only if the surface wrapper is missing.
     */
    public SurfaceView getSurfaceView() {
        if (mCellSurfaceView == null)
            return null;
        return mCellSurfaceView.getSurfaceView();
    }

    /**
     * 获取播放窗口SDK播放窗口对象
     *
     * @return SDK播放窗口对象
     */
    public LCOpenSDK_PlayWindow getLCPlayWindow() {
        // The SDK play window lives inside the CellSurfaceView wrapper, and this method exposes it
        // to callers.
        return mCellSurfaceView.getLCPlayWindow();
    }

    //设置当前窗口是否有摄像头
    public void setHasCamera(boolean hasCamera) {
        // The flag is stored by the surface view; this cell keeps no copy.
        mCellSurfaceView.setHasCamera(hasCamera);
    }

    //保存当前摄像头状态
    public void saveHasCamera() {
        mCellSurfaceView.saveHasCamera();
    }

    //还原保存的摄像头状态
    public void restoreHasCamera() {
        mCellSurfaceView.restoreHasCamera();
    }

    /**
     * The CellSurfaceView reports surface lifecycle events here, and they go to the parent
     * unchanged.
     */
    public void onSurfaceCreated(SurfaceHolder holder) {
        mParent.onSurfaceCreated(holder);
    }

    public void onSurfaceChanged(SurfaceHolder holder, int format, int width) {
        mParent.onSurfaceChanged(holder, format, width);
    }

    public void onSurfaceDestroyed(SurfaceHolder holder) {
        mParent.onSurfaceDestroyed(holder);
    }

    /**
     * Returns one sixth of the cell's shorter side, using integer division. A 600x400 cell gives
     * 400 / 6 = 66.
     */
    public int getImageSize() {

        if (getHeight() > getWidth()) {
            return getWidth() / 6;
        } else {
            return getHeight() / 6;
        }
    }


    /**
     * The first call sets layout and visibility, asks the resource for the control images and
     * background, and adds the children in this order: surface, progress, open, replay, refresh,
     * background. Later calls only reset the surface, open, refresh, replay and progress layouts
     * and hide the controls other than open.
     */
    public void initCellPlayWindow() {
        if (!mInitFlag) {
            mInitFlag = true;
            LayoutParams surfaceParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            surfaceParams.gravity = Gravity.CENTER;
            mCellSurfaceView.setLayoutParams(surfaceParams);
            mCellSurfaceView.setVisibility(View.GONE);

            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            // Uses the current size. That size is 0 before the first layout pass.
            restOpenImageView(getWidth(), getHeight());
            mOpenView.setVisibility(View.VISIBLE);
            mResource.setControlImage(2, mOpenView);

            // One params instance is shared by the refresh, replay and progress views, so changing
            // it on one view changes all three.
            LayoutParams param = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(param);
            mReflashView.setVisibility(View.GONE);
            mResource.setControlImage(1, ivRefresh);

            mReplayView.setLayoutParams(param);
            mReplayView.setVisibility(View.GONE);
            mResource.setControlImage(3, mReplayView);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(param);

            //添加播放控件背景
            LayoutParams windowParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mWindowImage.setLayoutParams(windowParams);
            mWindowImage.setScaleType(ScaleType.FIT_XY);
            mResource.setPlayWinBackground(mWindowImage);
            mWindowImage.setVisibility(View.VISIBLE);

            LayoutParams rootParams = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rootParams.gravity = Gravity.CENTER;
            addView(mCellSurfaceView, rootParams);
            addView(mProgressBar);
            addView(mOpenView);
            addView(mReplayView);
            addView(mReflashView);
            // The background image is added after the surface, so it covers the video until
            // playVideo, showWaitProgress(true) or hideWaitProgress(true) hides it.
            addView(mWindowImage);
            // The resource also styles the cell itself, not only the background image view.
            mResource.setPlayWinBackground(this);
            mOpenView.bringToFront();
            checkCustomViewForeground();

            // The surface starts in the stopped state, so the cell first shows the open control.
            mCellSurfaceView.stopVideo();
        }else{
            LayoutParams surfaceParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            surfaceParams.gravity = Gravity.CENTER;
            mCellSurfaceView.setLayoutParams(surfaceParams);

            mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
            restOpenImageView(getWidth(), getHeight());
            mOpenView.setVisibility(View.VISIBLE);

            LayoutParams param = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            param.gravity = Gravity.CENTER;
            mReflashView.setLayoutParams(param);
            mReflashView.setVisibility(View.GONE);

            mReplayView.setLayoutParams(param);
            mReplayView.setVisibility(View.GONE);

            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setLayoutParams(param);
            mOpenView.bringToFront();
            checkCustomViewForeground();
        }
        // Runs on every call and resets a one-pixel padding on each side. This overrides any
        // padding set earlier by setBorderWidth.
        setPadding(1,1,1,1);

    }


    /**
     * Puts the controls back into the idle layout: the open control is visible and centred, and
     * refresh, replay and progress are hidden. Before initCellPlayWindow the children are not
     * attached, so it returns at once.
     */
    public void showDefaultView() {
        if (!mInitFlag) return;
        LayoutParams surfaceParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        surfaceParams.gravity = Gravity.CENTER;
        mCellSurfaceView.setLayoutParams(surfaceParams);

        mOpenView.setScaleType(ScaleType.CENTER_INSIDE);
        restOpenImageView(getWidth(), getHeight());
        mOpenView.setVisibility(View.VISIBLE);

        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        mReflashView.setLayoutParams(param);
        mReflashView.setVisibility(View.GONE);

        mReplayView.setLayoutParams(param);
        mReplayView.setVisibility(View.GONE);

        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setLayoutParams(param);
        mOpenView.bringToFront();
        checkCustomViewForeground();
    }

    /**
     * A scaling factor in (0, 1] gives a square open control sized by the shorter scaled side. For
     * example, 800x450 with 0.3 gives min(240, 135) = 135 px. Any other factor leaves the view at
     * WRAP_CONTENT, centred.
     */
    public void restOpenImageView(int width, int height) {
        double scaleValue = mResource.getOpenImageScaling();
        if (scaleValue > 0 && scaleValue <= 1) {
            int minValue = Math.min((int) (width * scaleValue), (int) (height * scaleValue));
            LayoutParams openOriParams = new LayoutParams(
                    minValue, minValue);
            openOriParams.gravity = Gravity.CENTER;
            mOpenView.setLayoutParams(openOriParams);
        } else {
            LayoutParams openDefaultParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            openDefaultParams.gravity = Gravity.CENTER;
            mOpenView.setLayoutParams(openDefaultParams);
        }
    }

    /**
     * 添加转动提示箭头效果 左边
     */
    public void addCloudLeftImage() {
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        // The arrow sits 10dp inside the leading edge and is centred vertically.
        param.leftMargin = CommonUtils.dip2px(getContext(), 10);
        mLeftImage.setLayoutParams(param);
        mLeftImage.setVisibility(View.GONE);
        mResource.setControlImage(9, mLeftImage);
        addView(mLeftImage);
    }

    /**
     * A full-height strip on the left. LEFT, unlike START, does not mirror in right-to-left
     * layouts.
     */
    public void addCloudLeftSideImage() {
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        mLeftSideImage.setLayoutParams(param);
        mLeftSideImage.setVisibility(View.GONE);
        mResource.setControlImage(18, mLeftSideImage);
        addView(mLeftSideImage);

    }

    /**
     * 添加右边箭头效果
     */
    public void addCloudRightImage() {
        // Mirrors the left arrow: 10dp inside the trailing edge, centred vertically.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        param.rightMargin = CommonUtils.dip2px(getContext(), 10);
        mRightImage.setLayoutParams(param);
        mRightImage.setVisibility(View.GONE);
        mResource.setControlImage(12, mRightImage);
        addView(mRightImage);
    }

    /**
     * A full-height strip on the right edge.
     */
    public void addCloudRightSideImage() {
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        mRightSideImage.setLayoutParams(param);
        mRightSideImage.setVisibility(View.GONE);
        mResource.setControlImage(19, mRightSideImage);
        addView(mRightSideImage);
    }

    /**
     * 增加上边箭头效果
     */
    public void addCloudUpImage() {
        // Centred horizontally, 10dp below the top edge.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        param.topMargin = CommonUtils.dip2px(getContext(), 10);
        mUpImage.setLayoutParams(param);
        mUpImage.setVisibility(View.GONE);
        mResource.setControlImage(15, mUpImage);
        addView(mUpImage);
    }

    /**
     * A full-width strip along the top edge.
     */
    public void addCloudTopSideImage() {
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        mTopSideImage.setLayoutParams(param);
        mTopSideImage.setVisibility(View.GONE);
        mResource.setControlImage(20, mTopSideImage);
        addView(mTopSideImage);

    }

    /**
     * 添加下边箭头效果
     */
    public void addCloudDownImage() {
        // Centred horizontally, 10dp above the bottom edge.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        param.bottomMargin = CommonUtils.dip2px(getContext(), 10);
        mDownImage.setLayoutParams(param);
        mDownImage.setVisibility(View.GONE);
        mResource.setControlImage(16, mDownImage);
        addView(mDownImage);
    }


    /**
     * A full-width strip along the bottom edge.
     */
    public void addCloudBottomSideImage() {
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mBottomSideImage.setLayoutParams(param);
        mBottomSideImage.setVisibility(View.GONE);
        mResource.setControlImage(21, mBottomSideImage);
        addView(mBottomSideImage);

    }

    /**
     * 添加左上角箭头
     */
    public void addCloudLeftUpImage() {
        // The corner arrows use a 7dp inset on both axes, smaller than the 10dp used by the edge
        // arrows.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.TOP | Gravity.START;
        param.leftMargin = CommonUtils.dip2px(getContext(), 7);
        param.topMargin = CommonUtils.dip2px(getContext(), 7);
        mLeftUpImage.setLayoutParams(param);
        mLeftUpImage.setVisibility(View.GONE);
        mResource.setControlImage(10, mLeftUpImage);
        addView(mLeftUpImage);
    }

    /**
     * 添加左下箭头
     */
    public void addCloudLeftDownImage() {
        // Bottom-left corner, 7dp in from both edges.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.START;
        param.leftMargin = CommonUtils.dip2px(getContext(), 7);
        param.bottomMargin = CommonUtils.dip2px(getContext(), 7);
        mLeftDownImage.setLayoutParams(param);
        mLeftDownImage.setVisibility(View.GONE);
        mResource.setControlImage(11, mLeftDownImage);
        addView(mLeftDownImage);
    }


    /**
     * 添加右上箭头
     */
    public void addCloudRightUpImage() {
        // Top-right corner, 7dp in from both edges.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.TOP | Gravity.END;
        param.rightMargin = CommonUtils.dip2px(getContext(), 7);
        param.topMargin = CommonUtils.dip2px(getContext(), 7);
        mRightUpImage.setLayoutParams(param);
        mRightUpImage.setVisibility(View.GONE);
        mResource.setControlImage(13, mRightUpImage);
        addView(mRightUpImage);
    }

    /**
     * 添加右下箭头
     */
    public void addCloudRightDownImage() {
        // Bottom-right corner, 7dp in from both edges.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.BOTTOM | Gravity.END;
        param.rightMargin = CommonUtils.dip2px(getContext(), 7);
        param.bottomMargin = CommonUtils.dip2px(getContext(), 7);
        mRightDownImage.setLayoutParams(param);
        mRightDownImage.setVisibility(View.GONE);
        mResource.setControlImage(14, mRightDownImage);
        addView(mRightDownImage);
    }

    /**
     * 添加十字圈增大效果
     */
    public void addCloudInImage() {
        // The zoom-in image fills the whole cell instead of being placed at an edge.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mInImage.setLayoutParams(param);
        mInImage.setVisibility(View.GONE);
        mResource.setControlImage(7, mInImage);
        addView(mInImage);

    }

    /**
     * 添加十字圈缩小效果
     */
    public void addCloudOutImage() {
        // The zoom-out image also fills the whole cell.
        LayoutParams param = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mOutImage.setLayoutParams(param);
        mOutImage.setVisibility(View.GONE);
        mResource.setControlImage(8, mOutImage);
        addView(mOutImage);
    }

    //显示变焦效果
    boolean bShowImageFlag = false;

    /**
     * 显示缩小圈效果
     */
    public void showCloudOutImage() {
        // The image is loaded from the resource again on each show. The runnable hides it after
        // mImageShowTime and releases the guard that onZoom set.
        mResource.setControlImage(8, mOutImage);
        mOutImage.setVisibility(View.VISIBLE);
        mOutImage.bringToFront();
        checkCustomViewForeground();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOutImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }

    /**
     * 显示增大圈效果
     */
    public void showCloudInImage() {
        // Same flow as showCloudOutImage, with zoom-in id 7 and the in image.
        mResource.setControlImage(7, mInImage);
        mInImage.setVisibility(View.VISIBLE);
        mInImage.bringToFront();
        checkCustomViewForeground();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInImage.setVisibility(View.GONE);
                bShowImageFlag = false;
            }
        }, mImageShowTime);
    }


    /**
     * Sets both dimensions to getImageSize only when either one differs, which avoids a layout
     * request on every call. The view's params must be this FrameLayout's LayoutParams, or the
     * cast fails.
     */
    public void setImageViewSize(ImageView imageView) {
        LayoutParams param = (LayoutParams) imageView.getLayoutParams();
        if (param.width != getImageSize() || param.height != getImageSize()) {
            param.width = getImageSize();
            param.height = getImageSize();
            imageView.setLayoutParams(param);
        }
    }

    /**
     * 显示增大或变焦效果
     *
     * @param image
     */
    public void showImage(int resource, final ImageView image) {

        // Every arrow and side strip is hidden first, so only the direction just requested is
        // shown.
        hideAllCloudImage();
        mResource.setControlImage(resource, image);
        image.setVisibility(View.VISIBLE);
        image.bringToFront();
        checkCustomViewForeground();
        // When the resource has no image for id 18, the id onFling also uses for the left strip,
        // the arrow hides itself after mImageShowTime. Otherwise the guard is released at once and
        // the arrow stays until the next hideAllCloudImage.
        if (mResource.getResourceID(18) == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    image.setVisibility(View.GONE);
                    bShowImageFlag = false;
                }
            }, mImageShowTime);
        } else {
            bShowImageFlag = false;
        }

    }

    /**
     * There is no timer and no custom-view raise here. A strip stays visible until
     * hideAllCloudImage runs, either from the next showImage or from Unkown_Value.
     */
    public void showSideImage(int resource, ImageView image) {
        mResource.setControlImage(resource, image);
        image.setVisibility(View.VISIBLE);
        image.bringToFront();
    }


    public void hideAllCloudImage() {
        // Covers the eight arrows and four side strips. The zoom images are not included; only
        // their own timers hide them.
        if (mLeftImage.getVisibility() == View.VISIBLE) {
            mLeftImage.setVisibility(View.GONE);
        }
        if (mLeftDownImage.getVisibility() == View.VISIBLE) {
            mLeftDownImage.setVisibility(View.GONE);
        }
        if (mLeftUpImage.getVisibility() == View.VISIBLE) {
            mLeftUpImage.setVisibility(View.GONE);
        }
        if (mRightImage.getVisibility() == View.VISIBLE) {
            mRightImage.setVisibility(View.GONE);
        }
        if (mRightDownImage.getVisibility() == View.VISIBLE) {
            mRightDownImage.setVisibility(View.GONE);
        }
        if (mRightUpImage.getVisibility() == View.VISIBLE) {
            mRightUpImage.setVisibility(View.GONE);
        }
        if (mUpImage.getVisibility() == View.VISIBLE) {
            mUpImage.setVisibility(View.GONE);
        }
        if (mDownImage.getVisibility() == View.VISIBLE) {
            mDownImage.setVisibility(View.GONE);
        }
        if (mLeftSideImage.getVisibility() == View.VISIBLE) {
            mLeftSideImage.setVisibility(GONE);
        }
        if (mRightSideImage.getVisibility() == View.VISIBLE) {
            mRightSideImage.setVisibility(GONE);
        }
        if (mTopSideImage.getVisibility() == View.VISIBLE) {
            mTopSideImage.setVisibility(GONE);
        }
        if (mBottomSideImage.getVisibility() == View.VISIBLE) {
            mBottomSideImage.setVisibility(GONE);
        }
    }

    /**
     * 初始化控件效果
     */
    public void initCloudControl() {
        // The order of the adds sets the stacking order among the overlays. showImage and
        // showSideImage raise whatever they show, so a visible arrow ends on top anyway.
        addCloudLeftImage();
        addCloudDownImage();
        addCloudInImage();
        addCloudLeftDownImage();
        addCloudLeftUpImage();
        addCloudRightImage();
        addCloudRightUpImage();
        addCloudRightDownImage();
        addCloudUpImage();
        addCloudOutImage();
        addCloudLeftSideImage();
        addCloudRightSideImage();
        addCloudTopSideImage();
        addCloudBottomSideImage();

    }


    /**
     * 显示云台控制效果
     *
     * @param direction
     */
    public void onFling(Direction direction) {
        // The guard is set before the switch. Only showImage's timer, its immediate release or the
        // Unkown_Value branch clears it.
        if (bShowImageFlag)
            return;
        bShowImageFlag = true;

        switch (direction) {
            case Left:
                showImage(9, mLeftImage);
                showSideImage(18, mLeftSideImage);

                break;
            case Left_down:
                // A diagonal shows a corner arrow plus two side strips. For Left_down that is
                // arrow 11 with the left and bottom strips. The strips must be shown after
                // showImage, because showImage hides every strip first.
                showImage(11, mLeftDownImage);

                showSideImage(18, mLeftSideImage);
                showSideImage(21, mBottomSideImage);
                break;
            case Left_up:
                showImage(10, mLeftUpImage);

                showSideImage(18, mLeftSideImage);
                showSideImage(20, mTopSideImage);
                break;
            case Right:
                showImage(12, mRightImage);

                showSideImage(19, mRightSideImage);
                break;
            case Right_down:
                showImage(14, mRightDownImage);

                showSideImage(19, mRightSideImage);
                showSideImage(21, mBottomSideImage);
                break;
            case Right_up:
                showImage(13, mRightUpImage);

                showSideImage(19, mRightSideImage);
                showSideImage(20, mTopSideImage);
                break;
            case Up:
                showImage(15, mUpImage);

                showSideImage(20, mTopSideImage);
                break;
            case Down:
                showImage(16, mDownImage);

                showSideImage(21, mBottomSideImage);
                break;
            // Clears every arrow and strip and releases the guard, so the next fling is accepted
            // straight away.
            case Unkown_Value:
                hideAllCloudImage();
                bShowImageFlag = false;
                break;
        }

    }


    /**
     * 显示云台控制效果
     *
     * @param type
     */
    public void onZoom(ZoomType type) {
        // Shares the fling guard, so a zoom is ignored while a fling overlay is pending, and the
        // reverse.
        if (bShowImageFlag)
            return;
        bShowImageFlag = true;

        if (type == ZoomType.ZOOM_IN) {
            showCloudInImage();

        } else if (type == ZoomType.ZOOM_OUT) {
            showCloudOutImage();

        }
    }


    /**
     * 隐藏所有button
     */
    public void hideAllBtn() {
        // Passing false keeps the background image's current visibility while the progress view
        // and snapshot are hidden.
        hideReplayBtn();
        hideRefreshBtn();
        hideWaitProgress(false);
        hideOpenBtn();
    }

    /**
     * 隐藏回放按钮
     */
    public void hideReplayBtn() {
        mReplayView.setVisibility(View.GONE);
    }

    /**
     * 显示回放按钮
     */
    public void showReplayBtn() {
        mReplayView.setVisibility(View.VISIBLE);
        mReplayView.bringToFront();
        checkCustomViewForeground();

    }

    /**
     * 隐藏刷新按钮
     */
    public void hideRefreshBtn() {
        // The help button is inside the refresh container, and it is hidden here too, so the next
        // showRefreshBtn shows it only after showHelpBtn.
        btHelp.setVisibility(View.GONE);
        mReflashView.setVisibility(View.GONE);
    }

    /**
     * Returns the container, not the refresh image inside it.
     */
    public View getRefrshView() {
        return mReflashView;
    }

    public ImageView getRefrshImageView() {
        return ivRefresh;
    }

    public ImageView getReplayView() {
        return mReplayView;
    }

    public ImageView getOpenView() {
        return mOpenView;
    }

    /**
     * 显示刷新按钮
     */
    public void showRefreshBtn() {
        mReflashView.setVisibility(View.VISIBLE);
        mReflashView.bringToFront();
        checkCustomViewForeground();
    }

    /**
     * 隐藏等待进度
     */
    public void hideWaitProgress(boolean isShowCellImage) {
        // The snapshot bitmap is always dropped and hidden. isShowCellImage true also hides the
        // background image so the surface is uncovered.
        mProgressBar.setVisibility(View.GONE);
        if (isShowCellImage)
            mWindowImage.setVisibility(View.GONE);
        mSnapshotView.setImageBitmap(null);
        mSnapshotView.setVisibility(View.GONE);

    }

    /**
     * 显示等待进度
     */
    public void showWaitProgress(boolean isShowCellImage) {
        // false shows and raises the background image; true hides it. The snapshot is then raised
        // above the background, and the progress view above the snapshot.
        if (!isShowCellImage) {
            mWindowImage.setVisibility(View.VISIBLE);
            mWindowImage.bringToFront();
        } else
            mWindowImage.setVisibility(View.GONE);

        mSnapshotView.setVisibility(View.VISIBLE);
        mSnapshotView.bringToFront();
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.bringToFront();
        checkCustomViewForeground();
    }

    /**
     * 隐藏open按钮
     */
    public void hideOpenBtn() {
        // INVISIBLE keeps the view laid out at its size. showOpenBtn makes it visible again.
        mOpenView.setVisibility(View.INVISIBLE);
    }

    public void showHelpBtn() {
        // The text is read from the resource again on each call, so a changed resource is picked
        // up. The button shows only while the refresh container is visible.
        if (TextUtils.isEmpty(mResource.getHelpStrRes()))
            btHelp.setVisibility(GONE);
        else {
            btHelp.setText(mResource.getHelpStrRes());
            btHelp.setVisibility(VISIBLE);
        }
    }

    public void hideHelpBtn() {
        btHelp.setVisibility(GONE);
    }

    /**
     * 显示open按钮
     */
    public void showOpenBtn() {
        mOpenView.setVisibility(View.VISIBLE);
        mOpenView.bringToFront();
        checkCustomViewForeground();
    }

    public void setWindowImage(Bitmap bitmap) {
        // Sets the background image; its visibility is controlled by the progress and playback
        // methods.
        mWindowImage.setImageBitmap(bitmap);
    }

    public void setStreamSize(int streamWidth, int streamHeight) {
        // The surface view stores the size, and onMeasure reads it back to fit the snapshot to the
        // stream's aspect ratio.
        mCellSurfaceView.setStreamSize(streamWidth, streamHeight);
    }

    /**
     * Recorded from the specs passed to measureChildWithMargins. FrameLayout calls it only for
     * children that are not GONE, so a pass with every child GONE keeps the previous values,
     * starting at 0.
     */
    private int mParentWidth;
    private int mParentHeight;

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        mParentWidth = MeasureSpec.getSize(parentWidthMeasureSpec);
        mParentHeight = MeasureSpec.getSize(parentHeightMeasureSpec);
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured normally first. Only the snapshot view is then measured again to
        // match the stream's aspect ratio.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mCellSurfaceView.isMatchStreamRatio()) {

            int streamWidth = mCellSurfaceView.getStreamWidth();
            int streamHeight = mCellSurfaceView.getStreamHeight();
            // Until the stream size is known (-1), the snapshot takes the full parent size.
            if (streamWidth == -1 || streamHeight == -1) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(mParentWidth, MeasureSpec.EXACTLY);

                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mParentHeight, MeasureSpec.EXACTLY);

                mSnapshotView.measure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            int calculationWidth = mParentWidth;
            int calculationHeight = mParentHeight;

            // Fits the stream ratio inside the parent. With a 1000x1000 parent and a 1920x1080
            // stream, the ratio 1.78 is wider, so the height becomes (int)(1000 / 1.78) = 562. A
            // 720x1280 stream gives the width (int)(1000 * 0.5625) = 562 instead.
            float streamRatio = streamWidth * 1.0f / streamHeight;

            if (streamRatio > calculationWidth * 1.0f / calculationHeight) {
                int result = (int) (calculationWidth / streamRatio);
                if (result != calculationHeight)
                    calculationHeight = result;
            } else {
                int result = (int) (calculationHeight * streamRatio);
                if (calculationWidth != result) {
                    calculationWidth = result;
                }
            }

            widthMeasureSpec = MeasureSpec.makeMeasureSpec(calculationWidth, MeasureSpec.EXACTLY);

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(calculationHeight, MeasureSpec.EXACTLY);

            // FrameLayout positions children by their measured size and gravity, so the centred
            // snapshot is letterboxed within the cell.
            mSnapshotView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public View getProgressBar() {
        return mProgressBar;
    }

    /**
     * Replaces the current progress view. The new view starts hidden and centred, and is added
     * after all existing children, so it starts on top. progressBar must be non-null.
     */
    public void setProgressBar(View progressBar) {
        removeView(mProgressBar);
        this.mProgressBar = progressBar;
        mProgressBar.setVisibility(View.GONE);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        this.mProgressBar.setLayoutParams(params);
        addView(mProgressBar);
    }


    /**
     * The raw screen coordinates of the last accepted touch point. Each move is measured from
     * here.
     */
    protected float mLastRawX;
    protected float mLastRawY;

    protected boolean isDrag;
    protected boolean enableDrag;

    /**
     * The parent's measured size and window position, recorded on ACTION_DOWN. They bound the move
     * check and the clamping.
     */
    protected int mRootMeasuredWidth = 0;
    protected int mRootMeasuredHeight = 0;

    protected int mRootTopY = 0;
    protected int mRootLeftX = 0;

    /**
     * normal leaves the cell where it was dropped. The other values make getEdgePosition snap it
     * to one or two edges.
     */
    protected DragView.AttachDirect customAttachDirect = DragView.AttachDirect.normal;
    /**
     * The last snap target, saved by getEdgePosition. It stays -1 until the first drag ends.
     */
    protected float lastX = -1, lastY = -1;

    /**
     * Sets the padding, the background corner radius (3x) and the child clip radius (6x). 0 gives
     * square corners.
     */
    int borderWidth = 0;

    private DragView.OnDragChangeListener onDragChangeListener;

    protected boolean enableClick;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false while drag is disabled passes the gesture on to other handlers. With
        // drag enabled, every event is consumed, including taps.
        if (!enableDrag) {
            return false;
        }

        float currX = event.getRawX();
        float curY = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                mLastRawX = currX;
                mLastRawY = curY;
                // Records the parent's bounds once per gesture, so moves are limited to the
                // parent's area as measured at touch-down.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    final int parentPos[] = new int[2];
                    parent.getLocationInWindow(parentPos);
                    mRootMeasuredWidth = parent.getMeasuredWidth();
                    mRootMeasuredHeight = parent.getMeasuredHeight();
                    mRootTopY = parentPos[1];
                    mRootLeftX = parentPos[0];
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move counts only when the raw pointer passes this bounds check. Otherwise
                // mLastRawX/Y are not updated, and the next accepted move applies the whole
                // distance since the last accepted point.
                if (currX >= 0 && currX <= mRootMeasuredWidth + mRootLeftX
                        && curY >= mRootTopY && curY <= mRootMeasuredHeight + mRootTopY) {
                    float diffX = currX - mLastRawX;
                    float diffY = curY - mLastRawY;
                    // The gesture becomes a drag once one accepted step moves at least 2px, and
                    // stays a drag until the next ACTION_DOWN. Shorter steps still move the view.
                    if (!isDrag) {
                        double d = Math.sqrt(diffX * diffX + diffY * diffY);
                        if (d < 2) {
                            isDrag = false;
                        } else {
                            isDrag = true;
                        }
                    }

                    float viewLastX = getX();
                    float viewLastY = getY();

                    float viewCurrX = viewLastX + diffX;
                    float viewCurrY = viewLastY + diffY;

                    // The position is clamped to [0, parent size minus own size]. A 360px-wide
                    // cell in a 1080px parent can sit at x from 0 to 720.
                    float maxWidth = mRootMeasuredWidth - getWidth();
                    float maxHeight = mRootMeasuredHeight - getHeight();


                    if (viewCurrX < 0) {
                        viewCurrX = 0;
                    } else if (viewCurrX > maxWidth) {
                        viewCurrX = maxWidth;
                    }

                    if (viewCurrY < 0) {
                        viewCurrY = 0;
                    } else if (viewCurrY > maxHeight) {
                        viewCurrY = maxHeight;
                    }

                    setX(viewCurrX);
                    setY(viewCurrY);
                    mLastRawX = currX;
                    mLastRawY = curY;
                }

                break;
            case MotionEvent.ACTION_UP:
                // A drag ends with a snap animation. A press without a drag counts as a click, if
                // clicks are enabled.
                if (isDrag) {
                    float[] endPos = getEdgePosition(true);
                    goEdge(endPos);
                } else {
                    if (enableClick && onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                }
                break;
        }

        return true;
    }

    // -1 stays only when no attach direction is set
    private float[] getEdgePosition(boolean saveLast) {
        // The parent's half size and the view's half size use integer division. For leftAndRight
        // with a 1080px parent and a 360px cell at x = 400, the centre 580 is past 540, so the
        // cell snaps to 1080 - 360 = 720.
        float viewCurrX = -1;
        float viewCurrY = -1;

        float halfW = mRootMeasuredWidth / 2;
        float halfH = mRootMeasuredHeight / 2;

        float viewLastX = getX();
        float viewLastY = getY();

        // Only left/right and top/bottom snap to whichever edge is nearer the view's centre; the
        // single-side modes set one coordinate and keep the other at the view's current position.
        if (customAttachDirect == DragView.AttachDirect.left) {
            viewCurrX = 0;
            viewCurrY = viewLastY;
        } else if (customAttachDirect == DragView.AttachDirect.top) {
            viewCurrY = 0;
            viewCurrX = viewLastX;
        } else if (customAttachDirect == DragView.AttachDirect.right) {
            viewCurrX = mRootMeasuredWidth - getWidth();
            viewCurrY = viewLastY;
        } else if (customAttachDirect == DragView.AttachDirect.bottom) {
            viewCurrY = mRootMeasuredHeight - getHeight();
            viewCurrX = viewLastX;
        } else if (customAttachDirect == DragView.AttachDirect.leftAndRight) {
            if (viewLastX + getWidth() / 2 <= halfW) {
                viewCurrX = 0;
            } else {
                viewCurrX = mRootMeasuredWidth - getWidth();
            }
            viewCurrY = viewLastY;
        } else if (customAttachDirect == DragView.AttachDirect.topAndBottom) {
            if (viewLastY + getHeight() / 2 <= halfH) {
                viewCurrY = 0;
            } else {
                viewCurrY = mRootMeasuredHeight - getHeight();
            }
            viewCurrX = viewLastX;
        } else if (customAttachDirect == DragView.AttachDirect.normal) {
            viewCurrX = viewLastX;
            viewCurrY = viewLastY;
        }
        // The last stored position holds -1 only when no attach direction is set.
        if (saveLast) {
            lastX = viewCurrX;
            lastY = viewCurrY;
            DHPlayerLog.debug("getEdgePosition " + "lastX=" + lastX + " lastY=" + lastY);
        }
        return new float[]{viewCurrX, viewCurrY};
    }

    /**
     * Moves the cell from where it is now to the target, linearly, over 100 ms. Each frame reports
     * the fixed target and start to the drag-change listener, not the current position.
     */
    private void goEdge(float[] pos) {
        if (pos == null && pos.length < 2) {
            return;
        }
        final float targetX = pos[0];
        final float targetY = pos[1];
        final float startX = getX();
        final float startY = getY();
        ValueAnimator va = ValueAnimator.ofFloat(0, 1.0f);
        va.setDuration(100);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener((animation) -> {
            float value = (float) animation.getAnimatedValue();
            setX(startX + (targetX - startX) * value);
            setY(startY + (targetY - startY) * value);
            if (onDragChangeListener != null)
                onDragChangeListener.change(targetX, targetY, startX, startY);
        });
        va.start();
    }

    /**
     * Only stores the listener; the View's own click handling is never set. Clicks come from the
     * tap branch of onTouchEvent instead.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.onClickListener = l;
    }

    /**
     * The padding shows the background around the children as a border. mutate() gives this view
     * its own drawable state, so changing the colour and radius does not change other users of the
     * same resource. The resource must give a GradientDrawable, or the cast fails. A border of 2
     * gives a corner radius of 6.
     */
    public void setBorderWidth(int borderWidth, int color) {
        this.borderWidth = borderWidth;
        setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

        setBackground(getResources().getDrawable(R.drawable.play_com_button_bg_normal));
        GradientDrawable bg = (GradientDrawable) getBackground().mutate();
        bg.setCornerRadius(this.borderWidth * 3);
        bg.setColor(color);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are clipped to a rounded rectangle with radius 6x the border width, so a border
        // of 2 gives 12px. With 0 the clip is a plain rectangle.
        Path path = new Path();
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(r, 6 * borderWidth, 6 * borderWidth, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    /**
     * getEdgePosition reads this on the next drag release.
     */
    public void setCustomAttachDirect(DragView.AttachDirect customAttachDirect) {
        this.customAttachDirect = customAttachDirect;
    }

    /**
     * Also sets enableClick to the same value. To keep drag without click, call enableClick(false)
     * after this.
     */
    public void enableDrag(boolean enabled) {
        this.enableDrag = enabled;
        enableClick(enabled);
    }

    public void enableClick(boolean enableClick) {
        this.enableClick = enableClick;
    }

    public DragView.OnDragChangeListener getOnDragChangeListener() {
        return onDragChangeListener;
    }

    /**
     * goEdge calls this listener on every animation frame of a snap.
     */
    public void setOnDragChangeListener(DragView.OnDragChangeListener onDragChangeListener) {
        this.onDragChangeListener = onDragChangeListener;
    }

    /**
     * Has the same shape as DragView.OnDragChangeListener, but the onDragChangeListener field uses
     * the DragView type, not this one.
     */
    interface OnDragChangeListener {
        void change(float endX, float endY, float startX, float startY);
    }
}
