/*
 * Holds a device id, an int subsystem id, a subsystem name, an arm mode and a password, all public
 * fields that also have plain getters and setters.
 */
package com.talberel.autonet.smbplayandroid.bean;

import java.io.Serializable;

public class SetSubsystemArmModeParam implements Serializable {
    public String deviceId;
    /**
     * An int field, so it reads 0 until set rather than null.
     */
    public int subsystemId;
    public String subsystemName;
    public String subsystemArmMode;
    /**
     * pwd is a plain public String and, not being transient, is part of the serialized state.
     */
    public String pwd;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSubsystemId() {
        return subsystemId;
    }

    public void setSubsystemId(int subsystemId) {
        this.subsystemId = subsystemId;
    }

    public String getSubsystemName() {
        return subsystemName;
    }

    public void setSubsystemName(String subsystemName) {
        this.subsystemName = subsystemName;
    }

    public String getSubsystemArmMode() {
        return subsystemArmMode;
    }

    public void setSubsystemArmMode(String subsystemArmMode) {
        this.subsystemArmMode = subsystemArmMode;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
