/*
 * Holds access_token, salt, uniqueCode and username strings plus a loginFirst flag in one
 * Serializable object.
 */
package com.talberel.autonet.smbaccountandroid.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {
    public String access_token;
    public String salt;
    public String uniqueCode;
    public String username;
    /**
     * No getter or setter covers loginFirst, so it is read and written only as a public field; it
     * starts false on a new instance.
     */
    public boolean loginFirst;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
