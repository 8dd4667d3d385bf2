/*
 * Holds two strings, salt and random, each a public field with a getter and setter; neither is
 * generated or checked here.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class GetSaltBean implements Serializable {
    public String salt;
    public String random;

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
