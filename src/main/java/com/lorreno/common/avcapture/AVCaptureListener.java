/*
 * Callback contract for captured audio-video bytes with their size, and for capture state codes.
 */
package com.lorreno.common.avcapture;

public interface AVCaptureListener {

    /**
     * 采集音视频数据回调
     */
    void onVideoCaptureData(byte[] data, int size);

    /**
     * 采集状态回调
     */
    void onVideoCaptureState(int state);
}
