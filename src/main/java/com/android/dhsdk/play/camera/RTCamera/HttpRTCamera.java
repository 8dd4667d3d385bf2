/*
 * Wraps an HttpRTCameraParam as a live Camera. Its serial and channel come from the param's own
 * deviceSn and channel, or from its HTTP ext info when that deviceSn is empty.
 */
package com.android.dhsdk.play.camera.RTCamera;

import android.text.TextUtils;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 配置下发直连摄像机
 */
public class HttpRTCamera extends Camera {
    /**
     * 配置下发直连摄像机
     */
    private HttpRTCameraParam HttpRTCamera;

    /**
     * 构造函数
     *
     * @param camera 配置下发直连摄像机
     */
    public HttpRTCamera(HttpRTCameraParam camera) {
        this.className = "HttpRTCamera";
        this.HttpRTCamera = camera;

        // An empty serial and channel 0 are the fallback, so a null param, or one with no serial
        // anywhere, gives the code "-0".
        String deviceSn = "";
        int channelId = 0;
        if (HttpRTCamera != null) {
            if (!TextUtils.isEmpty(HttpRTCamera.deviceSn)) {
                deviceSn = HttpRTCamera.deviceSn;
                channelId = HttpRTCamera.getChannelId();
            } else if (HttpRTCamera.getHttpExtInfo() != null && !TextUtils.isEmpty(HttpRTCamera.getHttpExtInfo().getDeviceSN())) {
                deviceSn = HttpRTCamera.getHttpExtInfo().getDeviceSN();
                channelId = HttpRTCamera.getHttpExtInfo().getChannelId();
            }
        }
        this.uniqueCode = deviceSn + "-" + channelId;
    }

    /**
     * 获取配置下发直连摄像机
     */
    public HttpRTCameraParam getCameraParam() {
        return HttpRTCamera;
    }

    @Override
    public String getDeviceSN() {
        // The direct deviceSn field wins over the ext info, as in the unique code.
        if (null != HttpRTCamera && !TextUtils.isEmpty(HttpRTCamera.deviceSn)) {
            return HttpRTCamera.deviceSn;
        }
        if (null != HttpRTCamera && HttpRTCamera.getHttpExtInfo() != null) {
            return HttpRTCamera.getHttpExtInfo().getDeviceSN();
        }
        return null;
    }

    @Override
    public int getChannelId() {
        // The channel is taken from the same source as the serial, so the param's channel and the
        // ext channel are never mixed.
        if (null != HttpRTCamera && !TextUtils.isEmpty(HttpRTCamera.deviceSn)) {
            return HttpRTCamera.getChannelId();
        }
        if (null != HttpRTCamera && HttpRTCamera.getHttpExtInfo() != null) {
            return HttpRTCamera.getHttpExtInfo().getChannelId();
        }
        return 0;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
