/*
 * Holds the state of one camera channel: its name, online state, sharing flags, access token and
 * expiry, SD card and cloud storage status, mirroring, and reminder settings. Its identity is
 * derived, not stored. getUuid combines the device SN code, the channel index and the share
 * state's ordinal, and getDeviceUuid derives the device uuid from that channel uuid through
 * EntityUtil. copyFrom assigns every field of this class from another channel, in place, and also
 * syncs the inherited attribute table. clone makes a shallow copy.
 */
package com.talberel.entitydefine;

import java.util.Hashtable;

/**
 * 频道信息
 */
public class ChannelInfo extends DataInfo implements Cloneable {
    /**
     * Set through setIndex; it enters the uuid as its decimal string, so 3 becomes "3".
     */
    private int index;

    /**
     * Declaration order matters because getUuid uses the ordinal: Shared gives 0 and Owner gives
     * 1. Reordering these constants or inserting new ones changes the uuids produced.
     */
    public enum ShareState {
        Shared, Owner
    }

    /** 频道状态 */
    public enum ChannelState {
        Online, Offline
    }

    /** 频道提醒状态 */
    public enum RemindStatus {
        On, Off
    }

    /** 频道类型 */
    public enum ChannelType {
        Camera, PtzCamera
    }

    /** 码流的转流方式 */
    public enum StreamType {
        P2P_IN_CACHE, P2P, RTSP
    }

    /** SDC状态 */
    public enum SdcardStatus {
        Exception, Nor, Nocard, Initing
    }

    public enum OverturnStatus {
        None, Reverse, Normal
    };

    /** 云磁盘状态 */
    public enum CloudStorageState {
        NoneOpen, Fail, Useing, Stop
    }

    /** 云类别 */
    public enum CloudStorageType {
        NoneOpen, Default, Charge
    }

    // 灵敏度
    public enum SensitiveRange {
        Rang1, Rang2, Rang3, Rang4, Rang5
    }

    private String name;
    private ChannelState state;// 状态
    private String backgroudImgURL;// 背景图
    private boolean isShare = false; // 设备设备是否已被分享
    private long publicExpire = 0;// 公共秘钥过期时间
    private String token;// 访问秘钥
    private RemindStatus remindStatus;// 该频道提醒是否打开
    private boolean isSharedTo = false;// 设备是否共享给别人
    private boolean isDefaultRemindSetting;// 该频道提醒默认设置是否开启
    private String deviceSnCode;
    private ChannelType type;
    private int encrypt;// 加密类型
    private SdcardStatus sdcardStatus;// sd 卡状态
    private ShareState shareState;
    private CloudStorageState cloudStorageState;// 云存储状态
    private CloudStorageType cloudStorageType;// 云相关
    /**
     * Starts as None rather than null, unlike state, type, remindStatus, sdcardStatus, shareState
     * and the cloud storage enums, which stay null until set.
     */
    private OverturnStatus overturnStatus = OverturnStatus.None;// 镜像状态
    private boolean paasflag;// 是否使用paas平台 true:paas平台 false:原平台

    public boolean getPaasflag() {
        return paasflag;
    }

    public void setPaasflag(boolean paasflag) {
        this.paasflag = paasflag;
    }

    public ShareState getShareState() {
        return shareState;
    }

    public void setShareState(ShareState shareState) {
        this.shareState = shareState;
    }

    public int getIndex() {
        return index;
    }

    /**
     * The parameter is the channel id; it is stored as the index that getUuid uses.
     */
    public void setIndex(int channelId) {
        this.index = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 频道状态 */
    public ChannelState getState() {
        return state;
    }

    public void setState(ChannelState state) {
        this.state = state;
    }

    public String getBackgroudImgURL() {
        return backgroudImgURL;
    }

    public void setBackgroudImgURL(String backgroudImgURL) {
        this.backgroudImgURL = backgroudImgURL;
    }

    /**
     * @return 设备uuid
     */
    public String getDeviceUuid() {
        // Requires shareState to be set, because getUuid reads its ordinal; otherwise this throws
        // NullPointerException.
        return EntityUtil.getDeviceUuidByChannelUuid(getUuid());
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    /**
     * @return SN码
     */
    public String getDeviceSnCode() {
        return deviceSnCode;
    }

    public ChannelType getType() {
        return type;
    }

    public void setType(ChannelType channelType) {
        type = channelType;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public SdcardStatus getSdcardStatus() {
        return sdcardStatus;
    }

    public void setSdcardStatus(SdcardStatus sdcardStatus) {
        this.sdcardStatus = sdcardStatus;
    }

    public RemindStatus getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(RemindStatus remindStatus) {
        this.remindStatus = remindStatus;
    }

    public boolean isDefaultRemindSetting() {
        return isDefaultRemindSetting;
    }

    public void setDefaultRemindSetting(boolean isDefaultRemindSetting) {
        this.isDefaultRemindSetting = isDefaultRemindSetting;
    }

    public OverturnStatus getOverturnStatus() {
        return overturnStatus;
    }

    public void setOverturnStatus(OverturnStatus overturnStatus) {
        this.overturnStatus = overturnStatus;
    }

    public CloudStorageState getCloudStorageState() {
        return cloudStorageState;
    }

    public void setCloudStorageState(CloudStorageState cloudStorageState) {
        this.cloudStorageState = cloudStorageState;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public boolean isShareTo() {
        return isSharedTo;
    }

    public void setShareTo(boolean isShareTo) {
        isSharedTo = isShareTo;
    }

    public long getPublicExpire() {
        return publicExpire;
    }

    public void setPublicExpire(long publicExpire) {
        this.publicExpire = publicExpire;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public CloudStorageType getCloudStorageType() {
        return cloudStorageType;
    }

    public void setCloudStorageType(CloudStorageType cloudStorageType) {
        this.cloudStorageType = cloudStorageType;
    }

    /**
     * another must not be null. Since shareState, deviceSnCode and index are all copied, getUuid
     * afterwards gets the same inputs as another's.
     */
    public void copyFrom(ChannelInfo another) {
        index = another.index;
        name = another.name;
        state = another.state;
        backgroudImgURL = another.backgroudImgURL;
        type = another.type;
        encrypt = another.encrypt;
        sdcardStatus = another.sdcardStatus;
        cloudStorageState = another.cloudStorageState;
        cloudStorageType = another.cloudStorageType;
        isShare = another.isShare;
        publicExpire = another.publicExpire;
        token = another.token;
        remindStatus = another.remindStatus;
        isSharedTo = another.isSharedTo;
        isDefaultRemindSetting = another.isDefaultRemindSetting;
        overturnStatus = another.overturnStatus;
        deviceSnCode = another.deviceSnCode;
        shareState = another.shareState;
        paasflag = another.getPaasflag();

        if (another.extandAttributeTable != null) {
            if (extandAttributeTable == null) {
                extandAttributeTable = new Hashtable<String, Object>();
            }
            // Returns early when the tables are equal, which also covers both objects holding the
            // same Hashtable instance. In that case clear() would empty the shared table before
            // putAll could copy from it.
            if (another.extandAttributeTable.equals(extandAttributeTable)) {
                return;
            }
            extandAttributeTable.clear();
            extandAttributeTable.putAll(another.extandAttributeTable);
        } else {
            // With no source table, this channel drops its own table too.
            extandAttributeTable = null;
        }
    }

    /**
     * Shallow copy via super.clone(). On CloneNotSupportedException the trace is printed and null
     * is returned, so callers must handle null.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public String getUuid() {
        // For example, deviceSnCode "SN1", index 2 and shareState Owner pass "SN1", "2" and 1 to
        // createChannelUuid. A null shareState throws NullPointerException at ordinal().
        return EntityUtil.createChannelUuid(deviceSnCode, String.valueOf(index), shareState.ordinal());
    }
}
