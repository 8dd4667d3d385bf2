/*
 * Wraps a CloudRTCameraParam from the dhsdk package as a non-playback Camera keyed by class name
 * and the param's M3u URL.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dhsdk.play.camera.RTCamera.CloudRTCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudRTCamera extends Camera {
    private CloudRTCameraParam CloudRTCamera;

    public CloudRTCamera(CloudRTCameraParam param) {
        className = "CloudRTCamera";
        this.CloudRTCamera = param;
        // Fixed at construction, and a null param throws NullPointerException here.
        uniqueCode = className +"-"+ CloudRTCamera.getM3uUrl();
    }

    public CloudRTCameraParam getCameraParam() {
        return CloudRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
