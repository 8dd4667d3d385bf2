/*
 * Serializable bean for one DPS live stream: a camera ID, a handle string, an encryption flag with
 * a PSK string and PskNew object, and a RealInfo from the dhsdk package. The accessors only store
 * and return fields.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dhsdk.play.camera.inner.RealInfo;

import java.io.Serializable;

/**
 * Java serialization also writes pskNew and realInfo, so when they are set their types must be
 * serializable for it to succeed.
 */
public class DPSRTCameraParam implements Serializable{
    private String cameraID;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    private PskNew pskNew;
    private String dpHandle;
    private boolean isEncrypt;
    private String psk;

    private RealInfo realInfo;

    public void setCameraID(String cameraID){
        this.cameraID = cameraID;
    }

    public String getCameraID(){
        return this.cameraID;
    }

    public void setDpHandle(String dpHandle){
        this.dpHandle = dpHandle;
    }

    public String getDpHandle(){
        return this.dpHandle;
    }

    /**
     * The flag is independent of psk and pskNew, and setting it stores nothing else.
     */
    public void setEncrypt(boolean isEncrypt){
        this.isEncrypt = isEncrypt;
    }

    public boolean isEncrypt(){
        return isEncrypt;
    }

    public void setPsk(String psk){
        this.psk = psk;
    }

    public String getPsk(){
        return psk;
    }

    public void setRealInfo(RealInfo realInfo){
        this.realInfo = realInfo;
    }

    public RealInfo getRealInfo() {
        return realInfo;
    }
}
