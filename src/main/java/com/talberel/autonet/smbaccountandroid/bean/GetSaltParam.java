/*
 * Holds one username string; the no-argument constructor leaves it null, while the other sets it
 * directly.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class GetSaltParam implements Serializable {
    public String username;

    public GetSaltParam() {
    }

    public GetSaltParam(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
