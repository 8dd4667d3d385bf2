/*
 * Holds a channel's display name and thumbnail URL as plain mutable properties; both stay null
 * until their setters are called.
 */
package com.talberel.playerlib.bean;

public class CameraExInfo{
    private String channelName; // 通道名称
    private String loadingImage; // 缩略图的URL

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLoadingImage() {
        return loadingImage;
    }

    public void setLoadingImage(String loadingImage) {
        this.loadingImage = loadingImage;
    }
}
