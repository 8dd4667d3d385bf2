/*
 * Response reporting the terminal management switch state, with success, code and errMsg behind
 * plain accessors and the state inside data.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class GetTerminalManagerStatusResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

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

    /** 终端管理开关："open" / "close" */
    public static class DataBean implements Serializable {
        /**
         * A String rather than a boolean, so checks need equals against the text values instead of
         * a boolean test; it is null when unset.
         */
        public String status;
    }
}
