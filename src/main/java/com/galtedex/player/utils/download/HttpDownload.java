/*
 * Wraps an HttpDownloadParam as a Camera and serializes it to JSON nested under the HttpPBCamera
 * key. It reuses HLSDownload.esc for every string value, so all three download types escape the
 * same way. The parameter object is kept by reference and read again on each toJsonString call.
 */
package com.galtedex.player.utils.download;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.google.gson.Gson;

/**
 * @file HttpDownload.java
 * @brief Http 文件下载
 */
@SuppressWarnings("unused")
public class HttpDownload extends Camera {

    private HttpDownloadParam HttpDownload;

    public HttpDownload(HttpDownloadParam cameraParam) {
        super();

        className     = "HttpDownload";
        HttpDownload = cameraParam;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    public HttpDownloadParam getCameraParam() {
        return HttpDownload;
    }

    /**
     * The JSON class name and key are HttpPBCamera while className is HttpDownload. Strings are
     * escaped, and httpExtInfo plus its openUserInfo must be non-null.
     */
    public String toJsonString() {
        // Unlike the HLS layout, this adds a top-level isThrowP2PAuthErr value from the inherited
        // accessor. It carries offsetTime, isReverse and isPlayBackByTime, and it nests beginTime,
        // endTime, streamType and isForceMts inside httpExtInfo. It writes no startTime, timeout,
        // iProtoType or reuseSlicePrefix keys.
        StringBuilder buffer = new StringBuilder();

        buffer.append("{\"className\":\"HttpPBCamera\",");
        buffer.append("\"isThrowP2PAuthErr\":" + isThrowP2PAuthErr() + ",");
        buffer.append("\"HttpPBCamera\":{\"isEncrypt\":"
                + HttpDownload.isEncrypt() + ",");
        buffer.append("\"psk\":\"" + HLSDownload.esc(HttpDownload.getPsk()) + "\",");
        buffer.append("\"needBeginTime\":"
                + HttpDownload.getNeedBeginTime() + ",");
        buffer.append("\"offsetTime\":"
                + HttpDownload.getOffsetTime() + ",");
        buffer.append("\"connTimeout\":"
                + HttpDownload.getConnTimeout() + ",");

        buffer.append("\"userName\":\"" + HLSDownload.esc(HttpDownload.getUserName())
                + "\",");
        buffer.append("\"pwd\":\"" + HLSDownload.esc(HttpDownload.getPwd()) + "\",");
        buffer.append("\"isReverse\":"
                + HttpDownload.isReverse() + ",");
        buffer.append("\"speed\":" + HttpDownload.getSpeed() + ",");
        buffer.append("\"encryptType\":"
                + HttpDownload.getEncryptType() + ",");
        buffer.append("\"isPlayBackByTime\":"
                + HttpDownload.isPlayBackByTime() + ",");
        buffer.append("\"httpExtInfo\":{\"deviceSN\":\""
                + HLSDownload.esc(HttpDownload.getHttpExtInfo().getDeviceSN()) + "\",");
        buffer.append("\"channelId\":"
                + HttpDownload.getHttpExtInfo().getChannelId() + ",");
        buffer.append("\"apiTimeout\":"
                + HttpDownload.getHttpExtInfo().getApiTimeout() + ",");
        buffer.append("\"beginTime\":"
                + HttpDownload.getHttpExtInfo().getBeginTime() + ",");
        buffer.append("\"endTime\":"
                + HttpDownload.getHttpExtInfo().getEndTime() + ",");
        buffer.append("\"streamType\":"
                + HttpDownload.getHttpExtInfo().getStreamType() + ",");
        buffer.append("\"isForceMts\":"
                + HttpDownload.getHttpExtInfo().isIsForceMts() + ",");
        // The "}}," after the token ends both openUserInfo and httpExtInfo.
        buffer.append("\"openUserInfo\":{\"token\":\""
                + HLSDownload.esc(HttpDownload.getHttpExtInfo().getOpenUserInfo().getToken())
                + "\"}},");
        // A fresh Gson serializes the list, writing null for a null list. The final "}}" closes
        // HttpPBCamera and then the root object.
        buffer.append("\"recordFileList\":" + new Gson().toJson(HttpDownload.getRecordFileList()) + "}}");

        return buffer.toString();
    }


}
