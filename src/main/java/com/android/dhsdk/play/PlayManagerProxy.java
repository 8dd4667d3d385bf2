/*
 * Wraps four collaborating parts behind one object: a shared PlayGlobalConfig, the camera list in
 * CameraDataProxy, the grid of windows in PlayerWindowManager and the streams in MediaPlayManager,
 * all built and wired once when the object is created. Each public call goes to the part that owns
 * that concern. Settings go to the config, and some are also pushed into the window manager so
 * windows already on screen follow them. Camera edits go to the camera data, play, record, talk
 * and fisheye calls go to the media manager, and window, page and overlay calls go to the window
 * manager. State queries read the PlayerWindowInfo the window manager keeps for each window index
 * and fall back to false, 0, -1 or "" when that index has none. init must run before playing,
 * because it hands the window manager its context, play window and lifecycle and gives the media
 * manager its helper.
 */
package com.android.dhsdk.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.WindowCountPerPage;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.config.IPlayGlobalConfigSet;
import com.android.dhsdk.play.config.PlayGlobalConfig;
import com.android.dhsdk.play.customview.ICustomViewGenerator;
import com.android.dhsdk.play.data.CameraDataProxy;
import com.android.dhsdk.play.data.CameraInfo;
import com.android.dhsdk.play.data.ICameraData;
import com.android.dhsdk.play.playManagerInner.IMediaPlay;
import com.android.dhsdk.play.playManagerInner.MediaPlayManager;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayWindow;
import com.android.dhsdk.play.windowcomponent.IPlayerScreenshotProvider;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.PlayerWindowManager;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.entity.WinCoordinateInfo;
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;
import com.lorreno.opensdk.LCOpenSDK_Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public final class PlayManagerProxy implements IPlayGlobalConfigSet, IPlayGlobalConfigGet,
        IMediaPlay, IPlayWindow, ICameraData {

    /**
     * Java forbids these initializers from naming a field declared below them, so this order is
     * required. Each later component is built from the ones above it, and the one config object is
     * shared by all three components.
     */
    private final PlayGlobalConfig playGlobalConfig = new PlayGlobalConfig();
    private final CameraDataProxy cameraDataProxy = new CameraDataProxy(playGlobalConfig);
    /**
     * The media manager does not exist yet at this point, so the window manager gets it later
     * through setMediaPlayManager in the constructor.
     */
    private final PlayerWindowManager playerWindowManager = new PlayerWindowManager(cameraDataProxy, playGlobalConfig);
    /**
     * The window manager fills three of the four constructor arguments, so it serves the media
     * manager in three roles at once, alongside the shared config.
     */
    private final MediaPlayManager mediaPlayManager = new MediaPlayManager(playerWindowManager,
            playerWindowManager, playGlobalConfig, playerWindowManager);

    /**
     * Closes the two-way link: the media manager already holds the window manager, and this gives
     * the window manager the media manager back before any call can reach either.
     */
    public PlayManagerProxy() {
        playerWindowManager.setMediaPlayManager(mediaPlayManager);
    }

    /**
     * The window manager is set up first with the view, mode and lifecycle, then the media manager
     * gets a helper built on the same Context. The other init overload passes a null lifecycle, so
     * the window manager must accept one.
     */
    @Override
    public void init(Context context, PlayWindow playWindow, PlayWindowMode playWindowMode, Lifecycle lifecycle) {
        playerWindowManager.init(context, playWindow, playWindowMode, lifecycle);
        mediaPlayManager.setPlayManagerHelper(new PlayManagerHelper(context));
    }

    /**
     * Sets up a paged grid window for up to maxWinCount cameras, winCountPerPage to a page, with no
     * lifecycle owner (the caller plays, pauses and stops the windows itself).
     */
    public void init(Context context, int maxWinCount, WindowCountPerPage winCountPerPage, PlayWindow playWindow) {
        init(context, playWindow, PlayWindowMode.GRID_PAGE(), null);
        // The grid size is set only after init has attached the play window. The maximum window
        // count and the per-page count taken from winCountPerPage are the two numbers handed to
        // setSplitMode.
        setSplitMode(maxWinCount, winCountPerPage.getValue());
    }

    @Override
    public void setLogEnable(boolean isLogEnable) {
        playGlobalConfig.setLogEnable(isLogEnable);
        // Enabling raises the logger level to 5 and the native play library level to 6, and
        // disabling drops both to 1. The config flag is written first, so isLogEnable reads the
        // new value.
        if (isLogEnable) {
            Logger.setLogLevel(5, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(6);
        } else {
            Logger.setLogLevel(1, "");
            LCOpenSDK_Utils.setPlaysdkLogLevel(1);
        }
        // Stream saving follows the log switch, so turning logging on also turns stream saving on,
        // and turning it off stops it.
        LCOpenSDK_Utils.setSaveStreamFlag(isLogEnable);
    }

    @Override
    public boolean isLogEnable() {
        // Returns only the stored config flag, not the levels actually set in the loggers.
        return playGlobalConfig.isLogEnable();
    }

    /**
     * Only the window manager is torn down here. The camera data and the media manager get no call
     * from this method.
     */
    @Override
    public void unInitPlayManager() {
        playerWindowManager.unInitPlayManager();
    }

    @Override
    public void setRequestTimeOut(int timeOut) {
        // The timeout is only stored. Parts that need it read it from the shared config.
        playGlobalConfig.setRequestTimeOut(timeOut);
    }

    @Override
    public void setFreezeMode(boolean isFreezeMode) {
        playGlobalConfig.setFreezeMode(isFreezeMode);
    }

    @Override
    public void setShowLoadingView(boolean isShowLoadingView) {
        playGlobalConfig.setShowLoadingView(isShowLoadingView);
        // Besides storing the flag, this shows or hides the built-in surface overlay keyed
        // "custom_view_loading" at once, so windows already created follow the new setting.
        // showWaitProgress looks up that same key.
        playerWindowManager.showCustomView(isShowLoadingView,
                CustomViewType.IN_SURFACE_WINDOW, "custom_view_loading");
    }

    @Override
    public void setRetainEmpty(boolean isRetainEmpty) {
        // The flag is written to both the config and the window manager, so the window manager's
        // copy stays in step with what isRetainEmpty reports.
        playGlobalConfig.setRetainEmpty(isRetainEmpty);
        playerWindowManager.setRetainEmpty(isRetainEmpty);
    }

    @Override
    public void setEmptyCellWindowSelectable(boolean selectable) {
        // Stored in the config only. No window is told directly.
        playGlobalConfig.setEmptyCellWindowSelectable(selectable);
    }

    @Override
    public void setSplitMode(int splitModeRow, int splitModeColumn) {
        // The two numbers go unchanged to the window manager. getSpliteMode and getPageCellNumber
        // read the resulting layout back from it.
        playerWindowManager.setSplitMode(splitModeRow, splitModeColumn);
    }

    @Override
    public void addOnPTZListener(IPTZListener l) {
        // PTZ and operation listeners sit on the window manager, while media-play and talk
        // listeners sit on the media manager.
        playerWindowManager.addOnPTZListener(l);
    }

    @Override
    public void removeOnPTZListener(IPTZListener l) {
        playerWindowManager.removeOnPTZListener(l);
    }

    @Override
    public void addOnMediaPlayListener(IMediaPlayListener l) {
        mediaPlayManager.addOnMediaPlayListener(l);
    }

    @Override
    public void addOnOperationListener(IOperationListener l) {
        playerWindowManager.addOnOperationListener(l);
    }

    @Override
    public void setOnTalkListener(ITalkListener talkListener) {
        mediaPlayManager.setOnTalkListener(talkListener);
    }

    @Override
    public Camera getCamera(int winIndex) {
        // Every camera add, append, move, swap and remove below returns the camera data's own
        // result code unchanged. The window manager learns of changes through its own link to that
        // data, which it got at construction.
        return cameraDataProxy.getCamera(winIndex);
    }

    @Override
    public List<Camera> getAllCameras() {
        return cameraDataProxy.getAllCameras();
    }

    @Override
    public int addCamera(Camera camera) {
        return cameraDataProxy.addCamera(camera);
    }

    @Override
    public int addCamera(int winIndex, Camera camera) {
        return cameraDataProxy.addCamera(winIndex, camera);
    }

    @Override
    public int addCameras(List<Camera> cameras) {
        return cameraDataProxy.addCameras(cameras);
    }

    @Override
    public int addCameras(List<Camera> cameras, List<Integer> winIndexList) {
        return cameraDataProxy.addCameras(cameras, winIndexList);
    }

    @Override
    public int appendCameras(List<Camera> cameras, List<Integer> winIndexList) {
        return cameraDataProxy.appendCameras(cameras, winIndexList);
    }

    @Override
    public int appendCameras(List<Camera> cameras) {
        return cameraDataProxy.appendCameras(cameras);
    }

    @Override
    public int addBrotherCamera(int winIndex, Camera camera) {
        return cameraDataProxy.addBrotherCamera(winIndex, camera);
    }

    @Override
    public int addBrotherCameras(List<Camera> cameras) {
        return cameraDataProxy.addBrotherCameras(cameras);
    }

    @Override
    public int playSingle(int windowIndex) {
        // Passes true for the media manager's second parameter. The sub-window overload passes the
        // same true after the sub index.
        return mediaPlayManager.playSingle(windowIndex, true);
    }

    @Override
    public int playSingle(int windowIndex, int subWindowIndex) {
        return mediaPlayManager.playSingle(windowIndex, subWindowIndex, true);
    }

    @Override
    public int appendRecFile(int index, String recFile) {
        // Adds a recorded file to the window's playback. The window-only form omits the sub index,
        // and the media manager picks the window for it.
        return mediaPlayManager.appendRecFile(index, recFile);
    }

    @Override
    public int appendRecFile(int index, int subIndex, String recFile) {
        return mediaPlayManager.appendRecFile(index, subIndex, recFile);
    }

    @Override
    public void setFormat(int windowIndex, int format) {
        playerWindowManager.setFormat(windowIndex, format);
    }

    @Override
    public SurfaceView getIndexSurfaceView(int winIndex) {
        return playerWindowManager.getIndexSurfaceView(winIndex);
    }

    @Override
    public void playCurpage() {
        // Plays the windows on the current page. playAll near the end of the class is an alias for
        // this.
        mediaPlayManager.playCurpage();
    }

    @Override
    public int stopSingle(int winIndex) {
        // The literal false makes Java pick the (int, boolean) overload, not the (int, int)
        // sub-window one, so this ends in mediaPlayManager.stopSingle(winIndex, false).
        DHPlayerLog.debug("PlayManagerProxy stopSingle winIndex=" + winIndex);
        return stopSingle(winIndex, false);
    }

    @Override
    public int stopSingle(int winIndex, int subIndex) {
        DHPlayerLog.debug("PlayManagerProxy stopSingle winIndex=" + winIndex +
                " subIndex=" + subIndex);
        // The sub-window form always passes false for showing the last frame. The (int, int,
        // boolean) overload lets the caller choose.
        return mediaPlayManager.stopSingle(winIndex, subIndex, false);
    }

    @Override
    public int stopSingle(int winIndex, boolean isHideSurfaceView) {
        DHPlayerLog.debug("PlayManagerProxy stopSingle winIndex=" + winIndex +
                " showLastFrameStopPlay=" + isHideSurfaceView);
        // The only single-window stop that hands the media manager just the window index and a
        // flag, with no sub index.
        return mediaPlayManager.stopSingle(winIndex, isHideSurfaceView);
    }

    @Override
    public int stopSingle(int winIndex, int subIndex, boolean showLastFrameStopPlay) {
        DHPlayerLog.debug("PlayManagerProxy stopSingle winIndex=" + winIndex +
                " subIndex=" + subIndex + " showLastFrameStopPlay=" + showLastFrameStopPlay);
        return mediaPlayManager.stopSingle(winIndex, subIndex, showLastFrameStopPlay);
    }

    @Override
    public void stopSingleAsync(int winIndex) {
        // Returns nothing, so unlike stopSingle there is no result code to check.
        mediaPlayManager.stopSingleAsync(winIndex);
    }

    @Override
    public void stopAll() {
        // Passes false explicitly. The stored showLastFrameStopPlay setting is not consulted here.
        stopAll(false);
    }

    @Override
    public void stopAll(boolean showLastFrameStopPlay) {
        mediaPlayManager.stopAll(showLastFrameStopPlay);
    }

    @Override
    public int removeCamera(int index) {
        return cameraDataProxy.removeCamera(index);
    }

    public int removeCamera(String deviceId, String chnId) {
        // Looks the window up by device and channel id. An index of -1 or lower means no window
        // holds that channel, and the method returns -1 without calling remove.
        final int index = cameraDataProxy.getWinIndexByDeviceInfo(deviceId, chnId);
        if (index > -1) {
            return removeCamera(index);
        }
        return -1;
    }

    @Override
    public void removeAllCamera() {
        cameraDataProxy.removeAllCamera();
    }

    @Override
    public void removeAllCamera(List<CameraInfo> cameras) {
        cameraDataProxy.removeAllCamera(cameras);
    }

    @Override
    public int moveCamera(int fromIndex, int toIndex) {
        return cameraDataProxy.moveCamera(fromIndex, toIndex);
    }

    @Override
    public int swapCamera(int fromIndex, int toIndex) {
        return cameraDataProxy.swapCamera(fromIndex, toIndex);
    }

    @Override
    public int resume(int winIndex) {
        // resume returns the media manager's code, while resumeAsync and resumeAll return nothing.
        return mediaPlayManager.resume(winIndex);
    }

    @Override
    public void resumeAsync(int winIndex) {
        mediaPlayManager.resumeAsync(winIndex);
    }

    @Override
    public void resumeAll() {
        mediaPlayManager.resumeAll();
    }

    @Override
    public int pause(int index) {
        // pause, pauseAsync and pauseAll all pass true as the media manager's second argument.
        return mediaPlayManager.pause(index, true);
    }

    @Override
    public void pauseAsync(int index) {
        mediaPlayManager.pauseAsync(index, true);
    }

    @Override
    public void pauseAll() {
        mediaPlayManager.pauseAll(true);
    }

    @Override
    public void setPlaySpeed(int windowIndex, float speed) {
        mediaPlayManager.setPlaySpeed(windowIndex, speed);
    }

    @Override
    public float getPlaySpeed(int windowIndex) {
        return mediaPlayManager.getPlaySpeed(windowIndex);
    }

    @Override
    public void seekByTime(int windowIndex, long timestamp) {
        // The two-argument form leaves the isLocalRec choice to the media manager's own overload.
        mediaPlayManager.seekByTime(windowIndex, timestamp);
    }

    @Override
    public void seekByTime(int windowIndex, long timestamp,boolean isLocalRec) {
        mediaPlayManager.seekByTime(windowIndex, timestamp, isLocalRec);
    }

    @Override
    public void changePlayParams(int index, String playToken) {
        // Swaps the play token for a window that is already set up. No camera data is touched
        // here.
        mediaPlayManager.changePlayParams(index, playToken);
    }

    @Override
    public int openAudioForNationalStandardDevice(int index) {
        return mediaPlayManager.openAudioForNationalStandardDevice(index);
    }

    @Override
    public int openAudio(int index) {
        return mediaPlayManager.openAudio(index);
    }

    @Override
    public int closeAudio(int index) {
        return mediaPlayManager.closeAudio(index);
    }

    @Override
    public void closeAllAudio() {
        mediaPlayManager.closeAllAudio();
    }

    @Override
    public int startTalk(AudioBaseTalk talk, LCOpenSDK_TalkerListener listener) {
        // There are two talk forms: one takes a listener and no window, the other a window index.
        // stopTalk() and stopTalk(windowIndex) pair with them.
        return mediaPlayManager.startTalk(talk, listener);
    }

    @Override
    public int stopTalk() {
        return mediaPlayManager.stopTalk();
    }

    @Override
    public int startTalk(int windowIndex, AudioBaseTalk talk) {
        return mediaPlayManager.startTalk(windowIndex, talk);
    }

    @Override
    public int stopTalk(int windowIndex) {
        return mediaPlayManager.stopTalk(windowIndex);
    }

    @Override
    public int startSampleAudio() {
        return mediaPlayManager.startSampleAudio();
    }

    @Override
    public int stopSampleAudio() {
        return mediaPlayManager.stopSampleAudio();
    }

    @Override
    public boolean isOptHandleOKFromTalk(int winIndex, String optHandle) {
        // Whether a talk handle is usable for a window is decided in the media manager. This class
        // keeps no talk handles.
        return mediaPlayManager.isOptHandleOKFromTalk(winIndex, optHandle);
    }

    @Override
    public void manualEnableSendMuteFrame(int winIndex, boolean enable) {
        mediaPlayManager.manualEnableSendMuteFrame(winIndex, enable);
    }

    @Override
    public int startRecord(int index, String[] recordFilePaths, int recordType, int callBackFrequency) {
        // The form without a total time passes 0 as recordTotalTime to the media manager.
        return mediaPlayManager.startRecord(index, recordFilePaths, recordType, 0, callBackFrequency);
    }

    @Override
    public int startRecord(int index, String[] recordFilePaths, int recordType, long recordTotalTime, int callBackFrequency) {
        // The only int-returning whole-window record call that forwards a caller-given total time.
        return mediaPlayManager.startRecord(index, recordFilePaths, recordType, recordTotalTime, callBackFrequency);
    }

    @Override
    public int startRecord(int index, int subIndex, String[] recordFilePaths, int recordType, int callBackFrequency) {
        return mediaPlayManager.startRecord(index, subIndex, recordFilePaths, recordType, callBackFrequency);
    }

    @Override
    public String[] startRecordExt(int index, String[] recordFilePaths, int recordType, int callBackFrequency) {
        // The Ext variants return the String[] the media manager gives back instead of an int
        // code. Like startRecord, this one passes 0 as the total time.
        return mediaPlayManager.startRecordExt(index, recordFilePaths, recordType, 0, callBackFrequency);
    }

    @Override
    public String[] startRecordExt(int index, String[] recordFilePaths, int recordType, long recordTotalTime, int callBackFrequency) {
        return mediaPlayManager.startRecordExt(index, recordFilePaths, recordType, recordTotalTime, callBackFrequency);
    }

    @Override
    public int startRecord(int index, String[] recordFilePaths, int recordType) {
        // With four arguments this resolves to the (int, String[], int, int) overload, so the 0
        // becomes callBackFrequency, and that overload adds recordTotalTime 0.
        return this.startRecord(index, recordFilePaths, recordType, 0);
    }

    @Override
    public String[] startRecordExt(int index, String[] recordFilePaths, int recordType) {
        // Resolves to the four-argument startRecordExt, so the record gets callBackFrequency 0 and
        // total time 0.
        return this.startRecordExt(index, recordFilePaths, recordType, 0);
    }

    @Override
    public int stopRecord(int index) {
        return mediaPlayManager.stopRecord(index);
    }

    @Override
    public void showLastFrameStopPlay(boolean showLastFrameStopPlay) {
        // Stored in the config only. stopAll() and the stopSingle forms pass their own flag rather
        // than reading this one.
        playGlobalConfig.showLastFrameStopPlay(showLastFrameStopPlay);
    }

    @Override
    public int snapShot(int index, String fileName, boolean linkThumbnail) {
        // snapShot returns an int code and snapShotExt a String[]. Both pass fileName and
        // linkThumbnail through unchanged.
        return mediaPlayManager.snapShot(index, fileName, linkThumbnail);
    }

    @Override
    public int snapShot(int index, int subIndex, String fileName, boolean linkThumbnail) {
        return mediaPlayManager.snapShot(index, subIndex, fileName, linkThumbnail);
    }

    @Override
    public String[] snapShotExt(int index, String fileName, boolean linkThumbnail) {
        return mediaPlayManager.snapShotExt(index, fileName, linkThumbnail);
    }

    @Override
    public int setPTZEnable(int winIndex, boolean enable) {
        // The PTZ, e-zoom and sit-position switches return the media manager's code. This method
        // does not update the window's PlayerWindowInfo.
        return mediaPlayManager.setPTZEnable(winIndex, enable);
    }

    @Override
    public int setEZoomEnable(int winIndex, boolean enable) {
        return mediaPlayManager.setEZoomEnable(winIndex, enable);
    }

    @Override
    public int setSitPositionEnable(int winIndex, boolean enable) {
        return mediaPlayManager.setSitPositionEnable(winIndex, enable);
    }

    @Override
    public void maximizeWindow(int winIndex) {
        // Maximising and restoring are window-manager layout work. getWindowMaxed and isWindowMax
        // read the result back.
        playerWindowManager.maximizeWindow(winIndex);
    }

    @Override
    public void resumeWindow(int windowIndex) {
        playerWindowManager.resumeWindow(windowIndex);
    }

    @Override
    public boolean isStreamPlayed(int winIndex) {
        // Asks the media manager, while isPlaying below reads the window's PlayerWindowInfo flags,
        // so the two can answer from different sources.
        return mediaPlayManager.isStreamPlayed(winIndex);
    }

    @Override
    public boolean isStreamPlayed(int winIndex, int subIndex) {
        return mediaPlayManager.isStreamPlayed(winIndex, subIndex);
    }

    public boolean isPlaying(int winIndex) {
        // True if either the main stream or the child stream of the window is playing. A window
        // with no info counts as not playing.
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        return info != null && (info.isPlaying() || info.isChildPlaying());
    }

    public boolean isPlaying(int winIndex, int subIndex) {
        boolean result = false;
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            // PlayerUtil.isChildWindow decides from subIndex whether the child flag or the main
            // flag is read.
            if (PlayerUtil.isChildWindow(subIndex)) {
                result = info.isChildPlaying();
            } else {
                result = info.isPlaying();
            }
        }
        return result;
    }

    public void setCurrentProgress(int winIndex, long currentProgress) {
        // Only stored in the window's info. For a window with no info the value is dropped without
        // error.
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            info.setCurrentProgress(currentProgress);
        }
    }

    public long getCurrentProgress(int winIndex) {
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        // 0 is returned both for a window with no info and for one whose stored progress is 0, so
        // callers cannot tell these apart.
        long currentProgress = 0;
        if (info != null) {
            currentProgress = info.getCurrentProgress();
        }
        return currentProgress;
    }

    public boolean isPause(int winIndex) {
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        // Like isPlaying, a pause of either the main or the child stream counts.
        return info != null && (info.isPause() || info.isChildPause());
    }

    public boolean isPause(int winIndex, int subIndex) {
        boolean result = false;
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            if (PlayerUtil.isChildWindow(subIndex)) {
                result = info.isChildPause();
            } else {
                result = info.isPause();
            }
        }
        return result;
    }

    public boolean isPauseByUser(int winIndex) {
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        // All three must hold: window info exists, main or child is paused, and the pause was
        // flagged as made by the user.
        return info != null && (info.isPause() || info.isChildPause()) && info.isPauseByUser();
    }

    public boolean isOpenPTZ(int winIndex) {
        boolean result = false;
        // This and the following feature checks read a cached flag in the window's info and return
        // false when the window has no info.
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            result = info.isOpenPtz();
        }
        return result;
    }

    public boolean isOpenFishEye(int winIndex) {
        boolean result = false;
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            result = info.isOpenFishEye();
        }
        return result;
    }

    public boolean isOpenSitPosition(int winIndex) {
        boolean result = false;
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            result = info.isOpenSitPosition();
        }
        return result;
    }

    public boolean isRecording(int winIndex) {
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        // Counts recording on the main or the child stream.
        return info != null && (info.isRecording() || info.isChildRecording());
    }

    public boolean isRecording(int winIndex, int subIndex) {
        boolean result = false;
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            if (PlayerUtil.isChildWindow(subIndex)) {
                result = info.isChildRecording();
            } else {
                result = info.isRecording();
            }
        }
        return result;
    }

    public boolean isTalking(int winIndex) {
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        // Counts a window that is still requesting talk as talking. getTalkingIndex below checks
        // isTalking only.
        return info != null && (info.isTalking() || info.isTalkRequesting());
    }

    public boolean isOpenAudio(int winIndex) {
        boolean result = false;
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            result = info.isOpenAudio();
        }
        return result;
    }

    @Override
    public int getWindowMaxed() {
        // Window layout state lives in the window manager. These three calls only read it.
        return playerWindowManager.getWindowMaxed();
    }

    @Override
    public boolean isWindowMax(int winIndex) {
        return playerWindowManager.isWindowMax(winIndex);
    }

    @Override
    public boolean isWindowMax() {
        return playerWindowManager.isWindowMax();
    }

    public boolean hasTalking() {
        // Built on getTalkingIndex, so it covers only windows on the current page that are already
        // talking, not ones still requesting.
        return getTalkingIndex() != -1;
    }

    public int getTalkingIndex() {
        // Scans only the current page in list order and returns the first match's window index,
        // not its position in the list. It returns -1 when the list is null, empty or has no
        // talking window.
        List<PlayerWindowInfo> infoList = playerWindowManager.getPlayerWindowInfoListInCurrentPage();
        if (infoList != null && !infoList.isEmpty()) {
            for (int i = 0; i < infoList.size(); ++i) {
                if (infoList.get(i).isTalking()) {
                    return infoList.get(i).getWinIndex();
                }
            }
        }
        return -1;
    }

    public int getOpenPTZIndex() {
        // Same scan as getTalkingIndex, on the cached PTZ flag. Only the first match on the page
        // is reported.
        List<PlayerWindowInfo> infoList = playerWindowManager.getPlayerWindowInfoListInCurrentPage();
        if (infoList != null && !infoList.isEmpty()) {
            for (int i = 0; i < infoList.size(); ++i) {
                if (infoList.get(i).isOpenPtz()) {
                    return infoList.get(i).getWinIndex();
                }
            }
        }
        return -1;
    }

    public int getOpenFishEyeIndex() {
        // Same scan on the cached fisheye flag that enableFishEye and disableFishEye keep up to
        // date.
        List<PlayerWindowInfo> infoList = playerWindowManager.getPlayerWindowInfoListInCurrentPage();
        if (infoList != null && !infoList.isEmpty()) {
            for (int i = 0; i < infoList.size(); ++i) {
                if (infoList.get(i).isOpenFishEye()) {
                    return infoList.get(i).getWinIndex();
                }
            }
        }
        return -1;
    }

    public boolean hasRecording() {
        // Current page only. A null or empty list gives false, and a recording main or child
        // stream gives true.
        List<PlayerWindowInfo> infoList = playerWindowManager.getPlayerWindowInfoListInCurrentPage();
        if (infoList == null || infoList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < infoList.size(); ++i) {
            if (infoList.get(i).isRecording() || infoList.get(i).isChildRecording()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasOpenAudio() {
        // Checks the main window's audio flag only. There is no child audio check here.
        List<PlayerWindowInfo> infoList = playerWindowManager.getPlayerWindowInfoListInCurrentPage();
        if (infoList == null || infoList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < infoList.size(); ++i) {
            if (infoList.get(i).isOpenAudio()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAllNotPlaying() {
        // A null or empty page counts as nothing playing. Any main or child stream playing on the
        // page gives false.
        List<PlayerWindowInfo> infoList = playerWindowManager.getPlayerWindowInfoListInCurrentPage();
        if (infoList == null || infoList.isEmpty()) {
            return true;
        }
        for (int i = 0; i < infoList.size(); ++i) {
            if (infoList.get(i).isPlaying() || infoList.get(i).isChildPlaying()) {
                return false;
            }
        }
        return true;
    }

    public PlayerWindowInfo getPlayerWindowInfo(int winIndex) {
        // May return null for an index with no window info. Every state query above guards against
        // that.
        return playerWindowManager.getPlayerWindowInfo(winIndex);
    }

    public List<PlayerWindowInfo> getAllPlayerWindowInfo() {
        // getAllPlayerWindowInfo spans every window, while the current-page form covers what the
        // page scans above look at.
        return playerWindowManager.getPlayerWindowInfoList();
    }

    public List<PlayerWindowInfo> getPlayerWindowInfoInCurrentPage() {
        return playerWindowManager.getPlayerWindowInfoListInCurrentPage();
    }

    @Override
    public void setSelectWindow(int windowIndex) {
        // Selection is held by the window manager. getSelectedWindowIndex reads it back.
        playerWindowManager.setSelectWindow(windowIndex);
    }

    @Override
    public int getSelectedWindowIndex() {
        return playerWindowManager.getSelectedWindowIndex();
    }

    @Override
    public int getSpliteMode() {
        return playerWindowManager.getSpliteMode();
    }

    @Override
    public int getPageCellNumber() {
        // The number of cells on one page. addCameras(cameras, maxWinCount, winCountPerPage)
        // compares against it before resetting the grid.
        return playerWindowManager.getPageCellNumber();
    }

    @Override
    public int getCurrentPage() {
        return playerWindowManager.getCurrentPage();
    }

    @Override
    public void switchToPage(int page) {
        // Paging and scrolling go straight to the window manager. Nothing here restores a
        // maximised window first; swicthPageInBefore does that on request.
        playerWindowManager.switchToPage(page);
    }

    @Override
    public void scrollToPosition(int position) {
        playerWindowManager.scrollToPosition(position);
    }

    @Override
    public void scrollToWinIndex(int index) {
        playerWindowManager.scrollToWinIndex(index);
    }

    @Override
    public void previousPage() {
        playerWindowManager.previousPage();
    }

    @Override
    public void nextPage() {
        playerWindowManager.nextPage();
    }

    @Override
    public int getPageCount() {
        return playerWindowManager.getPageCount();
    }

    @Override
    public int getWindowIndexByPosition(int position) {
        // Converts between a window index and its position in the grid. Callers must not mix the
        // two, because the page scans return window indexes.
        return playerWindowManager.getWindowIndexByPosition(position);
    }

    @Override
    public int getWindowPositionByIndex(int winIndex) {
        return playerWindowManager.getWindowPositionByIndex(winIndex);
    }

    @Override
    public void setCellWindowBorderColor(int color) {
        playerWindowManager.setCellWindowBorderColor(color);
    }

    @Override
    public void setCellWindowBorderWidth(int width) {
        playerWindowManager.setCellWindowBorderWidth(width);
    }

    @Override
    public void setEncryptKey(int windowIndex, String key) {
        // The key goes only to the media manager for that window. This class keeps no copy.
        mediaPlayManager.setEncryptKey(windowIndex, key);
    }

    @Override
    public void addCustomView(CustomViewType type, String tag) {
        // Overlays can be added by type and tag for all windows, through a generator, or as a
        // ready view for one window or sub-window.
        playerWindowManager.addCustomView(type, tag);
    }

    @Override
    public void addCustomView(CustomViewType type, String tag, ICustomViewGenerator generator) {
        playerWindowManager.addCustomView(type, tag, generator);
    }

    @Override
    public void addCustomView(int winIndex, CustomBaseView customBaseView) {
        playerWindowManager.addCustomView(winIndex, customBaseView);
    }

    @Override
    public void addCustomView(int winIndex, int subIndex, CustomBaseView customView) {
        playerWindowManager.addCustomView(winIndex, subIndex, customView);
    }

    @Override
    public void removeCustomView(int winIndex, CustomViewType type, String tag) {
        // Removal and lookup go by window, optional sub index, overlay type and tag, matching how
        // the views were added.
        playerWindowManager.removeCustomView(winIndex, type, tag);
    }

    @Override
    public void removeCustomView(int winIndex, int subIndex, CustomViewType type, String tag) {
        playerWindowManager.removeCustomView(winIndex, subIndex, type, tag);
    }

    @Override
    public void removeCustomView(CustomViewType type, String tag) {
        playerWindowManager.removeCustomView(type, tag);
    }

    @Override
    public CustomBaseView getCustomView(int winIndex, CustomViewType type, String tag) {
        return playerWindowManager.getCustomView(winIndex, type, tag);
    }

    @Override
    public CustomBaseView getCustomView(int winIndex, int subIndex, CustomViewType type, String tag) {
        return playerWindowManager.getCustomView(winIndex, subIndex, type, tag);
    }

    @Override
    public List<CustomBaseView> getCustomViews(CustomViewType type) {
        return playerWindowManager.getCustomViews(type);
    }

    @Override
    public List<CustomBaseView> getCustomViews(int winIndex) {
        return playerWindowManager.getCustomViews(winIndex);
    }

    @Override
    public List<CustomBaseView> getCustomViews(int winIndex, int subIndex) {
        return playerWindowManager.getCustomViews(winIndex, subIndex);
    }

    @Override
    public List<CustomBaseView> getAllCustomViews() {
        return playerWindowManager.getAllCustomViews();
    }

    @Override
    public void addCustomViewGenerator(ICustomViewGenerator generator) {
        playerWindowManager.addCustomViewGenerator(generator);
    }

    @Override
    public boolean enableFishEye(int winIndex) {
        // The media manager's result is also cached in the window's info, so a failed enable
        // leaves the flag false and isFishEyeEnabled agrees.
        boolean opt = mediaPlayManager.enableFishEye(winIndex);
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            info.setOpenFishEye(opt);
        }
        return opt;
    }

    @Override
    public void disableFishEye(int winIndex) {
        // The cached flag is cleared whatever the media manager did, so isFishEyeEnabled reports
        // false afterward.
        mediaPlayManager.disableFishEye(winIndex);
        PlayerWindowInfo playerInfo = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (playerInfo != null) {
            playerInfo.setOpenFishEye(false);
        }
    }

    @Override
    public boolean isFishEyeEnabled(int winIndex) {
        // Reads the cached flag only. isFishEyeStream asks the media manager whether the stream
        // itself is a fisheye stream.
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            return info.isOpenFishEye();
        }
        return false;
    }

    @Override
    public boolean fishEyeSetOptInfo(int winIndex, int optCode, int fisheyeOptValue) {
        // The fisheye operations pass their arguments, including the int[][] arrays, to the media
        // manager as given and return its boolean.
        return mediaPlayManager.fishEyeSetOptInfo(winIndex, optCode, fisheyeOptValue);
    }

    @Override
    public boolean fishEyeGetOptInfo(int winIndex, int optCode, int distortionY, int srcDeviceId, int ptzDeviceId, int[][] pInfoArray, int[][] pOnlyIDInfoArray) {
        return mediaPlayManager.fishEyeGetOptInfo(winIndex, optCode, distortionY, srcDeviceId, ptzDeviceId, pInfoArray, pOnlyIDInfoArray);
    }

    @Override
    public boolean fishEyeCheckPointPosition(int winIndex, int x, int y, int outParamID) {
        return mediaPlayManager.fishEyeCheckPointPosition(winIndex, x, y, outParamID);
    }

    @Override
    public boolean fishEyeDragPic(int winIndex, int x, int y, int z,  int disToParam, int[][] pNewInfoArray) {
        return mediaPlayManager.fishEyeDragPic(winIndex, x, y, z,disToParam,pNewInfoArray);
    }

    @Override
    public boolean fishEyeMove(int winIndex, int zoomID, int direct, int paramID, int[][] pNewInfoArray) {
        return mediaPlayManager.fishEyeMove(winIndex, zoomID, direct, paramID, pNewInfoArray);
    }

    @Override
    public boolean fishEyeExtend(int winIndex, int x, int y, int percent,int[][] pNewInfoArray) {
        return mediaPlayManager.fishEyeExtend(winIndex,x,y,percent,pNewInfoArray);
    }

    @Override
    public boolean fishEyeRotate(int winIndex, int speed, int direction, int[][] pNewInfoArray) {
        return mediaPlayManager.fishEyeRotate(winIndex,speed,direction,pNewInfoArray);
    }

    @Override
    public void setCoordinateData(int type, WinCoordinateInfo coordinateData) {
        // Coordinate data is handed to the window manager, not the media manager.
        playerWindowManager.setCoordinateData(type, coordinateData);
    }

    @Override
    public boolean startFishEye(int winIndex, float touchX, float touchY) {
        // startFishEye, doingFishEye and endFisEye forward touch points unchanged. No state is
        // kept here between the calls.
        return mediaPlayManager.startFishEye(winIndex, touchX, touchY);
    }

    @Override
    public void doingFishEye(int winIndex, float touchX, float touchY) {
        mediaPlayManager.doingFishEye(winIndex, touchX, touchY);
    }

    @Override
    public boolean endFisEye(int winIndex) {
        return mediaPlayManager.endFisEye(winIndex);
    }

    @Override
    public boolean switcherPlayer(int winIndex, boolean isBrotherStream, final boolean immediately) {
        // On success the window's brother flag is flipped, not set from isBrotherStream. A failed
        // switch, or a window with no info, leaves the flag as it was.
        boolean switched = mediaPlayManager.switcherPlayer(winIndex, isBrotherStream, immediately);
        if (switched) {
            final PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
            if (info != null) {
                info.setPlayBrother(!info.isPlayBrother());
            }
        }
        return switched;
    }

    @Override
    public void setDecodeEngine(int winIndex, int decodeEngine) {
        mediaPlayManager.setDecodeEngine(winIndex, decodeEngine);
    }

    @Override
    public void setSEnhanceMode(int mode, int value) {
        mediaPlayManager.setSEnhanceMode(mode, value);
    }

    @Override
    public int getPlayerStatus(int winIndex) {
        // The status code comes straight from the media manager. This class does not map it.
        return mediaPlayManager.getPlayerStatus(winIndex);
    }

    @Override
    public long setRealPlayPolicy(int winIndex, int policy, int policyValue1, int policyValue2) {
        // Returns the media manager's long result unchanged.
        return mediaPlayManager.setRealPlayPolicy(winIndex, policy, policyValue1, policyValue2);
    }

    @Override
    public void playNextFrame(int winIndex) {
        mediaPlayManager.playNextFrame(winIndex);
    }

    @Override
    public void playContinuousFrame(int winIndex) {
        mediaPlayManager.playContinuousFrame(winIndex);
    }

    @Override
    public void setWindowSwapEnable(boolean enable) {
        // Stored in the config only. isWindowSwapEnable reads it back.
        playGlobalConfig.setWindowSwapEnable(enable);
    }

    @Override
    public void setPlaySDKLog(int logLevel, int logPath) {
        mediaPlayManager.setPlaySDKLog(logLevel, logPath);
    }

    @Override
    public boolean getPlayAndLoginHandle(int winIndex, long[] outPlayHandle, long[] outLoginHandle) {
        // The two long arrays are passed through for the media manager to write into. The boolean
        // is its result.
        return mediaPlayManager.getPlayAndLoginHandle(winIndex, outPlayHandle, outLoginHandle);
    }

    @Override
    public boolean isOptHandleOK(int optCode, String nullLoginHandle) {
        return mediaPlayManager.isOptHandleOK(optCode, nullLoginHandle);
    }

    @Override
    public boolean isFishEyeStream(int winIndex) {
        return mediaPlayManager.isFishEyeStream(winIndex);
    }

    @Override
    public boolean setViewProportion(int winIndex, int viewWidth, int viweHeight) {
        // Hands the view's width and height to the media manager for the given window.
        return mediaPlayManager.setViewProportion(winIndex, viewWidth, viweHeight);
    }

    @Override
    public boolean setViewProportion(int winIndex, int subIndex, int viewWidth, int viweHeight) {
        return mediaPlayManager.setViewProportion(winIndex, viewWidth, viweHeight);
    }

    @Override
    public boolean chooseAudio(int winIndex, int channelNum, boolean isStart) {
        // Audio channel selection is owned by the media manager. getAudioChannelNum reads the
        // count from it.
        return mediaPlayManager.chooseAudio(winIndex, channelNum, isStart);
    }

    @Override
    public int getAudioChannelNum(int winIndex) {
        return mediaPlayManager.getAudioChannelNum(winIndex);
    }

    @Override
    public void setVideoFitXY(boolean isVideoFitXY) {
        // Stored in the config only. isVideoFitXYEnable reads it back.
        playGlobalConfig.setVideoFitXY(isVideoFitXY);
    }

    @Override
    public boolean isVideoFitXYEnable() {
        return playGlobalConfig.isVideoFitXYEnable();
    }

    @Override
    public void setNeedDeleteLayout(boolean isNeedDeleteLayout) {
        // The flag is written to both the config and the window manager, so layouts already
        // created follow it.
        playGlobalConfig.setNeedDeleteLayout(isNeedDeleteLayout);
        playerWindowManager.setNeedDeleteLayout(isNeedDeleteLayout);
    }

    @Override
    public boolean isNeedDeleteLayout() {
        return playGlobalConfig.isNeedDeleteLayout();
    }

    @Override
    public void setNeedIndicator(boolean needIndicator) {
        // The indicator flag is written to both parts, like setNeedDeleteLayout.
        playGlobalConfig.setNeedIndicator(needIndicator);
        playerWindowManager.setNeedIndicator(needIndicator);
    }

    @Override
    public boolean isNeedIndicator() {
        return playGlobalConfig.isNeedIndicator();
    }

    @Override
    public void showDefaultSelectedBorder(boolean isShowDefaultSelectedBorder) {
        playGlobalConfig.showDefaultSelectedBorder(isShowDefaultSelectedBorder);
        // Stores the flag and shows or hides the cell overlay keyed
        // "custom_view_cell_selected_border" on the existing windows.
        playerWindowManager.showCustomView(isShowDefaultSelectedBorder,
                CustomViewType.IN_CELL_WINDOW, "custom_view_cell_selected_border");
    }

    @Override
    public boolean isShowDefaultSelectedBorder() {
        return playGlobalConfig.isShowDefaultSelectedBorder();
    }

    @Override
    public boolean isShowDefaultPlayFailedLayout() {
        // These two only read config flags. The setters below also toggle the overlays.
        return playGlobalConfig.isShowDefaultPlayFailedLayout();
    }

    @Override
    public boolean isShowDefaultInitLayout() {
        return playGlobalConfig.isShowDefaultInitLayout();
    }

    @Override
    public void showDefaultPlayFailedLayout(boolean isShow) {
        playGlobalConfig.showDefaultPlayFailedLayout(isShow);
        // The play-failed overlay is a surface-window view keyed "custom_view_play_failed".
        playerWindowManager.showCustomView(isShow, CustomViewType.IN_SURFACE_WINDOW,
                "custom_view_play_failed");
    }

    @Override
    public void showDefaultInitLayout(boolean isShow) {
        playGlobalConfig.showDefaultInitLayout(isShow);
        // The initial-state overlay is a cell-window view keyed "custom_view_default_status",
        // unlike the surface overlays above.
        playerWindowManager.showCustomView(isShow, CustomViewType.IN_CELL_WINDOW,
                "custom_view_default_status");
    }

    @Override
    public void getLocationOnScreen(int[] windowLocation) {
        // Fills the caller's array through the window manager.
        playerWindowManager.getLocationOnScreen(windowLocation);
    }

    @Override
    public Pair<Integer, Integer> getPlayWindowSize() {
        return playerWindowManager.getPlayWindowSize();
    }

    @Override
    public Rect getPlayWindowGlobalVisibleRect() {
        return playerWindowManager.getPlayWindowGlobalVisibleRect();
    }

    @Override
    public void renderPrivateData(int winIndex, int enInfoType) {
        // Private-data rendering settings go to the media manager. The three-argument form adds a
        // channel bit mask.
        mediaPlayManager.renderPrivateData(winIndex, enInfoType);
    }

    @Override
    public void renderPrivateData(int winIndex, int enInfoType, int channelBitMask) {
        mediaPlayManager.renderPrivateData(winIndex, enInfoType, channelBitMask);
    }

    @Override
    public void setEffectMode(int modelItem, int modelValue) {
        mediaPlayManager.setEffectMode(modelItem, modelValue);
    }

    @Override
    public void changeStreamSeamless(int winIndex, Camera camera, int streamType, StreamSeamlessDispatcher.StreamNotifyListener streamNotifyListener) {
        // The listener passed in is handed to the media manager for the stream change on that
        // window.
        mediaPlayManager.changeStreamSeamless(winIndex, camera, streamType, streamNotifyListener);
    }

    @Override
    public void setIvsEnable(int winIndex, int type, int value) {
        mediaPlayManager.setIvsEnable(winIndex, type, value);
    }

    @Override
    public int onlyUpdateCameraInfo(int winIndex, Camera camera) {
        // The camera data is updated first. Only when it returns 0 is the window manager told; any
        // other result skips it and returns -1.
        if (cameraDataProxy.onlyUpdateCameraInfo(winIndex, camera) == 0) {
            return playerWindowManager.onlyUpdateCameraInfo(winIndex, camera);
        }
        return -1;
    }

    @Override
    public void rewake(int winIndex) {
        mediaPlayManager.rewake(winIndex);
    }

    @Override
    public void setDefaultStatusBitmap(Bitmap bitmap) {
        // Bitmaps, the progress view and the background colours go to the window manager, which
        // applies them to its windows.
        playerWindowManager.setDefaultStatusBitmap(bitmap);
    }

    @Override
    public void setRefreshImageBitmap(Bitmap bitmap) {
        playerWindowManager.setRefreshImageBitmap(bitmap);
    }

    @Override
    public void setProgressView(View view) {
        playerWindowManager.setProgressView(view);
    }

    @Override
    public void setSurfaceBGColor(String bgColor, String equalRatioBgColor) {
        playerWindowManager.setSurfaceBGColor(bgColor, equalRatioBgColor);
    }

    @Override
    public void setScreenShotEnable(boolean enable) {
        // The screenshot flag goes to both the config and the window manager.
        playGlobalConfig.setScreenShotEnable(enable);
        playerWindowManager.setScreenShotEnable(enable);
    }

    @Override
    public void setPlayWhenInvisible(boolean enable) {
        // The three play-when-invisible settings are only stored in the config. No window is told
        // here.
        playGlobalConfig.setPlayWhenInvisible(enable);
    }

    @Override
    public void setPlayWhenInvisibleCount(int count) {
        playGlobalConfig.setPlayWhenInvisibleCount(count);
    }

    @Override
    public void setPlayWhenInvisibleTimeout(long timeoutMs) {
        playGlobalConfig.setPlayWhenInvisibleTimeout(timeoutMs);
    }

    @Override
    public boolean isScreenShotEnable() {
        return playGlobalConfig.isScreenShotEnable();
    }

    @Override
    public boolean isPlayWhenInvisible() {
        return playGlobalConfig.isPlayWhenInvisible();
    }

    @Override
    public int getPlayWhenInvisibleCount() {
        return playGlobalConfig.getPlayWhenInvisibleCount();
    }

    @Override
    public long getPlayWhenInvisibleTimeout() {
        return playGlobalConfig.getPlayWhenInvisibleTimeout();
    }

    public void setScreenShotDirPath(String dirPath) {
        // The directory path goes to the window manager only. Nothing here checks it.
        playerWindowManager.setScreenShotDirPath(dirPath);
    }

    public void showLoadingWhenViewAdded(boolean isShow) {
        playerWindowManager.showLoadingWhenViewAdded(isShow);
    }

    /**
     * Marks the window as stopped (or no longer stopped) by the user, so it is not played again
     * on its own when its page comes back.
     */
    public void setCloseByUser(int winIndex, boolean isClose) {
        // A window with no info is skipped without error.
        PlayerWindowInfo info = playerWindowManager.getPlayerWindowInfo(winIndex);
        if (info != null) {
            info.setStopByUser(isClose);
        }
    }

    /**
     * Keyed overlays over a window's surface: subIndex 0 is the main window, 1 its child window.
     * The key is the view's own key; it names the view for show, hide and lookup.
     */
    public void addCustomView(int subIndex, int winIndex, View view, String key) {
        // Note the argument order: subIndex first, unlike the window manager's winIndex, subIndex.
        // The index stored in the wrapper is the window index.
        playerWindowManager.addCustomView(winIndex, subIndex, KeyedCustomView.of(view, key, winIndex));
    }

    /** A plain overlay view (not a CustomBaseView of this SDK) over the window's main or child surface. */
    public void addCustomView(int winIndex, int subIndex, View view) {
        // Same argument types as the keyed form minus the key, but here winIndex comes first. The
        // key becomes the view's class name, so two plain views of one class on a window share a
        // key.
        playerWindowManager.addCustomView(winIndex, subIndex, KeyedCustomView.of(view, view.getClass().getName(), winIndex));
    }

    /** Carries a plain view over a window's surface under the caller's key. */
    private static final class KeyedCustomView extends CustomBaseView {
        /**
         * key answers getKey for lookups, and index answers getIndex, the window the overlay was
         * made for.
         */
        private final String key;
        private final int index;

        private KeyedCustomView(View view, String key, int index) {
            // Built on the wrapped view's own Context, so no Context parameter is needed.
            super(view.getContext());
            this.key = key;
            this.index = index;
            // The caller's view fills the wrapper. As with any Android addView, a view that
            // already has a parent raises IllegalStateException here.
            addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        static CustomBaseView of(View view, String key, int index) {
            // A view that is already a CustomBaseView is passed through as is, so the key and
            // index arguments are ignored and the view keeps its own getKey and getIndex.
            return view instanceof CustomBaseView ? (CustomBaseView) view : new KeyedCustomView(view, key, index);
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public CustomViewType getCustomViewType() {
            // Always a surface-window overlay, which is the type the keyed lookup and removal
            // below use.
            return CustomViewType.IN_SURFACE_WINDOW;
        }

        @Override
        public int getIndex() {
            return index;
        }

        /**
         * Left empty, so the wrapper does nothing when the window's scale changes.
         */
        @Override
        public void onScaleChange(float afterScale, int scaleType, boolean isMainWin, boolean isAnyWinMax) {
        }
    }

    public CustomBaseView getCustomView(int subIndex, int winIndex, String key) {
        // The type is fixed to IN_SURFACE_WINDOW. subIndex comes first to match the keyed
        // addCustomView.
        return playerWindowManager.getCustomView(winIndex, subIndex, CustomViewType.IN_SURFACE_WINDOW, key);
    }

    /** The first overlay over the window's main (subIndex 0) or child (1) surface, if any. */
    public CustomBaseView getCustomView(int winIndex, int subIndex) {
        // Returns the first overlay the window manager lists for that window and sub-window, or
        // null when there is none or the list is null.
        List<CustomBaseView> views = playerWindowManager.getCustomViews(winIndex, subIndex);
        return views == null || views.isEmpty() ? null : views.get(0);
    }

    public void showCustomView(int subIndex, int winIndex, String key) {
        // Does nothing when no overlay has that key.
        CustomBaseView view = getCustomView(subIndex, winIndex, key);
        if (view != null) {
            view.show();
        }
    }

    public void showCustomView(int winIndex, String key) {
        // Uses sub index 0, the main window.
        showCustomView(0, winIndex, key);
    }

    /** Removes the keyed overlay over the window's main (subIndex 0) or child (1) surface. */
    public void removeCustomView(int subIndex, int winIndex, String key) {
        // Removes only the surface overlay with that key. Overlays of other types with the same
        // key stay.
        playerWindowManager.removeCustomView(winIndex, subIndex, CustomViewType.IN_SURFACE_WINDOW, key);
    }

    /** Shows the first overlay over the window's main (subIndex 0) or child (1) surface, if any. */
    public void showCustomView(int winIndex, int subIndex) {
        // Acts on whichever overlay is listed first, so with several overlays on one window the
        // one shown depends on the window manager's order.
        CustomBaseView view = getCustomView(winIndex, subIndex);
        if (view != null) {
            view.show();
        }
    }

    public void hideCustomView(int subIndex, int winIndex, String key) {
        // Does nothing when no overlay has that key.
        CustomBaseView view = getCustomView(subIndex, winIndex, key);
        if (view != null) {
            view.hide();
        }
    }

    /** Hides the first overlay over the window's main (subIndex 0) or child (1) surface. */
    public void hideCustomView(int winIndex, int subIndex) {
        // Hides only the first listed overlay, the same one showCustomView(winIndex, subIndex)
        // would show.
        CustomBaseView view = getCustomView(winIndex, subIndex);
        if (view != null) {
            view.hide();
        }
    }

    /** Shows the loading view over the window's surface. */
    public void showWaitProgress(int winIndex) {
        // Uses the same "custom_view_loading" key that setShowLoadingView toggles. The key is
        // looked up on the main window, sub index 0.
        showCustomView(winIndex, "custom_view_loading");
    }

    @Override
    public void setPlayLoadingBackground(int bgColor) {
        // Only the background colour is set here. Whether loading is shown is controlled by
        // setShowLoadingView.
        playerWindowManager.setPlayLoadingBackground(bgColor);
    }

    @Override
    public void pushPlayResultChangedNotification(int winIndex, int type, int resultCode) {
        // The typed overload below goes to onPlayerResult instead, with 0 as its middle argument.
        playerWindowManager.pushPlayResultChangedNotification(winIndex, type, resultCode);
    }

    public void pushPlayResultChangedNotification(int winIndex, PlayStatusType type) {
        playerWindowManager.onPlayerResult(winIndex, 0, type);
    }

    @Override
    public void dispatchCustomMessage(int windowIndex, CustomMessage message) {
        // Custom messages are routed by window, or by window and sub-window.
        playerWindowManager.dispatchCustomMessage(windowIndex, message);
    }

    @Override
    public void dispatchCustomMessage(int winIndex, int subIndex, CustomMessage message) {
        playerWindowManager.dispatchCustomMessage(winIndex, subIndex, message);
    }

    @Override
    public void setCustomSupportProxy(ICustomSupport customSupportProxy) {
        // The custom-support object goes to both the config and the window manager, so
        // getCustomSupport returns the same object.
        playGlobalConfig.setCustomSupportProxy(customSupportProxy);
        playerWindowManager.setCustomSupportProxy(customSupportProxy);
    }

    @Override
    public void setFlingToChangePageEnable(boolean enable) {
        // Besides the stored flag, this turns the window manager's scrolling on or off.
        playGlobalConfig.setFlingToChangePageEnable(enable);
        playerWindowManager.setScrollEnable(enable);
    }

    @Override
    public void changeCellWindowMode(int winIndex, CellWindowMode mode, boolean start, WindowAnimAttrs animAttrs) {
        // The mode change, its start flag and the animation attributes are all handled by the
        // window manager.
        playerWindowManager.changeCellWindowMode(winIndex, mode, start, animAttrs);
    }

    @Override
    public void setShowChildCellInSingleMode(int winIndex, boolean isShow) {
        playerWindowManager.setShowChildCellInSingleMode(winIndex, isShow);
    }

    @Override
    public void setDefaultCellWindowMode(CellWindowMode mode) {
        // Only the default is stored. getCurCellWindowMode reads what a window actually uses from
        // the window manager.
        playGlobalConfig.setDefaultCellWindowMode(mode);
    }

    @Override
    public CellWindowMode getCurCellWindowMode(int winIndex) {
        return playerWindowManager.getCurCellWindowMode(winIndex);
    }

    public void setBitrateCallbackEnable(boolean enable) {
        playerWindowManager.setBitrateCallbackEnable(enable);
    }

    @Override
    public int getRequestTimeOut() {
        return playGlobalConfig.getRequestTimeOut();
    }

    @Override
    public boolean isFreezeMode() {
        return playGlobalConfig.isFreezeMode();
    }

    @Override
    public boolean isShowLoadingView() {
        return playGlobalConfig.isShowLoadingView();
    }

    @Override
    public boolean isRetainEmpty() {
        return playGlobalConfig.isRetainEmpty();
    }

    @Override
    public boolean isEmptyCellWindowSelectable() {
        return playGlobalConfig.isEmptyCellWindowSelectable();
    }

    @Override
    public boolean isShowLastFrameStopPlay() {
        return playGlobalConfig.isShowLastFrameStopPlay();
    }

    @Override
    public boolean isWindowSwapEnable() {
        return playGlobalConfig.isWindowSwapEnable();
    }

    @Override
    public ICustomSupport getCustomSupport() {
        return playGlobalConfig.getCustomSupport();
    }

    @Override
    public boolean isFlingToChangePageEnable() {
        return playGlobalConfig.isFlingToChangePageEnable();
    }

    @Override
    public CellWindowMode getDefaultCellWindowMode() {
        return playGlobalConfig.getDefaultCellWindowMode();
    }

    @Override
    public StreamMode getCurrentStreamMode(int index) {
        // The window-only form asks about sub index 0.
        return mediaPlayManager.getCurrentStreamMode(index, 0);
    }

    @Override
    public StreamMode getCurrentStreamMode(int index, int subIndex) {
        return mediaPlayManager.getCurrentStreamMode(index, subIndex);
    }

    @Override
    public void setOSDData(int windowIndex, boolean isGeneral, String channelName, List<OSDData> osdDataList) {
        mediaPlayManager.setOSDData(windowIndex, isGeneral, channelName, osdDataList);
    }

    @Override
    public void setOSDData(int windowIndex, boolean isGeneral, String channelName, OSDData osdData) {
        // A single OSD item is wrapped in a one-element immutable list, so the media manager gets
        // the same shape as the list overloads.
        List<OSDData> osdDataList = Collections.singletonList(osdData);
        mediaPlayManager.setOSDData(windowIndex, isGeneral, channelName, osdDataList);
    }

    @Override
    public void setOSDData(int windowIndex, int subIndex, boolean isGeneral, String channelName, List<OSDData> osdDataList) {
        mediaPlayManager.setOSDData(windowIndex, subIndex, isGeneral, channelName, osdDataList);
    }

    @Override
    public void setOSDData(int windowIndex, int subIndex, boolean isGeneral, String channelName, OSDData osdData) {
        // The same wrapping for the sub-window form.
        List<OSDData> osdDataList = Collections.singletonList(osdData);
        mediaPlayManager.setOSDData(windowIndex, subIndex, isGeneral, channelName, osdDataList);
    }

    @Override
    public WindowGestureManager getWindowGestureListener() {
        return playGlobalConfig.getWindowGestureListener();
    }

    @Override
    public void setWindowGestureListener(WindowGestureManager windowGestureListener) {

        // Only a non-null manager is installed into the window manager. The config stores the
        // value even when it is null, so the getter can return null while the window manager keeps
        // the one set before.
        if (windowGestureListener != null) {
            playerWindowManager.initWindowGestureManager(windowGestureListener);
        }
        playGlobalConfig.setWindowGestureListener(windowGestureListener);
    }

    @Override
    public boolean isAutoAdjustLayoutWhenRemoveWindow() {
        // Stored in the config only. No window is told here.
        return playGlobalConfig.isAutoAdjustLayoutWhenRemoveWindow();
    }

    @Override
    public void setAutoAdjustLayoutWhenRemoveWindow(boolean enable) {
        playGlobalConfig.setAutoAdjustLayoutWhenRemoveWindow(enable);
    }

    @Override
    public int setStreamMediaEnable(int winIndex, int mediaType, boolean enable,String tag) {
        // Logs all four arguments before forwarding. The return value is the media manager's code.
        DHPlayerLog.debug("setStreamMediaEnable winIndex="+winIndex + " mediaType="+mediaType+
                " enable="+enable + " appendUrl="+tag);
        return mediaPlayManager.setStreamMediaEnable(winIndex, mediaType, enable,tag);
    }

    @Override
    public int inputVideoData(int winIndex, byte[] dataBuf, int dataLen) {
        // The buffer and length go through as given. The length is not checked against the array
        // here.
        return mediaPlayManager.inputVideoData(winIndex,dataBuf,dataLen);
    }

    @Override
    public int sendVideoData(int winIndex, byte[] dataBuf, int dataLen) {
        return mediaPlayManager.sendVideoData(winIndex,dataBuf,dataLen);
    }

    @Override
    public void switchWindowMode(PlayWindowMode mode) {
        // The one-argument form leaves the single window to the window manager. The other form
        // names it.
        playerWindowManager.switchWindowMode(mode);
    }

    @Override
    public void switchWindowMode(PlayWindowMode mode, int singleWindowIndex) {
        playerWindowManager.switchWindowMode(mode, singleWindowIndex);
    }

    @Override
    public PlayWindowMode getCurrentPlayWindowMode() {
        return playerWindowManager.getCurrentPlayWindowMode();
    }

    @Override
    public boolean cancelSelectedWindowEnable() {
        // Stored in the config only, like the pip and custom-view flags below.
        return playGlobalConfig.cancelSelectedWindowEnable();
    }

    @Override
    public void setCancelSelectedWindowEnable(boolean enable) {
        playGlobalConfig.setCancelSelectedWindowEnable(enable);
    }

    @Override
    public boolean setCacheMode(int winIndex,CacheMode cacheMode) {
        // The boolean is the media manager's result for that window.
        return mediaPlayManager.setCacheMode(winIndex, cacheMode);
    }

    @Override
    public float getScale(int winIndex) {
        // Scale is read from the media manager. setIdentity asks it to reset that window.
        return mediaPlayManager.getScale(winIndex);
    }

    @Override
    public void setIdentity(int winIndex) {
        mediaPlayManager.setIdentity(winIndex);
    }

    @Override
    public DHPlayerRecyclerView getPlayerRecyclerView() {
        // Exposes the window manager's recycler view itself. Changes made through it bypass this
        // class.
        return playerWindowManager.getPlayerRecyclerView();
    }

    @Override
    public boolean isPipModeWhenLandscapeScreen() {
        return playGlobalConfig.isPipModeWhenLandscapeScreen();
    }

    @Override
    public void setPipModeWhenLandscapeScreen(boolean enable) {
        playGlobalConfig.setPipModeWhenLandscapeScreen(enable);
    }

    @Override
    public boolean isPipModeWhenWindowResume() {
        return playGlobalConfig.isPipModeWhenWindowResume();
    }

    @Override
    public void setPipModeWhenWindowResume(boolean enable) {
        playGlobalConfig.setPipModeWhenWindowResume(enable);
    }

    @Override
    public boolean isAddCustomViewWhenShow() {
        return playGlobalConfig.isAddCustomViewWhenShow();
    }

    @Override
    public void setAddCustomViewWhenShow(boolean enable) {
        playGlobalConfig.setAddCustomViewWhenShow(enable);
    }

    @Override
    public int getMaxWindowCountLimit() {
        return playGlobalConfig.getMaxWindowCountLimit();
    }

    @Override
    public void setMaxWindowCountLimit(int count) {
        // The config always stores the count, but 0 is not passed on, so the window manager keeps
        // its previous limit.
        playGlobalConfig.setMaxWindowCountLimit(count);
        if (count != 0) {
            playerWindowManager.setMaxWindowCountLimit(count);
        }
    }

    public void notifyPlayInfoBeanChange(int winIndex) {
        // Only windows that have info notify the window manager. Other indexes are ignored.
        PlayerWindowInfo info = getPlayerWindowInfo(winIndex);
        if (info != null) {
            playerWindowManager.onPlayInfoBeanChange(info);
        }
    }

    public void setCustomPlayerScreenshotProvider(IPlayerScreenshotProvider provider) {
        playerWindowManager.setCustomPlayerScreenshotProvider(provider);
    }

    public void addExtandAttributeInfo(HashMap<Integer, Hashtable<String, Object>> extandAttributes) {
        // Keys are window indexes. A null or empty map is a no-op, and an index with no window
        // info is skipped.
        if (extandAttributes != null && !extandAttributes.isEmpty()) {
            for (Map.Entry<Integer, Hashtable<String, Object>> entry : extandAttributes.entrySet()) {
                PlayerWindowInfo info = getPlayerWindowInfo(entry.getKey());
                if (info != null) {
                    info.setExtandAttributeTable(entry.getValue());
                }
            }
        }
    }

    public void showLoading(int winIndex) {
        // The loading view is shown only for a window that has info.
        PlayerWindowInfo info = getPlayerWindowInfo(winIndex);
        if (info != null) {
            playerWindowManager.showLoading(winIndex);
        }
    }

    public String getHandleKey(int winIndex) {
        PlayerWindowInfo info = getPlayerWindowInfo(winIndex);
        // Returns "" when the window has no info or no player yet, so an empty key means no
        // handle.
        if (info != null && info.getPlayer() != null) {
            return info.getPlayer().getHandleKey();
        }
        return "";
    }
    // ---- Members the player module's live view (com.galtedex.player) calls. ----

    /** Window indexes filled by the last addCameras(cameras, maxWinCount, winCountPerPage). */
    private final List<Integer> indexList = new ArrayList<>();
    /**
     * Only stored and returned by its getter and setter. No other code in this class reads it.
     */
    private boolean showRealPageWhenMaxWin;

    public List<Integer> getIndexList() {
        // Returns the live field, not a copy, so a later addCameras(cameras, maxWinCount,
        // winCountPerPage) clears and refills the list the caller holds.
        return indexList;
    }

    /**
     * Fills windows 0..n-1 with cameras, then lays the grid out winCountPerPage to a page if
     * init gave another count (the split callback reads the filled windows).
     */
    public int addCameras(List<Camera> cameras, int maxWinCount, int winCountPerPage) {
        // The list is cleared before cameras is used, so a null cameras throws only after the old
        // indexes are already gone. For three cameras the list becomes [0, 1, 2].
        indexList.clear();
        for (int i = 0; i < cameras.size(); i++) {
            indexList.add(i);
        }
        // A copy is passed, so the camera data never holds the indexList field itself.
        int result = addCameras(cameras, new ArrayList<>(indexList));
        // The grid is reset only when the page size differs. For example, winCountPerPage 4
        // against a current page size of 1 calls setSplitMode(maxWinCount, 4), while 4 against 4
        // leaves the layout alone.
        if (winCountPerPage != getPageCellNumber()) {
            setSplitMode(maxWinCount, winCountPerPage);
        }
        return result;
    }

    /** Adds camera at winIndex, opening in cellWindowMode (null: the default layout). */
    public int addCamera(int winIndex, Camera camera, CellWindowMode cellWindowMode) {
        // Writes the mode onto the caller's camera object before adding it, so the change stays on
        // that object.
        camera.setCellWindowMode(cellWindowMode);
        return addCamera(winIndex, camera);
    }

    /** Plays the windows the grid shows. */
    public void playAll() {
        // Same as playCurpage: only the current page is played.
        playCurpage();
    }

    /** Brings window winIndex into view without playing it. */
    public void preparePlay(int winIndex) {
        // Only scrolls the window into view. No play call is made.
        scrollToWinIndex(winIndex);
    }

    /** 0 while the windows show as the paged grid, 1 in any other window mode. */
    public int getPlayWindowType() {
        PlayWindowMode mode = getCurrentPlayWindowMode();
        // PlayWindowMode.GRID_PAGE here is the mode constant compared with getMode(), not the
        // GRID_PAGE() factory used at init. A null mode also counts as the grid.
        return mode == null || mode.getMode() == PlayWindowMode.GRID_PAGE ? 0 : 1;
    }

    /** Type 0 goes back to the paged grid; other types keep the current mode. */
    public void switchPlayWindow(int type) {
        // Any nonzero type leaves the window mode as it is.
        if (type == 0) {
            switchWindowMode(PlayWindowMode.GRID_PAGE());
        }
    }

    /** Before a page turn: a maximised window is restored so the page turns as a grid. */
    public void swicthPageInBefore() {
        // getWindowMaxed supplies which window to restore. Nothing happens when no window is
        // maximised.
        if (isWindowMax()) {
            resumeWindow(getWindowMaxed());
        }
    }

    public boolean isShowRealPageWhenMaxWin() {
        return showRealPageWhenMaxWin;
    }

    public void setShowRealPageWhenMaxWin(boolean show) {
        showRealPageWhenMaxWin = show;
    }

    /** Shows or hides the loading progress in the windows. */
    public void setShowProgress(boolean isShowProgress) {
        // Goes through setShowLoadingView, so the config flag and the loading overlay both change.
        setShowLoadingView(isShowProgress);
    }
}
