/*
 * Describes one recorded video file, whether it is kept on the device or in a cloud store, as a
 * flat set of fields read and written through unchecked getters and setters. RecordType says where
 * the file lives; the device fields and the cloud fields are grouped by the kind they belong to,
 * but nothing here clears or enforces them per type. Event kinds appear in two forms, the
 * RecordEventType enum with its text and a separate raw string, and the two are stored
 * independently.
 */
package com.talberel.entitydefine;

/**
 * @description : 对应不同的录像文件对应结构体(添加的有云录像和本地录像，云录像继承共有属性 )
 */
public class RecordInfo extends DataInfo {

    // 不同的录像类型
    public static enum RecordType {
        DeviceLocal, // 本地录像
        PrivateCloud, // 家庭云
        PublicCloud, // 公有云
    }

    /**
     * Each constant carries the text it stands for; device-side constants use words, registry-side
     * ones use numeric strings, and getDescription returns that text unchanged.
     */
    public enum RecordEventType {
        //sns 的事件类型
        DeviceAll("All"), //设备，所有事件
        DeviceManual("Manual"), //设备，手动录像
        DeviceEvent("Event"), //设备，移动侦测
        DeviceHeaderDetect("HeaderDetect"),//设备  人形侦测

        //registry 的事件类型
        CloudManual("1"), //手动录像
        CloudVideoMsg("2"), //视屏消息
        CloudAlarmMsg("1000"), //告警消息
        CloudHeaderDetect("1001"),//  人形侦测
        CloudTimeRecord("2000"), // 定时录像
        /**
         * CloudNiceDay, All, Manual and Event all carry an empty description, so getDescription
         * cannot tell them apart, and mapping text back to a constant cannot rely on it for these.
         */
        CloudNiceDay(""),

        SaasDeviceAll("all"),
        DeviceDetect("videomotion"),
        DeviceNormal("normal"),
        DeviceHuman("human"),

        All(""),
        Manual(""),
        Event("");

        private String description;

        private RecordEventType(String description) {
            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }
    }

    private long id;// 数据库的id
    private RecordType type; // 是本地录像还是云录像
    private String fileName; // 文件名
    /**
     * Both times are millisecond timestamps stored as given, so a duration is endTime - startTime;
     * for example, 1000 to 61000 gives 60000 ms, which is one minute.
     */
    private long startTime; // 时间戳(毫秒数)
    private long endTime; // 时间戳(毫秒数)
    private String backgroudThumbUrl; // 缩略图地址
    private String recordPath; // 本地录像的文件地址

    // House
    private String deviceSnCode; // 对应于那个设备
    private String channelIndex; // 对应于那个通道
    private RecordEventType eventType; // 录像事件的类型

    // PrivateCloud/PublicCloud
    private String cloudUrl; // 云录像地址
    private String ihgSN;

    private long size; // 录像文件大小

    private int encryptMode; //加密的录像文件需要解析

    //=============================视频回放的相关信息=========================
    public String region;
    public String streamType; //主码流还是辅码流 main/sub
    /**
     * This is a plain int code with no enum behind it, so any value is accepted and the meaning of
     * each code lives with the callers.
     */
    private int devPlatform; // 设备厂商 已知厂商 2：goolink 4：DH  5:RTSP

    //rtsp解密相关字段
    private String username;
    private String password;
    /**
     * This raw string is kept apart from eventType; setting one never updates the other.
     */
    private String recordEventType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public RecordType getType() {
        return type;
    }

    public void setType(RecordType type) {
        this.type = type;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBackgroudThumbUrl() {
        return backgroudThumbUrl;
    }

    public void setBackgroudThumbUrl(String backgroudThumbUrl) {
        this.backgroudThumbUrl = backgroudThumbUrl;
    }

    public void setRecordPath(String mRecordPath) {
        this.recordPath = mRecordPath;
    }

    public String getRecordPath() {
        return this.recordPath;
    }

    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public String getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(String channelIndex) {
        this.channelIndex = channelIndex;
    }

    public RecordEventType getEventType() {
        return eventType;
    }

    public void setEventType(RecordEventType eventType) {
        this.eventType = eventType;
    }

    public String getCloudUrl() {
        return cloudUrl;
    }

    public void setCloudUrl(String cloudUrl) {
        this.cloudUrl = cloudUrl;
    }

    public String getIhgSN() {
        return ihgSN;
    }

    public void setIhgSN(String ihgSN) {
        this.ihgSN = ihgSN;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }


    /**
     * 获取录像的地区服务器
     */
    public String getRegion() {
        return region;
    }

    /**
     * 设置云录像的录像服务器信息
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * 获取流类型标识
     *
     * @return main/sub
     */
    public String getStreamType() {
        return streamType;
    }

    /**
     * 设置流类型标识
     */
    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    /**
     * 获取设备平台
     */
    public int getDevPlatform() {
        return devPlatform;
    }

    /**
     * 设置设备平台 已知厂商 2：goolink 4：DH  5:RTSP
     */
    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRecordEventType() {
        return recordEventType;
    }

    public void setRecordEventType(String recordEventType) {
        this.recordEventType = recordEventType;
    }
}
