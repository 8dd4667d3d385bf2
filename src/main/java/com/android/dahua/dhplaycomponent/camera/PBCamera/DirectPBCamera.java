/*
 * Wraps a DirectPBCameraParam as a playback Camera keyed by its class name and channel ID.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dhsdk.play.camera.PBCamera.DirectPBCameraParam;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dhsdk.play.camera.inner.DirectBaseCameraParam;

public class DirectPBCamera extends Camera {

	private DirectPBCameraParam DirectPBCamera;

	public DirectPBCamera(DirectPBCameraParam DirectPBCamera) {
		this.className="DirectPBCamera";
		this.DirectPBCamera = DirectPBCamera;
		// For example, channel ID 3 gives "DirectPBCamera-3". A null parameter throws
		// NullPointerException before the code is set.
		uniqueCode = this.className + "-" + this.DirectPBCamera.getChannelId();
	}

	/**
	 * Returns the stored parameter typed as DirectBaseCameraParam, so callers that need members of
	 * DirectPBCameraParam must cast the result.
	 */
	public DirectBaseCameraParam getCameraParam() {
		return DirectPBCamera;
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
