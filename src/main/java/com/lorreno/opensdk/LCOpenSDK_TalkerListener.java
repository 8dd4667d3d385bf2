package com.lorreno.opensdk;

/**
 * 对讲监听器
 * 业务方继承LCOpenSDK_TalkerListener类监听对讲事件
 */
public class LCOpenSDK_TalkerListener
{
    /**
     * 对讲结果
     *
     * @param result (状态码)
     * @param type   (对讲协议类型，0 RTSP)
     */
    public void onTalkResult(String result, int type)
    {

    }

    /**
     * 对讲通道就绪，可以开始采集音频
     */
    public void onTalkPlayReady()
    {

    }

    /**
     * 本地采集到的音频
     */
    public void onAudioRecord(byte[] data, int length, int sampleRate, int encodeType, int reserved)
    {

    }

    /**
     * 收到设备的音频
     */
    public void onAudioReceive(byte[] data, int length, int sampleRate, int encodeType, int reserved)
    {

    }
}
