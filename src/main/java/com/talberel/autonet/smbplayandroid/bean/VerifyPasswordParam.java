/*
 * Holds a device id and a password as public String fields with getters and setters; the password
 * is not transient, so it is serialized with the object.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class VerifyPasswordParam implements Serializable {
    public String deviceId;
    public String password;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
