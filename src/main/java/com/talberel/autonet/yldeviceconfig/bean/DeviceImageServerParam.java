package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class DeviceImageServerParam implements Serializable {
    public String deviceType;
    public String deviceModels;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceModels() {
        return deviceModels;
    }

    public void setDeviceModels(String deviceModels) {
        this.deviceModels = deviceModels;
    }
}
