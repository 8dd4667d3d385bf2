/*
 * Wraps an HLSDownloadParam as a Camera and turns it into a JSON string nested under the
 * CloudPBCamera key. The constructor keeps the parameter object by reference, so setter calls made
 * on it later show up in the next toJsonString result. The static esc helper that escapes string
 * values is also used by HttpDownload and RTSPDownload, so a change to it affects all three.
 */
package com.galtedex.player.utils.download;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dhsdk.play.common.GsonSingle;
import com.google.gson.Gson;

/**
 * @file HLSDownload.java
 * @brief Hls 文件下载
 */
@SuppressWarnings("unused")
public class HLSDownload extends Camera {

    private HLSDownloadParam HLSDownload;

    public HLSDownload(HLSDownloadParam cameraParam) {
        super();

        className = "HLSDownload";//must set when construct
        HLSDownload = cameraParam;
    }

    @Override
    public boolean isPlayback() {
        return false;
    }

    public HLSDownloadParam getCameraParam() {
        return HLSDownload;
    }

    /**
     * Builds the JSON by hand: quotes, backslashes and control characters in string values are
     * escaped before they are written. The m3uExtInfo and openUserInfo
     * objects must be non-null or a NullPointerException is thrown.
     */
    public String toJsonString() {
        // Numbers and booleans are concatenated unquoted, and only string values go through esc.
        // The file path, thumbnail, end time, cache, file type and file index of the parameter
        // object are not written. The output nests as
        // {"className":"HLSDownload","CloudPBCamera":{...,"m3uExtInfo":{...,"openUserInfo":{"token":...}},"recordFileList":[...]}}.
        StringBuilder buffer = new StringBuilder();

        buffer.append("{\"className\":\"HLSDownload\",");
        buffer.append("\"CloudPBCamera\":{\"isEncrypt\":"
                + HLSDownload.isEncrypt() + ",");
        buffer.append("\"psk\":\"" + esc(HLSDownload.getPsk()) + "\",");
        buffer.append("\"startTime\":" + HLSDownload.getStartTime() + ",");
        buffer.append("\"needBeginTime\":"
                + HLSDownload.getNeedBeginTime() + ",");
        buffer.append("\"connTimeout\":"
                + HLSDownload.getConnTimeout() + ",");
        buffer.append("\"reuseSlicePrefix\":"
                + HLSDownload.isReuseSlicePrefix() + ",");

        buffer.append("\"timeout\":"
                + HLSDownload.getTimeout() + ",");
        buffer.append("\"userName\":\"" + esc(HLSDownload.getUserName())
                + "\",");
        buffer.append("\"pwd\":\"" + esc(HLSDownload.getPwd()) + "\",");
        buffer.append("\"iProtoType\":"
                + HLSDownload.getiProtoType() + ",");
        buffer.append("\"speed\":" + HLSDownload.getSpeed() + ",");
        buffer.append("\"encryptType\":"
                + HLSDownload.getEncryptType() + ",");
        buffer.append("\"m3uExtInfo\":{\"deviceSN\":\""
                + esc(HLSDownload.getM3uExtInfo().getDeviceSN()) + "\",");
        buffer.append("\"channelId\":"
                + HLSDownload.getM3uExtInfo().getChannelId() + ",");
        buffer.append("\"apiTimeout\":"
                + HLSDownload.getM3uExtInfo().getApiTimeout() + ",");
        buffer.append("\"recordId\":\"" + esc(HLSDownload.getM3uExtInfo().getRecordId())
                + "\",");
        buffer.append("\"recordType\":"
                + HLSDownload.getM3uExtInfo().getRecordType() + ",");
        buffer.append("\"region\":\"" + esc(HLSDownload.getM3uExtInfo().getRegion())
                + "\",");
        buffer.append("\"recordPath\":\"" + esc(HLSDownload.getM3uExtInfo().getRecordPath())
                + "\",");
        buffer.append("\"openUserInfo\":{\"token\":\""
                + esc(HLSDownload.getM3uExtInfo().getOpenUserInfo().getToken())
                + "\"}},");
        // A fresh Gson serializes the list, so a null list is written as null. The trailing "}}"
        // closes CloudPBCamera and then the root object.
        buffer.append("\"recordFileList\":" + new Gson().toJson(HLSDownload.getRecordFileList()) + "}}");

        return buffer.toString();
    }

    /**
     * Lets Gson quote the text, then cuts off the first and last characters, which are the
     * surrounding quotes. String.valueOf turns null into the text null, so a null psk is written
     * as "null". Example: for the input a"b, Gson gives "a\"b", and trimming leaves a\"b.
     */
    static String esc(Object value) {
        String quoted = GsonSingle.getGsonInstance().toJson(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }


}
