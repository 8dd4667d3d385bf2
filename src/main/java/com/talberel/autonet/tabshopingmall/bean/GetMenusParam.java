/*
 * Holds a request's url and a nested ReqDataBean carrying one type string, all as public
 * serializable fields with getters and setters. It renders itself in two text forms: toString
 * gives a brace-delimited key:value form, while getUrlEncodedParam gives newline-separated
 * key=value lines. Both embed reqData through ReqDataBean's own toString.
 */
package com.talberel.autonet.tabshopingmall.bean;

import java.io.Serializable;

public class GetMenusParam implements Serializable {
    public String url;
    public ReqDataBean reqData;

    public GetMenusParam() {
    }

    public GetMenusParam(String url, ReqDataBean reqData) {
        this.url = url;
        this.reqData = reqData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqDataBean getReqData() {
        return reqData;
    }

    public void setReqData(ReqDataBean reqData) {
        this.reqData = reqData;
    }

    @Override
    public String toString() {
        return "{" +
                "url:" + url +
                ",reqData:" + reqData +
                '}';
    }

    /**
     * For url "a" and type "b" this yields url=a, a newline, reqData={type:b} and a final newline;
     * a null field prints as the word null.
     */
    public String getUrlEncodedParam(){
        return "url=" + url +
                "\nreqData=" + reqData +
                '\n';
    }
    public static class ReqDataBean implements Serializable {

        public String type;

        public ReqDataBean() {
        }

        public ReqDataBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "{" +
                    "type:" + type +
                    '}';
        }
    }
}
