/*
 * Holds a notices reply: a success flag, a code, an errMsg and an untyped data map. It has a
 * no-argument constructor, an all-fields constructor and a get/set pair for each field.
 */
package com.ralrevel.ylspace.bean;

import java.io.Serializable;
import java.util.Map;

public class GetNoticesResp implements Serializable {

    public boolean success;
    public String code, errMsg;
    /**
     * Raw Map, so its keys and values are not typed; callers must cast whatever they read from it.
     */
    public Map data;

    public GetNoticesResp() {
    }

    public GetNoticesResp(
            boolean success, String code, String errMsg, Map data
    ) {
        this.success = success;
        this.code = code;
        this.errMsg = errMsg;
        this.data = data;
    }

    public boolean getSuccess() { return success; }
    public void setSuccess(boolean value) { this.success = value; }

    public String getCode() { return code; }
    public void setCode(String value) { this.code = value; }

    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String value) { this.errMsg = value; }

    public Map getData() { return data; }
    public void setData(Map value) { this.data = value; }

    /**
     * Prints data through the map's own toString, or as null when it is unset.
     */
    public String toString() {
        return "{" +
                "success:" + success + "," +
                "code:" + code + "," +
                "errMsg:" + errMsg + "," +
                "data:" + data + "}";
    }
}
