/*
 * Wraps an LCRTCameraParam as a live camera. Its uniqueCode joins the class name, device id and
 * channel id with hyphens, and isPlayback always returns false.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dhsdk.play.camera.RTCamera.LCRTCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * 实时播放相机
 */

public class LCRTCamera extends Camera {

    private LCRTCameraParam LCRTCamera;

    /**
     * 构造函数
     *
     * @param camera 播放所需参数
     */
    public LCRTCamera(LCRTCameraParam camera) {
        super();
        this.className = "LCRTCamera";
        this.LCRTCamera = camera;
        // getDeviceID and getChannelID are called on camera directly, so camera must not be null.
        // For example, device "D1" with channel "2" gives "LCRTCamera-D1-2".
        this.uniqueCode = this.className + "-" + this.LCRTCamera.getDeviceID() + "-" + this.LCRTCamera.getChannelID();
    }

    /**
     * 获取相机播放的参数
     *
     * @return 参数
     */
    public LCRTCameraParam getCameraParam() {
        return this.LCRTCamera;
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
