/*
 * Fans play-window operation callbacks out to any number of IOperationListener instances
 * registered at run time. Each override first lets the inherited IOperationListener handling run
 * through super, except one noted below. It then forwards the same arguments, unchanged, to each
 * listener in the set. Only two callbacks combine answers: a window double-click stops at the
 * first listener that claims it, while the end of a window move asks every listener and ORs their
 * answers. The listener set is the only state the methods share.
 */
package com.android.dhsdk.play;

import android.view.MotionEvent;

import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Extends IOperationListener rather than only holding listeners, so one instance can be handed to
 * anything that takes a single IOperationListener and still reach every registered one. Any
 * IOperationListener method not overridden here runs only the inherited version and never reaches
 * the registered listeners.
 */
public class OperationListenerCompat extends IOperationListener {

    /**
     * Copy-on-write so add and remove from other threads are safe, and each dispatch iterates a
     * snapshot, so a listener added or removed during a dispatch does not disturb it. Being a set,
     * a listener registered twice is held once and the call order between listeners is not defined.
     */
    private final Set<IOperationListener> listeners = new CopyOnWriteArraySet<>();


    /**
     * Adding a listener already present, judged by equals, changes nothing, so it is still called
     * once per event.
     */
    public void addListener(IOperationListener listener) {
        listeners.add(listener);
    }

    /**
     * Removal matches by equals; removing a listener that was never added does nothing.
     */
    public void removeListener(IOperationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onWindowSelected(int winIndex) {
        // Every forwarding method has this shape: the inherited handler runs first, then each
        // listener in turn. An exception thrown by super or by any listener leaves the method, so
        // listeners after it miss that event.
        super.onWindowSelected(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onWindowSelected(winIndex);
        }
    }

    @Override
    public void onWindowUnSelected(int winIndex) {
        super.onWindowUnSelected(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onWindowUnSelected(winIndex);
        }
    }

    /**
     * curPage and totalPage are forwarded as given; no range check is made here.
     */
    @Override
    public void onPageChange(int winIndex, int curPage, int totalPage) {
        super.onPageChange(winIndex, curPage, totalPage);
        for (IOperationListener listener : listeners) {
            listener.onPageChange(winIndex, curPage, totalPage);
        }
    }

    /**
     * All four numbers pass straight through; nothing here compares the old and current split
     * counts.
     */
    @Override
    public void onSplitNumber(int oldSplitNumber, int currentSplitNumber, int maxUs, int curPage) {
        super.onSplitNumber(oldSplitNumber, currentSplitNumber, maxUs, curPage);
        for (IOperationListener listener : listeners) {
            listener.onSplitNumber(oldSplitNumber, currentSplitNumber, maxUs, curPage);
        }
    }

    @Override
    public void onControlClick(int winIndex, ControlType controlType) {
        super.onControlClick(winIndex, controlType);
        for (IOperationListener listener : listeners) {
            listener.onControlClick(winIndex, controlType);
        }
    }

    @Override
    public void onHelpClick(int winIndex) {
        super.onHelpClick(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onHelpClick(winIndex);
        }
    }

    @Override
    public void onSelectWinIndexChange(int fromWinIndex, int toWinIndex) {
        super.onSelectWinIndexChange(fromWinIndex, toWinIndex);
        for (IOperationListener listener : listeners) {
            listener.onSelectWinIndexChange(fromWinIndex, toWinIndex);
        }
    }

    /**
     * Stops at the first listener that returns true and returns true itself, so listeners after it
     * never see this double-click. With no listeners, or none that handles it, the result is
     * false.
     */
    @Override
    public boolean onWindowDBClick(int winIndex, int curPage) {
        // The inherited handler still runs, but its return value is dropped, so it cannot mark the
        // double-click as handled.
        super.onWindowDBClick(winIndex, curPage);
        for (IOperationListener listener : listeners) {
            if (listener.onWindowDBClick(winIndex, curPage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Begin, moving and end are separate calls, and the set is read afresh on each one. A listener
     * added or removed between them therefore sees only part of a gesture; the same holds for the
     * fish-eye, sit-position and e-zoom sequences below.
     */
    @Override
    public void onMoveWindowBegin(int winIndex) {
        super.onMoveWindowBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onMoveWindowBegin(winIndex);
        }
    }

    @Override
    public void onMovingWindow(int winIndex, float x, float y) {
        super.onMovingWindow(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onMovingWindow(winIndex, x, y);
        }
    }

    /**
     * Unlike the double-click, every listener is called even after one has returned true, because
     * |= does not short-circuit.
     */
    @Override
    public boolean onMoveWindowEnd(int winIndex) {
        // The inherited result seeds the answer, so it alone can make the method return true.
        boolean res = super.onMoveWindowEnd(winIndex);
        for (IOperationListener listener : listeners) {
            // Example: super returns false and three listeners return false, true, false. res goes
            // false, false, true, true, so all three run and the method returns true.
            res |= listener.onMoveWindowEnd(winIndex);
        }
        return res;
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        super.onFishEyeWindowUserClick(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserClick(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserMoving(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeZoomBegin(winIndex);
        }
    }

    @Override
    public void onFishEyeZooming(int winIndex, float value) {
        super.onFishEyeZooming(winIndex, value);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeZooming(winIndex, value);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onFishEyeZoomEnd(winIndex);
        }
    }

    @Override
    public void onStartSitPosition(int winIndex, float x, float y) {
        super.onStartSitPosition(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onStartSitPosition(winIndex, x, y);
        }
    }

    @Override
    public void onDoingSitPosition(int winIndex, float x, float y) {
        super.onDoingSitPosition(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onDoingSitPosition(winIndex, x, y);
        }
    }

    @Override
    public void onStopSitPosition(int winIndex, float x, float y) {
        super.onStopSitPosition(winIndex, x, y);
        for (IOperationListener listener : listeners) {
            listener.onStopSitPosition(winIndex, x, y);
        }
    }

    /**
     * The same two MotionEvent objects go to super and to every listener without copying, so a
     * listener that changes them changes what the later ones receive.
     */
    @Override
    public void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float vx, float vy, Direction direction) {
        super.onScrollMoving(winIndex, e1, e2, vx, vy, direction);
        for (IOperationListener listener : listeners) {
            listener.onScrollMoving(winIndex, e1, e2, vx, vy, direction);
        }
    }

    /**
     * The single MotionEvent is likewise shared by super and all listeners.
     */
    @Override
    public void onTouch(int winIndex, MotionEvent event) {
        super.onTouch(winIndex, event);
        for (IOperationListener listener : listeners) {
            listener.onTouch(winIndex, event);
        }
    }

    @Override
    public void onClick(int winIndex, int id) {
        super.onClick(winIndex, id);
        for (IOperationListener listener : listeners) {
            listener.onClick(winIndex, id);
        }
    }

    @Override
    public void onResumeWindow(int winIndex, int id, int mode) {
        super.onResumeWindow(winIndex, id, mode);
        for (IOperationListener listener : listeners) {
            listener.onResumeWindow(winIndex, id, mode);
        }
    }

    @Override
    public void onMaxWindow(int winIndex, int id, int mode) {
        super.onMaxWindow(winIndex, id, mode);
        for (IOperationListener listener : listeners) {
            listener.onMaxWindow(winIndex, id, mode);
        }
    }

    /**
     * fromWin and toWin are forwarded in the order given; nothing here checks that they differ.
     */
    @Override
    public void onSwapCell(int fromWin, int toWin) {
        super.onSwapCell(fromWin, toWin);
        for (IOperationListener listener : listeners) {
            listener.onSwapCell(fromWin, toWin);
        }
    }

    @Override
    public void onFlingMoving(int winIndex, MotionEvent e1, MotionEvent e2, float vx, float vy, Direction direction) {
        super.onFlingMoving(winIndex, e1, e2, vx, vy, direction);
        for (IOperationListener listener : listeners) {
            listener.onFlingMoving(winIndex, e1, e2, vx, vy, direction);
        }
    }

    /**
     * The only override here that skips super. The mode change reaches the registered listeners
     * alone, and the inherited handler is not called from this method.
     */
    @Override
    public void onCellWindowModeChanged(int winIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        for (IOperationListener listener : listeners) {
            listener.onCellWindowModeChanged(winIndex, oldMode, newMode);
        }
    }

    @Override
    public void onNoMorePage(boolean isLast) {
        super.onNoMorePage(isLast);
        for (IOperationListener listener : listeners) {
            listener.onNoMorePage(isLast);
        }
    }

    @Override
    public void onBeforePageChange() {
        super.onBeforePageChange();
        for (IOperationListener listener : listeners) {
            listener.onBeforePageChange();
        }
    }

    @Override
    public void onEZoomBegin(int winIndex, int wid) {
        super.onEZoomBegin(winIndex, wid);
        for (IOperationListener listener : listeners) {
            listener.onEZoomBegin(winIndex, wid);
        }
    }

    @Override
    public void onEZooming(int winIndex, int wid, float value) {
        super.onEZooming(winIndex, wid, value);
        for (IOperationListener listener : listeners) {
            listener.onEZooming(winIndex, wid, value);
        }
    }

    @Override
    public void onEZoomEnd(int winIndex, int wid) {
        super.onEZoomEnd(winIndex, wid);
        for (IOperationListener listener : listeners) {
            listener.onEZoomEnd(winIndex, wid);
        }
    }

    @Override
    public void onRemoveWindow(int winIndex) {
        super.onRemoveWindow(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRemoveWindow(winIndex);
        }
    }

    @Override
    public void onPlayWindowModeChange(PlayWindowMode windowMode) {
        super.onPlayWindowModeChange(windowMode);
        for (IOperationListener listener : listeners) {
            listener.onPlayWindowModeChange(windowMode);
        }
    }

    /**
     * jsonInfo and the extraAddress array are handed to super and every listener as the same
     * references. A listener writing into the array alters what later listeners read.
     */
    @Override
    public void onIVSInfo(int winIndex, int type, String jsonInfo, byte[] extraAddress, long sec, long usec, long flowCount) {
        super.onIVSInfo(winIndex, type, jsonInfo, extraAddress, sec, usec, flowCount);
        for (IOperationListener listener : listeners) {
            listener.onIVSInfo(winIndex, type, jsonInfo, extraAddress, sec, usec, flowCount);
        }
    }

    @Override
    public void onTalkStart(int winIndex) {
        super.onTalkStart(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onTalkStart(winIndex);
        }
    }

    @Override
    public void onTalkStop(int winIndex) {
        super.onTalkStop(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onTalkStop(winIndex);
        }
    }

    @Override
    public void onRequestSeek(int winIndex) {
        super.onRequestSeek(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRequestSeek(winIndex);
        }
    }

    @Override
    public void onRequestStop(int winIndex, int reason) {
        super.onRequestStop(winIndex, reason);
        for (IOperationListener listener : listeners) {
            listener.onRequestStop(winIndex, reason);
        }
    }

    @Override
    public void onSnapshotBegin(int winIndex) {
        super.onSnapshotBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onSnapshotBegin(winIndex);
        }
    }

    @Override
    public void onSnapshotEnd(int winIndex, String path, boolean success) {
        super.onSnapshotEnd(winIndex, path, success);
        for (IOperationListener listener : listeners) {
            listener.onSnapshotEnd(winIndex, path, success);
        }
    }

    @Override
    public void onRecordBegin(int winIndex) {
        super.onRecordBegin(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onRecordBegin(winIndex);
        }
    }

    /**
     * The paths array is shared by reference with every listener, not copied per listener.
     */
    @Override
    public void onRecordEnd(int winIndex, String[] paths) {
        super.onRecordEnd(winIndex, paths);
        for (IOperationListener listener : listeners) {
            listener.onRecordEnd(winIndex, paths);
        }
    }

    @Override
    public void onWindowVisibleChanged(int winIndex, boolean visibility) {
        super.onWindowVisibleChanged(winIndex, visibility);
        for (IOperationListener listener : listeners) {
            listener.onWindowVisibleChanged(winIndex, visibility);
        }
    }

    @Override
    public void onSwapTargetWindow(int winIndex) {
        super.onSwapTargetWindow(winIndex);
        for (IOperationListener listener : listeners) {
            listener.onSwapTargetWindow(winIndex);
        }
    }

    @Override
    public void onSavedScreenSnapshot(int winIndex, int code, String path) {
        super.onSavedScreenSnapshot(winIndex, code, path);
        for (IOperationListener listener : listeners) {
            listener.onSavedScreenSnapshot(winIndex, code, path);
        }
    }
}
