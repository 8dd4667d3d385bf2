/*
 * Serializable request carrying one device identifier, held in a public field with a getter and
 * setter.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class DoorbellCallAnswerParam implements Serializable {
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
