/*
 * Wraps an HttpPBCameraParam as a playback Camera, giving it an identity and exposing the device
 * serial and channel from the param's HttpExtInfo. The constructor fixes className and uniqueCode
 * once from the param, so later changes to the param's URL or ext info leave uniqueCode as it was.
 */
package com.android.dhsdk.play.camera.PBCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 回放相机
 */
public class HttpPBCamera extends Camera {
    private HttpPBCameraParam HttpPBCamera;
    // 是否使用大图模式调整
    private boolean isEnableLargePicAdjustment;

    /**
     * The param must be non-null because it is read directly. A non-empty URL wins; otherwise the
     * ext info's serial is used, so serial SN1 gives HttpPBCamera-SN1. With neither, uniqueCode
     * keeps whatever value Camera gives it.
     */
    public HttpPBCamera(HttpPBCameraParam param) {
        className = "HttpPBCamera";
        this.HttpPBCamera = param;
        if (!TextUtils.isEmpty(HttpPBCamera.getHttpURL())) {
            uniqueCode = "HttpPBCamera-" + HttpPBCamera.getHttpURL();
        } else if (HttpPBCamera.getHttpExtInfo() != null){
            uniqueCode = "HttpPBCamera-" + HttpPBCamera.getHttpExtInfo().getDeviceSN();
        }
    }

    public HttpPBCameraParam getCameraParam() {
        return HttpPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean isEnableLargePicAdjustment) {
        this.isEnableLargePicAdjustment = isEnableLargePicAdjustment;
    }

    @Override
    public String getDeviceSN() {
        if (HttpPBCamera != null && HttpPBCamera.getHttpExtInfo() != null) {
            return HttpPBCamera.getHttpExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        // The ext info is read on every call, so replacing it on the param changes the result. 0
        // comes back both without ext info and for a real channel 0.
        if (HttpPBCamera != null && HttpPBCamera.getHttpExtInfo() != null) {
             return HttpPBCamera.getHttpExtInfo().getChannelId();
        }
        return 0;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

}
