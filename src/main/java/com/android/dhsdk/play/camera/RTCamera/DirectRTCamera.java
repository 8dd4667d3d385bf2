/*
 * Wraps a DirectRTCameraParam as a live Camera whose serial and channel come from the parameter
 * and its login ext info. Null checks make a missing param or missing ext info give a null serial
 * and channel 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

/**
 * 直连实时摄像机
 */
public class DirectRTCamera extends Camera {
    /**
     * 直连实时摄像机参数
     */
    private final DirectRTCameraParam DirectRTCamera;

    /**
     * 构造函数
     *
     * @param camera 直连实时摄像机参数
     */
    public DirectRTCamera(DirectRTCameraParam camera) {
        this.className = "DirectRTCamera";
        this.DirectRTCamera = camera;
        if (this.DirectRTCamera != null && DirectRTCamera.getLoginExtInfo() != null) {
            // Unlike the cloud cameras, this code has no class-name prefix: serial "SN1" on
            // channel 2 gives "SN1-2". If the param or its ext info is null, uniqueCode is not
            // assigned here.
            this.uniqueCode = DirectRTCamera.getLoginExtInfo().getDeviceSN() + "-" + camera.getChannelId();
        }
    }

    /**
     * 获取直连实时摄像机参数
     */
    public DirectBaseCameraParam getCameraParam() {
        // The return type is the base param type, so a caller must cast to reach
        // DirectRTCameraParam.
        return DirectRTCamera;
    }

    @Override
    public String getDeviceSN() {
        if (DirectRTCamera != null && DirectRTCamera.getLoginExtInfo() != null) {
            return DirectRTCamera.getLoginExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        if (DirectRTCamera != null) {
            return DirectRTCamera.getChannelId();
        }
        return 0;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
