/*
 * Wraps a FinanceCloudPBCameraParam as a playback Camera keyed by its class name, device ID and
 * channel sequence.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.PBCamera.FinanceCloudPBCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FinanceCloudPBCamera extends Camera {

	private FinanceCloudPBCameraParam FinanceCloudPBCamera;

	public FinanceCloudPBCamera(FinanceCloudPBCameraParam FinanceCloudPBCamera) {
		this.className="FinanceCloudPBCamera";
		this.FinanceCloudPBCamera = FinanceCloudPBCamera;
		// Joins three parts with dashes, so device "D1" with channel 2 gives
		// "FinanceCloudPBCamera-D1-2". The same device on different channels therefore gets
		// distinct codes.
		uniqueCode = this.className + "-" +this.FinanceCloudPBCamera.getDeviceId()+"-"+this.FinanceCloudPBCamera.getChannelSeq();
	}

	public FinanceCloudPBCameraParam getCameraParam() {
		return FinanceCloudPBCamera;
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
