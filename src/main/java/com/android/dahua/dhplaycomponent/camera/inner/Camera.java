/*
 * Abstract base for a playable camera description. It holds a decoder type, a cache mode, a save
 * directory for recorded streams, error-reporting and speed-policy flags, and an optional child
 * camera. Subclasses must say whether they describe playback, and they may override
 * resolveCameraInfo, which returns null here.
 */
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public abstract class Camera implements Serializable {
    /**
     * Has only a getter, so subclasses set it through this protected field; it stays null
     * otherwise.
     */
    protected String uniqueCode;
    /**
     * 解码器类型
     */
    protected int decodeType = 1;
    /**
     * Links to another Camera so one description can wrap another. The reference is stored and
     * returned as it is, not copied.
     */
    protected Camera childCamera;
    protected int playCacheMode;
    private int renderPrivateData = 1;
    /**
     * 录像流媒体存储播地址（文件夹）
     */
    protected String streamSaveDirectory;
    /**
     * 取流失败， 是否上抛P2P鉴权错误码
     */
    protected boolean isThrowP2PAuthErr;
    protected boolean isUsePlayBackSpeedPolicy;

    protected String className;

    public String getStreamSaveDirectory() {
        return streamSaveDirectory;
    }

    public void setStreamSaveDirectory(String streamSaveDirectory) {
        this.streamSaveDirectory = streamSaveDirectory;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isThrowP2PAuthErr() {
        return isThrowP2PAuthErr;
    }

    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        isThrowP2PAuthErr = throwP2PAuthErr;
    }

    public boolean isUsePlayBackSpeedPolicy() {
        return isUsePlayBackSpeedPolicy;
    }

    public void setUsePlayBackSpeedPolicy(boolean usePlayBackSpeedPolicy) {
        isUsePlayBackSpeedPolicy = usePlayBackSpeedPolicy;
    }

    public Camera getChildCamera() {
        return childCamera;
    }

    public void setChildCamera(Camera childCamera) {
        this.childCamera = childCamera;
    }

    public int getPlayCacheMode() {
        return playCacheMode;
    }

    public void setPlayCacheMode(int playCacheMode) {
        this.playCacheMode = playCacheMode;
    }

    public abstract boolean isPlayback();

    /**
     * The default gives null; a subclass that can describe itself as a String overrides this.
     */
    public String resolveCameraInfo() {
        return null;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(int decodeType) {
        this.decodeType = decodeType;
    }

}
