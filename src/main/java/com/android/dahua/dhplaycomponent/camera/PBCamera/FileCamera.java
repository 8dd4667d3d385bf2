/*
 * Wraps a FileCameraParam as a playback Camera keyed by its class name and file path.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class FileCamera extends Camera {

	/**
	 * Exposes the same value that the constructor assigns to className.
	 */
	public static final String CLASS_NAME = "FileCamera";
	public FileCamera(FileCameraParam fileCamera) {
		this.className=CLASS_NAME;
		this.FileCamera = fileCamera;
		uniqueCode = className+"-"+FileCamera.getFilePath();
	}

	/**
	 * Field initializers run before the constructor body, so this default instance is created on
	 * every construction and then replaced by the argument.
	 */
	private FileCameraParam FileCamera = new FileCameraParam();

	public FileCameraParam getFileCameraParam() {
		return FileCamera;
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
