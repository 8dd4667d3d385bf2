/*
 * Receives the SDK talker's callbacks for one window and turns them into ITalkListener results and
 * window state. Audio sampling starts when the talk path reports ready or, for RTSPTalk, HttpTalk,
 * LCOpenTalk and null parameters, on the first success result; startSampleAudioSuccess keeps the
 * second path from starting it twice. onTalkResult picks a status decoder by the runtime type of
 * talkParams, forwards the decoded result with the window index, and on success switches the
 * window from requesting to talking.
 */
package com.android.dhsdk.play.playManagerInner;

import android.text.TextUtils;

import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.audiotalk.AudioTalker;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.audiotalk.param.CloudBaseTalk;
import com.android.dhsdk.play.audiotalk.param.DPSTalk;
import com.android.dhsdk.play.audiotalk.param.DirectTalk;
import com.android.dhsdk.play.audiotalk.param.HttpTalk;
import com.android.dhsdk.play.audiotalk.param.ICCTalk;
import com.android.dhsdk.play.audiotalk.param.LCOpenTalk;
import com.android.dhsdk.play.audiotalk.param.RTSPTalk;
import com.android.dhsdk.play.camera.RTCamera.ICCRTCamera;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

public class AudioTalkerListener extends LCOpenSDK_TalkerListener {
    private final AudioTalker audioTalker;
    private final PlayerWindowInfo playerWindowInfo;
    private final ITalkListener mListener;
    private final IMediaPlayEvent mediaPlayEvent;
    private final AudioBaseTalk talkParams;
    /**
     * Holds the last return value of startSampleAudio; the ICCTalk, DPSTalk and CloudBaseTalk path
     * reads it on success and then resets it.
     */
    boolean startSampleAudioSuccess = false;

    public AudioTalkerListener(AudioTalker audioTalker, PlayerWindowInfo playerWindowInfo, ITalkListener listener, IMediaPlayEvent mediaPlayEvent, AudioBaseTalk talkParams) {
        this.audioTalker = audioTalker;
        this.playerWindowInfo = playerWindowInfo;
        this.mListener = listener;
        this.talkParams = talkParams;
        this.mediaPlayEvent = mediaPlayEvent;
    }

    @Override
    public void onAudioRecord(byte[] audioData, int length, int samplerate, int encodeType, int resvered2) {
    }

    @Override
    public void onAudioReceive(byte[] audioData, int length, int samplerate, int encodeType, int resvered2) {
    }

    @Override
    public void onTalkPlayReady() {
        // The stored outcome later decides whether a success result must start sampling or is
        // reported as a sampling failure.
        startSampleAudioSuccess = startSampleAudio();
    }

    @Override
    public void onTalkResult(String result, int type) {
        // Stays -1, and is passed to the listener as such, when no window info is attached.
        int winIndex = -1;
        if (playerWindowInfo != null) {
            winIndex = playerWindowInfo.getWinIndex();
            DHPlayerLog.debug("Operation onTalkResult: winIndex = " + winIndex + ", code = " + result + ", type = " + type);
        }
        if (!TextUtils.isEmpty(result) && mListener != null) {
            TalkResultType errorType = TalkResultType.eTalkUnknown;
            // A non-digit result skips every branch, so the listener is not called and the
            // eTalkUnknown left here is logged as an error below.
            if (PlayerUtil.isAllDigits(result)) {
                if (talkParams != null) {
                    // HttpTalk codes go through HttpUtil, while RTSPTalk and LCOpenTalk codes go
                    // through RtspUtil.
                    if (talkParams instanceof RTSPTalk || talkParams instanceof HttpTalk || talkParams instanceof LCOpenTalk) {
                        if (talkParams instanceof HttpTalk) {
                            errorType = HttpUtil.changeTalkerStatus(result);
                        } else {
                            errorType = RtspUtil.changeTalkerStatus(result);
                        }
                        // Starts sampling only if onTalkPlayReady did not already succeed.
                        if (errorType == TalkResultType.eTalkSuccess && !startSampleAudioSuccess) {
                            startSampleAudioSuccess = startSampleAudio();
                        }
                        mListener.onTalkResult(winIndex, errorType, result, type);
                    } else if (talkParams instanceof ICCTalk || talkParams instanceof DPSTalk || talkParams instanceof CloudBaseTalk){
                        errorType = DssUtil.changeTalkerStatus(result);
                        // Success counts only if sampling already started: result "1" with the
                        // flag false is reported as eSampleAudioFailed, so the window is not
                        // marked as talking. The flag is cleared either way.
                        if (errorType == TalkResultType.eTalkSuccess) {
                            if (startSampleAudioSuccess) {
                                mListener.onTalkResult(winIndex, errorType, result, type);
                            } else {
                                errorType = TalkResultType.eSampleAudioFailed;
                                mListener.onTalkResult(winIndex, errorType, result, type);
                            }
                            startSampleAudioSuccess = false;
                        } else {
                            mListener.onTalkResult(winIndex, errorType, result, type);
                        }
                    } else if (talkParams instanceof DirectTalk) {
                        // Only the exact text "0" is success; other digits are forwarded as
                        // eTalkUnknown.
                        if ("0".equals(result)) {
                            errorType = TalkResultType.eTalkSuccess;
                        }
                        mListener.onTalkResult(winIndex, errorType, result, type);
                    } else {
                        mListener.onTalkResult(winIndex, errorType, result, type);
                    }
                } else {
                    // Without parameters, the RTSP decoding and the same start rule as the first
                    // branch apply.
                    errorType = RtspUtil.changeTalkerStatus(result);
                    if (errorType == TalkResultType.eTalkSuccess && !startSampleAudioSuccess) {
                        startSampleAudioSuccess = startSampleAudio();
                    }
                    mListener.onTalkResult(winIndex, errorType, result, type);
                }
            }

            if (errorType != TalkResultType.eTalkSuccess) {
                DHPlayerLog.error("Operation onTalkResult: winIndex = " + winIndex + ", result = " + result + ", type = " + type + ", errorType = " + errorType);
            } else {
                if (playerWindowInfo != null) {
                    playerWindowInfo.setTalkRequesting(false);
                    playerWindowInfo.setTalking(true);
                }
            }
        }
    }

    /**
     * Returns true only when the talker exists and its startSampleAudio returns 0. Sound playback
     * and the onTalkStart event need window info, but the result is still true without it.
     */
    public boolean startSampleAudio() {
        if (audioTalker != null && audioTalker.startSampleAudio() == 0) {
            if (playerWindowInfo != null) {
                boolean isNationalStandard = false;
                Camera camera = playerWindowInfo.getCamera();
                if (camera instanceof ICCRTCamera){
                    ICCRTCamera iccrtCamera = (ICCRTCamera) camera;
                    isNationalStandard = iccrtCamera.getCameraParam().isNationalStandard();
                }

                // Only an ICCRTCamera can carry the national-standard flag, so every other camera
                // gets playSound.
                if (!isNationalStandard) {
                    audioTalker.playSound();
                }
                if (mediaPlayEvent != null) {
                    mediaPlayEvent.onTalkStart(playerWindowInfo.getWinIndex());
                }
            }
            return true;
        }
        return false;
    }
}
