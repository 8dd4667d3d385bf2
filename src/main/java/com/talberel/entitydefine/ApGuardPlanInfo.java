/*
 * Holds the guard plan of one alarm peripheral: the owning device and peripheral ids, the defence
 * area function, an enable delay and a list of timing rules, with plain getters and setters.
 */
package com.talberel.entitydefine;

import java.util.List;

/**
 * the alarm peripheral  guard plan  instance
 */
public class ApGuardPlanInfo extends DataInfo {

    /** 设备uuid */
    private String deviceId;
    /** 外设id */
    private String apId;
    /** 布防区域功能 */
    private String defenceAreaType;
    /** 启用延迟 */
    private int enableDelay;
    /** 定时配置 */
    private List<TimeSlice> rules;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getApId() {
        return apId;
    }

    public void setApId(String apId) {
        this.apId = apId;
    }

    public String getDefenceAreaType() {
        return defenceAreaType;
    }

    public void setDefenceAreaType(String defenceAreaType) {
        this.defenceAreaType = defenceAreaType;
    }

    public int getEnableDelay() {
        return enableDelay;
    }

    public void setEnableDelay(int enableDelay) {
        this.enableDelay = enableDelay;
    }

    public List<TimeSlice> getRules() {
        return rules;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here; null is accepted as
     * well.
     */
    public void setRules(List<TimeSlice> rules) {
        this.rules = rules;
    }
}
