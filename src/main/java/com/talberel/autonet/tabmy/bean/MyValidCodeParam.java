/*
 * Request body pairing a captchaVerification string with a handleType. Both are plain Strings, set
 * and read through accessors that do no checking.
 */
package com.talberel.autonet.tabmy.bean;

import java.io.Serializable;

public class MyValidCodeParam implements Serializable {
    public String captchaVerification;
    /**
     * setHandleType stores whatever it is given, including null.
     */
    public String handleType;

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
