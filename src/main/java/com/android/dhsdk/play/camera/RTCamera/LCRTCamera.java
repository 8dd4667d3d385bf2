/*
 * Wraps an LCRTCameraParam as a live Camera whose identity is its device ID plus its channel ID.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class LCRTCamera extends Camera {

    private LCRTCameraParam LCRTCamera;

    /**
     * param must be non-null; for example, device "ABC" on channel 1 gives uniqueCode
     * "LCRTCamera-ABC-1".
     */
    public  LCRTCamera(LCRTCameraParam param){
        className = "LCRTCamera";
        LCRTCamera = param;
        uniqueCode = className + "-" + LCRTCamera.getDeviceID() + "-" + LCRTCamera.getChannelID();
    }

    public LCRTCameraParam getCameraParam() {
        return LCRTCamera;
    }

    @Override
    public String getDeviceSN(){
        if(LCRTCamera != null) {
            return LCRTCamera.getDeviceID();
        }
        return null;
    }

    @Override
    public int getChannelId(){
        if(LCRTCamera != null) {
            return LCRTCamera.getChannelID();
        }
        return 0;
    }

    @Override
    public boolean isPlayback(){
        return false;
    }

}
