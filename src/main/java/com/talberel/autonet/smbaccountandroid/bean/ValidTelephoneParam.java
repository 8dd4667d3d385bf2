/*
 * Carries telephone, code and handleType strings together in one Serializable object; handleType
 * is a free-form string, so any value is stored as given without checking it against a fixed set.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class ValidTelephoneParam implements Serializable {
    public String telephone;
    public String code;
    public String handleType;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
