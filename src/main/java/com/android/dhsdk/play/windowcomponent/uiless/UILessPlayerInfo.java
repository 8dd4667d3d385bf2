/*
 * Holds the state of one view-less play slot: its window index, camera and optional tag, the main
 * and child SDK windows, the last result code and type for each stream, and the PlayerWindowInfo
 * that takes over the stream once bound. The manager fills it on creation, updates it as results
 * arrive and drops it once isClear is true.
 */
package com.android.dhsdk.play.windowcomponent.uiless;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.lorreno.opensdk.LCOpenSDK_PlayWindow;

public class UILessPlayerInfo {

    /**
     * 播放窗口序号
     */
    private int winIndex;
    private Camera camera;
    /**
     * 播放时的标识
     */
    private String playerTag;


    // 主码流
    private LCOpenSDK_PlayWindow playWindow;
    // 副码流
    private LCOpenSDK_PlayWindow childPlayWindow;

    // 返回code
    private String code;
    /**
     * Result code and type for the child stream, kept apart from those of the main stream.
     */
    private String childCode;
    // 返回type
    private int type;
    private int childType;

    /**
     * Player side attached by bind; until it is set, the manager only records results.
     */
    private PlayerWindowInfo playerWindowInfo;

    public void bind(PlayerWindowInfo playerWindowInfo){
        // The argument must not be null, and binding marks both main and child as playing on it,
        // even when no child window exists.
        this.playerWindowInfo = playerWindowInfo;
        playerWindowInfo.setPlaying(true);
        this.playerWindowInfo.setChildPlaying(true);
    }

    public void clearParentWindow(){
        // Drops the main window along with its code and type, so hasPlayResult(false) becomes
        // false again.
        playWindow = null;
        code = null;
        type = 0;
    }

    public void clearChildWindow(){
        childPlayWindow = null;
        childCode = null;
        childType = 0;
    }


    public boolean isClear(){
        // True once both windows have been cleared, which is when the manager removes this entry.
        return playWindow == null && childPlayWindow == null;
    }

    public PlayerWindowInfo getPlayerWindowInfo() {
        return playerWindowInfo;
    }

    public void setPlayerWindowInfo(PlayerWindowInfo playerWindowInfo) {
        this.playerWindowInfo = playerWindowInfo;
    }

    public boolean hasPlayResult(boolean isChild){
        // A null or empty code counts as no result yet.
        String code = isChild ? getChildCode() : getCode();
        return !TextUtils.isEmpty(code);
    }

    public String getPlayerTag() {
        return playerTag;
    }

    public void setPlayerTag(String playerTag) {
        this.playerTag = playerTag;
    }

    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public LCOpenSDK_PlayWindow getPlayWindow() {
        return playWindow;
    }

    public void setPlayWindow(LCOpenSDK_PlayWindow playWindow) {
        this.playWindow = playWindow;
    }

    public LCOpenSDK_PlayWindow getChildPlayWindow() {
        return childPlayWindow;
    }

    public void setChildPlayWindow(LCOpenSDK_PlayWindow childPlayWindow) {
        this.childPlayWindow = childPlayWindow;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChildCode() {
        return childCode;
    }

    public void setChildCode(String childCode) {
        this.childCode = childCode;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}
