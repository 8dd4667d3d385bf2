/*
 * Holds one reply made of a code, a success flag, an error message and at most one nested notice
 * record. That record has id, title, content, redirectContent and type, all as Strings. Both types
 * are mutable holders with public fields plus getters and setters, and the reply's toString embeds
 * the record's toString.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GetNoticeAuthResp implements Serializable {

    public String code;
    public boolean success;
    public String errMsg;
    public DataBean data;

    public GetNoticeAuthResp() {
    }

    /**
     * Keeps the data record by reference, so the caller and this reply share one DataBean.
     */
    public GetNoticeAuthResp(String code, boolean success, String errMsg, DataBean data) {
        this.code = code;
        this.success = success;
        this.errMsg = errMsg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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
     * data is concatenated directly, so DataBean.toString runs when it is present and null is
     * printed when it is absent; unlike the device-list reply, there is no [] substitution.
     * Example: code "0", success true, errMsg null and data null give
     * {code:0,success:true,errMsg:null,data:null}.
     */
    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ",success:" + success +
                ",errMsg:" + errMsg +
                ",data:" + data +
                "}";
    }

    /**
     * Static nested record with five String fields, all null after the no-arg constructor.
     */
    public static class DataBean implements Serializable {

        public String id;
        public String title;
        public String content;
        public String redirectContent;
        public String type;

        public DataBean() {
        }

        public DataBean(String id, String title, String content, String redirectContent, String type) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.redirectContent = redirectContent;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRedirectContent() {
            return redirectContent;
        }

        public void setRedirectContent(String redirectContent) {
            this.redirectContent = redirectContent;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Prints the five fields in declaration order without quotes, showing null for any unset
         * field.
         */
        @Override
        public String toString() {
            return "{" +
                    "id:" + id +
                    ",title:" + title +
                    ",content:" + content +
                    ",redirectContent:" + redirectContent +
                    ",type:" + type +
                    "}";
        }
    }
}
