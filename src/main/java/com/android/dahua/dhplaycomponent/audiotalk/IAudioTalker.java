package com.android.dahua.dhplaycomponent.audiotalk;

import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

/**
 * audio talker interface
 */

public interface IAudioTalker {

    // 设置对讲进度监听
    int setListener(LCOpenSDK_TalkerListener listener);

    // 开始对讲
    int startTalk();

    // 停止对讲
    void stopTalk();

    // 停止播放音频
    int stopSound();

    // 播放音频
    int playSound();

    // 开始音频采集
    int startSampleAudio();

    // 停止音频采集
    int stopSampleAudio();

    // 销毁对讲对象
    void destroy();

    // 获取接收音频回调
    long getRecvAudioCallBack();

    // 判断操作是否成功
    boolean isOptHandleOK(String opt);

    // 音频输入接口
    void inputData(byte[] audioData, int length);

    // 手动开启或关闭发送静音帧
    void manualEnableSendMuteFrame(boolean enable);

}
