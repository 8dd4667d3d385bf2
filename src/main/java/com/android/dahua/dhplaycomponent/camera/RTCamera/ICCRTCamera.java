/*
 * Wraps an ICCRTCameraParam as a live camera. It stores the param in one of two slots, chosen by a
 * type string, and that choice also sets className and a uniqueCode of the form
 * "className-cameraID". getCameraParam returns whichever slot was filled, and isPlayback is always
 * false.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * ICC实时播放相机
 */

public class ICCRTCamera extends Camera {

    private ICCRTCameraParam ExpressRTCamera;
    private ICCRTCameraParam ICCRTCamera;

    /**
     * This constructor always uses the Express slot and calls getCameraID on camera directly, so
     * camera must not be null.
     */
    public ICCRTCamera(ICCRTCameraParam camera) {
        super();
        this.className = "ExpressRTCamera";
        this.ExpressRTCamera = camera;
        this.uniqueCode = this.className + "-" + this.ExpressRTCamera.getCameraID();
    }

    public ICCRTCamera(ICCRTCameraParam camera, String type) {
        super();
        // Any type other than exactly "ICCRTCamera", including null or empty, falls to the Express
        // slot. For example, "icc" with camera id "7" gives "ExpressRTCamera-7".
        if (TextUtils.isEmpty(type) || !type.equals("ICCRTCamera")) {
            this.className = "ExpressRTCamera";
            this.ExpressRTCamera = camera;
            // A null camera is accepted here, but it leaves uniqueCode unassigned by this class.
            if (camera != null) {
                this.uniqueCode = this.className + "-" + this.ExpressRTCamera.getCameraID();
            }
        } else {
            this.className = type;
            this.ICCRTCamera = camera;
            if (camera != null) {
                this.uniqueCode = this.className + "-" + this.ICCRTCamera.getCameraID();
            }
        }

    }


    /**
     * 获取相机播放的参数
     *
     * @return 参数
     */
    public ICCRTCameraParam getCameraParam() {
        // Each constructor fills at most one slot, so the order of checks only matters if both
        // were set. When both are null, this returns null.
        if(ExpressRTCamera != null) {
            return this.ExpressRTCamera;
        }else if(ICCRTCamera != null){
            return this.ICCRTCamera;
        }
        return null;
    }

    /**
     * 判断是否回放
     *
     * @return true 回放  false 不是回放
     */
    @Override
    public boolean isPlayback() {
        return false;
    }
}
