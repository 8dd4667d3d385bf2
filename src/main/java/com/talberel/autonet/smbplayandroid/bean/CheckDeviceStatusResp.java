/*
 * Holds a response with a success flag, a code, an error message and an empty DataBean, each
 * reachable by public field or by getter and setter. toString prints the four values as
 * brace-delimited key:value text. data shows as {} when present and as null when absent.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class CheckDeviceStatusResp implements Serializable {
    /**
     * 返回结果
     */
    public boolean success;
    /**
     * 返回码
     */
    public String code;
    /**
     * 响应数据结果
     */
    public DataBean data;
    /**
     * 返回码描述
     */
    public String errMsg;

    public CheckDeviceStatusResp() {
    }

    /**
     * Parameter order success, code, data, errMsg follows the field declaration order.
     */
    public CheckDeviceStatusResp(boolean success, String code, DataBean data, String errMsg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * Declares no fields, so no response content beyond the four outer values is kept.
     */
    public static class DataBean implements Serializable {

        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("}");
            return sB.toString();
        }
    }

    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("success:");
        sB.append(success);
        sB.append(",");
        sB.append("code:");
        sB.append(code);
        sB.append(",");
        sB.append("data:");
        // A set data always prints {} here, since DataBean has nothing to show.
        sB.append(data);
        sB.append(",");
        sB.append("errMsg:");
        sB.append(errMsg);
        sB.append("}");
        return sB.toString();
    }
}
