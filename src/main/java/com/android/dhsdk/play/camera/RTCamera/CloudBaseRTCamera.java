/*
 * Wraps a CloudBaseRTCameraParam as a Camera that is always live, not playback. Its device serial
 * is the parameter's camera ID and its channel is fixed at 0.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

public class CloudBaseRTCamera extends Camera {

	/**
	 * 云实时摄像机参数
	 */
	private CloudBaseRTCameraParam CloudBaseRTCamera;

	/**
	 * 构造函数
	 * @param camera 云实时摄像机参数
	 */
	public CloudBaseRTCamera(CloudBaseRTCameraParam camera) {
		this.className = "CloudBaseRTCamera";
		this.CloudBaseRTCamera = camera;
		// Builds the code as class name, dash, camera ID, for example "CloudBaseRTCamera-42". The
		// param is used here without a null check, so a null param throws NullPointerException.
		this.uniqueCode = this.className + "-" + this.CloudBaseRTCamera.getCameraID();
	}

	/**
	 * 获取云实时摄像机参数
	 */
	public CloudBaseRTCameraParam getCameraParam() {
		return CloudBaseRTCamera;
	}

	/**
	 * 是否为本地摄像机（摄像机ID为"LocalCamera"）
	 */
	public boolean isLocalCamera() {
		if (null != CloudBaseRTCamera) {
			// The literal is on the left, so a null camera ID gives false instead of throwing.
			return "LocalCamera".equals(CloudBaseRTCamera.getCameraID());
		}
		return false;
	}


	@Override
	public String getDeviceSN() {
		if (null != CloudBaseRTCamera) {
			return CloudBaseRTCamera.getCameraID();
		}
		return null;
	}

	@Override
	public int getChannelId() {
		return 0;
	}

	@Override
	public boolean isPlayback() {
		return false;
	}

}
