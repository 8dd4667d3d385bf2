/*
 * Holds type, account, usage, validCode and regionCode strings, filled either through setters
 * after the empty constructor or all at once through the five-argument one.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import java.io.Serializable;

public class CheckValidCodeParam implements Serializable {
    public String type;
    public String account;
    public String usage;
    public String validCode;
    public String regionCode;

    public CheckValidCodeParam() {
    }

    /**
     * Order here is type, account, usage, validCode, regionCode, unlike CheckUserExistParam, which
     * puts account before type; every parameter is a String, so a swapped pair goes unnoticed by
     * the compiler.
     */
    public CheckValidCodeParam(String type, String account, String usage, String validCode, String regionCode) {
        this.type = type;
        this.account = account;
        this.usage = usage;
        this.validCode = validCode;
        this.regionCode = regionCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
