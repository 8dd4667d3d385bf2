/*
 * Holds a success flag, a code string and a message string for a reply, with accessors and a
 * toString that joins them as {success:...,code:...,errMsg:...}; it has no request-building method
 * and no nested data.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class ApplyUnbindDeviceResp implements Serializable {

    /**
     * success : true
     * code : ok
     * errMsg : 解绑成功
     */

    public boolean success;
    public String code;
    public String errMsg;

    /**
     * A new instance starts with success false and with code and errMsg null.
     */
    public ApplyUnbindDeviceResp(){
    }

    public ApplyUnbindDeviceResp(boolean success, String code, String errMsg) {
        this.success = success;
        this.code = code;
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
                ",errMsg:" + errMsg +
                "}";
    }

}
