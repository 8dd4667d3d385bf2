/*
 * Carries an account string and a captchaVerification string in one Serializable object; both
 * fields are public, start null, and can be set directly or through the matching setter.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class RegistOrResetGetValidCodeParam implements Serializable {
    public String account;
    public String captchaVerification;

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
}
