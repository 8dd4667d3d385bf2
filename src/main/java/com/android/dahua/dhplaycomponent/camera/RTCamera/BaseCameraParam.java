/*
 * Base bean of shared stream settings that AutoRTCameraParam extends: the URL, token and context
 * strings plus three playback tuning flags that start false. The accessors just store and return
 * the fields. Url and token are also public, so direct writes bypass the setters with the same
 * effect.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import java.io.Serializable;

public class BaseCameraParam implements Serializable {
    /**
     * Url keeps its capital U, and setUrl writes this same field, so getUrl returns whichever
     * value was written last.
     */
    public String Url;
    public String token;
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

    public void setUrl(String url) {
        this.Url = url;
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
