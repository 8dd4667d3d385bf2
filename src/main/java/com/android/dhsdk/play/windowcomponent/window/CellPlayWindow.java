/*
 * Hosts one SDK player on a SurfaceView inside a FrameLayout, keeps the surface at the stream's
 * aspect ratio, and turns raw touches into gesture callbacks. Each touch goes from onTouchEvent to
 * the gesture manager, then to the scale detector, then to the gesture detector. Every detector
 * callback looks up the manager and the window info through the parent cell at the moment it
 * fires, so rebinding the parent redirects gestures without changing this view. bind must run
 * before the player reports anything, because it sets the player's index and listener. The
 * isLongPress flag links onTouchEvent with the scroll callback.
 */
package com.android.dhsdk.play.windowcomponent.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowListener;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

/**
 * One stream of a cell window: a SurfaceView the SDK player draws on, the player itself and its
 * listener. The main stream has sub index 0, the child stream 1; the player reports with the inner
 * index winIndex * 2 + sub ({@link PlayerUtil}). Touches are handed to the gesture manager with the
 * window info the parent cell is bound to; custom views of type IN_SURFACE_WINDOW sit above the
 * surface.
 */
public class CellPlayWindow extends FrameLayout {
    private final CellWindow parent;
    private final boolean isChild;
    private final SurfaceView surfaceView;
    /**
     * One player per view, created with it and kept for the view's lifetime; getPlayer hands this
     * same instance to the window info.
     */
    private final LCOpenSDK_PlayWindow player = new LCOpenSDK_PlayWindow();
    private final PlayerWindowListener playerWindowListener = new PlayerWindowListener();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * Set by onLongPress and cleared on every DOWN, UP and CANCEL, so it only ever describes the
     * current gesture; it decides how onScroll reports a move.
     */
    private boolean isLongPress = false;
    // -1: no stream size known yet, the surface fills the window
    private int streamWidth = -1;
    private int streamHeight = -1;

    public CellPlayWindow(Context context, CellWindow parent, boolean isChild) {
        super(context);
        this.parent = parent;
        this.isChild = isChild;
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The player is attached to the surface once, at construction; the surface field is final,
        // so this pairing never changes afterwards.
        player.initPlayWindow(surfaceView, -1);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The manager is fetched on each callback and may be null, in which case the
                // gesture is consumed without being reported.
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onSingTapUp(CellPlayWindow.this, e, getPlayerWindowInfo());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onClick(CellPlayWindow.this, e, getPlayerWindowInfo());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onDoubleClick(CellPlayWindow.this, e, getPlayerWindowInfo());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The flag is set before the listener runs, so every scroll that follows in the
                // same gesture goes to onLongPressSingleMoving instead of onScroll.
                isLongPress = true;
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onLongPress(CellPlayWindow.this, e, getPlayerWindowInfo());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                WindowGestureManager l = getGestureListener();
                if (l == null) return false;
                if (isLongPress) {
                    l.onLongPressSingleMoving(CellPlayWindow.this, e2, distanceX, distanceY, getPlayerWindowInfo());
                } else {
                    l.onScroll(CellPlayWindow.this, e1, e2, distanceX, distanceY, getPlayerWindowInfo());
                    // A one-finger move is reported twice, as onScroll and as onSingleMoving; with
                    // two or more pointers, only onScroll is reported.
                    if (e2.getPointerCount() == 1) {
                        l.onSingleMoving(CellPlayWindow.this, e2, distanceX, distanceY, getPlayerWindowInfo());
                    }
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onFling(CellPlayWindow.this, e1, e2, velocityX, velocityY, getPlayerWindowInfo());
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onScaleBegin(CellPlayWindow.this, getPlayerWindowInfo());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                WindowGestureManager l = getGestureListener();
                // getScaleFactor is the span ratio since the previous scale event, not since
                // onScaleBegin, so the listener must accumulate it to get a total zoom.
                if (l != null) l.onScale(CellPlayWindow.this, detector.getScaleFactor(), getPlayerWindowInfo());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                WindowGestureManager l = getGestureListener();
                if (l != null) l.onScaleEnd(CellPlayWindow.this, getPlayerWindowInfo());
            }
        });
    }

    public LCOpenSDK_PlayWindow getPlayer() {
        return player;
    }

    public boolean isChild() {
        return isChild;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * Points the player at the window info: its index becomes the inner sub index of the window,
     * and its callbacks go through the listener to the info's play event.
     */
    public void bind(PlayerWindowInfo playerWindowInfo) {
        // isChild picks sub index 1 or 0, so the main and child players of the same window get
        // different player indices.
        player.setIndex(PlayerUtil.getInnerSubIndexBySubIndex(playerWindowInfo.getWinIndex(), isChild ? 1 : 0));
        playerWindowListener.setPlayerWindowInfo(playerWindowInfo);
        // The info is given to the listener before the listener is installed, so even the first
        // callback after binding sees the new info.
        player.setWindowListener(playerWindowListener);
    }

    public void unbind() {
        playerWindowListener.unBind();
        // Going back to -1 makes onMeasure skip the aspect fit, so the surface fills the window
        // until the next stream reports its size.
        streamWidth = -1;
        streamHeight = -1;
    }

    public boolean isStreamPlayed() {
        return player.isStreamPlayed();
    }

    public void showPlayerView() {
        surfaceView.setVisibility(VISIBLE);
    }

    public void hidePlayerView() {
        // INVISIBLE, unlike GONE, keeps the surface's measured size and position, so showing it
        // again needs no new layout pass.
        surfaceView.setVisibility(INVISIBLE);
    }

    public void addCustomView(CustomBaseView customView) {
        // A null view is ignored, and a view already in this window is a no-op, so onAdded is
        // never called twice for one add.
        if (customView == null || customView.getParent() == this) {
            return;
        }
        // Android throws if addView is given a view that still has a parent, so the view is first
        // taken out of its old container.
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        // Added after the surface, so it draws above the picture and receives touches before this
        // view does.
        addView(customView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        customView.onAdded();
    }

    public void removeCustomView(CustomBaseView customView) {
        if (customView != null && customView.getParent() == this) {
            removeView(customView);
            customView.onRemoved();
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        surfaceView.setZOrderMediaOverlay(isMediaOverlay);
    }

    public void setFormat(int format) {
        surfaceView.getHolder().setFormat(format);
    }

    /**
     * Keeps the picture at the stream's aspect ratio, centred in the window.
     */
    public void setStreamSize(int width, int height) {
        streamWidth = width;
        streamHeight = height;
        // requestLayout triggers onMeasure and onLayout again, which apply the new ratio and
        // recentre the surface.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // If any stream or window dimension is zero or less, the surface keeps the full-window
        // size that super.onMeasure gave it.
        if (streamWidth > 0 && streamHeight > 0 && width > 0 && height > 0) {
            float streamRatio = streamWidth * 1.0f / streamHeight;
            // Stream 1920x1080 (ratio about 1.778) in a 1000x1000 window is wider than the window,
            // so height = (int)(1000 / 1.778) = 562 and width stays 1000. Stream 720x1280 (ratio
            // 0.5625) takes the else branch: width = 562, height = 1000.
            if (streamRatio > width * 1.0f / height) {
                height = (int) (width / streamRatio);
            } else {
                width = (int) (height * streamRatio);
            }
            // Only the surface is remeasured; this view's own measured size, and any custom views,
            // keep what super.onMeasure set.
            surfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super lays every child at the top-left; the surface is then moved, while custom views
        // stay full size over the whole window.
        super.onLayout(changed, left, top, right, bottom);
        // centre the surface when it is smaller than the window
        int l = (right - left - surfaceView.getMeasuredWidth()) / 2;
        int t = (bottom - top - surfaceView.getMeasuredHeight()) / 2;
        surfaceView.layout(l, t, l + surfaceView.getMeasuredWidth(), t + surfaceView.getMeasuredHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowGestureManager l = getGestureListener();
        PlayerWindowInfo info = getPlayerWindowInfo();
        if (l == null) {
            // Without a manager, the view falls back to default FrameLayout touch handling, and no
            // gesture callbacks or long-press tracking take place.
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Clearing the flag here stops a long press from the previous gesture from turning
            // this gesture's scrolls into long-press moves.
            isLongPress = false;
            l.onActionDown(this, event, info);
        }
        l.onTouchEvent(event, info);
        // Both detectors see every event, so a two-finger gesture can produce scale callbacks and
        // onScroll at the same time; onSingleMoving stays silent because it needs one pointer.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Runs after the detectors, so onSingleTapUp and onFling, which fire while the detector
        // handles the last UP, reach the manager before onActionCancelOrUp.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            l.onActionCancelOrUp(this, event, info);
            isLongPress = false;
        }
        // Returning true on DOWN makes Android deliver the rest of the gesture to this view.
        return true;
    }

    private PlayerWindowInfo getPlayerWindowInfo() {
        // Null while the parent cell is not bound, so every callback can pass a null info.
        return parent.getPlayerWindowInfo();
    }

    private WindowGestureManager getGestureListener() {
        return parent.getWindowGestureManager();
    }
}
