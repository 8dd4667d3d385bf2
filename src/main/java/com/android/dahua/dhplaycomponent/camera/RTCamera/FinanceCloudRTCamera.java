/*
 * Wraps a dhsdk FinanceCloudRTCameraParam as a non-playback Camera keyed by class name and device
 * ID.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dhsdk.play.camera.RTCamera.FinanceCloudRTCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FinanceCloudRTCamera extends Camera {
    private FinanceCloudRTCameraParam FinanceCloudRTCamera;

    public FinanceCloudRTCamera(FinanceCloudRTCameraParam param) {
        className = "FinanceCloudRTCamera";
        this.FinanceCloudRTCamera = param;
        // Built once here: device ID D1 gives FinanceCloudRTCamera-D1, and a null ID yields
        // FinanceCloudRTCamera-null rather than an error.
        uniqueCode = className + "-" + FinanceCloudRTCamera.getDeviceId();
    }

    public FinanceCloudRTCameraParam getCameraParam() {
        return FinanceCloudRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
