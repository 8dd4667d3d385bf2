/*
 * Declares the contract for a single video cell window, which callers use to set a still image,
 * start and stop playback, and reach its child views: the surface, refresh, open and replay
 * images, progress bar and toolbar. It also shows and hides overlay buttons and the wait
 * indicator, with overloads that take an extra delay, and records a view type and stream size.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public interface IWindow {
    void setWindowImage(Bitmap bitmap);

    void playVideo();

    void stopVideo();

    ImageView getRefreshImageView();

    /**
     * The name is spelled getDispalyView, so implementers must declare exactly this spelling.
     */
    SurfaceView getDispalyView();

    ImageView getOpenView();

    ImageView getReplayView();

    View getProgressBar();

    void setProgressBar(View progressBar);

    RelativeLayout getToolBar();

    void setToolBar(RelativeLayout toolBar);

    View getRefreshView();

    /**
     * Each show/hide pair with an int delay overload keeps the no-delay form alongside it, so
     * implementers must supply both.
     */
    void showRefreshBtn(boolean isTraversal);

    void showRefreshBtn(boolean isTraversal, int delay);

    void hideRefreshBtn();

    void hideRefreshBtn(int delay);

    void showOpenBtn(boolean isTraversal);

    void hideOpenBtn();

    void showReplayBtn();

    void hideReplayBtn();

    void showHelpBtn(boolean isTraversal);

    void hideHelpBtn();

    void showWaitProgress(boolean isTraversal);

    void showWaitProgress(boolean isTraversal, int delay);

    void hideWaitProgress(boolean isRefresh);

    void hideWaitProgress(boolean isRefresh, int delay);

    void hideAllBtn();

    void hideAllBtn(int delay);

    int getViewType();

    void setViewType(int type);

    void setStreamSize(int width, int height);
}
