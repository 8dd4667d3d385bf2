/*
 * Holds a bind reply: a success flag, a code, an errMsg and a data object whose type carries no
 * fields. toString nests the data object's text inside its own, so the whole reply prints as one
 * brace-wrapped line.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class BindTerminalResp implements Serializable {


    /**
     * success : true
     * code : ok
     * data : {}
     * errMsg : 绑定成功
     */

    public boolean success;
    public String code;
    /**
     * When this is null, toString prints data:null; when it is set, toString prints data:{}
     * because DataBean has no fields.
     */
    public DataBean data;
    public String errMsg;


    public BindTerminalResp() {
    }

    public BindTerminalResp(boolean success, String code, DataBean data, String errMsg) {
        this.success = success;
        this.code = code;
        this.data = data;
        this.errMsg = errMsg;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "success:" + success +
                ",code:" + code +
                ",data:" + data +
                ",errMsg:" + errMsg +
                "}";
    }

    /**
     * Serves only as a placeholder for an empty data object, and every instance renders as {}
     * however it was created.
     */
    public static class DataBean implements Serializable{
        @Override
        public String toString() {
            return "{}";
        }
    }
}
