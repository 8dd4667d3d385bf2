package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetDoorModeResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;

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

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The channel's current door mode and the week / holiday plans it runs. */
    public static class DataBean implements Serializable {
        public String doorMode;
        public String weekPlanId;
        public String weekPlanName;
        public String holidayPlanId;
        public String holidayPlanName;
    }
}
