/*
 * Wraps a CloudBaseRTCameraParam as a non-playback Camera keyed by class name and camera ID, and
 * flags a camera whose ID is the literal LocalCamera.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {
    private CloudBaseRTCameraParam CloudBaseRTCamera;

    public CloudBaseRTCamera(CloudBaseRTCameraParam param) {
        className = "CloudBaseRTCamera";
        this.CloudBaseRTCamera = param;
        uniqueCode = className + "-" + CloudBaseRTCamera.getCameraID();
    }

    public CloudBaseRTCameraParam getCameraParam() {
        return CloudBaseRTCamera;
    }

    public boolean isLocalCamera() {

        if (CloudBaseRTCamera != null) {
            // An exact, case-sensitive match, and calling equals on the literal makes a null ID
            // return false instead of throwing.
            return "LocalCamera".equals(CloudBaseRTCamera.getCameraID());
        }
        return false;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
