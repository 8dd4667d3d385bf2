/*
 * Adapts one SDK talk object to IAudioTalker. The talk parameters are serialized to a JSON string
 * once in the constructor, and that string is handed to the SDK when startTalk runs. Every other
 * method forwards to the SDK object. After destroy has dropped that object, each method returns
 * -1, 0 or false, or does nothing.
 */
package com.android.dahua.dhplaycomponent.audiotalk;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioTalker implements IAudioTalker {

    private LCOpenSDK_Talk audioTalker = null;

    /**
     * Built once from the AudioBaseTalk, so later changes to that parameter object are not seen.
     */
    private String audioTalkJsonString;

    public AudioTalker(AudioBaseTalk audioTalk) {
        audioTalker = new LCOpenSDK_Talk();
        audioTalkJsonString = audioTalk.toJsonString();
        DHPlayerLog.debug("Talk param -> " + audioTalkJsonString);
    }

    //设置对讲进度监听
    @Override
    public int setListener(LCOpenSDK_TalkerListener listener) {
        // Null only after destroy, since the constructor always assigns it.
        if (audioTalker == null) {
            return -1;
        }
        audioTalker.setListener(listener);
        return 0;
    }

    /**
     * 启动对讲
     *
     * @return 0返回成功
     */
    @Override
    public int startTalk() {
        if (audioTalker == null) {
            return -1;
        }
        int result = -1;
        // A plain text check: any occurrence of LCOpenTalk, even inside a nested value, takes the
        // parsing path.
        if (!TextUtils.isEmpty(audioTalkJsonString) && audioTalkJsonString.contains("LCOpenTalk")) {
            try{
                JSONObject jsonObject = new JSONObject(audioTalkJsonString);
                // Only the value under the top-level LCOpenTalk key is sent. For
                // {"LCOpenTalk":{"a":1}} the SDK gets {"a":1}. If the text appears only at a
                // deeper level, optString returns an empty string, and that empty string is sent.
                String jsonStr = jsonObject.optString("LCOpenTalk");
                // The SDK's return value is passed back on this path too. If parsing fails, the
                // result stays -1.
                result = audioTalker.playTalkWithJsonString(jsonStr);
            } catch (JSONException e) {
                DHPlayerLog.error("Operation startTalk: JSONException exception = "+e.getMessage());
                e.printStackTrace();
            }
        }else {
            // Strings without the wrapper key, including a null or empty string, are passed to the
            // SDK unchanged.
            result = audioTalker.playTalkWithJsonString(audioTalkJsonString);
        }
        return result;
    }


    @Override
    public void stopTalk() {
        if (audioTalker != null) {
            audioTalker.stopTalk();
        }
    }

    @Override
    public int stopSound() {
        int result = -1;
        if (audioTalker != null) {
            result = audioTalker.stopSound();
        }
        DHPlayerLog.debug("Operation stopSound: result = "+result);
        return result;
    }

    @Override
    public int playSound() {
        int result = -1;
        if (audioTalker != null) {
            result = audioTalker.playSound();
        }
        DHPlayerLog.debug("Operation playSound: result = "+result);
        return result;
    }

    @Override
    public int startSampleAudio() {
        int result = -1;
        if (audioTalker != null) {
            result = audioTalker.startSampleAudio();
        }
        DHPlayerLog.debug("Operation startSampleAudio: result = "+result);
        return result;
    }

    @Override
    public int stopSampleAudio() {
        int result = -1;
        if (audioTalker != null) {
            result = audioTalker.stopSampleAudio();
        }
        DHPlayerLog.debug("Operation stopSampleAudio: result = "+result);
        return result;
    }

    @Override
    public void destroy() {
        if (audioTalker != null) {
            // Only the references are dropped, and no stop call is made on the SDK object, so a
            // talk that is still running is not stopped here.
            audioTalkJsonString = null;
            audioTalker = null;
        }
    }

    @Override
    public long getRecvAudioCallBack() {
        if(null != audioTalker) {
            return audioTalker.getRecvAudioCallBack();
        }
        // Returned after destroy has dropped the SDK object.
        return 0;
    }

    @Override
    public boolean isOptHandleOK(String opt) {
        if(null != audioTalker){
            return audioTalker.isOptHandleOK(opt);
        }
        return false;
    }

    @Override
    public void inputData(byte[] data, int length) {
        if (audioTalker != null) {
            audioTalker.inputData(data, length);
        }
    }

    @Override
    public void manualEnableSendMuteFrame(boolean enable) {
        if (audioTalker != null) {
            audioTalker.manualEnableSendMuteFrame(enable);
        }
    }

}
