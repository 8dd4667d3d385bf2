package com.talberel.playerlib;

import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;

/**
 * Turns window-component operation callbacks into React Native events. Each override copies its
 * arguments into a WritableMap under fixed keys and passes it, with an event name and the owning
 * RCTDHPlayer view, to the shared DispatchEventManager. Only onWindowSelected posts its work to
 * the UI thread; the other callbacks build and send the event on whatever thread calls them.
 */
public class OperationListenerWrapper extends IOperationListener {
    private RCTDHPlayer mRootView;
    private DispatchEventManager mDispatchEventManager;

    /**
     * Looks up the DispatchEventManager singleton once, so every callback sends through the same
     * manager.
     */
    public OperationListenerWrapper(RCTDHPlayer view) {
        this.mRootView = view;
        this.mDispatchEventManager = DispatchEventManager.getInstance();
    }

    @Override
    public void onWindowSelected(final int position) {
        // The send is queued on the UI thread rather than run inline; position is final so the
        // Runnable can capture it.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap map = Arguments.createMap();
                map.putInt("position", position);
                mDispatchEventManager.sendWinOperationEvent(mRootView, "onWindowSelected", map);
            }
        });
    }

    @Override
    public void onPageChange(int nNewPage, int nOldPage, int nSplitMode) {
        WritableMap map = Arguments.createMap();
        map.putInt("newPage", nNewPage);
        // The previous page goes under the key "prePage", the same key onSplitNumber uses for its
        // previous page.
        map.putInt("prePage", nOldPage);
        map.putInt("type", nSplitMode);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onPageChange", map);
    }

    @Override
    public void onSplitNumber(int nCurCellNumber, int nCurPage, int nPreCellNumber, int nPrePage) {
        WritableMap map = Arguments.createMap();
        map.putInt("curCellNumber", nCurCellNumber);
        map.putInt("curPage", nCurPage);
        map.putInt("preCellNumber", nPreCellNumber);
        map.putInt("prePage", nPrePage);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onSplitNumber", map);
    }

    @Override
    public void onControlClick(int nWinIndex, ControlType type) {
        WritableMap map = Arguments.createMap();
        map.putInt("winIndex", nWinIndex);
        // ControlType is sent as its ordinal, so the receiving side depends on that enum's
        // declaration order.
        map.putInt("type", type.ordinal());
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onControlClick", map);
    }

    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {
        WritableMap map = Arguments.createMap();
        map.putInt("newWinIndex", newWinIndex);
        map.putInt("oldWinIndex", oldWinIndex);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onSelectWinIndexChange", map);
    }

    @Override
    public boolean onWindowDBClick(int nWinIndex, int nSplitMode) {
        WritableMap map = Arguments.createMap();
        map.putInt("winIndex", nWinIndex);
        map.putInt("type", nSplitMode);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onWindowDBClick", map);
        // Always returns false to the window component once the event has been sent.
        return false;
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        WritableMap map = Arguments.createMap();
        map.putInt("winIndex", winIndex);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onMoveWindowBegin", map);
    }

    @Override
    public void onMovingWindow(int winIndex, float offsetX, float offsetY) {
        WritableMap map = Arguments.createMap();
        map.putInt("winIndex", winIndex);
        // The float offsets are widened to double because WritableMap stores numbers with
        // putDouble and has no float setter.
        map.putDouble("x", offsetX);
        map.putDouble("y", offsetY);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onMovingWindow", map);
    }

    @Override
    public boolean onMoveWindowEnd(int winIndex, float offsetX, float offsetY) {
        WritableMap map = Arguments.createMap();
        map.putInt("winIndex", winIndex);
        map.putDouble("x", offsetX);
        map.putDouble("y", offsetY);
        mDispatchEventManager.sendWinOperationEvent(mRootView, "onMoveWindowEnd", map);
        // Returns false unconditionally, matching onWindowDBClick.
        return false;
    }
}
