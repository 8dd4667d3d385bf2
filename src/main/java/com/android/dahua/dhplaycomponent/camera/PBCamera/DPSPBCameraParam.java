/*
 * Holds a camera ID, a handle string, encryption inputs (flag, key string and PskNew) and a
 * PlayBackInfo for DPS playback. It is a serializable bean of plain accessor pairs with no
 * defaults or checks.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.PlayBackInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class DPSPBCameraParam implements Serializable {

	private String cameraID;

	private String dpHandle;

	private boolean isEncrypt;

	private String psk;

	/**
	 * PlayBackInfo and PskNew are stored by reference. For Java serialization of this object to
	 * succeed, each must be serializable or null.
	 */
	private PlayBackInfo playBackInfo;

	private PskNew pskNew;

	public PskNew getPskNew() {
		return pskNew;
	}

	public void setPskNew(PskNew pskNew) {
		this.pskNew = pskNew;
	}

	public DPSPBCameraParam() {

	}

	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public String getCameraID() {
		return cameraID;
	}

	public void setDpHandle(String dpHandle) {
		this.dpHandle = dpHandle;
	}

	public String getDpHandle() {
		return dpHandle;
	}

	public void setEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
	}

	public boolean isEncrypt() {
		return isEncrypt;
	}

	public void setPsk(String psk) {
		this.psk = psk;
	}

	public String getPsk() {
		return psk;
	}

	public void setPlayBackInfo(PlayBackInfo playBackInfo) {
		this.playBackInfo = playBackInfo;
	}

	public PlayBackInfo getPlayBackInfo() {
		return playBackInfo;
	}

}
