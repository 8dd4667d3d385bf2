/*
 * Mutable holder for the arguments of one pan-tilt operation, filled through a constructor or
 * setters and read by DeviceToolsManager when it issues the call. The full constructor sets every
 * field except step. The shorter one leaves sourceType, both stream addresses, iotAccessToken and
 * step null. The no-argument one leaves all fields at their defaults.
 */
package com.talberel.businesslogic.deviceservice;

public class PTZOperateInfo {

    private String deviceId;
    /**
     * Compared with the PaaS source type to pick the move path; it must be non-null when a move is
     * sent, because equals is called on it.
     */
    private String sourceType;
    private String streamAddr;
    private String streamEntryAddr;
    private String channelId;
    private String operation;
    /**
     * Set only through setStep and passed on as the move step, which only the PaaS path uses.
     */
    private  String step;
    /**
     * Kept as a string and forwarded unchanged to the protocol.
     */
    private String duration;
    /**
     * DeviceToolsManager removes token and iotAccessToken from its trace log.
     */
    private String token;
    private String host;
    private boolean isHttps;
    /**
     * Mapped to keepAlive 1 when true and 0 when false by DeviceToolsManager.
     */
    private boolean isKeepAliveTime;//是否需要保持长连接
    private String port; //端口

    /**
     * Sent alongside token on both move paths.
     */
    private String iotAccessToken;

    public String getStreamAddr() {
        return streamAddr;
    }

    /**
     * Lists every field except step and iotAccessToken.
     */
    @Override
    public String toString() {
        return "PTZOperateInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", streamAddr='" + streamAddr + '\'' +
                ", streamEntryAddr='" + streamEntryAddr + '\'' +
                ", channelId='" + channelId + '\'' +
                ", operation='" + operation + '\'' +
                ", duration='" + duration + '\'' +
                ", token='" + token + '\'' +
                ", host='" + host + '\'' +
                ", isHttps=" + isHttps +
                ", isKeepAliveTime=" + isKeepAliveTime +
                ", port='" + port + '\'' +
                '}';
    }

    public void setStreamAddr(String streamAddr) {
        this.streamAddr = streamAddr;
    }

    public String getStreamEntryAddr() {
        return streamEntryAddr;
    }

    public void setStreamEntryAddr(String streamEntryAddr) {
        this.streamEntryAddr = streamEntryAddr;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isHttps() {
        return isHttps;
    }

    /**
     * The setter name drops the "is" prefix, so bean-style tools see this property as https.
     */
    public void setHttps(boolean https) {
        isHttps = https;
    }

    public boolean isKeepAliveTime() {
        return isKeepAliveTime;
    }

    public void setKeepAliveTime(boolean keepAliveTime) {
        isKeepAliveTime = keepAliveTime;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getIotAccessToken() {
        return iotAccessToken;
    }

    public void setIotAccessToken(String iotAccessToken) {
        this.iotAccessToken = iotAccessToken;
    }

    /**
     * Every argument is positional and most are Strings, so swapping streamAddr with
     * streamEntryAddr, or token with iotAccessToken, still compiles; step must be set separately.
     */
    public PTZOperateInfo(String deviceId, String sourceType, String streamAddr, String streamEntryAddr, String channelId, String operation,
                          String duration, String token, String iotAccessToken, String host, boolean isHttps, boolean isKeepAliveTime, String port) {
        this.deviceId = deviceId;
        this.sourceType = sourceType;
        this.streamAddr = streamAddr;
        this.streamEntryAddr = streamEntryAddr;
        this.channelId = channelId;
        this.operation = operation;
        this.duration = duration;
        this.token = token;
        this.iotAccessToken = iotAccessToken;
        this.host = host;
        this.isHttps = isHttps;
        this.isKeepAliveTime = isKeepAliveTime;
        this.port = port;
    }

    /**
     * sourceType stays null here and must be set before the object is used for a move, because the
     * service calls equals on it.
     */
    public PTZOperateInfo(String deviceId, String channelId, String operation,
                          String duration, String token, String host, boolean isHttps, boolean isKeepAliveTime, String port) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.operation = operation;
        this.duration = duration;
        this.token = token;
        this.host = host;
        this.isHttps = isHttps;
        this.isKeepAliveTime = isKeepAliveTime;
        this.port = port;
    }

    /**
     * Meant for use with the setters; all fields start as null or false.
     */
    public PTZOperateInfo(){

    }
    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }
}
