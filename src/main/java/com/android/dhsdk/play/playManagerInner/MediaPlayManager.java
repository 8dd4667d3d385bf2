/*
 * Routes playback, audio, talk, recording, snapshot, zoom, fish-eye and OSD commands for a grid of
 * play windows to the SDK player objects that ILCPlayer hands out per window index, plus a second
 * child player when a window has a child window. Per-window state lives in PlayerWindowInfo
 * objects got from IPlayWindowInner. This class sets their flags (playing, paused, recording,
 * talking and so on) around each SDK call and reports outcomes through IMediaPlayEvent. Three
 * index fields keep audio, talk and recording to one window at a time, and stopSingle tears all
 * three down before stopping a stream. Recorded playback described by an LCPBCamera JSON is
 * started, sought and stopped by dedicated helpers that keep each window's current file bounds in
 * a map.
 */
package com.android.dhsdk.play.playManagerInner;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.MediaPlayListenerCompat;
import com.android.dhsdk.play.PlayManagerHelper;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.audiotalk.AudioTalker;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.PBCamera.LCPBCamera;
import com.android.dhsdk.play.camera.PBCamera.LCPBRecordFileInfo;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.config.IPlayGlobalConfigGet;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager;
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayerInfo;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.lorreno.opensdk.LCOpenSDK_ConvertOsdDataInfo;
import com.lorreno.opensdk.LCOpenSDK_ConvertOsdInfo;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Methods are not synchronized, so the index, talker and map fields are plain fields updated on
 * whatever thread calls in; all other per-window state is read from and written to each window's
 * PlayerWindowInfo.
 */
public class MediaPlayManager implements IMediaPlayInner {


    /**
     * Source of the SDK player for each window index; getChildPlayer gives the second player used
     * for a window's child window, which other methods address as sub index 1.
     */
    private final ILCPlayer playerManager;
    private final IPlayWindowInner playWindowInner;
    /**
     * Receives state-change callbacks; nearly every use is guarded by a null check.
     */
    private final IMediaPlayEvent mediaPlayEvent;
    /**
     * Current talker, for either the window-less talk or a window's talk; at most one exists, and
     * every stop path destroys it and sets it back to null.
     */
    private AudioTalker audioTalker;
    private final IPlayGlobalConfigGet playGlobalConfigGet;
    /**
     * Fan-out wrapper created on the first addOnMediaPlayListener call and registered once with
     * the player manager; releasePlayer drops the reference.
     */
    private MediaPlayListenerCompat mediaPlayListenerCompat;
    /**
     * Handed to each window talker's AudioTalkerListener when startTalk(winIndex, ...) builds it;
     * replacing it later does not affect a talk that has already started.
     */
    private ITalkListener talkListener;
    private PlayManagerHelper playManagerHelper;
    /**
     * Window whose audio is open, or NO_INDEX; openAudio keeps this to one window by closing the
     * previous one first.
     */
    private int currentOpenAudioIndex = -1;
    /**
     * Window with a running or requested talk, or NO_INDEX; the window-less talk never sets it.
     */
    private int currentTalkingIndex = -1;
    /**
     * Window that last began recording, or NO_INDEX once stopRecord succeeds; pause and stopSingle
     * check it to stop recording before they act.
     */
    private int currentRecordingIndex = -1;
    public static final int NO_INDEX = -1;
    /**
     * File paths of the running recording, handed to onRecordEnd. startRecord stores the caller's
     * array as is, while startRecordExt builds [main video, main snapshot, child video, child
     * snapshot].
     */
    private String[] currentRecordFilePath = null;
    /**
     * Maps a window index to the begin and end time of the recording file last started by
     * playLCOpenPB; seekLCOpenPBByTime uses these bounds to choose between an in-file seek and a
     * restart. Entries are only ever added, never removed.
     */
    private final Map<Integer, LCOpenExInfo> mLCOpenExInfoMap = new HashMap<>();


    /**
     * Takes only its collaborators; the talk listener, media listeners and PlayManagerHelper are
     * set later and may stay null.
     */
    public MediaPlayManager(ILCPlayer playerManager, IPlayWindowInner playWindowInner, IPlayGlobalConfigGet playGlobalConfigGet, IMediaPlayEvent mediaPlayEvent) {
        this.playerManager = playerManager;
        this.playWindowInner = playWindowInner;
        this.playGlobalConfigGet = playGlobalConfigGet;
        this.mediaPlayEvent = mediaPlayEvent;
    }

    @Override
    public void addOnMediaPlayListener(IMediaPlayListener listener) {
        // Created lazily so the compat fan-out is registered with playerManager only once, however
        // many listeners are added; a null listener still triggers this creation.
        if (mediaPlayListenerCompat == null) {
            mediaPlayListenerCompat = new MediaPlayListenerCompat();
            playerManager.setOnMediaPlayListener(mediaPlayListenerCompat);
        }
        if (listener != null) {
            mediaPlayListenerCompat.addListener(listener);
        }
    }

    @Override
    public void setOnTalkListener(ITalkListener listener) {
        this.talkListener = listener;
    }

    @Override
    public int playSingle(int winIndex) {
        return playSingle(winIndex, false);
    }

    /**
     * Plays the main stream and, when the window has a child window, the child stream too;
     * operationByUser is only logged. Returns -1 when the cell is hidden or has no content,
     * otherwise the result of startPlay, which is 0 even when a stream could not be started.
     */
    public int playSingle(int winIndex, boolean operationByUser) {
        DHPlayerLog.debug("playSingle winIndex = " + winIndex + " playByUser = " + operationByUser);
        if (!playWindowInner.isCellWindowVisible(winIndex)) {
            DHPlayerLog.warn("playSingle winIndex = " + winIndex + " isCellWindowVisible = false");
            return -1;
        }
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo.isEmpty()) {
            DHPlayerLog.warn("playSingle winIndex = " + winIndex + " is Empty");
            return -1;
        }
        return startPlay(winIndex, playerWindowInfo);
    }

    @Override
    public int playSingle(int winIndex, int wndIndex) {
        return playSingle(winIndex, wndIndex, false);
    }

    /**
     * Starts only the stream named by subWindowIndex and, unlike the two-argument form, refuses an
     * offline device up front with -1.
     */
    public int playSingle(int windowIndex, int subWindowIndex, boolean operationByUser) {
        DHPlayerLog.debug("playSingle winIndex = " + windowIndex + "subIndex=" + subWindowIndex + " playByUser=" + operationByUser);
        if (!playWindowInner.isCellWindowVisible(windowIndex)) {
            DHPlayerLog.warn("playSingle winIndex = " + windowIndex + " isCellWindowVisible = false");
            return -1;
        }
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(windowIndex);
        if (playerWindowInfo.isEmpty()) {
            DHPlayerLog.error("playSingle winIndex = " + windowIndex + " is Empty");
            return -1;
        }
        if (playerWindowInfo.isOfflineDevice()) {
            DHPlayerLog.error("playSingle winIndex = " + windowIndex + " Device is offline");
            return -1;
        }
        return startPlay(windowIndex, subWindowIndex, playerWindowInfo);
    }

    /**
     * Adds more recording files to an open main player. Returns -1 when the player is missing or
     * the list string is empty, otherwise the SDK's addFileList result.
     */
    @Override
    public int appendRecFile(int winIndex, String recFile) {
        DHPlayerLog.debug("appendRecFile winIndex = " + winIndex + "jsonFileList=" + recFile);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null && !TextUtils.isEmpty(recFile)) {
            return player.addFileList(recFile);
        }
        return -1;
    }

    @Override
    public int appendRecFile(int windowIndex, int subWindowIndex, String recFile) {
        DHPlayerLog.debug("appendRecFile winIndex = " + windowIndex + " subIndex=" + subWindowIndex + " jsonFileList=" + recFile);
        LCOpenSDK_PlayWindow player = null;
        // Any sub index the helper treats as a child window targets the child player; every other
        // value falls back to the main player.
        if (PlayerUtil.isChildWindow(subWindowIndex)) {
            player = playerManager.getChildPlayer(windowIndex);
        } else {
            player = playerManager.getPlayer(windowIndex);
        }
        if (player != null && !TextUtils.isEmpty(recFile)) {
            return player.addFileList(recFile);
        }
        return -1;
    }

    @Override
    public void playCurpage() {
        DHPlayerLog.debug("Operation playCurpage");
        List<PlayerWindowInfo> playerWindowInfoList = playWindowInner.getPlayerWindowInfoListInCurrentPage();
        if (playerWindowInfoList != null) {
            for (PlayerWindowInfo playerWindowInfo : playerWindowInfoList) {
                if (playerWindowInfo.canPlay()) {
                    playSingle(playerWindowInfo.getWinIndex());
                }
            }
        }
    }

    @Override
    public int stopSingle(int winIndex) {
        return stopSingle(winIndex, false);
    }

    @Override
    public int stopSingle(int winIndex, int windowIndex) {
        return stopSingle(winIndex, windowIndex, false);
    }

    /**
     * Stops the main stream (sub 0) and, for a window with a child window, the child stream (sub
     * 1). Returns 0 if either stop succeeded, so main -1 with child 0 gives 0. With no child
     * window the main result is returned as is, and a missing window info gives -1.
     */
    @Override
    public int stopSingle(int winIndex, boolean showLastFrameStopPlay) {
        long start = System.currentTimeMillis();
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            int ret = stopSingle(winIndex, 0, showLastFrameStopPlay);
            // The logged time covers only the main-stream stop, not the child stop that may
            // follow.
            DHPlayerLog.debug("stopSingle winIndex=" + winIndex + "spends time=" + (System.currentTimeMillis() - start));
            if (playerWindowInfo.hasChildWindow()) {
                int ret2 = stopSingle(winIndex, 1, showLastFrameStopPlay);
                if (ret == 0 || ret2 == 0) {
                    return 0;
                }
            } else {
                return ret;
            }
        }

        return -1;
    }

    /**
     * Stops one stream after tearing down everything that depends on it, in this order: electronic
     * zoom, fish-eye, sit position, PTZ, talk, recording and audio. Returns -1 with no side
     * effects when the window info is missing or the chosen stream is not playing.
     */
    @Override
    public int stopSingle(int winIndex, int subIndex, boolean showLastFrameStopPlay) {
        DHPlayerLog.debug("MediaPlayManager stopSingle winIndex = " + winIndex + " subIndex=" + subIndex + " showLastFrameStopPlay" + showLastFrameStopPlay);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null) {
            return -1;
        }
        if (PlayerUtil.isChildWindow(subIndex) && !playerWindowInfo.isChildPlaying()) {
            return -1;
        }
        if (!PlayerUtil.isChildWindow(subIndex) && !playerWindowInfo.isPlaying()) {
            return -1;
        }


        if (playerWindowInfo.isOpenEZoom()) {
            closeEZoom(winIndex);
        }

        if (playerWindowInfo.isOpenFishEye()) {
            disableFishEye(winIndex);
        }

        if (playerWindowInfo.isOpenSitPosition()) {
            setSitPositionEnable(winIndex, false);
        }

        if (playerWindowInfo.isOpenPtz()) {
            setPTZEnable(winIndex, false);
        }

        // Talk, recording and audio are tracked per window, not per sub index, so stopping only
        // the child stream still ends them for the whole window.
        if (currentTalkingIndex == winIndex) {
            stopTalk(winIndex);
        }

        if (currentRecordingIndex == winIndex) {
            stopRecord(winIndex);
        }

        if (currentOpenAudioIndex == winIndex) {
            closeAudio(winIndex);
        }

        // The result is -1 only when the window info or the SDK player for that stream is missing.
        return stopPlay(winIndex, subIndex, showLastFrameStopPlay);


    }

    @Override
    public void stopSingleAsync(int winIndex) {
        stopSingle(winIndex);
    }

    @Override
    public void stopAll() {
        stopAll(false);
    }

    /**
     * Stops only windows whose main or child stream is playing; each one goes through stopSingle,
     * so its features are torn down as well.
     */
    @Override
    public void stopAll(boolean showLastFrameStopPlay) {
        DHPlayerLog.debug("Operation stopAll");
        List<PlayerWindowInfo> playerWindowInfoList = playWindowInner.getPlayerWindowInfoList();

        for (PlayerWindowInfo playerWindowInfo : playerWindowInfoList) {
            if (playerWindowInfo.isPlaying() || playerWindowInfo.isChildPlaying()) {
                stopSingle(playerWindowInfo.getWinIndex(), showLastFrameStopPlay);
            }
        }

    }

    /**
     * Resumes only a window that is both playing and paused. With a child window the whole play
     * group is unpaused and its return code is used; otherwise resume counts as 0. The pause flag
     * is cleared and onPlayResume fires only on result 0, so a failed group resume leaves the
     * window marked paused.
     */
    @Override
    public int resume(int winIndex) {
        DHPlayerLog.debug("Operation resume winIndex = " + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null || !playerWindowInfo.isPlaying()
                || !playerWindowInfo.isPause()) {
            return -1;
        }
        int result = -1;
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            if (playerWindowInfo.hasChildWindow()) {
                result = LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), false);
            } else {
                player.resume();
                result = 0;
            }
        }
        if (result == 0) {
            if (mediaPlayEvent != null) {
                mediaPlayEvent.onPlayResume(winIndex, 0);
            }
            playerWindowInfo.setPause(false);
        }


        return result;
    }


    /**
     * Applies the same checks as resume, but once a player exists it fires onPlayResume and clears
     * the pause flag without looking at any result.
     */
    @Override
    public void resumeAsync(int winIndex) {
        DHPlayerLog.debug("Operation resumeAsync winIndex = " + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null || !playerWindowInfo.isPlaying()
                || !playerWindowInfo.isPause()) {
            return;
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            if (playerWindowInfo.hasChildWindow()) {
                LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), false);
            } else {
                player.resumeAsync();
            }
            if (mediaPlayEvent != null) {
                mediaPlayEvent.onPlayResume(winIndex, 0);
            }
            playerWindowInfo.setPause(false);
        }

    }

    /**
     * Windows paused by the user stay paused. All others go to resumeAsync, which skips any window
     * that is not actually paused.
     */
    @Override
    public void resumeAll() {
        DHPlayerLog.debug("Operation resumeAll");
        List<PlayerWindowInfo> playerWindowInfoList = playWindowInner.getPlayerWindowInfoList();
        for (PlayerWindowInfo playerWindowInfo : playerWindowInfoList) {
            if (!playerWindowInfo.isPauseByUser()) {
                resumeAsync(playerWindowInfo.getWinIndex());
            }
        }

    }

    /**
     * Pauses a window that is playing and not yet paused, stopping its recording first if it is
     * the recording window. Returns -1 when the window is absent, not playing, already paused, or
     * has no main player.
     */
    @Override
    public int pause(int winIndex, boolean operationByUser) {
        DHPlayerLog.debug("Operation pause winIndex = " + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null || !playerWindowInfo.isPlaying()
                || playerWindowInfo.isPause()) {
            return -1;
        }
        if (currentRecordingIndex == winIndex) {
            stopRecord(winIndex);
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            // Both streams are marked paused and both sub indices get onPlayPause before the group
            // pause runs. The flags and events therefore show a pause whatever code pausePlayGroup
            // returns, and this method returns that code.
            if (playerWindowInfo.hasChildWindow()) {
                playerWindowInfo.setPause(true);
                playerWindowInfo.setPauseByUser(operationByUser);
                playerWindowInfo.setChildPause(true);
                // 触发暂停状态更新
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onPlayPause(winIndex, 0);
                    mediaPlayEvent.onPlayPause(winIndex, 1);
                }
                return LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), true);

            } else {
                // A single-stream pause always reports 0 after the SDK pause call.
                player.pause();
                playerWindowInfo.setPauseByUser(operationByUser);
                playerWindowInfo.setPause(true);
                // 触发暂停状态更新
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onPlayPause(winIndex, 0);
                }
                return 0;
            }
        }


        return -1;
    }

    /**
     * Works like pause but returns nothing; in the child-window branch onPlayPause fires for sub 0
     * only.
     */
    @Override
    public void pauseAsync(int winIndex, boolean operationByUser) {
        DHPlayerLog.debug("Operation pauseAsync winIndex = " + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null || !playerWindowInfo.isPlaying()
                || playerWindowInfo.isPause()) {
            return;
        }
        if (currentRecordingIndex == winIndex) {
            stopRecord(winIndex);
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            if (playerWindowInfo.hasChildWindow()) {
                playerWindowInfo.setPause(true);
                playerWindowInfo.setPauseByUser(operationByUser);
                playerWindowInfo.setChildPause(true);
                LCOpenSDK_PlayWindow.pausePlayGroup(player.getPlayGroupHandle(), true);
                // 触发暂停状态更新
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onPlayPause(winIndex, 0);
                }
            } else {
                player.pauseAsync();
                playerWindowInfo.setPauseByUser(operationByUser);
                playerWindowInfo.setPause(true);
                // 触发暂停状态更新
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onPlayPause(winIndex, 0);
                }
            }
        }
    }

    /**
     * Calls pauseAsync for every window. That method skips windows that are not playing or already
     * paused, so the user flag is written only on windows that actually pause.
     */
    @Override
    public void pauseAll(boolean operationByUser) {
        DHPlayerLog.debug("Operation pauseAll pauseByUser = " + operationByUser);
        List<PlayerWindowInfo> playerWindowInfoList = playWindowInner.getPlayerWindowInfoList();
        for (PlayerWindowInfo playerWindowInfo : playerWindowInfoList) {
            pauseAsync(playerWindowInfo.getWinIndex(), operationByUser);
        }


    }

    @Override
    public int pause(int winIndex) {
        return pause(winIndex, false);

    }

    @Override
    public void pauseAsync(int winIndex) {
        pauseAsync(winIndex, false);

    }

    @Override
    public void pauseAll() {
        pauseAll(false);
    }


    /**
     * Uses the play-group speed call when the window has a child window, so both streams run at
     * one rate; nothing happens when the info or the player is missing.
     */
    @Override
    public void setPlaySpeed(int winIndex, float speed) {
        DHPlayerLog.debug("Operation setPlaySpeed winIndex=" + winIndex + " speed=" + speed);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (playerWindowInfo != null && player != null) {
            if (playerWindowInfo.hasChildWindow()) {
                LCOpenSDK_PlayWindow.setPlayGroupSpeed(player.getPlayGroupHandle(), speed);
            } else {
                player.setPlaySpeed(speed);
            }
        }
    }

    /**
     * Returns 0 when there is no main player, otherwise the SDK's current speed.
     */
    @Override
    public float getPlaySpeed(int winIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            return player.getPlaySpeed();
        }
        return 0;
    }

    @Override
    public void seekByTime(int winIndex, long seekTime) {
        seekByTime(winIndex, seekTime, false);
    }

    /**
     * Seeks only while the main or child stream is playing, unless seekAnyTime forces it. A child
     * window seeks as a group. A single stream whose camera JSON contains LCPBCamera is parsed and
     * sought through seekLCOpenPBByTime, and any other stream uses seekAsync.
     */
    @Override
    public void seekByTime(int winIndex, long seekTime, boolean seekAnyTime) {
        DHPlayerLog.debug("Operation seekByTime winIndex=" + winIndex + " seekTime=" + seekTime + " anyTime=" + seekAnyTime);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (playerWindowInfo != null && player != null) {
            if (seekAnyTime || playerWindowInfo.isPlaying() || playerWindowInfo.isChildPlaying()) {
                if (playerWindowInfo.hasChildWindow()) {
                    LCOpenSDK_PlayWindow.seekPlayGroup(player.getPlayGroupHandle(), seekTime);
                } else {
                    String cameraInfo = playerWindowInfo.getCameraInfo();
                    if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCPBCamera")) {
                        LCPBCamera lcPBCamera = new Gson().fromJson(cameraInfo, LCPBCamera.class);
                        if (lcPBCamera != null) {
                            // The long seek time is narrowed to int here, so the playback helpers
                            // work with int time values.
                            seekLCOpenPBByTime(winIndex, playerWindowInfo, player, (int) seekTime, lcPBCamera);
                        }
                    } else {
                        player.seekAsync(seekTime);
                    }
                }
                // onRequestSeek fires after every branch above, including when the LCPBCamera JSON
                // parses to null and no seek is issued.
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onRequestSeek(winIndex);
                }
            }
        }
    }

    @Override
    public void changePlayParams(int winIndex, String playParams) {
        DHPlayerLog.debug("Operation changePlayParams winIndex=" + winIndex + " params=" + playParams);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.changePlayParams(playParams);

        }
    }


    /**
     * Opens audio like openAudio but leaves any running talk alone. Returns 0 at once if this
     * window already has audio; otherwise it closes the previous audio window and returns
     * playAudio's result.
     */
    @Override
    public int openAudioForNationalStandardDevice(int winIndex) {
        DHPlayerLog.debug("Operation openAudioForNationalStandardDevice winIndex=" + winIndex);
        int ret = -1;
        if (currentOpenAudioIndex != NO_INDEX) {
            if (currentOpenAudioIndex == winIndex) {
                return 0;
            } else {
                if (closeAudio(currentOpenAudioIndex) == 0) {
                    currentOpenAudioIndex = NO_INDEX;
                }
            }
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            ret = player.playAudio();
            if (ret == 0) {
                currentOpenAudioIndex = winIndex;
                PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(currentOpenAudioIndex);
                playerWindowInfo.setOpenAudio(true);
            }
        }
        return ret;
    }

    /**
     * Audio playback and talk exclude each other here: opening audio closes any other window's
     * audio and stops a running window talk. Returns 0 without an SDK call when this window
     * already has audio open, otherwise playAudio's result.
     */
    @Override
    public int openAudio(int winIndex) {
        DHPlayerLog.debug("Operation openAudio winIndex=" + winIndex);
        int ret = -1;
        if (currentOpenAudioIndex != NO_INDEX) {
            if (currentOpenAudioIndex == winIndex) {
                return 0;
            } else {
                if (closeAudio(currentOpenAudioIndex) == 0) {
                    currentOpenAudioIndex = NO_INDEX;
                }
            }
        }


        if (currentTalkingIndex != NO_INDEX) {
            if (stopTalk(currentTalkingIndex) == 0) {
                currentTalkingIndex = NO_INDEX;
            }
        }

        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            ret = player.playAudio();

            DHPlayerLog.debug("Operation openAudio winIndex=" + winIndex + " result=" + ret);

            if (ret == 0) {
                currentOpenAudioIndex = winIndex;
                // The info is used without a null check, so any index that has a main player must
                // also have a PlayerWindowInfo.
                PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(currentOpenAudioIndex);
                playerWindowInfo.setOpenAudio(true);
            }
        }
        return ret;
    }

    /**
     * Returns -1 with no SDK call unless the window is marked as having audio open. When stopAudio
     * returns 0, both the window flag and currentOpenAudioIndex are cleared.
     */
    @Override
    public int closeAudio(int winIndex) {
        DHPlayerLog.debug("Operation closeAudio winIndex=" + winIndex);
        int ret = -1;

        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo == null || !playerWindowInfo.isOpenAudio()) {
            return -1;
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            ret = player.stopAudio();
            DHPlayerLog.debug("Operation closeAudio winIndex=" + winIndex + " result=" + ret);
            if (ret == 0) {
                currentOpenAudioIndex = NO_INDEX;
                playerWindowInfo.setOpenAudio(false);
            }
        }
        return ret;
    }

    /**
     * Walks every window instead of trusting currentOpenAudioIndex, using each window's own player
     * reference; a window whose stopAudio fails keeps its open flag.
     */
    @Override
    public void closeAllAudio() {
        DHPlayerLog.debug("Operation closeAllAudio");
        List<PlayerWindowInfo> playerWindowInfoList = playWindowInner.getPlayerWindowInfoList();
        if (playerWindowInfoList == null || playerWindowInfoList.isEmpty()) {
            return;
        }

        for (PlayerWindowInfo playerWindowInfo : playerWindowInfoList) {
            if (playerWindowInfo != null && playerWindowInfo.isOpenAudio()) {
                LCOpenSDK_PlayWindow player = playerWindowInfo.getPlayer();
                if (player != null && player.stopAudio() == 0) {
                    if (currentOpenAudioIndex == playerWindowInfo.getWinIndex()) {
                        currentOpenAudioIndex = NO_INDEX;
                    }
                    playerWindowInfo.setOpenAudio(false);
                }
            }
        }

    }

    /**
     * Starts a talk tied to no window. The new talker must pass both startTalk and
     * startSampleAudio before sound plays and onTalkStart(NO_INDEX) fires. Any failure tears the
     * talker down again and returns -1.
     */
    @Override
    public int startTalk(AudioBaseTalk audioBaseTalk, LCOpenSDK_TalkerListener listener) {
        DHPlayerLog.debug("Operation startTalk with listener");
        // The window-less talk stops any existing talker before replacing it.
        if (currentTalkingIndex != NO_INDEX) {
            stopTalk(currentTalkingIndex);
        }
        // Handles a talker left from an earlier window-less talk, since that kind never sets
        // currentTalkingIndex and the check above skips it.
        stopTalk();
        audioTalker = new AudioTalker(audioBaseTalk);
        audioTalker.setListener(listener);
        int ret = audioTalker.startTalk();
        if (ret == 0) {
            ret = audioTalker.startSampleAudio();
            if (ret == 0) {
                audioTalker.playSound();
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onTalkStart(NO_INDEX);
                }
                return 0;
            }
        }
        // The talker is still set at this point, so stopTalk also fires onTalkStop(NO_INDEX) for
        // the failed attempt.
        stopTalk();
        return -1;
    }

    /**
     * Tears down the current talker in the order stop talk, stop sampling, stop sound, destroy,
     * and fires onTalkStop(NO_INDEX) only if a talker existed. Always returns 0 and touches
     * neither currentTalkingIndex nor any window's talk flags.
     */
    @Override
    public int stopTalk() {
        DHPlayerLog.debug("Operation stopTalk");
        if (audioTalker != null) {
            audioTalker.stopTalk();
            audioTalker.stopSampleAudio();
            audioTalker.stopSound();
            audioTalker.destroy();
            audioTalker = null;
            if (mediaPlayEvent != null) {
                mediaPlayEvent.onTalkStop(NO_INDEX);
            }
        }


        return 0;
    }

    /**
     * Starts a talk for one window. Returns 0 at once if this window is already the talking one.
     * Otherwise it stops another window's talk and closes any open audio, then builds a new talker
     * whose AudioTalkerListener is tied to this window. Returns the talker's startTalk result, or
     * -1 if the window has no info.
     */
    @Override
    public int startTalk(int winIndex, AudioBaseTalk audioBaseTalk) {
        DHPlayerLog.debug("Operation startTalk winIndex=" + winIndex);
        int ret = -1;
        if (currentTalkingIndex != NO_INDEX) {
            if (currentTalkingIndex == winIndex) {
                return 0;
            } else {
                if (stopTalk(currentTalkingIndex) == 0) {
                    currentTalkingIndex = NO_INDEX;
                }
            }
        }

        if (currentOpenAudioIndex != NO_INDEX) {

            if (closeAudio(currentOpenAudioIndex) == 0) {
                PlayerWindowInfo winInfo = playWindowInner.getPlayerWindowInfo(NO_INDEX);
                if (winInfo != null) {
                    winInfo.setOpenAudio(false);
                }
                currentOpenAudioIndex = NO_INDEX;
            }
        }

        audioTalker = new AudioTalker(audioBaseTalk);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
// 对讲增加回调处理
            audioTalker.setListener(new AudioTalkerListener(audioTalker, playerWindowInfo, talkListener, mediaPlayEvent, audioBaseTalk));
            ret = audioTalker.startTalk();

            if (ret == -1) {
                // The requesting flag is set even on failure because stopTalk(winIndex) tears the
                // talker down only when the window is talking or requesting; it then clears both
                // flags again.
                playerWindowInfo.setTalkRequesting(true);
                stopTalk(winIndex);
            }  else {
                // Any result other than -1 counts as started. This method never sets the talking
                // flag itself and records only the requesting state.
                currentTalkingIndex = winIndex;
                playerWindowInfo.setTalkRequesting(true);
            }
        }
        return ret;
    }


    /**
     * Stops the talker when the given window is talking or requesting, or unconditionally when the
     * window has no info; the window's talk flags are cleared either way. onTalkStop fires for
     * this index whenever a talker existed, even if the talker was kept because the window was not
     * talking. Always returns 0.
     */
    @Override
    public int stopTalk(int winIndex) {
        DHPlayerLog.debug("Operation stopTalk winIndex=" + winIndex);
        if (audioTalker != null) {

            PlayerWindowInfo playWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
            if (playWindowInfo != null) {
                if (playWindowInfo.isTalking() || playWindowInfo.isTalkRequesting()) {
                    // Sampling and sound stop before the talk itself here, the reverse of the
                    // order used by the window-less stopTalk.
                    audioTalker.stopSampleAudio();
                    audioTalker.stopSound();
                    audioTalker.stopTalk();
                    audioTalker.destroy();
                    if (currentTalkingIndex == winIndex) {
                        currentTalkingIndex = NO_INDEX;
                    }
                    audioTalker = null;
                }
                playWindowInfo.setTalking(false);
                playWindowInfo.setTalkRequesting(false);
            } else {
                audioTalker.stopSampleAudio();
                audioTalker.stopSound();
                audioTalker.stopTalk();
                audioTalker.destroy();
                audioTalker = null;
            }


            if (mediaPlayEvent != null) {
                mediaPlayEvent.onTalkStop(winIndex);
            }
        }
        return 0;

    }

    /**
     * Both sampling calls act on whichever talker is current and return -1 when there is none.
     */
    @Override
    public int startSampleAudio() {
        DHPlayerLog.debug("Operation startSampleAudio");
        if (audioTalker != null) {
            return audioTalker.startSampleAudio();
        }
        return -1;
    }

    @Override
    public int stopSampleAudio() {
        DHPlayerLog.debug("Operation stopSampleAudio");
        if (audioTalker != null) {

            return audioTalker.stopSampleAudio();
        }
        return -1;
    }

    /**
     * Asks the current talker, not the window's player. The window index only has to resolve to an
     * info, and without a talker the result is false.
     */
    @Override
    public boolean isOptHandleOKFromTalk(int winIndex, String operationHandle) {
        DHPlayerLog.debug("Operation isOptHandleOKFromTalk winIndex=" + winIndex + " handleKey=" + operationHandle);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            if (audioTalker != null) {
                return audioTalker.isOptHandleOK(operationHandle);
            }
        }
        return false;
    }

    /**
     * Overloads without a sub index record the main stream, and those without maxSize pass 0,
     * which makes free space the only size limit.
     */
    @Override
    public int startRecord(int winIndex, String[] fileNames, int width, int height) {
        return startRecord(winIndex, 0, fileNames, width, 0, height);
    }

    @Override
    public int startRecord(int winIndex, String[] fileNames, int width, long maxSize, int height) {
        return startRecord(winIndex, 0, fileNames, width, maxSize, height);
    }

    @Override
    public int startRecord(int winIndex, int subIndex, String[] fileNames, int width, int height) {

        return startRecord(winIndex, subIndex, fileNames, width, 0, height);
    }

    /**
     * Starts recording one stream, and only sub index 1 selects the child player. fileNames[0] is
     * the video path. A second entry, when present, is used for a snapshot taken before recording
     * without callbacks. Returns -1 for a null array or missing player, otherwise the SDK result.
     */
    public int startRecord(int winIndex, int subIndex, String[] fileNames, int width, long maxSize, int height) {

        if (fileNames == null) {
            DHPlayerLog.error("Operation startRecord winIndex=" + winIndex + " recordFilePath is null!");
            return -1;
        }
        // 快照
        if (fileNames.length >= 2) {
            snapShot(winIndex, subIndex, fileNames[1], false);
        }
        int ret = -1;
        LCOpenSDK_PlayWindow player = null;
        if (subIndex == 1) {
            player = playerManager.getChildPlayer(winIndex);
        } else {
            player = playerManager.getPlayer(winIndex);
        }


        if (fileNames.length >= 1 && player != null) {
            // The size limit passed to the SDK. With maxSize 0 it is the free space of the data
            // partition; otherwise it is maxSize plus 30 MiB, capped by free space. For maxSize
            // 104857600 the padded value is 136314880 bytes, used unless less space is free.
            long rootSize = getSpaceRemain();
            if (maxSize == 0) {
                ret = player.startRecord(fileNames[0], width, rootSize, height);
            } else {
                maxSize += (long) (1024 * 1024 * 30);
                ret = player.startRecord(fileNames[0], width, Math.min(maxSize, rootSize), height);
            }
            // On success this window becomes the recording window, replacing any earlier one, and
            // the caller's array is kept for onRecordEnd.
            if (ret == 0) {
                currentRecordingIndex = winIndex;
                currentRecordFilePath = fileNames;
                PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
                if (playerWindowInfo != null) {
                    if (subIndex == 1) {
                        playerWindowInfo.setChildRecording(true);
                    } else {
                        playerWindowInfo.setRecording(true);
                    }
                }
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onRecordBegin(winIndex);
                }
            }
        }
        DHPlayerLog.debug("Operation startRecord winIndex=" + winIndex + " result=" + ret);
        return ret;
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] fileNames, int width, int height) {
        return startRecordExt(winIndex, fileNames, width, 0, height);
    }

    /**
     * Records the main stream, the child stream or both, depending on layout. Returns the path set
     * stored for onRecordEnd: [main video, main snapshot, child video, child snapshot], with empty
     * strings for parts not produced. fileNames[1], when present, is the snapshot path passed to
     * snapShotExt.
     */
    @Override
    public String[] startRecordExt(int winIndex, String[] fileNames, int width, long maxSize, int height) {
        if (fileNames == null) {
            DHPlayerLog.error("Operation startRecordExt winIndex=" + winIndex + " recordFilePath is null!");
            return null;
        }
        DHPlayerLog.debug("Operation startRecordExt winIndex=" + winIndex);
        int ret1 = -1, ret2 = -1;
        String[] files = {"", ""};
        String[] snapShotFiles = {"", ""};
        // 快照
        if (fileNames.length >= 2) {
            snapShotFiles = snapShotExt(winIndex, fileNames[1], false);
        }

        LCOpenSDK_PlayWindow playWindow = playerManager.getPlayer(winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);

        // Uses the same size rule as startRecord: free space alone for maxSize 0, else maxSize
        // plus 31457280 bytes capped by free space. One limit applies to both streams.
        long rootSize = 0;
        if (maxSize == 0) {
            rootSize = getSpaceRemain();
        } else {
            maxSize += (long) (1024 * 1024 * 30);
            rootSize = Math.min(maxSize, getSpaceRemain());
        }
        // The main stream is recorded when there is no info, no child window, a cell mode other
        // than Normal, or a child cell that is not shown in single mode. With the rule below, a
        // Normal cell showing its child cell records only the child, a Normal cell not showing it
        // records only the main, and other modes record both.
        boolean startRecord0 = (playerWindowInfo == null) || (!playerWindowInfo.hasChildWindow()) || (playerWindowInfo.getCellWindowMode() != CellWindowMode.Normal
        ) || (!playerWindowInfo.isShowChildCellInSingleMode());

        if (startRecord0) {
            // Recording also requires the stream to have delivered data per isStreamPlayed;
            // otherwise ret1 stays -1.
            if (fileNames.length >= 1 && playWindow != null && playWindow.isStreamPlayed()) {
                ret1 = playWindow.startRecord(fileNames[0], width, rootSize, height);

                if (ret1 == 0) {
                    if (playerWindowInfo != null) {
                        playerWindowInfo.setRecording(true);
                    }
                    files[0] = fileNames[0];
                }
            }
        }

        boolean startRecord1 = playerWindowInfo != null && (((playerWindowInfo.getCellWindowMode() != CellWindowMode.Normal)
        ) || (playerWindowInfo.isShowChildCellInSingleMode()));

        if (startRecord1) {
            if (fileNames.length >= 1 && playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {
                LCOpenSDK_PlayWindow player = playerManager.getChildPlayer(winIndex);


                if (player != null && player.isStreamPlayed()) {
                    // The child video path is derived from fileNames[0] by the sub-index helper,
                    // so both files come from one caller-supplied name.
                    String recordPath = PlayerUtil.getNewFileNameBySubIndex(1, fileNames[0]);
                    ret2 = player.startRecord(recordPath, width, rootSize, height);
                    if (ret2 == 0) {
                        playerWindowInfo.setChildRecording(true);
                        files[1] = recordPath;
                    }
                }

            }
        }
        // If neither stream started, the index and path fields are left untouched and whatever the
        // path field already holds is returned, which is null when no recording was active.
        if (ret1 == 0 || ret2 == 0) {
            currentRecordingIndex = winIndex;
            currentRecordFilePath = new String[]{files[0], snapShotFiles[0], files[1], snapShotFiles[1]};
            if (mediaPlayEvent != null) {
                mediaPlayEvent.onRecordBegin(winIndex);
            }
        }

        return currentRecordFilePath;
    }

    @Override
    public int startRecord(int winIndex, String[] fileNames, int width) {
        return startRecord(winIndex, fileNames, width, 0);
    }

    @Override
    public String[] startRecordExt(int winIndex, String[] fileNames, int width) {
        return startRecordExt(winIndex, fileNames, width, 0);
    }

    /**
     * Stops the main recording if it is flagged, then the child recording if the window has a
     * child window and that recording is flagged. Succeeds if either stop returned 0. Only then is
     * the recording index cleared and onRecordEnd given the stored paths, after which the paths
     * are dropped.
     */
    @Override
    public int stopRecord(int winIndex) {
        DHPlayerLog.debug("Operation stopRecord winIndex=" + winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        int ret1 = -1;
        int ret2 = -1;
        if (player != null && playerWindowInfo != null) {
            if (playerWindowInfo.isRecording()) {
                ret1 = player.stopRecord();
                if (ret1 == 0) {
                    playerWindowInfo.setRecording(false);
                }
            }
        }
        if (playerWindowInfo != null && playerWindowInfo.hasChildWindow()) {
            if (playerWindowInfo.isChildRecording()) {
                LCOpenSDK_PlayWindow playWindow = playerManager.getChildPlayer(winIndex);
                if (playWindow != null) {
                    ret2 = playWindow.stopRecord();
                    if (ret2 == 0) {
                        playerWindowInfo.setChildRecording(false);
                    }
                }

            }

        }
        if (ret1 != 0 && ret2 != 0)
            return -1;
        currentRecordingIndex = NO_INDEX;
        if (mediaPlayEvent != null) {
            mediaPlayEvent.onRecordEnd(winIndex, currentRecordFilePath);
        }
        currentRecordFilePath = null;
        return 0;
    }

    /**
     * Takes a snapshot from the main player. With callback set, onSnapshotBegin fires before the
     * capture, and afterwards a sound plays and onSnapshotEnd reports success as result 0. Returns
     * -1 without a main player.
     */
    @Override
    public int snapShot(int winIndex, String snapShotFile, boolean callback) {

        int ret = -1;
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {

            if (callback && mediaPlayEvent != null) {
                mediaPlayEvent.onSnapshotBegin(winIndex);
            }
            ret = player.snapShot(snapShotFile);

            DHPlayerLog.debug("Operation snapShot winIndex=" + winIndex + " captureFilePath=" + snapShotFile + " result=" + ret);

            if (callback) {
                if (playManagerHelper != null) {
                    playManagerHelper.playMusicSound();
                }
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onSnapshotEnd(winIndex, snapShotFile, ret == 0);
                }
            }

        }
        return ret;
    }

    /**
     * Same as the main-player form, but sub index 1 selects the child player; startRecord calls it
     * with callback false, so a recording starts without snapshot events.
     */
    @Override
    public int snapShot(int winIndex, int subIndex, String snapShotFile, boolean callback) {
        int ret = -1;
        LCOpenSDK_PlayWindow player = null;
        if (subIndex == 1) {
            player = playerManager.getChildPlayer(winIndex);
        } else {
            player = playerManager.getPlayer(winIndex);
        }
        if (player != null) {
            if (callback && mediaPlayEvent != null) {
                mediaPlayEvent.onSnapshotBegin(winIndex);
            }

            ret = player.snapShot(snapShotFile);

            DHPlayerLog.debug("Operation snapShot winIndex=" + winIndex + " captureFilePath=" + snapShotFile + " result=" + ret);

            if (callback) {
                if (playManagerHelper != null) {
                    playManagerHelper.playMusicSound();
                }
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onSnapshotEnd(winIndex, snapShotFile, ret == 0);
                }
            }

        }
        return ret;
    }

    /**
     * Takes a snapshot of the main stream, the child stream or both, using the same layout rule as
     * startRecordExt. Returns [main file, child file], with empty strings for failed or skipped
     * parts. onSnapshotEnd reports success when at least one file was written, and onSnapshotBegin
     * fires even when no player exists.
     */
    @Override
    public String[] snapShotExt(int winIndex, String snapShotFile, boolean callback) {
        DHPlayerLog.debug("Operation snapShotExt winIndex=" + winIndex + " captureFilePath=" + snapShotFile);
        String[] files = {"", ""};
        int ret1 = -1;
        int ret2 = -1;
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (mediaPlayEvent != null && callback) {
            mediaPlayEvent.onSnapshotBegin(winIndex);
        }
        // Unlike the recording rule, a missing info or main player prevents the main snapshot.
        boolean snapShot0 = (player != null && playerWindowInfo != null) && ((!playerWindowInfo.hasChildWindow()) || (playerWindowInfo.getCellWindowMode() != CellWindowMode.Normal)
                || (!playerWindowInfo.isShowChildCellInSingleMode()));

        if (snapShot0) {
            ret1 = player.snapShot(snapShotFile);
            if (ret1 == 0) {
                files[0] = snapShotFile;
            }
        }

        boolean snapShot1 = playerWindowInfo != null && playerWindowInfo.hasChildWindow() &&
                ((playerWindowInfo.getCellWindowMode() != CellWindowMode.Normal)
                        || (playerWindowInfo.isShowChildCellInSingleMode()));
        if (snapShot1) {
            // The child file name is derived from the requested one, but onSnapshotEnd still
            // reports the requested name even when only the child file was written.
            String snapShotSubFile = PlayerUtil.getNewFileNameBySubIndex(1, snapShotFile);
            LCOpenSDK_PlayWindow playWindow = playerManager.getChildPlayer(winIndex);
            if (playWindow != null) {
                ret2 = playWindow.snapShot(snapShotSubFile);
                if (ret2 == 0) {
                    files[1] = snapShotSubFile;
                }

            }
        }
        if (callback) {
            if (playManagerHelper != null) {
                playManagerHelper.playMusicSound();
            }
        }
        if (mediaPlayEvent != null && callback) {
            mediaPlayEvent.onSnapshotEnd(winIndex, snapShotFile, !TextUtils.isEmpty(files[0]) || !TextUtils.isEmpty(files[1]));
        }

        return files;
    }

    /**
     * PTZ and electronic zoom exclude each other. Enabling PTZ disables zoom and clears its
     * enabled and open flags; disabling PTZ re-enables zoom and also turns sit position off.
     * Returns -1 only when the window has no info.
     */
    @Override
    public int setPTZEnable(int winIndex, boolean enable) {
        DHPlayerLog.debug("Operation setPTZEnable winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            playerWindowInfo.setEnablePtz(enable);
            if (enable) {
                disableEZoom(winIndex);
                playerWindowInfo.setEnableEZoom(false);
                playerWindowInfo.setOpenEZoom(false);
            } else {
                enableEZoom(winIndex);
                playerWindowInfo.setEnableEZoom(true);
                setSitPositionEnable(winIndex, false);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Mirrors setPTZEnable: enabling zoom disables PTZ and clears its open flag, and disabling
     * zoom clears the open-zoom flag.
     */
    @Override
    public int setEZoomEnable(int winIndex, boolean enable) {
        DHPlayerLog.debug("Operation setEZoomEnable winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            playerWindowInfo.setEnableEZoom(enable);
            if (enable) {
                enableEZoom(winIndex);
                playerWindowInfo.setEnablePtz(false);
                playerWindowInfo.setOpenPtz(false);
            } else {
                disableEZoom(winIndex);
                playerWindowInfo.setOpenEZoom(false);
            }
            return 0;
        }
        return -1;
    }

    /**
     * Does nothing unless the window's zoom is marked open; otherwise it issues the zoom calls and
     * clears that flag.
     */
    public void closeEZoom(int winIndex) {
        DHPlayerLog.debug("Operation closeEZoom winIndex=" + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null && playerWindowInfo.isOpenEZoom()) {
            disableEZoom(winIndex);
            playerWindowInfo.setOpenEZoom(false);
        }
    }

    /**
     * Changes only flags and makes no SDK call; disabling also clears the open state.
     */
    @Override
    public int setSitPositionEnable(int winIndex, boolean enable) {
        DHPlayerLog.debug("Operation setSitPositionEnable winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {
            playerWindowInfo.setEnableSitPosition(enable);
            if (!enable) {
                playerWindowInfo.setOpenSitPosition(false);
            }
            return 0;
        }
        return -1;
    }

    /**
     * True when either stream is both playing and has delivered data. The child counts only if the
     * window has a child window and it is playing; the main counts only if it is playing. A
     * missing info gives false.
     */
    @Override
    public boolean isStreamPlayed(int winIndex) {
        boolean isStreamPlay = false;
        PlayerWindowInfo pWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (pWindowInfo != null) {
            boolean isPlay2 = false;
            if (pWindowInfo.hasChildWindow() && pWindowInfo.isChildPlaying()) {
                isPlay2 = pWindowInfo.isChildPlayed();
            }
            if (pWindowInfo.isPlaying()) {
                isPlay2 = isPlay2 || pWindowInfo.isPlayed();
            }
            isStreamPlay = isPlay2;
        }
        return isStreamPlay;
    }

    /**
     * Checks one stream: the child for a child sub index, the main otherwise. A stream that is not
     * playing, or a missing info, reports false.
     */
    @Override
    public boolean isStreamPlayed(int winIndex, int subIndex) {
        PlayerWindowInfo pwInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (pwInfo != null) {
            if (PlayerUtil.isChildWindow(subIndex) && pwInfo.isChildPlaying()) {
                return pwInfo.isChildPlayed();
            } else if (!PlayerUtil.isChildWindow(subIndex) && pwInfo.isPlaying()) {
                return pwInfo.isPlayed();
            }
        }
        return false;
    }

    /**
     * Passes the key to the main player only; nothing is stored here.
     */
    @Override
    public void setEncryptKey(int winIndex, String psw) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.setKey(psw);
        }
    }


    /**
     * Zoom is turned off and its flags cleared before fish-eye is tried, and it stays off even if
     * enableFishEye returns false; the fish-eye flag records the SDK's answer.
     */
    @Override
    public boolean enableFishEye(int winIndex) {
        DHPlayerLog.debug("Operation enableFishEye winIndex=" + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        boolean ret = false;
        if (null != playerWindowInfo) {
            disableEZoom(winIndex);
            playerWindowInfo.setEnableEZoom(false);
            playerWindowInfo.setOpenEZoom(false);
            LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
            if (null != player) {
                ret = player.enableFishEye();
                playerWindowInfo.setEnableFishEye(ret);
            }
        }
        return ret;
    }

    /**
     * Re-enables zoom with its open flag cleared, then turns fish-eye off on the main player if
     * one exists.
     */
    @Override
    public void disableFishEye(int winIndex) {
        DHPlayerLog.debug("Operation disableFishEye winIndex=" + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (null != playerWindowInfo) {
            enableEZoom(winIndex);
            playerWindowInfo.setEnableEZoom(true);
            playerWindowInfo.setOpenEZoom(false);
            LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
            if (null != player) {
                player.disableFishEye();
                playerWindowInfo.setEnableFishEye(false);
            }
        }
    }

    /**
     * Reads the flag set by enableFishEye and disableFishEye rather than asking the player.
     */
    @Override
    public boolean isFishEyeEnabled(int winIndex) {
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (null != playerWindowInfo) {
            return playerWindowInfo.isEnableFishEye();
        }
        return false;
    }


    /**
     * The fish-eye calls from here on pass their arguments to the main player unchanged and return
     * false when there is none.
     */
    @Override
    public boolean fishEyeSetOptInfo(int winIndex, int installMode, int methodType) {
        DHPlayerLog.debug("Operation fishEyeSetOptInfo winIndex=" + winIndex + " installMode=" + installMode + " correctMode=" + methodType);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeSetOptInfo(installMode, methodType);
        }
        return false;
    }

    @Override
    public boolean fishEyeGetOptInfo(int winIndex, int methodType, int x, int y, int length, int[][] operatePtr, int[][] fisheye) {
        DHPlayerLog.debug("Operation fishEyeGetOptInfo winIndex=" + winIndex + " winType=" + methodType + " winId=" + x);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeGetOptInfo(methodType, x, y, length, operatePtr, fisheye);
        }
        return false;
    }

    @Override
    public boolean fishEyeCheckPointPosition(int winIndex, int winId, int pointX, int pointY) {
        DHPlayerLog.debug("Operation fishEyeCheckPointPosition winIndex=" + winIndex + " winId=" + winId + " pointX=" + pointX + " pointY=" + pointY);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeCheckPointPosition(winId, pointX, pointY);
        }
        return false;
    }

    @Override
    public boolean fishEyeDragPic(int winIndex, int operateType, int operateDirection, int winId, int operateValue, int[][] fisheye) {  //拖动后的方法
        DHPlayerLog.debug("Operation fishEyeDragPic winIndex=" + winIndex + " winId=" + operateDirection + " winType=" + operateType);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeDragPic(operateType, operateDirection, winId, operateValue, fisheye);
        }
        return false;
    }

    @Override
    public boolean fishEyeMove(int winIndex, int xPos, int yPos, int winId, int[][] fisheye) {    //移动后的方法
        DHPlayerLog.debug("Operation fishEyeMove winIndex=" + winIndex + " moveDirection=" + xPos + " moveRange=" + yPos);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeMove(xPos, yPos, winId, fisheye);
        }
        return false;
    }

    @Override
    public boolean fishEyeExtend(int winIndex, int leftNum, int rightNum, int winId, int[][] fisheye) {   //点击放大缩小后的方法
        DHPlayerLog.debug("Operation fishEyeExtend winIndex=" + winIndex + " operateMode=" + leftNum + " multiple=" + rightNum);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeExtend(leftNum, rightNum, winId, fisheye);
        }
        return false;
    }

    @Override
    public boolean fishEyeRotate(int winIndex, int installMode, int correctMode, int[][] data) {
        DHPlayerLog.debug("Operation fishEyeRotate winIndex=" + winIndex + " direction=" + installMode + " winId=" + correctMode);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.fishEyeRotate(installMode, correctMode, data);
        }
        return false;
    }

    /**
     * startFishEye, doingFishEye and endFisEye are forwarded to the main player; each does
     * nothing, or returns false, without one.
     */
    @Override
    public boolean startFishEye(int winIndex, float x, float y) {
        DHPlayerLog.debug("Operation startFishEye winIndex=" + winIndex + " x=" + x + " y=" + y);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.startFishEye(x, y);
        }
        return false;
    }

    @Override
    public void doingFishEye(int winIndex, float x, float y) {
        DHPlayerLog.debug("Operation doingFishEye winIndex=" + winIndex + " x=" + x + " y=" + y);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.doingFishEye(x, y);
        }
    }

    @Override
    public boolean endFisEye(int winIndex) {
        DHPlayerLog.debug("Operation doingFishEye winIndex=" + winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.endFisEye();
        }
        return false;
    }

    /**
     * Forwards to the main player; startPlay calls the same SDK method with (false, false) after
     * starting a brother stream.
     */
    @Override
    public boolean switcherPlayer(int winIndex, boolean isPlayFront, boolean isPlay) {
        DHPlayerLog.debug("Operation switcherPlayer winIndex=" + winIndex + " isStopFront=" + isPlayFront + " isOpenBg=" + isPlay);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.switcherPlayer(isPlayFront, isPlay);
        }
        return false;
    }

    @Override
    public void setDecodeEngine(int winIndex, int decodeType) {
        DHPlayerLog.debug("Operation setDecodeEngine winIndex=" + winIndex + " engineType=" + decodeType);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.setDecodeEngine(decodeType);
        }
    }

    @Override
    public void setSEnhanceMode(int winIndex, int enhanceMode) {
        DHPlayerLog.debug("Operation setSEnhanceMode winIndex=" + winIndex + " mode=" + enhanceMode);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.setSEnhanceMode(enhanceMode);
        }
    }

    /**
     * Returns -1 when there is no main player, otherwise the SDK status code.
     */
    @Override
    public int getPlayerStatus(int winIndex) {
        DHPlayerLog.debug("Operation getPlayerStatus winIndex=" + winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.getPlayerStatus();
        }
        return -1;
    }

    /**
     * Returns the SDK's long result, or -1 without a main player.
     */
    @Override
    public long setRealPlayPolicy(int winIndex, int type, int priority, int framerate) {
        DHPlayerLog.debug("Operation setRealPlayPolicy winIndex=" + winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.setRealPlayPolicy(type, priority, framerate);
        }
        return -1;
    }

    /**
     * Steps one frame; a window with a child window steps the whole play group so both streams
     * move together.
     */
    @Override
    public void playNextFrame(int winIndex) {
        DHPlayerLog.debug("Operation playNextFrame winIndex=" + winIndex);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (playerWindowInfo != null && player != null) {
            if (playerWindowInfo.hasChildWindow()) {

                LCOpenSDK_PlayWindow.stepPlayGroup(player.getPlayGroupHandle());

            } else {
                player.playNextFrame();
            }
        }
    }

    /**
     * Unlike playNextFrame, this has no play-group branch and acts only on the main player.
     */
    @Override
    public void playContinuousFrame(int winIndex) {
        DHPlayerLog.debug("Operation playContinuousFrame winIndex=" + winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.playContinuousFrame();
        }
    }

    @Override
    public void setPlaySDKLog(int winIndex, int level) {
        DHPlayerLog.debug("Operation setPlaySDKLog winIndex=" + winIndex + " logLevel=" + level);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.setPlaySDKLog(level);
        }
    }

    /**
     * Fills the caller's arrays through the SDK and returns false when there is no main player.
     */
    @Override
    public boolean getPlayAndLoginHandle(int winIndex, long[] alarmHandle, long[] returnHandle) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.getPlayAndLoginHandle(alarmHandle, returnHandle);
        }
        return false;
    }

    @Override
    public boolean isOptHandleOK(int winIndex, String operationHandle) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.isOptHandleOK(operationHandle);
        }
        return false;
    }

    @Override
    public boolean isFishEyeStream(int winIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.isFishEyeStream();
        }
        return false;
    }

    /**
     * Targets the main player only; the sub-index overload below can target the child player.
     */
    @Override
    public boolean setViewProportion(int winIndex, int horizontalProportion, int verticalProportion) {
        DHPlayerLog.debug("Operation setViewProportion winIndex=" + winIndex + " width=" + horizontalProportion + " height=" + verticalProportion);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.setViewProportion(horizontalProportion, verticalProportion);
        }
        return false;
    }

    @Override
    public boolean setViewProportion(int winIndex, int subIndex, int horizontalProportion, int verticalProportion) {
        DHPlayerLog.debug("Operation setViewProportion winIndex=" + winIndex + "subIndex=" + subIndex + " width=" + horizontalProportion + " height=" + verticalProportion);
        LCOpenSDK_PlayWindow player = null;
        if (PlayerUtil.isChildWindow(subIndex)) {
            player = playerManager.getChildPlayer(winIndex);
        } else {
            player = playerManager.getPlayer(winIndex);
        }

        if (null != player) {
            return player.setViewProportion(horizontalProportion, verticalProportion);
        }
        return false;
    }

    /**
     * Targets the main player only and returns false without one.
     */
    @Override
    public boolean chooseAudio(int winIndex, int inputModel, boolean audioControl) {
        DHPlayerLog.debug("Operation chooseAudio winIndex=" + winIndex + " audioIndex=" + inputModel + " flag=" + audioControl);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.chooseAudio(inputModel, audioControl);
        }
        return false;
    }

    /**
     * Returns -1 without a main player, otherwise the SDK's channel count.
     */
    @Override
    public int getAudioChannelNum(int winIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            return player.getAudioChannelNum();
        }
        return -1;
    }

    /**
     * Turns private-data rendering on or off for one stream, taking the player from the window
     * info. When enabling, the value passed is 1 only if the player is unzoomed (scale 1.0 or 0),
     * else 0; disabling always passes 0.
     */
    @Override
    public void renderPrivateData(int winIndex, int subIndex, int enable) {
        DHPlayerLog.debug("Operation renderPrivateData winIndex=" + winIndex + "subIndex=" + subIndex + " enable=" + enable);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        if (playerWindowInfo != null) {

            LCOpenSDK_PlayWindow player = null;
            if (PlayerUtil.isChildWindow(subIndex)) {
                player = playerWindowInfo.getChildPlayer();
            } else {
                player = playerWindowInfo.getPlayer();
            }
            if (player != null) {
                if (enable == 1) {
                    player.renderPrivateData(isOriginRatio(player));
                } else {
                    player.renderPrivateData(0);
                }
            }
        }
    }

    /**
     * Applies the same rule to the main player and, for a child window, the child player. Each
     * player's own scale decides its value, so a main at scale 1.0 gets 1 while a child at scale
     * 2.0 gets 0.
     */
    @Override
    public void renderPrivateData(int winIndex, int enable) {
        DHPlayerLog.debug("Operation renderPrivateData winIndex=" + winIndex + " enable=" + enable);
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (playerWindowInfo != null && player != null) {

            if (enable == 1) {
                player.renderPrivateData(isOriginRatio(player));
            } else {
                player.renderPrivateData(0);
            }
            if (playerWindowInfo.hasChildWindow()) {
                player = playerManager.getChildPlayer(winIndex);
                if (player != null) {
                    if (enable == 1) {
                        player.renderPrivateData(isOriginRatio(player));
                    } else {
                        player.renderPrivateData(0);
                    }
                }
            }
        }
    }

    /**
     * Treats a scale of 0 like 1.0, so both count as unzoomed; any other value, such as 1.5, gives
     * 0.
     */
    private int isOriginRatio(LCOpenSDK_PlayWindow player) {
        if (player.getScale() == 1.0 || player.getScale() == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void setIvsEnable(int winIndex, int enableType, int result) {
        DHPlayerLog.debug("Operation setIvsEnable winIndex=" + winIndex + " ivsType=" + enableType + " enable=" + result);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.setIvsEnable(enableType, result);
        }
    }

    @Override
    public void rewake(int winIndex) {
        DHPlayerLog.debug("Operation rewake winIndex=" + winIndex);
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (null != player) {
            player.rewake();
        }
    }

    /**
     * Defaults to the main stream, sub index 0.
     */
    @Override
    public StreamMode getCurrentStreamMode(int index) {
        return getCurrentStreamMode(index, 0);
    }

    /**
     * Maps the SDK code 1 to P2P, 2 to MTS, 3 to MTS_TCP, 4 to MTS_LHTS and anything else to
     * UNCERTAINTY. Returns null, not UNCERTAINTY, when the selected player is missing, so callers
     * must handle both.
     */
    @Override
    public StreamMode getCurrentStreamMode(int index, int subIndex) {
        LCOpenSDK_PlayWindow player = null;
        if (PlayerUtil.isChildWindow(subIndex)) {
            player = playerManager.getChildPlayer(index);
        } else {
            player = playerManager.getPlayer(index);
        }
        if (null != player) {
            int streamMode = player.getCurrentStreamMode();
            if (streamMode == 1) {
                return StreamMode.P2P;
            } else if (streamMode == 2) {
                return StreamMode.MTS;
            } else if (streamMode == 3) {
                return StreamMode.MTS_TCP;
            } else if (streamMode == 4) {
                return StreamMode.MTS_LHTS;
            } else {
                return StreamMode.UNCERTAINTY;
            }
        }
        return null;
    }

    /**
     * Converts each OSDData into an SDK record field by field, in list order, and sends the same
     * converted set to the main player and to the child player when present. An empty list returns
     * early, so no SDK call is made.
     */
    @Override
    public void setOSDData(int index, boolean isDHFont, String fontDir, List<OSDData> osdDataList) {
        if (osdDataList.isEmpty()) {
            return;
        }
        LCOpenSDK_ConvertOsdInfo convertOsdInfo = new LCOpenSDK_ConvertOsdInfo();
        convertOsdInfo.bDahuaFont = isDHFont;
        convertOsdInfo.fontPath = fontDir;
        LCOpenSDK_ConvertOsdDataInfo[] list = new LCOpenSDK_ConvertOsdDataInfo[osdDataList.size()];
        for (int i = 0; i < osdDataList.size(); i++) {
            OSDData osdData = osdDataList.get(i);
            LCOpenSDK_ConvertOsdDataInfo osdDataInfo = new LCOpenSDK_ConvertOsdDataInfo();
            osdDataInfo.r = osdData.getR();
            osdDataInfo.g = osdData.getG();
            osdDataInfo.b = osdData.getB();
            osdDataInfo.alpha = osdData.getAlpha();
            osdDataInfo.rotateAngle = osdData.getRotateAngle();
            osdDataInfo.szOsdData = osdData.getContent();
            osdDataInfo.x = osdData.getX();
            osdDataInfo.y = osdData.getY();
            osdDataInfo.fontX = osdData.getFontX();
            osdDataInfo.fontY = osdData.getFontY();
            list[i] = osdDataInfo;
        }
        convertOsdInfo.osdCount = osdDataList.size();
        convertOsdInfo.osdList = list;
        if (playerManager.getPlayer(index) != null) {
            playerManager.getPlayer(index).setOSDInfo(convertOsdInfo);
        }

        if (playerManager.getChildPlayer(index) != null) {
            playerManager.getChildPlayer(index).setOSDInfo(convertOsdInfo);
        }

    }

    /**
     * Wraps the single item in an immutable one-element list and reuses the list form.
     */
    @Override
    public void setOSDData(int windex, boolean isDHFont, String fontDir, OSDData osdData) {
        setOSDData(windex, isDHFont, fontDir, Collections.singletonList(osdData));
    }

    /**
     * Uses the same conversion as the list form above but sends the result only to the stream
     * picked by the sub index.
     */
    @Override
    public void setOSDData(int index, int subIndex, boolean isDHFont, String fontDir, List<OSDData> osdDataList) {
        if (osdDataList.isEmpty()) {
            return;
        }
        LCOpenSDK_ConvertOsdInfo convertOsdInfo = new LCOpenSDK_ConvertOsdInfo();
        convertOsdInfo.bDahuaFont = isDHFont;
        convertOsdInfo.fontPath = fontDir;
        LCOpenSDK_ConvertOsdDataInfo[] list = new LCOpenSDK_ConvertOsdDataInfo[osdDataList.size()];
        for (int i = 0; i < osdDataList.size(); i++) {
            OSDData osdData = osdDataList.get(i);
            LCOpenSDK_ConvertOsdDataInfo osdDataInfo = new LCOpenSDK_ConvertOsdDataInfo();
            osdDataInfo.r = osdData.getR();
            osdDataInfo.g = osdData.getG();
            osdDataInfo.b = osdData.getB();
            osdDataInfo.alpha = osdData.getAlpha();
            osdDataInfo.rotateAngle = osdData.getRotateAngle();
            osdDataInfo.szOsdData = osdData.getContent();
            osdDataInfo.x = osdData.getX();
            osdDataInfo.y = osdData.getY();
            osdDataInfo.fontX = osdData.getFontX();
            osdDataInfo.fontY = osdData.getFontY();
            list[i] = osdDataInfo;
        }
        convertOsdInfo.osdCount = osdDataList.size();
        convertOsdInfo.osdList = list;
        if (PlayerUtil.isChildWindow(subIndex)) {
            if (playerManager.getChildPlayer(index) != null) {
                playerManager.getChildPlayer(index).setOSDInfo(convertOsdInfo);
            }
        } else {
            if (playerManager.getPlayer(index) != null) {
                playerManager.getPlayer(index).setOSDInfo(convertOsdInfo);
            }
        }
    }

    @Override
    public void setOSDData(int windex, int subIndex, boolean isDHFont, String fontDir, OSDData osdData) {
        setOSDData(windex, subIndex, isDHFont, fontDir, Collections.singletonList(osdData));
    }

    /**
     * Releases only the helper, the talker and the listeners; playback, recording, audio and the
     * index fields stay as they are. A later addOnMediaPlayListener creates and registers a new
     * compat wrapper.
     */
    @Override
    public void releasePlayer() {
        if (playManagerHelper != null) {
            playManagerHelper.uninit();
        }
        if (audioTalker != null) {
            audioTalker.destroy();
            audioTalker = null;
        }
        talkListener = null;
        mediaPlayListenerCompat = null;
    }

    /**
     * Starts the main stream, then the child stream when the window has one. The per-stream
     * results are ignored and 0 is always returned.
     */
    private int startPlay(int windowIndex, PlayerWindowInfo playerWindowInfo) {
        startPlay(windowIndex, 0, playerWindowInfo);
        if (playerWindowInfo.hasChildWindow()) {
            startPlay(windowIndex, 1, playerWindowInfo);
        }


        return 0;
    }

    /**
     * Hands over pre-buffered results for this window from PlayerUILessManager. With a UI-less
     * entry and an event sink, it binds this window to the entry. If the main stream already has a
     * result, it either attaches the buffered media stream to the window's player, shows the view
     * and frees the buffer, or reports the failure code. With no result yet it fires
     * onRequestPlay. Returning true tells startPlay to skip opening the stream itself.
     */
    private boolean prePlayResultDispatch(int windowIndex, int subIndex, PlayerWindowInfo playerWindowInfo) {
        UILessPlayerInfo uiLessPlayerInfo = PlayerUILessManager.getInstance().getUILessPlayerInfo(windowIndex);
        if (uiLessPlayerInfo != null && mediaPlayEvent != null) {
            PlayerUILessManager.getInstance().setMediaPlayEvent(mediaPlayEvent);

            // 装载winIndex窗格以备激活分发
            uiLessPlayerInfo.bind(playerWindowInfo);

            if (uiLessPlayerInfo.hasPlayResult(false)) {
                // 主码流缓冲结果及时分发
                DHPlayerLog.debug("prePlay_hasPlayResult," + "winIndex=" + windowIndex + "type=" + uiLessPlayerInfo.getType() + "code=" + uiLessPlayerInfo.getCode());
                if (PlayerUtil.isStreamDataReady(uiLessPlayerInfo.getType(), uiLessPlayerInfo.getCode())) {

                    // setMediaStream必须先于 onShowPlayView
                    if (playerWindowInfo.getPlayer() != null) {
                        playerWindowInfo.getPlayer().setMediaStream(uiLessPlayerInfo.getPlayWindow().getMediaStreamHandler());
                        mediaPlayEvent.onShowPlayView(windowIndex, subIndex);
                        DHPlayerLog.debug("prePlay_onShowPlayView," + "winIndex=" + windowIndex);
                    }

                    PlayerUILessManager.getInstance().release(uiLessPlayerInfo, true);
                } else {
                    // 播放失败通知
                    mediaPlayEvent.onPlayerResult(windowIndex, subIndex, uiLessPlayerInfo.getCode(), uiLessPlayerInfo.getType(), playerWindowInfo);
                }
            } else {
                DHPlayerLog.debug("prePlay_onRequestPlay," + "winIndex=" + windowIndex);
                // 播放请求通知
                mediaPlayEvent.onRequestPlay(windowIndex, subIndex);
            }

            // The main-stream block above runs for every sub index; this extra block handles the
            // child stream for a child sub index.
            if (PlayerUtil.isChildWindow(subIndex)) {
                // 子码流缓冲结果
                if (uiLessPlayerInfo.hasPlayResult(true)) {
                    if (PlayerUtil.isStreamDataReady(uiLessPlayerInfo.getChildType(), uiLessPlayerInfo.getChildCode())) {
                        if (playerWindowInfo.getChildPlayer() != null) {
                            playerWindowInfo.getChildPlayer().setMediaStream(uiLessPlayerInfo.getChildPlayWindow().getMediaStreamHandler());
                            mediaPlayEvent.onShowPlayView(windowIndex, subIndex);
                        }
                        // Here and in stopPlay, release gets true for the main stream and false
                        // for the child stream.
                        PlayerUILessManager.getInstance().release(uiLessPlayerInfo, false);
                    } else {
                        mediaPlayEvent.onPlayerResult(windowIndex, subIndex, uiLessPlayerInfo.getChildCode(), uiLessPlayerInfo.getChildType(), playerWindowInfo);
                    }
                } else {
                    mediaPlayEvent.onRequestPlay(windowIndex, subIndex);
                }
            }
            return true;
        }

        return false;
    }


    /**
     * Starts one stream unless the device is offline or a pre-buffered result was dispatched; a
     * stream already playing gives -1. Given a player and valid camera JSON, it drops any
     * pre-buffer, marks the stream playing and unpaused, fires onRequestPlay and starts playback
     * from the JSON. A missing player or invalid JSON still returns 0 with nothing started.
     */
    private int startPlay(int windowIndex, int subWindowIndex, PlayerWindowInfo playerWindowInfo) {

        if (playerWindowInfo == null || playerWindowInfo.isOfflineDevice()) {

            return -1;
        }

        // 对winIndex窗格多码流预缓冲结果进行即时处理
        if (prePlayResultDispatch(windowIndex, subWindowIndex, playerWindowInfo)) {
            return 0;
        }

        if (PlayerUtil.isChildWindow(subWindowIndex)) {
            if (playerWindowInfo.isChildPlaying()) {
                // 若当前为子码流播放状态，返回

                return -1;
            } else {
                LCOpenSDK_PlayWindow player = playerWindowInfo.getChildPlayer();
                String cameraInfo = playerWindowInfo.getChildCameraInfo();
                if (player != null && isCameraInfoValid(cameraInfo)) {

                    // 开始播放前清除对winIndex窗格的预缓冲
                    PlayerUILessManager.getInstance().release(windowIndex, false);


                    // The state and the request event are set before playback starts and are not
                    // rolled back here if the SDK call fails.
                    playerWindowInfo.setChildPlaying(true);
                    playerWindowInfo.setChildPause(false);
                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onRequestPlay(windowIndex, subWindowIndex);
                    }
                    DHPlayerLog.debug("startPlay childCameraInfo=" + PlayerUtil.sensitiveCameraFields(cameraInfo));
                    player.playWithJsonString(cameraInfo);
                }
            }
        } else {
            if (playerWindowInfo.isPlaying()) {
                // 若当前为主码流播放状态，返回
                DHPlayerLog.warn("startPlay winIndex=" + windowIndex + " subIndex=" + subWindowIndex + " is playing");
                return -1;
            } else {

                LCOpenSDK_PlayWindow player = playerWindowInfo.getPlayer();
                String cameraInfo = playerWindowInfo.getCameraInfo();
                // The camera JSON is logged only when logging is on, and only after passing
                // through sensitiveCameraFields.
                if (DHPlayerLog.isLogEnable()) {
                    DHPlayerLog.debug("startPlay cameraInfo=" + PlayerUtil.sensitiveCameraFields(cameraInfo));
                }
                // When its JSON is valid, a brother stream is started on the same player after the
                // main one, and switcherPlayer(false, false) follows when isPlayBrother is set.
                String brotherCameraInfo = playerWindowInfo.getBrotherCameraInfo();
                if (player != null && isCameraInfoValid(cameraInfo)) {

                    // 开始播放前清除对winIndex窗格的预缓冲
                    PlayerUILessManager.getInstance().release(windowIndex, false);


                    playerWindowInfo.setPlaying(true);
                    playerWindowInfo.setPause(false);
                    if (mediaPlayEvent != null) {
                        mediaPlayEvent.onRequestPlay(windowIndex, subWindowIndex);
                    }
                    player.playWithJsonString(cameraInfo);
                    if (isCameraInfoValid(brotherCameraInfo)) {
                        player.playBrotherWithJsonString(windowIndex, brotherCameraInfo);
                        if (playerWindowInfo.isPlayBrother()) {
                            player.switcherPlayer(false, false);
                        }
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Rejects an empty string and the literal text Gson uses for JSON null, "null", so a
     * serialized null camera is never played.
     */
    private boolean isCameraInfoValid(String cameraInfo) {
        return !TextUtils.isEmpty(cameraInfo) && !JsonNull.INSTANCE.toString().equals(cameraInfo);
    }

    /**
     * Resets the chosen stream's played, playing and pause flags and fires onRequestStop, then
     * drops that stream's pre-buffer before the SDK stop. The brother flag is passed for both main
     * and child, but only the last branch of stopPlayer reads it.
     */
    private int stopPlay(int windowIndex, int subWindowIndex, boolean showLastFrameStopPlay) {
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(windowIndex);
        if (playerWindowInfo != null) {
            if (PlayerUtil.isChildWindow(subWindowIndex)) {
                playerWindowInfo.setChildPlayed(false);
                playerWindowInfo.setChildPlaying(false);
                playerWindowInfo.setChildPause(false);
                LCOpenSDK_PlayWindow player = playerManager.getChildPlayer(windowIndex);

                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onRequestStop(windowIndex, subWindowIndex, showLastFrameStopPlay);
                }
                PlayerUILessManager.getInstance().release(windowIndex, false);
                return stopPlayer(playerWindowInfo, player, playerWindowInfo.getChildCameraInfo(), playerWindowInfo.isPlayBrother(), showLastFrameStopPlay, true);
            } else {
                playerWindowInfo.setPlayed(false);
                playerWindowInfo.setPlaying(false);
                playerWindowInfo.setPause(false);

                LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onRequestStop(windowIndex, subWindowIndex, showLastFrameStopPlay);
                }
                PlayerUILessManager.getInstance().release(windowIndex, true);
                return stopPlayer(playerWindowInfo, player, playerWindowInfo.getCameraInfo(), playerWindowInfo.isPlayBrother(), showLastFrameStopPlay, false);
            }
        }

        return -1;
    }

    /**
     * Releases the window's seamless-switch dispatcher, then picks the stop call from the camera
     * JSON text. LCRTCamera stops real-time RTSP. LCPBCamera is parsed and stopped as cloud or
     * device playback. Anything else stops a flagged brother stream, then the normal stream,
     * keeping the last frame when asked. Returns -1 only without a player; SDK results are not
     * checked.
     */
    private int stopPlayer(PlayerWindowInfo playerWindowInfo, LCOpenSDK_PlayWindow player, String cameraInfo, boolean playBrother, boolean showLastFrameStopPlay, boolean isChild) {

        if (player != null) {
            // 释放无缝切换模块
            StreamSeamlessDispatcher streamSeamlessDispatcher = playerWindowInfo.getStreamSeamlessDispatcher();
            if (streamSeamlessDispatcher != null) {
                streamSeamlessDispatcher.release();
            }
            // These are plain substring tests, so JSON that mentions LCRTCamera takes the first
            // branch even if it also mentions LCPBCamera.
            if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCRTCamera")) {
                player.stopRtspReal();
            } else if (!TextUtils.isEmpty(cameraInfo) && cameraInfo.contains("LCPBCamera")) {
                LCPBCamera lcPBCamera = new Gson().fromJson(cameraInfo, LCPBCamera.class);
                if (lcPBCamera != null) {
                    stopLCOpenPB(player, lcPBCamera);
                }
            } else {
                if (playBrother) {
                    player.stopBrotherPlay();
                }

                if (showLastFrameStopPlay) {
                    player.stopPlay(true);
                } else {
                    player.stopPlay();
                }
            }

        } else {
            return -1;
        }
        return 0;
    }

    /***
     * 停止回放
     */
    private void stopLCOpenPB(LCOpenSDK_PlayWindow lcOpenSDKPlayer, LCPBCamera lcPBCamera) {
        if (lcPBCamera == null) {
            return;
        }

        if (lcPBCamera.getCameraParam().getIsCloud()) {
            // 云存储录像回放停止
            lcOpenSDKPlayer.stopCloud();
        } else {
            //设备录像回放停止
            lcOpenSDKPlayer.stopRtspPlayback();
        }
    }

    /**
     * Seeks in recorded playback. It finds the file holding seekTime, or the next file after it,
     * and stores that file's index and the offset into it (clamped at 0) on the camera params. If
     * seekTime lies strictly inside this window's stored bounds and the window is playing, it
     * seeks to seekTime minus the stored start; otherwise it restarts through playLCOpenPB. With
     * bounds 1000 to 2000, seeking to 1500 while playing gives seekAsync(500), and seeking to 2500
     * restarts.
     */
    public void seekLCOpenPBByTime(int windowIndex, PlayerWindowInfo playerWindowInfo, LCOpenSDK_PlayWindow lcOpenSDKPlayer, int seekTime, LCPBCamera lcPBCamera) {
        if (lcPBCamera == null) {
            return;
        }

        // A fresh entry has bounds 0 and 0, which no seekTime can lie strictly between, so the
        // first seek on a window always restarts playback.
        if (!mLCOpenExInfoMap.containsKey(windowIndex)) {
            mLCOpenExInfoMap.put(windowIndex, new LCOpenExInfo());
        }
        int startTime = mLCOpenExInfoMap.get(windowIndex).getStartTime();
        int endTime = mLCOpenExInfoMap.get(windowIndex).getEndTime();

        List<LCPBRecordFileInfo> recordFilelist = lcPBCamera.getCameraParam().getRecordFilelist();
        if (recordFilelist == null || recordFilelist.size() == 0) {
            return;
        }

        int fileIndex = getFileIndex(seekTime, recordFilelist);
        if (fileIndex < 0) {
            return;
        }
        LCPBRecordFileInfo lcpbRecordFileInfo = recordFilelist.get(fileIndex);
        lcPBCamera.getCameraParam().setFileIndex(fileIndex);

        // For files [100,200) and [300,400), a seek to 250 selects the second file and gives 250 -
        // 300 = -50, clamped to 0, so playback starts at that file's beginning.
        int offsetTime = seekTime - lcpbRecordFileInfo.getBeginTime();
        if (offsetTime <= 0) {
            offsetTime = 0;
        }
        lcPBCamera.getCameraParam().setOffsetTime(offsetTime);
        if (lcOpenSDKPlayer != null) {
            if (seekTime > startTime && seekTime < endTime) {

                if (!playerWindowInfo.isPlaying()) {
                    playLCOpenPB(windowIndex, lcOpenSDKPlayer, lcPBCamera);
                } else {
                    lcOpenSDKPlayer.seekAsync(seekTime - startTime);
                }
            } else {
                playLCOpenPB(windowIndex, lcOpenSDKPlayer, lcPBCamera);
            }
        }
    }

    /**
     * Returns the index of the first file that contains seekTime (begin inclusive, end exclusive)
     * or begins after it. Returns -1 when seekTime is at or past the end of every file or the list
     * is empty. Files are scanned in list order, so the list should be sorted by time. For
     * [100,200) and [300,400): 150 gives 0, 250 gives 1 and 400 gives -1.
     */
    public int getFileIndex(int seekTime, List<LCPBRecordFileInfo> recordFilelist) {
        int fileIndex = -1;
        if (recordFilelist == null || recordFilelist.size() == 0) {
            return fileIndex;
        }

        for (int i = 0; i < recordFilelist.size(); i++) {
            LCPBRecordFileInfo resFileInfo = recordFilelist.get(i);
            long beginTime = resFileInfo.getBeginTime();
            long endTime = resFileInfo.getEndTime();
            if ((seekTime >= beginTime && seekTime < endTime) || seekTime < beginTime) {
                fileIndex = i;
                return fileIndex;
            }
        }
        return fileIndex;
    }

    /***
     * 播放录像
     */
    public void playLCOpenPB(int winIndex, LCOpenSDK_PlayWindow lcOpenSDKPlayer, LCPBCamera lcPBCamera) {
        // Starts recorded playback of the file chosen by the camera params' file index, using
        // their offset. Cloud recordings use playCloud. Device recordings use file-based RTSP
        // playback, UTC-time playback, or playback bounded by the camera's own start and end
        // times. The chosen file's begin and end are then stored as this window's seek bounds.
        // With no files it only seeks to 0 and keeps the old bounds.
        if (lcOpenSDKPlayer == null || lcPBCamera == null) {

            return;
        }

        String token = lcPBCamera.getCameraParam().getToken();
        String deviceID = lcPBCamera.getCameraParam().getDeviceID();
        int channelID = lcPBCamera.getCameraParam().getChannelID();
        String encryptKey = lcPBCamera.getCameraParam().getEncryptKey();
        List<LCPBRecordFileInfo> recordFilelist = lcPBCamera.getCameraParam().getRecordFilelist();
        if (recordFilelist == null || recordFilelist.size() == 0) {
            lcOpenSDKPlayer.seekAsync(0);
            return;
        }

        // The stored file index is used without a range check, so it must already point into the
        // list, as seekLCOpenPBByTime guarantees.
        LCPBRecordFileInfo lcpbRecordFileInfo = recordFilelist.get(lcPBCamera.getCameraParam().getFileIndex());
        int beginTime = lcpbRecordFileInfo.getBeginTime();
        int endTime = lcpbRecordFileInfo.getEndTime();
        // A file whose begin is after its end is replaced by the file getFileIndex picks for that
        // begin time, and the offset becomes the distance from that file's begin; if nothing
        // matches, no playback starts.
        if (beginTime > endTime) {
            int fileIndex = getFileIndex(beginTime, recordFilelist);
            if (fileIndex < 0) {
                return;
            }
            lcpbRecordFileInfo = recordFilelist.get(fileIndex);
            lcPBCamera.getCameraParam().setOffsetTime(beginTime - lcpbRecordFileInfo.getBeginTime());
        }

        if (lcPBCamera.getCameraParam().getIsCloud()) {
            // 云存储录像回放
            String filePath = lcpbRecordFileInfo.getRecordID();
            int stramType = lcpbRecordFileInfo.getRecordType();
            int offsetTime = lcPBCamera.getCameraParam().getOffsetTime();
            // The cloud call passes the offset unchanged and 24 * 60 * 60 = 86400 as its last
            // argument.
            lcOpenSDKPlayer.playCloud(token, deviceID, String.valueOf(channelID), encryptKey, filePath, stramType, offsetTime, 24 * 60 * 60);

        } else {
            // The file-based and default branches pass the offset separately, while the time-based
            // call adds it to the begin time before scaling by 1000, so a file from 1000 with
            // offset 30 starts at 1030000. Multiplying by 1000L is done in long, so 2000000000
            // becomes 2000000000000 without int overflow.
            if (lcPBCamera.getCameraParam().getIsByFile()) {
                // 设备端录像回放（文件）
                String fileName = lcpbRecordFileInfo.getRecordID();
                int offsetTime = lcPBCamera.getCameraParam().getOffsetTime();
                lcOpenSDKPlayer.playRtspPlayback(token, deviceID, channelID, encryptKey, fileName, lcpbRecordFileInfo.getBeginTime() * 1000L, lcpbRecordFileInfo.getEndTime() * 1000L, offsetTime);

            } else if (lcPBCamera.getCameraParam().getIsByTime()) {
                // 设备端录像回放（时间）
                lcOpenSDKPlayer.playRtspPlaybackByUtcTime(token, deviceID, encryptKey, channelID,
                        ((long) lcpbRecordFileInfo.getBeginTime() + lcPBCamera.getCameraParam().getOffsetTime()) * 1000L,
                        lcpbRecordFileInfo.getEndTime() * 1000L);
            } else {
                // The default branch takes its time window from the camera params rather than from
                // the chosen file.
                lcOpenSDKPlayer.playRtspPlayback(token, deviceID, channelID, encryptKey, lcpbRecordFileInfo.getRecordID(), lcPBCamera.getCameraParam().getStartTime() * 1000L,
                        lcPBCamera.getCameraParam().getEndTime() * 1000L, lcPBCamera.getCameraParam().getOffsetTime());
            }
        }

                /*开始播放时，设置回放的基准时间和滑动条结束时间*/
        LCOpenExInfo ltExInfo;
        // The bounds are recorded after the SDK call whatever its outcome, and they describe the
        // file chosen above, including a substitute file.
        if (mLCOpenExInfoMap.containsKey(winIndex)) {
            ltExInfo = mLCOpenExInfoMap.get(winIndex);
        } else {
            ltExInfo = new LCOpenExInfo();
            mLCOpenExInfoMap.put(winIndex, ltExInfo);
        }
        ltExInfo.setStartTime(lcpbRecordFileInfo.getBeginTime());
        ltExInfo.setEndTime(lcpbRecordFileInfo.getEndTime());
    }


    /***
     * 获取录像回放基准时间和滑动条结束时间
     */
    private static class LCOpenExInfo {
        private int startTime;  /*回放的基准时间*/
        private int endTime;    /*滑动条结束时间*/

        public LCOpenExInfo() {
            startTime = 0;
            endTime = 0;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }


    /**
     * Free bytes on the data partition, computed as block size times available blocks in long
     * arithmetic; for example 4096 * 250000 = 1024000000.
     */
    private long getSpaceRemain() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        long remainSize;
        blockSize = stat.getBlockSizeLong();
        availableBlocks = stat.getAvailableBlocksLong();
        remainSize = blockSize * availableBlocks;
        DHPlayerLog.debug("getSpaceRemain ext = " + remainSize);
        return remainSize;

    }

    /**
     * Calls doEZooming on the main and child players with the reciprocal of each player's current
     * scale, for example 0.5 for a player at scale 2.0.
     */
    private void enableEZoom(int winIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.doEZooming(1.0f / player.getScale());
        }
        LCOpenSDK_PlayWindow playerChild = playerManager.getChildPlayer(winIndex);
        if (playerChild != null) {
            playerChild.doEZooming(1.0f / playerChild.getScale());
        }
    }

    /**
     * Issues the same doEZooming calls as enableEZoom on the main and child players.
     */
    private void disableEZoom(int winIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            player.doEZooming(1.0f / player.getScale());
        }
        LCOpenSDK_PlayWindow playerChild = playerManager.getChildPlayer(winIndex);
        if (playerChild != null) {
            playerChild.doEZooming(1.0f / playerChild.getScale());
        }
    }

    private void enablePTZ(int winIndex) {

    }

    private void disablePTZ(int winIndex) {

    }

    /**
     * Switches a window's stream without a visible gap; a non-positive count is replaced by the
     * configured request timeout. When the window has a player and PlayerUILessManager accepts the
     * camera, a new dispatcher is stored on the window info and asked to open the stream. Its
     * callback attaches the new media stream handle only on a seamless result, then tells the
     * event sink and the optional listener. Otherwise both hear false at once.
     */
    @Override
    public void changeStreamSeamless(int windowIndex, Camera camera, int count, StreamSeamlessDispatcher.StreamNotifyListener listener) {
        if (count <= 0) {
            count = playGlobalConfigGet.getRequestTimeOut();
        }
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
        if (player != null && PlayerUILessManager.getInstance().canPlay(camera)) {
            // A switch still pending is released first, so its timeout cannot report a failure later.
            StreamSeamlessDispatcher pendingDispatcher = playWindowInner.getPlayerWindowInfo(windowIndex).getStreamSeamlessDispatcher();
            if (pendingDispatcher != null) {
                pendingDispatcher.release();
            }
            StreamSeamlessDispatcher streamSeamlessDispatcher = new StreamSeamlessDispatcher();
            // Stored on the window so that stopPlayer can release it when the stream is stopped.
            playWindowInner.getPlayerWindowInfo(windowIndex).setStreamSeamlessDispatcher(streamSeamlessDispatcher);
                streamSeamlessDispatcher.playStream(windowIndex, camera, count, new StreamSeamlessDispatcher.StreamListener() {
                    @Override
                    public void onStreamChange(int windowIndex, boolean seamless, long mediaStreamHandle) {
                        // On a non-seamless result the current player keeps its stream and only
                        // the notifications go out, always with sub index 0.
                        if (seamless) {
                            player.setMediaStream(mediaStreamHandle);
                        }

                        mediaPlayEvent.onStreamChanged(windowIndex, 0, seamless);
                        if (listener != null) {
                            listener.onStreamChangeNotify(seamless);
                        }
                    }
                });
        } else {
            mediaPlayEvent.onStreamChanged(windowIndex, 0, false);
            if (listener != null) {
                listener.onStreamChangeNotify(false);
            }
        }

    }

    /**
     * Exposes the manager's players directly; calls made through them bypass the flags kept in
     * PlayerWindowInfo.
     */
    @Override
    public LCOpenSDK_PlayWindow getPlayer(int windowIndex) {
        return playerManager.getPlayer(windowIndex);
    }

    @Override
    public LCOpenSDK_PlayWindow getChildPlayer(int windowIndex) {
        return playerManager.getChildPlayer(windowIndex);
    }

    /**
     * This and the two data-feeding calls below go to the main player and return -1 when there is
     * none.
     */
    @Override
    public int setStreamMediaEnable(int windowIndex, int durationMS, boolean isLive, String vCodeType) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
        if (player != null) {
            return player.setStreamMediaEnable(durationMS, isLive, vCodeType);
        }
        return -1;
    }

    @Override
    public int inputVideoData(int windowIndex, byte[] videoData, int size) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
        if (player != null) {
            return player.inputVideoData(videoData, size);
        }
        return -1;
    }

    @Override
    public int sendVideoData(int windowIndex, byte[] videoData, int size) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
        if (player != null) {
            return player.sendVideoData(videoData, size);
        }
        return -1;
    }

    /**
     * Acts on the current talker whatever window index is passed, and does nothing without a
     * talker.
     */
    @Override
    public void manualEnableSendMuteFrame(int windowIndex, boolean isSend) {
        if (audioTalker != null) {
            audioTalker.manualEnableSendMuteFrame(isSend);
        }

    }

    /**
     * With a child window the mode is set for the whole play group, and success means a return of
     * 0; a single stream uses the player's boolean answer. Returns false when the info or the
     * player is missing.
     */
    @Override
    public boolean setCacheMode(int windowIndex, CacheMode cacheMode) {
        PlayerWindowInfo playerWindowInfo = playWindowInner.getPlayerWindowInfo(windowIndex);
        if (playerWindowInfo != null) {
            LCOpenSDK_PlayWindow player = playerWindowInfo.getPlayer();
            if (player != null) {
                if (playerWindowInfo.hasChildWindow()) {
                    return LCOpenSDK_PlayWindow.setPlayGroupCacheMode(player.getPlayGroupHandle(), cacheMode.getMode()) == 0;
                } else {
                    return player.setCacheMode(cacheMode.getMode());
                }
            }
        }
        return false;
    }

    /**
     * Returns 1.0 when there is no main player, so callers see an unzoomed scale.
     */
    @Override
    public float getScale(int winIndex) {
        float scale = 1.0f;
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(winIndex);
        if (player != null) {
            scale = player.getScale();
        }
        return scale;
    }

    @Override
    public void setIdentity(int windowIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
        if (player != null) {
            player.setIdentity();
        }
    }

    @Override
    public void setEffectMode(int effectMode, int windowIndex) {
        LCOpenSDK_PlayWindow player = playerManager.getPlayer(windowIndex);
        if (player != null) {
            player.setEffectMode(effectMode);
        }
    }

    /**
     * Optional helper that plays the snapshot sound and is uninitialised by releasePlayer; while
     * it is null, snapshots make no sound.
     */
    public PlayManagerHelper getPlayManagerHelper() {
        return playManagerHelper;
    }

    public void setPlayManagerHelper(PlayManagerHelper manager) {
        this.playManagerHelper = manager;
    }
}
