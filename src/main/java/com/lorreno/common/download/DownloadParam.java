/*
 * Builds the JSON parameter string for one download, either HLS or RTSP. Each constructor fills
 * exactly one inner holder and leaves the other null; toString returns the JSON of whichever one
 * is set. Both builders concatenate fixed keys in a fixed order under a section named after the
 * class name, with a nested object for device details. String fields go through quote, while
 * numbers and booleans are appended bare.
 */
package com.lorreno.common.download;

import org.json.JSONObject;

public class DownloadParam {

    /**
     * Exactly one of these is non-null after construction, because each constructor assigns one
     * and neither is reassigned.
     */
    private HLSDownloader hlsDownloader = null;
    private RTSPDownloader rtspDownloader = null;

    /**
     * Inner, non-static class: instances belong to a DownloadParam, and the constructor stores
     * each argument as given.
     */
    public class HLSDownloader {
        String token;
        String url;
        String slicePrefix;
        boolean isEncrypt;
        String psk;
        int timeout;
        int iProtoType;
        String deviceId;
        int channelId;
        String recordId;
        int recordType;
        String filePath;
        int recorderType;

        public HLSDownloader(String token, String url, String slicePrefix, boolean isEncrypt, String psk, int timeout,
                             int iProtoType, String deviceId, int channelId, String recordId, int recordType, String filePath,
                             int recorderType) {
            this.token = token;
            this.url = url;
            this.slicePrefix = slicePrefix;
            this.isEncrypt = isEncrypt;
            this.psk = psk;
            this.timeout = timeout;
            this.iProtoType = iProtoType;
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.recordId = recordId;
            this.recordType = recordType;
            this.filePath = filePath;
            this.recorderType = recorderType;
        }

        /**
         * String fields are written quoted and escaped; a null field prints as null.
         */
        public String toJsonString() {
            // The trailing }}} closes m3uExtInfo, then HLSDownload, then the outer object, in that
            // order.
            String ret = "{\"className\":\"HLSDownload\",";
            String param = "";
            // With token abc the result starts {"className":"HLSDownload","token":"abc",.
            param += "\"token\":" + quote(token) + ",";
            param += "\"HLSDownload\":{\"m3uUrl\":" + quote(url) + ",";
            param += "\"slicePrefix\":" + quote(slicePrefix) + ",";
            // Booleans and ints are concatenated directly, giving true or false and plain digits
            // without quotes.
            param += "\"isEncrypt\":" + isEncrypt + ",";
            param += "\"psk\":" + quote(psk) + ",";
            param += "\"timeout\":" + timeout + ",";
            param += "\"iProtoType\":" + iProtoType + ",";
            param += "\"filePath\":" + quote(filePath) + ",";
            param += "\"recorderType\":" + recorderType + ",";
            // deviceId is written under the deviceSN key inside m3uExtInfo.
            param += "\"m3uExtInfo\":{\"deviceSN\":" + quote(deviceId) + ",";
            param += "\"channelId\":" + channelId + ",";
            param += "\"recordId\":" + quote(recordId) + ",";
            param += "\"recordType\":" + recordType + "}}}";
            ret += param;
            return ret;
        }
    }

    /**
     * RTSP holder; constructor arguments are stored as given, and toJsonString decides which key
     * each one goes under.
     */
    public class RTSPDownloader {
        String token;
        String url;
        boolean isEncrypt;
        String psk;
        double offsetTime;
        float speed;
        String username;
        String pwd;
        String deviceId;
        int channelId;
        int streamType;
        boolean isForceMts;
        long beginTime;
        long endTime;
        int recordType;
        String filePath;
        boolean isTls;
        String fileId;

        public RTSPDownloader (String token, String url, boolean isEncrypt, String psk, double offsetTime, float speed,
                               String username, String pwd, String deviceId, int channelId, int streamType, boolean isForceMts, long beginTime, long endTime, String filePath, int recordType, boolean isTls) {
            this.token = token;
            this.url = url;
            this.isEncrypt = isEncrypt;
            this.psk = psk;
            this.offsetTime = offsetTime;
            this.username = username;
            this.pwd = pwd;
            this.speed = speed;
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.streamType = streamType;
            this.isForceMts = isForceMts;
            this.beginTime = beginTime;
            this.endTime = endTime;
            this.recordType = recordType;
            this.filePath = filePath;
            this.isTls = isTls;
        }

        public String toJsonString() {
            String ret = "{\"className\":\"RTSPDownload\",";
            String param = "";
            param += "\"token\":" + quote(token) + ",";
            param += "\"RTSPDownload\":{\"rtspUrl\":" + quote(url) + ",";
            param += "\"isEncrypt\":" + isEncrypt + ",";
            param += "\"psk\":" + quote(psk) + ",";
            // The timeout key carries offsetTime, a double, so an offset of 5 is written as 5.0.
            param += "\"timeout\":" + offsetTime + ",";
            param += "\"userName\":" + quote(username) + ",";
            param += "\"pwd\":" + quote(pwd) + ",";
            // The reqMode key carries speed, a float, so a speed of 1 is written as 1.0.
            param += "\"reqMode\":" + speed + ",";
            param += "\"filePath\":" + quote(filePath) + ",";
            param += "\"recordType\":" + recordType + ",";
            param += "\"playbackExtInfo\":{\"deviceSN\":" + quote(deviceId) + ",";
            param += "\"channelId\":" + channelId + ",";
            param += "\"streamType\":" + streamType + ",";
            param += "\"isForceMts\":" + isForceMts + ",";
            param += "\"isTls\":" + isTls + ",";
            // beginTime and endTime are longs and are written as whole numbers, with no quotes.
            param += "\"beginTime\":" + beginTime + ",";
            param += "\"endTime\":" + endTime + ",";
            // The trailing }}} closes playbackExtInfo, then RTSPDownload, then the outer object.
            param += "\"fileId\":" + quote(fileId) + "}}}";
            ret += param;
            return ret;
        }

    }

    /**
     * HLS form; rtspDownloader stays null. The overloads differ in their parameter lists: this one
     * takes slicePrefix right after url.
     */
    public DownloadParam(String token,
                         String url, String slicePrefix, boolean isEncrypt, String psk, int timeout,
                         int iProtoType, String deviceId, int channelId, String recordId, int recordType, String filePath,
                         int recorderType) {
        this.hlsDownloader = new HLSDownloader(token, url, slicePrefix, isEncrypt, psk, timeout, iProtoType, deviceId,
                channelId, recordId, recordType, filePath, recorderType);
    }

    /**
     * RTSP form; hlsDownloader stays null. This one takes isEncrypt right after url.
     */
    public DownloadParam(String token,
                         String url, boolean isEncrypt, String psk, double offsetTime, float speed,
                         String username, String pwd, String deviceId, int channelId, int streamType, boolean isForceMts, long beginTime, long endTime, String filePath, int recordType, boolean isTls) {
        this.rtspDownloader = new RTSPDownloader(token, url, isEncrypt, psk, offsetTime, speed,
                username, pwd, deviceId, channelId, streamType, isForceMts, beginTime, endTime, filePath, recordType, isTls);
    }

    /** A string field as a JSON value: quoted and escaped, or null. */
    private static String quote(String value) {
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters, so a"b becomes "a\"b".
        return value == null ? "null" : JSONObject.quote(value);
    }

    @Override
    public String toString() {
        // One holder is always set by construction, so this picks HLS when present and otherwise
        // RTSP without meeting a null.
        return hlsDownloader != null ? hlsDownloader.toJsonString() : rtspDownloader.toJsonString();
    }

}
