/*
 * Adds a data object holding a list of date strings to the success, code and errMsg trio.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetUserMessageDateResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * No getter or setter covers data, so it is reached only as a public field, and it stays null
     * until assigned.
     */
    public Data data;

    /** Days of the queried period that hold messages. */
    public static class Data implements Serializable {
        public List<String> userMessageDate;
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
