/*
 * Placeholder camera that reports live play (not playback), channel 0 and a null device serial,
 * and inherits every setting from Camera.
 */
package com.android.dhsdk.play.camera.inner;

public class EmptyCamera extends Camera {
    @Override
    public boolean isPlayback() {
        return false;
    }

    @Override
    public int getChannelId() {
        return 0;
    }

    @Override
    public String getDeviceSN() {
        return null;
    }
}
