/*
 * Declares the playback operations a player manager offers. Almost every call is addressed by an
 * int index, which IMediaPlayInner.getPlayer maps to an LCOpenSDK_PlayWindow. The operations cover
 * listener registration, starting and stopping streams, recording, snapshots, two-way talk, audio,
 * speed and seeking, fish-eye correction, cache and decode settings, and on-screen overlays.
 * Overloads that add a streamIndex address one stream under the same index. A few calls take no
 * index at all, such as pauseAll, resumeAll, stopAll, closeAllAudio, startSampleAudio and the
 * index-free startTalk and stopTalk. Results come back as int codes, booleans or String arrays.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

import java.util.List;

public interface IMediaPlay {
    void addOnMediaPlayListener(IMediaPlayListener media);

    void setOnTalkListener(ITalkListener talkListener);

    void setIvsEnable(int index, int detectInfo, int detectBox);

    void setDecodeEngine(int index, int type);

    /**
     * Single-index form; the overload below adds streamIndex, and the same pairing recurs for
     * isStreamPlayed, playSingle, stopSingle and renderPrivateData.
     */
    StreamMode getCurrentStreamMode(int index);

    //根据码流索引获取码流类型
    StreamMode getCurrentStreamMode(int index, int streamIndex);

    boolean isStreamPlayed(int index);

    boolean isStreamPlayed(int index, int streamIndex);

    float getScale(int index);

    float getPlaySpeed(int index);

    int getAudioChannelNum(int index);

    void setPlaySpeed(int index, float value);

    void playNextFrame(int index);

    void playContinuousFrame(int index);

    boolean switcherPlayer(int index, boolean isChecked, boolean isRealPlay);

    void changePlayParams(int index, String params);

    void changeStreamSeamless(int index, Camera camera, int streamType, StreamSeamlessDispatcher.StreamNotifyListener media);

    int getPlayerStatus(int index);

    boolean isOptHandleOK(int index, String rtspUrl);

    boolean isOptHandleOKFromTalk(int index, String rtspUrl);

    int playSingle(int index);

    int playSingle(int index, int streamIndex);

    int sendVideoData(int index, byte[] data, int dataType);

    int inputVideoData(int index, byte[] data, int type);

    /**
     * This talk overload takes a talker listener and no index, and is paired with the index-free
     * stopTalk; startTalk(int, AudioBaseTalk) and stopTalk(int) are the per-index forms.
     */
    int startTalk(AudioBaseTalk talk, LCOpenSDK_TalkerListener talker);

    int stopTalk();

    /**
     * startRecord returns an int result, while each startRecordExt overload takes the same
     * arguments and returns a String array instead.
     */
    int startRecord(int index, String[] fileNames, int uploadType);

    int startRecord(int index, String[] fileNames, int uploadType, int recType);

    String[] startRecordExt(int index, String[] fileNames, int uploadType);

    String[] startRecordExt(int index, String[] fileNames, int uploadType, int recType);

    int startRecord(int index, String[] fileNames, int uploadType, long fileSize, int recType);

    String[] startRecordExt(int index, String[] fileNames, int uploadType, long fileSize, int recType);

    /**
     * Unlike the overload above, this one puts recType second and takes fileSize as an int after
     * fileNames, so arguments must follow this order; passing fileNames third with a long fileSize
     * selects the other overload.
     */
    int startRecord(int index, int recType, String[] fileNames, int fileSize, int uploadType);

    int appendRecFile(int index, int recType, String fileName);

    int appendRecFile(int index, String fileName);

    /**
     * snapShot returns an int result and snapShotExt returns a String array; the second snapShot
     * overload adds a snapType.
     */
    int snapShot(int index, String fileName, boolean stream);

    int snapShot(int index, int snapType, String fileName, boolean stream);

    String[] snapShotExt(int index, String fileName, boolean stream);

    int stopRecord(int index);

    int startTalk(int index, AudioBaseTalk talk);

    int stopTalk(int index);

    int closeAudio(int index);

    int openAudio(int index);

    int openAudioForNationalStandardDevice(int index);

    boolean chooseAudio(int index, int inputModel, boolean audioControl);

    void closeAllAudio();

    void pauseAll();

    void resumeAll();

    void renderPrivateData(int index, int dataType);

    void renderPrivateData(int index, int streamIndex, int dataType);

    /**
     * utc is a long time value; the three-argument overload adds an accurate flag.
     */
    void seekByTime(int index, long utc);

    void seekByTime(int index, long utc, boolean accurate);

    void rewake(int index);

    /**
     * pause, resume and stopSingle return an int result, while their Async counterparts return
     * void, so callers of those get no result from the call itself.
     */
    int pause(int index);

    void pauseAsync(int index);

    int resume(int index);

    void resumeAsync(int index);

    void playCurpage();

    int stopSingle(int index);

    void stopSingleAsync(int index);

    int stopSingle(int index, boolean channelOpt);

    int stopSingle(int index, int streamIndex, boolean channelOpt);

    /**
     * The no-argument stopAll and the channelOpt overload mirror stopSingle's channelOpt variants,
     * but without an index.
     */
    void stopAll();

    void stopAll(boolean channelOpt);

    int stopSingle(int index, int streamIndex);

    void disableFishEye(int index);

    boolean isFishEyeEnabled(int index);

    boolean enableFishEye(int index);

    boolean setViewProportion(int index, int widthProportion, int heightProportion, int windowMode);

    boolean setViewProportion(int index, int widthProportion, int heightProportion);

    int setPTZEnable(int index, boolean enable);

    int setEZoomEnable(int index, boolean enable);

    boolean isFishEyeStream(int index);

    void doingFishEye(int index, float x, float y);

    boolean endFisEye(int index);

    int setStreamMediaEnable(int index, int recType, boolean enable, String type);

    boolean fishEyeMove(int index, int xPos, int yPos, int winId, int[][] fisheye);

    boolean fishEyeRotate(int index, int installMode, int correctMode, int[][] data);

    boolean fishEyeExtend(int index, int leftNum, int rightNum, int winId, int[][] fisheye);

    boolean fishEyeDragPic(int index, int operateType, int operateDirection, int winId, int operateValue, int[][] fisheye);

    boolean fishEyeGetOptInfo(int index, int methodType, int x, int y, int length, int[][] operatePtr, int[][] fisheye);

    boolean fishEyeSetOptInfo(int index, int installMode, int methodType);

    boolean fishEyeCheckPointPosition(int index, int winId, int pointX, int pointY);

    void setEncryptKey(int index, String key);

    boolean setCacheMode(int index, CacheMode cacheMode);

    void setEffectMode(int index, int mode);

    void setIdentity(int index);

    long setRealPlayPolicy(int index, int policy, int minDelay, int maxDelay);

    int startSampleAudio();

    int stopSampleAudio();

    void setPlaySDKLog(final int index, final int logLevel);

    void setSEnhanceMode(int index, int enhanceMode);

    int setSitPositionEnable(int index, boolean enable);

    /**
     * Four overloads: a single OSDData or a List of them, each with or without an int handle
     * placed before enable.
     */
    void setOSDData(int index, boolean enable, String username, OSDData location);

    void setOSDData(int index, boolean enable, String username, List<OSDData> locations);

    void setOSDData(int index, int handle, boolean enable, String username, OSDData location);

    void setOSDData(int index, int handle, boolean enable, String username, List<OSDData> locations);

    /**
     * Only a boolean comes back as the return value; the two long arrays are where the play and
     * login handles are passed back.
     */
    boolean getPlayAndLoginHandle(int index, long[] playHandle, long[] loginHandle);

    void manualEnableSendMuteFrame(int index, boolean enable);

    boolean startFishEye(int index, float x, float y);
}
