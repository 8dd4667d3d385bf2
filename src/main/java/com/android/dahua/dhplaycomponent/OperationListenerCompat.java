/*
 * Fans out each IOperationListener callback to every listener registered through addListener, so
 * several parties can observe one window component through a single listener object. Most
 * callbacks first run the inherited implementation and then call each registered listener in the
 * order it was added. Two callbacks return a value and combine the results differently:
 * onWindowDBClick stops at the first listener that returns true, while onMoveWindowEnd returns
 * whatever the last listener returned. onCellWindowModeChanged forwards to the listeners without
 * calling the inherited implementation. The set has no locking, and its iterator is fail-fast, so
 * adding or removing a listener from inside a dispatch can throw ConcurrentModificationException.
 */
package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 将 IOperationListener 的回调依次分发给所有已注册的监听器
 */
public class OperationListenerCompat extends IOperationListener{

    /**
     * Insertion-ordered, so listeners are called in the order they were added. Adding the same
     * listener twice keeps one entry at its first position.
     */
    private final Set<IOperationListener> listeners = new LinkedHashSet<>();

    public void addListener(final IOperationListener operationListener) {
         // add returns false for a listener that is already registered; the result is ignored, so
         // a repeated registration has no effect.
         listeners.add(operationListener);
    }

    public void removeListener(final IOperationListener operationListener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(operationListener);
    }

    @Override
    public void onWindowSelected(final int windowIndex) {
        // The inherited handler runs before any registered listener. The same order holds in every
        // forwarding method here except onCellWindowModeChanged.
        super.onWindowSelected(windowIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onWindowSelected(windowIndex);
        }
    }

    @Override
    public void onPageChange(final int tag, final int page, final int curPageCount) {
        super.onPageChange(tag, page, curPageCount);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onPageChange(tag, page, curPageCount);
        }
    }

    @Override
    public void onSplitNumber(int windowIndex, int curPage, int num, int maxPage) {
        super.onSplitNumber(windowIndex, curPage, num, maxPage);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onSplitNumber(windowIndex, curPage, num, maxPage);
        }
    }

    @Override
    public void onControlClick(final int windowIndex, final ControlType controlType) {
        super.onControlClick(windowIndex, controlType);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onControlClick(windowIndex, controlType);
        }
    }

    @Override
    public void onHelpClick(final int windowIndex) {
        super.onHelpClick(windowIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onHelpClick(windowIndex);
        }
    }

    @Override
    public void onSelectWinIndexChange(final int oldWindowIndex, final int newWindowIndex) {
        super.onSelectWinIndexChange(oldWindowIndex, newWindowIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onSelectWinIndexChange(oldWindowIndex, newWindowIndex);
        }
    }

    @Override
    public boolean onWindowDBClick(final int windowIndex, final int windowCount) {
        // The inherited return value is discarded, so only the listeners decide the result.
        super.onWindowDBClick(windowIndex, windowCount);
        for (final IOperationListener operationListener : listeners) {
            // Short-circuits: once a listener returns true, the listeners after it are not called
            // for this double click. With listeners A (false), B (true) and C, the result is true
            // and C never sees the event.
            if (operationListener.onWindowDBClick(windowIndex, windowCount)) {
                return true;
            }
        }
        // Also the result when no listener is registered.
        return false;
    }

    @Override
    public void onMoveWindowBegin(final int winIndex) {
        super.onMoveWindowBegin(winIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onMoveWindowBegin(winIndex);
        }
    }

    @Override
    public void onMovingWindow(final int winIndex, final float windowX, final float windowY) {
        super.onMovingWindow(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onMovingWindow(winIndex, windowX, windowY);
        }
    }

    @Override
    public boolean onMoveWindowEnd(final int winIndex, final float windowX, final float windowY) {
        // Starts from the inherited result, which is returned unchanged only when the set is
        // empty.
        boolean result =  super.onMoveWindowEnd(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            // Each assignment replaces the previous one, and every listener is still called. If A
            // returns true and then B returns false, the method returns false.
            result = operationListener.onMoveWindowEnd(winIndex, windowX, windowY);
        }
        return result;
    }

    @Override
    public void onFishEyeWindowUserClick(final int winIndex, final float windowX, final float windowY) {
        super.onFishEyeWindowUserClick(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeWindowUserClick(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(final int winIndex, final float windowX, final float windowY) {
        super.onFishEyeWindowUserMoveBegin(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeWindowUserMoveBegin(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(final int winIndex, final float windowX, final float windowY) {
        super.onFishEyeWindowUserMoving(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeWindowUserMoving(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(final int winIndex, final float windowX, final float windowY) {
        super.onFishEyeWindowUserMoveEnd(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeWindowUserMoveEnd(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onFishEyeZoomBegin(final int winIndex) {
        super.onFishEyeZoomBegin(winIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeZoomBegin(winIndex);
        }
    }

    @Override
    public void onFishEyeZooming(final int winIndex, final float offset) {
        super.onFishEyeZooming(winIndex, offset);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeZooming(winIndex, offset);
        }
    }

    @Override
    public void onFishEyeZoomEnd(final int winIndex) {
        super.onFishEyeZoomEnd(winIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFishEyeZoomEnd(winIndex);
        }
    }

    @Override
    public void onStartSitPosition(final int winIndex, final float windowX, final float windowY) {
        super.onStartSitPosition(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onStartSitPosition(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onDoingSitPosition(final int winIndex, final float windowX, final float windowY) {
        super.onDoingSitPosition(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onDoingSitPosition(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onStopSitPosition(final int winIndex, final float windowX, final float windowY) {
        super.onStopSitPosition(winIndex, windowX, windowY);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onStopSitPosition(winIndex, windowX, windowY);
        }
    }

    @Override
    public void onScrollMoving(final int curWinIndex, final MotionEvent event1, final MotionEvent event2,
                               final float xOffset, final float yOffset, final Direction motionDirection) {
        // The same MotionEvent instances go to every listener, so a listener that changes one
        // changes what the later listeners see.
        super.onScrollMoving(curWinIndex, event1, event2, xOffset, yOffset, motionDirection);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onScrollMoving(curWinIndex, event1, event2, xOffset, yOffset, motionDirection);
        }
    }

    @Override
    public void onTouch(final int winIndex, final MotionEvent event) {
        super.onTouch(winIndex, event);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onTouch(winIndex, event);
        }
    }

    @Override
    public void onResumeWindow(final int cellWindowIndex, final int page, final int maxPage) {
        super.onResumeWindow(cellWindowIndex, page, maxPage);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onResumeWindow(cellWindowIndex, page, maxPage);
        }
    }

    @Override
    public void onMaxWindow(final int cellWindowIndex, final int page, final int maxPage) {
        super.onMaxWindow(cellWindowIndex, page, maxPage);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onMaxWindow(cellWindowIndex, page, maxPage);
        }
    }

    @Override
    public void onSwapCell(final int dragWinIndex, final int dropWinIndex) {
        super.onSwapCell(dragWinIndex, dropWinIndex);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onSwapCell(dragWinIndex, dropWinIndex);
        }
    }

    @Override
    public void onFlingMoving(final int curWinIndex, final MotionEvent event1, final MotionEvent event2,
                              final float xOffset, final float yOffset, final Direction motionDirection) {
        super.onFlingMoving(curWinIndex, event1, event2, xOffset, yOffset, motionDirection);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onFlingMoving(curWinIndex, event1, event2, xOffset, yOffset, motionDirection);
        }
    }

    @Override
    public void onCellWindowModeChanged(final int tag,
                                        final CellWindowMode oldMode,
                                        final CellWindowMode curMode) {
        // The inherited onCellWindowModeChanged is not called here, so only the registered
        // listeners see the mode change.
        for (final IOperationListener operationListener : listeners) {
            operationListener.onCellWindowModeChanged(tag, oldMode, curMode);
        }
    }

    @Override
    public void onNoMorePage(boolean forward) {
        super.onNoMorePage(forward);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onNoMorePage(forward);
        }
    }

    @Override
    public void onBeforePageChange() {
        super.onBeforePageChange();
        for (final IOperationListener operationListener : listeners) {
            operationListener.onBeforePageChange();
        }
    }

    @Override
    public void onIVSInfo(int window, String uuid, byte[] vvs, long ivtm, long fileOffset, long fileLength) {
        // Both onIVSInfo overloads pass the same byte array to each listener, so all the listeners
        // share one buffer.
        super.onIVSInfo(window, uuid, vvs, ivtm, fileOffset, fileLength);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onIVSInfo(window, uuid, vvs, ivtm, fileOffset, fileLength);
        }
    }

    @Override
    public void onIVSInfo(final int window, byte[] vvs) {
        // The shorter overload carries only the window index and the buffer, and it is forwarded
        // in the same way.
        super.onIVSInfo(window, vvs);
        for (final IOperationListener operationListener : listeners) {
            operationListener.onIVSInfo(window, vvs);
        }
    }
}
