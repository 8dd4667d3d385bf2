/*
 * Names a device and an index for a storage-card status query; the two-argument constructor fills
 * both, while the no-arg one leaves them null for the setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetSdcardStatusParam implements Serializable {
    public String deviceId;
    public String index;

    public GetSdcardStatusParam() {
    }

    public GetSdcardStatusParam(String deviceId, String index) {
        this.deviceId = deviceId;
        this.index = index;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }
}
