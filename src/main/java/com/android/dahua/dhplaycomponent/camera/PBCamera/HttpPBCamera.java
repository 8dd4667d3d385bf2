/*
 * Wraps an HttpPBCameraParam as a playback Camera, keying it by HTTP URL when one is present and
 * by device SN otherwise.
 */
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

public class HttpPBCamera extends Camera {

	private HttpPBCameraParam HttpPBCamera;

	public HttpPBCamera(HttpPBCameraParam HttpPBCamera) {
		this.className="HttpPBCamera";
		this.HttpPBCamera = HttpPBCamera;
		//没有httpurl时用sn码作为唯一标识符
		if(!TextUtils.isEmpty(HttpPBCamera.getHttpURL()))
			uniqueCode = this.className + "-" + this.HttpPBCamera.getHttpURL();
		else if(HttpPBCamera.getHttpExtInfo()!=null)
			uniqueCode = this.className + "-" + this.HttpPBCamera.getHttpExtInfo().getDeviceSN();
	}

	public HttpPBCameraParam getCameraParam() {
		return HttpPBCamera;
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
