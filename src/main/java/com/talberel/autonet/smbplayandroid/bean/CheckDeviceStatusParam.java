/*
 * Carries a single device identifier, printed by toString as {deviceId:X} and by
 * getUrlEncodedParam as one deviceId=X line ending in a newline.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class CheckDeviceStatusParam implements Serializable {
    /**
     * 设备ID
     */
    public String deviceId;

    public CheckDeviceStatusParam() {
    }

    public CheckDeviceStatusParam(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append("}");
        return sB.toString();
    }


    /**
     * A null deviceId yields the line deviceId=null, since the value is appended as is.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        return sB.toString();
    }
}
