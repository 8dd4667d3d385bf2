package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetUnbindDeviceListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public String apply;
    public String submitTime;
    public String deviceId;
    public String unbindStatus;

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

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUnbindStatus() {
        return unbindStatus;
    }

    public void setUnbindStatus(String unbindStatus) {
        this.unbindStatus = unbindStatus;
    }
}
