/*
 * Models a reply to marking a message read as an int code, a desc text and a DataBean with no
 * fields, so code and desc are the only values it carries.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class SetMessageToReadStatusResp implements Serializable {

    /**
     * Primitive int, so it reads 0 when unset.
     */
    public int code ;
    public String desc ;
    /**
     * Null unless set; toString then prints data:null instead of data:{}.
     */
    public DataBean data ;

    public SetMessageToReadStatusResp() {
        super();
    }

    public SetMessageToReadStatusResp(int code, String desc, DataBean data) {
        super();
        this.code = code;
        this.desc = desc;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int param) {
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
        return "{"  + "code:" + code +",desc:" + desc +",data:" + data +  "}";
    }

    /**
     * Declares no fields, so it holds nothing and its toString always yields {}.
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
