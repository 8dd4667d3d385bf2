/*
 * Wraps success, code and errMsg with a nested DataBean of three strings, content, type and id;
 * data stays null unless set.
 */
package com.ralrevel.smbhomeandroid.bean;

import java.io.Serializable;

public class GetNoticeNoAuthResp implements Serializable {
    public boolean success;
    public String code;
    public String errMsg;
    public DataBean data;

    public static class DataBean implements Serializable {
        public String content;
        public String type;
        public String id;
    }
}
