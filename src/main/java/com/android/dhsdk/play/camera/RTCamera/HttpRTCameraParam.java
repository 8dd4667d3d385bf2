/*
 * Holds the settings for playing one camera stream over HTTP, on top of BaseCameraParam, whose
 * token and Url fields the full constructor fills. Callers either use the no-arg constructor and
 * then the setters, or pass login, encryption, sharing, TLS, P2P, stream and sleep values in one
 * call. Every other field keeps its initializer or Java default. No accessor checks or derives
 * anything: each getter returns exactly what was last stored, so codes such as encryptType,
 * streamType or sharedLinkMode stay plain ints.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

/**
 *  传入相机播放地址相关的参数
 */
public class HttpRTCameraParam extends BaseCameraParam {
    //连接超时
    private int connTimeout;

    //播放地址
    private String httpURL;
    //http码流加密的类型0-无、1-DES、2-AES-CBC、3-混合
    private int encryptType = 2;

    //http是否加密
    private boolean isEncrypt;

    //http加密秘钥
    private String psk;
    //登录账号
    private String userName;
    //登录密码
    private String pwd;

    /**
     * Separate from the psk string; neither constructor sets it, so it is null until setPskNew is
     * called.
     */
    private PskNew pskNew;

    // 标记有取流存在 0，有取流临界 1
    private int sharedLinkMode;

    // 从对讲+中获取到的鉴权mts所用的key.
    private String handleKey;

    // 对讲鉴权secure请求是否发送 0：未鉴权；1：已鉴权
    private int isAuth;

    // 是否使用tls
    private boolean isTls;

    //业务扩展
    private HttpExtInfo httpExtInfo;

    private String requestId;  //请求记录的id

    //主码流/子码流
    int streamType; //主0 子1
    /**
     * Package-private like streamType, so classes in this package can read or write it without the
     * accessors; the full constructor sets both.
     */
    int channelId;

    /**
     * No constructor sets this, so it stays 0, the packet mode in the code list beside it, until
     * setStreamMediaMode is called.
     */
    private int streamMediaMode;//流传输模式 0-流包传输 1-流分块传输

    //转码相关参数
    private int planModel;//转码的计划模式

    /**
     * Defaults to 0, the RTP entry in the list beside it, because neither constructor sets it.
     */
    private int transportProtocol;//网络传输 0-RTP 1-http

    /**
     * This and the other transcoding fields below keep these initial values in both constructors;
     * only their setters change them.
     */
    private int videoEncodeType = 2;// 视频编码类型 0-MPEG2 1-MPEG4 2-H.264HP
    private int videoFrameRate = 15;// 视频帧率 15
    /**
     * With the height below, the default frame is 240 wide by 320 high, which is taller than it is
     * wide.
     */
    private int videoWidth = 240;    //视频宽 默认240
    private int videoHeight = 320;  //视频高 默认320

    private int audioEncodeType = 14;//音频编码类型 0-ULAW 1-ALAW 14-AAC
    private int audioSampleRate  = 16000;// 音频采样率 16000

    //是否只使用协议转码
    boolean isForceMts = false;

    /**
     * Package-private with a false default; the full constructor copies its last argument here.
     */
    boolean isSleeped = false;

    /**
     * Starts at 20 in objects from either constructor; only setApiTimeout changes it.
     */
    private int apiTimeout = 20;//api请求超时时间

    //h5云登录的时候需要传入的设备信息
    boolean isPlayBack;  //是否回放
    /**
     * username and password are a different pair from the private userName and pwd above. The full
     * constructor fills this pair, while getUserName and getPwd read the other pair, which only
     * their own setters fill.
     */
    String username;
    String password;
    String deviceSn;
    String sslPath;

    //***是否是P2P地址
    boolean isP2pUrl;

    //开始播放时间
    double startTime;

    //是否进入显示休眠页
    boolean showSleepViewByUpdate;

    //是否是休眠唤醒
    boolean keepPlay;

    /**
     * Leaves every field at its initializer for setter-based setup, for example encryptType 2,
     * apiTimeout 20 and a 240x320 video size.
     */
    public HttpRTCameraParam() {
    }

    /**
     * Copies each argument into its field without checks, so null strings stay null. The url
     * argument goes to the inherited Url field, not httpURL. isEncrypt, pskNew, isAuth,
     * httpExtInfo, isForceMts and the transcoding fields keep their defaults.
     */
    public HttpRTCameraParam(String token, boolean isPlayBack, String url, String username, String password,
                             int encryptType, String psk, double startTime, String deviceSn, String sslPath, int sharedLinkMode, String handleKey, boolean isTls,
                             boolean isP2pUrl, int streamType, int channelId, boolean showSleepViewByUpdate, boolean keepPlay, boolean isSleeped) {
        // token and Url are inherited from BaseCameraParam rather than declared in this class.
        this.token = token;
        this.isPlayBack = isPlayBack;
        this.Url = url;
        // Replaces the default of 2 with the caller's value, so a caller who passes 0 gets the
        // no-encryption code.
        this.encryptType = encryptType;
        this.psk = psk;
        this.startTime = startTime;
        this.username = username;
        this.password = password;
        this.deviceSn = deviceSn;
        this.sslPath = sslPath;
        this.sharedLinkMode = sharedLinkMode;
        this.handleKey = handleKey;
        this.isTls = isTls;
        this.isP2pUrl = isP2pUrl;
        this.streamType = streamType;
        this.channelId = channelId;
        this.showSleepViewByUpdate = showSleepViewByUpdate;
        this.keepPlay = keepPlay;
        this.isSleeped = isSleeped;

    }

    public PskNew getPskNew(){
        return pskNew;
    }

    public void setPskNew(PskNew pskNew){
        this.pskNew = pskNew;
    }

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

    /**
     * Reads userName, which the full constructor never sets; the constructor's username value
     * comes from getUsername.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reads pwd, not the password field that the full constructor fills; use getPassword for that
     * one.
     */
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

    public boolean isPlayBack() {
        return isPlayBack;
    }

    public void setPlayBack(boolean playBack) {
        isPlayBack = playBack;
    }

    /**
     * Returns the username passed to the full constructor, which is a different field from the one
     * getUserName returns.
     */
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the password passed to the full constructor, which is a different field from the one
     * getPwd returns.
     */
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

    public boolean isP2pUrl() {
        return isP2pUrl;
    }

    public void setP2pUrl(boolean p2pUrl) {
        isP2pUrl = p2pUrl;
    }

    /**
     * False unless setForceMts is called, because the full constructor has no parameter for it.
     */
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
