/*
 * Serializable result holding status fields and a data object with default, maximum and minimum
 * durations as ints.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDeviceCruiseDurationResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * Created eagerly, so getData returns non-null unless setData(null) is called. A fresh
     * instance reports 0 for all three durations, which looks the same as a real zero.
     */
    public DataBean data = new DataBean();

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

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Cruise stay durations allowed by the device. */
    public static class DataBean implements Serializable {
        public int defaultDuration;
        public int maxDuration;
        public int minDuration;
    }
}
