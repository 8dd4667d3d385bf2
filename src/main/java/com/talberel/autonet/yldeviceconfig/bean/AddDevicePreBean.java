/*
 * Bundles status strings, device model and catalog values, Wi-Fi configuration settings, two
 * boolean flags and a nested requestData bean with sn, sc and nc. Every field is public, with a
 * getter and setter that only read or assign it, so nothing here derives or checks a value.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class AddDevicePreBean implements Serializable {
    /**
     * status, bindStatus, deviceExist and the other state values are Strings, not booleans or
     * enums, so tests must compare text with equals, and a missing value is null.
     */
    public String status;
    public String bindStatus;
    public String addProcess;
    public String ability;
    public String catalog;
    public String deviceCodeModel;
    public String deviceExist;
    public String deviceModelName;
    /**
     * One of only two primitive booleans; unset it reads false, so a missing value cannot be told
     * apart from an explicit false.
     */
    public boolean support;
    public String wifiConfigMode;
    /**
     * Also a primitive boolean, false by default.
     */
    public boolean wifiConfigModeOptional;
    public String wifiTransferMode;
    /**
     * Null until set, so getRequestData().getSn() throws NullPointerException when it was never
     * assigned.
     */
    public RequestDataBean requestData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getAddProcess() {
        return addProcess;
    }

    public void setAddProcess(String addProcess) {
        this.addProcess = addProcess;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getDeviceCodeModel() {
        return deviceCodeModel;
    }

    public void setDeviceCodeModel(String deviceCodeModel) {
        this.deviceCodeModel = deviceCodeModel;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public void setDeviceModelName(String deviceModelName) {
        this.deviceModelName = deviceModelName;
    }

    public boolean getSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getWifiConfigMode() {
        return wifiConfigMode;
    }

    public void setWifiConfigMode(String wifiConfigMode) {
        this.wifiConfigMode = wifiConfigMode;
    }

    public boolean getWifiConfigModeOptional() {
        return wifiConfigModeOptional;
    }

    public void setWifiConfigModeOptional(boolean wifiConfigModeOptional) {
        this.wifiConfigModeOptional = wifiConfigModeOptional;
    }

    public String getWifiTransferMode() {
        return wifiTransferMode;
    }

    public void setWifiTransferMode(String wifiTransferMode) {
        this.wifiTransferMode = wifiTransferMode;
    }

    public RequestDataBean getRequestData() {
        return requestData;
    }

    /**
     * Stores the reference itself, so later changes to the passed bean show through
     * getRequestData().
     */
    public void setRequestData(RequestDataBean requestData) {
        this.requestData = requestData;
    }

    /**
     * Three String values stored as given; their getters return null when unset.
     */
    public static class RequestDataBean implements Serializable {
        public String sn;
        public String sc;
        public String nc;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getSc() {
            return sc;
        }

        public void setSc(String sc) {
            this.sc = sc;
        }

        public String getNc() {
            return nc;
        }

        public void setNc(String nc) {
            this.nc = nc;
        }
    }
}
