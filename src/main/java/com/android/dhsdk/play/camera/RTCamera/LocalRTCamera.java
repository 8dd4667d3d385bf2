/*
 * Wraps a LocalRTCameraParam as a live Camera with no device serial and channel 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class LocalRTCamera extends Camera {

    private LocalRTCameraParam LocalRTCamera;

    public  LocalRTCamera(LocalRTCameraParam param){
        className = "LocalRTCamera";
        LocalRTCamera = param;
        // uniqueCode is just "LocalRTCamera", so every instance has the same code whatever its
        // param.
        uniqueCode = className;
    }

    public LocalRTCameraParam getLocalRTCamera() {
        return LocalRTCamera;
    }

    @Override
    public String getDeviceSN(){
        return null;
    }

    @Override
    public int getChannelId(){
        return 0;
    }

    @Override
    public boolean isPlayback(){
        return false;
    }

}
