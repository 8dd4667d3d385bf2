/*
 * Holds the settings of a DPS live stream: the camera ID, a dpHandle, the encryption switch with
 * its key data, and connection details in a RealInfo. DPSRTCamera uses cameraID as its device
 * serial.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dhsdk.play.camera.inner.RealInfo;

import java.io.Serializable;

/**
 * 公共实时摄像机参数
 */
public class DPSRTCameraParam implements Serializable {
    /**
     * 摄像机ID
     */
    private String cameraID;
    /**
     * dpHandle
     */
    private String dpHandle;
    /**
     * 码流加密
     */
    private boolean isEncrypt;
    /**
     * 设备psk
     */
    private String psk;

    /**
     * 加密等级
     */
    private PskNew pskNew;

    /**
     * 播放连接相关信息
     */
    private RealInfo realInfo;

    /**
     * Serializing this object also writes pskNew and realInfo when they are non-null, so their
     * classes must be serializable too.
     */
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

    /**
     * Encryption here is a boolean that defaults to false, unlike the String form in
     * CloudBaseRTCameraParam.
     */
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

    public void setRealInfo(RealInfo realInfo) {
        this.realInfo = realInfo;
    }

    public RealInfo getRealInfo() {
        return realInfo;
    }
}
