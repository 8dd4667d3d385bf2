/*
 * Holds the playback settings and view state that every kind of camera shares, while each subclass
 * supplies whether it plays back recordings, its channel number and its device serial. The fields
 * form two groups. Plain fields, such as the cache mode, decode type, stream save directory and
 * renderPrivateData, survive Java serialization. Transient fields, such as the offline, sleeping,
 * privacy, child camera and cell window state, come back with Java defaults after deserialization.
 * Because of that, autoPlay and isKeepPlay read false on a deserialized camera, even though a new
 * one starts with true. The accessors only read and write fields and check no values.
 */
package com.android.dhsdk.play.camera.inner;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;

import java.io.Serializable;

public abstract class Camera implements Serializable {
    /**
     * toString reports this field, but this class never assigns it, so it stays null unless a
     * subclass sets it.
     */
    protected String className;
    protected boolean isThrowP2PAuthErr;
    /**
     * 是否是回放播放
     */
    public abstract boolean isPlayback();

    protected boolean isUsePlayBackSpeedPolicy;

    public String getStreamSaveDirectory() {
        return streamSaveDirectory;
    }

    public void setStreamSaveDirectory(String streamSaveDirectory) {
        this.streamSaveDirectory = streamSaveDirectory;
    }

    protected String streamSaveDirectory;

    /**
     * 每次拉流生成的唯一码
     */
    protected transient String uniqueCode;

    /**
     * 获取通道编号
     */
    public abstract int getChannelId();


    /**
     * 设备序列号
     */
    public abstract String getDeviceSN();

    /**
     * 流ID
     */
    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isThrowP2PAuthErr() {
        return isThrowP2PAuthErr;
    }

    /**
     * 隧道抛P2P鉴权错误
     */
    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        isThrowP2PAuthErr = throwP2PAuthErr;
    }

    /**
     * 是否使用播放回放策略
     */
    public boolean isUsePlayBackSpeedPolicy() {
        return isUsePlayBackSpeedPolicy;
    }

    /**
     * 是否使用播放回放策略
     */
    public void setUsePlayBackSpeedPolicy(boolean usePlayBackSpeedPolicy) {
        isUsePlayBackSpeedPolicy = usePlayBackSpeedPolicy;
    }

    /**
     * Transient, so a deserialized camera has no child even if one was set before it was written
     * out.
     */
    protected transient Camera childCamera;

    public Camera getChildCamera() {
        return childCamera;
    }

    public void setChildCamera(Camera childCamera) {
        this.childCamera = childCamera;
    }
    protected int playCacheMode;
    /**
     * Defaults to 1 instead of 0, and the value is kept through serialization.
     */
    protected int decodeType = 1;
    /**
     * 当前是否离线播放
     */
    protected transient boolean offline;
    /**
     * Initializers of transient fields do not run on deserialization, so this reads false, not
     * true, on a camera read back from a stream.
     */
    protected transient boolean autoPlay = true;
    public int getPlayCacheMode() {
        return playCacheMode;
    }

    public void setPlayCacheMode(int playCacheMode) {
        this.playCacheMode = playCacheMode;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
    protected transient boolean isSleeping;
    protected transient boolean isPrivacyMode;
    /**
     * Like autoPlay, this starts true only on a newly constructed camera and is false after
     * deserialization.
     */
    protected transient boolean isKeepPlay = true;

    public boolean isSleeping() {
        return isSleeping;
    }

    public void setSleeping(boolean sleeping) {
        isSleeping = sleeping;
    }

    public boolean isPrivacyMode() {
        return isPrivacyMode;
    }

    public void setPrivacyMode(boolean privacyMode) {
        isPrivacyMode = privacyMode;
    }

    public boolean isKeepPlay() {
        return isKeepPlay;
    }

    public void setKeepPlay(boolean keepPlay) {
        isKeepPlay = keepPlay;
    }
    /**
     * Private, so subclasses reach it only through the accessors; it defaults to 1 and is
     * serialized.
     */
    private int renderPrivateData = 1;

    public int getRenderPrivateData() {
        return renderPrivateData;
    }

    public void setRenderPrivateData(int renderPrivateData) {
        this.renderPrivateData = renderPrivateData;
    }
    /**
     * Null until setCellWindowMode is called, and null again after deserialization, so readers
     * must allow for null.
     */
    protected transient CellWindowMode cellWindowMode = null;

    public CellWindowMode getCellWindowMode() {
        return cellWindowMode;
    }

    public void setCellWindowMode(CellWindowMode cellWindowMode) {
        this.cellWindowMode = cellWindowMode;
    }
    protected transient boolean showChildCellInSingleMode;

    public boolean isShowChildCellInSingleMode() {
        return showChildCellInSingleMode;
    }

    public void setShowChildCellInSingleMode(boolean showChildCellInSingleMode) {
        this.showChildCellInSingleMode = showChildCellInSingleMode;
    }

    protected transient CellWindow.CellWindowInfo cellWindowInfo = null;

    public CellWindow.CellWindowInfo getCellWindowInfo() {
        return cellWindowInfo;
    }

    public void setCellWindowInfo(CellWindow.CellWindowInfo cellWindowInfo) {
        this.cellWindowInfo = cellWindowInfo;
    }

    /**
     * Prints only className; channel, serial and the flags are left out.
     */
    @Override
    public String toString() {
        return "Camera{" +
                "className='" + className + '\'' +
                '}';
    }

    /**
     * The base version always returns null, so callers must handle null unless a subclass
     * overrides it.
     */
    public String resolveCameraInfo() {
        return null;
    }
}
