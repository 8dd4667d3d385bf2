/*
 * Models a password-reset reply as success, a numeric code and a desc text plus a field-free
 * DataBean; unlike the login and registration replies, code is a long and the message field is
 * desc rather than msg.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class ResetPasswordResp implements Serializable {

    public boolean success ;
    /**
     * Primitive long, so an unset code reads 0 and cannot be told apart from a real 0.
     */
    public long code ;
    public String desc ;
    public DataBean data ;

    public ResetPasswordResp() {
        super();
    }

    public ResetPasswordResp(boolean success, long code, String desc, DataBean data) {
        super();
        this.success = success;
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean param) {
        this.success = param;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long param) {
        this.code = param;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String param) {
        this.desc = param;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean param) {
        this.data = param;
    }

    @Override
    public String toString() {
        return "{"  + "success:" + success +",code:" + code +",desc:" + desc +",data:" + data +  "}";
    }

    /**
     * Has no fields, so it holds nothing; toString always yields {}.
     */
    public static class DataBean extends Object implements Serializable {

        public DataBean() {
            super();
        }

        @Override
        public String toString() {
            return "{"   +  "}";
        }
    }
}
