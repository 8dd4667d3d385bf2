/*
 * Adapts an HttpPBCameraParam to Camera and builds its JSON description by hand, with the playback
 * settings under one key and the HTTP extension data under httpExtInfo. getDeviceSN and
 * getChannelId read the same extension data. escape is package-visible and is also used by
 * RTSPDownload.
 */
package com.galtedex.play2.util.download;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.camera.PBCamera.HttpPBCameraParam;
import com.google.gson.Gson;

/**
 * Wraps HttpPBCameraParam as a Camera. The JSON it produces is labelled HttpPBCamera.
 */
public class HttpDownload extends Camera {
    private HttpPBCameraParam HttpDownload;

    public HttpDownload(HttpPBCameraParam HttpDownload){
        className = "HttpDownload";
        this.HttpDownload = HttpDownload;
    }
    public HttpPBCameraParam getCameraParam() { return HttpDownload; }

    /**
     * httpExtInfo and its openUserInfo must be non-null. isThrowP2PAuthErr comes from the Camera
     * base and is written as a top-level key next to className. psk, userName and pwd pass through
     * escape, while numbers and booleans are written raw.
     */
    public String toJsonString(){
        StringBuilder info = new StringBuilder();
        info.append("{\"className\":\"HttpPBCamera\",");

        info.append("\"isThrowP2PAuthErr\":" + isThrowP2PAuthErr() + ",");

        info.append("\"HttpPBCamera\":{");
        info.append("\"isEncrypt\":" + HttpDownload.isEncrypt() + ",");
        info.append("\"psk\":\"" + escape(HttpDownload.getPsk()) + "\",");
        info.append("\"needBeginTime\":" + HttpDownload.getNeedBeginTime() + ",");
        info.append("\"offsetTime\":" + HttpDownload.getOffsetTime() + ",");
        info.append("\"connTimeout\":" + HttpDownload.getConnTimeout() + ",");
        info.append("\"userName\":\"" + escape(HttpDownload.getUserName()) + "\",");
        info.append("\"pwd\":\"" + escape(HttpDownload.getPwd()) + "\",");
        info.append("\"isReverse\":" + HttpDownload.isReverse() + ",");
        info.append("\"speed\":" + HttpDownload.getSpeed() + ",");
        info.append("\"encryptType\":" + HttpDownload.getEncryptType() + ",");
        info.append("\"isPlayBackByTime\":" + HttpDownload.isPlayBackByTime() + ",");
        info.append("\"httpExtInfo\":{");
        info.append("\"deviceSN\":\"" + HttpDownload.getHttpExtInfo().getDeviceSN() + "\",");
        info.append("\"channelId\":" + HttpDownload.getHttpExtInfo().getChannelId() + ",");
        info.append("\"apiTimeout\":" + HttpDownload.getHttpExtInfo().getApiTimeout() + ",");
        info.append("\"beginTime\":" + HttpDownload.getHttpExtInfo().getBeginTime() + ",");
        info.append("\"endTime\":" + HttpDownload.getHttpExtInfo().getEndTime() + ",");
        info.append("\"streamType\":" + HttpDownload.getHttpExtInfo().getStreamType() + ",");
        info.append("\"isForceMts\":" + HttpDownload.getHttpExtInfo().isIsForceMts() + ",");
        info.append("\"openUserInfo\":{\"token\":\"" + HttpDownload.getHttpExtInfo().getOpenUserInfo().getToken() + "\"}");
        info.append("},");
        // A new Gson serialises the record list, and a null list becomes the literal null.
        info.append("\"recordFileList\":" + new Gson().toJson(HttpDownload.getRecordFileList()) + "");
        info.append("}}");
        return info.toString();
    }


    /**
     * Backslashes are doubled before quotes are escaped, because the other order would double the
     * backslashes just added for quotes. For example, 1"2\ becomes 1"2\\ and then 1\"2\\. A null
     * input returns null, which string concatenation writes as the text null.
     */
    static String escape(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }


    @Override
    public String getDeviceSN() {
        return HttpDownload.getHttpExtInfo().getDeviceSN();
    }


    @Override
    public int getChannelId() {
        return HttpDownload.getHttpExtInfo().getChannelId();
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
