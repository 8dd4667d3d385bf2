/*
 * Holds the eleven inputs of a login request as public, mutable fields and renders them two ways:
 * a brace-wrapped text for toString and a newline-separated key=value body from
 * getUrlEncodedParam. Both renderings read the same fields in the same order, so a field added to
 * one should be added to the other. Nothing here validates, trims or copies values; the object
 * reflects whatever the constructor, a setter or a direct field write last stored.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

/**
 * Implements Serializable without an explicit serialVersionUID, so the JVM derives one from the
 * class shape; adding, removing or retyping a field changes it and makes earlier serialized
 * instances unreadable.
 */
public class LoginParam implements Serializable {

    public String account ;
    public String password ;
    public String oldPassword ;
    public String areaCode ;
    public String terminalName ;
    public String checkCode ;
    /**
     * The only primitive field, so it starts as false after the no-argument constructor while the
     * String fields start as null.
     */
    public boolean multiTerminalValidationFlag ;
    public String scope ;
    public String clientId ;
    public String grantType ;
    public String clientSecret ;

    /**
     * Leaves all fields at Java defaults until setters or direct writes fill them.
     */
    public LoginParam() {
        super();
    }

    /**
     * Ten of the eleven parameters are Strings, so passing two of them in swapped order still
     * compiles and silently stores values under the wrong keys.
     */
    public LoginParam(String account, String password, String oldPassword, String areaCode, String terminalName, String checkCode, boolean multiTerminalValidationFlag, String scope, String clientId, String grantType, String clientSecret) {
        super();
        this.account = account;
        this.password = password;
        this.oldPassword = oldPassword;
        this.areaCode = areaCode;
        this.terminalName = terminalName;
        this.checkCode = checkCode;
        this.multiTerminalValidationFlag = multiTerminalValidationFlag;
        this.scope = scope;
        this.clientId = clientId;
        this.grantType = grantType;
        this.clientSecret = clientSecret;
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

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String param) {
        this.oldPassword = param;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String param) {
        this.areaCode = param;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String param) {
        this.terminalName = param;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String param) {
        this.checkCode = param;
    }

    public boolean getMultiTerminalValidationFlag() {
        return multiTerminalValidationFlag;
    }

    public void setMultiTerminalValidationFlag(boolean param) {
        this.multiTerminalValidationFlag = param;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String param) {
        this.scope = param;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String param) {
        this.clientId = param;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String param) {
        this.grantType = param;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String param) {
        this.clientSecret = param;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null; a fresh instance prints as
        // {account:null,password:null,...,clientSecret:null}.
        return "{"  + "account:" + account +",password:" + password +",oldPassword:" + oldPassword +",areaCode:" + areaCode +",terminalName:" + terminalName +",checkCode:" + checkCode +",multiTerminalValidationFlag:" + multiTerminalValidationFlag +",scope:" + scope +",clientId:" + clientId +",grantType:" + grantType +",clientSecret:" + clientSecret +  "}";
    }

    /**
     * Values are inserted as they stand, with no escaping, and every pair ends with a newline,
     * including the last. Example: account "u1", flag false, everything else unset gives
     * "account=u1\npassword=null\n...multiTerminalValidationFlag=false\n...clientSecret=null\n".
     */
    public String getUrlEncodedParam(){
        return  "account=" + account +"\npassword=" + password +"\noldPassword=" + oldPassword +"\nareaCode=" + areaCode +"\nterminalName=" + terminalName +"\ncheckCode=" + checkCode +"\nmultiTerminalValidationFlag=" + multiTerminalValidationFlag +"\nscope=" + scope +"\nclientId=" + clientId +"\ngrantType=" + grantType +"\nclientSecret=" + clientSecret + "\n" ;
    }
}
