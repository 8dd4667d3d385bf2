/*
 * Wraps one LCOpenSDK_Talk behind IAudioTalker, set up from an AudioBaseTalk whose JSON is built
 * once in the constructor and then passed to the SDK by startTalk. Every other method forwards to
 * the SDK object. Once destroy clears that object, each method does nothing or returns a fallback
 * (-1, 0 or false). A destroyed instance cannot start again, so a new one has to be built.
 */
package com.android.dhsdk.play.audiotalk;

import android.text.TextUtils;

import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTalker implements IAudioTalker {
    private LCOpenSDK_Talk audioTalker = null;
    /**
     * Built once from the parameter object. Only startTalk reads it, and destroy sets it to null.
     */
    private String audioTalkJsonString; //audioTalker的参数

    public AudioTalker(AudioBaseTalk baseTalk) {
        audioTalker = new LCOpenSDK_Talk();
        audioTalkJsonString = baseTalk.toJsonString();
        DHPlayerLog.debug("Talk param -> " + audioTalkJsonString);
    }

    @Override
    public int setListener(LCOpenSDK_TalkerListener listener) {
        if (audioTalker == null)
            return -1;
        audioTalker.setListener(listener);
        return 0;
    }

    @Override
    public int startTalk() {
        int result = -1;
        if (audioTalker == null)
            return result;

        /* LCOpenTalk 参数需取出内层对象再传入 */
        if (!TextUtils.isEmpty(audioTalkJsonString) && audioTalkJsonString.contains("LCOpenTalk")) {
            try {
                JSONObject object = new JSONObject(audioTalkJsonString);
                String openTalkJson = object.optString("LCOpenTalk");
                result = audioTalker.playTalkWithJsonString(openTalkJson);
                // In this branch, the SDK's return code is passed back too. A parse failure
                // leaves -1.
            } catch (JSONException e) {
                DHPlayerLog.error("Operation startTalk: JSONException exception = " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            // Every other type, such as DPSTalk, is passed whole, including its className entry.
            result = audioTalker.playTalkWithJsonString(audioTalkJsonString);
        }
        return result;
    }

    @Override
    public void stopTalk() {
        if (audioTalker != null)
            audioTalker.stopTalk();
    }

    @Override
    public int stopSound() {
        int result = -1;
        if (audioTalker != null)
            result = audioTalker.stopSound();

        DHPlayerLog.debug("Operation stopSound: result = " + result);
        return result;
    }

    @Override
    public int playSound() {
        int result = -1;
        if (audioTalker != null)
            result = audioTalker.playSound();

        DHPlayerLog.debug("Operation playSound: result = " + result);
        return result;
    }

    @Override
    public int startSampleAudio() {
        int result = -1;
        if (audioTalker != null)
            result = audioTalker.startSampleAudio();
        DHPlayerLog.debug("Operation startSampleAudio: result = " + result);
        return result;
    }

    @Override
    public int stopSampleAudio() {
        int result = -1;
        if (audioTalker != null)
            result = audioTalker.stopSampleAudio();

        DHPlayerLog.debug("Operation stopSampleAudio: result = " + result);
        return result;
    }

    @Override
    public void destroy() {
        // Only the two references are dropped. After this, every method takes its null branch, so
        // startTalk returns -1 and getRecvAudioCallBack returns 0.
        if (audioTalker != null) {
            audioTalkJsonString = null;
            audioTalker = null;
        }
    }

    @Override
    public long getRecvAudioCallBack() {
        // 0 is also the result when no talker exists.
        long recrAudioCallBack = 0;
        if (audioTalker != null)
            recrAudioCallBack = audioTalker.getRecvAudioCallBack();
        return recrAudioCallBack;
    }

    @Override
    public boolean isOptHandleOK(String jsonString) {
        boolean isOptOK = false;
        if (audioTalker != null)
            isOptOK = audioTalker.isOptHandleOK(jsonString);
        return isOptOK;
    }

    @Override
    public void inputData(byte[] data, int size) {
        if (audioTalker != null)
            audioTalker.inputData(data, size);
    }

    @Override
    public void manualEnableSendMuteFrame(boolean enable) {
        if (audioTalker != null)
            audioTalker.manualEnableSendMuteFrame(enable);
    }
}
