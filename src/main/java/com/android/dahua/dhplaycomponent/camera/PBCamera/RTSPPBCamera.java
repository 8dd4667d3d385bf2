/*
 * Wraps an RTSPPBCameraParam as a playback Camera whose uniqueCode is built from the RTSP URL
 * alone, so two cameras with the same URL get the same code.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class RTSPPBCamera extends Camera{

    private RTSPPBCameraParam RTSPPBCamera;
    /**
     * Kept on the camera rather than the param, and defaults to false.
     */
    private boolean isEnableLargePicAdjustment;

    public RTSPPBCamera(RTSPPBCameraParam RTSPPBCamera) {
        className = "RTSPPBCamera";
        this.RTSPPBCamera = RTSPPBCamera;
        uniqueCode = "RTSPPBCamera-"+this.RTSPPBCamera.getRtspURL();
    }

    public RTSPPBCameraParam getCameraParam() {
        return RTSPPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }


    @Override
    public boolean isPlayback() {
        return true;
    }
}
