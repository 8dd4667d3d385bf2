/*
 * Wraps a DPSRTCameraParam as a live Camera whose device serial is the parameter's camera ID and
 * whose channel is 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * DPS实时摄像机
 */
public class DPSRTCamera extends Camera {

    /**
     * DPS实时摄像机参数
     */
    private DPSRTCameraParam DPSRTCamera;

    /**
     * 构造函数
     * @param camera
     * DPS实时摄像机参数
     */
    public DPSRTCamera(DPSRTCameraParam camera) {
        this.className = "DPSRTCamera";
        this.DPSRTCamera = camera;
        // Camera ID 1001 gives "DPSRTCamera-1001". A null camera ID gives "DPSRTCamera-null", and
        // a null param throws NullPointerException.
        this.uniqueCode = this.className + "-" + this.DPSRTCamera.getCameraID();
    }

    @Override
    public String getDeviceSN() {
        if (null != DPSRTCamera) {
            return DPSRTCamera.getCameraID();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    /**
     * 获取DPS实时摄像机参数
     */
    public DPSRTCameraParam getCameraParam() {
        return DPSRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
