package com.android.dhsdk.play;

/**
 * 视频采集接口
 */
public interface IAVCaptureListener {

    /**
     * 采集数据
     *
     * @param data
     * @param dataLen
     */
    void onVideoCaptureData(byte[] data, int dataLen);

    /**
     * 采集状态
     *
     * @param captureState
     */
    void onVideoCaptureState(int captureState);
}
