/*
 * Adds a data field, holding one bitmap string, to the success, code and errMsg trio.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class CloudRecordBitmapQueryResp implements Serializable {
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

    /**
     * Declared after the accessors and without one of its own, so it is read as a public field and
     * is null until set.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        public String bitmap;
    }
}
