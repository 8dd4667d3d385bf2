/*
 * Carries what is needed to open one camera channel stream: device serial and login, channel,
 * stream mode, encryption key and mode, media platform and port, play token and resume flags. It
 * is a plain mutable bean with one getter and one setter per field and no logic. It implements
 * Serializable, and every field is a String, int or boolean, so the whole object goes through Java
 * serialization.
 */
package com.talberel.playerlib.bean;

import java.io.Serializable;

/**
 * Unset fields keep Java defaults: null for Strings, 0 for ints and false for booleans, so an
 * unset bateMode reads as 0, the sub stream.
 */
public class CameraInfo implements Serializable {
     private String camera; // 镜头类型
     private boolean keepPlay; // 是否恢复播放 默认不恢复

     private String deviceId;  // 序列号
     private String devLoginName; // 用户名
     private String devLoginPassword; // 密码
     private String channelId ; // 通道ID
     private int bateMode;  // 是否是主子码流 0 子码流 1主码流
     private String encryptKey; // 秘钥

    private String channelName; // 通道名称
    private String ability; // 能力集
    private int streamPort; // 流媒体的端口
    private int platForm; // 媒体平台的ID
    private int encryptMode; // 加密模式

     private String token; // url播放用到的token值
     private boolean isSleeped; // 是否是停止该流后的恢复播放
     private String loadingImage; // 缩略图的URL


    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public boolean isKeepPlay() {
        return keepPlay;
    }

    /**
     * keepPlay and isSleeped are independent flags; setting one never changes the other.
     */
    public void setKeepPlay(boolean keepPlay) {
        this.keepPlay = keepPlay;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getBateMode() {
        return bateMode;
    }

    /**
     * Stores any int; nothing here limits it to the 0 or 1 that the field comment describes.
     */
    public void setBateMode(int bateMode) {
        this.bateMode = bateMode;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getPlatForm() {
        return platForm;
    }

    public void setPlatForm(int platForm) {
        this.platForm = platForm;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public int getStreamPort() {
        return streamPort;
    }

    /**
     * Stores the port exactly as given, with no range limits applied here.
     */
    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The boolean field is named isSleeped, so the property pair is isSleeped and setSleeped.
     */
    public boolean isSleeped() {
        return isSleeped;
    }

    public void setSleeped(boolean sleeped) {
        isSleeped = sleeped;
    }

    public String getLoadingImage() {
        return loadingImage;
    }

    public void setLoadingImage(String loadingImage) {
        this.loadingImage = loadingImage;
    }
}
