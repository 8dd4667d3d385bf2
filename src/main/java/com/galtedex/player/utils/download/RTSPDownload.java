/*
 * Wraps an RTSPDownloadParam as a Camera and serializes it to JSON nested under the RTSPPBCamera
 * key. String values go through HLSDownload.esc. The parameter object is held by reference, so
 * each toJsonString call reflects its state at that time.
 */
package com.galtedex.player.utils.download;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.google.gson.Gson;

/**
 * @file RTSPDownload.java
 * @brief Rtsp 文件下载
 */
@SuppressWarnings("unused")
public class RTSPDownload extends Camera {

    private RTSPDownloadParam RTSPDownload;

    public RTSPDownload(RTSPDownloadParam cameraParam) {
        super();

        className     = "RTSPDownload";
        RTSPDownload = cameraParam;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    public RTSPDownloadParam getCameraParam() {
        return RTSPDownload;
    }

    /**
     * Emits the RTSPPBCamera layout, with the same keys as the HTTP variant but under rtspExtInfo.
     * String values are escaped, and rtspExtInfo and its openUserInfo must be non-null.
     */
    public String toJsonString() {
        StringBuilder buffer = new StringBuilder();

        buffer.append("{\"className\":\"RTSPPBCamera\",");
        // Reads the inherited isThrowP2PAuthErr field directly, whereas HttpDownload calls an
        // accessor; either way the value is written unquoted.
        buffer.append("\"isThrowP2PAuthErr\":" + isThrowP2PAuthErr
                + ",");
        buffer.append("\"RTSPPBCamera\":{\"isEncrypt\":"
                + RTSPDownload.isEncrypt() + ",");
        buffer.append("\"psk\":\"" + HLSDownload.esc(RTSPDownload.getPsk()) + "\",");
        buffer.append("\"needBeginTime\":"
                + RTSPDownload.getNeedBeginTime() + ",");
        buffer.append("\"offsetTime\":"
                + RTSPDownload.getOffsetTime() + ",");
        buffer.append("\"connTimeout\":"
                + RTSPDownload.getConnTimeout() + ",");

        buffer.append("\"userName\":\"" + HLSDownload.esc(RTSPDownload.getUserName())
                + "\",");
        buffer.append("\"pwd\":\"" + HLSDownload.esc(RTSPDownload.getPwd()) + "\",");
        buffer.append("\"isReverse\":"
                + RTSPDownload.isReverse() + ",");
        buffer.append("\"speed\":" + RTSPDownload.getSpeed() + ",");
        buffer.append("\"encryptType\":"
                + RTSPDownload.getEncryptType() + ",");
        buffer.append("\"isPlayBackByTime\":"
                + RTSPDownload.isPlayBackByTime() + ",");
        // Each rtspExtInfo getter reads the same object, so a null there throws at this append and
        // no partial string is ever returned.
        buffer.append("\"rtspExtInfo\":{\"deviceSN\":\""
                + HLSDownload.esc(RTSPDownload.getRtspExtInfo().getDeviceSN())
                + "\",");
        buffer.append("\"channelId\":"
                + RTSPDownload.getRtspExtInfo().getChannelId() + ",");
        buffer.append("\"apiTimeout\":"
                + RTSPDownload.getRtspExtInfo().getApiTimeout() + ",");
        buffer.append("\"beginTime\":"
                + RTSPDownload.getRtspExtInfo().getBeginTime() + ",");
        buffer.append("\"endTime\":"
                + RTSPDownload.getRtspExtInfo().getEndTime() + ",");
        buffer.append("\"streamType\":"
                + RTSPDownload.getRtspExtInfo().getStreamType() + ",");
        // The RTSP ext info is read through isForceMts(), while the HTTP one uses isIsForceMts().
        // Both fill the same isForceMts key.
        buffer.append("\"isForceMts\":"
                + RTSPDownload.getRtspExtInfo().isForceMts()
                + ",");
        buffer.append("\"openUserInfo\":{\"token\":\""
                + HLSDownload.esc(RTSPDownload.getRtspExtInfo().getOpenUserInfo().getToken())
                + "\"}},");
        // A new Gson serializes the list, writing null for a null list. The trailing "}}" then
        // closes RTSPPBCamera and the root object.
        buffer.append("\"recordFileList\":" + new Gson().toJson(RTSPDownload.getRecordFileList()) + "}}");

        return buffer.toString();
    }


}
