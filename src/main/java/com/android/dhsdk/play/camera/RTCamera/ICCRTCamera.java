/*
 * Wraps an ICCRTCameraParam as a live Camera and keeps it in one of two fields, chosen by a class
 * name. As a result className and uniqueCode read either "ICCRTCamera-<id>" or
 * "ExpressRTCamera-<id>". The device serial is the param's camera ID, and the channel is always 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

public class ICCRTCamera extends Camera {

    private ICCRTCameraParam ExpressRTCamera;

    private ICCRTCameraParam ICCRTCamera;

    /**
     * Always takes the Express variant; param must be non-null because its camera ID is read right
     * away.
     */
    public  ICCRTCamera(ICCRTCameraParam param){
        className = "ExpressRTCamera";
        ExpressRTCamera = param;
        uniqueCode = className + "-" + ExpressRTCamera.getCameraID();
    }

    /**
     * Only the exact name "ICCRTCamera" selects the ICC field; null, empty or any other name falls
     * back to Express. A null param leaves uniqueCode unset.
     */
    public ICCRTCamera(ICCRTCameraParam param, String className) {
        if (!TextUtils.isEmpty(className) && className.equals("ICCRTCamera")) {
            this.className = className;
            ICCRTCamera = param;
            if (ICCRTCamera != null) {
                uniqueCode = "ICCRTCamera-" + ICCRTCamera.getCameraID();
            }
        } else {
            this.className = "ExpressRTCamera";
            ExpressRTCamera = param;
            if (ExpressRTCamera != null) {
                uniqueCode = "ExpressRTCamera-" + ExpressRTCamera.getCameraID();
            }
        }
    }

    /**
     * At most one of the two fields is ever set, so the Express-first order decides nothing except
     * that null is returned when neither is set.
     */
    public ICCRTCameraParam getCameraParam() {
        if(ExpressRTCamera != null) {
            return ExpressRTCamera;
        }else if(ICCRTCamera != null) {
            return ICCRTCamera;
        }
        return null;
    }

    @Override
    public String getDeviceSN(){
        ICCRTCameraParam cameraParam = getCameraParam();
        if (cameraParam != null) {
            return cameraParam.getCameraID();
        } else {
            return null;
        }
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
