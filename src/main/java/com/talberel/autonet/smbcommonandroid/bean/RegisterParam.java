/*
 * Carries the five fields of a registration request and renders them either as a brace-wrapped
 * debug text or as newline-separated key=value lines, with no validation or escaping of values.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class RegisterParam implements Serializable {

    public String account ;
    public String password ;
    public String type ;
    public String validCode ;
    public String areaCode ;

    public RegisterParam() {
        super();
    }

    /**
     * Order here is account, password, type, validCode, areaCode; ResetPasswordParam puts
     * validCode before type, so a call copied between the two constructors swaps those values
     * without a compile error.
     */
    public RegisterParam(String account, String password, String type, String validCode, String areaCode) {
        super();
        this.account = account;
        this.password = password;
        this.type = type;
        this.validCode = validCode;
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

    public String getType() {
        return type;
    }

    public void setType(String param) {
        this.type = param;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String param) {
        this.validCode = param;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String param) {
        this.areaCode = param;
    }

    @Override
    public String toString() {
        return "{"  + "account:" + account +",password:" + password +",type:" + type +",validCode:" + validCode +",areaCode:" + areaCode +  "}";
    }

    public String getUrlEncodedParam(){
        // Example: account "a", type "1", rest unset gives
        // "account=a\npassword=null\ntype=1\nvalidCode=null\nareaCode=null\n".
        return  "account=" + account +"\npassword=" + password +"\ntype=" + type +"\nvalidCode=" + validCode +"\nareaCode=" + areaCode +  "\n" ;
    }
}
