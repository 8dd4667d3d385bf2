/*
 * Generic envelope carrying success, code, two separate message strings msg and errMsg, and a
 * payload of type T, all public and also exposed through getters and setters. T is erased at
 * runtime, so an instance alone does not record what type data holds.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class CommonResp<T> implements Serializable {
    public boolean success;
    public String code;
    public String msg;
    public String errMsg;
    public T data;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
