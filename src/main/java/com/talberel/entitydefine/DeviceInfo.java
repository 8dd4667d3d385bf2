/*
 * Carries one device's description and its channels as a serializable bean, read and written field
 * by field with no checks or derived values. A new object starts in the UNKNOWN catalog and the
 * Offline state. Other reference fields stay null and flags stay false until they are set.
 */
package com.talberel.entitydefine;

import java.util.List;

/**
 * 设备信息：序列号、名称、能力集、品牌、型号、类别、状态及其通道
 */
public class DeviceInfo extends DataInfo {

    /** 设备状态 */
    public enum DeviceState {
        /**
         * Connection state of the device; a new object starts Offline.
         */
        Online, Offline, Upgrade
    }

    /** 设备类别（服务端 deviceCatalog） */
    public enum DeviceCatalog {
        /**
         * UNKNOWN is the catalog of a new object until setCatalog is called.
         */
        UNKNOWN, ARC, NVR, DVR, HCVR, IPC, SD, IHG
    }

    /** 设备类型 */
    public enum DeviceType {
    }

    /** 能力项，以其名称在能力集字符串中查找 */
    public enum Abilitys {
    }

    private String snCode;
    private String name;
    /**
     * Raw ability string, stored as given and not parsed here.
     */
    private String ability;
    private String brand;
    private boolean canUpgrade;
    /**
     * Non-null by default, so callers reading a fresh object get UNKNOWN rather than null.
     */
    private DeviceCatalog catalog = DeviceCatalog.UNKNOWN;
    private String mode;
    /**
     * Non-null by default, so a device counts as Offline until its state is set.
     */
    private DeviceState state = DeviceState.Offline;
    private boolean multiDevice;
    /**
     * The list is stored and returned as given, so the caller and this object share it.
     */
    private List<ChannelInfo> channelList;
    private String wifiConfigMode;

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

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public boolean isCanUpgrade() {
        return canUpgrade;
    }

    public void setCanUpgrade(boolean canUpgrade) {
        this.canUpgrade = canUpgrade;
    }

    public DeviceCatalog getCatalog() {
        return catalog;
    }

    public void setCatalog(DeviceCatalog catalog) {
        this.catalog = catalog;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public DeviceState getState() {
        return state;
    }

    public void setState(DeviceState state) {
        this.state = state;
    }

    public boolean isMultiDevice() {
        return multiDevice;
    }

    public void setMultiDevice(boolean multiDevice) {
        this.multiDevice = multiDevice;
    }

    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelInfo> channelList) {
        this.channelList = channelList;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }
}
