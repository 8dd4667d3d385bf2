/*
 * Holds three string values sent to bind a terminal and renders them either as a brace-wrapped
 * key:value list or as newline-separated key=value lines. The public fields and the setters write
 * the same storage.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class BindTerminalParam implements Serializable {

    public BindTerminalParam() {
    }

    public BindTerminalParam(String uniqueCode, String jti, String clientType) {
        this.uniqueCode = uniqueCode;
        this.jti = jti;
        this.clientType = clientType;
    }

    public String uniqueCode;

    public String jti;
    /**
     * clientType; // 0 安卓 1 ios 2 pc
     */

    public String clientType;


    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String unique_code) {
        this.uniqueCode = unique_code;
    }

    public String getJti() {
        return jti;
    }

    public void setJti(String jti) {
        this.jti = jti;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    @Override
    public String toString() {
        return "{" +
                "uniqueCode:" + uniqueCode +
                ",jti:" + jti +
                ",clientType:" + clientType +
                "}";
    }

    /**
     * Emits the uniqueCode, jti and clientType lines in that order, each ending with a newline and
     * carrying the raw value after the equals sign; a null value prints as null.
     */
    public String getUrlEncodedParam(){
        StringBuffer sb = new StringBuffer();
        sb.append("uniqueCode=").append(uniqueCode).append("\n");
        sb.append("jti=").append(jti).append("\n");
        sb.append("clientType=").append(clientType).append("\n");
        return sb.toString();
    }

}
