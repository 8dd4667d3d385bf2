/*
 * Pairs a QR code string with a boolean result and renders both as brace text or as
 * newline-separated key=value lines.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class ReceiveDeviceShareByQRCodeParam implements Serializable {
	
	public String QRCode;
	/**
	 * A primitive, so it reads false unless set.
	 */
	public boolean result;
	
	public ReceiveDeviceShareByQRCodeParam(){
	}
	
	public ReceiveDeviceShareByQRCodeParam(String QRCode, boolean result){
		this.QRCode = QRCode;
		this.result = result;
	}

	public String getQRCode() {
		return QRCode;
	}

	public void setQRCode(String QRCode) {
		this.QRCode = QRCode;
	}
	
	public boolean getResult() {
		return result;
	}
	
	public void setResult(boolean result) {
		this.result = result;
	}
	
	@Override
	public String toString() {
		return "{QRCode:" + QRCode + ",result:" + result + "}";
	}
	
	public String getUrlEncodedParam(){
		return "QRCode=" + QRCode + "\nresult=" + result + "\n";
	}

}
