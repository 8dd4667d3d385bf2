/*
 * Carries the five fields of a password-reset request, with the same text renderings as the other
 * request beans: a brace-wrapped toString and newline-separated key=value lines.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class ResetPasswordParam implements Serializable {

    public String account ;
    public String password ;
    public String validCode ;
    public String type ;
    public String areaCode ;

    public ResetPasswordParam() {
        super();
    }

    /**
     * Order here is account, password, validCode, type, areaCode, which differs from RegisterParam
     * where type comes before validCode; mixing them up swaps the two Strings without a compile
     * error.
     */
    public ResetPasswordParam(String account, String password, String validCode, String type, String areaCode) {
        super();
        this.account = account;
        this.password = password;
        this.validCode = validCode;
        this.type = type;
        this.areaCode = areaCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String param) {
        this.account = param;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String param) {
        this.password = param;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String param) {
        this.validCode = param;
    }

    public String getType() {
        return type;
    }

    public void setType(String param) {
        this.type = param;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String param) {
        this.areaCode = param;
    }

    @Override
    public String toString() {
        return "{"  + "account:" + account +",password:" + password +",validCode:" + validCode +",type:" + type +",areaCode:" + areaCode +  "}";
    }

    public String getUrlEncodedParam(){
        // Example: account "a", validCode "9", rest unset gives
        // "account=a\npassword=null\nvalidCode=9\ntype=null\nareaCode=null\n".
        return  "account=" + account +"\npassword=" + password +"\nvalidCode=" + validCode +"\ntype=" + type +"\nareaCode=" + areaCode +  "\n" ;
    }
}
