/*
 * Holds a file path, a file type, an encryption flag and keys for file playback, as a serializable
 * bean of plain accessor pairs.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class FileCameraParam implements Serializable {

	/**
	 * Defaults to a fixed absolute path. A caller that never calls setFilePath gets that path, and
	 * FileCamera builds its unique code from it.
	 */
	private String filePath = "/storage/emulated/0/easy4ip/D41EFDF1CF600073F2663C7D2FA53D92/video/20170822093732.mp4";

	//0 历史录像 1 本地录像
	private int fileType = 1;

	//默认不加密
	private boolean isEncrypt = false;

	/**
	 * psk starts as an empty string, while pskNew starts null.
	 */
	private String psk = "";

	private PskNew pskNew;

	public PskNew getPskNew() {
		return pskNew;
	}

	public void setPskNew(PskNew pskNew) {
		this.pskNew = pskNew;
	}

	public FileCameraParam() {

	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getFileType() {
		return fileType;
	}

	/**
	 * Accepts any int. Only the two values listed in the field's comment have a stated meaning.
	 */
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public boolean isEncrypt() {
		return isEncrypt;
	}

	public void setEncrypt(boolean encrypt) {
		isEncrypt = encrypt;
	}

	public String getPsk() {
		return psk;
	}

	public void setPsk(String psk) {
		this.psk = psk;
	}

}
