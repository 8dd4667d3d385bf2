/*
 * Carries optional extra parameters for opening an RTSP stream: device serial and type, channel,
 * stream selection flags, playback time range or file id, talk type, a stream-info JSON string, a
 * call timeout and open-platform user info. It is a plain holder: setters store values as given
 * and getters return them unchanged. Callers set only what a given request needs, and every field
 * they leave alone keeps its default.
 */
package com.android.dahua.dhplaycomponent.common;

/*
 * Desc : RTSP 扩展信息，方便后期扩展相关内容
 */
public class RtspExtInfo {
    //DDNS设备SN
    private String deviceSN;
    
    //通道号
    private int channelId;
    
    //码流类型 0：主码流。1：辅码流1.
    private int streamType;
    
    //标识是否为REP流（如果设备不支持返回原已添加的通道）
    private boolean isUseRep;
   
    //标识是否强制使用MTS流模式。
    private boolean isForceMts;

    //是否属于运维码流
    private boolean isOpt;
    
    //设备类型：ddns  p2p
    private String deviceType;
    
    //开始时间：格式类似为2068235401
    private int beginTime;
    /**
     * endTime uses the same int form as beginTime, and nothing in this class checks that it is not
     * earlier than beginTime.
     */
    private int endTime;

    private String talkType;//对讲 CallIntercom、IPTalk

    private String fileId;//回放录像文件id
    
    private String streamInfoJson;//码流信息Json字串

    /**
     * This field is 20 when it is never set, while every other field starts at its Java default.
     */
    private int apiTimeout =20;

    /**
     * 是否为开放平台用户登录
     */
    private OpenUserInfo openUserInfo;

    //码流类型
    private int subtype;

    /**
     * 是否为辅码流
     */
    private boolean isAssistStream;

    /**
     * The getter returns the raw string, and no JSON parsing happens in this class.
     */
    public String getStreamInfoJson() {
        return streamInfoJson;
    }

    public void setStreamInfoJson(String streamInfoJson) {
        this.streamInfoJson = streamInfoJson;
    }

    public int getApiTimeout() {
        return apiTimeout;
    }

    public void setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }


    public void setUseRep(boolean useRep) {
        isUseRep = useRep;
    }

    public boolean isUseRep() {
        return isUseRep;
    }

    public void setForceMts(boolean forceMts) {
        isForceMts = forceMts;
    }

    public boolean isForceMts() {
        return isForceMts;
    }

    public void setOpt(boolean opt) {
        isOpt = opt;
    }

    public boolean isOpt() {
        return isOpt;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setTalkType(String talkType) {
        this.talkType = talkType;
    }

    public String getTalkType() {
        return talkType;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public OpenUserInfo getOpenUserInfo() {
        return openUserInfo;
    }

    public void setOpenUserInfo(OpenUserInfo openUserInfo) {
        this.openUserInfo = openUserInfo;
    }

    /**
     * subtype is stored apart from streamType and isAssistStream, so setting any one of them
     * leaves the other two unchanged.
     */
    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public boolean isAssistStream() {
        return isAssistStream;
    }

    public void setAssistStream(boolean assistStream) {
        isAssistStream = assistStream;
    }

}
