/*
 * Holds just a socialType string, Serializable and null until assigned through the field or the
 * setter.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class ThirdPlatformUnbindParam implements Serializable {
    public String socialType;

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }
}
