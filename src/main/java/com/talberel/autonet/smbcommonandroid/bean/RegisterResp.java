/*
 * Models a registration reply as code, msg and success plus a DataBean that declares no fields, so
 * only the envelope holds information and data adds nothing beyond being present or null.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class RegisterResp implements Serializable {

    public String code ;
    public String msg ;
    /**
     * Primitive, so it reads false when unset.
     */
    public boolean success ;
    public DataBean data ;

    public RegisterResp() {
        super();
    }

    public RegisterResp(String code, String msg, boolean success, DataBean data) {
        super();
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String param) {
        this.code = param;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String param) {
        this.msg = param;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean param) {
        this.success = param;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean param) {
        this.data = param;
    }

    @Override
    public String toString() {
        return "{"  + "code:" + code +",msg:" + msg +",success:" + success +",data:" + data +  "}";
    }

    /**
     * Declares no fields, so an instance carries no values; it exists only so data has a type.
     */
    public static class DataBean extends Object implements Serializable {

        public DataBean() {
            super();
        }

        @Override
        public String toString() {
            // Always yields the text {}, so a set data prints as {} and an unset one as null.
            return "{"   +  "}";
        }
    }
}
