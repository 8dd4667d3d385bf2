/*
 * Holds the reply to a picture-url refresh: the success, code and error fields plus a list of
 * DataBean entries, each tying a message id to its thumbnail url and picture urls.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GetMessageListPicUrlsResp implements Serializable {
    public List<DataBean> data;

    /** Fresh picture urls of one message. */
    public static class DataBean implements Serializable {
        /**
         * Tells which message the urls in this entry belong to.
         */
        public String messageId;
        public String origThumbUrl;
        public List<String> origPictureUrls;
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
