/*
 * Lays out one or two CellPlayWindow children according to the cell mode stored in the bound
 * PlayerWindowInfo. It also passes show, hide, attach, detach and mode changes on to the media
 * play manager and the window event listener. bindPlayerInfo and changeMode both end in
 * applyCellWindowMode, which sets the child's visibility and stacking order; onMeasure then
 * computes the two rectangles through computeRects, and onLayout places the players in them. The
 * small window's drag offsets live in the info's mode state, not in this view, so they follow the
 * info from cell to cell. Sit-position and fish-eye overlays are created on first use and stacked
 * above the players.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.playManagerInner.IMediaPlayInner;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.event.OnCellWindowMoveListener;
import com.android.dhsdk.play.windowcomponent.utils.CellWidowFishEyeCoordiater;
import com.android.dhsdk.play.windowcomponent.utils.CellWindowSitPositionCoordiater;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.io.Serializable;

/**
 * One cell of the play window: the main stream's {@link CellPlayWindow}, the child stream's one
 * (created when a bound window info has a child camera), and the cell's custom views on top.
 * <p>
 * bindPlayerInfo hands the cell's players to the window info, which is how the media play manager
 * reaches them. Showing the cell starts its stream when the info may play; hiding it stops it.
 * With a child stream, the cell mode places the two: Normal shows the main one, TopBottom splits
 * the cell, PicInPic puts the child small over the main one, ReversePicInPic the other way round.
 */
public class CellWindow extends FrameLayout {
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    private final IMediaPlayInner mediaPlay;
    private final IWindowEvent windowEvent;
    private final WindowGestureManager windowGestureManager;
    private final CellPlayWindow cellPlayWin;
    /**
     * Created lazily the first time a bound info has a child window; it is never removed
     * afterwards, only unbound and hidden.
     */
    private CellPlayWindow childCellPlayWin;
    private PlayerWindowInfo playerWindowInfo;
    private CellWidowFishEyeCoordiater fishEyeCoordiater;
    private CellWindowSitPositionCoordiater sitPositionCoordiater;
    /**
     * True once the current gesture has set its starting point; cleared on each DOWN and on
     * unbind.
     */
    private boolean isSitPositionStarted = false;
    private OnCellWindowMoveListener cellWindowMoveListener;
    /**
     * Both rectangles are rebuilt in every onMeasure and read in onLayout, so layout relies on a
     * measure pass having run first.
     */
    private final Rect mainRect = new Rect();
    private final Rect childRect = new Rect();

    public CellWindow(Context context, PlayWindowResource resource, IPlayGlobalConfigGet playGlobalConfigGet,
                      IMediaPlayInner mediaPlay, IPlayWindowInner playWindowManager, IWindowEvent windowEvent,
                      WindowGestureManager windowGestureManager) {
        super(context);
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlay = mediaPlay;
        this.windowEvent = windowEvent;
        this.windowGestureManager = windowGestureManager;
        // A background colour of 0 leaves the view's default background as it is.
        if (resource != null && resource.getPlayWindowBackgroundColor() != 0) {
            setBackgroundColor(resource.getPlayWindowBackgroundColor());
        }
        cellPlayWin = new CellPlayWindow(context, this, false);
        // The main player always sits at child index 0; the child player is later inserted at
        // index 1, above the main one but below overlays added earlier.
        addView(cellPlayWin, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A cell bound to no window info yet.
     */
    public static CellWindow EMPTY(Context context, PlayWindowResource resource, IPlayGlobalConfigGet playGlobalConfigGet,
                                   IMediaPlayInner mediaPlay, IPlayWindowInner playWindowManager, IWindowEvent windowEvent,
                                   WindowGestureManager windowGestureManager) {
        return new CellWindow(context, resource, playGlobalConfigGet, mediaPlay, playWindowManager, windowEvent, windowGestureManager);
    }

    public CellPlayWindow getCellPlayWin() {
        return cellPlayWin;
    }

    public CellPlayWindow getChildCellPlayWin() {
        return childCellPlayWin;
    }

    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    /**
     * The gesture manager set in the global config wins over the play window's own.
     */
    public WindowGestureManager getWindowGestureManager() {
        // A manager from the global config takes priority each time this is called, so changing
        // the config redirects gestures of all live cells.
        if (playGlobalConfigGet != null && playGlobalConfigGet.getWindowGestureListener() != null) {
            return playGlobalConfigGet.getWindowGestureListener();
        }
        return windowGestureManager;
    }

    public void bindPlayerInfo(PlayerWindowInfo info) {
        // The field is set before the null check: a null only clears the binding, and the players
        // stay with the old info until unbind is called.
        this.playerWindowInfo = info;
        if (info == null) {
            return;
        }
        // An info with no cell window data gets the config's default mode, or Normal when there is
        // no config or no default.
        if (info.getCellWindowInfo() == null) {
            CellWindowMode defaultMode = playGlobalConfigGet != null ? playGlobalConfigGet.getDefaultCellWindowMode() : null;
            info.setCellWindowMode(defaultMode != null ? defaultMode : CellWindowMode.Normal);
        }
        cellPlayWin.bind(info);
        // The main player is handed to the info, which is how the media play manager reaches the
        // surface of this cell.
        info.setPlayer(cellPlayWin.getPlayer());
        if (info.hasChildWindow()) {
            if (childCellPlayWin == null) {
                childCellPlayWin = new CellPlayWindow(getContext(), this, true);
                // Index 1 places the child directly above the main player; applyCellWindowMode may
                // reorder the two afterwards.
                addView(childCellPlayWin, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (windowEvent != null) {
                    windowEvent.onChildCellPlayWindowAdded(childCellPlayWin);
                }
            }
            childCellPlayWin.bind(info);
            info.setChildPlayer(childCellPlayWin.getPlayer());
        } else if (childCellPlayWin != null) {
            // The child view is kept but unbound; isChildShown is then false, so
            // applyCellWindowMode hides it.
            childCellPlayWin.unbind();
        }
        // Applies the mode on every bind, so a rebind to the same info still refreshes visibility,
        // stacking and layout.
        applyCellWindowMode();
    }

    /**
     * The cell no longer shows this info: its players are taken back from it.
     */
    public void unbind() {
        PlayerWindowInfo info = playerWindowInfo;
        if (info != null) {
            // Players are cleared only if the info still holds this cell's players, so an info
            // already rebound to another cell keeps that cell's players.
            if (info.getPlayer() == cellPlayWin.getPlayer()) {
                info.setPlayer(null);
            }
            if (childCellPlayWin != null && info.getChildPlayer() == childCellPlayWin.getPlayer()) {
                info.setChildPlayer(null);
            }
        }
        cellPlayWin.unbind();
        if (childCellPlayWin != null) {
            childCellPlayWin.unbind();
        }
        if (sitPositionCoordiater != null) {
            sitPositionCoordiater.clearDate();
        }
        // Resetting the flag makes the next sit-position drag start a new rectangle.
        isSitPositionStarted = false;
        playerWindowInfo = null;
    }

    /**
     * The bound info changed (camera, child camera, cell mode): its players and layout follow.
     */
    public void onPlayerWindowInfoChange() {
        if (playerWindowInfo != null) {
            // Rebinding the same info reruns the whole bind path: mode defaults, players, child
            // window creation and mode layout.
            bindPlayerInfo(playerWindowInfo);
        }
    }

    public CellWindowMode getCurCellWindowMode() {
        return playerWindowInfo != null ? playerWindowInfo.getCellWindowMode() : null;
    }

    public boolean isStreamPlayed() {
        return cellPlayWin.isStreamPlayed() || (childCellPlayWin != null && childCellPlayWin.isStreamPlayed());
    }

    public boolean isKeepPlay() {
        return playerWindowInfo != null && playerWindowInfo.isKeepPlay();
    }

    public void showCellWindow() {
        showCellWindow(true);
    }

    /**
     * @param play start the stream when the bound info may play and is not playing yet
     */
    public void showCellWindow(boolean play) {
        setVisibility(VISIBLE);
        showPlayerView(true);
        PlayerWindowInfo info = playerWindowInfo;
        // Playback starts only when asked, with a manager and a bound info that may play and is
        // not playing yet; the cell becomes visible in every case.
        if (play && mediaPlay != null && info != null && info.canPlay() && !info.isPlaying()) {
            mediaPlay.playSingle(info.getWinIndex());
        }
    }

    public void hideCellWindow() {
        hideCellWindow(true);
    }

    public void hideCellWindow(boolean stop) {
        // Without a global config, the last frame is not kept.
        hideCellWindow(stop, playGlobalConfigGet != null && playGlobalConfigGet.isShowLastFrameStopPlay());
    }

    /**
     * @param stop          stop the stream of the bound info
     * @param showLastFrame keep the last frame when stopping
     */
    public void hideCellWindow(boolean stop, boolean showLastFrame) {
        PlayerWindowInfo info = playerWindowInfo;
        // Stops when either the main or the child stream is playing; the cell is set to GONE
        // whether or not anything was stopped.
        if (stop && mediaPlay != null && info != null && (info.isPlaying() || info.isChildPlaying())) {
            mediaPlay.stopSingle(info.getWinIndex(), showLastFrame);
        }
        setVisibility(GONE);
    }

    /**
     * @param withChild the child stream's surface too
     */
    public void showPlayerView(boolean withChild) {
        cellPlayWin.showPlayerView();
        if (withChild) {
            showChildPlayerView();
        }
    }

    public void showChildPlayerView() {
        if (childCellPlayWin != null) {
            childCellPlayWin.showPlayerView();
        }
    }

    /**
     * Off screen a playing cell keeps its stream but shows no picture.
     */
    public void stopShowPlayerView(boolean withChild) {
        // The players are made INVISIBLE and the stream is not stopped; this is the lighter
        // counterpart of hideCellWindow.
        cellPlayWin.hidePlayerView();
        if (withChild && childCellPlayWin != null) {
            childCellPlayWin.hidePlayerView();
        }
    }

    /**
     * The cell is on screen again (attached or paged in): its surfaces draw again.
     */
    public void onViewAttachToWindow() {
        showPlayerView(true);
    }

    public void onViewDetachToWindow() {
        stopShowPlayerView(true);
    }

    /**
     * Maximized: a cell shown in picture-in-picture only because the window was not maximized goes
     * back to top-bottom.
     */
    public void onCellWindowMax() {
        CellWindowMode mode = getCurCellWindowMode();
        // All three must hold: pip-on-resume is enabled, the default mode is TopBottom, and the
        // cell is now in one of the picture-in-picture modes; otherwise the mode stays.
        if (playGlobalConfigGet != null && playGlobalConfigGet.isPipModeWhenWindowResume()
                && playGlobalConfigGet.getDefaultCellWindowMode() == CellWindowMode.TopBottom
                && (mode == CellWindowMode.PicInPic || mode == CellWindowMode.ReversePicInPic)) {
            // Uses the current size without animation, so no animator is needed.
            changeMode(CellWindowMode.TopBottom, false, null, getWidth(), getHeight());
        }
        onViewAttachToWindow();
    }

    /**
     * Back in the grid: a top-bottom cell turns picture-in-picture when the config asks for it.
     */
    public void onCellWindowResume() {
        if (playGlobalConfigGet != null && playGlobalConfigGet.isPipModeWhenWindowResume()
                && getCurCellWindowMode() == CellWindowMode.TopBottom) {
            changeMode(CellWindowMode.PicInPic, false, null, getWidth(), getHeight());
        }
        onViewAttachToWindow();
    }

    public void changeMode(CellWindowMode mode, boolean isAnim, ValueAnimator animator, int targetWidth, int targetHeight) {
        PlayerWindowInfo info = playerWindowInfo;
        if (info == null || mode == null) {
            return;
        }
        // The old mode is read before it is overwritten, because the change event reports both
        // modes.
        CellWindowMode oldMode = info.getCellWindowMode();
        info.setCellWindowMode(mode);
        CellWindowModeState state = info.getCellWindowInfo().currentCellWindowModeState;
        // The target size is stored in the mode state before layout, so an animation started
        // afterwards can work towards it.
        state.cellWidth = targetWidth;
        state.cellHeight = targetHeight;
        applyCellWindowMode();
        // The caller supplies the animator and starts nothing else here; it runs after the new
        // mode's layout has been requested.
        if (isAnim && animator != null) {
            animator.start();
        }
        // The event fires only on a real change, while a call with the same mode still updates the
        // size and the layout.
        if (windowEvent != null && oldMode != mode) {
            windowEvent.onCellWindowModeChanged(info.getWinIndex(), oldMode, mode);
        }
    }

    /**
     * A click on the small window of picture-in-picture swaps the two streams.
     */
    public void swapCellPlayWindow() {
        CellWindowMode mode = getCurCellWindowMode();
        if (mode == CellWindowMode.PicInPic) {
            changeMode(CellWindowMode.ReversePicInPic, false, null, getWidth(), getHeight());
        } else if (mode == CellWindowMode.ReversePicInPic) {
            changeMode(CellWindowMode.PicInPic, false, null, getWidth(), getHeight());
        }
    }

    /**
     * Moves the small window of picture-in-picture by the scroll distance, inside the cell.
     */
    public void dragChildWindow(MotionEvent e, float distanceX, float distanceY, boolean isChild) {
        CellPlayWindow small = getSmallCellPlayWin();
        CellWindowModeState state = getModeState();
        if (small == null || state == null) {
            return;
        }
        // Scroll distances are the previous position minus the current one, so they are
        // subtracted. For a 900-wide cell with a 300-wide small window at left 500, a move of 50
        // to the right gives distanceX -50, so dragX = 550, which lies within [0, 600].
        state.dragX = Math.max(0, Math.min(getWidth() - small.getWidth(), small.getLeft() - distanceX));
        state.dragY = Math.max(0, Math.min(getHeight() - small.getHeight(), small.getTop() - distanceY));
        // computeRects reads dragX and dragY, so the new position takes effect on the next
        // measure.
        requestLayout();
    }

    /**
     * The dragged small window settles at the nearer side of the cell.
     */
    public void dragChildWindowEnd(MotionEvent e, CellPlayWindow cellPlayWindow) {
        CellWindowModeState state = getModeState();
        // A negative dragX means the window was never dragged and sits at its default right-hand
        // position, so there is nothing to snap.
        if (cellPlayWindow == null || state == null || state.dragX < 0) {
            return;
        }
        // Only X snaps; Y stays where the drag left it. With a 900-wide cell and a 300-wide window
        // at left 400, the centre is 550, past 450, so dragX becomes 600, the right edge.
        state.dragX = cellPlayWindow.getLeft() + cellPlayWindow.getWidth() / 2f <= getWidth() / 2f
                ? 0 : getWidth() - cellPlayWindow.getWidth();
        requestLayout();
    }

    /**
     * Draws the sit-position rectangle from the first point to the given one (raw coordinates).
     */
    public void doingSitPosition(float rawX, float rawY) {
        int[] location = new int[2];
        // Raw coordinates are screen coordinates, so the cell's on-screen origin is subtracted to
        // get points inside the cell.
        getLocationOnScreen(location);
        float x = rawX - location[0];
        float y = rawY - location[1];
        if (sitPositionCoordiater == null) {
            sitPositionCoordiater = new CellWindowSitPositionCoordiater(getContext());
            addView(sitPositionCoordiater, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // The first call in a gesture fixes the start corner; later calls only move the opposite
        // corner.
        if (!isSitPositionStarted) {
            sitPositionCoordiater.setPointStart(x, y);
            isSitPositionStarted = true;
        }
        sitPositionCoordiater.setPointRect(x, y);
        sitPositionCoordiater.invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // a new gesture draws a new sit-position rectangle from its own first point
            isSitPositionStarted = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setCoordinateData(WinCoordinateInfo winCoordinateInfo) {
        if (fishEyeCoordiater == null) {
            fishEyeCoordiater = new CellWidowFishEyeCoordiater(getContext());
            addView(fishEyeCoordiater, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        fishEyeCoordiater.setCoordinateData(winCoordinateInfo);
        fishEyeCoordiater.invalidate();
    }

    /**
     * Puts the child stream's player in the main one's play group, so they pause, seek and step
     * together.
     */
    public void addToGroup(int winIndex, int subViewIndex) {
        if (childCellPlayWin != null) {
            LCOpenSDK_PlayWindow main = cellPlayWin.getPlayer();
            // The child player joins the play group handle of the main player; nothing happens
            // while the cell has no child window.
            childCellPlayWin.getPlayer().addToPlayGroup(main.getPlayGroupHandle());
        }
    }

    public void addCustomView(CustomBaseView customView) {
        if (customView == null || customView.getParent() == this) {
            return;
        }
        // Android throws if addView is given a view that still has a parent, so the view is first
        // detached from its old container.
        if (customView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) customView.getParent()).removeView(customView);
        }
        // Added last, so the view sits above both players and above any overlay created earlier.
        addView(customView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        customView.onAdded();
    }

    public void removeCustomView(CustomBaseView customView) {
        if (customView != null && customView.getParent() == this) {
            removeView(customView);
            customView.onRemoved();
        }
    }

    /**
     * Scales the children of the cell's custom views about their top-left corner, unless a view
     * scales itself.
     */
    public void setCustomViewScale(float scaleX, float scaleY) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // doScaleChildView returning true means the view has scaled itself; only views that
            // return false are scaled here.
            if (view instanceof CustomBaseView && !((CustomBaseView) view).doScaleChildView(getCurCellWindowMode(), scaleX, scaleY)) {
                CustomBaseView customView = (CustomBaseView) view;
                for (int j = 0; j < customView.getChildCount(); j++) {
                    View child = customView.getChildAt(j);
                    // Pivot 0,0 scales towards the top-left, so children keep their anchor corner
                    // instead of drifting towards the centre.
                    child.setPivotX(0);
                    child.setPivotY(0);
                    child.setScaleX(scaleX);
                    child.setScaleY(scaleY);
                }
            }
        }
    }

    public void setCellWindowMoveListener(OnCellWindowMoveListener listener) {
        this.cellWindowMoveListener = listener;
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        cellPlayWin.setZOrderMediaOverlay(isMediaOverlay);
        if (childCellPlayWin != null) {
            childCellPlayWin.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setFormat(int format) {
        cellPlayWin.setFormat(format);
        if (childCellPlayWin != null) {
            childCellPlayWin.setFormat(format);
        }
    }

    public SurfaceView getSurfaceView() {
        return cellPlayWin.getSurfaceView();
    }

    private CellWindowModeState getModeState() {
        if (playerWindowInfo == null || playerWindowInfo.getCellWindowInfo() == null) {
            return null;
        }
        return playerWindowInfo.getCellWindowInfo().currentCellWindowModeState;
    }

    private boolean isChildShown() {
        // The child shows only when all four conditions hold: the view exists, an info is bound,
        // the info has a child window, and the mode is set and is not Normal.
        return childCellPlayWin != null && playerWindowInfo != null && playerWindowInfo.hasChildWindow()
                && getCurCellWindowMode() != null && getCurCellWindowMode() != CellWindowMode.Normal;
    }

    /**
     * The small window of picture-in-picture, or null in the other modes.
     */
    private CellPlayWindow getSmallCellPlayWin() {
        if (!isChildShown()) {
            return null;
        }
        CellWindowMode mode = getCurCellWindowMode();
        // TopBottom and Normal have no small window, so null is returned for them.
        return mode == CellWindowMode.PicInPic ? childCellPlayWin : mode == CellWindowMode.ReversePicInPic ? cellPlayWin : null;
    }

    private void applyCellWindowMode() {
        if (childCellPlayWin != null) {
            // GONE makes onMeasure and onLayout skip the child entirely.
            childCellPlayWin.setVisibility(isChildShown() ? VISIBLE : GONE);
            // the small window is drawn above the large one
            CellPlayWindow small = getSmallCellPlayWin();
            // Without a small window the child stays above the main player; in ReversePicInPic the
            // main player is the one moved on top.
            CellPlayWindow top = small != null ? small : childCellPlayWin;
            CellPlayWindow bottom = top == cellPlayWin ? childCellPlayWin : cellPlayWin;
            // Moves top to just above bottom without a full remove and add. Example for
            // ReversePicInPic: main at 0 and child at 1, so main is detached, the child becomes
            // index 0, and main is reattached at index 1.
            if (indexOfChild(top) < indexOfChild(bottom)) {
                LayoutParams lp = (LayoutParams) top.getLayoutParams();
                detachViewFromParent(top);
                attachViewToParent(top, indexOfChild(bottom) + 1, lp);
            }
            // Each SurfaceView draws in its own layer that ignores child order, so only the small
            // window is raised as a media overlay to appear over the other surface.
            top.setZOrderMediaOverlay(small != null);
            bottom.setZOrderMediaOverlay(false);
        }
        requestLayout();
        invalidate();
    }

    private void computeRects(int width, int height) {
        // Both players fill the cell unless a child is shown, and this is also the Normal-mode
        // result.
        mainRect.set(0, 0, width, height);
        childRect.set(0, 0, width, height);
        if (!isChildShown()) {
            return;
        }
        CellWindowMode mode = getCurCellWindowMode();
        if (mode == CellWindowMode.TopBottom) {
            // An odd height gives the extra row to the child: height 601 makes main span 0 to 300
            // and child 300 to 601.
            mainRect.set(0, 0, width, height / 2);
            childRect.set(0, height / 2, width, height);
            return;
        }
        Rect small = mode == CellWindowMode.PicInPic ? childRect : mainRect;
        // A 900x600 cell gives a 300x200 small window, placed by default at left 600, top 0, that
        // is the top-right corner.
        int smallWidth = width / 3;
        int smallHeight = height / 3;
        CellWindowModeState state = getModeState();
        // A negative drag value means "not dragged" and selects the default position for that
        // axis.
        int left = state != null && state.dragX >= 0 ? (int) state.dragX : width - smallWidth;
        int top = state != null && state.dragY >= 0 ? (int) state.dragY : 0;
        small.set(left, top, left + smallWidth, top + smallHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures every child at full size first; the two players are then measured again
        // to their rectangles, while overlays keep full size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeRects(getMeasuredWidth(), getMeasuredHeight());
        measureExactly(cellPlayWin, mainRect);
        if (childCellPlayWin != null && childCellPlayWin.getVisibility() != GONE) {
            measureExactly(childCellPlayWin, childRect);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout has already placed all children; the players are then moved to the
        // rectangles from the last measure.
        cellPlayWin.layout(mainRect.left, mainRect.top, mainRect.right, mainRect.bottom);
        if (childCellPlayWin != null && childCellPlayWin.getVisibility() != GONE) {
            childCellPlayWin.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    private static void measureExactly(View view, Rect rect) {
        view.measure(MeasureSpec.makeMeasureSpec(rect.width(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rect.height(), MeasureSpec.EXACTLY));
    }

    public static class CellWindowInfo implements Serializable {
        public CellWindowMode currentMode;
        public CellWindowModeState currentCellWindowModeState;
    }
}
