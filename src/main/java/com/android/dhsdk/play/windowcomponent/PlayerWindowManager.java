/*
 * Connects a paged set of video play windows, the camera data list behind it and the media
 * playback layer. Camera list changes arrive through the data observer callbacks. They are
 * converted into PlayerWindowInfo entries and pushed into playWindow. When empty slots are
 * retained, the list is padded or trimmed back through cameraData in whole pages. Playback events
 * are guarded by a main-looper timeout handler, mapped to PlayStatusType values and sent to the
 * media play listener and the custom view manager, while window and gesture events go to the
 * operation, PTZ and custom view listeners. setMediaPlayManager must run before init, and init
 * must run before calls that use the custom view manager, context or mode without null checks.
 */
package com.android.dhsdk.play.windowcomponent;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.IOperationListener;
import com.android.dhsdk.play.IPTZListener;
import com.android.dhsdk.play.OperationListenerCompat;
import com.android.dhsdk.play.PTZListenerCompat;
import com.android.dhsdk.play.PlayerLifecycleObserver;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.camera.PBCamera.FileCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.EmptyCamera;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.customview.DefaultDeleteCustomView;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.data.CameraDataObserver;
import com.android.dhsdk.play.data.CameraDataProxy;
import com.android.dhsdk.play.data.CameraInfo;
import com.android.dhsdk.play.playManagerInner.BitrateCalculateHelper;
import com.android.dhsdk.play.playManagerInner.ILCPlayer;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.tracker.TrackUtil;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.layoutmanager.DHPlayerDividerItemDecoration;
import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.utils.PlayerWindowUtil;
import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the window-side interfaces in one object: it observes camera data, receives playback
 * events as IMediaPlayEvent, window and gesture events as IWindowEvent, and bitrate results from
 * its own helper. It passes itself as the listener into the play window, screenshot manager,
 * custom view manager and lifecycle observer it sets up.
 */
public class PlayerWindowManager implements IPlayWindowInner, ILCPlayer, CameraDataObserver, IMediaPlayEvent, IWindowEvent,
        BitrateCalculateHelper.OnBitrateCalCallback {

    /**
     * Stored by init and used without null checks when deciding orientation and building views, so
     * those paths need init first.
     */
    private Context context;

    /**
     * View that owns the cells, paging and per-window PlayerWindowInfo list; most queries delegate
     * to it and return -1, 0, false or null while it is unset.
     */
    private PlayWindow playWindow;
    /**
     * Playback layer set through setMediaPlayManager; init hands it to the play window and
     * lifecycle observer, and item changes and removals call stopSingle on it.
     */
    private IMediaPlayInner mediaPlayManager;
    /**
     * Created lazily by addOnOperationListener and set back to null by unInitPlayManager, so
     * callbacks that test it stay silent before the first listener is added and after teardown.
     */
    private OperationListenerCompat operationListenerCompat;
    /**
     * Receives status, timing, resolution and stream callbacks; most callbacks call both its
     * per-window overload and the overload that carries the sub-view index.
     */
    private IMediaPlayListener mediaPlayListener;
    /**
     * Created lazily by addOnPTZListener; PTZ control and zoom events reach PTZ listeners only
     * once it exists.
     */
    private PTZListenerCompat ptzListenerCompat;
    /**
     * Camera list this class observes; window adjustments, swaps and deletions are made by editing
     * it, while the playWindow changes are made in the observer callbacks below.
     */
    private final CameraDataProxy cameraData;

    /**
     * True only while adjustPlayerWindowInfoListWhenRetainEmpty runs; the single-item callbacks
     * test it so they do not start another adjustment pass while one is under way.
     */
    private boolean isAdjustListWhenRetainEmpty = false;
    /**
     * Mode given to init or switchWindowMode; paging and maximize methods read getMode() on it
     * without a null check and act only when it returns 4.
     */
    private PlayWindowMode playWindowMode;
    /**
     * Created only when init receives a non-null Lifecycle.
     */
    private PlayerLifecycleObserver playerLifecycleObserver;

    /**
     * winIndex most recently passed to deleteWindow, or -1; swapWindow refuses drags that start
     * from it, and a new long press resets it to -1.
     */
    private int deletingWinIndex = -1;

    /**
     * Created in init, not the constructor; most calls check it for null, but the border setters,
     * onCustomMessage, addCustomView(int, CustomBaseView) and the IN_PLAY_WINDOW branch of
     * getCustomView use it directly and so need init to have run.
     */
    private CustomViewManager customViewManager;
    /**
     * Built in the constructor with this object as both collaborators, so it exists before init;
     * init only supplies the context.
     */
    private final PlayerScreenshotManager playerScreenshotManager;

    private final IPlayGlobalConfigGet playGlobalConfigGet;

    /**
     * Collects per-window received byte counts and reports values back through onResult once
     * enabled with setBitrateCallbackEnable.
     */
    private final BitrateCalculateHelper bitrateCalculateHelper;

    /**
     * Only wires the data and config holders; no observer is registered and no view is touched
     * until init.
     */
    public PlayerWindowManager(CameraDataProxy cameraData, IPlayGlobalConfigGet playGlobalConfigGet) {
        this.cameraData = cameraData;
        this.playGlobalConfigGet = playGlobalConfigGet;
        bitrateCalculateHelper = new BitrateCalculateHelper();
        this.playerScreenshotManager = new PlayerScreenshotManager(this, this);
    }

    /**
     * Must be called before init and initWindowGestureManager, because both pass the value held at
     * that moment on to other objects.
     */
    public void setMediaPlayManager(IMediaPlayInner mediaPlayManager) {
        this.mediaPlayManager = mediaPlayManager;
    }


    /**
     * Order: observer registration, screenshot manager init, custom view manager creation,
     * playWindow.init with this object as its event listeners, then optional lifecycle observing.
     * A null playWindow or lifecycle skips only its own step; context, playWindow and mode are
     * stored either way.
     */
    @Override
    public void init(Context context, PlayWindow playWindow, PlayWindowMode playWindowMode, Lifecycle lifecycle) {
        DHPlayerLog.debug("Window init playWindowMode=" + playWindowMode);
        this.context = context;
        this.playWindow = playWindow;
        this.playWindowMode = playWindowMode;
        cameraData.registerCameraDataObserver(this);
        playerScreenshotManager.init(context);
        customViewManager = new CustomViewManager(playWindow, this, playGlobalConfigGet, playerScreenshotManager);
        if (playWindow != null) {
            playWindow.init(playWindowMode, playGlobalConfigGet, mediaPlayManager, this, this);
        }
        if (lifecycle != null) {
            playerLifecycleObserver = new PlayerLifecycleObserver(lifecycle, mediaPlayManager, this);
            playerLifecycleObserver.observeLifecycle();
        }
    }

    /**
     * Passes the stored mediaPlayManager, so setMediaPlayManager has to come first.
     */
    public void initWindowGestureManager(WindowGestureManager windowGestureManager) {
        windowGestureManager.init(this, mediaPlayManager, playGlobalConfigGet, this);
    }

    public void setCustomPlayerScreenshotProvider(IPlayerScreenshotProvider playerScreenshotProvider) {
        playerScreenshotManager.setCustomPlayerScreenshotProvider(playerScreenshotProvider);
    }

    @Override
    public void switchWindowMode(PlayWindowMode playWindowMode) {
        DHPlayerLog.debug("Window switchWindowMode playWindowMode=" + playWindowMode);
        switchWindowMode(playWindowMode, -1);
    }

    @Override
    public void switchWindowMode(PlayWindowMode playWindowMode, int maxWinIndex) {
        DHPlayerLog.debug("Window switchWindowMode playWindowMode=" + playWindowMode + " selectedWinIndex=" + maxWinIndex);
        // The field is updated even when playWindow is null, so later mode-4 checks follow the
        // requested mode.
        this.playWindowMode = playWindowMode;
        if (playWindow != null) {
            playWindow.switchWindowMode(playWindowMode, maxWinIndex);
        }
    }

    @Override
    public PlayWindowMode getCurrentPlayWindowMode() {
        // Reads the mode from playWindow, which onPlayWindowModeChange also updates, rather than
        // from the field kept in this class.
        if (playWindow != null) {
            return playWindow.getCurrentWindowMode();
        }
        return null;
    }

    @Override
    public void unInitPlayManager() {
        // Teardown order: stop data callbacks, release the view and player, drop the bitrate
        // callback and its samples, discard pending messages, then forget the listeners and clear
        // the PlayerUILessManager singleton. The PTZ wrapper is not cleared here.
        DHPlayerLog.debug("Window unInitPlayManager");
        cameraData.unregisterCameraDataObserver(this);
        if (playWindow != null) {
            playWindow.uninit();
        }
        if (mediaPlayManager != null) {
            mediaPlayManager.releasePlayer();
        }
        bitrateCalculateHelper.setOnBitrateCalCallback(null);
        bitrateCalculateHelper.clear();
        // Pending timeouts would otherwise still fire on the main looper after teardown and reach
        // the custom view manager.
        timeoutHandler.removeCallbacksAndMessages(null);
        playerListenerHandler.removeCallbacksAndMessages(null);
        mediaPlayListener = null;
        operationListenerCompat = null;
        PlayerUILessManager.getInstance().clear();
    }

    @Override
    public void setSplitMode(int splitMode, int splitNumPerPage) {
        if (playWindowMode.getMode() != 4) {
            return;
        }
        DHPlayerLog.debug("Window setSplitMode maxWinCount=" + splitMode + " winCountPerPage=" + splitNumPerPage);
        if (playWindow != null) {
            // After the split changes, empty retention re-pads or trims the list to whole pages of
            // the new size.
            playWindow.setSplitMode(splitMode, splitNumPerPage);
            if (playGlobalConfigGet.isRetainEmpty()) {
                adjustPlayerWindowInfoListWhenRetainEmpty();
            }
        }
    }

    /**
     * 在位保留并且分屏模式为多画面下 调整设备列表
     */
    private void adjustPlayerWindowInfoListWhenRetainEmpty() {
        DHPlayerLog.debug("adjustPlayerWindowInfoListWhenRetainEmpty");
        // Set for the whole pass so the onItem callbacks skip their own adjustment while additions
        // and removals from this pass are applied.
        isAdjustListWhenRetainEmpty = true;
        List<PlayerWindowInfo> playerWindowInfoList = getPlayerWindowInfoList();

        // Counts are taken once from the list as it stands; entries added or removed below are not
        // re-read.
        int dataListCount = playerWindowInfoList != null ? playerWindowInfoList.size() : 0;
        // Position of the last non-empty entry, -1 when all entries are empty or there is no list.
        int lastNotEmptyWindowIndex = getLastNotEmptyWindowPosition();
        // Windows per page; the list is rounded to multiples of this.
        int splitNum = playWindow != null ? playWindow.getSplitNumber() : 0;

        // 如果全部为空 则用splitNumber（每页窗口个数）
        if (lastNotEmptyWindowIndex == -1) {
            // All-empty case: the list is sized to exactly one page, capped by a non-zero
            // maxWindowCountLimit. Example: 9 per page, limit 4 and 6 entries give splitNum 4 and
            // remove the entries at positions 5 and 4.
            int maxWindowCountLimit = playGlobalConfigGet.getMaxWindowCountLimit();
            if (maxWindowCountLimit != 0 && maxWindowCountLimit < splitNum) {
                splitNum = maxWindowCountLimit;
            }
            if (dataListCount > splitNum) { // 清空超出的项
                // Walks from the end so the first entries are kept; removal is by winIndex, and
                // the size check skips positions that are no longer present.
                for (int i = dataListCount - 1; i >= splitNum; i--) {
                    if (playerWindowInfoList != null && playerWindowInfoList.size() > i) {
                        cameraData.removeCamera(playerWindowInfoList.get(i).getWinIndex());
                    }
                }
            } else if (dataListCount < splitNum) { // 补充空窗口
                // Adds splitNum minus dataListCount EmptyCamera entries; for example 0 entries and
                // 4 per page add 4.
                for (int i = 0; i < splitNum - dataListCount; i++) {
                    cameraData.addCamera(new EmptyCamera());
                }
            }
        } else {
            // Otherwise the list is rounded up to whole pages that cover the last non-empty entry.
            // Example with 4 per page and the last non-empty at position 5: beyondCount 6,
            // pageCount (6+3)/4 = 2, totalCount 8, and 5 % 4 = 1, so no page is added.
            int beyondCount = lastNotEmptyWindowIndex + 1;
            // 求出此时应该显示的页数
            int pageCount = (beyondCount + splitNum - 1) / splitNum;
            // 计算页数后的total数量
            int totalCount = pageCount * splitNum;
            // 最后一项在页末且该页全部非空时，再追加一页
            int startIndex = lastNotEmptyWindowIndex / splitNum * splitNum;
            // An extra page is added only when the last non-empty entry closes its page and every
            // entry on that page is non-empty. Example with 4 per page and the last at 7:
            // startIndex 4, positions 4 to 7 all filled, so totalCount grows from 8 to 12; one
            // empty entry among them keeps it at 8.
            if (lastNotEmptyWindowIndex % splitNum == splitNum - 1) {
                boolean isFull = true;
                for (int i = startIndex; i <= lastNotEmptyWindowIndex; i++) {
                    if (playerWindowInfoList != null && playerWindowInfoList.get(i).isEmpty()) {
                        isFull = false;
                        break;
                    }
                }
                if (isFull) {
                    totalCount += splitNum;
                }
            }

            // A non-zero limit caps the padded total, so a full last page gets no spare page once
            // the limit is reached.
            int maxWindowCountLimit = playGlobalConfigGet.getMaxWindowCountLimit();
            if (maxWindowCountLimit != 0 && maxWindowCountLimit < totalCount) {
                totalCount = maxWindowCountLimit;
            }
            // Pads with EmptyCamera entries, or trims from the end by winIndex, until the list
            // holds totalCount entries.
            if (totalCount > dataListCount) {
                for (int i = 0; i < totalCount - dataListCount; i++) {
                    cameraData.addCamera(new EmptyCamera());
                }
            } else if (totalCount < dataListCount) {
                for (int i = dataListCount - 1; i >= totalCount; i--) {
                    if (playerWindowInfoList != null && playerWindowInfoList.size() > i) {
                        cameraData.removeCamera(playerWindowInfoList.get(i).getWinIndex());
                    }
                }
            }
        }
        isAdjustListWhenRetainEmpty = false;
    }

    @Override
    public void addOnOperationListener(IOperationListener listener) {
        // One compat object wraps any number of listeners; a null listener is ignored but still
        // creates the wrapper.
        if (operationListenerCompat == null) {
            operationListenerCompat = new OperationListenerCompat();
        }
        if (listener != null) {
            operationListenerCompat.addListener(listener);
        }
    }

    @Override
    public void addOnPTZListener(IPTZListener listener) {
        // Same lazy wrapper as for operation listeners; null listeners are skipped.
        if (ptzListenerCompat == null) {
            ptzListenerCompat = new PTZListenerCompat();
        }
        if (listener != null) {
            ptzListenerCompat.addListener(listener);
        }
    }

    @Override
    public void removeOnPTZListener(IPTZListener listener) {
        if (ptzListenerCompat != null && listener != null) {
            ptzListenerCompat.removeListener(listener);
        }
    }

    @Override
    public void setFormat(int overlay, int engine) {
        DHPlayerLog.debug("Window setFormat winIndex = " + overlay + " format=" + engine);
        if (playWindow != null) {
            playWindow.setFormat(overlay, engine);
        }
    }

    @Override
    public SurfaceView getIndexSurfaceView(int winIndex) {
        if (playWindow != null) {
            return playWindow.getIndexView(winIndex);
        }
        return null;
    }

    @Override
    public void maximizeWindow(int winIndex) {
        // Like the other paging and maximize calls, this does nothing unless getMode() returns 4.
        if (playWindowMode.getMode() != 4) {
            return;
        }
        if (playWindow != null) {
            playWindow.maximizeWindow(winIndex);
        }
    }

    @Override
    public void resumeWindow(int winIndex) {
        if (playWindowMode.getMode() != 4) {
            return;
        }
        if (playWindow != null) {
            playWindow.resumeWindow(winIndex);
        }
    }

    @Override
    public int getWindowMaxed() {
        // While maximized, the selected window index is reported as the maximized one; -1 covers
        // no playWindow, not maximized, or a mode other than 4.
        if (playWindowMode.getMode() != 4) {
            return -1;
        }
        if (playWindow != null && playWindow.isWindowMaximized()) {
            return playWindow.getSelectedWindowIndex();
        }
        return -1;
    }

    @Override
    public boolean isWindowMax(int winIndex) {
        if (playWindowMode.getMode() != 4) {
            return false;
        }
        // -1 is treated as no window and is not reported as maximized, even though getWindowMaxed
        // also returns -1 for none.
        if (winIndex != -1) {
            return getWindowMaxed() == winIndex;
        }
        return false;
    }

    @Override
    public boolean isWindowMax() {
        if (playWindowMode.getMode() != 4) {
            return false;
        }
        if (playWindow != null) {
            return playWindow.isWindowMaximized();
        }
        return false;
    }

    @Override
    public boolean getScrollHorizontalEnable() {
        return playWindow.getScrollHorizontalEnable();
    }

    @Override
    public void setSelectWindow(int winIndex) {
        DHPlayerLog.debug("Window setSelectWindow winIndex=" + winIndex);
        if (playWindow != null) {
            playWindow.setSelectedWindow(winIndex);
        }
    }

    @Override
    public int getSelectedWindowIndex() {
        if (playWindow != null) {
            return playWindow.getSelectedWindowIndex();
        }
        return -1;
    }

    @Override
    public int getSpliteMode() {
        // Returns playWindow's windows-per-page count; 0 for a mode other than 4 or without
        // playWindow.
        if (playWindowMode.getMode() != 4) {
            return 0;
        }
        if (playWindow != null) {
            return playWindow.getSplitNumber();
        }
        return 0;
    }

    @Override
    public int getPageCellNumber() {
        if (playWindowMode.getMode() != 4) {
            return 0;
        }
        if (playWindow != null) {
            // A maximized layout counts one cell per page, so 1 is returned instead of the split
            // number.
            return playWindow.isWindowMaximized() ? 1 : playWindow.getSplitNumber();
        }
        return 0;
    }

    @Override
    public int getCurrentPage() {
        if (playWindowMode.getMode() != 4) {
            return -1;
        }
        if (playWindow != null) {
            return playWindow.getCurrentPage();
        }
        return -1;
    }

    @Override
    public void switchToPage(int pageNo) {
        if (playWindowMode.getMode() != 4) {
            return;
        }
        if (playWindow != null) {
            playWindow.switchToPage(pageNo, 0);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // scrollToPosition takes a list position and scrollToWinIndex a window index; neither is
        // limited to mode 4.
        if (playWindow != null) {
            playWindow.scrollToPosition(position);
        }
    }

    @Override
    public void scrollToWinIndex(int winIndex) {
        if (playWindow != null) {
            playWindow.scrollToWinIndex(winIndex);
        }
    }

    @Override
    public void previousPage() {
        if (playWindowMode.getMode() != 4) {
            return;
        }
        if (playWindow != null) {
            playWindow.previousPage();
        }
    }

    @Override
    public void nextPage() {
        if (playWindowMode.getMode() != 4) {
            return;
        }
        if (playWindow != null) {
            playWindow.nextPage();
        }
    }

    @Override
    public int getPageCount() {
        if (playWindowMode.getMode() != 4) {
            return 0;
        }
        if (playWindow != null) {
            return playWindow.getPageCount();
        }
        return 0;
    }

    @Override
    public int getWindowIndexByPosition(int position) {
        // winIndex values identify entries and positions are their places in the displayed list;
        // these two calls translate between them, with -1 when unavailable.
        if (playWindow != null) {
            return playWindow.getWindowIndexByPosition(position);
        }
        return -1;
    }

    @Override
    public int getWindowPositionByIndex(int winIndex) {
        if (playWindow != null) {
            return playWindow.getWindowPositionByIndex(winIndex);
        }
        return -1;
    }

    @Override
    public void setCellWindowBorderColor(int color) {
        // Uses customViewManager without a null check, so it is valid only after init.
        customViewManager.setCellWindowBorderColor(color);
    }

    @Override
    public void setCellWindowBorderWidth(int width) {
        customViewManager.setCellWindowBorderWidth(width);
    }

    @Override
    public void setCoordinateData(int winIndex, WinCoordinateInfo winCoordinateInfo) {
        // When no cell is found for the winIndex, the coordinate data is dropped.
        if (playWindow != null) {
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                cellWindow.setCoordinateData(winCoordinateInfo);
            }
        }
    }

    @Override
    public void setNeedDeleteLayout(boolean need) {
        // True registers a generator that builds DefaultDeleteCustomView only for the
        // IN_PLAY_WINDOW id custom_view_default_delete, then adds that view at play-window level;
        // false removes it by the same id.
        if (need) {
            if (customViewManager != null) {
                ICustomViewGenerator deleteGenerator = new ICustomViewGenerator() {
                    @Override
                    public CustomBaseView generate(CustomViewType viewType, String viewId) {
                        // generate and match accept the same type and id pair, so this generator
                        // answers for no other view.
                        if (viewType == CustomViewType.IN_PLAY_WINDOW
                                && viewId.equals("custom_view_default_delete")) {
                            return new DefaultDeleteCustomView(context, PlayerWindowManager.this, playGlobalConfigGet);
                        }
                        return null;
                    }

                    @Override
                    public boolean match(CustomViewType viewType, String viewId) {
                        return viewType == CustomViewType.IN_PLAY_WINDOW
                                && viewId.equals("custom_view_default_delete");
                    }
                };
                customViewManager.addCustomViewGenerator(deleteGenerator);
                customViewManager.addPlayCustomView(deleteGenerator, CustomViewType.IN_PLAY_WINDOW, "custom_view_default_delete");
            }
        } else {
            if (customViewManager != null) {
                customViewManager.removePlayCustomView("custom_view_default_delete");
            }
        }
    }

    /**
     * Adds or removes a custom view known by type and id; setNeedIndicator uses it for the
     * indicator id.
     */
    public void showCustomView(boolean isNeedShow, CustomViewType viewType, String viewId) {
        if (customViewManager != null) {
            if (isNeedShow) {
                customViewManager.addCustomView(viewType, viewId);
            } else {
                customViewManager.removeCustomView(viewType, viewId);
            }
        }
    }

    @Override
    public void setNeedIndicator(boolean need) {
        showCustomView(need, CustomViewType.IN_PLAY_WINDOW, "custom_view_default_indicator");
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        // Requires exactly two slots for x and y; without playWindow the array is left as passed.
        if (location.length != 2) {
            throw new IllegalArgumentException("the size of location's array should be 2");
        }
        if (playWindow != null) {
            playWindow.getLocationOnScreen(location);
        }
    }

    @Override
    public Pair<Integer, Integer> getPlayWindowSize() {
        if (playWindow != null) {
            // Measured size, which is 0 by 0 until the view has been measured; null without
            // playWindow.
            return Pair.create(playWindow.getMeasuredWidth(), playWindow.getMeasuredHeight());
        }
        return null;
    }

    @Override
    public Rect getPlayWindowGlobalVisibleRect() {
        if (playWindow != null) {
            // Returns a new Rect on each call, filled with the view's visible area in global
            // coordinates.
            Rect rect = new Rect();
            playWindow.getGlobalVisibleRect(rect);
            return rect;
        }
        return null;
    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera) {
        // Replaces the camera on an existing entry without changing the list itself; returns 0
        // when an entry exists for winIndex and -1 otherwise, whether or not camera is null.
        if (playWindow != null) {
            PlayerWindowInfo playWinInfo = playWindow.getPlayerWindowInfo(winIndex);
            if (playWinInfo != null) {
                playWinInfo.setCamera(camera);
                if (camera != null) {
                    // Re-derives the entry's display fields from the new camera and the global
                    // config.
                    PlayerWindowUtil.convertPlayerWindowInfoByCamera(playWinInfo, camera,  playGlobalConfigGet);
                    // 双拼模式下按配置切换为画中画
                    if (playWinInfo.getCellWindowMode() == CellWindowMode.TopBottom) {
                        // TopBottom becomes PicInPic when pip-on-resume is set and the window is
                        // not maximized, or pip-on-landscape is set and the device is in
                        // landscape; for example, landscape with only the landscape option set
                        // switches even while maximized.
                        int orientation = context.getResources().getConfiguration().orientation;
                        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
                        if ((playGlobalConfigGet.isPipModeWhenWindowResume() && !playWindow.isWindowMaximized()) || (playGlobalConfigGet.isPipModeWhenLandscapeScreen() && isLandscape)) {
                            // 非最大化或横屏时切换为画中画模式
                            playWinInfo.setCellWindowMode(CellWindowMode.PicInPic);
                        }
                    }
                    // Only a visible cell is told to refresh from the entry; off-screen cells are
                    // not touched here.
                    if (playWindow.isCellWindowVisible(winIndex)) {
                        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
                        if (cellWindow != null) {
                            cellWindow.onPlayerWindowInfoChange();
                        }
                    }
                } else {
                    // A null camera clears both the main and child camera info, but the entry
                    // stays in the list.
                    playWinInfo.setCameraInfo(null);
                    playWinInfo.setChildCameraInfo(null);
                }
                return 0;
            }
        }
        return -1;
    }

    @Override
    public void setDefaultStatusBitmap(Bitmap bitmap) {
        if (customViewManager != null) {
            customViewManager.setDefaultStatusBitmap(bitmap);
        }
    }

    @Override
    public void setRefreshImageBitmap(Bitmap bitmap) {
        if (customViewManager != null) {
            customViewManager.setRefreshImageBitmap(bitmap);
        }
    }

    @Override
    public void setProgressView(View progressView) {
        if (customViewManager != null) {
            customViewManager.setProgressView(progressView);
        }
    }

    @Override
    public void setSurfaceBGColor(String firstBgColor, String secondBgColor) {
        if (playWindow != null) {
            playWindow.setSurfaceBGColor(firstBgColor, secondBgColor);
        }
    }

    public void showLoadingWhenViewAdded(boolean showLoadingWhenViewAdded) {
        if (customViewManager != null) {
            customViewManager.showLoadingWhenViewAdded(showLoadingWhenViewAdded);
        }
    }

    @Override
    public void pushPlayResultChangedNotification(int topViewIndex, int errorCode, int prefixCode) {
        if (playWindow != null) {
            // Reuses the player result path with sub-view 0, the error code as a decimal string
            // and prefixCode as the result type, so the same status mapping and timeout cancelling
            // apply; unknown windows are ignored.
            PlayerWindowInfo playerWindowInfo = playWindow.getPlayerWindowInfo(topViewIndex);
            if (playerWindowInfo != null) {
                onPlayerResult(topViewIndex, 0, String.valueOf(errorCode), prefixCode, playerWindowInfo);
            }
        }
    }

    @Override
    public void onCustomMessage(int winIndex, int subViewIndex, CustomMessage customMessage) {
        // No null check on customViewManager, so init must have run.
        customViewManager.onCustomMessage(winIndex, subViewIndex, customMessage);
    }

    @Override
    public void dispatchCustomMessage(int winIndex, CustomMessage customMessage) {
        // Sends to sub-view 0 always and to sub-view 1 only when the window has a child window.
        onCustomMessage(winIndex, 0, customMessage);
        if (playWindow.hasChildWindow(winIndex)) {
            onCustomMessage(winIndex, 1, customMessage);
        }
    }

    @Override
    public void dispatchCustomMessage(int winIndex, int subViewIndex, CustomMessage customMessage) {
        onCustomMessage(winIndex, subViewIndex, customMessage);
    }

    @Override
    public void changeCellWindowMode(int winIndex, CellWindowMode cellWindowMode, boolean needAnimation, WindowAnimAttrs windowAnimAttrs) {
        // The mode change is applied only to a visible window that has a child window; other calls
        // are ignored.
        if (playWindow != null && playWindow.hasChildWindow(winIndex) && playWindow.isCellWindowVisible(winIndex)) {
            playWindow.changeCellWindowMode(winIndex, getPlayerWindowInfo(winIndex), cellWindowMode, needAnimation, windowAnimAttrs);
        }
    }

    @Override
    public void setShowChildCellInSingleMode(int winIndex, boolean show) {
        // Only stores the flag on the entry; nothing is redrawn here.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            playerWindowInfo.setShowChildCellInSingleMode(show);
        }
    }

    @Override
    public CellWindowMode getCurCellWindowMode(int winIndex) {
        if (playWindow != null) {
            // Reads the mode from the live cell, so the result is null when the window has no
            // cell.
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                return cellWindow.getCurCellWindowMode();
            }
        }
        return null;
    }

    public void setBitrateCallbackEnable(boolean enable) {
        // Enabling attaches this object as the callback only if none is set; disabling leaves the
        // callback attached.
        bitrateCalculateHelper.setEnable(enable);
        if (enable && bitrateCalculateHelper.getOnBitrateCalCallback() == null) {
            bitrateCalculateHelper.setOnBitrateCalCallback(this);
        }
    }

    public void onShowBitrate(int winIndex, int subViewIndex, float bitrate) {
        // Each value goes to both listener overloads; with no media listener it is dropped.
        if (mediaPlayListener != null) {
            mediaPlayListener.onShowBitrate(winIndex, bitrate);
            mediaPlayListener.onShowBitrate(winIndex, subViewIndex, bitrate);
        }
    }

    @Override
    public boolean isCellWindowVisible(int winIndex) {
        if (playWindow != null) {
            return playWindow.isCellWindowVisible(winIndex);
        }
        return false;
    }

    @Override
    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        if (playWindow != null) {
            return playWindow.getPlayerWindowInfo(winIndex);
        }
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoList() {
        if (playWindow != null) {
            return playWindow.getPlayerWindowInfoList();
        }
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        if (playWindow != null) {
            return playWindow.getPlayerWindowInfoListInCurrentPage();
        }
        return null;
    }

    @Override
    public LCOpenSDK_PlayWindow getPlayer(int winIndex) {
        if (playWindow != null) {
            return playWindow.getPlayer(winIndex);
        }
        return null;
    }

    @Override
    public LCOpenSDK_PlayWindow getChildPlayer(int winIndex) {
        if (playWindow != null) {
            return playWindow.getChildPlayer(winIndex);
        }
        return null;
    }

    @Override
    public void setOnMediaPlayListener(IMediaPlayListener mediaPlayListener) {
        this.mediaPlayListener = mediaPlayListener;
    }

    @Override
    public void onDataChanged(List<CameraInfo> cameraInfoList) {
        DHPlayerLog.debug("onDataChanged ------");
        // Rebuilds the whole window list from the new data; items that convert to null are
        // skipped, so the result can be shorter than the input.
        List<PlayerWindowInfo> playerWindowInfoList = new ArrayList<>();
        if (cameraInfoList != null && !cameraInfoList.isEmpty()) {
            for (int i = 0; i < cameraInfoList.size(); i++) {
                PlayerWindowInfo playerWindowInfo = getPlayerWindowInfoByCameraInfo(cameraInfoList.get(i));
                if (playerWindowInfo != null) {
                    playerWindowInfoList.add(playerWindowInfo);
                }
            }
            // Screenshot bitmaps are preloaded from the new entries before the list is handed to
            // playWindow.
            playerScreenshotManager.preloadBitmapCache(playerWindowInfoList);
            if (playWindow != null) {
                playWindow.resetWindowInfoList(playerWindowInfoList);
                // With empty retention, the new list is re-padded to whole pages; for example 5
                // cameras, 4 per page and the last non-empty at position 4 give 8 entries, with 3
                // EmptyCamera entries added.
                if (playGlobalConfigGet.isRetainEmpty()) {
                    adjustPlayerWindowInfoListWhenRetainEmpty();
                }
            }
        } else {
            if (playWindow != null) {
                // Null or empty data clears every window; with empty retention the adjustment then
                // sizes the list to one page of EmptyCamera entries.
                playWindow.clearAllWindows();
                if (playGlobalConfigGet.isRetainEmpty()) {
                    adjustPlayerWindowInfoListWhenRetainEmpty();
                }
            }
        }
    }

    @Override
    public void onDataAppended(int firstInsertWinIndex, List<CameraInfo> list) {
        DHPlayerLog.debug("onDataAppended fromPosition=" + firstInsertWinIndex + " size=" + list.size());
        // Converts only the appended items and adds them after the existing entries through
        // appendWindowInfoList.
        List<PlayerWindowInfo> playerWindowInfoList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                PlayerWindowInfo playerWindowInfo = getPlayerWindowInfoByCameraInfo(list.get(i));
                if (playerWindowInfo != null) {
                    playerWindowInfoList.add(playerWindowInfo);
                }
            }
            if (playWindow != null) {
                playWindow.appendWindowInfoList(playerWindowInfoList);
                if (playGlobalConfigGet.isRetainEmpty()) {
                    adjustPlayerWindowInfoListWhenRetainEmpty();
                }
                // 插入后跳转到插入位置
                List<PlayerWindowInfo> playerWindowInfos = playWindow.getPlayerWindowInfoList();
                // firstInsertWinIndex is used as a list position here: after appending and any
                // padding, the entry at that position supplies the winIndex that is selected and
                // passed to switchToPage. Nothing is selected when the list is not longer than
                // that position.
                if (playerWindowInfos != null && playerWindowInfos.size() > firstInsertWinIndex) {
                    int selectWinIndex = playerWindowInfos.get(firstInsertWinIndex).getWinIndex();
                    // 追加成功后选中这个设备
                    playWindow.setSelectedWindow(selectWinIndex);
                    playWindow.switchToPage(selectWinIndex, 0);
                }
            }
        }
    }

    /**
     * 单项更新
     *
     * @param winIndex    设备的winIndex
     * @param position
     * @param cameraInfo
     */
    @Override
    public void onItemChanged(int winIndex, int position, CameraInfo cameraInfo) {
        DHPlayerLog.debug("onItemChanged winIndex=" + winIndex + " pos=" + position);
        // A null cameraInfo converts to null and the change is ignored; otherwise playback on
        // winIndex is stopped before the entry is replaced.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfoByCameraInfo(cameraInfo);
        if (playWindow != null && playerWindowInfo != null) {
            if (mediaPlayManager != null) {
                mediaPlayManager.stopSingle(winIndex);
            }
            playWindow.replaceWindowInfo(winIndex, position, playerWindowInfo);
            // Skipped while an adjustment pass is already running.
            if (playGlobalConfigGet.isRetainEmpty() && !isAdjustListWhenRetainEmpty) {
                adjustPlayerWindowInfoListWhenRetainEmpty();
            }
        }
    }

    /**
     * 数据插入，将数据插入到position位置
     *
     * @param winIndex
     * @param position
     * @param cameraInfo
     */
    @Override
    public void onItemInserted(int winIndex, int position, CameraInfo cameraInfo) {
        DHPlayerLog.debug("onItemInserted winIndex=" + winIndex + " pos=" + position);
        // Unlike a change, an insert stops no playback; only the new entry is placed at position.
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfoByCameraInfo(cameraInfo);
        if (playWindow != null && playerWindowInfo != null) {
            playWindow.insertWindowInfo(winIndex, position, playerWindowInfo);
            if (playGlobalConfigGet.isRetainEmpty() && !isAdjustListWhenRetainEmpty) {
                adjustPlayerWindowInfoListWhenRetainEmpty();
            }
        }
    }

    @Override
    public void onItemRemoved(int winIndex, int position) {
        DHPlayerLog.debug("onItemRemoved winIndex=" + winIndex + " pos=" + position);
        if (playWindow != null) {
            // 删除后选中相邻的窗口
            int selectWinIndex = playWindow.getSelectedWindowIndex(); // 被选中的窗口索引
            int selectWinIndexNew = -1; // 新的被选中窗口索引
            // The neighbour is chosen before removal, while positions still match the list: the
            // previous position if there is one, otherwise the next. Example: removing the
            // selected entry at position 0 of three selects position 1; removing it at position 2
            // also selects position 1.
            if (selectWinIndex == winIndex) {
                List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
                if (playerWindowInfoList != null && !playerWindowInfoList.isEmpty()) {
                    if (position - 1 >= 0) {
                        selectWinIndexNew = playerWindowInfoList.get(position - 1).getWinIndex();
                    } else {
                        if (position + 1 < playerWindowInfoList.size()) {
                            selectWinIndexNew = playerWindowInfoList.get(position + 1).getWinIndex();
                        }
                    }
                }
            }
            // A winIndex with no entry in playWindow is ignored entirely, including the
            // reselection.
            PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
            if (playerWindowInfo != null) {
                // Playback is stopped only for a non-empty entry whose cell is visible.
                if (!playerWindowInfo.isEmpty()) {
                    if (mediaPlayManager != null && playWindow.isCellWindowVisible(winIndex)) {
                        mediaPlayManager.stopSingle(winIndex);
                    }
                }
                playWindow.removeWindowInfo(winIndex);
                // Removing an empty slot neither re-pads the list nor reports onRemoveWindow;
                // deleteWindow reports it itself when it replaces a camera with an empty one.
                if (!playerWindowInfo.isEmpty()) {
                    if (playGlobalConfigGet.isRetainEmpty() && !isAdjustListWhenRetainEmpty) {
                        adjustPlayerWindowInfoListWhenRetainEmpty();
                    }
                    if (operationListenerCompat != null) {
                        operationListenerCompat.onRemoveWindow(winIndex);
                    }
                }

                if (selectWinIndex == winIndex) { // 删除后选中相邻window
                    // A new selection of -1, meaning no neighbour was found, leaves the selection
                    // as it is.
                    if (selectWinIndexNew > -1) {
                        playWindow.setSelectedWindow(selectWinIndexNew);
                        playWindow.switchToPage(selectWinIndexNew, 0);
                    }
                }
            }
        }
    }

    @Override
    public void onItemMoved(int winIndex, int fromPosition, int toPosition) {
        DHPlayerLog.debug("onItemMoved winIndex=" + winIndex + " fromPosition=" + fromPosition + " toPosition=" + toPosition);
        if (playWindow != null) {
            // Moves and swaps only reorder playWindow; no playback is stopped and no empty-slot
            // adjustment runs.
            playWindow.moveWindowInfo(winIndex, fromPosition, toPosition);
        }
    }

    @Override
    public void onItemSwapped(int fromWinIndex, int toWinIndex, int from, int to) {
        DHPlayerLog.debug("onItemSwapped fromWinIndex=" + fromWinIndex + " toWinIndex=" + toWinIndex + " fromPosition=" + from + " toPosition=" + to);
        if (playWindow != null) {
            playWindow.swapWindowInfo(fromWinIndex, from, toWinIndex, to);
        }
    }

    private PlayerWindowInfo getPlayerWindowInfoByCameraInfo(CameraInfo cameraInfo) {
        if (cameraInfo != null) {
            // The winIndex carried by cameraInfo replaces whatever the converter assigned, so
            // entries keep the data layer's numbering.
            PlayerWindowInfo playerWindowInfo = PlayerWindowUtil.convertPlayerWindowInfoByCameraInfo(cameraInfo, playGlobalConfigGet);
            // 覆盖winIndex，优先使用cameraInfo内的winIndex
            playerWindowInfo.setWinIndex(cameraInfo.getWinIndex());
            // Only non-empty entries get this object as their IMediaPlayEvent.
            if (!playerWindowInfo.isEmpty()) {
                playerWindowInfo.setMediaPlayEvent(this);
            }
            // 双拼模式下按配置切换为画中画
            if (playerWindowInfo.getCellWindowMode() == CellWindowMode.TopBottom) {
                // Same TopBottom to PicInPic rule as onlyUpdateCameraInfo; it reads context and
                // playWindow without null checks, so it relies on init having stored them.
                int orientation = context.getResources().getConfiguration().orientation;
                boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
                if ((playGlobalConfigGet.isPipModeWhenWindowResume() && !playWindow.isWindowMaximized()) || (playGlobalConfigGet.isPipModeWhenLandscapeScreen() && isLandscape)) {
                    // 非最大化或横屏时切换为画中画模式
                    playerWindowInfo.setCellWindowMode(CellWindowMode.PicInPic);
                }
            }
            return playerWindowInfo;
        }
        return null;
    }

    /**
     * Runs on the main looper. Each message's what packs a window index and a sub-view index,
     * built by PlayerUtil.getInnerSubIndexBySubIndex in onRequestPlay and unpacked here; the same
     * code is given to removeMessages to cancel it when play begins, fails, stops or the network
     * drops.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int winIndex = PlayerUtil.getParentIndexByWinIndex(msg.what);
            int subViewIndex = PlayerUtil.getSubIndexByWinIndex(msg.what);
            // A negative window index is ignored. The listener and tracking get eStatusTimeOut
            // only if the window entry still exists; custom views are told whether or not it does.
            if (winIndex > -1) {
                DHPlayerLog.debug("Play winIndex=" + winIndex + " subIndex=" + subViewIndex + " TIMEOUT");
                PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);

                if (mediaPlayListener != null && playerWindowInfo != null) {
                    mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStatusTimeOut);
                    mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.eStatusTimeOut);
                    TrackUtil.trackLivePerformanceEnd(playerWindowInfo.getCameraInfo(), PlayStatusType.eStatusTimeOut);
                }
                if (customViewManager != null) {
                    customViewManager.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.eStatusTimeOut);
                }
            }
        }
    };

    /**
     * Main-looper handler that queues bitrate samples from onReceiveData onto the main thread.
     */
    private final Handler playerListenerHandler = new Handler(Looper.getMainLooper());

    /**
     * 开始请求loading
     *
     * @param winIndex
     */
    @Override
    public void onRequestPlay(int winIndex, int subViewIndex) {
        DHPlayerLog.debug("Play onRequestPlay winIndex = " + winIndex + " subIndex=" + subViewIndex);
        // The timeout is configured in seconds; for example 10 posts a message due 10000 ms later.
        // Zero or a negative value disables it.
        int requestTimeOut = playGlobalConfigGet.getRequestTimeOut();
        if (requestTimeOut > 0) {  //timeout处理
            int what = PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex);
            timeoutHandler.sendEmptyMessageDelayed(what, requestTimeOut * 1000L);
        }
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStreamStartRequest);
            mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.eStreamStartRequest);
        }
        if (customViewManager != null) {
            customViewManager.onRequestPlay(winIndex, subViewIndex);
        }
    }

    /**
     * 播放控制接口
     */
    @Override
    public void onRequestStop(int winIndex, int subViewIndex, boolean needDeleteLayout) {
        DHPlayerLog.debug("Play onRequestStop winIndex = " + winIndex + " subIndex=" + subViewIndex);
        // Cancels the timeout for this window and sub-view, so a stopped request is not later
        // reported as timed out.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex));
        if (operationListenerCompat != null) {
            operationListenerCompat.onRequestStop(winIndex, subViewIndex);
        }
        if (customViewManager != null) {
            customViewManager.onRequestStop(winIndex, subViewIndex, needDeleteLayout);
        }
    }

    @Override
    public void onRequestSeek(int offsetTime) {
        // Seek requests are forwarded to operation listeners and custom views only; no timeout is
        // involved.
        if (operationListenerCompat != null) {
            operationListenerCompat.onRequestSeek(offsetTime);
        }
        if (customViewManager != null) {
            customViewManager.onRequestSeek(offsetTime);
        }
    }

    /**
     * 播放回调
     *
     * @param winIndex
     * @param status     回调结果码
     * @param resultType
     */
    @Override
    public void onPlayerResult(int winIndex, int subViewIndex, String status, int resultType, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onPlayerResult winIndex=" + winIndex + " subIndex=" + subViewIndex + " code=" + status + " type=" + resultType);
        // An empty status returns before anything is reported.
        if (TextUtils.isEmpty(status)) {
            return;
        }
        // Stays eStatusUnknown when status is not all digits or no entry is given; only numeric
        // codes are mapped.
        PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
        if (PlayerUtil.isAllDigits(status) && playerWindowInfo != null) {
            String keyUrl = playerWindowInfo.getCameraInfo();
            // The mapping uses the entry's camera info string, the code and resultType.
            playStatusType = PlayerUtil.getPlayStatusByCameraInfo(keyUrl, status, resultType);
            // These statuses end the request, so its pending timeout is cancelled.
            if (playStatusType == PlayStatusType.eNetworkAbort || playStatusType == PlayStatusType.ePlayFailed
                    || playStatusType == PlayStatusType.ePlayOffline || playStatusType == PlayStatusType.ePlayEnd || playStatusType == PlayStatusType.eBadFile) {
                timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex));
            }
            // For result type 3, code "0" is reported as eStatusPlayReady whatever the mapping
            // gave, and any other code cancels the timeout.
            if (resultType == 3) {
                if ("0".equals(status)) { //播放成功
                    playStatusType = PlayStatusType.eStatusPlayReady;
                } else {
                    timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex));
                }
            }
            TrackUtil.trackLivePerformanceEnd(keyUrl, playStatusType);
        }
        if (playStatusType != null) {
            // The raw code and type are set on the chosen status value before dispatch, so
            // receivers can read them from it.
            playStatusType.setCode(status);
            playStatusType.setType(resultType);
            DHPlayerLog.debug("Play onPlayerResult winIndex = " + winIndex + " subIndex=" + subViewIndex + " code = " + status + " type = " + resultType + " PlayStatusType= " + playStatusType);
        }

        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, playStatusType);
            mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, playStatusType);
        }
        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(winIndex, subViewIndex, playStatusType);
        }
    }

    /**
     * Variant for a status that is already mapped: it is reported only when the window entry
     * exists, with no timeout handling or tracking.
     */
    public void onPlayerResult(int winIndex, int subViewIndex, PlayStatusType playStatusType) {
        if (playWindow != null && playWindow.getPlayerWindowInfo(winIndex) != null) {
            if (mediaPlayListener != null) {
                mediaPlayListener.onPlayStatusCallback(winIndex, playStatusType);
                mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, playStatusType);
            }
            if (customViewManager != null) {
                customViewManager.onPlayStatusCallback(winIndex, subViewIndex, playStatusType);
            }
        }
    }

    @Override
    public void onResolutionChanged(int winIndex, int subViewIndex, int w, int h, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onResolutionChanged: winIndex = " + winIndex + "subIndex=" + subViewIndex + ", width = " + w + ", height = " + h);
        // Everything here, including passing the stream size to the cell, happens only when both
        // an entry and a media listener are present.
        if (playerWindowInfo != null && mediaPlayListener != null) {
            // When fit-XY is off, the stream size goes to that sub-view's cell play window; for
            // example a 1920x1080 report calls setStreamSize(1920, 1080).
            if (!playGlobalConfigGet.isVideoFitXYEnable()) {
                if (playWindow != null) {
                    CellPlayWindow cellPlayWindow = playWindow.getCellPlayWindowByWinIndex(winIndex, subViewIndex);
                    if (cellPlayWindow != null) {
                        cellPlayWindow.setStreamSize(w, h);
                    }
                }
            }
            TrackUtil.trackLivePerformanceResolution(playerWindowInfo.getCameraInfo(), w, h);
            mediaPlayListener.onResolutionChanged(winIndex, w, h);
            mediaPlayListener.onResolutionChanged(winIndex, subViewIndex, w, h);
        }
    }

    @Override
    public void onPlayBegan(int winIndex, int subViewIndex, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onPlayBegan: winIndex=" + winIndex + " subIndex=" + subViewIndex);
        // The stream has started, so the pending timeout for this sub-view is cancelled first.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex));
        if (mediaPlayListener != null && playerWindowInfo != null) {
            // Sub-view 1 is the child player; its played flag is set only if it is marked playing,
            // and the same holds for the main player.
            if (1 == subViewIndex) {
                if (playerWindowInfo.isChildPlaying()) {
                    playerWindowInfo.setChildPlayed(true);
                }
            } else {
                if (playerWindowInfo.isPlaying()) {
                    playerWindowInfo.setPlayed(true);
                }
            }
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eStreamPlayed);
            mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.eStreamPlayed);
        }
        // 播放开始后保存截图
        if (playerWindowInfo != null) {
            // A snapshot is attempted for every began event that has an entry, even without a
            // media listener; sub-view 1 selects the child player.
            saveSnapshot(playerWindowInfo, subViewIndex != 1 ? false : true);
        }
        if (customViewManager != null) {
            customViewManager.onPlayBegan(winIndex, subViewIndex, playerWindowInfo);
        }
    }

    @Override
    public void addCustomView(CustomViewType viewType, String viewId) {
        if (customViewManager != null) {
            // Ignored unless viewType is given and viewId is non-empty.
            if (viewType != null && !TextUtils.isEmpty(viewId)) {
                customViewManager.addCustomView(viewType, viewId);
            }
        }
    }

    @Override
    public void addCustomView(CustomViewType viewType, String viewId, ICustomViewGenerator generator) {
        if (customViewManager != null && viewType != null && !TextUtils.isEmpty(viewId)) {
            // Routes the generator to the play, cell or surface level by type; any other type is
            // ignored.
            if (viewType == CustomViewType.IN_PLAY_WINDOW) {
                customViewManager.addPlayCustomView(generator, viewType, viewId);
            } else if (viewType == CustomViewType.IN_CELL_WINDOW) {
                customViewManager.addCellCustomView(generator, viewType, viewId);
            } else if (viewType == CustomViewType.IN_SURFACE_WINDOW) {
                customViewManager.addSurfaceCustomView(generator, viewType, viewId);
            }
        }
    }

    @Override
    public void addCustomView(int topViewIndex, CustomBaseView customBaseView) {
        if (customBaseView != null) {
            // No null check on customViewManager, so init must have run.
            customViewManager.addCustomView(topViewIndex, customBaseView);
        }
    }

    @Override
    public void addCustomView(int winIndex, int subViewIndex, CustomBaseView customBaseView) {
        // Only surface-level views are accepted. A child sub-view uses the child play window when
        // it exists; otherwise, or for the main sub-view, the main play window is used if present.
        if (customBaseView != null && customBaseView.getCustomViewType() == CustomViewType.IN_SURFACE_WINDOW) {
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                if (PlayerUtil.isChildWindow(subViewIndex) && cellWindow.getChildCellPlayWin() != null) {
                    customViewManager.addSurfaceCustomView(cellWindow.getChildCellPlayWin(), customBaseView);
                } else if (cellWindow.getCellPlayWin() != null) {
                    customViewManager.addSurfaceCustomView(cellWindow.getCellPlayWin(), customBaseView);
                }
            }
        }
    }

    @Override
    public void removeCustomView(int topViewIndex, CustomViewType viewType, String viewId) {
        if (customViewManager != null) {
            if (viewType != null && !TextUtils.isEmpty(viewId)) {
                customViewManager.removeCustomView(topViewIndex, viewType, viewId);
            }
        }
    }

    @Override
    public void removeCustomView(int topViewIndex, int subViewIndex, CustomViewType viewType, String viewId) {
        // Mirrors the surface branch of addCustomView: other types are ignored, and a child
        // request falls back to the main play window when the child is missing.
        if (customViewManager != null && viewType == CustomViewType.IN_SURFACE_WINDOW) {
            if (!TextUtils.isEmpty(viewId)) {
                CellWindow cellWindow = playWindow.getCellWindowByWinIndex(topViewIndex);
                if (cellWindow != null) {
                    if (PlayerUtil.isChildWindow(subViewIndex) && cellWindow.getChildCellPlayWin() != null) {
                        customViewManager.removeSurfaceCustomView(cellWindow.getChildCellPlayWin(), viewId);
                    } else if (cellWindow.getCellPlayWin() != null) {
                        customViewManager.removeSurfaceCustomView(cellWindow.getCellPlayWin(), viewId);
                    }
                }
            }
        }
    }

    @Override
    public void removeCustomView(CustomViewType viewType, String viewId) {
        if (customViewManager != null) {
            if (viewType != null && !TextUtils.isEmpty(viewId)) {
                customViewManager.removeCustomView(viewType, viewId);
            }
        }
    }

    @Override
    public CustomBaseView getCustomView(int topViewIndex, CustomViewType viewType, String viewId) {
        // Play-window views are looked up by id alone and topViewIndex is ignored; other types
        // need a non-negative index and an existing cell, and this overload always searches the
        // main sub-view.
        if (viewType == CustomViewType.IN_PLAY_WINDOW) {
            return customViewManager.getPlayCustomView(viewId);
        } else {
            if (topViewIndex < 0) {
                return null;
            }
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(topViewIndex);
            if (cellWindow != null && customViewManager != null) {
                if (viewType != null && !TextUtils.isEmpty(viewId)) {
                    return customViewManager.getCustomView(cellWindow, viewType, viewId, false);
                }
            }
        }
        return null;
    }

    @Override
    public CustomBaseView getCustomView(int topViewIndex, int subViewIndex, CustomViewType viewType, String viewId) {
        // Same lookup, except that the sub-view index chooses the child or the main sub-view for
        // cell-level searches.
        if (viewType == CustomViewType.IN_PLAY_WINDOW) {
            return customViewManager.getPlayCustomView(viewId);
        }
        if (topViewIndex < 0) {
            return null;
        }
        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(topViewIndex);
        if (cellWindow != null && customViewManager != null) {
            if (viewType != null && !TextUtils.isEmpty(viewId)) {
                return customViewManager.getCustomView(cellWindow, viewType, viewId, PlayerUtil.isChildWindow(subViewIndex));
            }
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getCustomViews(CustomViewType viewType) {
        // These getters return null before init, not an empty list.
        if (customViewManager != null) {
            return customViewManager.getCustomViews(viewType);
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getCustomViews(int topViewIndex) {
        if (customViewManager != null) {
            return customViewManager.getCustomViews(topViewIndex);
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getCustomViews(int topViewIndex, int subViewIndex) {
        if (customViewManager != null) {
            return customViewManager.getCustomViews(topViewIndex, subViewIndex);
        }
        return null;
    }

    @Override
    public List<CustomBaseView> getAllCustomViews() {
        if (customViewManager != null) {
            return customViewManager.getAllCustomViews();
        }
        return null;
    }


    @Override
    public void addCustomViewGenerator(ICustomViewGenerator customViewGenerator) {
        // Null generators and calls before init are ignored.
        if (customViewGenerator != null && customViewManager != null) {
            customViewManager.addCustomViewGenerator(customViewGenerator);
        }
    }

    @Override
    public void onReceiveData(int winIndex, int subIndex, int len) {
        // The bitrate sample is posted to the main looper and timestamped when the runnable runs,
        // not when the data arrived; listeners are called at once on the calling thread.
        playerListenerHandler.post(new Runnable() {
            @Override
            public void run() {
                bitrateCalculateHelper.addBitrateDate(winIndex, subIndex, new BitrateCalculateHelper.BitrateInfo(len, System.currentTimeMillis()));
            }
        });
        if (mediaPlayListener != null) {
            mediaPlayListener.onReceiveData(winIndex, len);
            mediaPlayListener.onReceiveData(winIndex, subIndex, len);
        }
    }

    @Override
    public void onPlayBackFinished(int winIndex, int subViewIndex) {
        DHPlayerLog.debug("Play onPlayBackFinished: winIndex=" + winIndex + " subIndex=" + subViewIndex);
        // Finishing playback cancels the timeout and reports ePlayOver to the media listener only;
        // custom views are not told here.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex));
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.ePlayOver);
            mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.ePlayOver);
        }
    }

    @Override
    public void onPlaybackFileChanged(int winIndex, int subViewIndex, String filename) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlaybackFileChanged(winIndex, filename);
            mediaPlayListener.onPlaybackFileChanged(winIndex, subViewIndex, filename);
        }
    }

    /**
     * 当前播放时间范围
     */
    @Override
    public void onFileTime(int winIndex, int subViewIndex, long startTime, long endTime, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Play onFileTime: winIndex = " + winIndex + " subIndex=" + subViewIndex + ", startTime = " + startTime + ", endTime = " + endTime);
        if (mediaPlayListener != null) {
            mediaPlayListener.onFileTime(winIndex, startTime, endTime);
            mediaPlayListener.onFileTime(winIndex, subViewIndex, startTime, endTime);
        }
        // mp4文件记录起始时间
        if (playerWindowInfo != null && playerWindowInfo.getCamera() instanceof FileCamera) {
            // For file cameras whose path contains mp4 in any letter case, startTime is stored as
            // the origin that onPlayerTime subtracts.
            FileCamera fileCamera = (FileCamera) playerWindowInfo.getCamera();
            String filePath = fileCamera.getFileCameraParam().getFilePath();
            if (filePath.toLowerCase().contains("mp4")) {
                playerWindowInfo.setMp4StartTime(startTime);
            }
        }
    }

    /**
     * 当前播放时间
     */
    @Override
    public void onPlayerTime(int winIndex, int subViewIndex, long time, PlayerWindowInfo playerWindowInfo) {
        // Nothing is reported without both an entry and a media listener.
        if (playerWindowInfo != null && mediaPlayListener != null) {
            if (playerWindowInfo.getCamera() instanceof FileCamera) {
                // Once an mp4 start time has been recorded, this reports the player time counted
                // from that start.
                if (playerWindowInfo.getMp4StartTime() > 0) { // mp4的时间轴以0开头
                    // Example: a stored start of 5000 and a time of 5030 report 30, in the same
                    // unit as the raw times.
                    long mp4Time = time - playerWindowInfo.getMp4StartTime();
                    mediaPlayListener.onPlayTime(winIndex, mp4Time);
                    mediaPlayListener.onPlayTime(winIndex, subViewIndex, mp4Time);
                    return;
                }
            }
            // Non-file cameras, and file cameras without a recorded mp4 start, take this path.
            Time time1 = new Time(time);
            long seconds = time1.toSeconds();//当前播放时间0:00:00开始计算的秒数
            mediaPlayListener.onPlayTime(winIndex, seconds);
            mediaPlayListener.onPlayTime(winIndex, subViewIndex, seconds);
        }
    }


    /**
     * 网络断开回调
     */
    @Override
    public void onNetworkDisconnected(int winIndex, int subViewIndex) {
        DHPlayerLog.error("Play onNetworkDisconnected: winIndex = " + winIndex + " subIndex=" + subViewIndex);
        // A dropped connection cancels the timeout and is reported as eNetworkAbort to the
        // listener and custom views.
        timeoutHandler.removeMessages(PlayerUtil.getInnerSubIndexBySubIndex(winIndex, subViewIndex));
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, PlayStatusType.eNetworkAbort);
            mediaPlayListener.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.eNetworkAbort);
        }
        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(winIndex, subViewIndex, PlayStatusType.eNetworkAbort);
        }
    }

    /**
     * 文件损坏回调
     *
     * @param topViewIndex
     */
    @Override
    public void onBadFile(int topViewIndex, int subViewIndex) {
        DHPlayerLog.error("Play onBadFile: winIndex = " + topViewIndex + " subIndex=" + subViewIndex);
        // Reports eBadFile to the listener and custom views without touching the pending timeout.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(topViewIndex, PlayStatusType.eBadFile);
            mediaPlayListener.onPlayStatusCallback(topViewIndex, subViewIndex, PlayStatusType.eBadFile);
        }
        if (customViewManager != null) {
            customViewManager.onPlayStatusCallback(topViewIndex, subViewIndex, PlayStatusType.eBadFile);
        }
    }

    // IVS智能信息回调
    @Override
    public void onIVSInfo(int winIndex, int subViewIndex, String info, byte[] data, long UTCTime, long channelID, long infoType) {
        // IVS data goes to operation listeners and custom views, not to the media play listener.
        if (operationListenerCompat != null) {
            operationListenerCompat.onIVSInfo(winIndex, subViewIndex, info, data, UTCTime, channelID, infoType);
        }
        if (customViewManager != null) {
            customViewManager.onIVSInfo(winIndex, subViewIndex, info, data, UTCTime, channelID, infoType);
        }
    }

    @Override
    public void onPlayerTimeAndStamp(int winIndex, int subViewIndex, String time, long timeStamp, long endTimeStamp, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null) {
            // The timestamp is stored on the entry as its current progress before listeners see
            // it.
            playerWindowInfo.setCurrentProgress(timeStamp);
        }
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerTimeAndStamp(winIndex, timeStamp, endTimeStamp);
            mediaPlayListener.onPlayerTimeAndStamp(winIndex, subViewIndex, timeStamp, endTimeStamp);
        }
    }

    @Override
    public void onProgressStatus(int winIndex, int subViewIndex, String status) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onProgressStatus(winIndex, status);
            mediaPlayListener.onProgressStatus(winIndex, subViewIndex, status);
        }
    }

    @Override
    public void onStreamLogInfo(int winIndex, int subViewIndex, String message) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamLogInfo(winIndex, message);
            mediaPlayListener.onStreamLogInfo(winIndex, subViewIndex, message);
        }
    }

    @Override
    public String onRequest(int winIndex, int subViewIndex, String altAddress, int errorCode) {
        DHPlayerLog.debug("Play onRequest: winIndex = " + winIndex + ", param = " + altAddress + ", type = " + errorCode);
        // Only the per-window overload is asked; its answer is returned, or an empty string when
        // there is no listener.
        if (mediaPlayListener != null) {
            return mediaPlayListener.onRequest(winIndex, altAddress, errorCode);
        }
        return "";
    }

    @Override
    public void onStreamUrl(int winIndex, int subViewIndex, String param, int type) {
        DHPlayerLog.debug("Play onStreamUrl: winIndex = " + winIndex + " subIndex=" + subViewIndex + ", urlInfo = " + param + ", type = " + type);
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamUrl(winIndex, param, type);
            mediaPlayListener.onStreamUrl(winIndex, subViewIndex, param, type);
        }
    }

    @Override
    public void onPlayerCreateFinish(int winIndex, int subViewIndex) {
        DHPlayerLog.debug("Play onPlayerCreateFinish: winIndex = " + winIndex + " subIndex=" + subViewIndex);
        // Only the per-window listener overload is called.
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayerCreateFinish(winIndex);
        }
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        // For a window with a child, the cell groups the sub-view only once both the main and the
        // child play windows exist.
        if (playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {
            CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
            if (cellWindow != null) {
                if (cellWindow.getCellPlayWin() != null && cellWindow.getChildCellPlayWin() != null) {
                    cellWindow.addToGroup(winIndex, subViewIndex);
                }
            }
        }
    }

    @Override
    public void onWindowSelected(int selectedWindowIndex) {
        // Window events in this block go to the operation listeners first and then to the custom
        // view manager, each skipped when absent.
        if (operationListenerCompat != null) {
            operationListenerCompat.onWindowSelected(selectedWindowIndex);
        }
        if (customViewManager != null) {
            customViewManager.onWindowSelected(selectedWindowIndex);
        }
    }

    @Override
    public void onWindowUnselected(int unselectWindowIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onWindowUnSelected(unselectWindowIndex);
        }
        if (customViewManager != null) {
            customViewManager.onWindowUnselected(unselectWindowIndex);
        }
    }

    @Override
    public void onPageChange(int curPage, int prePage, int changeSrc) {
        DHPlayerLog.debug("onPageChange newPage=" + curPage + " prePage=" + prePage + " type=" + changeSrc);
        // changeSrc 仅代表切换场景，非外部对控件的切换场景 需要自行区分处理
        if (changeSrc == 0) { // 手势滑动切页，需要设置selectWinIndex
            // For a gesture page change, the first position of the new page is curPage when
            // maximized (one cell per page) or splitNumber * curPage otherwise; for example 4 per
            // page and page 2 give position 8, whose window becomes selected.
            int maxw = playWindow.isWindowMaximized() ? curPage : playWindow.getSplitNumber() * curPage;
            int winIndex = playWindow.getWindowIndexByPosition(maxw);
            if (winIndex > -1) { // 选中翻页后的第一个窗口焦点
                setSelectWindow(winIndex);
            }
            // Cells on the new page are told they are attached: the single cell when maximized,
            // otherwise each position from startIndex to startIndex + splitNumber - 1 that maps to
            // a window.
            if (playWindow.isWindowMaximized()) {
                // 最大化
                CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
                if (cellWindow != null) {
                    cellWindow.onViewAttachToWindow();
                }
            } else {// 非最大化、恢复
                int splitNumber = playWindow.getSplitNumber();
                int startIndex = splitNumber * curPage;
                for (int i = startIndex; i < startIndex + splitNumber; i++) {
                    int winIndexPage = playWindow.getWindowIndexByPosition(i);
                    if (winIndexPage > -1) {
                        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndexPage);
                        if (cellWindow != null) {
                            cellWindow.onViewAttachToWindow();
                        }
                    }
                }
            }
        } else if (changeSrc == 1) { //非最大化切最大化
            // After maximizing, curPage is the position of the maximized window, and its cell gets
            // onCellWindowMax.
            int winIndex = playWindow.getWindowIndexByPosition(curPage);
            if (winIndex > -1) {
                CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
                if (cellWindow != null) {
                    cellWindow.onCellWindowMax();
                }
            }
        } else if (changeSrc == 2) { //最大化切非最大化
            // After restoring, each cell on the restored page gets onCellWindowResume; positions
            // without a window are skipped.
            int splitNumber = playWindow.getSplitNumber();
            int startIndex = splitNumber * curPage;
            for (int i = startIndex; i < startIndex + splitNumber; i++) {
                int winIndex = playWindow.getWindowIndexByPosition(i);
                if (winIndex > -1) {
                    CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
                    if (cellWindow != null) {
                        cellWindow.onCellWindowResume();
                    }
                }
            }
        }
        // Listeners are notified for every changeSrc, after the cell updates above.
        if (operationListenerCompat != null) {
            operationListenerCompat.onPageChange(curPage, prePage, changeSrc);
        }
        if (customViewManager != null) {
            customViewManager.onPageChange(curPage, prePage, changeSrc);
        }
    }

    @Override
    public void onSplitNumber(int splitType, int splitNumber, int splitNumberPerPage, int pageCount) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onSplitNumber(splitType, splitNumber, splitNumberPerPage, pageCount);
        }
        if (customViewManager != null) {
            customViewManager.onSplitNumber(splitType, splitNumber, splitNumberPerPage, pageCount);
        }
    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onControlClick(winIndex, controlType);
        }
        if (customViewManager != null) {
            customViewManager.onControlClick(winIndex, controlType);
        }
    }

    @Override
    public void onSelectWinIndexChange(int oldSelectWinIndex, int curSelectWinIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onSelectWinIndexChange(oldSelectWinIndex, curSelectWinIndex);
        }
        if (customViewManager != null) {
            customViewManager.onSelectWinIndexChange(oldSelectWinIndex, curSelectWinIndex);
        }
    }

    @Override
    public boolean onWindowDBClick(int winIndex, int subViewIndex) {
        // The return value comes from the operation listeners alone and is false when there are
        // none; custom views are notified but cannot change it.
        boolean isDBClickMax = false;
        if (operationListenerCompat != null) {
            isDBClickMax = operationListenerCompat.onWindowDBClick(winIndex, subViewIndex);
        }
        if (customViewManager != null) {
            customViewManager.onWindowDBClick(winIndex, subViewIndex);
        }
        return isDBClickMax;
    }

    @Override
    public void onWindowLongPress(int winIndex, boolean isLongPress) {
        // A long press starts a move and clears any pending delete index, so swaps from a
        // previously deleted window are allowed again.
        if (isLongPress) {
            onMoveWindowBegin(winIndex);
            deletingWinIndex = -1;
        }
        if (customViewManager != null) {
            customViewManager.onWindowLongPress(winIndex, isLongPress);
        }
    }

    @Override
    public void onMoveWindowBegin(int moveWinIndex) {
        if (playWindow != null) {
            // playWindow starts a move only when swapping is enabled and the window is not
            // maximized, or when the delete layout is wanted; listeners are told in every case.
            if ((playGlobalConfigGet.isWindowSwapEnable() && !playWindow.isWindowMaximized()) || playGlobalConfigGet.isNeedDeleteLayout()) {
                playWindow.moveWindowBegin(moveWinIndex);
            }
        }
        if (operationListenerCompat != null) {
            operationListenerCompat.onMoveWindowBegin(moveWinIndex);
        }
        if (customViewManager != null) {
            customViewManager.onMoveWindowBegin(moveWinIndex);
        }
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onMovingWindow(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onMovingWindow(winIndex, x, y);
        }

    }

    @Override
    public boolean onMoveWindowEnd(int releaseWindowIndex) {
        if (playWindow != null) {
            // Same condition as onMoveWindowBegin; the result is true if either the operation
            // listeners or the custom view manager return true, and the custom view manager is
            // always asked.
            if ((playGlobalConfigGet.isWindowSwapEnable() && !playWindow.isWindowMaximized()) || playGlobalConfigGet.isNeedDeleteLayout()) {
                playWindow.moveWindowEnd(releaseWindowIndex);
            }
        }
        boolean res = false;
        if (operationListenerCompat != null) {
            res = operationListenerCompat.onMoveWindowEnd(releaseWindowIndex);
        }
        if (customViewManager != null) {
            res |= customViewManager.onMoveWindowEnd(releaseWindowIndex);
        }
        return res;
    }

    @Override
    public void onSwapTargetWindow(int releaseWinIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onSwapTargetWindow(releaseWinIndex);
        }
        if (customViewManager != null) {
            customViewManager.onSwapTargetWindow(releaseWinIndex);
        }
    }


    @Override
    public void onSavedScreenSnapshot(int topViewIndex, int subViewIndex, String savePath) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onSavedScreenSnapshot(topViewIndex, subViewIndex, savePath);
        }
    }

    /**
     * 当鱼眼窗口点击时的回调
     *
     * @param winIndex 鱼眼窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口的 y 坐标
     */
    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        DHPlayerLog.debug("Window onFishEyeWindowUserClick winIndex=" + winIndex + " x=" + x + " y=" + y);
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeWindowUserClick(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserClick(winIndex, x, y);
        }
    }

    /**
     * 当鱼眼窗口拖动开始时的回调
     *
     * @param winIndex 鱼眼窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口得 y 坐标
     */
    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        DHPlayerLog.debug("Window onFishEyeWindowUserMoveBegin winIndex=" + winIndex + " x=" + x + " y=" + y);
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        }
    }

    /**
     * 当鱼眼窗口拖动中的回调
     *
     * @param winIndex 鱼眼窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口得 y 坐标
     */
    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        DHPlayerLog.debug("Window onFishEyeWindowUserMoving winIndex=" + winIndex + " x=" + x + " y=" + y);
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeWindowUserMoving(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserMoving(winIndex, x, y);
        }
    }

    /**
     * 当鱼眼窗口拖动结束时的回调
     *
     * @param winIndex 鱼眼窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口得 y 坐标
     */
    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        DHPlayerLog.debug("Window onFishEyeWindowUserMoveEnd winIndex=" + winIndex + " x=" + x + " y=" + y);
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        }
    }

    /**
     * 当鱼眼窗口开始缩放时的回调
     *
     * @param winIndex 鱼眼窗口索引
     */
    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        DHPlayerLog.debug("Window onFishEyeZoomBegin winIndex=" + winIndex);
        // The start of a fisheye zoom turns off horizontal scrolling of the window list before
        // listeners are told.
        if (playWindow != null) {
            playWindow.setScrollHorizontalEnable(false);
        }
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeZoomBegin(winIndex);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeZoomBegin(winIndex);
        }
    }

    /**
     * 当鱼眼窗口发生缩放时的回调
     *
     * @param winIndex 鱼眼窗口索引
     * @param scale    缩放比例
     */
    @Override
    public void onFishEyeZooming(int winIndex, float scale) {
        DHPlayerLog.debug("Window onFishEyeZooming winIndex=" + winIndex + " scale=" + scale);
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeZooming(winIndex, scale);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeZooming(winIndex, scale);
        }
    }

    /**
     * 当鱼眼窗口结束缩放时的回调
     *
     * @param winIndex 鱼眼窗口索引
     */
    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        DHPlayerLog.debug("Window onFishEyeZoomEnd winIndex=" + winIndex);
        if (operationListenerCompat != null) {
            operationListenerCompat.onFishEyeZoomEnd(winIndex);
        }
        if (customViewManager != null) {
            customViewManager.onFishEyeZoomEnd(winIndex);
        }
    }

    @Override
    public void onTranslating(int topViewIndex, int subViewIndex, float distanceX, float distanceY) {

    }

    @Override
    public void onTranslateBegin(int topViewIndex, int subViewIndex, float distanceX, float distanceY) {
        // Translation turns horizontal scrolling off at its start, and onTranslateEnd turns it
        // back on.
        if (playWindow != null) {
            playWindow.setScrollHorizontalEnable(false);
        }
    }

    @Override
    public void onTranslateEnd(int topViewIndex, int subViewIndex) {
        if (playWindow != null) {
            playWindow.setScrollHorizontalEnable(true);
        }
    }

    @Override
    public void setScrollEnable(boolean enable) {
        if (playWindow != null) {
            // Direct switch for the same horizontal scrolling flag that the zoom, PTZ and
            // translate paths change.
            playWindow.setScrollHorizontalEnable(enable);
        }
    }

    /**
     * 当开始拖动平移的回调
     *
     * @param winIndex 窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口得 y 坐标
     */
    @Override
    public void onStartSitPosition(int winIndex, float x, float y) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onStartSitPosition(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onStartSitPosition(winIndex, x, y);
        }
    }

    /**
     * 进行拖动平移的回调
     *
     * @param winIndex 窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口得 y 坐标
     */
    @Override
    public void onDoingSitPosition(int winIndex, float x, float y) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onDoingSitPosition(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onDoingSitPosition(winIndex, x, y);
        }
    }

    /**
     * 当结束拖动平移的回调
     *
     * @param winIndex 窗口索引
     * @param x        相对窗口的 x 坐标
     * @param y        相对窗口得 y 坐标
     */
    @Override
    public void onStopSitPosition(int winIndex, float x, float y) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onStopSitPosition(winIndex, x, y);
        }
        if (customViewManager != null) {
            customViewManager.onStopSitPosition(winIndex, x, y);
        }
    }

    @Override
    public void setFreezeMode(boolean openFreeze) {


    }

    @Override
    public void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction) {
        if (playWindow != null) {
            // Any open EZoom, fisheye, PTZ or sit-position mode on the window turns off horizontal
            // scrolling before listeners get the scroll.
            PlayerWindowInfo playerWindowInfo = playWindow.getPlayerWindowInfo(winIndex);
            if (playerWindowInfo.isOpenEZoom() || playerWindowInfo.isOpenFishEye() || playerWindowInfo.isOpenPtz() || playerWindowInfo.isOpenSitPosition()) {
                playWindow.setScrollHorizontalEnable(false);
            }
        }
        if (operationListenerCompat != null) {
            operationListenerCompat.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, direction);
        }
        if (customViewManager != null) {
            customViewManager.onScrollMoving(winIndex, e1, e2, distanceX, distanceY, direction);
        }
    }

    @Override
    public void onTouch(int winIndex, MotionEvent motionEvent) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onTouch(winIndex, motionEvent);
        }
        if (customViewManager != null) {
            customViewManager.onTouch(winIndex, motionEvent);
        }
    }

    @Override
    public void onClick(int winIndex, int subViewIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onClick(winIndex, subViewIndex);
        }
        if (customViewManager != null) {
            customViewManager.onClick(winIndex, subViewIndex);
        }
    }

    @Override
    public void onResumeWindow(int pageTopWinIndex, int selectTopWinIndex, int splitNum) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onResumeWindow(pageTopWinIndex, selectTopWinIndex, splitNum);
        }
        if (customViewManager != null) {
            customViewManager.onResumeWindow(pageTopWinIndex, selectTopWinIndex, splitNum);
        }
    }

    @Override
    public void onMaxWindow(int pageTopWinIndex, int selectTopWinIndex, int splitNum) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onMaxWindow(pageTopWinIndex, selectTopWinIndex, splitNum);
        }
        if (customViewManager != null) {
            customViewManager.onMaxWindow(pageTopWinIndex, selectTopWinIndex, splitNum);
        }
    }


    @Override
    public void onSwapCell(int fromWinIndex, int toWinIndex) {
        // The swap goes through cameraData, which decides whether it happens; swapWindow uses the
        // same call but ignores the result.
        int code = cameraData.swapCamera(fromWinIndex, toWinIndex);
        if (code == 0) {
            // 数据交换成功后才回调
            if (operationListenerCompat != null) {
                operationListenerCompat.onSwapCell(fromWinIndex, toWinIndex);
            }
            if (customViewManager != null) {
                customViewManager.onSwapCell(fromWinIndex, toWinIndex);
            }
        }
    }

    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode oldWindowMode, CellWindowMode curWindowMode) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onCellWindowModeChanged(winIndex, oldWindowMode, curWindowMode);
        }
        if (customViewManager != null) {
            customViewManager.onCellWindowModeChanged(winIndex, oldWindowMode, curWindowMode);
        }
    }

    @Override
    public void onEZoomBegin(int topViewIndex, int subViewIndex) {
        if (playWindow != null) {
            playWindow.setScrollHorizontalEnable(false);
        }
        if (operationListenerCompat != null) {
            operationListenerCompat.onEZoomBegin(topViewIndex, subViewIndex);
        }
        if (customViewManager != null) {
            customViewManager.onEZoomBegin(topViewIndex, subViewIndex);
        }
    }

    @Override
    public void onEZooming(int topViewIndex, int subViewIndex, float scale) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onEZooming(topViewIndex, subViewIndex, scale);
        }
        if (customViewManager != null) {
            customViewManager.onEZooming(topViewIndex, subViewIndex, scale);
        }
    }

    @Override
    public void onEZoomEnd(int topViewIndex, int subViewIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onEZoomEnd(topViewIndex, subViewIndex);
        }
        if (customViewManager != null) {
            customViewManager.onEZoomEnd(topViewIndex, subViewIndex);
        }
    }

    @Override
    public void onPTZControl(int topViewIndex, PtzOperation ptzOperation, boolean isStart, boolean isDirectAction) {
        // PTZ control goes to the PTZ listener wrapper, not to the operation listeners.
        if (ptzListenerCompat != null) {
            ptzListenerCompat.onPTZControl(topViewIndex, ptzOperation, isStart, isDirectAction);
        }
        if (customViewManager != null) {
            customViewManager.onPTZControl(topViewIndex, ptzOperation, isStart, isDirectAction);
        }
    }

    @Override
    public void onPTZZooming(int topViewIndex, float scale, PtzOperation ptzOperation, PtzZoomState zoomState) {
        // Only zoomBegin turns horizontal scrolling off; PTZ listeners and custom views get every
        // zoom state.
        if (zoomState == PtzZoomState.zoomBegin) {
            if (playWindow != null) {
                playWindow.setScrollHorizontalEnable(false);
            }
        }
        if (ptzListenerCompat != null) {
            ptzListenerCompat.onPTZZooming(topViewIndex, scale, ptzOperation, zoomState);
        }
        if (customViewManager != null) {
            customViewManager.onPTZZooming(topViewIndex, scale, ptzOperation, zoomState);
        }
    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode playWindowMode, DHPlayerRecyclerView recyclerView) {
        // Updates playWindow's mode but not the playWindowMode field used by the mode-4 checks.
        if (playWindow != null) {
            playWindow.setCurrentWindowMode(playWindowMode);
        }
        // Uses the first DHPlayerDividerItemDecoration found on the recycler view, updating it and
        // invalidating decorations so they redraw; only when none exists is a new one created and
        // added.
        int count = recyclerView.getItemDecorationCount();
        DHPlayerDividerItemDecoration playerDividerItemDecoration = null;
        for (int i = 0; i < count; i++) {
            RecyclerView.ItemDecoration itemDecoration = recyclerView.getItemDecorationAt(i);
            if (itemDecoration instanceof DHPlayerDividerItemDecoration) {
                playerDividerItemDecoration = (DHPlayerDividerItemDecoration) itemDecoration;
                break;
            }
        }
        if (playerDividerItemDecoration != null) {
            playerDividerItemDecoration.setPlayWindowMode(playWindowMode);
            recyclerView.invalidateItemDecorations();
        } else {
            playerDividerItemDecoration = new DHPlayerDividerItemDecoration(context, playWindowMode);
            recyclerView.addItemDecoration(playerDividerItemDecoration);
        }
        if (operationListenerCompat != null) {
            operationListenerCompat.onPlayWindowModeChange(playWindowMode);
        }
        if (customViewManager != null) {
            customViewManager.onPlayWindowModeChange(playWindowMode, recyclerView);
        }
    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode playWindowMode, DHPlayerRecyclerView dhPlayerRecyclerView) {
        // Window lifecycle callbacks from playWindow in this block are passed straight to the
        // custom view manager.
        if (customViewManager != null) {
            customViewManager.onPlayWindowInitialized(playWindowMode, dhPlayerRecyclerView);
        }
    }

    @Override
    public void onResetWindowInfoList(List<PlayerWindowInfo> playerWindowInfoList, boolean scrollToTop,
                                      int selectedWindowIndexInPage, int splitMode) {
        if (customViewManager != null) {
            customViewManager.onResetWindowInfoList(
                    playerWindowInfoList, scrollToTop, selectedWindowIndexInPage, splitMode);
        }
    }

    @Override
    public void onEmptyPageWindowCreated(PageWindow emptyPageWindow) {
        if (customViewManager != null) {
            customViewManager.onEmptyPageWindowCreated(emptyPageWindow);
        }
    }

    @Override
    public void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo playerWindowInfo) {
        if (customViewManager != null) {
            customViewManager.onCellWindowBound(cellWindow, playerWindowInfo);
        }
    }

    @Override
    public void onCellWindowCreated(CellWindow cellWindow) {
        if (customViewManager != null) {
            customViewManager.onCellWindowCreated(cellWindow);
        }
    }

    @Override
    public void onChildCellPlayWindowAdded(CellPlayWindow childCellPlayWin) {
        if (customViewManager != null) {
            customViewManager.onChildCellPlayWindowAdded(childCellPlayWin);
        }
    }

    @Override
    public void onCellWindowUnbound(CellWindow cellWindow) {
        if (customViewManager != null) {
            customViewManager.onCellWindowUnbound(cellWindow);
        }
    }

    @Override
    public void onCellWindowAttachedToWindow(CellWindow cellWindow) {
        // Visibility is reported by winIndex, so the cell must map back to an entry; unmapped
        // cells report nothing to listeners, while custom views are still told.
        if (operationListenerCompat != null && cellWindow != null && playWindow != null) {
            PlayerWindowInfo playerWindowInfo = playWindow.getPlayerWindowInfoByCellWindow(cellWindow);
            if (playerWindowInfo != null) {
                operationListenerCompat.onWindowVisibleChanged(playerWindowInfo.getWinIndex(), true);
            }
        }
        if (customViewManager != null) {
            customViewManager.onCellWindowAttachedToWindow(cellWindow);
        }
    }

    @Override
    public void onCellWindowDetachedFromWindow(CellWindow cellWindow) {
        if (operationListenerCompat != null && cellWindow != null && playWindow != null) {
            PlayerWindowInfo playerWindowInfo = playWindow.getPlayerWindowInfoByCellWindow(cellWindow);
            if (playerWindowInfo != null) {
                operationListenerCompat.onWindowVisibleChanged(playerWindowInfo.getWinIndex(), false);
            }
        }
        if (customViewManager != null) {
            customViewManager.onCellWindowDetachedFromWindow(cellWindow);
        }
    }

    @Override
    public void onStreamTypeChange(int winIndex, int subViewIndex, int status, int nProtocol, int streamType) {
        // These stream details go only to the sub-view overload of the listener.
        if (mediaPlayListener != null) {
            mediaPlayListener.onStreamTypeChange(winIndex, subViewIndex, status, nProtocol, streamType);
        }
    }

    @Override
    public void onTransportDetectInfo(int winIndex, int subViewIndex, int detectTime, int status) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onTransportDetectInfo(winIndex, subViewIndex, detectTime, status);
        }
    }

    /**
     * 获取到具体的数据值的回调
     *
     * @param winIndex    窗口索引
     * @param subIndex    同onReceiveData中的subIndex
     * @param bitrateInfo 码率
     */
    @Override
    public void onResult(int winIndex, int subIndex, float bitrateInfo) {
        // Called by bitrateCalculateHelper once this object is its callback; the value goes on
        // through onShowBitrate.
        onShowBitrate(winIndex, subIndex, bitrateInfo);
    }

    @Override
    public void onTalkStart(int winIndex) {
        // Talk events go to operation listeners only.
        if (operationListenerCompat != null) {
            operationListenerCompat.onTalkStart(winIndex);
        }
    }

    @Override
    public void onTalkStop(int topWinIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onTalkStop(topWinIndex);
        }
    }

    @Override
    public void onSnapshotBegin(int winIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onSnapshotBegin(winIndex);
        }
        if (customViewManager != null) {
            customViewManager.onSnapshotBegin(winIndex);
        }
    }

    @Override
    public void onSnapshotEnd(int winIndex, String path, boolean isSuccess) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onSnapshotEnd(winIndex, path, isSuccess);
        }
        if (customViewManager != null) {
            customViewManager.onSnapshotEnd(winIndex, path, isSuccess);
        }
    }

    @Override
    public void onRecordBegin(int winIndex) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onRecordBegin(winIndex);
        }
        if (customViewManager != null) {
            customViewManager.onRecordBegin(winIndex);
        }
    }

    @Override
    public void onRecordEnd(int winIndex, String[] path) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onRecordEnd(winIndex, path);
        }
        if (customViewManager != null) {
            customViewManager.onRecordEnd(winIndex, path);
        }
    }

    @Override
    public DHPlayerRecyclerView getPlayerRecyclerView() {
        if (playWindow != null) {
            return playWindow.getPlayerRecyclerView();
        }
        return null;
    }

    @Override
    public void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo) {
        if (customViewManager != null) {
            customViewManager.onPlayInfoBeanChange(playerWindowInfo);
        }
    }

    @Override
    public void onNoMorePage(boolean noMorePage) {
        if (operationListenerCompat != null) {
            operationListenerCompat.onNoMorePage(noMorePage);
        }
    }

    public void setScreenShotEnable(boolean isEnable) {
        // Screenshot settings go straight to the screenshot manager, which exists from
        // construction.
        if (playerScreenshotManager != null) {
            playerScreenshotManager.setScreenshotEnable(isEnable);
        }
    }

    public void setScreenShotDirPath(String screenShotDirPath) {
        if (playerScreenshotManager != null) {
            playerScreenshotManager.setScreenshotSavePath(screenShotDirPath);
        }
    }

    public PlayerScreenshotManager getPlayerScreenshotManager() {
        return playerScreenshotManager;
    }

    public void setRetainEmpty(boolean retainEmpty) {
        // Only turning retention on adjusts the list now; the config flag itself is not set here,
        // and turning retention off leaves existing empty entries in place.
        if (playWindow == null) {
            return;
        }
        if (retainEmpty) {
            adjustPlayerWindowInfoListWhenRetainEmpty();
        }
    }

    public void setCustomSupportProxy(ICustomSupport customSupport) {
        if (playWindow != null) {
            playWindow.setCustomSupportProxy(customSupport);
        }
    }


    @Override
    public void setPlayLoadingBackground(int loadingBackground) {
        // The loading background is applied only when playWindow provides a custom resource
        // holder.
        if (playWindow != null && playWindow.getCustomResource() != null) {
            playWindow.getCustomResource().setPlayLoadingBackground(loadingBackground);
        }
    }

    @Override
    public void onPlayPause(int winIndex, int subIndex) {
        if (customViewManager != null) {
            customViewManager.onPlayPause(winIndex, subIndex);
        }
    }

    @Override
    public void onPlayResume(int winIndex, int subIndex) {
        if (customViewManager != null) {
            customViewManager.onPlayResume(winIndex, subIndex);
        }
    }

    @Override
    public void onStreamChanged(int winIndex, int streamIndex, boolean isPrepared) {
        // A prepared stream shows its play view before the status is sent; the status carries code
        // 0 when prepared and -1 otherwise, set on the same enum constant.
        if (isPrepared) {
            onShowPlayView(winIndex, streamIndex);
        }
        PlayerWindowInfo playerWindowInfo = getPlayerWindowInfo(winIndex);
        if (mediaPlayListener != null && playerWindowInfo != null) {
            PlayStatusType playStatusType = PlayStatusType.eStreamChanged;
            playStatusType.setCode(isPrepared ? "0" : "-1");
            mediaPlayListener.onPlayStatusCallback(winIndex, playStatusType);
            mediaPlayListener.onPlayStatusCallback(winIndex, streamIndex, playStatusType);
        }
    }

    @Override
    public void onShowPlayView(int winIndex, int streamIndex) {
        // Stream index 1 shows the child player view and any other index the main view; playWindow
        // must be set.
        CellWindow cellWindow = playWindow.getCellWindowByWinIndex(winIndex);
        if (cellWindow != null) {
            if (streamIndex == 1) {
                cellWindow.showChildPlayerView();
            } else {
                cellWindow.showPlayerView(false);
            }
        }
    }

    /**
     * 删除某个窗口
     *
     * @param winIndex
     */
    public void deleteWindow(int winIndex) {

        // Records the window so swapWindow refuses a drag that starts from it. With empty
        // retention, listeners are told first and an EmptyCamera is handed to cameraData at that
        // winIndex, keeping the slot; otherwise the camera is removed.
        this.deletingWinIndex = winIndex;
        if (playGlobalConfigGet.isRetainEmpty()) {
            if (operationListenerCompat != null) {
                operationListenerCompat.onRemoveWindow(winIndex);
            }
            cameraData.addCamera(winIndex, new EmptyCamera());
        } else {
            cameraData.removeCamera(winIndex);
        }
    }

    /**
     * 交换某个窗口
     *
     * @param fromWinIndex
     * @param targetWinIndex
     */
    @Override
    public void swapWindow(int fromWinIndex, int targetWinIndex) {
        //如果正在删除的winindex与起始窗口相同，则拖动失效
        if (deletingWinIndex != -1) {
            if (fromWinIndex == deletingWinIndex) {
                return;
            }
        }
        // The swap result is not checked here; onSwapCell is the path that reports successful
        // swaps.
        cameraData.swapCamera(fromWinIndex, targetWinIndex);
    }

    /**
     * 设置最大支持显示多少个窗口
     *
     * @param maxWinCount
     */
    public void setMaxWindowCountLimit(int maxWinCount) {
        // Only trims: a limit at or above the current size does nothing, and raising it later adds
        // no windows. The winIndex values of the trailing entries are collected before any
        // removal; for example 10 entries and limit 6 collect positions 9, 8, 7 and 6.
        List<PlayerWindowInfo> playerWindowInfoList = getPlayerWindowInfoList();
        if (playerWindowInfoList != null && maxWinCount < playerWindowInfoList.size()) {
            List<Integer> indexList = new ArrayList<>();
            int removeCount = playerWindowInfoList.size() - maxWinCount;
            for (int i = (playerWindowInfoList.size() - 1); i > playerWindowInfoList.size() - removeCount - 1; i--) {
                indexList.add(playerWindowInfoList.get(i).getWinIndex());
            }
            if (!indexList.isEmpty()) {
                for (Integer index : indexList) {
                    cameraData.removeCamera(index);
                }
            }
        }
    }

    /**
     * Scans from the end; for example [camera, empty, camera, empty] gives 2, and a null or
     * all-empty list gives -1.
     */
    private int getLastNotEmptyWindowPosition() {
        List<PlayerWindowInfo> playerWindowInfoList = getPlayerWindowInfoList();

        int lastNotEmptyWindowIndex = -1;
        if (playerWindowInfoList != null) {
            for (int i = playerWindowInfoList.size() - 1; i >= 0; i--) {
                if (!playerWindowInfoList.get(i).isEmpty()) {
                    lastNotEmptyWindowIndex = i;
                    break;
                }
            }
        }
        return lastNotEmptyWindowIndex;
    }

    public void saveSnapshot(PlayerWindowInfo playerWindowInfo, boolean showChild) {
        // Skipped when screenshots are disabled in the global config. Otherwise only a player
        // whose stream has played is captured, asynchronously, with sub-index 1 for the child and
        // 0 for the main player.
        if (!playGlobalConfigGet.isScreenShotEnable() || playerWindowInfo == null) {
            return;
        }
        LCOpenSDK_PlayWindow player = showChild ? playerWindowInfo.getChildPlayer() : playerWindowInfo.getPlayer();
        if (player != null && player.isStreamPlayed()) {
            playerScreenshotManager.screenshotAsync(playerWindowInfo.getWinIndex(), showChild ? 1 : 0);
        }
    }

    public void showLoading(int winIndex) {
        if (customViewManager != null) {
            // Drives the loading state through the same onRequestPlay path as a real request, but
            // starts no timeout and does not notify the media listener; sub-view 1 is included
            // only for windows with a child.
            customViewManager.onRequestPlay(winIndex, 0);
            if (playWindow.hasChildWindow(winIndex)) {
                customViewManager.onRequestPlay(winIndex, 1);
            }
        }
    }

    @Override
    public void onCellWindowShowBG(CellWindow cellWindow) {
        // How a cell's background is shown is left entirely to the custom view manager.
        if (customViewManager != null) {
            customViewManager.onCellWindowShowBG(cellWindow);
        }
    }

}
