/*
 * Request bean carrying a QR code together with a user id and telephone; it renders those three
 * fields either as brace text or as newline-separated key=value lines.
 */
package com.talberel.autonet.yldeviceconfig.bean;

import java.io.Serializable;

public class SelectShareCodeStatusParam implements Serializable {
	
	public String QRCode;
	public String beSharedUserId;
	public String beSharedUserTelephone;
	
	public SelectShareCodeStatusParam(){
	}
	
	public SelectShareCodeStatusParam(String QRCode, String beSharedUserId, String beSharedUserTelephone){
		this.QRCode = QRCode;
		this.beSharedUserId = beSharedUserId;
		this.beSharedUserTelephone = beSharedUserTelephone;
	}
	
	public String getQRCode() {
		return QRCode;
	}
	
	public void setQRCode(String QRCode) {
		this.QRCode = QRCode;
	}
	
	public String getBeSharedUserId() {
		return beSharedUserId;
	}
	
	public void setBeSharedUserId(String beSharedUserId) {
		this.beSharedUserId = beSharedUserId;
	}
	
	public String getBeSharedUserTelephone() {
		return beSharedUserTelephone;
	}
	
	public void setBeSharedUserTelephone(String beSharedUserTelephone) {
		this.beSharedUserTelephone = beSharedUserTelephone;
	}
	
	@Override
	public String toString() {
		return "{QRCode:" + QRCode + ",beSharedUserId:" + beSharedUserId + ",beSharedUserTelephone:" + beSharedUserTelephone + "}";
	}
	
	/**
	 * Three lines in field order with QRCode first; a null field is written as the text null, and
	 * values are copied in with no escaping.
	 */
	public String getUrlEncodedParam(){
		return "QRCode=" + QRCode + "\nbeSharedUserId=" + beSharedUserId + "\nbeSharedUserTelephone=" + beSharedUserTelephone + "\n";
	}

}
