/*
 * Tracks a voice-talk session as boolean flags: playTalkWithJsonString accepts any well-formed
 * JSON, marks the session active and posts the ready and success callbacks to the main thread, and
 * stopTalk clears the active, sampling and sound flags. playSound and startSampleAudio report
 * success only while a session is active, and inputData logs only while sampling.
 */
package com.lorreno.opensdk;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.media.MainThreadScheduler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音对讲。对讲通道是设备一侧（厂商原生库）的能力：这里对讲参数被接受后通道即就绪，
 * 在主线程依次回调 onTalkPlayReady 和 onTalkResult("4")（对讲成功）；设备不回传声音。
 */
public class LCOpenSDK_Talk
{
    private static final String TAG = "LCOpenSDK_Talk";
    private static final String TALK_SUCCESS = "4";
    private LCOpenSDK_TalkerListener mListener;
    private boolean mTalking;
    private boolean mSoundOn;
    private boolean mSampling;
    private boolean mSendMuteFrame;

    public void setListener(LCOpenSDK_TalkerListener listener)
    {
        mListener = listener;
    }

    /**
     * @param jsonString (对讲参数JSON)
     * @return 0 成功，-1 参数无效
     */
    public int playTalkWithJsonString(String jsonString)
    {
        try
        {
            // Only the syntax is checked; the parsed object is discarded, and a null string also
            // ends in the catch and returns -1.
            new JSONObject(jsonString);
        }
        catch (JSONException | NullPointerException e)
        {
            Logger.e(TAG, "playTalkWithJsonString: invalid param");
            return -1;
        }
        mTalking = true;
        // Captured now, so a later setListener does not redirect the posted callbacks; with no
        // listener nothing is posted, yet the session still becomes active.
        final LCOpenSDK_TalkerListener listener = mListener;
        if (listener != null)
        {
            MainThreadScheduler.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Checked again on the main thread: if stopTalk ran after posting, neither
                    // callback fires.
                    if (!mTalking)
                    {
                        return;
                    }
                    listener.onTalkPlayReady();
                    listener.onTalkResult(TALK_SUCCESS, 0);
                }
            });
        }
        return 0;
    }

    public void stopTalk()
    {
        mTalking = false;
        mSampling = false;
        mSoundOn = false;
    }

    public int playSound()
    {
        mSoundOn = true;
        return mTalking ? 0 : -1;
    }

    public int stopSound()
    {
        mSoundOn = false;
        return 0;
    }

    public int startSampleAudio()
    {
        if (!mTalking)
        {
            return -1;
        }
        mSampling = true;
        return 0;
    }

    public int stopSampleAudio()
    {
        mSampling = false;
        return 0;
    }

    /** No callback of received audio is registered. */
    public long getRecvAudioCallBack()
    {
        return 0;
    }

    public boolean isOptHandleOK(String jsonString)
    {
        // The argument is not read; the answer is only whether a session is active.
        return mTalking;
    }

    /** Audio the app feeds in goes to the device while sampling; the device stand-in takes it and drops it. */
    public void inputData(byte[] data, int size)
    {
        if (mSampling)
        {
            Logger.d(TAG, "inputData " + size);
        }
    }

    public void manualEnableSendMuteFrame(boolean enable)
    {
        mSendMuteFrame = enable;
    }
}
