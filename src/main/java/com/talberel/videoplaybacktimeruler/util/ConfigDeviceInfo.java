/*
 * Keeps the device ID, device login password and ability string in static fields that the whole
 * process shares, and each starts as an empty string. DecryptPreviewUtil reads the ID and password
 * when it decrypts cloud pictures, so they must be set before any decryption. The setters store
 * whatever they are given.
 */
package com.talberel.videoplaybacktimeruler.util;

public class ConfigDeviceInfo {
    private static String deviceId= "";

    /**
     *设备密码
     */
    private static String deviceLoginPassword= "";


    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        ConfigDeviceInfo.deviceId = deviceId;
    }

    public static String getDeviceLoginPassword() {
        return deviceLoginPassword;
    }

    public static void setDeviceLoginPassword(String deviceLoginPassword) {
        ConfigDeviceInfo.deviceLoginPassword = deviceLoginPassword;
    }

    public static String getAbility() {
        return ability;
    }

    public static void setAbility(String ability) {
        ConfigDeviceInfo.ability = ability;
    }

    /**
     *设备能力集
     */
    private static String ability = "";

}
