/*
 * Holds an ICC camera's stream and connection settings as a Serializable bean whose fields Gson
 * can map to and from JSON by name. The accessors store and return values unchanged. uri,
 * authorization, user_client and isReset are private and have setters but no getters, so they can
 * be read back only through reflection-based serialization such as Gson.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ICCRTCameraParam implements Serializable{

    private String cameraID;
    private int streamType;//码流类型 主:0 子:1

    private String dpRestToken;//设备平台token
    private String uri;//地址

    private String authorization;//对讲的token

    /**
     * As a JSON field this keeps the name server_ip, while the Java accessors are getServerIP and
     * setServerIP.
     */
    private String server_ip;

    private int server_port;

    private boolean isUseTls; //是否使用TLS

    /**
     * Gson reads and writes this field under the JSON key "user-client" instead of its Java name.
     */
    @SerializedName("user-client")
    private int user_client;//0-手机 1-电视

    private boolean isEncrypt;

    private String psk;

    private String location;//AppBase平台相机的灾备地址

    /**
     * Kept as an int, so isUseHttps() returns the raw value rather than a boolean; only 1 means
     * HTTPS, and 0 or any other value means not.
     */
    private int isUseHttps;//是否使用https 1使用 其他不使用

    /**
     * Set through setReset only; no getter returns it.
     */
    private int isReset;

    private boolean isNationalStandard;//国标

    private PskNew pskNew;

    //转码的计划模式
    private int planModel;

    public PskNew getPskNew(){
        return pskNew;
    }

    public void setPskNew(PskNew pskNew){
        this.pskNew = pskNew;
    }

    public void setCameraID(String cameraID) {
        this.cameraID = cameraID;
    }

    public String getCameraID() {
        return cameraID;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setServerIP(String server) {
        this.server_ip = server;
    }

    public String getServerIP() {
        return server_ip;
    }

    public void setServerPort(int port) {
        server_port = port;
    }

    public int getServerPort() {
        return server_port;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public String getPsk() {
        return psk;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setUseHttps(int useHttps) {
        isUseHttps = useHttps;
    }

    /**
     * Despite the "is" prefix this returns the stored int, for example 1 when HTTPS is on.
     */
    public int isUseHttps() {
        return isUseHttps;
    }

    public void setUri(String uri){
        this.uri = uri;
    }

    public void setAuthorization(String authorization){
        this.authorization = authorization;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    public void setReset(int reset){
        isReset = reset;
    }

    public boolean isUseTls() {
        return isUseTls;
    }

    public void setUseTls(boolean useTls) {
        isUseTls = useTls;
    }

    public boolean isNationalStandard() {
        return isNationalStandard;
    }

    public void setNationalStandard(boolean nationalStandard) {
        isNationalStandard = nationalStandard;
    }

    public int getPlanModel() {
        return planModel;
    }

    public void setPlanModel(int planModel) {
        this.planModel = planModel;
    }
}
