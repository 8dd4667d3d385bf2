/*
 * Response listing feedback types under data, next to the usual success, code and errMsg behind
 * plain accessors.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;
import java.util.List;

public class GetSuggestListResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * No accessor exists for data or for DataBean's two fields, so callers read the public fields
     * directly; data is null when unset.
     */
    public List<DataBean> data;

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

    /** 反馈类型：id 随反馈提交，strValue 为显示名 */
    public static class DataBean implements Serializable {
        public String id;
        public String strValue;
    }
}
