/*
 * Bundles code, appId and socialType strings in one Serializable object; socialType is also the
 * sole field of ThirdPlatformUnbindParam, so a value read from one can be copied straight into the
 * other.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class ThirdPlatformBindParam implements Serializable {
    public String code;
    public String appId;
    public String socialType;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }
}
