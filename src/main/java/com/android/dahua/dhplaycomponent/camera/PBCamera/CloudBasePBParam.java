/*
 * Carries the inputs for cloud-based playback as a serializable bean. These are the stream URL,
 * camera ID and stream type, server address, encryption flag and keys, time-range settings,
 * routing and HTTPS options, user, domain and region ids, operator code and name, and a list of
 * DPSRecordFile entries. All members are plain getter/setter pairs with no checks and no defaults,
 * so unset values stay null, false or 0. Several accessor names differ from their field names,
 * which matters to any code that maps this class by reflection or bean properties.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;
import java.util.List;

public class CloudBasePBParam implements Serializable {
	private String rtspURL;

	private PskNew pskNew;

	public PskNew getPskNew() {
		return pskNew;
	}

	public void setPskNew(PskNew pskNew) {
		this.pskNew = pskNew;
	}
	public String getRtspURL() {
		return rtspURL;
	}

	public void setRtspURL(String rtspURL) {
		this.rtspURL = rtspURL;
	}



	private String cameraID;

	private int streamType;

	private String dpRestToken;

	public CloudBasePBParam() {

	}

	public void setCameraID(String cameraID) {
		this.cameraID = cameraID;
	}

	public String getCameraID() {
		return cameraID;
	}

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}

	public int getStreamType() {
		return streamType;
	}

	public void setDpRestToken(String dpRestToken) {
		this.dpRestToken = dpRestToken;
	}

	public String getDpRestToken() {
		return dpRestToken;
	}

	private String server_ip;

	private int server_port;

	private boolean isEncrypt;

	private String psk;

	private String location;

	/**
	 * The accessors are named ServerIP and ServerPort while the fields are server_ip and
	 * server_port. Java serialization writes the field names, not the accessor names.
	 */
	public void setServerIP(String server_ip) {
		this.server_ip = server_ip;
	}

	public String getServerIP() {
		return server_ip;
	}

	public void setServerPort(int server_port) {
		this.server_port = server_port;
	}

	public int getServerPort() {
		return server_port;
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

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * beginTime and endTime are plain ints, and nothing here keeps beginTime at or before endTime.
	 */
	private boolean isPlayBackByTime;

	private int beginTime;

	private int endTime;

	private int needBeginTime;

	private boolean isBack;

	private int isUseHttps;

	private boolean isroute;

	private String userId;

	private String domainId;

	private String regionId;

	private String XOperateCode;

	private String XOperateName;

	public void setPlayBackByTime(boolean isPlayBackByTime) {
		this.isPlayBackByTime = isPlayBackByTime;
	}

	public boolean isPlayBackByTime() {
		return isPlayBackByTime;
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}

	public int getBeginTime() {
		return beginTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setNeedBeginTime(int needBeginTime) {
		this.needBeginTime = needBeginTime;
	}

	/**
	 * Returns the stored int unchanged despite the is- prefix. JavaBeans introspection only treats
	 * an is-method as a getter when it returns boolean, so such tools see needBeginTime as
	 * write-only.
	 */
	public int isNeedBeginTime() {
		return needBeginTime;
	}

	/**
	 * The setter and getter use the name BackPlay while the field is isBack.
	 */
	public void setBackPlay(boolean isBack) {
		this.isBack = isBack;
	}

	public boolean isBackPlay() {
		return isBack;
	}

	public void setUseHttps(int useHttps) {
		isUseHttps = useHttps;
	}

	/**
	 * isUseHttps is an int rather than a boolean, and it is stored and returned unchanged. Any
	 * meaning of its values belongs to the code that reads it.
	 */
	public int isUseHttps() {
		return isUseHttps;
	}

	public void setRoute(boolean isroute) {
		this.isroute = isroute;
	}

	public boolean isRoute() {
		return isroute;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getDomainId() {
		return domainId;
	}

    private List<DPSRecordFile> recordFileList;

	/**
	 * Returns the stored list reference itself and makes no copy, so changes the caller makes to
	 * the list are visible through this object.
	 */
	public List<DPSRecordFile> getDPSRecordFiles(){
		return recordFileList;
	}

	public void setDPSRecordFiles(List<DPSRecordFile> DPSRecordFileList){
		this.recordFileList = DPSRecordFileList;
	}

	public String getXOperateCode() {
		return XOperateCode;
	}

	public void setXOperateCode(String XOperateCode) {
		this.XOperateCode = XOperateCode;
	}

	public String getXOperateName() {
		return XOperateName;
	}

	public void setXOperateName(String XOperateName) {
		this.XOperateName = XOperateName;
	}
}
