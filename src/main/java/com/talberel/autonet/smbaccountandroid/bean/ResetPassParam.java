/*
 * Groups telephone, code and password strings into one Serializable object; no setter validates or
 * trims its input, so whatever string is passed, including null, is stored as given.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class ResetPassParam implements Serializable {
    public String telephone;
    public String code;
    public String password;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
