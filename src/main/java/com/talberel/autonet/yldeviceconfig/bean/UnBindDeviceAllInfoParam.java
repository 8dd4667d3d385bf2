/*
 * Request bean holding three String fields that describe a device code and model, printable as
 * brace text for logs or as newline-separated key=value lines.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class UnBindDeviceAllInfoParam implements Serializable {
	
	public String ncCode;
	public String deviceCodeModel;
	public String deviceModelName;
	
	public UnBindDeviceAllInfoParam(){
	}
	
	public UnBindDeviceAllInfoParam(String ncCode, String deviceCodeModel, String deviceModelName){
		this.ncCode = ncCode;
		this.deviceCodeModel = deviceCodeModel;
		this.deviceModelName = deviceModelName;
	}

	public String getNcCode() {
		return ncCode;
	}

	public void setNcCode(String ncCode) {
		this.ncCode = ncCode;
	}
	
	public String getDeviceCodeModel() {
		return deviceCodeModel;
	}
	
	public void setDeviceCodeModel(String deviceCodeModel) {
		this.deviceCodeModel = deviceCodeModel;
	}
	
	public String getDeviceModelName() {
		return deviceModelName;
	}
	
	public void setDeviceModelName(String deviceModelName) {
		this.deviceModelName = deviceModelName;
	}
	
	@Override
	public String toString() {
		return "{ncCode:" + ncCode + ",deviceCodeModel:" + deviceCodeModel + ",deviceModelName:" + deviceModelName + "}";
	}
	
	/**
	 * Emits ncCode, deviceCodeModel and deviceModelName as three newline-terminated key=value
	 * lines; with every field unset the result is three lines each ending in =null.
	 */
	public String getUrlEncodedParam(){
		return "ncCode=" + ncCode + "\ndeviceCodeModel=" + deviceCodeModel + "\ndeviceModelName=" + deviceModelName + "\n";
	}

}
