/*
 * Holds a device's id, its login password, a list of password strings and an ImageView, each
 * behind a plain getter and setter. The strings start empty and the list starts as an empty
 * ArrayList, so the getters return non-null values until a setter passes null.
 */
package com.galtedex.player.bean;

import android.widget.ImageView;

import java.util.ArrayList;

public class DeviceInfo {
    private String deviceId = "";
    private String deviceLoginPassword = "";
    private ImageView image;
    private ArrayList<String> psws = new ArrayList<>();

    public ArrayList<String> getPsws() {
        return psws;
    }

    public void setPsws(ArrayList<String> psws) {
        this.psws = psws;
    }

    public ImageView getImage() {
        return image;
    }

    public void setImage(ImageView image) {
        this.image = image;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceLoginPassword() {
        return deviceLoginPassword;
    }

    public void setDeviceLoginPassword(String deviceLoginPassword) {
        this.deviceLoginPassword = deviceLoginPassword;
    }
}
