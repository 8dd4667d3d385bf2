/*
 * Receives every callback from the play window component (stream lifecycle, results, gestures, PTZ
 * and fish-eye input, timing, raw data and bitrate) and relays each one to whichever of the
 * media-play, operation or PTZ listeners is set. Before relaying, it turns window indexes into a
 * parent index plus a sub index through PlayerUtil. Stream lifecycle events also drive the owning
 * PlayManager's display and play-state flags. A Handler holds one delayed message per window. The
 * message is posted when a stream start is requested and removed when the stream plays, stops,
 * fails or is reset; if it fires, a timeout status is reported. After uninit the listeners,
 * handler and owner are null, so most callbacks do nothing.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dhsdk.play.IPTZListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.tracker.TrackUtil;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dhsdk.play.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IDeleteViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/**
 * Also serves as the bitrate helper's callback: onReceiveData feeds byte counts into the helper,
 * and the helper's onResult comes back here as onShowBitrate.
 */
public class PlayWindowListener implements IWindowListener, BitrateCalculateHelper.OnBitrateCalCallback {
    /**
     * Tag used only by the Log.d call in onStreamStartRequest; other logging goes through
     * DHPlayerLog.
     */
    private static final String CLASS_LABEL = "LiveWindowListener";
    private IPTZListener mIPTZListener = null;
    private IMediaPlayListener mIMediaPlayListener = null;
    private IOperationListener mIOperationListener = null;
    private IDeleteViewListener mDeleteListener;
    private PlayManager mOwner = null;
    private BitrateCalculateHelper bitrateCalculateHelper = null;
    /**
     * Seconds to wait after a stream start request before reporting a timeout. A value of zero or
     * below posts no timeout messages, because scheduling checks timeOut > 0.
     */
    private int timeOut = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * timeouts are handled on that thread. Each message's what is a window index plus one, posted
     * by onStreamStartRequest and removed by the cancel paths with the same key.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reverses the +1 offset used when posting: a message with what 4 belongs to window 3.
            int index = msg.what - 1;
            if (mIMediaPlayListener != null) {
                int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
                // As in the other status paths, the status goes through all four listener
                // overloads, so an implementer of any variant sees it. Each overload gets the
                // parent index, and some also get the sub index, both derived from the same window
                // index.
                mIMediaPlayListener.onPlayeStatusCallback(parentIndex, PlayStatusType.eStatusTimeOut, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayStatusType.eStatusTimeOut, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eStatusTimeOut, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eStatusTimeOut, -1, "-1");
                if (mOwner != null) {
                    // The performance-tracking end is recorded only when a media listener is set,
                    // because the call sits inside that check. The fixed code and value are passed
                    // as they stand.
                    TrackUtil.trackLivePerformanceEnd(mOwner.getCameraInfoByIndex(index), 91000, -1);
                }
            }

            // The help-view decision runs even when no media listener is set. The help view is
            // shown only if the custom proxy answers true for the timeout status.
            if (mOwner != null && mOwner.getCustomSupportProxy() != null) {
                if (mOwner.getCustomSupportProxy().showHelpView(index, PlayStatusType.eStatusTimeOut, -1, -1)) {
                    mOwner.showHelp(index);
                }
            }
        }
    };

    /**
     * mOwner is dereferenced at once, so owner must not be null. The bitrate callback is wired
     * here only if the owner has it enabled at construction time; setBitrateCallbackEnable can
     * wire it later.
     */
    public PlayWindowListener(PlayManager owner, int channel) {
        this.mOwner = owner;
        bitrateCalculateHelper = new BitrateCalculateHelper();
        if (mOwner.isBitrateCallbackEnable()) {
            bitrateCalculateHelper.setOnBitrateCalCallback(this);
        }
    }

    /**
     * Pending timeouts are removed before the handler reference is dropped, so no timeout can fire
     * after teardown. Once handler is null, reSetState, reSetAllState and start scheduling all
     * skip their work. The bitrate helper is cleared but kept, so onReceiveData still feeds it.
     */
    public void uninit() {
        this.mIPTZListener = null;
        this.mIMediaPlayListener = null;
        this.mIOperationListener = null;
        handler.removeCallbacksAndMessages(null);
        bitrateCalculateHelper.clear();
        handler = null;
        mOwner = null;
    }

    /**
     * Affects only start requests made after this call; messages already posted keep the delay
     * they were sent with.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Cancels the pending timeout for one window. It uses the same index + 1 key that
     * onStreamStartRequest posts with.
     */
    public void reSetState(int index) {
        if (handler != null) {
            handler.removeMessages(index + 1);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending message and Runnable on this handler,
     * which cancels the timeouts of all windows at once.
     */
    public void reSetAllState() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }
    /*********************************设置回调监听*************************************************************/

    public void setOnPTZListener(IPTZListener ptzListener) {
        this.mIPTZListener = ptzListener;
    }

    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        this.mIMediaPlayListener = listener;
    }

    public void setOnOperationListener(IOperationListener mIOperationListener) {
        this.mIOperationListener = mIOperationListener;
    }

    public void setDeleteViewListener(IDeleteViewListener listener) {
        this.mDeleteListener = listener;
    }

    /******************************************播放状态、停止播放过程中的图像处理***********************************************************/

    @Override
    public void onPlayerResult(int index, String code, int type) {
        // Turns a native result into a PlayStatusType, cancels the window's timeout on terminal
        // results, notifies the listeners, and lets the owner show the stop or help view.
        DHPlayerLog.debug("Play onPlayerResult: winIndex = " + index + ", code =  " + code + ", type =" + type);
        // Only an all-digit code is parsed. Any other string takes the else branch, where the raw
        // string reaches listeners through the five-argument overload.
        boolean res = PlayerUtil.isAllDigits(code);
        if(res) {
            int playCode = Integer.parseInt(code);
            if (mOwner != null) {
                int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
                // The mapping depends on the parent window's channel info as well as on type and
                // code.
                PlayStatusType playStatusType = PlayerUtil.getPlayStatusByResult(mOwner.getWindowChannelInfo(parentIndex), type, playCode);
                // A stream that ended or failed must not later also report a timeout, so these
                // four statuses remove its pending message.
                if (playStatusType == PlayStatusType.eNetworkAbort
                        || playStatusType == PlayStatusType.ePlayFailed
                        || playStatusType == PlayStatusType.ePlayEnd
                        || playStatusType == PlayStatusType.eBadFile) {
                    DHPlayerLog.error("Play onPlayerResult: winIndex = " + index + ", code = " + code + " , type = " + type + "，errorType = " + playStatusType);
                    if (handler != null) {
                        handler.removeMessages(index + 1);
                    }
                }
                // This override runs after the cancel check, so the cancel depends on the first
                // mapping. Example: type 5 with code 8500 is reported as eStreamPlayed whatever
                // getPlayStatusByResult returned. If that first mapping was ePlayFailed, the
                // timeout has already been removed.
                if (type == 5 && playCode >= 8000 && playCode <= 9000) {
                    playStatusType = PlayStatusType.eStreamPlayed;
                }
                if (mIMediaPlayListener != null) {
                    mIMediaPlayListener.onPlayeStatusCallback(parentIndex, playStatusType, playCode);
                    mIMediaPlayListener.onPlayStatusCallback(parentIndex, playStatusType, playCode);
                    mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), playStatusType, playCode);
                    mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), playStatusType, playCode, code);
                }
                // mOwner is known to be non-null here from the enclosing check.
                if (mOwner.getCustomSupportProxy() != null) {
                    if (mOwner.getCustomSupportProxy().showHelpView(index, playStatusType, playCode, type)) {
                        mOwner.showHelp(index);
                    }
                }
                // Runs for every numeric result, including the eStreamPlayed override. The owner
                // decides what to draw for each status.
                mOwner.showPlayStop(index, PlayerUtil.getSubIndexByWinIndex(index), playStatusType);
            }
        } else {
            // The non-numeric branch does not cancel the timeout or update the owner display. It
            // reports eStatusUnknown with error code -1.
            PlayStatusType playStatusType = PlayStatusType.eStatusUnknown;
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            if (mIMediaPlayListener != null) {
                mIMediaPlayListener.onPlayeStatusCallback(parentIndex, playStatusType, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, playStatusType, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), playStatusType, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), playStatusType, -1, code);
            }
        }
    }

    @Override
    public void onStreamStartRequest(int index) {
        Log.d(CLASS_LABEL, "onStreamStartRequest---" + index);
        // Evaluates to false once the owner is gone, so no child timeout or child status is
        // produced after uninit.
        boolean hasChild = mOwner != null && mOwner.hasChildCamera(index);
        // A window with a child camera also gets a timeout keyed on its inner sub index, so parent
        // and child can each time out on their own.
        int subIndex = PlayerUtil.getInnerSubIndexByWinIndex(index);
        if (handler != null && timeOut > 0) {
            // Converts seconds to milliseconds. For example, timeOut 15 gives a delay of 15000 ms,
            // after which handleMessage reports eStatusTimeOut unless the message was removed
            // first.
            handler.sendEmptyMessageDelayed(index + 1, timeOut * 1000);
            if (hasChild) {
                handler.sendEmptyMessageDelayed(subIndex + 1, timeOut * 1000);
            }
        }

        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndex, PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eStreamStartRequest, -1, "-1");
            // The child is announced only through the two sub-index overloads, using the sub index
            // derived from the inner sub index.
            if (hasChild) {
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(subIndex), PlayStatusType.eStreamStartRequest, -1);
                mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(subIndex), PlayStatusType.eStreamStartRequest, -1, "-1");
            }
        }
        if (mOwner != null) {
            mOwner.showPlayRequest(index);
        }
    }

    @Override
    public void onStreamStartRequest(int parentIndex, int index) {
        if (handler != null && timeOut > 0) {
            handler.sendEmptyMessageDelayed(index+1, timeOut * 1000);
        }
        if (mIMediaPlayListener != null) {
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, index, PlayStatusType.eStreamStartRequest, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, index, PlayStatusType.eStreamStartRequest, -1, "-1");
        }
        if (mOwner != null) {
            mOwner.showPlayRequest(parentIndex, index);
        }
    }

    /**
     * A played stream cancels its timeout first, then notifies the listeners and the owner.
     */
    @Override
    public void onStreamPlayed(int index) {
        if (handler != null) {
            handler.removeMessages(index + 1);
        }
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndex, PlayStatusType.eStreamPlayed, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayStatusType.eStreamPlayed, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eStreamPlayed, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eStreamPlayed, -1, "-1");
        }
        if (mOwner != null) {
            mOwner.showStreamPlayed(index);
        }
        // After the played view is shown, the owner's flags are set to played, playing and not
        // paused, in that order.
        if (mOwner != null) {
            mOwner.setPlayed(index, true);
        }
        if (mOwner != null) {
            mOwner.setPlaying(index, true);
        }
        if (mOwner != null) {
            mOwner.setPause(index, false);
        }
    }

    /**
     * Lets the owner add the newly created player window to its group.
     */
    @Override
    public void onPlayerCreateFinish(int winIndex){
        if(mOwner != null){
            mOwner.addToGroup(winIndex);
        }
    }

    /**
     * A disconnect cancels the window's timeout, reports eNetworkAbort to the listeners and has
     * the owner show the stop view for that status.
     */
    @Override
    public void onNetworkDisconnected(int index) {
        if (handler != null) {
            handler.removeMessages(index + 1);
        }
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndex, PlayStatusType.eNetworkAbort, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayStatusType.eNetworkAbort, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eNetworkAbort, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eNetworkAbort, -1, "-1");
        }
        if (mOwner != null) {
            mOwner.showPlayStop(index, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eNetworkAbort);
        }
    }

    /*********************************************窗格操作监听***********************************************************/

    @Override
    public void onMoveWindowBegin(int windowIndex) {
        DHPlayerLog.debug("Window onMoveWindowBegin: winIndex = " + windowIndex);
        if (mIOperationListener != null) {
            this.mIOperationListener.onMoveWindowBegin(windowIndex);
        }
    }

    @Override
    public void onMovingWindow(int windowIndex, float offsetX, float offsetY) {
        DHPlayerLog.debug("Window onMovingWindow: winIndex = " + windowIndex + ", x = " + offsetX + ", y = " + offsetY);
        if (mIOperationListener != null) {
            this.mIOperationListener.onMovingWindow(windowIndex, offsetX, offsetY);
        }
    }

    /**
     * Returns the operation listener's answer, or false when no listener is set.
     */
    @Override
    public boolean onMoveWindowEnd(int windowIndex, float offsetX, float offsetY) {
        DHPlayerLog.debug("Window onMoveWindowEnd: winIndex = " + windowIndex + ", x = " + offsetX + ", y = " + offsetY);
        if (mIOperationListener != null) {
            return mIOperationListener.onMoveWindowEnd(windowIndex, offsetX, offsetY);
        }
        return false;
    }

    @Override
    public void onWindowSelected(int pageIndex) {
        DHPlayerLog.debug("Window onWindowSelected: position = " + pageIndex);
        if (mIOperationListener != null) {
            mIOperationListener.onWindowSelected(pageIndex);
        }
    }

    /**
     * The owner re-renders the page before the operation listener hears of the change.
     */
    @Override
    public void onPageChange(int fromPage, int toPage, int count) {
        DHPlayerLog.debug("Window onPageChange: newPage = " + fromPage + ", prePage = " + toPage + ", type = " + count);
        if (mOwner != null)
            mOwner.showRanderCurPage(fromPage, toPage, count);
        if (mIOperationListener != null) {
            mIOperationListener.onPageChange(fromPage, toPage, count);
        }
    }

    /**
     * Returns the operation listener's answer, or false when no listener is set.
     */
    @Override
    public boolean onWindowDBClick(int windowIndex, int isFullView) {
        DHPlayerLog.debug("Window onWindowDBClick: winIndex = " + windowIndex + ", nType = " + isFullView);
        if (mIOperationListener != null) {
            return mIOperationListener.onWindowDBClick(windowIndex, isFullView);
        }
        return false;
    }

    /**
     * The owner redraws the split layout first, then the operation listener is told.
     */
    @Override
    public void onSplitNumber(int fromPage, int fromCount, int toPage, int toCount) {
        DHPlayerLog.debug("Window onSplitNumber: nCurCellNumber = " + fromPage + ", nCurPage = " + fromCount + ", nPreCellNumber = " + toPage + ", nPrePage = " + toCount);
        if (mOwner != null) {
            mOwner.showSpliteWIndow(fromPage, fromCount, toPage, toCount);
        }
        if (mIOperationListener != null) {
            mIOperationListener.onSplitNumber(fromPage, fromCount, toPage, toCount);
        }
    }

    @Override
    public void onControlClick(int windowIndex, ControlType controlType) {
        DHPlayerLog.debug("Operation onControlClick: winIndex = " + windowIndex + ", controlType = " + controlType);
        if (mIOperationListener != null) {
            mIOperationListener.onControlClick(windowIndex, controlType);
        }
    }

    @Override
    public void onHelpClick(int windowIndex) {
        DHPlayerLog.debug("Operation onControlClick: winIndex = " + windowIndex + ", controlType = Help");
        if (mIOperationListener != null) {
            mIOperationListener.onHelpClick(windowIndex);
        }
    }

    /**
     * The callback is logged every time but forwarded only when the selection actually moved;
     * reselecting the same window is dropped.
     */
    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {
        DHPlayerLog.debug(" Window onSelectWinIndexChange oldWinIndex = " + oldWinIndex + ", newWinIndex = " + newWinIndex);
        if (newWinIndex != oldWinIndex) {
            if (mIOperationListener != null) {
                mIOperationListener.onSelectWinIndexChange(newWinIndex, oldWinIndex);
            }
        }
    }

    /**************************************操作监听***************************************************************/
    private PtzOperation direction2Ptz(Direction direction) {
        // Each of the eight listed directions maps to the matching PTZ move. Any other Direction
        // leaves operation null, and that null is returned to the caller.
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
     * Maps ZOOM_IN and ZOOM_OUT to PTZ zoom operations; any other ZoomType yields null.
     */
    private PtzOperation zoomToPtz(ZoomType type) {
        PtzOperation operation = null;
        switch (type) {
            case ZOOM_IN:
                operation = PtzOperation.zoomin;
                break;
            case ZOOM_OUT:
                operation = PtzOperation.zoomout;
                break;
        }
        return operation;
    }

    /**
     * Reports eBadFile only to the media listener. The owner's display and the pending timeout are
     * left as they are.
     */
    @Override
    public void onBadFile(int index) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndex, PlayStatusType.eBadFile, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayStatusType.eBadFile, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eBadFile, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.eBadFile, -1, "-1");
        }
    }

    @Override
    public void onFishEyeWindowUserClick(int winIndex, float x, float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserClick(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserMoveBegin(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserMoving(winIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserMoveEnd(winIndex, x, y);
        }
    }

    /**
     * The total and current values go to the media listener first. For MP4 file playback, total is
     * also kept on the window's channel info.
     */
    @Override
    public void onFileTime(int winIndex, long total, long cur) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(winIndex);
            mIMediaPlayListener.onFileTime(parentIndex, total, cur);
            mIMediaPlayListener.onFileTime(parentIndex, PlayerUtil.getSubIndexByWinIndex(winIndex), total, cur);
        }
        if (mOwner != null) {
            WindowChannelInfo channelInfo = mOwner.getWindowChannelInfo(winIndex);
            if (channelInfo != null && channelInfo.getCameraParam() != null) {
                // Case-insensitive substring test: a path ending in ".MP4" matches, and so does
                // any path containing "mp4" anywhere. The stored value later makes onPlayerTime
                // switch to length-based seconds.
                if (channelInfo.getCameraParam() instanceof FileCamera && ((FileCamera) channelInfo.getCameraParam()).getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                    channelInfo.setMp4StartTime(total);
                }
            }
        }
    }

    /**
     * Playback reaching its end cancels the timeout and reports ePlayOver; the owner's display is
     * not changed here.
     */
    @Override
    public void onPlayFinished(int index) {
        if (handler != null) {
            handler.removeMessages(index + 1);
        }
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayeStatusCallback(parentIndex, PlayStatusType.ePlayOver, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayStatusType.ePlayOver, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.ePlayOver, -1);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), PlayStatusType.ePlayOver, -1, "-1");

        }
    }

    /**
     * Each chunk is recorded with its byte count and the current wall-clock time in milliseconds.
     * From these the helper computes a rate, which it delivers through onResult when a callback is
     * registered.
     */
    @Override
    public void onReceiveData(int index, int datalen) {
        if (bitrateCalculateHelper != null) {
            bitrateCalculateHelper.addBitrateDate(index, new BitrateCalculateHelper.BitrateInfo(datalen, System.currentTimeMillis()));
        }
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onReceiveData(parentIndex, datalen);
            mIMediaPlayListener.onReceiveData(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), datalen);
        }
    }

    @Override
    public void onResolutionChanged(int index, int width, int height) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onResolutionChanged(parentIndex, width, height);
            mIMediaPlayListener.onResolutionChanged(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), width, height);
        }
    }

    /**
     * Only the sub-index overload of the listener is called for a stream type change.
     */
    @Override
    public void onStreamTypeChange(int index, int changeType, int liveStatus, int streamType) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onStreamTypeChange(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), changeType, liveStatus, streamType);
        }
    }

    @Override
    public void onTransportDetectInfo(int index, int desWidth, int desHeight) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onTransportDetectInfo(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), desWidth, desHeight);
        }
    }

    /**
     * Only the parent index is passed on; the sub index is not reported.
     */
    @Override
    public void onHowling(int index, String address, int port) {
        if (mIMediaPlayListener != null) {
            mIMediaPlayListener.onHowling(PlayerUtil.getParentIndexByWinIndex(index), address, port);
        }
    }

    @Override
    public void onMaxWindow(int windowIndex, int pageIndex, int count) {
        if (mIOperationListener != null) {
            mIOperationListener.onMaxWindow(windowIndex, pageIndex, count);
        }
    }

    @Override
    public void onResumeWindow(int windowIndex, int pageIndex, int count) {
        if (mIOperationListener != null) {
            mIOperationListener.onResumeWindow(windowIndex, pageIndex, count);
        }
    }

    @Override
    public void onNoMorePage(boolean isHead) {
        DHPlayerLog.debug("Window onNoMorePage: isHead = " + isHead);
        if (mIOperationListener != null) {
            mIOperationListener.onNoMorePage(isHead);
        }
    }

    @Override
    public void onBeforePageChange() {
        DHPlayerLog.debug("Window onBeforePage");
        if (mIOperationListener != null) {
            mIOperationListener.onBeforePageChange();
        }
    }

    @Override
    public void onSwapCell(int windowIndexSrc, int windowIndexDes) {
        DHPlayerLog.debug("Window onSwapWindow: srcWinIndex = " + windowIndexSrc + ", desWinIndex = " + windowIndexDes);
        if (mIOperationListener != null) {
            mIOperationListener.onSwapCell(windowIndexSrc, windowIndexDes);
        }
    }

    /**
     * Starts a PTZ move when the owner reports PTZ as open for this window. The third argument is
     * false here and true in onWindowLongPressEnd; the fourth is true for long presses. This
     * method always returns false.
     */
    @Override
    public boolean onWindowLongPressBegin(int windowIndex, Direction direction) {
        if (mIPTZListener != null) {
            if (mOwner != null && mOwner.isOpenPtz(windowIndex)) {
                PtzOperation operation = direction2Ptz(direction);
                mIPTZListener.onPTZControl(windowIndex, operation, false, true);
            }
        }
        return false;
    }

    /**
     * Same mapping as the begin call, but with the third argument true. It always returns false.
     */
    @Override
    public boolean onWindowLongPressEnd(int windowIndex, Direction direction) {
        if (mIPTZListener != null ) {
            if (mOwner != null && mOwner.isOpenPtz(windowIndex)) {
                PtzOperation operation = direction2Ptz(direction);
                mIPTZListener.onPTZControl(windowIndex, operation, true, true);
            }
        }
        return false;
    }

    /**
     * The PTZ-open check uses the owner's selected window, yet -1 is sent as the window index. The
     * fourth argument is false, which sets slipping apart from long presses.
     */
    @Override
    public void onSlippingBegin(Direction direction) {
        if (mIPTZListener != null) {
            if (mOwner != null && mOwner.isOpenPtz(mOwner.getSelectedWindowIndex())) {
                PtzOperation operation = direction2Ptz(direction);
                mIPTZListener.onPTZControl(-1, operation, false, false);
            }
        }
    }

    /**
     * The end of a slip sends deFault instead of the direction, with the third argument true.
     */
    @Override
    public void onSlippingEnd(Direction direction) {
        if (mIPTZListener != null) {
            if (mOwner != null && mOwner.isOpenPtz(mOwner.getSelectedWindowIndex())) {
                mIPTZListener.onPTZControl(-1, PtzOperation.deFault, true, false);
            }
        }
    }

    /**
     * Zoom begin carries no zoom value (0) and no direction (deFault), only the zoomBegin state.
     */
    @Override
    public void onPTZZoomBegin(int index) {
        if (mIPTZListener != null) {
            mIPTZListener.onPTZZooming(index, 0, PtzOperation.deFault, PtzZoomState.zoomBegin);
        }
    }

    /**
     * Only ZOOM_IN and ZOOM_OUT send a zoomEnd; any other ZoomType sends nothing.
     */
    @Override
    public void onPTZZoomEnd(int index, ZoomType zoomType) {
        switch (zoomType) {
            case ZOOM_IN:
                if (mIPTZListener != null) {
                    mIPTZListener.onPTZZooming(index, 0, PtzOperation.zoomin, PtzZoomState.zoomEnd);
                }
                break;
            case ZOOM_OUT:
                if (mIPTZListener != null) {
                    mIPTZListener.onPTZZooming(index, 0, PtzOperation.zoomout, PtzZoomState.zoomEnd);
                }
                break;
        }

    }


    /**
     * Passes the live pinch value with the zooming state and no direction.
     */
    @Override
    public void onPTZZooming(int windowIndex, float zoom) {
        if (mIPTZListener != null) {
            mIPTZListener.onPTZZooming(windowIndex, zoom, PtzOperation.deFault, PtzZoomState.zooming);
        }
    }

    @Override
    public void onFishEyeZoomBegin(int winIndex) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeZoomBegin(winIndex);
        }
    }

    /**
     * zoomType is dropped; both fish-eye zoom-end overloads reach the listener the same way.
     */
    @Override
    public void onFishEyeZoomEnd(int winIndex, ZoomType zoomType) {
        onFishEyeZoomEnd(winIndex);
    }

    @Override
    public void onFishEyeZoomEnd(int winIndex) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeZoomEnd(winIndex);
        }
    }

    @Override
    public void onFishEyeZooming(int winIndex, float pinchValue) {
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeZooming(winIndex, pinchValue);
        }
    }

    /**
     * Raw payload is forwarded unchanged. Unlike the length-only overload, it does not feed the
     * bitrate helper.
     */
    @Override
    public void onReceiveData(int index, byte[] data, int datalen) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onReceiveData(parentIndex, data, datalen);
            mIMediaPlayListener.onReceiveData(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), data, datalen);
        }
    }

    /**
     * Requires both a media listener and an owner. For file playback whose MP4 start time was set
     * by onFileTime, length is integer-divided by 1000 (65500 gives 65). Otherwise
     * time.toSeconds() is sent. A window whose channel info or camera param is null gets no time
     * update.
     */
    @Override
    public void onPlayerTime(int index, Time time, int length) {
        if (mIMediaPlayListener != null && mOwner != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            WindowChannelInfo channelInfo = mOwner.getWindowChannelInfo(index);
            if (channelInfo != null) {
                if (channelInfo.getCameraParam() != null) {
                    if (channelInfo.getCameraParam() instanceof FileCamera && channelInfo.getMp4StartTime() > 0) {
                        mIMediaPlayListener.onPlayTime(parentIndex, length / 1000);
                        mIMediaPlayListener.onPlayTime(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), length / 1000);
                    } else {
                        mIMediaPlayListener.onPlayTime(parentIndex, time.toSeconds());
                        mIMediaPlayListener.onPlayTime(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), time.toSeconds());
                    }
                }
            }
        }
    }

    /**
     * The time value is passed to both overloads without any conversion.
     */
    @Override
    public void onPlayTime(int index, long time) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayTime(parentIndex, time);
            mIMediaPlayListener.onPlayTime(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), time);
        }
    }

    @Override
    public void onPlaybackFileChanged(int windowIndex, String path) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(windowIndex);
            mIMediaPlayListener.onPlaybackFileChanged(parentIndex, path);
            mIMediaPlayListener.onPlaybackFileChanged(parentIndex, PlayerUtil.getSubIndexByWinIndex(windowIndex), path);
        }
    }

    @Override
    public void onProgressStatus(int index, String bitrate) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onProgressStatus(parentIndex, bitrate);
            mIMediaPlayListener.onProgressStatus(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), bitrate);
        }
    }

    @Override
    public void onStreamLogInfo(int index, String jsonStr) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onStreamLogInfo(parentIndex, jsonStr);
            mIMediaPlayListener.onStreamLogInfo(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), jsonStr);
        }
    }

    /**
     * Unlike most callbacks, winIndex is passed through without conversion to a parent index. An
     * empty string is returned when no media listener is set.
     */
    @Override
    public String onRequest(int winIndex, String key, int keyLen) {
        String rsts = "";
        if (mIMediaPlayListener != null) {
            rsts = mIMediaPlayListener.onRequest(winIndex, key, keyLen);
        }
        return rsts;
    }

    @Override
    public void onStreamUrl(int index, String jsonStr, int bClear) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onStreamUrl(parentIndex, jsonStr, bClear);
            mIMediaPlayListener.onStreamUrl(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), jsonStr, bClear);
        }
    }

    /**
     * The gesture is forwarded, and the return value is true only when an owner exists and has
     * fling page changes disabled. With no owner, as after uninit, it returns false.
     */
    @Override
    public boolean onFlingMoveing(int windowIndex, MotionEvent e1, MotionEvent e2, float triggerX, float triggerY, Direction direction) {
        if (mIOperationListener != null) {
            mIOperationListener.onFlingMoving(windowIndex, e1, e2, triggerX, triggerY, direction);
        }
        return mOwner != null && !mOwner.isFlingToChangePageEnable();
    }

    @Override
    public void onScrollMoving(int windowIndex, MotionEvent e1, MotionEvent e2, float triggerX, float triggerY, Direction direction) {
        if (mIOperationListener != null) {
            mIOperationListener.onScrollMoving(windowIndex, e1, e2, triggerX, triggerY, direction);
        }
    }

    @Override
    public void onTouch(int index, MotionEvent e) {
        if (mIOperationListener != null) {
            mIOperationListener.onTouch(index, e);
        }
    }

    /**
     * Forwards only when infoLen is exactly 5 and the array is non-empty. channelId, sampleTime
     * and sequenceNum are not passed on.
     */
    @Override
    public void onIVSInfo(int winIndex, String channelId, byte[] infoData, long infoLen, long sampleTime, long sequenceNum) {
        if (mIOperationListener != null) {
            if (infoLen == 5) {
                if (infoData.length > 0) {
                    mIOperationListener.onIVSInfo(winIndex, infoData);
                }
            }
        }
    }

    @Override
    public void onCellWindowModeChanged(int windowIndex, CellWindowMode oldMode, CellWindowMode newMode) {
        DHPlayerLog.debug("Window onCellWindowModeChanged" + " winIndex=" + windowIndex + " oldMode=" + oldMode + " newMode=" + newMode);
        if (mIOperationListener != null) {
            mIOperationListener.onCellWindowModeChanged(windowIndex, oldMode, newMode);
        }
    }

    @Override
    public void onIVSInfo(int winIndex, byte[] infoData) {
        if (mIOperationListener != null) {
            mIOperationListener.onIVSInfo(winIndex, infoData);
        }
    }

    /**
     * channelId is dropped before delegating to the three-argument overload.
     */
    @Override
    public void onPlayerTimeAndStamp(int winIndex, String channelId, long time, long timestamps) {
        onPlayerTimeAndStamp(winIndex, time, timestamps);
    }

    /**
     * The owner's channel info records the current progress before the listeners are told; a
     * window with no channel info just skips that step.
     */
    @Override
    public void onPlayerTimeAndStamp(int index, long time, long timestamps) {
        if (mOwner != null) {
            WindowChannelInfo info = mOwner.getWindowChannelInfo(index);
            if (info != null) {
                info.setCurrentProgress(time);
            }
        }
        if(mIMediaPlayListener != null){
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayerTimeAndStamp(parentIndex, time, timestamps);
            mIMediaPlayListener.onPlayerTimeAndStamp(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), time, timestamps);
        }
    }

    @Override
    public void onStartSitPosition(int index, float xCenter, float yCenter) {
        if (mIOperationListener != null) {
            mIOperationListener.onStartSitPosition(index, xCenter, yCenter);
        }
    }

    @Override
    public void onDoingSitPosition(int index, float xCenter, float yCenter) {
        if (mIOperationListener != null) {
            mIOperationListener.onDoingSitPosition(index, xCenter, yCenter);
        }
    }

    @Override
    public void onStopSitPosition(int index, float xCenter, float yCenter) {
        if (mIOperationListener != null) {
            mIOperationListener.onStopSitPosition(index, xCenter, yCenter);
        }
    }

    /**
     * Forwards through three listener overloads but not through onPlayeStatusCallback itself. The
     * five-argument form gets the error code as text, so 12 becomes "12".
     */
    @Override
    public void onPlayeStatusCallback(int index, PlayStatusType status, int errorCode) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, status, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), status, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), status, errorCode, String.valueOf(errorCode));
        }
    }

    /**
     * Identical forwarding to onPlayeStatusCallback above: same three overloads, same string
     * conversion.
     */
    @Override
    public void onPlayStatusCallback(int index, PlayStatusType status, int errorCode) {
        if(mIMediaPlayListener != null){
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, status, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), status, errorCode);
            mIMediaPlayListener.onPlayStatusCallback(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), status, errorCode, String.valueOf(errorCode));
        }
    }

    @Override
    public void onShowBitrate(int index, float bitrate) {
        if (mIMediaPlayListener != null) {
            int parentIndex = PlayerUtil.getParentIndexByWinIndex(index);
            mIMediaPlayListener.onShowBitrate(parentIndex, bitrate);
            mIMediaPlayListener.onShowBitrate(parentIndex, PlayerUtil.getSubIndexByWinIndex(index), bitrate);
        }
    }

    /**
     * Bitrate helper results enter here and take the same path as a component-reported bitrate.
     */
    @Override
    public void onResult(int winIndex, float bitrate) {
        onShowBitrate(winIndex, bitrate);
    }

    /**
     * Direction events are not handled and always return false.
     */
    @Override
    public boolean onDirectionEvent(Direction direction) {
        return false;
    }

    /**
     * The electronic-zoom callbacks below are accepted and ignored.
     */
    @Override
    public void onEZoomBegin(int winIndex) {

    }

    @Override
    public void onEZoomEnd(int winIndex) {

    }

    @Override
    public void onEZooming(int winIndex, float pinchValue) {

    }

    /**
     * Events are not handled and always return false.
     */
    @Override
    public boolean onEvent(EventType eventType, String eventEncode, String json) {
        return false;
    }

    /**
     * The frame-loss, ready, record-stop and surface callbacks below are accepted and ignored.
     */
    @Override
    public void onFrameLost(int winIndex) {

    }

    @Override
    public void onPlayReady(int winIndex) {

    }

    @Override
    public void onRecordStop(int winIndex, int type) {

    }

    @Override
    public void onSurfaceChanged(CellWindow wnd, int windowIndex) {

    }

    @Override
    public void onSurfaceCreated(CellWindow wnd, int windowIndex) {

    }

    /**
     * Translate updates are ignored, while translate begin and end below always return true.
     */
    @Override
    public void onTranslate(int winIndex, float transX, float transY) {

    }

    @Override
    public boolean onTranslateBegin(int winIndex) {
        return true;
    }

    @Override
    public boolean onTranslateEnd(int winIndex) {
        return true;
    }

    /**
     * The long-press callbacks below do nothing and always return false.
     */
    @Override
    public boolean onWindowLongPressed(int windowIndex) {
        return false;
    }

    @Override
    public boolean onWindowLongPressing(int windowIndex, Direction trigger) {
        return false;
    }

    @Override
    public void onWindowUnSelected(int windowIndex) {

    }

    /**
     * Returns null after uninit.
     */
    public PlayManager getPlayManager() {
        return mOwner;
    }

    /**
     * Enabling both sets the helper's flag and registers this object as its callback. Disabling
     * only clears the flag and leaves the callback registered. Nothing happens if the helper is
     * null.
     */
    public void setBitrateCallbackEnable(boolean enable) {
        if (bitrateCalculateHelper != null) {
            bitrateCalculateHelper.setEnable(enable);
            if (enable) {
                bitrateCalculateHelper.setOnBitrateCalCallback(this);
            }
        }
    }
}
