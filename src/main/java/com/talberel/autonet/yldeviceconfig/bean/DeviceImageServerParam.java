/*
 * Request body of one device type and a list of device models. Both public fields start as null,
 * and the list setter keeps the given reference rather than a copy.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class DeviceImageServerParam implements Serializable {
    public String deviceType;
    public java.util.List<String> deviceModels;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public java.util.List<String> getDeviceModels() {
        return deviceModels;
    }

    public void setDeviceModels(java.util.List<String> deviceModels) {
        this.deviceModels = deviceModels;
    }
}
