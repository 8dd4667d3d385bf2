/*
 * Mutable holder for the per-device values needed before playback, set and read back without
 * checks. The three strings start empty and the numbers start at 0.
 */
package com.lorreno.opensdk.media;

/**
 * 播放前整理的设备取流信息：加密类型（0 不加密，1 普通加密，3 TCM）、加密模式、接入平台、
 * 设备登录账号密码、取流端口和能力集
 */
public class Device {
    /**
     * Defaults to 0, which the class comment lists as no encryption.
     */
    private int encryptType;
    private int encryptMode;
    private int platForm;
    private String devLoginName = "";
    private String devLoginPassword = "";
    private int streamPort;
    /**
     * Kept as the raw ability string; nothing here parses it.
     */
    private String ability = "";

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public int getPlatForm() {
        return platForm;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public String getDevLoginName() {
        return devLoginName;
    }

    public void setDevLoginName(String devLoginName) {
        this.devLoginName = devLoginName;
    }

    public String getDevLoginPassword() {
        return devLoginPassword;
    }

    public void setDevLoginPassword(String devLoginPassword) {
        this.devLoginPassword = devLoginPassword;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }
}
