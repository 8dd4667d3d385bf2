/*
 * Holds telephone, captchaVerification and handleType, all strings with getter and setter pairs.
 * captchaVerification is a single string, not a CaptchaVerificationBean, so any structured
 * verification result has to be flattened to text before it is set.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class CustomValidCodeParam implements Serializable {
    public String telephone;
    public String captchaVerification;
    public String handleType;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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
