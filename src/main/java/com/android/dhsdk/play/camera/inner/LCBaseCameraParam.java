/*
 * Serializable holder of a device ID, an encrypt key, a channel ID and a token, stored and
 * returned unchanged. Here the accessors are spelled getChannelID and getDeviceID, not
 * getChannelId as in the other parameter classes.
 */
package com.android.dhsdk.play.camera.inner;

import java.io.Serializable;

public class LCBaseCameraParam implements Serializable {
    private String deviceID;
    private String encryptKey;
    private int channelID;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public int getChannelID() {
        return channelID;
    }

}
