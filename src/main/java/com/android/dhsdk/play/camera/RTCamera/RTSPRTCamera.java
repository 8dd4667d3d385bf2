/*
 * Wraps an RTSPRTCameraParam as a live Camera. Its identity comes from the param's own deviceId
 * and channelId, or, when deviceId is empty, from the serial and channel in its RTSP ext info. The
 * constructor sets uniqueCode once from that choice. getDeviceSN and getChannelId apply the same
 * priority on every call, so later param changes show up there but not in uniqueCode.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

public class RTSPRTCamera extends Camera {
    private RTSPRTCameraParam RTSPRTCamera;

    public RTSPRTCamera(RTSPRTCameraParam param){
        className = "RTSPRTCamera";
        RTSPRTCamera = param;

        String deviceId = "";
        int channelId = 0;
        if (RTSPRTCamera != null) {
            if (!TextUtils.isEmpty(RTSPRTCamera.deviceId)) {
                deviceId = RTSPRTCamera.deviceId;
                channelId = RTSPRTCamera.getChannelId();
            } else if (RTSPRTCamera.getRtspExtInfo() != null && !TextUtils.isEmpty(RTSPRTCamera.getRtspExtInfo().getDeviceSN())) {
                deviceId = RTSPRTCamera.getRtspExtInfo().getDeviceSN();
                channelId = RTSPRTCamera.getRtspExtInfo().getChannelId();
            }
        }
        // There is no className prefix: deviceId "D1" on channel 2 gives "D1-2", and a null param
        // or no non-empty ID gives "-0".
        uniqueCode = deviceId + "-" + channelId;
    }

    public RTSPRTCameraParam getCameraParam() {
        return RTSPRTCamera;
    }

    public int getStreamType() {
        if(RTSPRTCamera != null) {
            return RTSPRTCamera.getStreamType();
        }
        return 0;
    }

    @Override
    public String getDeviceSN(){
        // The param's deviceId wins over the ext info, as in uniqueCode.
        if(RTSPRTCamera != null && !TextUtils.isEmpty(RTSPRTCamera.deviceId)) {
            return RTSPRTCamera.deviceId;
        }
        if(RTSPRTCamera != null && RTSPRTCamera.getRtspExtInfo() != null) {
            return RTSPRTCamera.getRtspExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public int getChannelId(){
        // Uses the same deviceId test as getDeviceSN, so the serial and the channel come from the
        // same source. Unlike the constructor, the ext-info branch does not require a non-empty
        // serial.
        if(RTSPRTCamera != null && !TextUtils.isEmpty(RTSPRTCamera.deviceId)) {
            return RTSPRTCamera.getChannelId();
        }
        if(RTSPRTCamera != null && RTSPRTCamera.getRtspExtInfo() != null) {
            return RTSPRTCamera.getRtspExtInfo().getChannelId();
        }
        return 0;
    }

    @Override
    public boolean isPlayback(){
        return false;
    }
}
