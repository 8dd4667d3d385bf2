/*
 * Request body for binding a device: deviceId, a code, a name, a storeId, a devPassword and a
 * type, all Strings with plain accessors.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

/**
 * Shares deviceId, storeId and devPassword with AddDeviceParam, but holds code, name and type
 * where that class holds devUsername, devType and codeType, so the two are not interchangeable.
 */
public class BindDeviceParam implements Serializable {
    public String deviceId;
    public String code;
    public String name;
    public String storeId;
    public String devPassword;
    public String type;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
