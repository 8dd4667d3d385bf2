/*
 * Holds the four string values of a device unbind request and renders them as text in two forms: a
 * brace-wrapped key:value list from toString and newline-separated key=value lines from
 * getUrlEncodedParam. The fields are public, so callers may set them directly or through the
 * setters, and both reach the same storage. Both renderings read the current field values at call
 * time, and the class keeps no other state.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class ApplyUnbindDeviceParam implements Serializable {

    /**
     * deviceId : 设备Id
     * deviceLabelPic : 设备标签照片{SN码}
     * deviceAndHandPic : 工程人员和设备的照片{有SN码识别并根据SN码核对设备}
     * examplePicNumber : 示例照片{设备的随机码}
     */

    public String deviceId;
    public String deviceLabelPic;
    public String deviceAndHandPic;
    public String examplePicNumber;

    /**
     * Leaves all four fields null, and both text forms then show the word null for each one.
     */
    public ApplyUnbindDeviceParam() {
    }

    public ApplyUnbindDeviceParam(String deviceId, String deviceLabelPic, String deviceAndHandPic, String examplePicNumber) {
        this.deviceId = deviceId;
        this.deviceLabelPic = deviceLabelPic;
        this.deviceAndHandPic = deviceAndHandPic;
        this.examplePicNumber = examplePicNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceLabelPic() {
        return deviceLabelPic;
    }

    public void setDeviceLabelPic(String deviceLabelPic) {
        this.deviceLabelPic = deviceLabelPic;
    }

    public String getDeviceAndHandPic() {
        return deviceAndHandPic;
    }

    public void setDeviceAndHandPic(String deviceAndHandPic) {
        this.deviceAndHandPic = deviceAndHandPic;
    }

    public String getExamplePicNumber() {
        return examplePicNumber;
    }

    public void setExamplePicNumber(String examplePicNumber) {
        this.examplePicNumber = examplePicNumber;
    }

    @Override
    public String toString() {
        return "{" +
                "deviceId:" + deviceId +
                ",deviceLabelPic:" + deviceLabelPic +
                ",deviceAndHandPic:" + deviceAndHandPic +
                ",examplePicNumber:" + examplePicNumber +
                "}";
    }

    /**
     * Builds one key=value line per field, in declaration order, each ending with a newline, so
     * the result always has four lines. Values are appended as they are, with no escaping, and a
     * null field appears as null.
     */
    public String getUrlEncodedParam(){
        StringBuffer sb = new StringBuffer();
        sb.append("deviceId=").append(deviceId).append("\n");
        sb.append("deviceLabelPic=").append(deviceLabelPic).append("\n");
        sb.append("deviceAndHandPic=").append(deviceAndHandPic).append("\n");
        sb.append("examplePicNumber=").append(examplePicNumber).append("\n");
        return sb.toString();
    }

}
