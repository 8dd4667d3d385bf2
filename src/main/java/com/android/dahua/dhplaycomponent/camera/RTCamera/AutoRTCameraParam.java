/*
 * Holds the settings for one Auto live stream as a mutable bean on top of BaseCameraParam. It
 * carries connection and request data, two separate credential pairs, encryption and PSK data,
 * plan and sharing modes, and default video and audio format values. Every accessor only reads or
 * writes its own field with no checks, so nulls and any int pass straight through. AutoRTCamera
 * reads deviceSn and channelId from it once, in its constructor, to build its key.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.AutoExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

/**
 * Serializable through BaseCameraParam, so Java serialization also writes the AutoExtInfo and
 * PskNew fields, and when they are non-null their types must be serializable too.
 */
public class AutoRTCameraParam extends BaseCameraParam {
    private AutoExtInfo AutoExtInfo;
    private int transportProtocol;
    private String requestId;
    private int definition;
    /**
     * Stays 0 until setConnTimeout is called, since no default is applied here, unlike apiTimeout.
     */
    private int connTimeout;
    /**
     * Defaults to 2 until setEncryptType changes it; isEncrypt below is a separate flag, and
     * neither setter updates the other.
     */
    private int encryptType = 2;
    private boolean isEncrypt;
    private String psk;
    /**
     * userName/pwd and username/password further down are separate fields with separate accessors,
     * so filling one pair leaves the other null until it is set as well.
     */
    private String userName;
    private String pwd;
    private int planModel;
    private int sharedLinkMode;
    private String handleKey;
    /**
     * An int, not a boolean, despite the is prefix; getIsAuth returns it unchanged, and it is 0
     * until set.
     */
    private int isAuth;
    private int streamMediaMode;
    private boolean isTls;
    /**
     * Media defaults until overwritten: video format code 2 at 15 frames, 240 wide by 320 high,
     * and audio format code 14 at a 16000 sample rate.
     */
    private int videoEncodeType =2;
    private int videoFrameRate=15;
    private int videoWidth=240;
    private int videoHeight=320;
    private int audioEncodeType=14;
    private int audioSampleRate =16000;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    /**
     * Kept apart from the plain psk string; neither pair of accessors updates the other.
     */
    private PskNew pskNew;
    /**
     * Package-private, unlike the private fields above, so code in this package can read or write
     * this group directly without going through the setters.
     */
    int channelId;
    boolean keepPlay;
    boolean isPlayBack;
    double startTime;
    String deviceSn;
    String username;
    String password;
    boolean isP2pUrl;
    boolean isForceMts = false;
    boolean isSleeped = false;
    /**
     * Defaults to 20 in a unit this class does not define, and setApiTimeout stores any value,
     * including 0 or negatives.
     */
    private int apiTimeout = 20;

    boolean showSleepViewByUpdate;
    String sslPath;

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    /**
     * Separate from the inherited Url field, so setAutoURL does not touch Url and setUrl does not
     * touch AutoURL.
     */
    private String AutoURL;
    /**
     * Package-private like channelId, and 0 until setStreamType is called.
     */
    int streamType;

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getPsk() {
        return psk;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getSharedLinkMode() {
        return sharedLinkMode;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public String getHandleKey() {
        return handleKey;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isTls() {
        return isTls;
    }

    public void setTls(boolean tls) {
        isTls = tls;
    }

    public AutoExtInfo getAutoExtInfo() {
        return AutoExtInfo;
    }

    public void setAutoExtInfo(AutoExtInfo AutoExtInfo) {
        this.AutoExtInfo = AutoExtInfo;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public String getAutoURL() {
        return AutoURL;
    }

    public void setAutoURL(String AutoURL) {
        this.AutoURL = AutoURL;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public boolean isKeepPlay() {
        return keepPlay;
    }

    public void setKeepPlay(boolean keepPlay) {
        this.keepPlay = keepPlay;
    }

    public boolean isShowSleepViewByUpdate() {
        return showSleepViewByUpdate;
    }

    public void setShowSleepViewByUpdate(boolean showSleepViewByUpdate) {
        this.showSleepViewByUpdate = showSleepViewByUpdate;
    }

    public int getApiTimeout() {
        return apiTimeout;
    }

    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }

    /**
     * Reports this field only, because AutoRTCamera.isPlayback returns false whatever it holds.
     */
    public boolean isPlayBack() {
        return isPlayBack;
    }

    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }

    /**
     * Reads username, not userName; getUserName above returns the other field.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getSslPath() {
        return sslPath;
    }

    public void setSslPath(String sslPath) {
        this.sslPath = sslPath;
    }

    /**
     * A double with no unit fixed here, and 0.0 until set.
     */
    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public boolean isP2pUrl() {
        return isP2pUrl;
    }

    public void setP2pUrl(boolean p2pUrl) {
        isP2pUrl = p2pUrl;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public boolean isSleeped() {
        return isSleeped;
    }

    public void setSleeped(boolean sleeped) {
        isSleeped = sleeped;
    }

    public int getPlanModel() {
        return planModel;
    }

    public void setPlanModel(int planModel) {
        this.planModel = planModel;
    }

    public int getTransportProtocol() {
        return transportProtocol;
    }

    public void setTransportProtocol(int transportProtocol) {
        this.transportProtocol = transportProtocol;
    }

    public int getStreamMediaMode() {
        return streamMediaMode;
    }

    public void setStreamMediaMode(int streamMediaMode) {
        this.streamMediaMode = streamMediaMode;
    }

    public int getVideoEncodeType() {
        return videoEncodeType;
    }

    public void setVideoEncodeType(int videoEncodeType) {
        this.videoEncodeType = videoEncodeType;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getAudioEncodeType() {
        return audioEncodeType;
    }

    public void setAudioEncodeType(int audioEncodeType) {
        this.audioEncodeType = audioEncodeType;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }
}
