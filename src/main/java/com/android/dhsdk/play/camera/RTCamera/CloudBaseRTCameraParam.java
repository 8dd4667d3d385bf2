/*
 * Holds the identity, server, authentication, routing and stream-encryption settings that a cloud
 * live-stream camera needs. CloudBaseRTCamera reads cameraID as its device serial and uses it in
 * its unique code. It is a plain Serializable bean: no setter checks its value, so values are
 * stored as given, null included.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.PskNew;

import java.io.Serializable;

public class CloudBaseRTCameraParam implements Serializable {
	/**
	 * 摄像机ID
	 */
	private String cameraID;
	/**
	 * 码流类型
	 */
	private int streamType;
	/**
	 * rtsp 地址
	 */
	private String rtspURL;

	/**
	 * 身份验证令牌
	 */
	private String dpRestToken;

	/**
	 * 是否走路由
	 */
	private boolean isroute;
	/**
	 * 用户
	 */
	private String userId;
	/**
	 * 区域
	 */
	private String regionId;
	/**
	 * 业务域id
	 */
	private String domainId;

	/**
	 * 服务器地址
	 */
	private String server_ip;
	/**
	 * 服务器端口
	 */
	private int server_port;

	/**
	 * 是否启用码流加密
	 */
	private String isEncrypt;

	/**
	 * 码流加密的密钥
	 */
	private String psk;
	/**
	 * 加密等级
	 */
	private PskNew pskNew;

	/**
	 * 设备Location
	 */
	private String location;
	/**
	 * 是否使用HTTPS
	 */
	private int isUseHttps;
	/**
	 * xOperateCode
	 */
	private String XOperateCode;
	/**
	 * xOperateName
	 */
	private String XOperateName;


	/**
	 * Java serialization of this object also writes pskNew when it is non-null, so that value's
	 * class must be serializable too, or writing fails with NotSerializableException.
	 */
	public PskNew getPskNew() {
		return pskNew;
	}

	public void setPskNew(PskNew pskNew) {
		this.pskNew = pskNew;
	}

	/**
	 * The stream URI accessors read and write the rtspURL field; there is no separate URI field.
	 */
	public String getStreamUri() {
		return rtspURL;
	}

	public void setStreamUri(String mStreamUri) {
		this.rtspURL = mStreamUri;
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

	public void setRoute(boolean route) {
		isroute = route;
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

	/**
	 * The server accessors use camel-case names over the underscore fields server_ip and
	 * server_port. The port is an int and stays 0 if it is never set.
	 */
	public void setServerIp(String server_ip) {
		this.server_ip = server_ip;
	}

	public String getServerIp() {
		return server_ip;
	}

	public void setServerPort(int server_port) {
		this.server_port = server_port;
	}

	public int getServerPort() {
		return server_port;
	}

	/**
	 * Encryption is stored as a String, not a boolean. isEncrypt returns that text unchanged, and
	 * null if it was never set.
	 */
	public void setEncrypt(String encrypt) {
		isEncrypt = encrypt;
	}

	public String isEncrypt() {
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
	 * The HTTPS choice is kept as an int and stays 0 if it is never set.
	 */
	public void setUseHttps(int useHttps) {
		isUseHttps = useHttps;
	}

	public int isUseHttps() {
		return isUseHttps;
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
