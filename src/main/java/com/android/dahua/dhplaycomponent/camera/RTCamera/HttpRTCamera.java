/*
 * Wraps an HttpRTCameraParam as a non-playback Camera keyed by device serial and channel.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class HttpRTCamera extends Camera {

    private HttpRTCameraParam HttpRTCamera;

    public HttpRTCamera(HttpRTCameraParam param) {
        className = "HttpRTCamera";
        this.HttpRTCamera = param;
        // Has no class-name prefix: serial SN1 with channel 2 gives SN1-2, and the key is built
        // once, at construction.
        uniqueCode = HttpRTCamera.getDeviceSn() + "-" + HttpRTCamera.getChannelId();
    }

    public HttpRTCameraParam getCameraParam() {
        return HttpRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

}
