/*
 * Serializable result whose data object wraps a list of preset entries, alongside the usual status
 * fields. Each entry has an id, an index, a name, a picture string, a code and a function string.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetCruisePresetsResp implements Serializable {
    /**
     * Null until set, and result inside it may be null too, so both need a check before iterating.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        public List<ResultBean> result;
    }

    /** One preset point; presetFunction "DormantLocation" marks the sleep point. */
    public static class ResultBean implements Serializable {
        public String id;
        public int pointIndex;
        public String pointName;
        public String pic;
        public String pointCode;
        public String presetFunction;
    }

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
}
