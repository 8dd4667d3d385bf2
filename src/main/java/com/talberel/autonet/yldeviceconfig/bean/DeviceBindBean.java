package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class DeviceBindBean implements Serializable {
    public String isBind;

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }
}
