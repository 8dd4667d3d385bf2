/*
 * Wraps a DPSRTCameraParam as a non-playback Camera keyed by class name and camera ID, so cam01
 * gives DPSRTCamera-cam01, and the key is not rebuilt if the ID changes later.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DPSRTCamera extends Camera {
    private DPSRTCameraParam DPSRTCamera;

    public DPSRTCamera(DPSRTCameraParam param) {
        className = "DPSRTCamera";
        this.DPSRTCamera = param;
        uniqueCode = className + "-" + DPSRTCamera.getCameraID();
    }

    public DPSRTCameraParam getCameraParam() {
        return DPSRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
