/*
 * Keeps each window's state in index-keyed maps: channels holds the camera and flags, players the
 * SDK play windows, talkers the live talk sessions. A caller sets a camera with addCamera, then
 * play creates that window's player on first use, bound to the proxy's surface for the same index,
 * and starts it from the camera's JSON. Player events come back through WindowEventListener, which
 * updates the same WindowChannelInfo flags and forwards statuses to the media listener. stop ends
 * recording and talk before it stops the player, and uninit stops every window and releases every
 * player.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.android.dahua.dhplaycomponent.audiotalk.AudioTalker;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.RtspUtil;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.PlayerUtil;
import com.android.dhsdk.play.IPTZListener;
import com.android.dhsdk.play.PlayManagerProxy;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_EventListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Player entry used by the React Native player view. Each window index holds its camera and state in
 * a WindowChannelInfo and plays through its own LCOpenSDK_PlayWindow; the page layout of the
 * PlayWindow is handled by the dhsdk PlayManagerProxy. Calls return 0 on success, -1 otherwise.
 */
public class PlayManager {
    /**
     * SDK results are passed through unchanged by play and the player wrappers, so any non-zero
     * value means failure, not only -1.
     */
    private static final int ERR_OK = 0;
    private static final int ERR_FAILED = -1;

    /**
     * Handles cell layout, paging, selection and maximizing; it is initialised only when init
     * receives a non-null PlayWindow.
     */
    private final PlayManagerProxy windowProxy = new PlayManagerProxy();
    /**
     * Entries are created on demand by getWindowChannelInfo, so calls such as setEnablePtz or a
     * successful pause add an entry even for a window with no camera; removeStop drops it again.
     */
    private final Map<Integer, WindowChannelInfo> channels = new HashMap<>();
    /**
     * One SDK player per window index, created in play and reused until uninit; most per-window
     * calls return -1 or do nothing while the index has no player.
     */
    private final Map<Integer, LCOpenSDK_PlayWindow> players = new HashMap<>();
    /**
     * At most one talker per index, because startTalk first ends the previous one and stopTalk
     * removes the entry.
     */
    private final Map<Integer, AudioTalker> talkers = new HashMap<>();
    /**
     * These toolbar, image and zoom settings are only stored here per index;
     * setAllCellTollbarVisible empties the visibility map.
     */
    private final Map<Integer, Integer> toolbarVisible = new HashMap<>();
    private final Map<Integer, String> toolbarText = new HashMap<>();
    private final Map<Integer, String> toolbarExInfo = new HashMap<>();
    private final Map<Integer, Bitmap> windowImages = new HashMap<>();
    private final Map<Integer, Boolean> electronZoom = new HashMap<>();
    private PlayWindow playWindow;
    /**
     * maxCount bounds the valid window indices to 0..maxCount-1; winCount is the number of cells
     * on one page.
     */
    private int maxCount = 1;
    private int winCount = 1;
    private int toolbarHeight;
    private int cellWindowBorder;
    private int allToolbarVisible;
    private boolean videoFitXY;
    /**
     * The listeners may be null: each callback here is skipped while its listener is unset, and
     * uninit clears all five.
     */
    private IMediaPlayListener mediaPlayListener;
    private IPTZListener ptzListener;
    private ITalkListener talkListener;
    private IOperationListener operationListener;
    private IUserNoteListener userNoteListener;

    /**
     * Lays the PlayWindow out in pages of winCount cells (a square split), for maxCount windows.
     */
    public void init(Context context, int maxCount, int winCount, PlayWindow playWindow) {
        this.maxCount = maxCount;
        this.winCount = winCount;
        this.playWindow = playWindow;
        if (playWindow != null) {
            windowProxy.init(context, playWindow, PlayWindowMode.GRID_PAGE(), null);
            // Rows and columns are the rounded square root of winCount: 4 gives 2x2, 9 gives 3x3,
            // 6 gives round(2.449) = 2, so 2x2; 0 or 1 give 1x1.
            int side = Math.max(1, (int) Math.round(Math.sqrt(winCount)));
            windowProxy.setSplitMode(side, side);
        }
    }

    public void uninit() {
        // Must run before the maps are cleared, because stop reads channels to find recording and
        // talk to end and players to stop each stream.
        stopAll(false, true);
        channels.clear();
        for (LCOpenSDK_PlayWindow player : players.values()) {
            // The listener is detached first so the released player sends no more events into this
            // manager.
            player.setWindowListener(null);
            player.uninitPlayWindow();
        }
        players.clear();
        mediaPlayListener = null;
        ptzListener = null;
        talkListener = null;
        operationListener = null;
        userNoteListener = null;
    }

    /************************************ listeners ************************************/

    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        this.mediaPlayListener = listener;
    }

    public void setOnPTZListener(IPTZListener listener) {
        this.ptzListener = listener;
        // The listener is also handed to the window proxy; this manager only keeps the reference.
        windowProxy.addOnPTZListener(listener);
    }

    public void setOnTalkListener(ITalkListener listener) {
        this.talkListener = listener;
    }

    public void setOnOperationListener(IOperationListener listener) {
        this.operationListener = listener;
    }

    public void setOnUserNoteListener(IUserNoteListener listener) {
        this.userNoteListener = listener;
    }

    /************************************ toolbar / window look ************************************/

    public void setToolbarHeight(int height) {
        this.toolbarHeight = height;
    }

    public void setCellWindowBorder(int width) {
        this.cellWindowBorder = width;
        windowProxy.setCellWindowBorderWidth(width);
    }

    public void setAllCellTollbarVisible(int visibility) {
        this.allToolbarVisible = visibility;
        // Drops every override made by setToolbarVisible.
        toolbarVisible.clear();
    }

    public void setToolbarVisible(int winIndex, int visibility) {
        toolbarVisible.put(winIndex, visibility);
    }

    public void setToolbarText(int winIndex, String text) {
        toolbarText.put(winIndex, text);
    }

    public void setToolbarExInfo(int winIndex, String text) {
        toolbarExInfo.put(winIndex, text);
    }

    public void setWindowImage(int winIndex, Bitmap bitmap) {
        windowImages.put(winIndex, bitmap);
    }

    public void showWaitProgress(int winIndex) {
        // Only raises eStreamStartRequest with code -1 to the media listener; no stream is
        // started.
        notifyStatus(winIndex, PlayStatusType.eStreamStartRequest, -1);
    }

    public void setVideoFitXY(boolean fitXY) {
        this.videoFitXY = fitXY;
    }

    public void setViewProportion(int winIndex, int width, int height) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        // Has no effect until play has created this window's player.
        if (player != null) {
            player.setViewProportion(width, height);
        }
    }

    public void setEnableElectronZoom(int winIndex, boolean enable) {
        electronZoom.put(winIndex, enable);
    }

    public void setEnablePtz(int winIndex, boolean enable) {
        // Creates the channel entry if needed, so the flag is kept on the entry that addCamera
        // later fills with a camera.
        getWindowChannelInfo(winIndex).setOpenPtz(enable);
    }

    /************************************ cameras ************************************/

    public WindowChannelInfo getWindowChannelInfo(int winIndex) {
        // Never returns null: a missing entry is created with its index and stored.
        WindowChannelInfo info = channels.get(winIndex);
        if (info == null) {
            info = new WindowChannelInfo();
            info.setWinIndex(winIndex);
            channels.put(winIndex, info);
        }
        return info;
    }

    public Camera getCamera(int winIndex) {
        // Reads without creating an entry, unlike getWindowChannelInfo.
        WindowChannelInfo info = channels.get(winIndex);
        return info == null ? null : info.getCameraParam();
    }

    public int addCamera(int winIndex, Camera camera) {
        // The index must lie in 0..maxCount-1, and a null camera is rejected.
        if (winIndex < 0 || winIndex >= maxCount || camera == null) {
            return ERR_FAILED;
        }
        // The current stream, recording and talk of the window end before the camera is replaced,
        // so nothing keeps running on the old camera.
        stop(winIndex, false);
        getWindowChannelInfo(winIndex).setCameraParam(camera);
        return ERR_OK;
    }

    /**
     * Fills the windows from index 0 in list order; cameras beyond maxCount are dropped.
     */
    public int addCameras(List<Camera> cameras) {
        // With maxCount 4 and six cameras, indices 0..3 are filled and the last two are dropped; a
        // null camera in the list still uses up its index, and the method returns 0 in every case.
        int index = 0;
        for (Camera camera : cameras) {
            if (index >= maxCount) {
                break;
            }
            addCamera(index++, camera);
        }
        return ERR_OK;
    }

    public int removeStop(int winIndex, boolean showLastFrame) {
        // stop runs before the entry is removed because it needs the entry to end recording and
        // talk.
        stop(winIndex, showLastFrame);
        channels.remove(winIndex);
        return ERR_OK;
    }

    public void removeAll(boolean showLastFrame) {
        // Iterates a copy of the keys because removeStop removes from channels inside the loop.
        for (Integer index : new ArrayList<>(channels.keySet())) {
            removeStop(index, showLastFrame);
        }
    }

    public int addPBFileList(int winIndex, String fileList) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        // Returns -1 before the first play of this window, otherwise the SDK's own result.
        return player == null ? ERR_FAILED : player.addFileList(fileList);
    }

    public int updatePBFileList(int winIndex, String fileList) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        return player == null ? ERR_FAILED : player.updateFileList(fileList);
    }

    /************************************ play ************************************/

    public int play(int winIndex) {
        // A camera must be set first; the player created below is reused by later plays of the
        // same index.
        Camera camera = getCamera(winIndex);
        if (camera == null) {
            return ERR_FAILED;
        }
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            player = new LCOpenSDK_PlayWindow();
            // The surface comes from the proxy's cell at this index only when init received a
            // PlayWindow; otherwise the player is set up without a view.
            SurfaceView surfaceView = playWindow == null ? null : windowProxy.getIndexSurfaceView(winIndex);
            if (surfaceView != null) {
                player.initPlayWindow(surfaceView, winIndex);
            } else {
                player.initPlayWindowWithoutView(winIndex);
            }
            // Each player gets its own listener tagged with the window index, so events map back
            // to the right channel.
            player.setWindowListener(new WindowEventListener(winIndex));
            players.put(winIndex, player);
        }
        WindowChannelInfo info = getWindowChannelInfo(winIndex);
        // Clears the closed-by-user and pause flags left by an earlier stopAll or pause.
        info.setCloseByUser(false);
        info.setPause(false);
        // The start request is reported before the SDK call; a failed start is then reported as a
        // second status, ePlayFailed with the SDK code.
        notifyStatus(winIndex, PlayStatusType.eStreamStartRequest, -1);
        int ret = player.playWithJsonString(camera.resolveCameraInfo());
        if (ret == ERR_OK) {
            // playing is set on a successful start, while played waits for onPlayBegan.
            info.setPlaying(true);
        } else {
            notifyStatus(winIndex, PlayStatusType.ePlayFailed, ret);
        }
        return ret;
    }

    public void playCurPage() {
        int cells = getPageCellNumber();
        // Plays the cells of the current page: with 4 cells on page 1 that is indices 4..7, cut
        // off at maxCount; indices without a camera just return -1.
        int first = Math.max(0, getCurrentPage()) * cells;
        for (int i = first; i < first + cells && i < maxCount; i++) {
            play(i);
        }
    }

    public int stop(int winIndex, boolean showLastFrame) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        WindowChannelInfo info = channels.get(winIndex);
        if (info != null) {
            // Recording and talk end before the player stops, each with its own note to the
            // user-note listener.
            if (info.isRecording()) {
                stopRecord(winIndex);
            }
            if (info.isTalking()) {
                stopTalk(winIndex);
            }
            // The four flags are reset even when the window has no player yet.
            info.setOpenAudio(false);
            info.setPlaying(false);
            info.setPlayed(false);
            info.setPause(false);
        }
        // A window without a player counts as stopped and returns 0.
        return player == null ? ERR_OK : player.stopPlay(showLastFrame);
    }

    public void stopAll(boolean showLastFrame, boolean closeByUser) {
        for (Integer index : new ArrayList<>(channels.keySet())) {
            stop(index, showLastFrame);
            // closeByUser is set after stop, which does not touch that flag.
            channels.get(index).setCloseByUser(closeByUser);
        }
    }

    public int pause(int winIndex, boolean byUser) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            return ERR_FAILED;
        }
        int ret = player.pause();
        // The pause flag changes only when the SDK call succeeds; resume below follows the same
        // rule.
        if (ret == ERR_OK) {
            getWindowChannelInfo(winIndex).setPause(true);
        }
        return ret;
    }

    public int resume(int winIndex) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            return ERR_FAILED;
        }
        int ret = player.resume();
        if (ret == ERR_OK) {
            getWindowChannelInfo(winIndex).setPause(false);
        }
        return ret;
    }

    public void rewake(int winIndex) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player != null) {
            player.rewake();
        }
    }

    public void seekByTime(int winIndex, long time, boolean isLocalRec) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player != null) {
            // Seeks asynchronously, so no result reaches the caller.
            player.seekAsync(time);
        }
    }

    public int setPlaySpeed(int winIndex, float speed) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            return ERR_FAILED;
        }
        player.setPlaySpeed(speed);
        return ERR_OK;
    }

    public float getPlaySpeed(int winIndex) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        // Reports normal speed 1.0 while the window has no player.
        return player == null ? 1.0f : player.getPlaySpeed();
    }

    public void setPlayingFlag(int winIndex, boolean playing) {
        getWindowChannelInfo(winIndex).setPlaying(playing);
    }

    /**
     * Marks the window as played once its stream shows (called on eStreamPlayed).
     */
    public void setPlayMethod(int winIndex) {
        getWindowChannelInfo(winIndex).setPlayed(true);
    }

    public void renderPrivateData(int winIndex, int enable) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player != null) {
            player.renderPrivateData(enable);
        }
    }

    /**
     * Switches to the page that holds winIndex when it is not the current one.
     */
    public void notifyPageChange(int winIndex) {
        int cells = getPageCellNumber();
        // The page of an index is winIndex / cells: with 4 cells, index 6 is on page 1; a page
        // size of 0 or less falls back to page 0.
        int page = cells <= 0 ? 0 : winIndex / cells;
        if (page != getCurrentPage()) {
            switchToPage(page);
        }
    }

    /************************************ audio / talk / record / snapshot ************************************/

    public int openAudio(int winIndex) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            return ERR_FAILED;
        }
        int ret = player.playAudio();
        // The audio flag and the listener note follow only a successful start.
        if (ret == ERR_OK) {
            getWindowChannelInfo(winIndex).setOpenAudio(true);
            if (userNoteListener != null) {
                userNoteListener.onSoundOpen(winIndex);
            }
        }
        return ret;
    }

    public int closeAudio(int winIndex) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            return ERR_FAILED;
        }
        int ret = player.stopAudio();
        // Unlike openAudio, the flag is cleared and the listener told even when the SDK call
        // fails.
        getWindowChannelInfo(winIndex).setOpenAudio(false);
        if (userNoteListener != null) {
            userNoteListener.onSoundClose(winIndex);
        }
        return ret;
    }

    public int startTalk(final int winIndex, AudioBaseTalk talk) {
        // Ends any earlier talk on this window first.
        stopTalk(winIndex);
        AudioTalker talker = new AudioTalker(talk);
        talker.setListener(new LCOpenSDK_TalkerListener() {
            @Override
            public void onTalkResult(String result, int type) {
                // The talker reports its result as a string; a non-numeric one is mapped as code
                // -1, while the raw string still reaches the listener.
                int code;
                try {
                    code = Integer.parseInt(result);
                } catch (NumberFormatException e) {
                    code = -1;
                }
                if (talkListener != null) {
                    // The talker's type value is passed as the listener's errorCode argument.
                    talkListener.onTalkResult(winIndex, RtspUtil.changeTalkerStatus(code), result, type);
                }
            }
        });
        // Stored before starting, so stopTalk can still remove and stop the talker after a failed
        // start.
        talkers.put(winIndex, talker);
        WindowChannelInfo info = getWindowChannelInfo(winIndex);
        // talkRequesting is true only for the duration of the startTalk call; talking then
        // reflects its result.
        info.setTalkRequesting(true);
        int ret = talker.startTalk();
        info.setTalkRequesting(false);
        info.setTalking(ret == ERR_OK);
        if (ret == ERR_OK && userNoteListener != null) {
            userNoteListener.onTalkStart(winIndex);
        }
        return ret;
    }

    public int stopTalk(int winIndex) {
        // Removing the entry first means a second stopTalk finds nothing and returns -1.
        AudioTalker talker = talkers.remove(winIndex);
        if (talker == null) {
            return ERR_FAILED;
        }
        talker.stopTalk();
        getWindowChannelInfo(winIndex).setTalking(false);
        if (userNoteListener != null) {
            userNoteListener.onTalkStop(winIndex);
        }
        return ERR_OK;
    }

    /**
     * filePaths[0] is the video file, filePaths[1] its thumbnail, taken as the recording starts.
     */
    public int startRecord(int winIndex, String[] filePaths, int recordType, long maxSize, int callBackFrequency) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null || filePaths == null || filePaths.length == 0) {
            return ERR_FAILED;
        }
        // The thumbnail snapshot is taken before recording starts and its result is ignored; a
        // missing or null second path just skips it.
        if (filePaths.length > 1 && filePaths[1] != null) {
            player.snapShot(filePaths[1]);
        }
        int ret = player.startRecord(filePaths[0], recordType, maxSize, callBackFrequency);
        if (ret == ERR_OK) {
            getWindowChannelInfo(winIndex).setRecording(true);
            if (userNoteListener != null) {
                userNoteListener.onRecordStart(winIndex);
            }
        }
        return ret;
    }

    public int stopRecord(int winIndex) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        if (player == null) {
            return ERR_FAILED;
        }
        int ret = player.stopRecord();
        // The recording flag and the listener note follow regardless of the SDK result.
        getWindowChannelInfo(winIndex).setRecording(false);
        if (userNoteListener != null) {
            userNoteListener.onRecordStop(winIndex);
        }
        return ret;
    }

    public int snapShot(int winIndex, String fileName, boolean linkThumbnail) {
        LCOpenSDK_PlayWindow player = players.get(winIndex);
        // Returns -1 before the first play of this window, otherwise the SDK snapshot result.
        return player == null ? ERR_FAILED : player.snapShot(fileName);
    }

    /************************************ state ************************************/

    public boolean isPlayed(int winIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        return info != null && info.isPlayed();
    }

    public boolean isPlaying(int winIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        return info != null && info.isPlaying();
    }

    public boolean isWinIndexPlaying(int winIndex) {
        return isPlaying(winIndex);
    }

    public boolean isPause(int winIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        return info != null && info.isPause();
    }

    public boolean isOpenAudio(int winIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        return info != null && info.isOpenAudio();
    }

    public boolean isOpenPtz(int winIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        return info != null && info.isOpenPtz();
    }

    public boolean isTalking(int winIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        return info != null && info.isTalking();
    }

    public boolean isRecording(int winIndex, int subIndex) {
        WindowChannelInfo info = channels.get(winIndex);
        if (info == null) {
            return false;
        }
        // subIndex 0 reads the main stream's flag; any other value reads the child stream's flag.
        return subIndex == 0 ? info.isRecording() : info.isChildRecording();
    }

    /************************************ windows and pages ************************************/

    public void maximizeWindow(int winIndex) {
        windowProxy.maximizeWindow(winIndex);
    }

    public void resumeWindow(int winIndex) {
        windowProxy.resumeWindow(winIndex);
    }

    public boolean isWindowMax() {
        return windowProxy.isWindowMax();
    }

    public int getSelectedWindowIndex() {
        return windowProxy.getSelectedWindowIndex();
    }

    public int getPageCellNumber() {
        return winCount;
    }

    public int getCurrentPage() {
        // A negative page from the proxy is read as page 0.
        return Math.max(0, windowProxy.getCurrentPage());
    }

    public int getPageCount() {
        int cells = Math.max(1, winCount);
        // Ceiling division: maxCount 10 with 4 cells gives (10 + 3) / 4 = 3 pages; the result is
        // at least 1, and a cell count below 1 counts as 1.
        return Math.max(1, (maxCount + cells - 1) / cells);
    }

    public void switchToPage(int page) {
        windowProxy.switchToPage(page);
    }

    public int getWinIndexByPosition(int position) {
        // Maps a cell position on the current page to a window index: page 2 with 4 cells and
        // position 1 gives 9.
        return getCurrentPage() * getPageCellNumber() + position;
    }

    /**
     * Selects the window as a user click would and tells the operation listener.
     */
    public void onWindowUserClick(int winIndex) {
        // The old selection is read before setSelectWindow so a change can be reported;
        // onWindowSelected fires on every click, onSelectWinIndexChange only when the index
        // differs.
        int old = getSelectedWindowIndex();
        windowProxy.setSelectWindow(winIndex);
        if (operationListener != null) {
            operationListener.onWindowSelected(winIndex);
            if (old != winIndex) {
                operationListener.onSelectWinIndexChange(old, winIndex);
            }
        }
    }

    /**
     * Every status goes through here and is dropped while no media listener is set.
     */
    private void notifyStatus(int winIndex, PlayStatusType status, int code) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayStatusCallback(winIndex, status, code);
        }
    }

    /**
     * Turns the events of one window's player into play-state changes and listener callbacks.
     */
    private class WindowEventListener extends LCOpenSDK_EventListener {
        private final int winIndex;

        WindowEventListener(int winIndex) {
            this.winIndex = winIndex;
        }

        @Override
        public void onPlayBegan(int localSeq) {
            // The first shown frame sets played and playing and clears pause together.
            WindowChannelInfo info = getWindowChannelInfo(winIndex);
            info.setPlayed(true);
            info.setPlaying(true);
            info.setPause(false);
            notifyStatus(winIndex, PlayStatusType.eStreamPlayed, -1);
        }

        @Override
        public void onPlayerResult(int createSeq, String code, int type) {
            // Empty or non-numeric codes cannot be mapped and are reported as eStatusUnknown with
            // code -1.
            if (!PlayerUtil.isAllDigits(code)) {
                notifyStatus(winIndex, PlayStatusType.eStatusUnknown, -1);
                return;
            }
            int playCode = Integer.parseInt(code);
            // The mapping depends on the camera type stored for this window and on the result
            // type.
            PlayStatusType status = PlayerUtil.getPlayStatusByResult(getWindowChannelInfo(winIndex), type, playCode);
            // Only these four terminal statuses clear the playing flag; other results leave it as
            // it was.
            if (status == PlayStatusType.ePlayFailed || status == PlayStatusType.eNetworkAbort
                    || status == PlayStatusType.ePlayEnd || status == PlayStatusType.eBadFile) {
                getWindowChannelInfo(winIndex).setPlaying(false);
            }
            notifyStatus(winIndex, status, playCode);
        }

        @Override
        public void onNetworkDisconnected(int localSeq) {
            getWindowChannelInfo(winIndex).setPlaying(false);
            notifyStatus(winIndex, PlayStatusType.eNetworkAbort, -1);
        }

        @Override
        public void onResolutionChanged(int localSeq, int width, int height) {
            if (mediaPlayListener != null) {
                mediaPlayListener.onResolutionChanged(winIndex, width, height);
            }
        }

        @Override
        public void onPlayerTime(int createSeq, long time) {
            // Progress is stored on the channel before the listener hears it.
            getWindowChannelInfo(winIndex).setCurrentProgress(time);
            if (mediaPlayListener != null) {
                mediaPlayListener.onPlayTime(winIndex, time);
            }
        }

        @Override
        public void onRecordStop(int localSeq, int utc) {
            // A recording ended by the player clears the flag and is announced the same way as
            // stopRecord.
            getWindowChannelInfo(winIndex).setRecording(false);
            if (userNoteListener != null) {
                userNoteListener.onRecordStop(winIndex);
            }
        }
    }
}
