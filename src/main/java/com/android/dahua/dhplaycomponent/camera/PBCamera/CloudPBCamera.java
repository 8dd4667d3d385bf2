/*
 * Wraps a CloudPBCameraParam as a playback Camera whose unique code is built from the class name
 * and the parameter's M3U URL.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudPBCamera extends Camera {

	private CloudPBCameraParam CloudPBCamera;


	public CloudPBCamera(CloudPBCameraParam CloudPBCamera) {
		this.className="CloudPBCamera";
		this.CloudPBCamera = CloudPBCamera;
		// The code is keyed by M3U URL rather than camera ID, so two cameras given the same URL
		// get the same code, "CloudPBCamera-" followed by that URL. A null parameter throws
		// NullPointerException here.
		uniqueCode = this.className + "-" +this.CloudPBCamera.getM3uUrl();
	}

	public CloudPBCameraParam getCameraParam() {
		return CloudPBCamera;
	}


	private boolean isEnableLargePicAdjustment;

	public boolean isEnableLargePicAdjustment() {
		return isEnableLargePicAdjustment;
	}

	public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
		isEnableLargePicAdjustment = enableLargePicAdjustment;
	}

	@Override
	public boolean isPlayback() {
		return true;
	}

}
