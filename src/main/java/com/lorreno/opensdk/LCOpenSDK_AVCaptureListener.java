/*
 * Callbacks for capture state changes and for captured video frame bytes.
 */
package com.lorreno.opensdk;

public interface LCOpenSDK_AVCaptureListener
{
	void onVideoCaptureState(int state);
	void onVideoCaptureData(byte[] data, int dataLen);
}
