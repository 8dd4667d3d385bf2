/*
 * Operations on one talk session: listener, starting and stopping talk, local sound playback,
 * audio sampling, raw audio input and teardown. In AudioTalker, the int results are SDK codes,
 * with -1 meaning there is no session.
 */
package com.android.dhsdk.play.audiotalk;

import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

public interface IAudioTalker {
    int setListener(final LCOpenSDK_TalkerListener listener);

    int startTalk();

    void stopTalk();

    int stopSound();

    int playSound();

    int startSampleAudio();

    int stopSampleAudio();

    void destroy();

    long getRecvAudioCallBack();

    boolean isOptHandleOK(String json);

    void inputData(byte[] data, int size);

    void manualEnableSendMuteFrame(boolean enable);
}
