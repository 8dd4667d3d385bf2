/*
 * Starts camera streams in SDK play windows that have no view, and later hands each opened stream
 * to a visible player. One shared instance keeps a map from window index to UILessPlayerInfo,
 * filled by play through createPlayWindow. Each entry holds a main window and, when the camera has
 * a child camera, a child window. The SDK reports results to onPlayerResult, which records the
 * code. Once a PlayerWindowInfo has been bound to the entry, it also notifies IMediaPlayEvent,
 * passes the stream handler to the player and releases that view-less window. An entry leaves the
 * map when both of its windows have been released.
 */
package com.android.dhsdk.play.windowcomponent.uiless;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera;
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.GsonSingle;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.playManagerInner.IMediaPlayEvent;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.lorreno.opensdk.LCOpenSDK_EventListener;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: uiless的管理类
 */
public class PlayerUILessManager extends LCOpenSDK_EventListener {

    /**
     * Maps each window index to its view-less play state, with at most 16 entries because
     * createPlayWindow refuses more. Being a ConcurrentHashMap lets release remove entries while
     * keySet is being iterated.
     */
    ConcurrentHashMap<Integer, UILessPlayerInfo> mPlayWindowMapCache = new ConcurrentHashMap<>();

    private IMediaPlayEvent mediaPlayEvent;

    /**
     * Sub tags that PlayerUtil folds into the SDK's exIndex, telling a main-stream window (3)
     * apart from a child-stream window (4) of the same window index; onPlayerResult reads them
     * back with getSubByExIndex.
     */
    int PARENT_TAG = 3;
    int CHILD_TAG = 4;

    private PlayerUILessManager() {
    }

    /**
     * The instance is created on the first getInstance call, and class initialisation guarantees
     * this happens once.
     */
    private static class PlayerUILessManagerHolder {
        private static final PlayerUILessManager INSTANCE = new PlayerUILessManager();
    }

    public static PlayerUILessManager getInstance() {
        return PlayerUILessManagerHolder.INSTANCE;
    }

    public void setMediaPlayEvent(IMediaPlayEvent mediaPlayEvent){
        this.mediaPlayEvent = mediaPlayEvent;
    }

    public void play(List<Camera> cameraList, int startWinIndex){
        // Every earlier view-less window is released before the new batch starts, and then the map
        // is emptied.
        clear();
        mPlayWindowMapCache.clear();
        // Each non-null camera takes the next index even when no window is created for it, while
        // null cameras take none: cameras [A, null, B] starting at index 2 go to windows 2 and 3.
        int nStartIndex = startWinIndex;
        for(Camera camera : cameraList){
            if(camera == null){
                continue;
            }
            // createPlayWindow returns null when the map is full or canPlay rejects the camera.
            LCOpenSDK_PlayWindow playWindow = createPlayWindow(nStartIndex, camera);
            if (playWindow != null){
                play(playWindow, camera);
                // A child window, if createPlayWindow made one, plays the camera's child camera.
                if (mPlayWindowMapCache.get(nStartIndex) != null){
                    LCOpenSDK_PlayWindow childPlayWindow = mPlayWindowMapCache.get(nStartIndex).getChildPlayWindow();
                    if (childPlayWindow != null){
                        play(childPlayWindow, camera.getChildCamera());
                    }
                }
            }
            nStartIndex++;
        }
    }

    public void play(List<Camera> cameraList){
        play(cameraList, 0);
    }

    public void play(LCOpenSDK_PlayWindow playWindow, Camera camera, String playerTag){
        // A non-empty tag is appended to an HttpRTCamera's handle key as "_" plus the tag,
        // changing the camera's parameters in place.
        if (!TextUtils.isEmpty(playerTag) && camera instanceof HttpRTCamera){
            ((HttpRTCamera) camera).getCameraParam().setHandleKey(((HttpRTCamera) camera).getCameraParam().getHandleKey() + "_" +playerTag);
        }
        String cameraInfo = camera.resolveCameraInfo();
        // The SDK receives the camera's own resolved info string, or the camera serialised by Gson
        // when that string is empty.
        playWindow.playStreamWithJsonString(TextUtils.isEmpty(cameraInfo) ? GsonSingle.getGsonInstance().toJson(camera) : cameraInfo);
    }

    private void play(LCOpenSDK_PlayWindow playWindow, Camera camera){
        play(playWindow, camera, null);
    }
    
    public boolean isPlaying(int winIndex){
        // An entry exists from window creation until both of its windows are released, so this is
        // also true while a result is still pending.
        return mPlayWindowMapCache.get(winIndex) != null;
    }

    public boolean isPlaying(String cameraId, String channelId, boolean isChild){
        for (int winIndex : mPlayWindowMapCache.keySet()){
            UILessPlayerInfo uiLessPlayerInfo = mPlayWindowMapCache.get(winIndex);
            // Tags take the form cameraId$channelId$isChild, for example c1$2$false; only entries
            // whose tag was set in that form can match.
            if ((cameraId + "$" + channelId + "$" + isChild).equals(uiLessPlayerInfo.getPlayerTag())){
                return true;
            }
        }
        return false;
    }

    public boolean hasPlayResult(int winIndex, boolean isChild){
        UILessPlayerInfo playerInfo = mPlayWindowMapCache.get(winIndex);
        // True once a non-empty result code has been recorded for the chosen stream.
        return  playerInfo != null && playerInfo.hasPlayResult(isChild);
    }

    public UILessPlayerInfo getUILessPlayerInfo(int winIndex){
        return mPlayWindowMapCache.get(winIndex);
    }

    public boolean canPlay(Camera camera){
        // Only cameras set to auto play that are not sleeping, offline or in privacy mode are
        // started.
        if (camera.isAutoPlay() && !camera.isSleeping() && !camera.isOffline() && !camera.isPrivacyMode()){
            return true;
        }
        return false;
    }

    private LCOpenSDK_PlayWindow createPlayWindow(int winIndex, Camera camera) {
        // At most 16 view-less windows are kept, so a 17th camera gets no window.
        if (mPlayWindowMapCache.size() == 16 || !canPlay(camera)) {
            return null;
        }

        // The main window's exIndex combines the window index with PARENT_TAG, so its results can
        // be traced back to this entry.
        int exIndex = PlayerUtil.getExIndexByWinIndex(winIndex, PARENT_TAG);
        LCOpenSDK_PlayWindow uiLessWindow = new LCOpenSDK_PlayWindow();
        uiLessWindow.initPlayWindowWithoutView(exIndex);
        uiLessWindow.setIndex(exIndex);
        // This manager listens to each window, which routes every result to onPlayerResult.
        uiLessWindow.setWindowListener(this);

        UILessPlayerInfo uiLessPlayerInfo = new UILessPlayerInfo();
        uiLessPlayerInfo.setWinIndex(winIndex);
        uiLessPlayerInfo.setCamera(camera);
        uiLessPlayerInfo.setPlayWindow(uiLessWindow);

        if(camera.getChildCamera() != null){
            LCOpenSDK_PlayWindow childPlayWindow = new LCOpenSDK_PlayWindow();
            int childExIndex = PlayerUtil.getExIndexByWinIndex(winIndex, CHILD_TAG);
            childPlayWindow.initPlayWindowWithoutView(childExIndex);

            uiLessPlayerInfo.setChildPlayWindow(childPlayWindow);
            childPlayWindow.setWindowListener(this);
            childPlayWindow.setIndex(childExIndex);
        }


        // Replaces any entry already stored under this index.
        mPlayWindowMapCache.put(winIndex, uiLessPlayerInfo);
        return uiLessWindow;
    }


    @Override
    public void onPlayerResult(int exIndex, String code, int type){
        super.onPlayerResult(exIndex, code, type);
        // Codes that PlayerUtil marks as ignorable return before any state changes.
        if (PlayerUtil.isCodeCanIgnore(type, code)){
            return;
        }

        // Recovers the window index that the exIndex was built from in createPlayWindow.
        int winIndex = PlayerUtil.getWinIndexByExIndex(exIndex);

        UILessPlayerInfo playerInfo = mPlayWindowMapCache.get(winIndex);
        DHPlayerLog.debug("PlayerUILessManager winIndex=" + exIndex + "realIndex=" + winIndex + "code=" + code + " type=" + type);
        if(playerInfo == null){
            return;
        }

        if (PlayerUtil.getSubByExIndex(exIndex) == PARENT_TAG){
            // 主码流
            playerInfo.setCode(code);
            // The code is stored even when no player is bound yet, so hasPlayResult can report it
            // later; in that case the window is kept open.
            playerInfo.setType(type);
            if (mediaPlayEvent != null && playerInfo.getPlayerWindowInfo() != null && playerInfo.getPlayerWindowInfo().getPlayer() != null){
                // Stream index 0 marks the main stream and 1 the child stream.
                mediaPlayEvent.onPlayerResult(winIndex, 0, code, type, playerInfo.getPlayerWindowInfo());
                if (PlayerUtil.isStreamDataReady(type, code)){
                    // 码流就绪，交给播放器显示画面
                    DHPlayerLog.debug("PlayerUILessManager  winIndex=" + exIndex + "realIndex=" + winIndex + "handler=" + playerInfo.getPlayWindow().getMediaStreamHandler());
                    // When stream data is ready, the bound player is given this window's stream
                    // handler and the play view is shown.
                    playerInfo.getPlayerWindowInfo().getPlayer().setMediaStream(playerInfo.getPlayWindow().getMediaStreamHandler());
                    mediaPlayEvent.onShowPlayView(winIndex, 0);
                }
                // Once a player is bound, the view-less window is released after any result,
                // whether or not the stream is ready.
                release(playerInfo, true);
            }
        } else if (PlayerUtil.getSubByExIndex(exIndex) == CHILD_TAG){
            // 副码流
            playerInfo.setChildCode(code);
            playerInfo.setChildType(type);
            // Handles the child stream the same way, using the child player and the child window.
            if (mediaPlayEvent != null && playerInfo.getPlayerWindowInfo() != null && playerInfo.getPlayerWindowInfo().getChildPlayer() != null){
                mediaPlayEvent.onPlayerResult(winIndex, 1, code, type, playerInfo.getPlayerWindowInfo());
                if (PlayerUtil.isStreamDataReady(type, code)){
                    // 码流就绪，交给播放器显示画面
                    DHPlayerLog.debug("PlayerUILessManager  winIndex=" + exIndex + "realIndex=" + winIndex + "handler=" + playerInfo.getChildPlayWindow().getMediaStreamHandler());
                    playerInfo.getPlayerWindowInfo().getChildPlayer().setMediaStream(playerInfo.getChildPlayWindow().getMediaStreamHandler());
                    mediaPlayEvent.onShowPlayView(winIndex, 1);
                }
                release(playerInfo, false);
            }
        }
    }

    public int notifyNetSDKPlayResult(int exindex, long nPlayHandle, Object obj){
        DHPlayerLog.debug("PlayerUILessManager  playHandle=" + nPlayHandle);
        // One-element arrays receive the play and login handles from the SDK call.
        long[] play = new long[1];
        long[] login = new long[1];

        // Only main windows are searched. The first whose play handle equals nPlayHandle gives the
        // window index, and -1 means none matched.
        for (int winIndex : mPlayWindowMapCache.keySet()){
            UILessPlayerInfo uiLessPlayerInfo = mPlayWindowMapCache.get(winIndex);
            if (uiLessPlayerInfo == null || uiLessPlayerInfo.getPlayWindow() == null){
                continue;
            }

            uiLessPlayerInfo.getPlayWindow().getPlayAndLoginHandle(play, login);
            if (play[0] == nPlayHandle){
                return winIndex;
            }

        }
        return -1;
    }

    public void notifyVKEvent(int winIndex, String key){
        UILessPlayerInfo uiLessPlayerInfo = mPlayWindowMapCache.get(winIndex);
        if (uiLessPlayerInfo == null || uiLessPlayerInfo.getPlayWindow() == null){
            return;
        }

        // With player status 0, the key is stored on the window, and nothing more happens if its
        // stream has already played.
        if (uiLessPlayerInfo.getPlayWindow().getPlayerStatus() == 0){
            uiLessPlayerInfo.getPlayWindow().setKey(key);
            if (uiLessPlayerInfo.getPlayWindow().isStreamPlayed()){
                // 已经播流成功
                return;
            }
        }

        // Otherwise the camera, which must be a DirectRTCamera, is marked encrypted with the key
        // as psk and played again in the same window.
        Camera camera = uiLessPlayerInfo.getCamera();
        ((DirectRTCamera) camera).getCameraParam().setEncrypt(true);
        ((DirectRTCamera) camera).getCameraParam().setPsk(key);
        play(uiLessPlayerInfo.getPlayWindow(), camera);
    }

    public void release(UILessPlayerInfo uiLessPlayerInfo, boolean bMainStream) {
        LCOpenSDK_PlayWindow playView = bMainStream ? uiLessPlayerInfo.getPlayWindow() : uiLessPlayerInfo.getChildPlayWindow();
        if (playView == null) {
            return;
        }

        // The listener is detached before the window is uninitialised, so it sends this manager no
        // more results.
        playView.setWindowListener(null);
        playView.uninitPlayWindow();
        if (bMainStream){
            uiLessPlayerInfo.clearParentWindow();
        } else {
            uiLessPlayerInfo.clearChildWindow();
        }

        // The entry stays until both streams are released: releasing the main window and then the
        // child window removes it on the second call.
        if (uiLessPlayerInfo.isClear()){
            mPlayWindowMapCache.remove(uiLessPlayerInfo.getWinIndex());
        }
    }

    public void release(int winIndex, boolean bMainStream) {
        UILessPlayerInfo uiLessPlayerInfo = mPlayWindowMapCache.get(winIndex);
        if (uiLessPlayerInfo == null){
            return;
        }

        release(uiLessPlayerInfo, bMainStream);
    }

    public void clear() {
        // Releases both streams of every entry. Each entry is removed once its last window is
        // released, and the concurrent map allows this removal during iteration.
        for (int winIndex : mPlayWindowMapCache.keySet()){
            UILessPlayerInfo playerInfo = mPlayWindowMapCache.get(winIndex);
            release(playerInfo, true);    //  释放主码流
            release(playerInfo, false);
        }
    }

}
