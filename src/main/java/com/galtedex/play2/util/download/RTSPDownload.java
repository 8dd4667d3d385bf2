/*
 * Adapts an RTSPDownloadParam to Camera and builds its JSON description by hand under the
 * RTSPPBCamera key, with the stream's extension data nested under rtspExtInfo. It reuses
 * HttpDownload.escape, so both classes escape strings the same way. getDeviceSN and getChannelId
 * read the same rtspExtInfo that toJsonString writes.
 */
package com.galtedex.play2.util.download;

import com.android.dhsdk.play.camera.inner.Camera;
import com.google.gson.Gson;

public class RTSPDownload extends Camera {
    private RTSPDownloadParam RTSPDownload;

    public RTSPDownload(RTSPDownloadParam RTSPDownload){
        className = "RTSPDownload";
        this.RTSPDownload = RTSPDownload;
    }
    public RTSPDownloadParam getCameraParam() { return RTSPDownload; }

    /**
     * rtspExtInfo and its openUserInfo must be set. The isThrowP2PAuthErr field is read directly
     * from the Camera base. offsetTime is a double, so its default of 0 is written as 0.0.
     */
    public String toJsonString(){
        StringBuilder info = new StringBuilder();
        info.append("{\"className\":\"RTSPPBCamera\",");

        info.append("\"isThrowP2PAuthErr\":" + isThrowP2PAuthErr + ",");

        info.append("\"RTSPPBCamera\":{");
        // isEncrypt, psk, userName, pwd, encryptType and getRtspExtInfo are not declared in
        // RTSPDownloadParam, so they come from RTSPBaseCameraParam.
        info.append("\"isEncrypt\":" + RTSPDownload.isEncrypt() + ",");
        info.append("\"psk\":\"" + HttpDownload.escape(RTSPDownload.getPsk()) + "\",");
        info.append("\"needBeginTime\":" + RTSPDownload.getNeedBeginTime() + ",");
        info.append("\"offsetTime\":" + RTSPDownload.getOffsetTime() + ",");
        info.append("\"connTimeout\":" + RTSPDownload.getConnTimeout() + ",");
        info.append("\"userName\":\"" + HttpDownload.escape(RTSPDownload.getUserName()) + "\",");
        info.append("\"pwd\":\"" + HttpDownload.escape(RTSPDownload.getPwd()) + "\",");
        info.append("\"isReverse\":" + RTSPDownload.isReverse() + ",");
        info.append("\"speed\":" + RTSPDownload.getSpeed() + ",");
        info.append("\"encryptType\":" + RTSPDownload.getEncryptType() + ",");
        info.append("\"isPlayBackByTime\":" + RTSPDownload.isPlayBackByTime() + ",");
        info.append("\"rtspExtInfo\":{");
        info.append("\"deviceSN\":\"" + RTSPDownload.getRtspExtInfo().getDeviceSN() + "\",");
        info.append("\"channelId\":" + RTSPDownload.getRtspExtInfo().getChannelId() + ",");
        info.append("\"apiTimeout\":" + RTSPDownload.getRtspExtInfo().getApiTimeout() + ",");
        info.append("\"beginTime\":" + RTSPDownload.getRtspExtInfo().getBeginTime() + ",");
        info.append("\"endTime\":" + RTSPDownload.getRtspExtInfo().getEndTime() + ",");
        info.append("\"streamType\":" + RTSPDownload.getRtspExtInfo().getStreamType() + ",");
        info.append("\"isForceMts\":" + RTSPDownload.getRtspExtInfo().isForceMts() + ",");
        info.append("\"openUserInfo\":{\"token\":\"" + RTSPDownload.getRtspExtInfo().getOpenUserInfo().getToken() + "\"}");
        info.append("},");
        // A null record list is written as null.
        info.append("\"recordFileList\":" + new Gson().toJson(RTSPDownload.getRecordFileList()) + "");
        info.append("}}");
        return info.toString();
    }


    @Override
    public String getDeviceSN() {
        return RTSPDownload.getRtspExtInfo().getDeviceSN();
    }


    @Override
    public int getChannelId() {
        return RTSPDownload.getRtspExtInfo().getChannelId();
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
