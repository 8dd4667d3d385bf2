/*
 * Wraps one native capture object whose handle the constructor stores; each public method passes
 * that handle to a matching static native call. Every wrapper first checks the handle and, when it
 * is zero, logs an error and returns -1 or nothing, so calls after a failed create never reach
 * native code.
 */
package com.lorreno.common.avcapture;

import com.lorreno.common.log.Logger;

public class AVCapture {
    /**
     * Zero means no native object exists; only the constructor assigns it, from create().
     */
    private long mCaptureHandle = 0;

    public AVCapture() {
        mCaptureHandle = create();
    }

    public void destroy() {
        if(mCaptureHandle == 0){
            Logger.e("LCOpenSDK", "AVCaptureHandle is null!");
            return;
        }
        destroy(mCaptureHandle);
    }

    public void setListener(Object listener) {
        if(mCaptureHandle == 0){
            Logger.e("LCOpenSDK", "AVCaptureHandle is null!");
            return;
        }
        setListener(mCaptureHandle, listener);
    }

    /**
     * Returns -1 without a handle; otherwise the native result is returned unchanged.
     */
    public int startCaptureVideo(int sourceID, int vbps, int width, int height, boolean needVoice) {
        if(mCaptureHandle == 0){
            Logger.e("LCOpenSDK", "AVCaptureHandle is null!");
            return -1;
        }
        return startCaptureVideo(mCaptureHandle, sourceID, vbps, width, height, needVoice);
    }

    public int stopCaptureVideo() {
        if(mCaptureHandle == 0){
            Logger.e("LCOpenSDK", "AVCaptureHandle is null!");
            return -1;
        }
        return stopCaptureVideo(mCaptureHandle);
    }

    private static native long create();
    private static native void destroy(long avcaptureHandle);
    private static native void setListener(long avcaptureHandle, Object listener);
    private static native int startCaptureVideo(long avcaptureHandle, int sourceID, int vbps, int width, int height, boolean needVoice);
    private static native int stopCaptureVideo(long avcaptureHandle);
}
