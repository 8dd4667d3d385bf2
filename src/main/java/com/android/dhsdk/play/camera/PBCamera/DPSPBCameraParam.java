/*
 * Serializable settings for DPS playback: camera ID, a handle string, an encryption flag with its
 * key values, and a PlayBackInfo. Accessors only store and return values.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.PlayBackInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class DPSPBCameraParam implements Serializable {

    private String cameraID;

    private String dpHandle;

    private boolean isEncrypt;
    private String psk;
    private PskNew pskNew;

    /**
     * Under default Java serialization, a non-null PlayBackInfo or PskNew must itself be
     * serializable for this object to serialize.
     */
    private PlayBackInfo playBackInfo;

    /**
     * The no-argument constructor does nothing. Every field keeps its Java default of null or
     * false until a setter runs.
     */
    public DPSPBCameraParam() {

    }

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setDpHandle(String dpHandle) {
        this.dpHandle = dpHandle;
    }

    public String getDpHandle() {
        return dpHandle;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return psk;
    }

    public void setPlayBackInfo(PlayBackInfo playBackInfo) {
        this.playBackInfo = playBackInfo;
    }

    public PlayBackInfo getPlayBackInfo() {
        return playBackInfo;
    }
}
