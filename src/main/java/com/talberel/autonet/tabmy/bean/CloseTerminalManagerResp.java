/*
 * Holds a reply with a success flag, a code, an errMsg and an empty data object. It has the same
 * shape as the bind reply but declares its own nested DataBean type. The two types therefore
 * cannot be swapped in Java, even though both render identically.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class CloseTerminalManagerResp implements Serializable {

    /**
     * success : true
     * code : ok
     * data : {}
     * errMsg : 关集成功
     */

    public boolean success;
    public String code;
    /**
     * Prints as null when unset and as {} otherwise, since the nested type has no fields.
     */
    public DataBean data;
    public String errMsg;

    public CloseTerminalManagerResp() {
    }

    public CloseTerminalManagerResp(boolean success, String code, DataBean data, String errMsg) {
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
     * Declares no fields, so serialization and toString carry no data beyond whether an instance
     * is present.
     */
    public static class DataBean implements Serializable{
        @Override
        public String toString() {
            return "{}";
        }
    }
}
