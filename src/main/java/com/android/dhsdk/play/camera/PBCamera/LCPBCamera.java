/*
 * Wraps an LCPBCameraParam as a playback Camera keyed by device id and channel, and reports
 * whether the param carries no record files. Identity is computed once in the constructor.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 回放相机
 */
public class LCPBCamera extends Camera {

    private LCPBCameraParam LCPBCamera;
    // 是否使用大图模式调整
    private boolean isEnableLargePicAdjustment;

    /**
     * The param must be non-null. Device d1 on channel 3 gives the uniqueCode LCPBCamera-d1-3.
     */
    public LCPBCamera(LCPBCameraParam camera) {
        className = "LCPBCamera";
        LCPBCamera = camera;
        uniqueCode = "LCPBCamera-" + LCPBCamera.getDeviceID() + "-" + LCPBCamera.getChannelID();
    }

    public LCPBCameraParam getCameraParam() {
        return LCPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    @Override
    public String getDeviceSN() {
        if (LCPBCamera != null) {
            return LCPBCamera.getDeviceID();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        if (LCPBCamera != null) {
            return LCPBCamera.getChannelID();
        }
        return 0;
    }
    /**
     * 是否是相机支持回放的占位相机
     */
    public boolean isPlaceHolder() {
        // A missing param counts as not a placeholder. Otherwise the result is the param's
        // isEmpty, which is true for a null or empty record file list.
        if (LCPBCamera == null) {
            return false;
        }
        return LCPBCamera.isEmpty();
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

}
