/*
 * Carries a paged record query with both a single deviceId and a devices list of DevicesBean; only
 * deviceId has accessors, and the rest are public fields.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class OwnerRecordsParam implements Serializable {
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int pageNum;
    public int pageSize;
    public List<DevicesBean> devices;

    public static class DevicesBean implements Serializable {
        public String deviceId;
    }
}
