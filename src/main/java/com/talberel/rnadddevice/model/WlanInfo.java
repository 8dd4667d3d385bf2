/*
 * A mutable holder with no checks. getSoftApWifiList fills the text and integer fields from the
 * SDK's scan entries, and connectWifi copies them back into an SDK structure. For that reason, the
 * three integer security codes must stay exactly as the device reported them.
 */
package com.talberel.rnadddevice.model;

/**
 * One Wi-Fi network as a device reports it in its scan list, or the one it is told to join.
 */
public class WlanInfo {
    private String wlanSSID;
    private String wlanBSSID;
    private int wlanQuality;
    private int wlanEncry;
    private int wlanAuthMode;
    private int wlanEncrAlgr;
    /**
     * The scan does not set this field. connectWifi stores the password it was given here before
     * sending it, so the caller's object keeps it afterwards.
     */
    private String wlanPassword;

    public String getWlanSSID() {
        return wlanSSID;
    }

    public void setWlanSSID(String wlanSSID) {
        this.wlanSSID = wlanSSID;
    }

    public String getWlanBSSID() {
        return wlanBSSID;
    }

    public void setWlanBSSID(String wlanBSSID) {
        this.wlanBSSID = wlanBSSID;
    }

    public int getWlanQuality() {
        return wlanQuality;
    }

    public void setWlanQuality(int wlanQuality) {
        this.wlanQuality = wlanQuality;
    }

    public int getWlanEncry() {
        return wlanEncry;
    }

    public void setWlanEncry(int wlanEncry) {
        this.wlanEncry = wlanEncry;
    }

    public int getWlanAuthMode() {
        return wlanAuthMode;
    }

    public void setWlanAuthMode(int wlanAuthMode) {
        this.wlanAuthMode = wlanAuthMode;
    }

    public int getWlanEncrAlgr() {
        return wlanEncrAlgr;
    }

    public void setWlanEncrAlgr(int wlanEncrAlgr) {
        this.wlanEncrAlgr = wlanEncrAlgr;
    }

    public String getWlanPassword() {
        return wlanPassword;
    }

    public void setWlanPassword(String wlanPassword) {
        this.wlanPassword = wlanPassword;
    }

}
