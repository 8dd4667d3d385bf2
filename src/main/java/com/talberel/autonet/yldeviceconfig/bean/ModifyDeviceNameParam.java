/*
 * Request bean naming a device, a channel, a new display name and a unit type, with toString for
 * logging and getUrlEncodedParam for a line-per-field text form.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class ModifyDeviceNameParam implements Serializable {
	
	public String deviceId;
	public String channelId;
	public String name;
	public String unitType;
	
	public ModifyDeviceNameParam(){
	}
	
	public ModifyDeviceNameParam(String deviceId, String channelId, String name, String unitType){
		this.deviceId = deviceId;
		this.channelId = channelId;
		this.name = name;
		this.unitType = unitType;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getChannelId() {
		return channelId;
	}
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUnitType() {
		return unitType;
	}
	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	@Override
	public String toString() {
		return "{deviceId:" + deviceId + ",channelId:" + channelId + ",name:" + name + ",unitType:" + unitType + "}";
	}
	
	/**
	 * Writes four key=value lines, each ending in a newline, with no escaping; id D1, channel 0,
	 * name Hall and an unset unit give deviceId=D1, channelId=0, name=Hall and unitType=null on
	 * separate lines.
	 */
	public String getUrlEncodedParam(){
		return "deviceId=" + deviceId + "\nchannelId=" + channelId + "\nname=" + name + "\nunitType=" + unitType + "\n";
	}

}
