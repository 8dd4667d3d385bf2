/*
 * Holds a resolution-mode reply: the success, code and error fields plus a DataBean whose single
 * mode string carries the channel's setting. data starts null, so check the result of getData
 * before reading from it.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetResolutionModeResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The channel's current resolution mode, e.g. "low" or "high".
     */
    public static class DataBean implements Serializable {
        /**
         * A plain string with no check on its value; compare it to the expected modes with equals,
         * not ==.
         */
        public String mode;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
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

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
