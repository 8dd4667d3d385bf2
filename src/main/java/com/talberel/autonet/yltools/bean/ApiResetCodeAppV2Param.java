package com.talberel.autonet.yltools.bean;

import java.io.Serializable;

/**
 * Device password reset: the device's security code, the reserved phone number and the captcha
 * result.
 */
public class ApiResetCodeAppV2Param implements Serializable {
    public String code;
    public String mobile;
    public String captchaVerification;

    public ApiResetCodeAppV2Param(String code, String mobile, String captchaVerification) {
        this.code = code;
        this.mobile = mobile;
        this.captchaVerification = captchaVerification;
    }
}
