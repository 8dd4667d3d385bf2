/*
 * Adds RTSP play settings to RTSPBaseCameraParam: device identity, stream type, start time,
 * timeouts and flags. The full constructor fills the inherited token, Url, userName, pwd,
 * encryptType and psk fields as well as its own. The no-arg constructor leaves everything at its
 * defaults for setter-based setup.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.RTSPBaseCameraParam;

/**
 *  传入相机播放地址相关的参数
 */
public class RTSPRTCameraParam extends RTSPBaseCameraParam{
    //连接超时
    private int connTimeout;

    /**
     * Starts as an empty string, not null, and is package-private so RTSPRTCamera reads it
     * directly; an empty value makes that class fall back to the ext info.
     */
    String deviceId = "";
    int channelId;
    int streamType;
    boolean isForceMts;
    boolean isP2pUrl;
    private int planModel;

    /**
     * 20 by default; neither constructor sets it, so only setApiTimeout changes it.
     */
    private int apiTimeout = 20;//api请求超时时间
    double startTime;

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public RTSPRTCameraParam() {
    }

    /**
     * Arguments are copied as given, while connTimeout, planModel and apiTimeout keep 0, 0 and 20.
     * A null deviceId passes TextUtils.isEmpty in RTSPRTCamera the same way an empty one does.
     */
    public RTSPRTCameraParam(String token, String url, String username, String password,
                             int encryptType, String psk, double startTime, String deviceId,
                             int channelId, int streamType, boolean isForceMts,
                             boolean isP2pUrl) {
        this.token = token;
        this.Url = url;
        this.userName = username;
        this.pwd = password;
        this.encryptType = encryptType;
        this.psk = psk;
        this.startTime = startTime;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.streamType = streamType;
        this.isForceMts = isForceMts;
        this.isP2pUrl = isP2pUrl;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public boolean isP2pUrl() {
        return isP2pUrl;
    }

    public void setP2pUrl(boolean p2pUrl) {
        isP2pUrl = p2pUrl;
    }

    public int getApiTimeout() {
        return apiTimeout;
    }

    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }

    public int getPlanModel() {
        return planModel;
    }

    public void setPlanModel(int planModel) {
        this.planModel = planModel;
    }
}
