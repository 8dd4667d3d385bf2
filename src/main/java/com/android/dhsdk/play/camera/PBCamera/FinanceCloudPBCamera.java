/*
 * Wraps a FinanceCloudPBCameraParam as a playback Camera. The parameter's device id and channel
 * sequence supply the unique code, the device serial and the channel id.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * FinanceCloudPBCamera。
 */

public class FinanceCloudPBCamera extends Camera {

    private FinanceCloudPBCameraParam FinanceCloudPBCamera;

    /**
     * The parameter must be non-null, because both values are read here. Device "F1" with channel
     * sequence 3 gives "FinanceCloudPBCamera-F1-3".
     */
    public FinanceCloudPBCamera(FinanceCloudPBCameraParam PBCamera) {
        this.className = "FinanceCloudPBCamera";
        this.FinanceCloudPBCamera = PBCamera;
        uniqueCode = "FinanceCloudPBCamera" + "-" + FinanceCloudPBCamera.getDeviceId() + "-" +FinanceCloudPBCamera.getChannelSeq();
    }

    /**
     * FinanceCloudPBCamera参数。
     */
    public FinanceCloudPBCameraParam getCameraParam() {
        return FinanceCloudPBCamera;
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

    /**
     * The channel sequence serves as the channel id, with 0 returned only when no parameter is
     * held.
     */
    public int getChannelId() {
        if(FinanceCloudPBCamera != null) {
            return FinanceCloudPBCamera.getChannelSeq();
        }
        return 0;
    }

    /**
     * The device id serves as the serial, with null returned when no parameter is held.
     */
    public String getDeviceSN() {
        if(FinanceCloudPBCamera != null) {
            return FinanceCloudPBCamera.getDeviceId();
        }
        return null;
    }
}
