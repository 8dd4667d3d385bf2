/*
 * Wraps a CloudBasePBParam as a playback Camera, deriving its unique code from the class name and
 * the parameter's camera ID.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class CloudBasePBCamera extends Camera{

	private CloudBasePBParam CloudBasePBCamera;

	public CloudBasePBCamera(CloudBasePBParam CloudBasePBCamera) {
		this.className="CloudBasePBCamera";
		this.CloudBasePBCamera = CloudBasePBCamera;
		// Builds the code as class name, dash, camera ID, giving "CloudBasePBCamera-42" for ID 42.
		// A null ID yields "CloudBasePBCamera-null", and a null parameter throws
		// NullPointerException here.
		uniqueCode = className+"-"+this.CloudBasePBCamera.getCameraID();
	}

	private boolean isEnableLargePicAdjustment;

	public boolean isEnableLargePicAdjustment() {
		return isEnableLargePicAdjustment;
	}

	public void setEnableLargePicAdjustment(boolean enableLargePicAdjustment) {
		isEnableLargePicAdjustment = enableLargePicAdjustment;
	}
	public CloudBasePBParam getCloudBasePBCamera() {
		return CloudBasePBCamera;
	}

	@Override
	public boolean isPlayback() {
		return true;
	}

}
