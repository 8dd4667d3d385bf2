package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Cloud设备云对讲参数
 */
public class ICCTalkParam implements Serializable {

    /**
     * A null list is left out of the JSON by Gson's default settings.
     */
    private List<String> audioTypeList;
    public  List<String> getAudioTypeList() {
        return audioTypeList;
    }
    public  void setAudioTypeList(List<String> arg) {
         this.audioTypeList = arg;
    }
    /**
     * @var cameraID 相应数据
     */
    private String cameraID;
    /**
     * @var  talkMode 对讲类型 PC_TO_H5 = 0;H5_TO_PC=1
     */
    private int talkMode;
    /**
     * @var  talkType 对讲模式 0 ->server 1-->local
     */
    private int talkType;
    /**
     * @var transMode 传输模式 公共
     */
    private int transMode;
    /**
     * @var sampleRate 采样率 公共
     */
    private  int sampleRate ;
    /**
     * @var sampleDepth 采样长度 公共
     */
    private  int sampleDepth ;
    /**
     * @var encodeType 编码格式 公共
     */
    private  int encodeType;


    /**
     * @var dpRestToken 私有TOKEN
     */
    private String dpRestToken;

    /********************
     * serverTAlk对讲参数
     **************************/
    /**
     * @var   server_ip 服务器地址
     */
    private String  server_ip;
    /**
     * @var   server_port 服务器端口
     */
    private int  server_port;


    /**
     * @var   isUseHttps 是否为Https
     */
    private int isUseHttps;

    /********************
     * 快传对讲对讲参数
     **************************/
    /**
     * URI
     */
    private String uri;
    /**
     * Authorization
     */
    private String authorization;
    /**
     * user-client
     */
    @SerializedName("user-client")
    private int user_client;

    /**
     * 请求指令重置标志
     */
    private int isReset;

    /**
     * Keys in the JSON follow the field names, such as server_ip and isUseHttps.
     */
    public void setCameraID(String value) {
        this.cameraID = value;
    }

    public String getCameraID() {
        return this.cameraID;
    }

    /**
     * talkType selects server (0) or local (1) talk, while talkMode carries the direction.
     */
    public void setTalkType(int value) {
        this.talkType = value;
    }

    public int getTalkType() {
        return this.talkType;
    }

    /**
     * These server fields belong to server talk; the uri and authorization fields below belong to
     * the quick-transfer variant.
     */
    public void setServerIp(String value) {
        this.server_ip = value;
    }

    public String getServerIp() {
        return this.server_ip;
    }

    public void setServerPort(int value) {
        this.server_port = value;
    }

    public int getServerPort() {
        return this.server_port;
    }


    public void setDpRestToken(String value) {
        this.dpRestToken = value;
    }

    public String getDpRestToken() {
        return this.dpRestToken;
    }

    public void setTransMode(int value) {
        this.transMode = value;
    }

    public int getTransMode() {
        return this.transMode;
    }

    /**
     * Sample rate, depth and encode type have no defaults and stay 0 unless set.
     */
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public int getSampleDepth() {
        return this.sampleDepth;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public int getEncodeType() {

        return this.encodeType;
    }
    /**
     * @method setUri 设置Uri
     * @param uri
     */
    public void setUri(String uri) {
        // This is write-only here; no getter exists for uri, authorization, user_client or
        // isReset.
        this.uri = uri;
    }

    /**
     * @method setAuthorization 设置Authorization
     * @param authorization
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    /**
     * @method setUser_client 设置user-client
     * @param user_client
     */
    public void setUser_client(int user_client) {
        // The @SerializedName annotation makes Gson emit the key "user-client" instead of the
        // field name.
        this.user_client = user_client;
    }
    /**
     * @method setReset 设置重置
     * @param isReset
     */
    public void setReset(int isReset) {
        // The value is an int flag for resetting the request command.
        this.isReset = isReset;
    }

    public int getTalkMode() {
        return talkMode;
    }

    /**
     * @method setTalkMode 设置对讲类型
     * @param talkMode
     */
    public void setTalkMode(int talkMode) {
        // The field comment gives 0 for PC_TO_H5 and 1 for H5_TO_PC.
        this.talkMode = talkMode;
    }

    /**
     * @method setUseHttps 是否为https
     * @param isUseHttps
     */
    public void setUseHttps(int isUseHttps) {
        // The value is an int flag, serialized under the key isUseHttps.
        this.isUseHttps = isUseHttps;
    }

    public int getUseHttps() {
        return isUseHttps;
    }
}
