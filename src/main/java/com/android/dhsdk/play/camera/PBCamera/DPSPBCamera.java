/*
 * Wraps a DPSPBCameraParam as a playback Camera. Both the unique code and the device serial come
 * from the parameter's camera ID, and the channel is always 0.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class DPSPBCamera extends Camera {

    private DPSPBCameraParam DPSPBCamera;

    /**
     * The parameter must be non-null, because getCameraID is called here. ID "d7" gives
     * "DPSPBCamera-d7".
     */
    public DPSPBCamera(DPSPBCameraParam PBCamera) {
        this.className = "DPSPBCamera";
        this.DPSPBCamera = PBCamera;
        uniqueCode = "DPSPBCamera" + "-" +DPSPBCamera.getCameraID();
    }

    public DPSPBCameraParam getCameraParam() {
        return DPSPBCamera;
    }

    private boolean isEnableLargePicAdjustment;

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    public boolean isPlayback() {
        return true;
    }

    public int getChannelId() {
        return 0;
    }

    /**
     * Returns null only when no parameter is held.
     */
    public String getDeviceSN() {
        if(DPSPBCamera != null) {
            return DPSPBCamera.getCameraID();
        }
        return null;
    }
}
