/*
 * Wraps an ICCPBCameraParam as a playback Camera under one of two identities, ExpressPbCamera or
 * ICCPBCamera, chosen at construction. The param goes into exactly one of two fields, and
 * getCameraParam returns whichever is set. The camera id therefore drives both uniqueCode and
 * getDeviceSN.
 */
package com.android.dhsdk.play.camera.PBCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 回放相机
 */
public class ICCPbCamera extends Camera {

    private ICCPBCameraParam ExpressPbCamera;
    private ICCPBCameraParam ICCPBCamera;


    /**
     * Always uses the ExpressPbCamera identity. The param must be non-null because its camera id
     * is read directly.
     */
    public ICCPbCamera(ICCPBCameraParam camera){
        className = "ExpressPbCamera";
        ExpressPbCamera = camera;
        uniqueCode = "ExpressPbCamera-" + ExpressPbCamera.getCameraID();
    }

    /**
     * Only the exact, case-sensitive name ICCPBCamera selects the ICC identity; null, empty or any
     * other text falls back to ExpressPbCamera. With camera id 42, the results are ICCPBCamera-42
     * or ExpressPbCamera-42.
     */
    public ICCPbCamera(ICCPBCameraParam camera, String accessClassName){
        if(TextUtils.isEmpty(accessClassName) || !accessClassName.equals("ICCPBCamera")){
            className = "ExpressPbCamera";
            ExpressPbCamera = camera;
            if (ExpressPbCamera != null) {
                uniqueCode = "ExpressPbCamera-" + ExpressPbCamera.getCameraID();
            }
        }else{
            className = accessClassName;
            ICCPBCamera = camera;
            if (ICCPBCamera != null) {
                uniqueCode = "ICCPBCamera-" + ICCPBCamera.getCameraID();
            }
        }
    }

    @Deprecated
    public ICCPBCameraParam getExpressPbCamera() {
        if (ExpressPbCamera != null) {
            return ExpressPbCamera;
        }else if (ICCPBCamera != null) {
            return ICCPBCamera;
        }
        return null;
    }

    /**
     * Checks the Express field first. Each constructor fills only one field, so the result is null
     * only when a constructor was given null.
     */
    public ICCPBCameraParam getCameraParam() {
        if (ExpressPbCamera != null) {
            return ExpressPbCamera;
        }else if (ICCPBCamera != null) {
            return ICCPBCamera;
        }
        return null;
    }

    @Override
    public String getDeviceSN() {
        final ICCPBCameraParam cameraParam = getCameraParam();
        if (cameraParam != null) {
            return cameraParam.getCameraID();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        // 默认是 0 通道
        return 0;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }

}
