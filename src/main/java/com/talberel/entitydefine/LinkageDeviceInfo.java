/*
 * Mutable record of one linkage entry. It holds device and channel identifiers, a display name,
 * two internal ids, and boolean flags for linkage, the linkage limit, online state, current index,
 * enabled state and PTZ. Each accessor only reads or writes its own field, and nothing checks that
 * the flags or ids agree with one another.
 */
package com.talberel.entitydefine;

public class LinkageDeviceInfo extends DataInfo {
    private String mDeviceId;
    private String mChannelId;
    private String mName;
    /**
     * Every boolean flag is false until its setter runs, so an unpopulated object reads as not
     * linked, offline, disabled and without PTZ.
     */
    private boolean mIsLinkage;
    /**
     * 是否联动上限
     */
    private boolean mIsLinkageMax;
    private boolean mIsOnLine;
    private boolean mIsCurrentIndex;
    private boolean mIsEnable;
    private boolean mIsPTZ;

    /**
     * Stored exactly as passed. Nothing here builds it from mDeviceId or mChannelId, or keeps it
     * in step with them.
     */
    private String mChannelUUid;// 内部定义的唯一标识，无实际意义
    private String mDeviceUuid;// 内部定义的唯一标识，无实际意义

    public String getDeviceId() {
        return mDeviceId;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public boolean isLinkage() {
        return mIsLinkage;
    }

    /**
     * Setter names use the setIsX form while getters use isX, so code that pairs accessors by name
     * must allow for the difference.
     */
    public void setIsLinkage(boolean linkage) {
        mIsLinkage = linkage;
    }

    public boolean isLinkageMax() {
        return mIsLinkageMax;
    }

    public void setIsLinkageMax(boolean linkageMax) {
        mIsLinkageMax = linkageMax;
    }

    public boolean isOnLine() {
        return mIsOnLine;
    }

    public void setIsOnLine(boolean online) {
        mIsOnLine = online;
    }

    public boolean isCurrentIndex() {
        return mIsCurrentIndex;
    }

    public void setIsCurrentIndex(boolean currentIndex) {
        mIsCurrentIndex = currentIndex;
    }

    public boolean isEnable() {
        return mIsEnable;
    }

    public void setIsEnable(boolean enable) {
        mIsEnable = enable;
    }

    public boolean isPTZ() {
        return mIsPTZ;
    }

    public void setIsPTZ(boolean PTZ) {
        mIsPTZ = PTZ;
    }

    public String getChannelUUid() {
        return mChannelUUid;
    }

    public void setChannelUUid(String channelUUid) {
        mChannelUUid = channelUUid;
    }

    public String getDeviceUuid() {
        return mDeviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        mDeviceUuid = deviceUuid;
    }
}
