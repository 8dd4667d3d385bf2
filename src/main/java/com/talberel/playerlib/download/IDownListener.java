package com.talberel.playerlib.download;

/**
 * 设备下载监听接口
 *
 */
public interface IDownListener {

    /**
     *下载进度回调接口
     * @param streamID 流ID
     * @param progress  进度
     * @param speed  速度
     */
    void onDownloadProgress(int streamID, float progress, int speed);

    /**
     * 截图回调通知
     * @param streamID 流ID
     * @param state  截图状态
     */
    void onThumbnailState(int streamID, int state);

    /**
     * 下载状态回调
     * @param streamID 流ID
     * @param state  下载状态
     * @param errorcode  错误码
     */
    void onDownloadState(int streamID, String state, int errorcode);

    /**
     * 接收到的数据码流
     * @param streamID 流ID
     * @param datalen  数据长度
     */
    void onDownloadReceiveData(int streamID, int datalen);
}
