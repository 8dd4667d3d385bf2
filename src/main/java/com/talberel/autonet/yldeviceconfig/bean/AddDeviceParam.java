/*
 * Request body for adding a device: its id, a username and password for the device, a store id and
 * two type values, all Strings.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

/**
 * Every setter assigns its argument unchanged, so blank or null values pass through and any
 * checking has to happen before the call.
 */
public class AddDeviceParam implements Serializable {
    public String deviceId;
    public String devUsername;
    /**
     * Held as plain text in a public field.
     */
    public String devPassword;
    public String storeId;
    public String devType;
    public String codeType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevUsername() {
        return devUsername;
    }

    public void setDevUsername(String devUsername) {
        this.devUsername = devUsername;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }
}
