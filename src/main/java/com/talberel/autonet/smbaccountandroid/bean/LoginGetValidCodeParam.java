/*
 * Declares the same three string fields as GetValidCodeParam, each public with a getter and
 * setter; as a separate type, an instance of one cannot be passed where the other is expected.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class LoginGetValidCodeParam implements Serializable {
    public String account;
    public String captchaVerification;
    public String handleType;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
