/*
 * Holds account, type and regionCode strings, settable one by one or all at once through the
 * three-argument constructor.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class CheckUserExistParam implements Serializable {
    public String account;
    public String type;
    public String regionCode;

    public CheckUserExistParam() {
    }

    /**
     * All three parameters are Strings, so swapping account and type compiles silently; the order
     * here is account, type, regionCode.
     */
    public CheckUserExistParam(String account, String type, String regionCode) {
        this.account = account;
        this.type = type;
        this.regionCode = regionCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
