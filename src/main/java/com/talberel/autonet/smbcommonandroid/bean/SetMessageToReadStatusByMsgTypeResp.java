/*
 * Holds a reply made of an int code and a desc text only; unlike SetMessageToReadStatusResp it has
 * no data member.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class SetMessageToReadStatusByMsgTypeResp implements Serializable {

    /**
     * Primitive int, so it reads 0 when unset.
     */
    public int code ;
    public String desc ;

    public SetMessageToReadStatusByMsgTypeResp() {
        super();
    }

    public SetMessageToReadStatusByMsgTypeResp(int code, String desc) {
        super();
        this.code = code;
        this.desc = desc;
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

    @Override
    public String toString() {
        return "{"  + "code:" + code +",desc:" + desc +  "}";
    }
}
