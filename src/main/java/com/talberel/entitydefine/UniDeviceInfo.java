/*
 * Describes one device: its serial, name, type, brand, online state, sharing, abilities, weather
 * and region text, encryption mode, platform code and credentials, along with the nested enums and
 * int-flag classes used to describe such devices. Apart from the getters and setters, the logic
 * lives in the hasAbility pair, which looks up an ability name as a whole token in the stored
 * ability text, and in getEncryptState, which reads encryptMode as a boolean. The weather and
 * region fields start with display placeholders rather than null, while the enum-typed fields
 * start as null.
 */
package com.talberel.entitydefine;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @description : 定义不同设备的（目前分支）
 */
public class UniDeviceInfo extends DataInfo {

    /**
     * Each constant stores a type string that getDeviceTypeStr returns. The many constants
     * declared with an empty string all share that value, so the string can only tell apart the
     * constants that have non-empty strings.
     */
    public enum DeviceType {

        @Deprecated
        CameraAlarm (""),  // 无线产品+IPC：门铃、声光报警器
        UNKNOWN (""), // 未知类型
        IPC (""), // 普通IPC
        IPC_KW12W (""), // 基于IPC修改，无线IPC
        IPC_HFW (""),
        IPC_HDW (""),
        IPC_TC1 (""),
        IPC_TK1 (""),
        IPC_TC3 (""),
        IPC_TK3 (""),
        CE_TC5S (""),
        IPDOME (""),
        NVR (""), // 硬盘录像机
        DVR (""), // 硬盘录像机
        HDVR (""), // 混合硬盘录像机
        BOX (""), // 网络解码器，如大华DH-DK00X：钥匙扣盒子
        SWITCH (""), // 交换设备：交换机、集线器
        JACK (""), // 插座
        INFRARED_SENSOR (""), // 红外传感器
        MOVE_SENSOR (""), // 移动传感器
        HCVR ("") , //混合式硬盘录像机  Mixed video digital recorder
        G1 (""), // 提供给doorBell，doorBell 是基于 G1 改进
        WP2 ("WP2"), // wp2
        WP3 ("WP3"), // wp3
        WM1 ("WM1"), // wm1--新门铃
        WD1 ("WD1"), // wd1
        WR1 ("WR1"),
        WE1 ("WE1"),
        LOCK ("K4S"),
        WL1 ("WL1"), // 无线门锁
        WS1 ("WS1"), // 无线门锁
        DEFENCE("defence"),  // 防区器
        CURTAINSENSOR("curtainsensor"), // 窗帘检测器
        ALARMBELL("alarmbell"), // 声光警号
        MAGNETOMER("magnetomer"), // 门磁
        MOBILESENSOR("mobilesensor"), // 人体活动检测器
        URGENCYBUTTON("urgencybutton"), // 紧急按钮
        SMARLOCK("smarlock"), // RFID门锁
        WATERDETECTOR("waterdetector"), // 水浸检测器
        SMOKEDETECTOR("smokedetector"), // 烟雾检测器
        DB10("DB10");
        /**
         * The constructor overwrites this initializer for every constant, since each constant
         * passes its own string.
         */
        private String mDeviceTypeStr = "";

        private DeviceType(String description) {
            this.mDeviceTypeStr = description;
        }

        public String getDeviceTypeStr() {
            return this.mDeviceTypeStr;
        }
    }

    public enum AbilitysSwitch {
        smartLocate,
        smartTrack,
        localRecord,
        regularCruise,
        motionDetect,
        headerDetect
    }

    /**
     * Ability checks match these names as whole names within the ability text, so renaming a constant
     * changes what matches.
     */
    public enum Abilitys {
        WLAN, AlarmPIR, AlarmMD, AudioTalk, VVP2P, DHP2P, PTZ, HSEncrypt, CloudStorage, AGW,
        BreathingLight, PlaybackByFilename, LocalStorage, RegCode, RemoteControl, Panorama, RD,
        SLAlarm, CK, AudioEncodeOff, MDS, MDW, HeaderDetect, SR, AGWDisarm, CollectionPoint, TimedCruise, SmartTrack, SmartLocate, LocalRecord, XUpgrade,
        Auth, //设备认证
        NumberStat, UnsupportLiveShare// 不支持到直播
    }

    public static enum DeviceState {
        Online, Offline, Upgrade,
    }

    public static enum ShareToState {
        Both,
        Shared,
        Authoritied,
        Owner;
    }

    /**
     * The values 1, 2 and 4 are separate bits, so an int holding several of them, such as Shared |
     * Owner = 5, still shows each one through a bitwise AND. The constants are compile-time
     * statics, so they are read as UniDeviceInfo.ShareState.Shared without an instance.
     */
    public class ShareState {
        public static final int Shared = 1;
        public static final int Authoritied = 2;
        public static final int Owner = 4;
    }

    public static enum DeviceCatalog {
        UNKNOWN, NVR, DVR, HCVR, IPC, SD, IHG, ARC  // 小A，大基，穹顶，云台
    }

    public static enum  Share {
        ShareUserName, ShareUserNcikName, ShareFunctions, ShareUserIcon,ShareTime
    }

    /**
     * Each constant is one distinct bit from 0x01 to 0x80, so a set of permissions fits in one
     * int. For example, videoMonitor | alarmMsg is 0x05, and (mask & videoRecord) != 0 tests for a
     * single permission.
     */
    public static class Function {
        public static final int videoMonitor = 0x00000001; // 视频监控
        public static final int configure = 0x00000002; // 配置介入
        public static final int alarmMsg = 0x00000004; // 告警消息
        public static final int videoRecord = 0x00000008; // 视频录像
        public static final int realtime = 0x00000010; // 实时监控(视频关联门锁)
        public static final int localVideoRecord = 0x00000020; // 云端视频镜像回看,本地录像
        public static final int cloudRecordManage = 0x00000040; // 云端录像视频查阅
        public static final int seniorConfigure = 0x00000080; // 高级配置
    }

    public static enum SpeechState {
        Unknown, // 未知， 对于IPC类的需要根据能力集进行区分，门铃等默认为打开
        Open,    // 已打开
        Close    // 已关闭
    }

    // 设备编号
    private String snCode;

    // 设备昵称
    private String name;

    // 设备类型
    private DeviceType type;

    // 设备品牌
    private String brand;

    // 设备在线状态
    private DeviceState state;

    /**
     * Starts false and is read and written through isShareFrom and setShareFrom, whose names drop
     * the be prefix.
     */
    private boolean beShareFrom = false;

    // 设备是否需要升级。
    private boolean canUpgrade;

    // 能力集。
    private String mAbility;

    // 天气
    private String temperature = "N/A";
    /**
     * These are placeholder texts: until a setter runs, the weather getters return them and
     * getRegion returns a fixed location label, so these getters return null only after a setter
     * has passed null.
     */
    private String dayWeather = "--";
    private String nightWeather = "--";
    // 区域
    private String region = "未知位置";

    /**
     * Stored as given; no method here derives it from beShareFrom or checks it against the
     * ShareState bits.
     */
    private int shareState;

    /**
     * Null until set, which is distinct from SpeechState.Unknown, so callers that expect Unknown
     * for an unset device must handle null themselves.
     */
    private SpeechState speechState;

    private int encryptMode;

    private boolean isMultiDevice;

    private DeviceCatalog catalog;

    private int devPlatform; // 设备厂商 已知厂商 2：goolink 4：DH  5:RTSP

    private String rtspAuthUserName; // rtsp通道认证的用户名

    private String rtspAuthPassword; // 通道认证的密码

    private String pano;

    private String mode;

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DeviceType getType() {
        return type;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public boolean isShareFrom() {
        return beShareFrom;
    }

    public void setShareFrom(boolean shareFrom) {
        this.beShareFrom = shareFrom;
    }

    public void setAbility(String ability) {
        this.mAbility = ability;
    }

    /**
     * Delegates with the enum's name, so both overloads share the same matching rule.
     */
    public boolean hasAbility(Abilitys ability) {
        return hasAbility(ability.name());
    }

    /**
     * Performs a case-sensitive whole-token match: the name must be bounded on each side by the
     * start or end of the text, or by a character other than an ASCII letter or digit. For
     * example, with text "WLAN,AlarmMD,PTZ", PTZ matches (comma before, end after), but MD does
     * not, because the letter m comes right before it.
     */
    public boolean hasAbility(String ability){
        // Null and empty ability text both mean no abilities, so the method returns false without
        // building a pattern.
        if (TextUtils.isEmpty(mAbility)) {
            return false;
        }
        // Pattern.quote makes the name literal, so characters such as . or + in it are not read as
        // regex. Separators such as a comma, a space or an underscore all count as boundaries. The
        // pattern is compiled again on every call.
        return Pattern.compile("(^|[^A-Za-z0-9])" + Pattern.quote(ability) + "($|[^A-Za-z0-9])")
                .matcher(mAbility).find();
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public SpeechState getSpeechState() {
        return speechState;
    }

    public void setSpeechState(SpeechState speechState) {
        this.speechState = speechState;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public void setDayWeather(String dayWeather) {
        this.dayWeather = dayWeather;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public void setNightWeather(String nightWeather) {
        this.nightWeather = nightWeather;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public boolean isMultiDevice() {
        return isMultiDevice;
    }

    public void setMultiDevice(boolean multiDevice) {
        isMultiDevice = multiDevice;
    }

    public DeviceCatalog getCatalog() {
        return catalog;
    }

    public void setCatalog(DeviceCatalog catalog) {
        this.catalog = catalog;
    }

    public String getPano() {
        return pano;
    }

    public void setPano(String pano) {
        this.pano = pano;
    }

    /**
     * 获取设备rtsp通道认证的用户名
     */
    public String getRTSPAuthUserName(){
        return rtspAuthUserName;
    }

    /**
     * 设置设备rtsp通道认证的用户名
     */
    public void setRTSPAuthUserName(String username){
        this.rtspAuthUserName = username;
    }

    /**
     * 获取设备rtsp通道认证的密码
     */
    public String getRTSPAuthPassword(){
        return this.rtspAuthPassword;
    }

    /**
     * 设置设备rtsp通道认证密码
     */
    public void setRTSPAuthPassword(String password){
        this.rtspAuthPassword = password;
    }


    /**
     * 获取设备平台
     * @return 返回一个设备平台标识 已知厂商 2：goolink 4：DH  5:RTSP
     */
    public int getDevPlatform() {
        return devPlatform;
    }

    /**
     * 设定设备平台
     * 已知厂商 2：goolink 4：DH  5:RTSP
     */
    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }


    /**
     * 获取设备加密状态
     *
     * @return true 为加密状态 false 为未加密
     */
    public boolean getEncryptState() {
        // Only the value 1 counts as encrypted; 0, the default before any setter call, and every
        // other value give false.
        if (1 == this.encryptMode) {
            return true;
        }
        return false;
    }

    /**
     * uuid is not declared in this class, so this writes the field inherited from the superclass.
     */
    public void setUuid(String uuid){
        this.uuid = uuid;
    }

}
