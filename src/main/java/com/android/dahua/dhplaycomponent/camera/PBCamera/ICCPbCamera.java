/*
 * Wraps an ICCPBCameraParam as a playback Camera. The param is stored in one of two fields, chosen
 * by the class name given, and the inherited uniqueCode is built from the camera ID. Both getters
 * return whichever field is set.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class ICCPbCamera extends Camera {

    private ICCPBCameraParam ExpressPbCamera;
    private ICCPBCameraParam ICCPBCamera;

    /**
     * Dereferences param directly, so a null param throws NullPointerException here, unlike in the
     * two-argument constructor.
     */
    public ICCPbCamera(ICCPBCameraParam param) {
        className = "ExpressPbCamera";
        this.ExpressPbCamera = param;
        uniqueCode = "ExpressPbCamera-" + this.ExpressPbCamera.getCameraID();
    }

    public ICCPbCamera(ICCPBCameraParam param, String className) {
        // The match is case-sensitive: "ICCPBCamera" takes this branch, while null, "" or
        // "iccpbcamera" fall to the Express branch.
        if (!TextUtils.isEmpty(className) && className.equals("ICCPBCamera")) {
            this.className = className;
            this.ICCPBCamera = param;
            if (ICCPBCamera != null) {
                uniqueCode = "ICCPBCamera-" + this.ICCPBCamera.getCameraID();
            }
        } else {
            this.className = "ExpressPbCamera";
            this.ExpressPbCamera = param;
            if (ExpressPbCamera != null) {
                uniqueCode = "ExpressPbCamera-" + this.ExpressPbCamera.getCameraID();
            }
        }
    }

    /**
     * 该方法已弃用, 使用{@link #getCameraParam()}替代
     * @return ICCPBCameraParam
     */
    @Deprecated
    public ICCPBCameraParam getExpressPbCamera() {
        if (ExpressPbCamera != null){
            return ExpressPbCamera;
        }
        return ICCPBCamera;
    }

    public ICCPBCameraParam getCameraParam() {
        // Each instance assigns only one field, so this returns that one; it returns null only
        // when the two-argument constructor received a null param.
        if (ExpressPbCamera != null){
            return ExpressPbCamera;
        }
        return ICCPBCamera;
    }

    @Override
    public boolean isPlayback() {
        return true;
    }
}
