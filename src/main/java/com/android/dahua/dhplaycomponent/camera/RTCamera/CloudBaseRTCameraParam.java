/*
 * Serializable bean of settings for one cloud-base live stream: identity and token, user, region
 * and domain IDs, server address, routing and HTTPS flags, encryption strings, the stream URI, and
 * the XOperateName and XOperateCode values. The accessors store and return fields with no checks.
 * Several accessor names differ from their fields, so trace a value by its field name.
 */
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class CloudBaseRTCameraParam implements Serializable {
    private String cameraID;
    private String dpRestToken;
    private int streamType;
    private String userId;
    private String regionId;
    private String domainId;
    private String server_ip;

    private boolean isroute;

    /**
     * Stored as a String, not a boolean, and setEncrypt and isEncrypt pass it through unchanged,
     * so callers must agree on its text form.
     */
    private String isEncrypt;
    private String psk;
    private String location;
    private String rtspURL;
    private int server_port;
    /**
     * An int whose getter is named isUseHttps yet returns the int itself, 0 until set.
     */
    private int isUseHttps;
    private String XOperateName;
    private String XOperateCode;

    public PskNew getPskNew() {
        return pskNew;
    }

    public void setPskNew(PskNew pskNew) {
        this.pskNew = pskNew;
    }

    /**
     * Kept apart from the psk string above; neither pair of accessors updates the other.
     */
    private PskNew pskNew;


    /**
     * getStreamUri and setStreamUri read and write rtspURL; no method here uses that field name.
     */
    public String getStreamUri() {
        return rtspURL;
    }

    public void setStreamUri(String rtspURL) {
        this.rtspURL = rtspURL;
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

    /**
     * setRoute and isRoute work on the lowercase isroute field, which is false by default.
     */
    public void setRoute(boolean isroute) {
        this.isroute = isroute;
    }

    public boolean isRoute() {
        return isroute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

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

    /**
     * Maps to server_ip, and getServerPort and setServerPort likewise map to server_port, which
     * defaults to 0.
     */
    public void setServerIp(String server_ip) {
        this.server_ip = server_ip;
    }

    public String getServerIp() {
        return server_ip;
    }

    public void setServerPort(int server_port) {
        this.server_port = server_port;
    }

    public int getServerPort() {
        return server_port;
    }

    public void setEncrypt(String isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String isEncrypt() {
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

    public void setUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public int isUseHttps() {
        return isUseHttps;
    }

    public String getXOperateCode() {
        return XOperateCode;
    }

    public void setXOperateCode(String XOperateCode) {
        this.XOperateCode = XOperateCode;
    }

    public String getXOperateName() {
        return XOperateName;
    }

    public void setXOperateName(String XOperateName) {
        this.XOperateName = XOperateName;
    }
}
