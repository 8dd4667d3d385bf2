/*
 * Wraps a CommunityCloudRTCameraParam as a live Camera with no device serial. The wrapper's own
 * channel is always 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 社区云服务实时摄像机
 */
public class CommunityCloudRTCamera extends Camera {

    private CommunityCloudRTCameraParam CommunityCloudRTCamera;

    public CommunityCloudRTCamera(CommunityCloudRTCameraParam camera) {
        this.className = "CommunityCloudRTCamera";
        this.CommunityCloudRTCamera = camera;
        // The code uses the parameter's getChannelId, not this class's getChannelId, which returns
        // 0. A null param throws NullPointerException here.
        this.uniqueCode = this.className + "-" + this.CommunityCloudRTCamera.getChannelId();
    }

    @Override
    public String getDeviceSN() {
        return null;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    /**
     * 获取社区云服务实时摄像机参数
     */
    public CommunityCloudRTCameraParam getCameraParam() {
        return CommunityCloudRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

}
