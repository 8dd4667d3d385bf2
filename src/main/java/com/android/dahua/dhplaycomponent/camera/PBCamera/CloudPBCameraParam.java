/*
 * Extends CloudCameraParam with the encryption, credential, timing and record-file settings for
 * cloud on-demand playback. Defaults are set for encryptType (1), fileIndex (0), reuseSlicePrefix
 * (true), userName (empty) and connTimeout (20); every other field starts as null, false or 0.
 * Each field other than connTimeout is reached only through plain accessors that do no checking.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.CloudCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.util.List;

public class CloudPBCameraParam extends CloudCameraParam {

	private int encryptType = 1;

	private boolean isEncrypt;

	private String psk;

	private M3uExtInfo m3uExtInfo;

	private String pwd;

	private PskNew pskNew;

	//云点播  (开始播放的文件索引)
	private int fileIndex = 0;

	//云点播缓存片段文件名的前缀（标识片段是归属于哪个视频源）
	private boolean reuseSlicePrefix = true;
	private String userName = "";

	public PskNew getPskNew() {
		return pskNew;
	}

	public void setPskNew(PskNew pskNew) {
		this.pskNew = pskNew;
	}

	public int getEncryptType() {
		return encryptType;
	}

	public void setEncryptType(int encryptType) {
		this.encryptType = encryptType;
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

	public void setM3uExtInfo(M3uExtInfo m3uExtInfo) {
		this.m3uExtInfo = m3uExtInfo;
	}

	public M3uExtInfo getM3uExtInfo() {
		return m3uExtInfo;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public CloudPBCameraParam() {

	}

	/**
	 * Package-private, like connTimeout in RTSPTalkParam, so code in the same package can bypass
	 * the setter.
	 */
	int connTimeout = 20;

	public int getConnTimeout() {
		return connTimeout;
	}

	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}

    private List<RecordFileInfo> recordFileList;

	public List<RecordFileInfo> getRecordFileList() {
        return recordFileList;
    }

    public void setRecordFileList(List<RecordFileInfo> recordFileList) {
        this.recordFileList = recordFileList;
    }

    /**
     * needBeginTime is a long here, while CloudBasePBParam keeps an int field of the same name.
     * The field is declared below its accessors, which Java allows.
     */
    public long getNeedBeginTime() {
        return needBeginTime;
    }

    public void setNeedBeginTime(long needBeginTime) {
        this.needBeginTime = needBeginTime;
    }

    private long needBeginTime;

	public int getFileIndex() {
		return fileIndex;
	}

	/**
	 * fileIndex is not checked against the size of recordFileList, so an index past its end or
	 * below zero is stored as given.
	 */
	public void setFileIndex(int fileIndex) {
		this.fileIndex = fileIndex;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isReuseSlicePrefix() {
		return reuseSlicePrefix;
	}

	public void setReuseSlicePrefix(boolean reuseSlicePrefix) {
		this.reuseSlicePrefix = reuseSlicePrefix;
	}
}
