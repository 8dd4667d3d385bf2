/*
 * A serializable holder for the fields of an ICC live-stream request: camera id, stream type,
 * token, server address, encryption keys and transport flags. Gson names JSON keys after the Java
 * fields, so server_ip and server_port keep their underscores even though the accessors are named
 * ServerIP and ServerPort. The user_client field is annotated so that it maps to "user-client".
 * uri, authorization, user_client and isReset have setters but no getters in this class.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 实时播放相机参数类
 */

public class ICCRTCameraParam implements Serializable {
    /**
     * ICCRTCamera builds its uniqueCode from this id.
     */
    private String cameraID;
    private int streamType;
	private String dpRestToken;
	private String server_ip;
	private int server_port;
	private boolean isEncrypt;
	/**
	 * The string key and the pskNew object are stored independently, and neither setter clears the
	 * other.
	 */
	private String psk;
	private PskNew pskNew;
	/**
	 * This is an int, not a boolean, and the getter isUseHttps returns that int unchanged.
	 */
	private int isUseHttps;
	private String location;
    private String uri;
    private String authorization;
    /**
     * A hyphen cannot appear in a Java identifier, so this annotation is what gives the JSON key
     * its "user-client" form.
     */
    @SerializedName("user-client")
    private int user_client;
    private int isReset;
    /**
     * This flag is separate from isUseHttps, and nothing here keeps the two consistent.
     */
    private  boolean isUseTls;
    private boolean isNationalStandard;
    private int planModel;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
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

    public void setServerIP(String ip) {
        this.server_ip = ip;
    }

    public String getServerIP() {
        return server_ip;
    }

    public void setServerPort(int port) {
        this.server_port = port;
    }

    public int getServerPort() {
        return server_port;
    }


    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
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

    public void setUseHttps(int https) {
        this.isUseHttps = https;
    }

    public int isUseHttps() {
        return isUseHttps;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setUser_client(int user_client) {
        this.user_client = user_client;
    }

    public void setReset(int reset) {
        isReset = reset;
    }

    public boolean isUseTls() {
        return isUseTls;
    }

    public void setUseTls(boolean b) {
        isUseTls = b;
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
