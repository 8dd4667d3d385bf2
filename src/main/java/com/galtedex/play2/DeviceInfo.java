/*
 * Holds one device's login data: an id, a single password, a list of passwords and an image view.
 * Each setter stores the given reference as is.
 */
package com.galtedex.play2;

import android.widget.ImageView;

import java.util.ArrayList;

public class DeviceInfo {

	private ImageView image;
	//设备登录Id
	private String deviceId = "";
	//设备登录单个密码
	private String deviceLoginPassword = "";
	//设备登录多个密码
	private ArrayList<String> psws = new ArrayList<>();

	/**
	 * Starts as an empty list, never null, until a setter replaces it; the returned list is the
	 * stored instance, so callers edit it in place.
	 */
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
