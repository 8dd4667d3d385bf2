/*
 * Groups a captchaVerifyType string with a nested CaptchaVerifyParamBean of five strings. Every
 * field is public and also wrapped by a getter and setter, and nothing is copied or checked, so
 * the nested object is shared by reference. Its five nested fields mirror, in camelCase, the five
 * snake_case fields of CaptchaVerificationResponseBean, so moving values between them means
 * copying field by field.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class CaptchaVerificationBean implements Serializable {
    public String captchaVerifyType;
    public CaptchaVerifyParamBean captchaVerifyParam;

    public String getCaptchaVerifyType() {
        return captchaVerifyType;
    }

    public void setCaptchaVerifyType(String captchaVerifyType) {
        this.captchaVerifyType = captchaVerifyType;
    }

    public CaptchaVerifyParamBean getCaptchaVerifyParam() {
        return captchaVerifyParam;
    }

    public void setCaptchaVerifyParam(CaptchaVerifyParamBean captchaVerifyParam) {
        this.captchaVerifyParam = captchaVerifyParam;
    }

    /**
     * Static nested, so it is created on its own and attached through setCaptchaVerifyParam; its
     * five strings start null.
     */
    public static class CaptchaVerifyParamBean implements Serializable {
        public String captchaId;
        public String lotNumber;
        public String captchaOutput;
        public String passToken;
        public String genTime;

        public String getCaptchaId() {
            return captchaId;
        }

        public void setCaptchaId(String captchaId) {
            this.captchaId = captchaId;
        }

        public String getLotNumber() {
            return lotNumber;
        }

        public void setLotNumber(String lotNumber) {
            this.lotNumber = lotNumber;
        }

        public String getCaptchaOutput() {
            return captchaOutput;
        }

        public void setCaptchaOutput(String captchaOutput) {
            this.captchaOutput = captchaOutput;
        }

        public String getPassToken() {
            return passToken;
        }

        public void setPassToken(String passToken) {
            this.passToken = passToken;
        }

        public String getGenTime() {
            return genTime;
        }

        public void setGenTime(String genTime) {
            this.genTime = genTime;
        }
    }
}
