/*
 * Wraps a CloudBasePBParam as a playback Camera. It sets the class tag and builds a unique code
 * from the parameter's camera ID. It always reports playback on channel 0 and gives the camera ID
 * as the device serial. It also stores a large-picture adjustment flag for callers to read back.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class CloudBasePBCamera extends Camera {

    private CloudBasePBParam CloudBasePBCamera;

    /**
     * The parameter must be non-null, because its camera ID is read here. ID "cam1" gives
     * "CloudBasePBCamera-cam1", and a null ID gives "CloudBasePBCamera-null".
     */
    public CloudBasePBCamera(CloudBasePBParam PBCamera) {
        this.className = "CloudBasePBCamera";
        this.CloudBasePBCamera = PBCamera;
        uniqueCode = "CloudBasePBCamera" + "-" + CloudBasePBCamera.getCameraID();
    }

    public CloudBasePBParam getCloudBasePBCamera() {
        return CloudBasePBCamera;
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
     * Returns null only when no parameter is held. Otherwise it returns the camera ID, which may
     * itself be null.
     */
    public String getDeviceSN() {
        if(CloudBasePBCamera != null) {
            return CloudBasePBCamera.getCameraID();
        }
        return null;
    }
}
