package com.lorreno.opensdk;

import com.lorreno.common.download.DownloadListener;

/**
 * 下载监听器
 *
 */
public class LCOpenSDK_DownloadListener implements DownloadListener
{
    /**
     * 下载状态
     *
     * @param localSeq （startDownload传入的seq）
     * @param state  （状态）
     * @param code   （状态码）
     */
    @Override
    public void onDownloadState(int localSeq, String state, int code)
    {

    }
    
    /**
     * 下载进度
     *
     * @param localSeq （startDownload传入的localSeq）
     * @param pos（下载进度）
     * @param convert （转换进度）
     */
    @Override
    public void onDownloadProgress(int localSeq, float pos, int convert)
    {

    }

    /**
     * 接收到下载数据
     *
     * @param createSeq （下载会话seq）
     * @param dataLen （下载的数据长度）
     */
    @Override
    public void onDownloadReceiveData(int createSeq, int dataLen)
    {

    }

    /**
     * 视频缩略图状态
     *
     * @param state  (状态)
     * @param percentage (进度)
     */
    @Override
    public void onThumbnailState(int state, int percentage)
    {

    }
}
