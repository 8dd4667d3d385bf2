/*
 * Response envelope with a success flag, a code, an error message and a data object that holds two
 * address strings, one for download and one for upload. Every field is public and also has a
 * getter and a setter. data stays null until set, so a reader has to check it before reading
 * either address.
 */
package com.talberel.autonet.yltools.bean;

import java.io.Serializable;

public class ApiGetWifiCheckAddrResp implements Serializable {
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
     * Plain pair of address strings, each null until set.
     */
    public static class DataBean implements Serializable {
        public String urlDownload;
        public String urlUpload;

        public String getUrlDownload() {
            return urlDownload;
        }

        public void setUrlDownload(String urlDownload) {
            this.urlDownload = urlDownload;
        }

        public String getUrlUpload() {
            return urlUpload;
        }

        public void setUrlUpload(String urlUpload) {
            this.urlUpload = urlUpload;
        }
    }
}
