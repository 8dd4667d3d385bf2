/*
 * Turns touch gestures on video cell windows into actions: selecting and maximizing windows,
 * swapping and dragging picture-in-picture windows, electronic zoom and panning on the player, PTZ
 * and fish-eye zoom events, sit position and long-press window moves. A gesture source calls the
 * listener methods. Each method checks the PlayerWindowInfo mode flags in a fixed order and
 * forwards to IWindowEvent, to the player fetched by window index from IMediaPlayInner, or to the
 * parent CellWindow. State carries between calls: isOperatingChildWindow is set on touch down and
 * read by scroll, touch and up; the long-press fields live from onLongPress until
 * onPlayWindowTouchEvent sees up or cancel; currentScale and isTranslating link zooming to
 * panning. Several methods call windowEvent and playGlobalConfigGet without null checks, so all
 * collaborators must be set through the constructor or init before gestures arrive.
 */
package com.android.dhsdk.play.windowcomponent;

import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.ZoomType;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.event.IWindowGestureListener;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

/**
 * Fields are instance-wide, not keyed by window index, so they describe the latest gesture
 * whichever window it hit.
 */
public class WindowGestureManager implements IWindowGestureListener {
    /**
     * Current electronic zoom scale
     */
    private float currentScale = 1.0f;
    /**
     * True once translateEPTZ has called doTranslateBegin; later moves then send deltas, and
     * onActionCancelOrUp calls doTranslateEnd and clears it, but only while the stream is playing.
     */
    private boolean isTranslating = false;

    /**
     * Set once a long-press move has started; while true, touch down disables page scrolling.
     */
    private boolean isLongPressMoving = false;

    /**
     * Set in onLongPress even in fish-eye or sit position mode, and cleared only by up or cancel
     * in onPlayWindowTouchEvent; onActionCancelOrUp reads it to finish a fish-eye move.
     */
    private boolean isLongPress = false;
    /**
     * When false, onLongPress returns before touching any state, so no drag or selection starts.
     */
    private boolean longClickEnable = true;

    /**
     * Together with draggingPlayerWindowInfo this makes ACTION_MOVE in onPlayWindowTouchEvent
     * report window moves.
     */
    private boolean isDragging = false;

    /**
     * 0 means the gesture belongs to the parent window, 1 that the touch went down on the small
     * picture-in-picture window, 2 that a drag of that small window has started. onScroll and
     * onTouchEvent forward only at 0, and an up at 2 ends the drag.
     */
    private int isOperatingChildWindow = 0;

    private PlayerWindowInfo draggingPlayerWindowInfo = null;

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    /**
     * playWindowManager handles selection and maximize, mediaPlayManager supplies the main or
     * child player for a window index, and windowEvent receives callbacks and switches page
     * scrolling.
     */
    protected IPlayWindowInner playWindowManager;
    protected IPlayGlobalConfigGet playGlobalConfigGet;
    protected IMediaPlayInner mediaPlayManager;
    protected IWindowEvent windowEvent;

    /**
     * Leaves every collaborator null, so init or the setters must run before the first gesture.
     */
    public WindowGestureManager() {
    }

    public WindowGestureManager(IPlayWindowInner playWindowManager, IMediaPlayInner mediaPlayManager, IPlayGlobalConfigGet playInfo, IWindowEvent windowEvent) {
        this.playWindowManager = playWindowManager;
        this.playGlobalConfigGet = playInfo;
        this.mediaPlayManager = mediaPlayManager;
        this.windowEvent = windowEvent;
    }

    /**
     * Same wiring as the four-argument constructor, so an instance built empty can be connected
     * later or reconnected.
     */
    public void init(IPlayWindowInner playWindowManager, IMediaPlayInner mediaPlayManager, IPlayGlobalConfigGet playInfo, IWindowEvent windowEvent) {
        this.playWindowManager = playWindowManager;
        this.playGlobalConfigGet = playInfo;
        this.mediaPlayManager = mediaPlayManager;
        this.windowEvent = windowEvent;
    }
    @Override
    public void onActionDown(View v, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null) {
            return;
        }

        DHPlayerLog.debug("Window onActionDown index=" + playerWindowInfo.getWinIndex());

        // Reset on every new touch so a previous gesture's child-window state cannot block scroll
        // and touch forwarding. Modes are then checked in order: fish-eye, sit position, e-zoom or
        // long-press move, picture-in-picture.
        isOperatingChildWindow = 0;
        // fish-eye
        if (windowEvent != null && playerWindowInfo.isOpenFishEye()) {
            windowEvent.setScrollEnable(false);
            windowEvent.onFishEyeWindowUserClick(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            return;
        }
        // sit position
        if (windowEvent != null && playerWindowInfo.isOpenSitPosition()) {
            windowEvent.setScrollEnable(false);
            windowEvent.onStartSitPosition(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            return;
        }

        // While zoomed, or while a long-press move has not been closed by onActionCancelOrUp, page
        // scrolling is turned off so the finger pans or moves instead of changing pages.
        if (playerWindowInfo.isOpenEZoom() || isLongPressMoving) {
            this.windowEvent.setScrollEnable(false);
        } else {
            // A touch on the small picture-in-picture window is marked 1 and also locks scrolling;
            // any other touch lets scrolling follow the global fling-to-change-page setting.
            if (v instanceof CellPlayWindow && isOperateSmallWindowInPipMode((CellPlayWindow) v, playerWindowInfo)) {
                isOperatingChildWindow = 1;
                this.windowEvent.setScrollEnable(false);
            } else {
                this.windowEvent.setScrollEnable(playGlobalConfigGet.isFlingToChangePageEnable());
            }
        }
    }

    @Override
    public void onSingTapUp(View v, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null) {
            return;
        }

        DHPlayerLog.debug("Window onSingTapUp index=" + playerWindowInfo.getWinIndex());

        // Selection needs both the cell window info and the window manager; without either the tap
        // does nothing.
        if (playerWindowInfo.getCellWindowInfo() == null || playWindowManager == null) {
            return;
        }

        // An empty window is selectable only when the config allows it; a null config counts as
        // not allowed.
        if (playerWindowInfo.isEmpty()) {
            if (playGlobalConfigGet == null || !playGlobalConfigGet.isEmptyCellWindowSelectable()) {
                return;
            }
        }

        playWindowManager.setSelectWindow(playerWindowInfo.getWinIndex());
    }

    @Override
    public void onClick(View v, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null) {
            return;
        }
        // For a play view, a click on the small picture-in-picture window swaps it with the large
        // one through the parent CellWindow instead of reporting a click. Other clicks report the
        // index with 1 for a child view and 0 for the main view; views that are not play views
        // always report 0.
        if (v instanceof CellPlayWindow) {
            int index = playerWindowInfo.getWinIndex();
            CellPlayWindow view = (CellPlayWindow) v;
            boolean isChild = view.isChild();

            DHPlayerLog.debug("Window onClick index=" + index + " isChild=" + view.isChild());

            if (isOperateSmallWindowInPipMode(view, playerWindowInfo)) {
                if (v.getParent() != null && v.getParent() instanceof CellWindow) {
                    CellWindow cellWindow = (CellWindow) v.getParent();
                    cellWindow.swapCellPlayWindow();
                }
            } else {
                if (windowEvent != null) {
                    windowEvent.onClick(playerWindowInfo.getWinIndex(), isChild ? 1 : 0);
                }
            }
        } else {
            DHPlayerLog.debug("Window onClick CellWindow index=" + playerWindowInfo.getWinIndex());
            if (windowEvent != null) {
                windowEvent.onClick(playerWindowInfo.getWinIndex(), 0);
            }
        }
    }

    @Override
    public void onDoubleClick(View v, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null || !(v instanceof CellPlayWindow)) {
            return;
        }
        int index = playerWindowInfo.getWinIndex();
        CellPlayWindow view = (CellPlayWindow) v;
        boolean isChild = view.isChild();
        DHPlayerLog.debug("Window onDoubleClick index=" + index + " isChild=" + view.isChild());

        // A double tap on zoomed video only resets the zoom. Example: player scale 2.0 with stream
        // playing leads to setIdentity, the e-zoom flag cleared, onTranslateEnd, then a return
        // before maximizing; at scale 1.0 the code goes on to toggle maximize.
        boolean isEZoomClear = false;

        if (mediaPlayManager != null) {
            LCOpenSDK_PlayWindow player = null;
            if (isChild) {
                player = mediaPlayManager.getChildPlayer(index);
            } else {
                player = mediaPlayManager.getPlayer(index);
            }

            boolean isStreamPlayed = false;
            float scale = 1.0f;
            if (player != null) {
                isStreamPlayed = player.isStreamPlayed();
                scale = player.getScale();
            }

            // player cannot be null here, because isStreamPlayed stays false unless a player was
            // found.
            if (isStreamPlayed && scale != 1.0f) {
                player.setIdentity();
                playerWindowInfo.setOpenEZoom(false);
                isEZoomClear = true;
                if (windowEvent != null) {
                    windowEvent.onTranslateEnd(index, isChild ? 1 : 0);
                }
            }
        }

        // Freeze mode blocks the maximize toggle, as does a double tap that just cleared the zoom.
        if ((playGlobalConfigGet != null && playGlobalConfigGet.isFreezeMode()) || isEZoomClear) {
            return;
        }

        if (playerWindowInfo.isEmpty()) {
            if (playGlobalConfigGet == null || !playGlobalConfigGet.isEmptyCellWindowSelectable()) {
                return;
            }
        }

        // The listener gets 0 when the window is already maximized and 1 otherwise; returning true
        // means it handled the double tap and the default toggle below is skipped.
        boolean isWindowMax = playWindowManager.isWindowMax(index);

        if (windowEvent.onWindowDBClick(index, isWindowMax ? 0 : 1)) {
            return;
        }

        // Toggles between restoring a maximized window and maximizing a normal one.
        if (playWindowManager != null) {
            if (playWindowManager.isWindowMax(index)) {
                playWindowManager.resumeWindow(index);
            } else {
                playWindowManager.maximizeWindow(index);
            }
        }
    }

    public void setLongClickEnable(boolean enable) {
        this.longClickEnable = enable;
    }

    @Override
    public void onLongPress(View v, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onLongPress");

        if (playerWindowInfo == null || !longClickEnable) {
            return;
        }

        // The flag is set and scrolling turned off before the mode checks, so they hold for
        // fish-eye and sit position presses too, until up or cancel.
        isLongPress = true;
        this.windowEvent.setScrollEnable(false);

        // Fish-Eye
        if (windowEvent != null && playerWindowInfo.isOpenFishEye()) {
            windowEvent.onFishEyeWindowUserMoveBegin(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            return;
        }
        // In sit position mode a long press does nothing further; the move is handled in
        // onLongPressSingleMoving.
        if (playerWindowInfo.isOpenSitPosition()) {
            return;
        }

        // Selects the pressed window if it is not already selected; an empty window is selected
        // only when the config allows it.
        if (playerWindowInfo.getWinIndex() != playWindowManager.getSelectedWindowIndex()) {
            if (playerWindowInfo.isEmpty()) {
                if (playGlobalConfigGet != null && playGlobalConfigGet.isEmptyCellWindowSelectable()) {
                    playWindowManager.setSelectWindow(playerWindowInfo.getWinIndex());
                }
            } else {
                playWindowManager.setSelectWindow(playerWindowInfo.getWinIndex());
            }
        }

        // The drag starts even when an empty window was not selected, and the listener is told
        // with true that a long-press move began.
        isDragging = true;
        draggingPlayerWindowInfo = playerWindowInfo;
        if (windowEvent != null) {
            windowEvent.onWindowLongPress(draggingPlayerWindowInfo.getWinIndex(), true);
        }
    }

    @Override
    public void onFling(View v, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, PlayerWindowInfo playerWindowInfo) {
    }

    @Override
    public void onScroll(View v, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onScroll distanceX=" + distanceX + " distanceY=" + distanceY);
        // Scrolls are forwarded only for parent-window gestures. The direction comes from the
        // finger's current position in thirds of the view; see getDirection.
        boolean parentTouchEvent = isOperatingChildWindow == 0;

        if (playerWindowInfo != null && parentTouchEvent && windowEvent != null && v != null) {
            Direction direction = getDirection(e2.getX(), e2.getY(), v.getWidth(), v.getHeight());
            windowEvent.onScrollMoving(playerWindowInfo.getWinIndex(), e1, e2, distanceX, distanceY, direction);
        }
    }

    @Override
    public void onLongPressSingleMoving(View v, MotionEvent e, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onLongPressSingleMoving");
        // Stays true until onActionCancelOrUp clears it; onActionDown reads it to keep scrolling
        // off.
        isLongPressMoving = true;
        // Acts only when the view sits in a CellWindow: fish-eye gets the finger's screen
        // position, sit position updates the cell window and reports the same point. In other
        // modes the move is ignored here.
        if (v != null && v.getParent() instanceof CellWindow) {
            CellWindow cellWindow = (CellWindow) v.getParent();
            if (playerWindowInfo != null) {
                // fish-eye
                if (windowEvent != null && playerWindowInfo.isOpenFishEye()) {
                    windowEvent.onFishEyeWindowUserMoving(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
                    return;
                }
                // sit position
                if (windowEvent != null && playerWindowInfo.isOpenSitPosition()) {
                    cellWindow.doingSitPosition(e.getRawX(), e.getRawY());
                    windowEvent.onDoingSitPosition(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
                    return;
                }
            }
        }
    }

    @Override
    public void onSingleMoving(View v, MotionEvent e, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        if(playerWindowInfo == null || !(v instanceof CellPlayWindow)){
            return;
        }
        //fish-eye move
        if (playerWindowInfo.isOpenFishEye() || playerWindowInfo.isOpenSitPosition()) {
            return;
        }

        // Fish-eye and sit position moves are handled by the long-press callbacks, so plain moves
        // stop above.
        CellPlayWindow view = (CellPlayWindow) v;
        boolean isChild = view.isChild();

        // Dragging the small picture-in-picture window moves it inside its parent and marks state
        // 2, so the following up calls dragChildWindowEnd.
        if (isOperateSmallWindowInPipMode(view, playerWindowInfo)) {
            if (v.getParent() != null && v.getParent() instanceof CellWindow) {
                isOperatingChildWindow = 2;
                CellWindow cellWindow = (CellWindow) v.getParent();
                cellWindow.dragChildWindow(e, distanceX, distanceY, isChild);
            }
        } else {
            // Panning needs e-zoom enabled and a last recorded scale above 1; otherwise the move
            // re-enables page scrolling from the config.
            if (playerWindowInfo.isEnableEZoom() && currentScale > 1.0f) {
                // EPTZ
                translateEPTZ(view, e, distanceX, distanceY, playerWindowInfo);
            } else {
                // Scroll to Page
                windowEvent.setScrollEnable(playGlobalConfigGet.isFlingToChangePageEnable());
            }
        }
    }

    @Override
    public void onScaleBegin(View v, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null || !(v instanceof CellPlayWindow)) {
            return;
        }

        int index = playerWindowInfo.getWinIndex();
        boolean isChild = ((CellPlayWindow)v).isChild();

        // Exactly one mode starts, chosen by priority: e-zoom, then PTZ, then fish-eye. The enable
        // flags choose the mode, and the open flags set here are what onScale and onScaleEnd
        // check. PTZ and fish-eye start only on the main view; e-zoom needs a playing stream.
        if (playerWindowInfo.isEnableEZoom()) {
            // eptz
            if (mediaPlayManager != null) {
                LCOpenSDK_PlayWindow player = null;
                if (isChild) {
                    player = mediaPlayManager.getChildPlayer(index);
                } else {
                    player = mediaPlayManager.getPlayer(index);
                }

                if (player != null && player.isStreamPlayed()) {
                    player.doEZoomBegin();
                    playerWindowInfo.setOpenEZoom(true);
                    if (windowEvent != null) {
                        windowEvent.onEZoomBegin(index, isChild ? 1 : 0);
                    }
                }
            }
        } else if (playerWindowInfo.isEnablePtz()) {
            // ptz
            if (windowEvent != null && !isChild) {
                windowEvent.onPTZZooming(index, 0, PtzOperation.deFault, PtzZoomState.zoomBegin);
                playerWindowInfo.setOpenPtz(true);
            }
        } else if (playerWindowInfo.isEnableFishEye()) {
            // fish-eye
            if (windowEvent != null && !isChild) {
                windowEvent.onFishEyeZoomBegin(index);
                playerWindowInfo.setOpenFishEye(true);
            }
        }
    }

    @Override
    public void onScale(View v, float scale, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null || !(v instanceof CellPlayWindow)) {
            return;
        }

        int index = playerWindowInfo.getWinIndex();
        boolean isChild = ((CellPlayWindow)v).isChild();

        // E-zoom passes the gesture scale to the player and then reads back the player's actual
        // scale, which is stored and reported. PTZ forwards the raw gesture scale with the zooming
        // state.
        if (playerWindowInfo.isOpenEZoom()) {
            // eptz
            if (mediaPlayManager != null) {
                LCOpenSDK_PlayWindow player = null;
                if (isChild) {
                    player = mediaPlayManager.getChildPlayer(index);
                } else {
                    player = mediaPlayManager.getPlayer(index);
                }

                if(player != null && player.isStreamPlayed()){
                    player.doEZooming(scale);
                    currentScale = player.getScale();
                    if (windowEvent != null) {
                        windowEvent.onEZooming(index, isChild ? 1 : 0, currentScale);
                    }
                }
            }
        } else if (playerWindowInfo.isOpenPtz()) {
            // ptz
            if (windowEvent != null && !isChild) {
                windowEvent.onPTZZooming(index, scale, PtzOperation.deFault, PtzZoomState.zooming);
            }
        } else if (playerWindowInfo.isOpenFishEye()) {
            // fish-eye
            if (windowEvent != null && !isChild) {
                windowEvent.onFishEyeZooming(index, scale);
            }
        }
    }

    @Override
    public void onScaleEnd(View v, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo == null || !(v instanceof CellPlayWindow)) {
            return;
        }

        int index = playerWindowInfo.getWinIndex();
        boolean isChild = ((CellPlayWindow) v).isChild();

        if (playerWindowInfo.isOpenEZoom()) {
            // eptz
            if (mediaPlayManager != null) {
                LCOpenSDK_PlayWindow player = null;
                if (isChild) {
                    player = mediaPlayManager.getChildPlayer(index);
                } else {
                    player = mediaPlayManager.getPlayer(index);
                }

                if(player != null && player.isStreamPlayed()){
                    player.doEZoomEnd();
                    // Small zooms snap back. Example: a final scale of 1.05 resets to identity and
                    // closes e-zoom; 1.5 stays zoomed with e-zoom still open.
                    if (player.getScale() < 1.1f) {
                        player.setIdentity();
                        playerWindowInfo.setOpenEZoom(false);
                    }

                    if (windowEvent != null) {
                        windowEvent.onEZoomEnd(index, isChild ? 1 : 0);
                    }
                }
            }
        } else if (playerWindowInfo.isOpenPtz()) {
            // ptz
            if (windowEvent != null && !isChild) {
                // Direction comes from currentScale: above 1.0 gives ZOOM_OUT and sends
                // PtzOperation.zoomout, otherwise zoomin. currentScale changes only in the e-zoom
                // branch of onScale.
                ZoomType zoomType = currentScale > 1.0f ? ZoomType.ZOOM_OUT : ZoomType.ZOOM_IN;
                switch (zoomType) {
                    case ZOOM_IN:
                        windowEvent.onPTZZooming(index, 0, PtzOperation.zoomin, PtzZoomState.zoomEnd);
                        break;
                    case ZOOM_OUT:
                        windowEvent.onPTZZooming(index, 0, PtzOperation.zoomout, PtzZoomState.zoomEnd);
                        break;
                }
                // Closing the PTZ flag ends the session; the fish-eye branch below leaves its open
                // flag set.
                playerWindowInfo.setOpenPtz(false);
            }
        } else if (playerWindowInfo.isOpenFishEye()) {
            // fish-eye
            if (windowEvent != null && !isChild) {
                windowEvent.onFishEyeZoomEnd(index);
            }
        }
    }

    @Override
    public void onActionCancelOrUp(View v, MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onActionCancelOrUp");
        // Both steps run before the null check, so every up or cancel clears the long-press move
        // and restores scrolling from the config.
        isLongPressMoving = false;

        this.windowEvent.setScrollEnable(playGlobalConfigGet.isFlingToChangePageEnable());

        if (playerWindowInfo == null) {
            return;
        }

        // Branches are exclusive and checked in order: a fish-eye long press sends a last move at
        // the lift point, sit position stops, an active pan ends, and a child-window drag ends.
        if (isLongPress && playerWindowInfo.isOpenFishEye()) {
            if (windowEvent != null) {
                windowEvent.onFishEyeWindowUserMoving(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            }
        } else if (playerWindowInfo.isOpenSitPosition()) {
            if (windowEvent != null) {
                windowEvent.onStopSitPosition(playerWindowInfo.getWinIndex(), e.getRawX(), e.getRawY());
            }
        } else if (isTranslating && playerWindowInfo.isOpenEZoom() && v instanceof CellPlayWindow) {
            int index = playerWindowInfo.getWinIndex();
            boolean isChild = ((CellPlayWindow) v).isChild();
            //EPTZ
            if (mediaPlayManager != null) {
                LCOpenSDK_PlayWindow player = null;
                if (isChild) {
                    player = mediaPlayManager.getChildPlayer(index);
                } else {
                    player = mediaPlayManager.getPlayer(index);
                }
                if(player != null && player.isStreamPlayed()){
                    player.doTranslateEnd();
                    isTranslating = false;
                }
            }
        } else if (isOperatingChildWindow == 2) {
            if (v.getParent() != null && v.getParent() instanceof CellWindow) {
                CellWindow cellWindow = (CellWindow) v.getParent();
                // The view is passed along so the parent CellWindow knows which play window was
                // dropped.
                cellWindow.dragChildWindowEnd(e, (CellPlayWindow)v);
            }
        }
    }

    @Override
    public void onTouchEvent(MotionEvent e, PlayerWindowInfo playerWindowInfo) {
        DHPlayerLog.debug("Window onTouchEvent e=" + e.getAction());
        // Raw touch events reach the listener only for parent-window gestures, not while the small
        // picture-in-picture window is touched.
        boolean parentTouchEvent = isOperatingChildWindow == 0;
        if (parentTouchEvent && playerWindowInfo != null) {
            int index = playerWindowInfo.getWinIndex();
            if (windowEvent != null) {
                windowEvent.onTouch(index, e);
            }
        }
    }

    /**
     * Receives raw events for long-press window moves; masking removes the pointer index so
     * multi-touch actions match too. Up or cancel ends the drag, reports the end index and
     * restores scrolling; a move reports screen coordinates.
     */
    public void onPlayWindowTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isLongPress) {
                    isLongPress = false;
                    isDragging = false;
                    if (draggingPlayerWindowInfo != null) {
                        if (windowEvent != null) {
                            windowEvent.onMoveWindowEnd(draggingPlayerWindowInfo.getWinIndex());
                        }
                    }
                    draggingPlayerWindowInfo = null;
                    if (windowEvent != null) {
                        windowEvent.setScrollEnable(playGlobalConfigGet.isFlingToChangePageEnable());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging && draggingPlayerWindowInfo != null) {
                    if (windowEvent != null) {
                        windowEvent.onMovingWindow(draggingPlayerWindowInfo.getWinIndex(), ev.getRawX(), ev.getRawY());
                    }
                }
                break;
        }
    }

    /**
     * Last raw finger position while panning; -1 marks that no earlier sample exists yet.
     */
    float preTranslateX = -1;
    float preTranslateY = -1;
    /**
     * The first call per pan only begins translation and clears the previous point, the second
     * records a point, and later calls send the change since the last point. Offsets are scaled so
     * the view's full width or height is 2 units, with y inverted. Example: width 1000 and 50 px
     * right gives 0.1; height 500 and 25 px down gives -0.1.
     */
    private void translateEPTZ(CellPlayWindow v, MotionEvent event, float distanceX, float distanceY, PlayerWindowInfo playerWindowInfo) {
        if (playerWindowInfo != null) {
            int index = playerWindowInfo.getWinIndex();
            boolean isChild = v.isChild();

            if (playerWindowInfo.isOpenEZoom()) {
                // eptz
                if (mediaPlayManager != null) {
                    LCOpenSDK_PlayWindow player = null;
                    if (isChild) {
                        player = mediaPlayManager.getChildPlayer(index);
                    } else {
                        player = mediaPlayManager.getPlayer(index);
                    }

                    if(player != null && player.isStreamPlayed() && player.getScale() > 1.0f){
                        if (!isTranslating) {
                            preTranslateX = -1;
                            preTranslateY = -1;
                            player.doTranslateBegin();
                            isTranslating = true;
                        } else {
                            if (preTranslateX != -1 && preTranslateY != -1) {
                                float translateX = event.getRawX() - preTranslateX;
                                float translateY = event.getRawY() - preTranslateY;
                                player.doTranslating(2 * translateX / v.getMeasuredWidth(), -2 * translateY / v.getMeasuredHeight());
                            }
                            preTranslateX = event.getRawX();
                            preTranslateY = event.getRawY();
                        }
                    }
                }
            }
        }
    }

    /**
     * True only between an enabled long press and the following up or cancel seen by
     * onPlayWindowTouchEvent.
     */
    public boolean isDragging() {
        return isLongPress && isDragging;
    }

    public IPlayWindowInner getPlayWindowManager() {
        return playWindowManager;
    }

    /**
     * Later gestures use the new manager; one already in progress keeps its fields.
     */
    public void setPlayWindowManager(IPlayWindowInner playWindowManager) {
        this.playWindowManager = playWindowManager;
    }

    public IPlayGlobalConfigGet getPlayGlobalConfigGet() {
        return playGlobalConfigGet;
    }

    public void setPlayGlobalConfigGet(IPlayGlobalConfigGet playGlobalConfigGet) {
        this.playGlobalConfigGet = playGlobalConfigGet;
    }

    /**
     * Maps each of the eight directions to the PTZ operation of the same name; any other value
     * leaves the result null.
     */
    private PtzOperation direction2Ptz(Direction direction) {
        PtzOperation operation = null;
        switch (direction) {
            case Up:
                operation = PtzOperation.up;
                break;
            case Down:
                operation = PtzOperation.down;
                break;
            case Left:
                operation = PtzOperation.left;
                break;
            case Right:
                operation = PtzOperation.right;
                break;
            case Left_up:
                operation = PtzOperation.leftUp;
                break;
            case Left_down:
                operation = PtzOperation.leftDown;
                break;
            case Right_up:
                operation = PtzOperation.rightUp;
                break;
            case Right_down:
                operation = PtzOperation.rightDown;
                break;
        }

        return operation;
    }

    /**
     * Compares the touch point in the view against thirds of the view size. X is checked first, so
     * Up or Down is only chosen when x lies between width/3 and 2*width/3. Example for width
     * 900: x below 300 gives Left, above 600 gives Right. If no test matches, the result
     * stays Up.
     */
    Direction getDirection(float x, float y, int width, int height) {
        Direction direction = Direction.Up;
        if (x < width / 3.0f) {
            direction = Direction.Left;
        } else if (x > width * 2 / 3.0f) {
            direction = Direction.Right;
        } else if (y < height / 3.0f) {
            direction = Direction.Up;
        } else if (y > height * 2 / 3.0f) {
            direction = Direction.Down;
        }

        return  direction;
    }

    // True when the touched window is the small overlay window in picture-in-picture mode
    private boolean isOperateSmallWindowInPipMode(CellPlayWindow view, PlayerWindowInfo playerWindowInfo) {
        CellWindow.CellWindowInfo cellWindowInfo = playerWindowInfo.getCellWindowInfo();
        boolean isChild = view.isChild();
        // In PicInPic the child view is the small one, in ReversePicInPic the main view is; a
        // window without cell info is never treated as small.
        return cellWindowInfo != null &&
                (cellWindowInfo.currentMode == CellWindowMode.ReversePicInPic && !isChild ||
                        cellWindowInfo.currentMode == CellWindowMode.PicInPic && isChild) ;
    }
}
