/*
 * Holds a token and pointJson, both strings; pointJson is kept as text, so any structure inside it
 * must be serialized before it is set.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class CheckCaptchaParam implements Serializable {
    public String token;
    public String pointJson;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPointJson() {
        return pointJson;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }
}
