/*
 * Holds five strings named in snake_case, each with a getter and setter whose name keeps the
 * underscores, as getCaptcha_id shows. Its accessor names therefore differ from those of the
 * camelCase nested bean in CaptchaVerificationBean, and values move between the two only by
 * copying each field.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class CaptchaVerificationResponseBean implements Serializable {
    public String captcha_id;
    public String lot_number;
    public String captcha_output;
    public String pass_token;
    public String gen_time;

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public String getLot_number() {
        return lot_number;
    }

    public void setLot_number(String lot_number) {
        this.lot_number = lot_number;
    }

    public String getCaptcha_output() {
        return captcha_output;
    }

    public void setCaptcha_output(String captcha_output) {
        this.captcha_output = captcha_output;
    }

    public String getPass_token() {
        return pass_token;
    }

    public void setPass_token(String pass_token) {
        this.pass_token = pass_token;
    }

    public String getGen_time() {
        return gen_time;
    }

    public void setGen_time(String gen_time) {
        this.gen_time = gen_time;
    }
}
