/*
 * Holds the mutable playback state of one player window: the main and secondary (brother) camera
 * parameters, flags for audio, playing, pause, talk, recording, PTZ and fish-eye, timing values
 * for stream and record progress, a retry count, and an optional string-keyed table of extra
 * attributes. Most fields are public and are also wrapped by plain accessors, so callers may read
 * or write either way. Nothing here ties one flag to another, so keeping them consistent is up to
 * whoever sets them. The class is Serializable, so instances can be passed or stored in serialized
 * form.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.io.Serializable;
import java.util.Hashtable;

public class WindowChannelInfo implements Serializable {

    /**
     * Pinned to 1, so serialization checks against this fixed value instead of a hash computed
     * from the class shape; adding fields does not by itself make older serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    // 窗口id
    public int winIndex;
    // 摄像头参数
    public Camera cameraParam;
    // 辅码流摄像头参数
    public Camera brotherCameraParam;
    // 标示是否打开了音频
    public boolean isOpenAudio;
    // 是否对音频要打开
    public boolean isNeedOpenAudio;
    // 是否正在播放
    public boolean isPlaying;
    // 是否正在播放辅码流
    public boolean isChildPlaying;
    /**
     * These four flags, like the other booleans without an initializer, start false and are
     * changed only by callers; no method here derives one from another.
     */
    public boolean isPlayed;
    public boolean isChildPlayed;
    public boolean isChildPause;
    public boolean isTalking;
    //是不是正在请求对讲
    public boolean isTalkRequesting;
    // 是否正在录像
    public boolean isRecording;
    // 是否正在录像辅码流
    private boolean isChildRecording;
    // 是否要打开ptz
    public boolean isOpenPtz;
    // 是否要打开坐标轴
    public boolean isOpenSitPosition;
    // 是否要显示恢复按键
    public boolean isResumeFlag;
    // 是否处于暂停状态
    public boolean isPause;
    // 用于判断第一次播放结果查询是否返回。
    private boolean isFirstPlayResult = true;
    // 是否是ts流 cloud tv live 流
    private boolean isTsFlow = false;
    // 0 byte 的起始pts,用于ts 流使用，使用 流的stamp 减去此时间可获得 相对时间。
    private int baseStamp = 0;
    // 前端计算的开始时间，
    private long recordStartTime = -1;
    // 前端记算的结束时间
    private long recordEndTime = -1;
    /**
     * Starts at 0, unlike the record start and end times above, which start at -1.
     */
    private long currentProgress = 0;
    // 开始录像的时间
    private long mp4StartTime = -1;
    // 重试次数
    private int retryTimes = 3;
    //是否在开启鱼眼
    public boolean isOpenFishEye;

    public boolean isCloseByUser;

    /**
     * Created lazily by the first setExpandAttributeValue call, so it stays null for windows that
     * never store extra attributes; every method that reads or removes checks for null first.
     */
    private Hashtable<String, Object> extandAttributeTable = null;
    
    public int getWinIndex() {
        return winIndex;
    }

    public void setWinIndex(int winIndex) {
        this.winIndex = winIndex;
    }

    public Camera getCameraParam() {
        return cameraParam;
    }

    public void setCameraParam(Camera cameraParam) {
        this.cameraParam = cameraParam;
    }

    public Camera getBrotherCameraParam() {
        return brotherCameraParam;
    }

    public void setBrotherCameraParam(Camera brotherCameraParam) {
        this.brotherCameraParam = brotherCameraParam;
    }

    public boolean isOpenAudio() {
        return isOpenAudio;
    }

    public void setOpenAudio(boolean isOpenAudio) {
        this.isOpenAudio = isOpenAudio;
    }

    public boolean isNeedOpenAudio() {
        return isNeedOpenAudio;
    }

    public void setNeedOpenAudio(boolean needOpenAudio) {
        isNeedOpenAudio = needOpenAudio;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isChildPlaying() {
        return isChildPlaying;
    }

    public void setChildPlaying(boolean isChildPlaying) {
        this.isChildPlaying = isChildPlaying;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public boolean isChildPlayed() {
        return isChildPlayed;
    }

    public void setChildPlayed(boolean isChildPlayed) {
        this.isChildPlayed = isChildPlayed;
    }

    public boolean isChildPause() {
        return isChildPause;
    }

    public void setChildPause(boolean isChildPause) {
        this.isChildPause = isChildPause;
    }

    public boolean isTalking() {
        return isTalking;
    }

    public void setTalking(boolean isTalking) {
        this.isTalking = isTalking;
    }

    public boolean isTalkRequesting() {
		return isTalkRequesting;
	}

	public void setTalkRequesting(boolean isTalkRequesting) {
		this.isTalkRequesting = isTalkRequesting;
	}

	public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean isRecording) {
        this.isRecording = isRecording;
    }

    public boolean isChildRecording() {
        return isChildRecording;
    }

    public void setChildRecording(boolean isChildRecording) {
        this.isChildRecording = isChildRecording;
    }

    public boolean isOpenPtz() {
        return isOpenPtz;
    }

    public void setOpenPtz(boolean isOpenPtz) {
        this.isOpenPtz = isOpenPtz;
    }

    public boolean isOpenSitPosition() {
        return isOpenSitPosition;
    }

    public void setOpenSitPosition(boolean isOpenSitPosition) {
        this.isOpenSitPosition = isOpenSitPosition;
    }

    public boolean isResumeFlag() {
        return isResumeFlag;
    }

    public void setResumeFlag(boolean isResumeFlag) {
        this.isResumeFlag = isResumeFlag;
    }

    public boolean isPause() {
        return isPause;
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    public long getMp4StartTime() {
        return mp4StartTime;
    }

    public void setMp4StartTime(long mp4StartTime) {
        this.mp4StartTime = mp4StartTime;
    }

    public int getBaseStamp() {
        return baseStamp;
    }

    public void setBaseStamp(int baseStamp) {
        this.baseStamp = baseStamp;
    }

    public boolean isFirstPlayResult() {
        return isFirstPlayResult;
    }

    public void setFirstPlayResult(boolean firstPlayResult) {
        isFirstPlayResult = firstPlayResult;
    }

    public boolean isTsFlow() {
        return isTsFlow;
    }

    public void setTsFlow(boolean tsFlow) {
        isTsFlow = tsFlow;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public long getRecordEndTime() {
        return recordEndTime;
    }

    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setOpenFishEye(boolean openFishEye) {
        isOpenFishEye = openFishEye;
    }

    public boolean isOpenFishEye() {
        return isOpenFishEye;
    }

    public void setCloseByUser(boolean isCloseByUser) {
        this.isCloseByUser = isCloseByUser;
    }

    public boolean isCloseByUser() {
        return isCloseByUser;
    }

    /**
     * Returns null both when no attribute was ever set and when the key is absent; because
     * setExpandAttributeValue never stores null values, a null here always means there is no
     * entry.
     */
    public Object getExtandAttributeValue(String key)
    {
        // The table is checked before containsKey because a table that was never created would
        // throw here; with an existing table, a null key makes Hashtable throw
        // NullPointerException.
        if(extandAttributeTable!=null&&extandAttributeTable.containsKey(key))
        {
            return extandAttributeTable.get(key);
        }
        return null;
    }
    
    /**
     * Alias under the older spelling; it only forwards to setExpandAttributeValue, so both behave
     * the same.
     */
    @Deprecated
    public void setExtandAttributeValue(String key,Object value)
    {
        setExpandAttributeValue(key, value);
    }

    /**
     * Creates the table on first use, then stores the pair. A null value is ignored rather than
     * removing the key, so clearing an entry needs removeExpandAttributeValue. For example,
     * setting "k" to 5 and then to null still leaves 5 under "k".
     */
    public void setExpandAttributeValue(String key, Object value) {
        if(extandAttributeTable==null)
        {
            extandAttributeTable = new Hashtable<>();
        }

        if(value!=null)
        {
            extandAttributeTable.put(key, value);
        }
    }

    /**
     * Older-spelling alias that returns whatever removeExpandAttributeValue returns.
     */
    @Deprecated
    public Object removeExtandAttributeValue(String key) {

        return removeExpandAttributeValue(key);
    }

    /**
     * Returns the removed value, or null when the table was never created or held no such key.
     */
    public Object removeExpandAttributeValue(String key) {
        Object value = null;
        if (extandAttributeTable != null) {
            value =extandAttributeTable.remove(key);
        }
        return value;
    }

    /**
     * Starts at 3; the setter accepts any int, including zero or negatives, with no checks here.
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }
}
