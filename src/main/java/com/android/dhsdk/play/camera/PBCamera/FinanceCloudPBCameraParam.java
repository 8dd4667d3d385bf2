/*
 * Serializable settings for finance cloud playback: REST token, server address and port, an HTTPS
 * indicator, device id and channel sequence, stream type, a protocol type string, begin and end
 * time, a source value, and a list of nested RecordFile entries. Accessors store and return values
 * unchanged. The record list starts as an empty ArrayList instead of null.
 */
package com.android.dhsdk.play.camera.PBCamera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * FinanceCloudPBCameraParam。
 */

public class FinanceCloudPBCameraParam implements Serializable {

    /**
     * Serializable, and the inner RecordFile class implements Serializable too, so a non-empty
     * recordFileList can be serialized.
     */
    private String dpRestToken;

    /**
     * Accessors keep the snake_case names getServer_ip and setServer_ip, unlike CloudBasePBParam's
     * getServerIP.
     */
    private String server_ip;

    private int server_port;

    /**
     * An int read through getIsUseHttps. Any value passes through unchecked.
     */
    private int isUseHttps;

    private String deviceId;

    private int channelSeq;

    /**
     * The stream type is stored as set, and its meaning is left to the code that reads it.
     */
    private int	streamType;

    private String protocolType;

    /**
     * beginTime and endTime are set separately, and their order is not checked.
     */
    private int	beginTime;

    private int	endTime;

    /**
     * The source value is stored as set and is not checked.
     */
    private int	source;

    public String getDpRestToken() {
        return dpRestToken;
    }

    public void setDpRestToken(String dpRestToken) {
        this.dpRestToken = dpRestToken;
    }

    public String getServer_ip() {
        return server_ip;
    }

    public void setServer_ip(String server_ip) {
        this.server_ip = server_ip;
    }

    public int getServer_port() {
        return server_port;
    }

    public void setServer_port(int server_port) {
        this.server_port = server_port;
    }

    public int getIsUseHttps() {
        return isUseHttps;
    }

    public void setIsUseHttps(int isUseHttps) {
        this.isUseHttps = isUseHttps;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelSeq() {
        return channelSeq;
    }

    public void setChannelSeq(int channelSeq) {
        this.channelSeq = channelSeq;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(String protocolType) {
        this.protocolType = protocolType;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * 录像文件列表
     */
    private List<RecordFile> recordFileList = new ArrayList<>();

    /**
     * A static nested class, so an entry holds no reference to an outer parameter object and can
     * be built on its own. It is Serializable, so entries serialize with the outer object while
     * the list itself is serializable, as the default ArrayList is. Each entry carries a file
     * name, ssID, file handler, disk id and its own begin and end time.
     */
    public static class RecordFile implements Serializable {
        private String fileName;

        private int	ssID;

        private int	fileHandler;

        private String diskID;

        private int beginTime;

        private int	endTime;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public int getSsID() {
            return ssID;
        }

        public void setSsID(int ssID) {
            this.ssID = ssID;
        }

        public int getFileHandler() {
            return fileHandler;
        }

        public void setFileHandler(int fileHandler) {
            this.fileHandler = fileHandler;
        }

        public String getDiskID() {
            return diskID;
        }

        public void setDiskID(String diskID) {
            this.diskID = diskID;
        }

        public int getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(int beginTime) {
            this.beginTime = beginTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Replaces the list reference. Passing null makes getRecordFileList return null instead of the
     * initial empty list.
     */
    public void setRecordFileList(List<RecordFile> recordFileList) {
        this.recordFileList = recordFileList;
    }

    /**
     * Returns the live list, so a caller can add entries without calling the setter.
     */
    public List<RecordFile> getRecordFileList() {
        return recordFileList;
    }
}
