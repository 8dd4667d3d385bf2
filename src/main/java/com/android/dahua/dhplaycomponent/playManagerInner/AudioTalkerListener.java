/*
 * Receives talk (two-way audio) callbacks from the LCOpenSDK talker and posts each one to the main
 * thread. There it turns the raw result string into a TalkResultType for the ITalkListener. The
 * code table depends on the concrete type of the talk parameters: HttpUtil for HTTP, RtspUtil for
 * RTSP, RTP-over-UDP and null parameters, DssUtil for ICC, DPS and cloud talks, and AutoUtil for
 * AutoTalk. The two callbacks share the startSampleAudioSuccess flag. onTalkPlayReady sets it from
 * PlayManager.talkSuccess, and onTalkResult either calls talkSuccess itself on success or, for the
 * DSS family, uses the flag to report a sampling failure and then clears it.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.os.Handler;
import android.os.Looper;

import com.android.dahua.dhplaycomponent.ITalkListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.AutoTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.CloudBaseTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.DPSTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.HttpTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.ICCTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.RTPOUDPTalk;
import com.android.dahua.dhplaycomponent.audiotalk.param.RTSPTalk;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

/**
 * 语音对讲接口
 */

public class AudioTalkerListener extends LCOpenSDK_TalkerListener {
    private String TAG = AudioTalkerListener.class.getSimpleName();
    /**
     * Window index echoed back in every listener and owner call; it is -1 only until the
     * constructor assigns it.
     */
    private int mIndex = -1;
    private ITalkListener mListener = null;
    private PlayManager mOwner = null;
    private AudioBaseTalk talkParams;
    /**
     * True once PlayManager.talkSuccess has reported that audio sampling started for this session;
     * the runnables in this class read and write it only on the main thread.
     */
    boolean startSampleAudioSuccess = false;//采样成功
    public AudioTalkerListener(int index, ITalkListener listener, PlayManager owner, AudioBaseTalk params){
        mIndex = index;
        mListener = listener;
        talkParams = params;
        mOwner = owner;
    }

    /**
     * Bound to the main looper, so every listener and owner call below runs on the UI thread,
     * whatever thread the SDK calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onTalkPlayReady() {
        DHPlayerLog.debug("Operation onTalkPlayReady: winIndex = " + mIndex);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared first, so with no owner it stays false and a later DSS
                // success is reported as a sampling failure.
                startSampleAudioSuccess = false;
                if (mOwner != null) {
                    startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
                }
            }
        });
    }

    @Override
    public void onTalkResult(final String result, final int type) {
        DHPlayerLog.debug("Operation onTalkResult: winIndex = " + mIndex
                + ", result = " + result + ", type = " + type);
        //回调到主线程
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    TalkResultType errorType = TalkResultType.eTalkUnknow;
                    int parseResult;
                    try {
                        // A non-numeric result cannot go through any code table, so it is reported
                        // as eTalkFailed with the raw string. The method then returns and skips
                        // the error log at the end.
                        parseResult = Integer.valueOf(result);
                    } catch (NumberFormatException e) {
                        errorType = TalkResultType.eTalkFailed;
                        mListener.onTalkResult(mIndex, errorType, result, type);
                        return;
                    }
                    // The branch is chosen by the runtime class of the talk parameters; a subclass
                    // matching none of the checks keeps eTalkUnknow.
                    if (talkParams != null) {
                        if (talkParams instanceof RTSPTalk
                                || talkParams instanceof HttpTalk
                                || talkParams instanceof RTPOUDPTalk) {
                            //http/rtsp/局域网对讲， 对讲成功时当采样成功处理
                            if (talkParams instanceof HttpTalk) {
                                errorType = HttpUtil.changeTalkerStatus(parseResult);
                            } else {
                                errorType = RtspUtil.changeTalkerStatus(parseResult);
                            }
                            if (errorType == TalkResultType.eTalkSuccess) {
                                //保证采样成功
                                if (mOwner != null) {
                                    // These protocols treat talk success as sampling success, so
                                    // talkSuccess is called here only if onTalkPlayReady has not
                                    // already succeeded; sampling is never started twice for one
                                    // success.
                                    if (!startSampleAudioSuccess) {
                                        startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
                                    }
                                }
                            }
                            mListener.onTalkResult(mIndex, errorType, result, type);
                        } else {
                            if (talkParams instanceof ICCTalk
                                    || talkParams instanceof DPSTalk
                                    || talkParams instanceof CloudBaseTalk) {
                                // DSS-family codes come through DssUtil, and sampling success
                                // arrives separately through onTalkPlayReady.
                                errorType = DssUtil.changeTalkerStatus(parseResult);
                                if (errorType == TalkResultType.eTalkSuccess) {
                                    //dss 采样成功由单独接口返回，需要判定下是采样成功还是采样失败
                                    if (startSampleAudioSuccess) {
                                        mListener.onTalkResult(mIndex, errorType, result, type);
                                    } else {
                                        mListener.onTalkResult(mIndex, TalkResultType.eSampleAudioFailed, result, type);
                                    }
                                    // The flag is cleared after each DSS success, so the next
                                    // result needs a fresh onTalkPlayReady before it can count as
                                    // sampled.
                                    startSampleAudioSuccess = false;
                                } else {
                                    mListener.onTalkResult(mIndex, errorType, result, type);
                                }
                            } else {
                                if (talkParams instanceof AutoTalk) {
                                    // For example, 1000 gives eTalkSuccess, 204013 gives
                                    // eTalkBusyLine, 205001 gives eTalkFailed, and an unlisted
                                    // code such as 2000 gives eTalkUnknow.
                                    errorType = AutoUtil.changeTalkerStatus(parseResult);
                                    if (errorType == TalkResultType.eTalkSuccess) {
                                        //保证采样成功
                                        if (mOwner != null) {
                                            if (!startSampleAudioSuccess) {
                                                startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
                                            }
                                        }
                                    }
                                    mListener.onTalkResult(mIndex, errorType, result, type);
                                } else {
                                    // Unrecognised parameter types pass the raw result on with
                                    // eTalkUnknow.
                                    mListener.onTalkResult(mIndex, errorType, result, type);
                                }
                            }
                        }
                    } else {
                        //未知对讲，按rtsp错误码处理
                        errorType = RtspUtil.changeTalkerStatus(Integer.valueOf(result));
                        // With no talk parameters, the code is decoded as RTSP, and success
                        // ensures sampling exactly as in the RTSP branch.
                        if (errorType == TalkResultType.eTalkSuccess) {
                            //保证采样成功
                            if (mOwner != null) {
                                if (!startSampleAudioSuccess) {
                                    startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
                                }
                            }
                        }
                        mListener.onTalkResult(mIndex, errorType, result, type);
                    }

                    // 上报结果错误日志
                    if (errorType != TalkResultType.eTalkSuccess) {
                        // Every non-success result is logged, including eTalkUnknow.
                        DHPlayerLog.error("Operation onTalkResult: winIndex = " + mIndex
                                + ", result = " + result + ", type = " + type
                                + ", errorType = " + errorType);
                    }
                }
            }
        });
    }

    /**
     * This listener ignores the recorded and received audio frames.
     */
    @Override
    public void onAudioRecord(byte[] data, int offset, int length, int type, int codecID) {
    }

    @Override
    public void onAudioReceive(byte[] data, int offset, int length, int type, int timestamp) {
    }
}
