/*
 * Holds success, code and error message as public String fields with getters and setters; success
 * is a String rather than a boolean, so it reads null until set.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetDeviceSirenStopResp implements Serializable {
    public String success;
    public String code;
    public String errMsg;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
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
}
