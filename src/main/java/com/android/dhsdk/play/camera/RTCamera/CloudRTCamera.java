/*
 * Wraps a CloudRTCameraParam as a live Camera that reports no device serial and channel 0, keyed
 * by the value of the parameter's getM3uUrl.
 */
package com.android.dhsdk.play.camera.RTCamera;

import com.android.dhsdk.play.camera.inner.Camera;

/**
 * 云直播摄像机
 */

public class CloudRTCamera extends Camera {

	/**
	 * 云直播摄像机
	 */
	private CloudRTCameraParam CloudRTCamera;
    
    /**
     * 构造函数
     * @param camera
     * 云直播摄像机
     */
	public CloudRTCamera(CloudRTCameraParam camera) {
		this.className = "CloudRTCamera";
		this.CloudRTCamera = camera;
		// Gives "CloudRTCamera-" followed by that value. A null param throws NullPointerException
		// here.
		this.uniqueCode = this.className + "-" + this.CloudRTCamera.getM3uUrl();
	}

	@Override
	public String getDeviceSN() {
		return null;
	}

	@Override
	public int getChannelId() {
		return 0;
	}

	/**
	 * 获取云直播摄像机
	 */
	public CloudRTCameraParam getCameraParam() {
		return CloudRTCamera;
	}

	@Override
	public boolean isPlayback() {
		return false;
	}
	
}
