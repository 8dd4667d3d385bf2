/*
 * Wraps one AVCapture instance behind a create/destroy lifecycle and forwards listener
 * registration and video start and stop to it. create() must run first. Until then, and after
 * destroy(), every call logs an error instead of reaching the capture object, and the
 * int-returning calls give -1.
 */
package com.lorreno.opensdk;

import android.util.Log;

import com.lorreno.common.avcapture.AVCapture;

public class LCOpenSDK_AVCapture
{
	private final String LOG_TAG = "LCOpenSDK_AVCapture";
	private AVCapture mAVCapture = null;

	public LCOpenSDK_AVCapture()
	{
	}

	public void create()
	{
		Log.d(LOG_TAG, "create");
		// Calling create() again replaces the current instance without destroying it first.
		mAVCapture = new AVCapture();
	}

	public void destroy()
	{
		Log.d(LOG_TAG, "destroy");
		// destroy() before create() only logs; the field is cleared afterwards, so later calls
		// log an error and do nothing until create() runs again.
		if (mAVCapture == null)
		{
			Log.e(LOG_TAG, "mAVCapture is null!");
			return;
		}

		mAVCapture.destroy();
		mAVCapture = null;
	}

	public void setListener(LCOpenSDK_AVCaptureListener listener)
	{
		if (mAVCapture == null)
		{
			Log.e(LOG_TAG, "mAVCapture is null!");
			return;
		}

		mAVCapture.setListener(listener);
	}

	public int startCaptureVideo(int cameraType, int width, int height, int frameRate, boolean isRotateFrame)
	{
		Log.d(LOG_TAG, "startCaptureVideo cameraType[" + cameraType + "] width[" + width + "] height[" + height + "] frameRate[" + frameRate + "] isRotateFrame[" + isRotateFrame + "]");
		if (mAVCapture == null)
		{
			Log.e(LOG_TAG, "mAVCapture is null!");
			return -1;
		}

		// Any value other than the wrapper's own -1 comes straight from the underlying capture
		// object.
		return mAVCapture.startCaptureVideo(cameraType, width, height, frameRate, isRotateFrame);
	}

	public int stopCaptureVideo()
	{
		Log.d(LOG_TAG, "stopCaptureVideo");
		if (mAVCapture == null)
		{
			Log.e(LOG_TAG, "mAVCapture is null!");
			return -1;
		}

		return mAVCapture.stopCaptureVideo();
	}

}
