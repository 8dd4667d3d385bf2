/*
 * Wraps an RTSPRTCameraParam as a live camera. Its uniqueCode is built from the param's device and
 * channel ids. getStreamType passes the stream type through from the param, and isPlayback always
 * returns false.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * rtsp实时播放相机
 */

public class RTSPRTCamera extends Camera {

    private RTSPRTCameraParam RTSPRTCamera;

    /**
     * 构造函数
     *
     * @param camera 播放所需参数
     */
    public RTSPRTCamera(RTSPRTCameraParam camera) {
        super();
        className = "RTSPRTCamera";
        RTSPRTCamera = camera;
        // Unlike the other cameras, there is no className prefix here. The code reads the
        // package-private fields directly, so deviceId "" and channel 0 give "-0". camera must not
        // be null.
        uniqueCode = RTSPRTCamera.deviceId + "-" + RTSPRTCamera.channelId;
    }

    /**
     * 获得参数对象
     *
     * @return 相机参数
     */
    public RTSPRTCameraParam getCameraParam() {
        return RTSPRTCamera;
    }


    /**
     * 获取码流类型
     * @return 码流类型，无参数时为0
     */
    public int getStreamType(){
        // This returns 0 when no param object is held, instead of reading through a null.
        if(RTSPRTCamera != null){
            return RTSPRTCamera.getStreamType();
        }
        return 0;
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
