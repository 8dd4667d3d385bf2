/*
 * Wraps a FinanceCloudRTCameraParam as a live Camera. The parameter's device ID becomes the serial
 * and its channel sequence becomes the channel.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/***
 * 金融实时预览摄像机
 */
public class FinanceCloudRTCamera extends Camera {

    /**
     * 金融云预览摄像机
     */
    private FinanceCloudRTCameraParam FinanceCloudRTCamera;

    public FinanceCloudRTCamera(FinanceCloudRTCameraParam camera) {
        this.className = "FinanceCloudRTCamera";
        this.FinanceCloudRTCamera = camera;
        // Device ID "D7" gives "FinanceCloudRTCamera-D7". A null param throws NullPointerException
        // here.
        this.uniqueCode = this.className + "-" + this.FinanceCloudRTCamera.getDeviceId();
    }

    @Override
    public String getDeviceSN() {
        if (null != FinanceCloudRTCamera) {
            return FinanceCloudRTCamera.getDeviceId();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        if (null != FinanceCloudRTCamera) {
            // The channel sequence is passed through unchanged, so it is 0 if it was never set.
            return FinanceCloudRTCamera.getChannelSeq();
        }
        return 0;
    }

    public FinanceCloudRTCameraParam getCameraParam() {
        return FinanceCloudRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
