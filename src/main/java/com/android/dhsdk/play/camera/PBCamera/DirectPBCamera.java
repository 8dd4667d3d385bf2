/*
 * Wraps a DirectPBCameraParam as a playback Camera and exposes it through its
 * DirectBaseCameraParam supertype. The unique code joins the prefix "PB", the login extra info's
 * device serial and the channel id. Channel id and serial are read back from the same parameter,
 * with 0 and null as fallbacks.
 */
package com.android.dhsdk.play.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

public class DirectPBCamera extends Camera {

    /**
     * Final, so the parameter reference is fixed at construction, though its contents can still
     * change.
     */
    private final DirectPBCameraParam DirectPBCamera;

    public DirectPBCamera(DirectPBCameraParam param) {
        this.className = "DirectPBCamera";
        this.DirectPBCamera = param;

        // A null parameter or null login info is tolerated here, and uniqueCode is then not
        // assigned. Serial "SN9" on channel 1 gives "PB-SN9-1".
        if(param != null && param.getLoginExtInfo() != null) {
            uniqueCode = "PB" + "-" + param.getLoginExtInfo().getDeviceSN() + "-" + param.getChannelId();
        }
    }

    /**
     * The return type is the supertype, so a caller needing the record list or time range must
     * cast to DirectPBCameraParam.
     */
    public DirectBaseCameraParam getCameraParam() {
        return DirectPBCamera;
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
        if(DirectPBCamera != null) {
            return DirectPBCamera.getChannelId();
        }
        return 0;
    }

    public String getDeviceSN() {
        if(DirectPBCamera != null && DirectPBCamera.getLoginExtInfo() != null) {
            return DirectPBCamera.getLoginExtInfo().getDeviceSN();
        }
        return null;
    }
}
