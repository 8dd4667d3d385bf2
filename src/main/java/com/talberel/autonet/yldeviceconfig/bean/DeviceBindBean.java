/*
 * Serializable holder of one boolean flag. It is false until set, and getIsBind reads it.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class DeviceBindBean implements Serializable {
    public boolean isBind;

    public boolean getIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }
}
