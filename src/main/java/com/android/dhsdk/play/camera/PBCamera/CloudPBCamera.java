/*
 * Wraps a CloudPBCameraParam as a playback Camera. The unique code comes from the parameter's M3U
 * URL when one is set, otherwise from the device serial and channel in its M3uExtInfo. Channel id
 * and device serial are always read from that M3uExtInfo, falling back to 0 and null when it is
 * absent.
 */
package com.android.dhsdk.play.camera.PBCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.M3uExtInfo;

/**
 * CloudPBCamera。
 */

public class CloudPBCamera extends Camera {

    private CloudPBCameraParam CloudPBCamera;

    public CloudPBCamera(CloudPBCameraParam PBCamera) {
        this.className = "CloudPBCamera";
        this.CloudPBCamera = PBCamera;

        // TextUtils.isEmpty treats null and "" alike, so either one falls through to the
        // extra-info branch. A URL "u1" gives "CloudPBCamera-u1". If neither the URL nor the extra
        // info is set, uniqueCode is not assigned here.
        if (!TextUtils.isEmpty(CloudPBCamera.getM3uUrl())) {
            uniqueCode = "CloudPBCamera" + "-" + CloudPBCamera.getM3uUrl();
        } else if(CloudPBCamera.getM3uExtInfo() != null) {
            M3uExtInfo m3uExtInfo = CloudPBCamera.getM3uExtInfo();
            // Serial "SN1" with channel 2 gives "CloudPBCamera-SN1-2".
            uniqueCode = "CloudPBCamera" + "-" + m3uExtInfo.getDeviceSN() + "-" + m3uExtInfo.getChannelId();
        }
    }

    public CloudPBCameraParam getCameraParam() {
        return CloudPBCamera;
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
     * Reads the channel from M3uExtInfo even when the unique code was built from the URL, so both
     * can be set at once.
     */
    public int getChannelId() {
        if(CloudPBCamera != null && CloudPBCamera.getM3uExtInfo() != null) {
            return CloudPBCamera.getM3uExtInfo().getChannelId();
        }
        return 0;
    }

    public String getDeviceSN() {
        if(CloudPBCamera != null && CloudPBCamera.getM3uExtInfo() != null) {
            return CloudPBCamera.getM3uExtInfo().getDeviceSN();
        }
        return null;
    }
}
