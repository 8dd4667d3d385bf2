/*
 * A plain mutable bean with no checks: every field starts null or false and is read and written
 * only through its getter and setter. The add flow keeps one instance in DeviceAddModel.
 * getSoftApWifiList4Sc, connectWifi4Sc and connectPreviousWifi read from that instance.
 * updateDeviceCache replaces it whole, so fields set on the old object are not carried over.
 */
package com.talberel.rnadddevice.model;

/**
 * The device being added, as the add flow caches it between its steps (see DeviceAddModel.getDeviceInfoCache).
 */
public class DeviceAddInfo {
    /** Ways a device joins the network, as named in wifiConfigMode. */
    public enum ConfigMode {
        /**
         * Only constant names live here. The class stores its mode as the String configMode, and
         * nothing in this class converts between that text and these constants.
         */
        SmartConfig, LAN, SoundWave, SoftAP
    }

    private String deviceSn;
    /**
     * The device's own password. The 4Sc methods of DeviceAddModel pass it to the SDK login under
     * the fixed admin user, so it must be set in the cached instance before those calls.
     */
    private String devicePwd;
    private String deviceModel;
    private String deviceCodeModel;
    private String modelName;
    private String type;
    private String catalog;
    private String brand;
    /**
     * Free-form capability text. isSupportAddBySc only tests whether it contains the substring
     * SCCode, so a null or empty value means the SC path is not offered.
     */
    private String ability;
    private String configMode;
    private String wifiTransferMode;
    private boolean wifiConfigModeOptional;
    private String watchSetupVideoUrl;
    /**
     * Primitive flags default to false, so an instance that is never filled in reads as
     * unsupported, not existing and not optional.
     */
    private boolean support;
    private boolean deviceExist;
    private String bindStatus;
    private String bindAcount;
    private String status;
    private String ssid;
    /**
     * The SSID the phone was on before switching networks. connectPreviousWifi returns at once
     * when it is null or empty. Otherwise it rejoins that network only if the phone has a saved
     * configuration for it, and IsExsits accepts the name with or without quotes.
     */
    private String previousSsid;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceCodeModel() {
        return deviceCodeModel;
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getConfigMode() {
        return configMode;
    }

    public void setConfigMode(String configMode) {
        this.configMode = configMode;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    public boolean isWifiConfigModeOptional() {
        return wifiConfigModeOptional;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }

    public String getWatchSetupVideoUrl() {
        return watchSetupVideoUrl;
    }

    public void setWatchSetupVideoUrl(String watchSetupVideoUrl) {
        this.watchSetupVideoUrl = watchSetupVideoUrl;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public boolean isDeviceExist() {
        return deviceExist;
    }

    public void setDeviceExist(boolean deviceExist) {
        this.deviceExist = deviceExist;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getBindAcount() {
        return bindAcount;
    }

    public void setBindAcount(String bindAcount) {
        this.bindAcount = bindAcount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPreviousSsid() {
        return previousSsid;
    }

    public void setPreviousSsid(String previousSsid) {
        this.previousSsid = previousSsid;
    }

}
