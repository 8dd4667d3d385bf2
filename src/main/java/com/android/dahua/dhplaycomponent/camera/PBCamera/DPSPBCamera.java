/*
 * Wraps a DPSPBCameraParam as a playback Camera whose unique code joins the class name and the
 * parameter's camera ID.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class DPSPBCamera extends Camera {

	private DPSPBCameraParam DPSPBCamera;

	public DPSPBCamera(DPSPBCameraParam DPSPBCamera) {
		this.className="DPSPBCamera";
		this.DPSPBCamera = DPSPBCamera;
		// Uses the same key rule as CloudBasePBCamera with a different prefix, so equal camera IDs
		// still give different codes, such as "DPSPBCamera-7" versus "CloudBasePBCamera-7".
		uniqueCode = this.className + "-" + this.DPSPBCamera.getCameraID();
	}

	public DPSPBCameraParam getCameraParam() {
		return DPSPBCamera;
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
