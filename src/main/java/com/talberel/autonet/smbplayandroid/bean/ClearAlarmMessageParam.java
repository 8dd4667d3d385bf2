/*
 * Carries a device identifier and an int index. toString renders them as {deviceId:X,index:N}, and
 * getUrlEncodedParam renders them as two newline-terminated key=value lines.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class ClearAlarmMessageParam implements Serializable {
    /**
     * 设备Id
     */
    public String deviceId;
    /**
     * 报警点位索引
     */
    public int index;

    /**
     * Leaves deviceId null and index 0, so an unset index cannot be told apart from index 0.
     */
    public ClearAlarmMessageParam() {
    }

    public ClearAlarmMessageParam(String deviceId, int index) {
        this.deviceId = deviceId;
        this.index = index;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("index:");
        sB.append(index);
        sB.append("}");
        return sB.toString();
    }


    /**
     * For device d and index 2, this returns deviceId=d and index=2, each followed by a newline.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("index=");
        sB.append(index);
        sB.append("\n");
        return sB.toString();
    }
}
