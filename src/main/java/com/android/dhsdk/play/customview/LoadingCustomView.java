/*
 * Loading overlay for a surface window: a full-size snapshot image with a centered progress view
 * on top. It shows when a play request hits this window. It hides when playback begins, stops,
 * fails, the network aborts, or the window info can no longer play. Each play callback filters by
 * checkWinIndexHit on the window index and userData. onPlayStatusCallback and onPlayBegan post
 * their work to the view before touching visibility. With screenshots enabled, binding a cell
 * loads that window's screenshot from PlayerScreenshotManager, falling back to the configured
 * background image; otherwise the configured background is set directly.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.PlayerScreenshotManager;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

public class LoadingCustomView extends SimpleCustomBaseView {

    public static final String CUSTOM_VIEW_LOADING = "custom_view_loading";

    private View progressView;
    private ImageView ivSnapshot;
    private PlayerScreenshotManager playerScreenshotManager;
    private IPlayGlobalConfigGet playGlobalConfigGet;
    private boolean showLoadingWhenViewAdded = false;
    private PlayWindowResource playWindowResource;

    /**
     * playWindowResource must be non-null because it is read at once without a check.
     */
    public LoadingCustomView(Context context, IPlayGlobalConfigGet playGlobalConfigGet, PlayWindowResource playWindowResource, PlayerScreenshotManager playerScreenshotManager, boolean showLoadingWhenViewAdded) {
        super(context);
        this.playerScreenshotManager = playerScreenshotManager;
        this.showLoadingWhenViewAdded = showLoadingWhenViewAdded;
        this.playWindowResource = playWindowResource;
        // A background color of 0 counts as unset.
        if(playWindowResource.getPlayLoadingBackgroundColor() != 0){
            setBackgroundColor(playWindowResource.getPlayLoadingBackgroundColor());
        }

        ivSnapshot = new ImageView(context);

        FrameLayout.LayoutParams snapshotViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ivSnapshot.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The static background is only set here when screenshots are disabled; with screenshots
        // on, onCellWindowBound fills the image on binding instead.
        if(playWindowResource.getPlayLoadingBackground() != 0 && !playGlobalConfigGet.isScreenShotEnable()){
            ivSnapshot.setImageResource(playWindowResource.getPlayLoadingBackground());
        }
        addView(ivSnapshot, snapshotViewParam);

        if(playWindowResource.getPlayLoadingIcon() != 0){
            // getPlayLoadingIcon is treated as a layout resource to inflate; when it is 0, a plain
            // ProgressBar is used instead.
            progressView = LayoutInflater.from(context).inflate(playWindowResource.getPlayLoadingIcon(), null);
        }
        if(progressView == null){
            progressView = new ProgressBar(getContext());
        }

        this.playGlobalConfigGet = playGlobalConfigGet;
        // Both configured dimensions must be above zero for either to apply. Example: width 48
        // with height 0 makes both WRAP_CONTENT.
        int width = playWindowResource.getPlayLoadingIconWidth() > 0 && playWindowResource.getPlayLoadingIconHeight() > 0 ? playWindowResource.getPlayLoadingIconWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = playWindowResource.getPlayLoadingIconWidth() > 0 && playWindowResource.getPlayLoadingIconHeight() > 0 ? playWindowResource.getPlayLoadingIconHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.gravity = Gravity.CENTER;
        addView(progressView, layoutParams);

        // The overlay starts hidden; onAdded or a play request shows it.
        hide();
    }

    public void setProgressView(View view){
        // The new view is always WRAP_CONTENT and centered, ignoring the configured icon size.
        removeView(this.progressView);
        this.progressView = view;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(progressView, layoutParams);
    }

    @Override
    public void onAdded() {
        super.onAdded();
        if(showLoadingWhenViewAdded){
            show();
        }
    }

    @Override
    public void onRemoved() {
        super.onRemoved();
    }

    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_SURFACE_WINDOW;
    }

    @Override
    public void onRequestPlay(int winIndex, int userData) {
        super.onRequestPlay(winIndex, userData);

        // When the loading view is turned off in global config, play requests neither show nor
        // hide the overlay.
        if (!playGlobalConfigGet.isShowLoadingView()){
            return;
        }
        boolean m_winIndexHit = checkWinIndexHit(winIndex, userData);

        if(m_winIndexHit){
            show();
        }
    }

    @Override
    public void onRequestStop(int winIndex, int userData, boolean isDelete) {
        super.onRequestStop(winIndex, userData, isDelete);
        if (!playGlobalConfigGet.isShowLoadingView()){
            return;
        }
        // Stops for other windows are ignored, so an unrelated stop cannot hide this overlay.
        boolean m_winIndexHit = checkWinIndexHit(winIndex, userData);
        if(m_winIndexHit){
            hide();
        }
    }

    @Override
    public void onPlayStatusCallback(final int winIndex, final int userData, PlayStatusType playStatus) {
        super.onPlayStatusCallback(winIndex, userData, playStatus);

        // Because && binds tighter than ||, this reads as "visible and failed" or "network abort".
        // The window-index check runs later, inside the posted task.
        if(isVisible() && playStatus == PlayStatusType.ePlayFailed || playStatus == PlayStatusType.eNetworkAbort){
                post(new Runnable() {
                    @Override
                    public void run() {
                        boolean m_winIndexHit = checkWinIndexHit(winIndex, userData);
                        if(m_winIndexHit) {
                            hide();
                        }
                    }
                });
            }

    }

    @Override
    public void onPlayBegan(final int winIndex, final int userData, final PlayerWindowInfo info) {
        super.onPlayBegan(winIndex, userData, info);
        post(new Runnable() {
            @Override
            public void run() {
                // Visibility is rechecked when the posted task runs, not when the callback
                // arrives.
                if(isVisible()){
                    boolean m_winIndexHit = checkWinIndexHit(winIndex, userData);
                    if(m_winIndexHit) {
                        hide();
                    }
                }
            }
        });

    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        // The screenshot path runs only if screenshots are enabled and the passed info is the same
        // object as the inherited field; otherwise the else branch sets the configured background.
        super.onCellWindowBound(cellWindow, playerWindowInfo);

        //更新截图图片
        if (playGlobalConfigGet.isScreenShotEnable() && playerWindowInfo != null && playerWindowInfo == this.playerWindowInfo) {
            if (playerScreenshotManager != null) {
                // The second argument maps isChild to 1 or 0, the same userData convention used in
                // onPlayInfoBeanChange.
                playerScreenshotManager.getScreenshotBitmap(playerWindowInfo.getWinIndex(), isChild ? 1 : 0, new PlayerScreenshotManager.IScreenshotCallback() {
                    @Override
                    public void onGetBitmap(final Bitmap bitmap) {
                        // The image update is posted to the view. A null bitmap falls back to the
                        // configured background, and if none is configured the previous image
                        // stays.
                        if(bitmap != null){
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    ivSnapshot.setImageBitmap(bitmap);
                                }
                            });
                        }else{
                            if(LoadingCustomView.this.playWindowResource.getPlayLoadingBackground() != 0){
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivSnapshot.setImageResource(LoadingCustomView.this.playWindowResource.getPlayLoadingBackground());
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }else{
            if(playWindowResource.getPlayLoadingBackground() != 0){
                ivSnapshot.setImageResource(playWindowResource.getPlayLoadingBackground());
            }
        }
    }

    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {
        super.onCellWindowAttachedToWindow(cellWindow);
        // Unlike onRequestPlay, this path does not consult isShowLoadingView; any bound info that
        // canPlay shows the overlay when the cell is attached.
        if(playerWindowInfo != null && playerWindowInfo.canPlay()){
            show();
        }
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        super.onCellWindowUnbound(cellWindow);
        // The snapshot is cleared only when no window info remains bound after the base unbind.
        if(playGlobalConfigGet.isScreenShotEnable() && this.playerWindowInfo == null){
            ivSnapshot.setImageBitmap(null);
        }
    }

    @Override
    public void onPlayInfoBeanChange(final PlayerWindowInfo playerWindowInfo) {
        super.onPlayInfoBeanChange(playerWindowInfo);
        // The window is matched through checkWinIndexHit with isChild mapped to 1 or 0. The
        // overlay hides only when the updated info can no longer play and is never shown from
        // here.
        if(playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.getWinIndex(), isChild ? 1 : 0)){
            //当前窗口不能播放时隐藏loading界面
            if(!playerWindowInfo.canPlay()){
                hide();
            }
        }
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_LOADING;
    }
}
