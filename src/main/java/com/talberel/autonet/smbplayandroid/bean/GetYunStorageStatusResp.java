/*
 * Holds a cloud-storage status reply: the success, code and error fields plus a list of DataBean
 * entries, each with one status string.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetYunStorageStatusResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    /**
     * Starts as an empty ArrayList, so getData returns an empty list rather than null until
     * setData swaps in another list, which may be null.
     */
    public List<DataBean> data = new ArrayList<>();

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** Cloud storage status of one channel. */
        public String status;

        /**
         * Raw status text; it is not parsed or checked here.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
