/*
 * Holds a snapshot of one wireless router's settings. Every field is a String that starts as
 * "Unknown", so a field that was never filled reads as that text rather than null. The setters
 * accept any value, including null, and toString puts "Unknown" back in place of null when it
 * builds its one-line summary.
 */
package com.talberel.entitydefine;

/**
 * 路由器信息
 * 
 * 备注：String型的变量初始化设置值
 */
public class RouterInfo extends DataInfo {
	/**
	 * A fixed serialVersionUID keeps the class identity stable across rebuilds whenever instances
	 * go through Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	// SSID
	private String ssid = "Unknown";

	// 密钥
	private String key = "Unknown";

	// MAC地址
	private String mac = "Unknown";

	// 信道
	private String chn = "Unknown";

	// 加密模式 WEP-64, WEP-128, WAP, WPA2
	private String encryption = "Unknown";

	// 网络模式 B, BG, BGN
	private String workMode = "Unknown";

	// 数据带宽 20MHz, 40MHz, Auto
	private String dataRate = "Unknown";

	// 信号强度
	private String rssi = "Unknown";

	// 路由型号
	private String routeModel = "Unknown";
	
	public String getRouteModel(){
		return this.routeModel;
	}
	
	public void setRouteModel(String model){
		this.routeModel = model;
	}
	
	public String getRssi() {
		return this.rssi;
	}

	public void setRssi(String rssi) {
		this.rssi = rssi;
	}

	public String getDataRate() {
		return this.dataRate;
	}

	public void setDataRate(String dataRate) {
		this.dataRate = dataRate;
	}

	public String getWorkMode() {
		return this.workMode;
	}

	public void setWorkMode(String workMode) {
		this.workMode = workMode;
	}

	public String getEncryption() {
		return this.encryption;
	}

	public void setEncryption( String encryption) {
		this.encryption = encryption;
	}

	public String getChn() {
		return this.chn;
	}

	public void setChn( String chn) {
		this.chn = chn;
	}

	public String getMac() {
		return this.mac;
	}

	public void setMac( String mac) {
		this.mac = mac;
	}

	public String getKey() {
		return this.key;
	}

	public void setKey( String key) {
		this.key = key;
	}

	public String getSsid() {
		return this.ssid;
	}

	public void setSsid( String ssid) {
		this.ssid = ssid;
	}
	@Override
	public String toString() {
		// Builds name=value pairs joined by semicolons in a fixed order. For example, with only
		// ssid set to Home, the result begins SSID=Home;key=Unknown;Mac=Unknown and ends with
		// ;RouteModel=Unknown.
		StringBuffer vStrBuff = new StringBuffer();
		// Each field needs its own null check here because the setters can replace the "Unknown"
		// default with null.
		vStrBuff.append("SSID=").append(this.ssid == null ?"Unknown":this.ssid)
		.append(";key=").append(this.key==null?"Unknown":this.key)
		.append(";Mac=").append(this.mac==null?"Unknown":this.mac)
		.append(";Chn=").append(this.chn==null?"Unknown":this.chn)
		.append(";Encryption=").append(this.encryption==null?"Unknown":this.encryption)
		.append(";WorkMode=").append(this.workMode==null?"Unknown":this.workMode)
		.append(";DataRate=").append(this.dataRate==null?"Unknown":this.dataRate)
		.append(";RSSI=").append(this.rssi==null?"Unknown":this.rssi)
		.append(";RouteModel=").append(this.routeModel==null?"Unknown":this.routeModel);
		
		return vStrBuff.toString();
	}
}
