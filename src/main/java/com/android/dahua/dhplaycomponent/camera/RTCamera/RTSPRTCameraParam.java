/*
 * Extends the RTSP base parameters with a start time, device and channel identity, stream type,
 * and the MTS and P2P flags. The twelve-argument constructor fills the inherited token, Url,
 * userName, pwd, encryptType and psk, plus its own fields. connTimeout, apiTimeout and planModel
 * are set only through setters and otherwise keep their defaults of 0, 20 and 0.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.RTSPBaseCameraParam;

/**
 * rtsp播放相机参数类
 */

public class RTSPRTCameraParam extends RTSPBaseCameraParam {
    private int connTimeout;
    double startTime;
    /**
     * The default is "" rather than null, so RTSPRTCamera's uniqueCode starts with "-" when no
     * device is set. The constructor can still store null if it is passed one.
     */
    String deviceId = "";
    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }
    /**
     * These fields are package-private, so RTSPRTCamera reads channelId and deviceId without the
     * getters.
     */
    int channelId;
    int streamType;
    boolean isForceMts;
    boolean isP2pUrl;
    /**
     * This default of 20 stays until setApiTimeout is called.
     */
    private int apiTimeout = 20;
    private int planModel;
    /**
     * This constructor leaves deviceId as "" and every number and flag at its default.
     */
    public RTSPRTCameraParam() {
        super();
    }

    /**
     * The parameter enctype is stored as the inherited encryptType, and ForceMts is stored as
     * isForceMts.
     */
    public RTSPRTCameraParam(String token, String Url, String userName, String pwd, int enctype, String psk, double startTime, String deviceID, int channelId, int streamType, boolean ForceMts, boolean isP2pUrl) {
        super();
        this.token = token;
        this.Url = Url;
        this.userName = userName;
        this.pwd = pwd;
        this.encryptType = enctype;
        this.psk = psk;
        this.startTime = startTime;
        this.deviceId = deviceID;
        this.channelId = channelId;
        this.streamType = streamType;
        this.isForceMts = ForceMts;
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
