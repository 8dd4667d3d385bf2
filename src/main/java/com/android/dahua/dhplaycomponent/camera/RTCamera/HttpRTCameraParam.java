/*
 * Holds the settings for one HTTP live or playback stream request as a mutable bean on top of
 * BaseCameraParam: address, two credential pairs, encryption, link mode, timeouts and a default
 * media format. Values arrive through the nineteen-argument constructor, through individual
 * setters, or both. The constructor fills the inherited token and Url plus the fields it names.
 * Every field it skips keeps its declared default until a setter replaces it. Getters return the
 * stored value as is, and no setter validates or cross-checks another field.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

/**
 * Http实时播放相机参数实体类
 */
public class HttpRTCameraParam extends BaseCameraParam {
    /**
     * The object-form key is kept apart from the string psk further down, and setting one never
     * changes the other.
     */
    private PskNew pskNew;
    /**
     * The constructor does not set this, so it stays 0 unless setConnTimeout is called.
     */
    private int connTimeout;
    /**
     * This field is separate from the inherited Url, which the constructor fills; httpURL changes
     * only through setHttpURL.
     */
    private String httpURL;
    /**
     * This flag is independent of encryptType, so a caller may need to set both for them to agree.
     */
    private boolean isEncrypt;
    /**
     * userName and pwd form one credential pair, and username and password further down form
     * another. The constructor fills only the second pair, so these stay null unless set.
     */
    private String userName;
    private String pwd;
    private int sharedLinkMode;//0p2p 1流媒体代理 2 stun穿透 3tcp代理
    private String handleKey;//Map表清除辅助类起作用的
    /**
     * The default is 0, so an unset value means authentication is on.
     */
    private int isAuth;//0认证 1不认证
    private boolean isTls;
    private HttpExtInfo httpExtInfo;//对象存储辅助类，其他属性
    private String requestId;//http请求类型
    /**
     * These fields are package-private, so classes in this package can read or write them without
     * going through the getters.
     */
    int streamType;
    boolean keepPlay;
    boolean showSleepViewByUpdate;
    /**
     * This default of 20 stays until setApiTimeout is called, because neither constructor touches
     * it.
     */
    private int apiTimeout = 20;//接口请求超时时长的设置
    private int planModel;
    private int transportProtocol;
    private int streamMediaMode;
//媒体参数初始化有默认值
    private int videoEncodeType = 2;
    private int videoFrameRate = 15;
    private int videoWidth = 240;
    private int videoHeight = 320;
    private int audioEncodeType = 14;
    private int audioSampleRate = 16000;
    private String pCfgPlayFullPath;

    public int getConnTimeout() {
        return connTimeout;
    }

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public String getHttpURL() {
        return httpURL;
    }

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    /**
     * This accessor refers to encryptType, which is declared further down; Java allows that inside
     * methods.
     */
    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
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

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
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
     * The field starts at 2, but the full constructor always overwrites it with its encryptType
     * argument. Only the no-arg constructor keeps the default.
     */
    private int encryptType = 2;//默认值为2
    private String psk;
    boolean isPlayBack;

    public boolean isPlayBack() {
        return isPlayBack;
    }

    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }

    /**
     * This second credential pair is the one the full constructor fills from its username and
     * password parameters.
     */
    String username;
    String password;
    String deviceSn;
    String sslPath;
    /**
     * The start position is stored as the double it was given; no unit conversion happens here.
     */
    double startTime;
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

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    boolean isP2pUrl;

    public boolean isP2pUrl() {
        return isP2pUrl;
    }

    public void setP2pUrl(boolean p2pUrl) {
        isP2pUrl = p2pUrl;
    }

    /**
     * The full constructor takes no argument for this flag, so it stays false unless setForceMts
     * is called.
     */
    boolean isForceMts = false;

    public boolean isForceMts() {
        return isForceMts;
    }
    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    int channelId;
    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
    /**
     * This field starts false and is overwritten by the full constructor's last argument.
     */
    boolean isSleeped = false;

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

    public String getpCfgPlayFullPath() {
        return pCfgPlayFullPath;
    }

    public void setpCfgPlayFullPath(String pCfgPlayFullPath) {
        this.pCfgPlayFullPath = pCfgPlayFullPath;
    }

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    /**
     * This constructor leaves every field at its declared default; for example, encryptType is 2
     * and apiTimeout is 20.
     */
    public HttpRTCameraParam() {
        super();
    }

    /**
     * The constructor maps its parameters onto fields, and several names differ in case. Url goes
     * to the inherited Url, not httpURL; deviceSN goes to deviceSn; StreamType goes to streamType;
     * KeepPlay goes to keepPlay. It leaves connTimeout, httpURL, isEncrypt, userName, pwd, isAuth,
     * the ext info, requestId, the timeouts, isForceMts, pskNew and all media fields at their
     * defaults.
     */
    public HttpRTCameraParam(String token, boolean isPlayBack, String Url, String username, String password, int encryptType, String psk, double startTime, String deviceSN, String sslPath, int sharedLinkMode, String handleKey, boolean isTls, boolean isP2pUrl, int StreamType, int channelId, boolean showSleepViewByUpdate, boolean KeepPlay, boolean isSleeped) {
        super();
        this.token = token;
        this.isPlayBack = isPlayBack;
        // Url and token are not declared in this class, so they must come from the base class.
        this.Url = Url;
        this.encryptType = encryptType;
        this.psk = psk;
        this.startTime = startTime;
        this.username = username;
        this.password = password;
        this.deviceSn = deviceSN;
        this.sslPath = sslPath;
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = handleKey;
        this.isTls = isTls;
        this.isP2pUrl = isP2pUrl;
        this.streamType = StreamType;
        this.channelId = channelId;
        this.showSleepViewByUpdate = showSleepViewByUpdate;
        this.keepPlay = KeepPlay;

        this.isSleeped = isSleeped;
    }
}
