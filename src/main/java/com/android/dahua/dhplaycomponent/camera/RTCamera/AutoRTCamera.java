/*
 * Wraps an AutoRTCameraParam as a live, non-playback Camera keyed by class name, device serial and
 * channel, with the key fixed once the constructor runs.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class AutoRTCamera extends Camera {

    private final AutoRTCameraParam AutoRTCamera;

    public AutoRTCamera(AutoRTCameraParam param) {
        className = "AutoRTCamera";
        this.AutoRTCamera = param;
        // Built once from className, which is set above, so later param edits leave it unchanged;
        // serial SN1 and channel 2 give AutoRTCamera-SN1-2, and a null serial reads as null in the
        // text.
        uniqueCode = className + "-" + AutoRTCamera.getDeviceSn() + "-" + AutoRTCamera.getChannelId();
    }

    public AutoRTCameraParam getCameraParam() {
        return AutoRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
