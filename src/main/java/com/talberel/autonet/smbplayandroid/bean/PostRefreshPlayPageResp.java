/*
 * Holds a success flag, a code, an error message and a nested data object whose pageData list has
 * one entry per device, each with a play token, device id and play info.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class PostRefreshPlayPageResp implements Serializable {
    /**
     * A new instance reads false here, and the three object fields read null, until they are set.
     */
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The nested classes have only public fields and no accessors; data and pageData stay null
     * until assigned.
     */
    public static class DataBean implements Serializable {
        public List<PageDataBean> pageData;

        /** One device of the page; playInfo is its encrypted play information. */
        public static class PageDataBean implements Serializable {
            public String playToken;
            public String deviceId;
            public String playInfo;
        }
    }
}
