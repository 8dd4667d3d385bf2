/*
 * Holds a storage-card status reply: the success, code and error fields plus a DataBean with one
 * status string. data has no default, so it is null until filled, unlike in replies that
 * pre-create it.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class GetSdcardStatusResp implements Serializable {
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
     * Declared after the common accessors; getData returns null while this is unset.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** Storage card status, e.g. "normal" or "empty". */
        public String status;

        /**
         * Returns the raw status text; no enum checks the value here, so callers compare strings.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
