/*
 * Lets an HLSDownloadParam be passed wherever a Camera is expected. toJsonString builds a JSON
 * description by hand, nesting the settings under CloudPBCamera and the M3U extension data under
 * m3uExtInfo. getDeviceSN and getChannelId read that same extension data. The parameter object is
 * held by reference, so changes made to it after construction show up in later calls.
 */
package com.galtedex.play2.util.download;

import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.GsonSingle;
import com.google.gson.Gson;

public class HLSDownload extends Camera {
    private HLSDownloadParam HLSDownload;

    public HLSDownload(HLSDownloadParam HLSDownload){
        className = "HLSDownload";
        this.HLSDownload = HLSDownload;
    }
    public HLSDownloadParam getCameraParam() { return HLSDownload; }

    /**
     * Gson serialises the value as a quoted JSON string and the outer quotes are cut off, so a"b
     * becomes a\"b. A null value is first turned into the text null by String.valueOf, so it is
     * written as "null".
     */
    private static String esc(Object value) {
        String quoted = GsonSingle.getGsonInstance().toJson(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * m3uExtInfo and its openUserInfo must be set, or a NullPointerException is thrown partway
     * through. String fields go through esc, while numbers and booleans are written raw.
     */
    public String toJsonString(){
        StringBuilder info = new StringBuilder();
        info.append("{\"className\":\"HLSDownload\",");
        info.append("\"CloudPBCamera\":{");
        info.append("\"isEncrypt\":" + HLSDownload.isEncrypt() + ",");
        info.append("\"psk\":\"" + esc(HLSDownload.getPsk()) + "\",");
        info.append("\"startTime\":" + HLSDownload.getStartTime() + ",");
        info.append("\"needBeginTime\":" + HLSDownload.getNeedBeginTime() + ",");
        info.append("\"connTimeout\":" + HLSDownload.getConnTimeout() + ",");
        info.append("\"reuseSlicePrefix\":" + HLSDownload.isReuseSlicePrefix() + ",");
        info.append("\"timeout\":" + HLSDownload.getTimeout() + ",");
        info.append("\"userName\":\"" + esc(HLSDownload.getUserName()) + "\",");
        info.append("\"pwd\":\"" + esc(HLSDownload.getPwd()) + "\",");
        info.append("\"iProtoType\":" + HLSDownload.getiProtoType() + ",");
        info.append("\"speed\":" + HLSDownload.getSpeed() + ",");
        info.append("\"encryptType\":" + HLSDownload.getEncryptType() + ",");
        info.append("\"m3uExtInfo\":{");
        info.append("\"deviceSN\":\"" + esc(HLSDownload.getM3uExtInfo().getDeviceSN()) + "\",");
        info.append("\"channelId\":" + HLSDownload.getM3uExtInfo().getChannelId() + ",");
        info.append("\"apiTimeout\":" + HLSDownload.getM3uExtInfo().getApiTimeout() + ",");
        info.append("\"recordId\":\"" + esc(HLSDownload.getM3uExtInfo().getRecordId()) + "\",");
        info.append("\"recordType\":" + HLSDownload.getM3uExtInfo().getRecordType() + ",");
        info.append("\"region\":\"" + esc(HLSDownload.getM3uExtInfo().getRegion()) + "\",");
        info.append("\"recordPath\":\"" + esc(HLSDownload.getM3uExtInfo().getRecordPath()) + "\",");
        info.append("\"openUserInfo\":{\"token\":\"" + esc(HLSDownload.getM3uExtInfo().getOpenUserInfo().getToken()) + "\"}");
        info.append("},");
        // A fresh Gson serialises the record list, and a null list is written as null.
        info.append("\"recordFileList\":" + new Gson().toJson(HLSDownload.getRecordFileList()) + "");
        info.append("}}");
        return info.toString();
    }


    @Override
    public String getDeviceSN() {
        return HLSDownload.getM3uExtInfo().getDeviceSN();
    }


    @Override
    public int getChannelId() {
        return HLSDownload.getM3uExtInfo().getChannelId();
    }

    @Override
    public boolean isPlayback() {
        return false;
    }
}
