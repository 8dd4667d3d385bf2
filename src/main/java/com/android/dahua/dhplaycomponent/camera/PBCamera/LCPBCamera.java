/*
 * Wraps an LCPBCameraParam as a playback Camera whose uniqueCode joins the device and channel IDs;
 * for example, device "D1" with channel "0" gives "LCPBCamera-D1-0".
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.PBCamera.LCPBCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class LCPBCamera extends Camera{

    private LCPBCameraParam LCPBCamera;
    private boolean isEnableLargePicAdjustment;
    /**
     * Reads both IDs immediately, so a null param throws NullPointerException.
     */
    public LCPBCamera(LCPBCameraParam LCPBCamera) {
        className = "LCPBCamera";
        this.LCPBCamera = LCPBCamera;
        uniqueCode = "LCPBCamera-"+this.LCPBCamera.getDeviceID()+"-"+this.LCPBCamera.getChannelID();
    }

    public LCPBCameraParam getCameraParam() {
        return LCPBCamera;
    }

    public boolean isEnableLargePicAdjustment() {
        return isEnableLargePicAdjustment;
    }

    public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
        isEnableLargePicAdjustment = enableLargePicAdjustment;
    }

    /**
     * Delegates to the param's isEmpty and returns false only when no param is held.
     */
    public boolean isPlaceHolder(){
        if (LCPBCamera == null){
            return false;
        }

        return LCPBCamera.isEmpty();
    }


    @Override
    public boolean isPlayback() {
        return true;
    }
}
