/*
 * Carries the parameters of a cloud device talk session: camera, talk type, audio format, token,
 * region and domain ids, and the server address used for the request. It is a plain bean with no
 * defaults, so every int is 0, every boolean false and every String null until its setter runs.
 * Nothing here validates or links fields; any checks happen wherever the object is consumed.
 */
package com.android.dahua.dhplaycomponent.audiotalk.param.inner;

import java.io.Serializable;

/**
 * Cloud设备云对讲参数
 */
public class CloudBaseTalkParam implements Serializable {
    /**
     * @var cameraID 相应数据
     */
    private String cameraID;
    /**
     * @var  talkType 对讲类型 PC_TO_H5 = 0;H5_TO_PC=1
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
     * @var regionId 区域id
     */
    private String regionId;


    /**
     * @var dpRestToken 私有TOKEN
     */
    private String dpRestToken;

    /*******************这里是request image 相关参数************************/
    /**
     * @var   server_ip 服务器地址
     */
    private String  server_ip;
    /**
     * @var   server_port 服务器端口
     */
    private int  server_port;

    /**
     * @var   isroute 是否进行路由分配
     */
    private boolean isroute;
    /**
     * @var   isUseHttps 是否为Https
     */
    private int isUseHttps;

    /**
     * @var 用户ID
     */
    private String userId;

    /**
     * @var domainId
     */
    private String domainId;
    public void setCameraID(String value){
        this.cameraID = value;
    }
    public String getCameraID(){
        return  this.cameraID;
    }

    /**
     * Per the field's note, 0 is PC_TO_H5 and 1 is H5_TO_PC, so an unset value means PC_TO_H5.
     */
    public void setTalkType(int value){
        this.talkType = value;
    }
    public  int getTalkType(){
        return   this.talkType;
    }

    /**
     * Stores into server_ip; field-based serialisation such as Gson sees the underscore name, not
     * serverIp.
     */
    public void setServerIp(String value){
        this.server_ip = value;
    }
    public String getServerIp(){
        return  this.server_ip;
    }

    /**
     * Stored as given, with no range check, and 0 until set.
     */
    public void setServerPort(int value){
        this.server_port = value;
    }
    public int getServerPort(){
        return this.server_port;
    }


    /**
     * The token is kept as a plain String field and travels with any serialised copy of this
     * object.
     */
    public  void setDpRestToken(String value){
        this.dpRestToken = value;
    }
    public String  getDpRestToken(){
        return  this.dpRestToken;
    }

    public void setTransMode(int value){
        this.transMode = value;
    }
    public int getTransMode(){
        return  this.transMode;
    }

    public void setSampleRate(int sampleRate){
        this.sampleRate = sampleRate;
    }
    public  int getSampleRate(){
        return  this.sampleRate;
    }

    public  void setSampleDepth(int sampleDepth){
        this.sampleDepth = sampleDepth;
    }
    public  int getSampleDepth(){
        return this.sampleDepth;
    }

    public void setEncodeType(int encodeType){
        this.encodeType = encodeType;
    }
    public int getEncodeType(){

        return  this.encodeType;
    }

    /**
     * @method setUseHttps 是否为https
     * @param isUseHttps
     */
    public void setUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }
    public int isUseHttps() {
        return isUseHttps;
    }

    /**
     * @method setRoute 是否进行路由分配
     * @param isRoute
     */
    public void setRoute(boolean isRoute) {
        // Writes the lower-case field isroute, so the stored name differs from the accessor pair
        // setRoute/isRoute.
        this.isroute = isRoute;
    }
    public boolean isRoute() {
        return isroute;
    }

    /**
     * @method setUserId 设置用户ID
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    /**
     * regionId, userId and domainId are independent Strings with no default; null means not set.
     */
    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }
}
