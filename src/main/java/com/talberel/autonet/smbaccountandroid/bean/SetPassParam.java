/*
 * Wraps a single password string in a Serializable object; the value is stored exactly as set.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class SetPassParam implements Serializable {
    public String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
