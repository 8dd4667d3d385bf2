/*
 * Holds the common settings of a real-time camera: an access token, a URL, a context string and
 * three playback switches that all start false. It is Serializable, so an instance can go through
 * Java serialization as a whole.
 */
package com.android.dhsdk.play.camera.RTCamera;

import java.io.Serializable;

/**
 * 公共实时摄像机参数基类
 */

public class BaseCameraParam implements Serializable {
    /**
     * token and Url are public, so they can be set directly or through the accessors below, and
     * both routes change the same field.
     */
    public String token;
    public String Url;
    private String context;
    private boolean useMiniMemory = false;
    private boolean isEnableLargePicAdjustment = false;
    private boolean useAVSyncByAudioTimeStamp = false;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public boolean isUseMiniMemory() {
        return useMiniMemory;
    }

    public void setUseMiniMemory(boolean useMiniMemory) {
        this.useMiniMemory = useMiniMemory;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    public boolean isUseAVSyncByAudioTimeStamp() {
        return useAVSyncByAudioTimeStamp;
    }

    public void setUseAVSyncByAudioTimeStamp(boolean useAVSyncByAudioTimeStamp) {
        this.useAVSyncByAudioTimeStamp = useAVSyncByAudioTimeStamp;
    }
}
