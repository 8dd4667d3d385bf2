/*
 * Carries five string inputs identifying a point to add: device and channel identifiers, a picture
 * id, a point code and a preset name. Values are public fields with matching getters and setters.
 * toString renders them as brace-delimited key:value text. getUrlEncodedParam renders the same
 * fields, in the same order, as newline-terminated key=value lines.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class AddHousePointParam implements Serializable {
    /**
     * 设备编码
     */
    public String deviceId;
    /**
     * 通道编码
     */
    public String channelId;
    /**
     * 图片ID
     */
    public String pic;
    /**
     * 点位编码
     */
    public String pointCode;
    /**
     * 预置点名称
     */
    public String dormantLocation;

    /**
     * Leaves all five fields null; until they are set, both text forms print null for each of
     * them.
     */
    public AddHousePointParam() {
    }

    /**
     * The argument order matches the field order used by both text forms. All five are strings, so
     * swapped arguments still compile.
     */
    public AddHousePointParam(String deviceId, String channelId, String pic, String pointCode, String dormantLocation) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.pic = pic;
        this.pointCode = pointCode;
        this.dormantLocation = dormantLocation;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPointCode() {
        return pointCode;
    }

    public void setPointCode(String pointCode) {
        this.pointCode = pointCode;
    }

    public String getDormantLocation() {
        return dormantLocation;
    }

    public void setDormantLocation(String dormantLocation) {
        this.dormantLocation = dormantLocation;
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("deviceId:");
        sB.append(deviceId);
        sB.append(",");
        sB.append("channelId:");
        sB.append(channelId);
        sB.append(",");
        sB.append("pic:");
        sB.append(pic);
        sB.append(",");
        sB.append("pointCode:");
        sB.append(pointCode);
        sB.append(",");
        sB.append("dormantLocation:");
        sB.append(dormantLocation);
        sB.append("}");
        return sB.toString();
    }


    /**
     * Builds five lines such as deviceId=X followed by a newline. Values are appended exactly as
     * stored, and a null value is written as null.
     */
    public String getUrlEncodedParam() {
        StringBuilder sB = new StringBuilder();
        sB.append("deviceId=");
        sB.append(deviceId);
        sB.append("\n");
        sB.append("channelId=");
        sB.append(channelId);
        sB.append("\n");
        sB.append("pic=");
        sB.append(pic);
        sB.append("\n");
        sB.append("pointCode=");
        sB.append(pointCode);
        sB.append("\n");
        sB.append("dormantLocation=");
        sB.append(dormantLocation);
        sB.append("\n");
        return sB.toString();
    }
}
