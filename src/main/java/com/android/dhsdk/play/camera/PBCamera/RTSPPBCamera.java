/*
 * Wraps an RTSPPBCameraParam as a playback Camera. It is named after the RTSP URL and reads the
 * device serial and channel from the param's RTSP ext info on each call.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 回放相机
 */
public class RTSPPBCamera extends Camera {
    private RTSPPBCameraParam RTSPPBCamera;
    // 是否使用大图模式调整
    private boolean isEnableLargePicAdjustment;

    /**
     * The param must be non-null. The URL is concatenated as is, so a null URL yields the suffix
     * null rather than an error.
     */
    public RTSPPBCamera(RTSPPBCameraParam param) {
        className = "RTSPPBCamera";
        this.RTSPPBCamera = param;
        uniqueCode = "RTSPPBCamera-" + RTSPPBCamera.getRtspURL();
    }

    public RTSPPBCameraParam getCameraParam() {
        return RTSPPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean isEnableLargePicAdjustment) {
        this.isEnableLargePicAdjustment = isEnableLargePicAdjustment;
    }

    @Override
    public String getDeviceSN() {
        if (RTSPPBCamera != null && RTSPPBCamera.getRtspExtInfo() != null) {
            return RTSPPBCamera.getRtspExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        if (RTSPPBCamera != null && RTSPPBCamera.getRtspExtInfo() != null) {
            return RTSPPBCamera.getRtspExtInfo().getChannelId();
        }
        // 0 is returned both without ext info and for a real channel 0, so this value alone cannot
        // tell the two apart.
        return 0;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }
}
