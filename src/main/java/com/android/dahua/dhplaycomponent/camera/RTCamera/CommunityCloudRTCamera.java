/*
 * Wraps a CommunityCloudRTCameraParam as a non-playback Camera whose uniqueCode is built from the
 * class name and channel ID.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dhsdk.play.camera.RTCamera.CommunityCloudRTCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CommunityCloudRTCamera extends Camera {

    private CommunityCloudRTCameraParam CommunityCloudRTCamera;

    public CommunityCloudRTCamera(CommunityCloudRTCameraParam param) {
        className = "CommunityCloudRTCamera";
        this.CommunityCloudRTCamera = param;
        // Computed once, after className is set: a channel ID of 5 gives CommunityCloudRTCamera-5,
        // and changing the param's channel later leaves the key as it is.
        this.uniqueCode = className + "-" + CommunityCloudRTCamera.getChannelId();
    }

    public CommunityCloudRTCameraParam getCameraParam() {
        return CommunityCloudRTCamera;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
