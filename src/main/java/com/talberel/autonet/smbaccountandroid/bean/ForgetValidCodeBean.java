/*
 * Holds one boolean, registed, false by default and read through getRegisted rather than an
 * is-prefixed getter.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class ForgetValidCodeBean implements Serializable {
    public boolean registed;

    public boolean getRegisted() {
        return registed;
    }

    public void setRegisted(boolean registed) {
        this.registed = registed;
    }
}
