/*
 * Wraps a dhsdk DirectRTCameraParam as a non-playback Camera keyed by class name and channel ID.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dhsdk.play.camera.RTCamera.DirectRTCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

public class DirectRTCamera extends Camera {
    private DirectRTCameraParam DirectRTCamera;

    public DirectRTCamera(DirectRTCameraParam param) {
        className = "DirectRTCamera";
        this.DirectRTCamera = param;
        uniqueCode = className + "-" + DirectRTCamera.getChannelId();
    }

    /**
     * Returns the stored param typed as DirectBaseCameraParam, which it must extend or implement
     * to compile, so callers needing DirectRTCameraParam members must cast.
     */
    public DirectBaseCameraParam getCameraParam() {
        return DirectRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
