/*
 * Each window registers under a play group handle from a shared counter when it is built, and
 * another window can join that handle as its one peer; the static group calls then apply pause,
 * seek, speed and single-step to both. Every play call ends in startStream, which checks
 * connectivity, takes a new stream handle from the same counter and posts the ready callbacks to
 * the main thread, and each posted callback first compares that handle, so a stop or newer play in
 * between silences it. Every stop call goes through stopStream, which ends any recording and
 * resets the per-stream flags; most other calls only check or set these flags.
 */
package com.lorreno.opensdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.media.MainThreadScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 播放窗口：按相机参数（JSON）或录像参数取流播放，录像、抓图、音频、电子放大、鱼眼等操作都作用于
 * 当前流，播放状态通过 LCOpenSDK_EventListener 在主线程回调（onPlayerResult(index, code, type)）。
 * 取流与解码是设备和厂商原生库的能力，这里没有设备出画面：手机联网时请求被接受后回调取流就绪
 * （RTSP type 0 码 "4"，HLS type 1 码 "1"，DHHTTP type 5 码 "1000"），随后如首帧到达一样回调
 * onPlayBegan，之后不再有帧；没有网络时没有回调。停止后窗口回到未播放状态。
 */
public class LCOpenSDK_PlayWindow
{
    private static final String TAG = "LCOpenSDK_PlayWindow";
    private static final int TYPE_RTSP = 0;
    private static final int TYPE_HLS = 1;
    private static final int TYPE_DHHTTP = 5;
    /**
     * One counter for both group and stream handles, so the two never collide and 0 is never
     * issued; a stream handle of 0 therefore means no stream.
     */
    private static final AtomicLong sNextHandle = new AtomicLong(1);
    /** Play group handle -> the windows playing in step (a main stream and its child). */
    private static final Map<Long, LCOpenSDK_PlayWindow> sGroups = new ConcurrentHashMap<>();

    /** Group handle -> the window that joined that group (a child stream joins its main stream). */
    private static final Map<Long, LCOpenSDK_PlayWindow> sGroupPeers = new ConcurrentHashMap<>();

    private android.view.SurfaceView mSurfaceView;
    /**
     * -1 until initPlayWindow, initPlayWindowWithoutView or setIndex sets it; it goes back as the
     * window index in every callback.
     */
    private int mIndex = -1;
    /**
     * Volatile because it is read when a play or stop queues callbacks and may be set from another
     * thread.
     */
    private volatile LCOpenSDK_EventListener mListener;
    /**
     * Fixed for the window's life; the constructor registers it in sGroups and uninitPlayWindow
     * removes it.
     */
    private final long mPlayGroupHandle = sNextHandle.getAndIncrement();
    /**
     * Non-zero while a stream is current; posted callbacks compare against it to detect that the
     * stream changed.
     */
    private volatile long mMediaStreamHandle;
    /**
     * Taken from connectivity at play time or set by setMediaStream; most operations return -1 or
     * false while it is false.
     */
    private volatile boolean mPlaying;
    private boolean mPaused;
    /**
     * Set by playBrotherWithJsonString and required by switcherPlayer; stopBrotherPlay and
     * stopStream clear it together with mShowBrother.
     */
    private boolean mBrotherPlaying;
    private boolean mShowBrother;
    private boolean mAudioOn;
    private boolean mFishEye;
    /**
     * Non-null while a record is open, so only one record can be open at a time.
     */
    private String mRecordFile;
    private String mKey = "";
    /**
     * Set by each JSON play, "" when that JSON has no handleKey; the other play calls leave it as
     * is.
     */
    private String mHandleKey = "";
    /**
     * Zoom factor, never below 1; setIdentity and stopStream reset it.
     */
    private float mScale = 1.0f;
    private float mSpeed = 1.0f;

    public LCOpenSDK_PlayWindow()
    {
        // Registering here makes this window's group handle valid for addToPlayGroup and the
        // static group calls at once, and keeps the window reachable until uninitPlayWindow.
        sGroups.put(mPlayGroupHandle, this);
    }

    // ---------------------------------------------------------------- window

    /** 创建显示在 surfaceView 上的播放窗口，index 为回调中的窗口序号 */
    public void initPlayWindow(android.view.SurfaceView surfaceView, int index)
    {
        mSurfaceView = surfaceView;
        mIndex = index;
    }

    /** 加入另一窗口的播放组：组内窗口一起暂停、定位、变速、单帧 */
    public int addToPlayGroup(long groupHandle)
    {
        // Only the handle of a window not yet uninitialised can be joined.
        if (!sGroups.containsKey(groupHandle))
        {
            return -1;
        }
        // One peer per group: a later window joining the same handle replaces the earlier one.
        sGroupPeers.put(groupHandle, this);
        return 0;
    }

    /** 创建不带界面的播放窗口，index 为回调中的窗口序号 */
    public void initPlayWindowWithoutView(int index)
    {
        mIndex = index;
    }

    public void uninitPlayWindow()
    {
        // Stopping first also ends any recording, with its onRecordStop callback when a listener
        // is set.
        stopPlay();
        sGroups.remove(mPlayGroupHandle);
        // Drops a group entry in which this window is the peer.
        sGroupPeers.values().remove(this);
        // Then forgets whichever window joined this window's own group.
        sGroupPeers.remove(mPlayGroupHandle);
    }

    public void setIndex(int index)
    {
        mIndex = index;
    }

    public int getIndex()
    {
        return mIndex;
    }

    public void setWindowListener(LCOpenSDK_EventListener listener)
    {
        mListener = listener;
    }

    // ---------------------------------------------------------------- play

    /** @return 0 请求已发出，-1 参数无效 */
    public int playWithJsonString(String cameraJson)
    {
        return startStream(cameraJson);
    }

    public int playStreamWithJsonString(String cameraJson)
    {
        return startStream(cameraJson);
    }

    /** 同一窗口上的兄弟码流（如另一目），与主码流一起播放，switcherPlayer 切换显示 */
    public int playBrotherWithJsonString(int index, String cameraJson)
    {
        // Only checks that the JSON has a className; the brother stream gets no handle and no
        // callback.
        if (parseClassName(cameraJson) == null)
        {
            return -1;
        }
        mBrotherPlaying = true;
        return 0;
    }

    public int stopBrotherPlay()
    {
        mBrotherPlaying = false;
        mShowBrother = false;
        return 0;
    }

    public boolean switcherPlayer(boolean isPlayFront, boolean isPlay)
    {
        if (!mBrotherPlaying)
        {
            return false;
        }
        // Passing isPlayFront false shows the brother stream, and getCurrentStreamMode then
        // reports 1; true shows the main stream again.
        mShowBrother = !isPlayFront;
        return true;
    }

    public int playCloud(String token, String deviceId, String channelId, String key, String recordId, int recordType,
            int offsetTime, int timeout)
    {
        // Stores the key, then always plays as HLS (type 1), so the ready code is "1".
        mKey = key;
        return startStream(TYPE_HLS, "cloud " + deviceId + "/" + channelId + " " + recordId);
    }

    public int playRtspPlayback(String token, String deviceId, int channelId, String key, String recordId, long beginTime,
            long endTime, int offsetTime)
    {
        mKey = key;
        // Both playback calls store the key and play as RTSP (type 0), with ready code "4".
        return startStream(TYPE_RTSP, "playback " + deviceId + "/" + channelId + " " + recordId);
    }

    public int playRtspPlaybackByUtcTime(String token, String deviceId, String key, int channelId, long beginTime,
            long endTime)
    {
        mKey = key;
        return startStream(TYPE_RTSP, "playback " + deviceId + "/" + channelId + " " + beginTime + "-" + endTime);
    }

    public int stopPlay()
    {
        return stopStream();
    }

    /** @param showLastFrame 停止后保留最后一帧（没有帧时同 stopPlay） */
    public int stopPlay(boolean showLastFrame)
    {
        return stopStream();
    }

    public int stopRtspReal()
    {
        return stopStream();
    }

    public int stopRtspPlayback()
    {
        return stopStream();
    }

    public int stopCloud()
    {
        return stopStream();
    }

    public boolean isStreamPlayed()
    {
        return mPlaying;
    }

    /** @return 0 有流在播放，-1 没有 */
    public int getPlayerStatus()
    {
        return mPlaying ? 0 : -1;
    }

    public int pause()
    {
        mPaused = true;
        // The pause flag is set even when nothing plays, but -1 is returned in that case.
        return mPlaying ? 0 : -1;
    }

    public int resume()
    {
        mPaused = false;
        return mPlaying ? 0 : -1;
    }

    public void pauseAsync()
    {
        pause();
    }

    public void resumeAsync()
    {
        resume();
    }

    /** 停止后唤醒（重新取当前流） */
    public void rewake()
    {
        mPaused = false;
    }

    public void seekAsync(long time)
    {
        Logger.d(TAG, "seekAsync " + time);
    }

    public void playNextFrame()
    {
        // A single step is modelled as staying paused, and playContinuousFrame clears it again.
        mPaused = true;
    }

    public void playContinuousFrame()
    {
        mPaused = false;
    }

    public void setPlaySpeed(float speed)
    {
        // Stored and returned by getPlaySpeed; setPlayGroupSpeed sets it on a window and its peer.
        mSpeed = speed;
    }

    public float getPlaySpeed()
    {
        return mSpeed;
    }

    public void changePlayParams(String params)
    {
        Logger.d(TAG, "changePlayParams");
    }

    public int addFileList(String fileList)
    {
        // Only null is rejected; the list is not parsed.
        return fileList == null ? -1 : 0;
    }

    public int updateFileList(String fileList)
    {
        return fileList == null ? -1 : 0;
    }

    public void setKey(String key)
    {
        mKey = key;
    }

    public String getHandleKey()
    {
        return mHandleKey;
    }

    // ---------------------------------------------------------------- stream handles and groups

    public long getMediaStreamHandler()
    {
        return mMediaStreamHandle;
    }

    /** 接管另一窗口（无界面预取流）已就绪的流 */
    public void setMediaStream(long mediaStreamHandle)
    {
        // Adopting a non-zero handle marks the window as playing without any callback, while 0
        // marks it as stopped.
        mMediaStreamHandle = mediaStreamHandle;
        mPlaying = mediaStreamHandle != 0;
    }

    public void detachMediaStream()
    {
        // Callbacks still queued for the detached handle see a different value and drop
        // themselves.
        mMediaStreamHandle = 0;
    }

    public long getPlayGroupHandle()
    {
        return mPlayGroupHandle;
    }

    /**
     * Returns false and fills nothing when not playing; otherwise only non-empty arrays are
     * filled, and the login handle is always 0.
     */
    public boolean getPlayAndLoginHandle(long[] playHandle, long[] loginHandle)
    {
        if (!mPlaying)
        {
            return false;
        }
        if (playHandle != null && playHandle.length > 0)
        {
            playHandle[0] = mMediaStreamHandle;
        }
        if (loginHandle != null && loginHandle.length > 0)
        {
            loginHandle[0] = 0;
        }
        return true;
    }

    public boolean isOptHandleOK(String operationHandle)
    {
        return mPlaying;
    }

    /**
     * The group must belong to a live window; any peer is paused or resumed first, and the
     * window's own result is returned, e.g. -1 when it is not playing even if its peer is.
     */
    public static int pausePlayGroup(long groupHandle, boolean pause)
    {
        LCOpenSDK_PlayWindow window = sGroups.get(groupHandle);
        if (window == null)
        {
            return -1;
        }
        LCOpenSDK_PlayWindow peer = sGroupPeers.get(groupHandle);
        if (peer != null)
        {
            if (pause) peer.pause(); else peer.resume();
        }
        return pause ? window.pause() : window.resume();
    }

    /**
     * Seek, speed and step return 0 whenever the group exists, whatever the play state; the window
     * is handled first, then its peer.
     */
    public static int seekPlayGroup(long groupHandle, long time)
    {
        LCOpenSDK_PlayWindow window = sGroups.get(groupHandle);
        if (window == null)
        {
            return -1;
        }
        window.seekAsync(time);
        LCOpenSDK_PlayWindow peer = sGroupPeers.get(groupHandle);
        if (peer != null)
        {
            peer.seekAsync(time);
        }
        return 0;
    }

    public static int setPlayGroupSpeed(long groupHandle, float speed)
    {
        LCOpenSDK_PlayWindow window = sGroups.get(groupHandle);
        if (window == null)
        {
            return -1;
        }
        window.setPlaySpeed(speed);
        LCOpenSDK_PlayWindow peer = sGroupPeers.get(groupHandle);
        if (peer != null)
        {
            peer.setPlaySpeed(speed);
        }
        return 0;
    }

    public static int stepPlayGroup(long groupHandle)
    {
        LCOpenSDK_PlayWindow window = sGroups.get(groupHandle);
        if (window == null)
        {
            return -1;
        }
        window.playNextFrame();
        LCOpenSDK_PlayWindow peer = sGroupPeers.get(groupHandle);
        if (peer != null)
        {
            peer.playNextFrame();
        }
        return 0;
    }

    public static int setPlayGroupCacheMode(long groupHandle, int mode)
    {
        // Succeeds for any live group.
        return sGroups.containsKey(groupHandle) ? 0 : -1;
    }

    public boolean setCacheMode(int mode)
    {
        return true;
    }

    public long setRealPlayPolicy(int type, int priority, int framerate)
    {
        return mPlaying ? 0 : -1;
    }

    public int getCurrentStreamMode()
    {
        // 1 while the brother stream is shown after switcherPlayer(false, ...), 0 otherwise.
        return mShowBrother ? 1 : 0;
    }

    // ---------------------------------------------------------------- audio, record, snapshot

    public int playAudio()
    {
        // Audio can only be turned on while playing, and stopStream turns it off.
        if (!mPlaying)
        {
            return -1;
        }
        mAudioOn = true;
        return 0;
    }

    public int stopAudio()
    {
        mAudioOn = false;
        return 0;
    }

    public boolean chooseAudio(int inputModel, boolean audioControl)
    {
        return mPlaying;
    }

    /** 没有音频轨 */
    public int getAudioChannelNum()
    {
        return 0;
    }

    /**
     * 本地录像：创建录像文件，流的数据写入其中（没有帧时为空文件）；stopRecord 结束并回调 onRecordStop。
     */
    public int startRecord(String filePath, int type, long maxSize, int height)
    {
        // Refuses when nothing plays, when there is no path, or while a record is already open.
        if (!mPlaying || filePath == null || mRecordFile != null)
        {
            return -1;
        }
        File file = new File(filePath);
        if (file.getParentFile() != null)
        {
            // If the parent cannot be made, opening the file below throws and -1 is returned.
            file.getParentFile().mkdirs();
        }
        try
        {
            // Creates or truncates the file and closes it at once, leaving it empty; only the path
            // is kept.
            new FileOutputStream(file).close();
        }
        catch (IOException e)
        {
            Logger.e(TAG, "startRecord: " + e.getMessage());
            return -1;
        }
        mRecordFile = filePath;
        return 0;
    }

    public int stopRecord()
    {
        if (mRecordFile == null)
        {
            return -1;
        }
        // Cleared before the callback is queued, so isRecording is false right away and a second
        // stopRecord returns -1.
        mRecordFile = null;
        final LCOpenSDK_EventListener listener = mListener;
        // Listener and index are captured now, so the callback reaches the listener set at stop
        // time even if it changes before the main thread runs.
        final int index = mIndex;
        if (listener != null)
        {
            // Seconds since the Unix epoch at the moment of the stop, truncated to int.
            final int utc = (int) (System.currentTimeMillis() / 1000);
            MainThreadScheduler.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onRecordStop(index, utc);
                }
            });
        }
        return 0;
    }

    public boolean isRecording()
    {
        return mRecordFile != null;
    }

    /** @return 0 成功；没有画面可抓时返回 -1 */
    public int snapShot(String filePath)
    {
        return -1;
    }

    // ---------------------------------------------------------------- display

    public float getScale()
    {
        return mScale;
    }

    public void setIdentity()
    {
        mScale = 1.0f;
    }

    public void doEZoomBegin()
    {
    }

    public void doEZooming(float scale)
    {
        // Multiplies the current scale but never goes below 1: from 1.0, a factor of 0.5 stays at
        // 1.0, then 2.0 gives 2.0, then 1.5 gives 3.0.
        mScale = Math.max(1.0f, mScale * scale);
    }

    public void doEZoomEnd()
    {
    }

    public void doTranslateBegin()
    {
    }

    public void doTranslating(float x, float y)
    {
    }

    public void doTranslateEnd()
    {
    }

    public boolean setViewProportion(int horizontalProportion, int verticalProportion)
    {
        // Only checks that both proportions are positive, e.g. 16 and 9 give true, 0 and 9 false.
        return horizontalProportion > 0 && verticalProportion > 0;
    }

    public void renderPrivateData(int enable)
    {
    }

    public void setIvsEnable(int type, int enable)
    {
    }

    public void setDecodeEngine(int engine)
    {
    }

    public void setSEnhanceMode(int mode)
    {
    }

    public void setEffectMode(int mode)
    {
    }

    public void setPlaySDKLog(int level)
    {
        // Forwards to Logger, which stores the level.
        Logger.setPlaysdkLogLevel(level);
    }

    public void setOSDInfo(LCOpenSDK_ConvertOsdInfo osdInfo)
    {
    }

    // ---------------------------------------------------------------- fish eye (no fish-eye stream here)

    public boolean isFishEyeStream()
    {
        // Always false, so enableFishEye leaves fish-eye off and every fish-eye call returns
        // false.
        return false;
    }

    public boolean enableFishEye()
    {
        // Every other fish-eye call returns this flag.
        mFishEye = isFishEyeStream();
        return mFishEye;
    }

    public void disableFishEye()
    {
        mFishEye = false;
    }

    public boolean fishEyeSetOptInfo(int installMode, int methodType)
    {
        return mFishEye;
    }

    public boolean fishEyeGetOptInfo(int methodType, int x, int y, int length, int[][] operatePtr, int[][] fisheye)
    {
        return mFishEye;
    }

    public boolean fishEyeCheckPointPosition(int winId, int pointX, int pointY)
    {
        return mFishEye;
    }

    public boolean fishEyeDragPic(int operateType, int operateDirection, int winId, int operateValue, int[][] fisheye)
    {
        return mFishEye;
    }

    public boolean fishEyeMove(int xPos, int yPos, int winId, int[][] fisheye)
    {
        return mFishEye;
    }

    public boolean fishEyeExtend(int leftNum, int rightNum, int winId, int[][] fisheye)
    {
        return mFishEye;
    }

    public boolean fishEyeRotate(int installMode, int correctMode, int[][] data)
    {
        return mFishEye;
    }

    public boolean startFishEye(float x, float y)
    {
        return mFishEye;
    }

    public void doingFishEye(float x, float y)
    {
    }

    public boolean endFisEye()
    {
        return mFishEye;
    }

    // ---------------------------------------------------------------- external stream data

    /** 开关本端（如对讲时手机摄像头）码流随当前流推送（mediaType 128 为视频）；当前流不重拉，流在播放时成功 */
    public int setStreamMediaEnable(int mediaType, boolean enable, String userData)
    {
        // 0 while a stream plays, -1 otherwise.
        return mPlaying ? 0 : -1;
    }

    public int inputVideoData(byte[] data, int size)
    {
        // Data is accepted only while playing and when it is not null.
        return mPlaying && data != null ? 0 : -1;
    }

    public int sendVideoData(byte[] data, int size)
    {
        return inputVideoData(data, size);
    }

    // ---------------------------------------------------------------- internals

    private static String parseClassName(String cameraJson)
    {
        // Returns null for a null or invalid JSON and for a missing or empty className; the play
        // calls turn null into -1.
        if (cameraJson == null)
        {
            return null;
        }
        try
        {
            String className = new JSONObject(cameraJson).optString("className");
            return className.isEmpty() ? null : className;
        }
        catch (JSONException e)
        {
            return null;
        }
    }

    private int startStream(String cameraJson)
    {
        String className = parseClassName(cameraJson);
        if (className == null)
        {
            Logger.e(TAG, "play: camera param has no className");
            return -1;
        }
        try
        {
            // handleKey is read from the object named by className; a missing object gives "".
            JSONObject param = new JSONObject(cameraJson).optJSONObject(className);
            mHandleKey = param == null ? "" : param.optString("handleKey");
        }
        catch (JSONException e)
        {
            mHandleKey = "";
        }
        // Any name containing "Http" is TYPE_DHHTTP, then a name starting with "Cloud" is
        // TYPE_HLS, and everything else is TYPE_RTSP; e.g. "CloudHttpPlay" gives 5 because the
        // Http test comes first.
        int type = className.contains("Http") ? TYPE_DHHTTP : className.startsWith("Cloud") ? TYPE_HLS : TYPE_RTSP;
        return startStream(type, className);
    }

    private int startStream(final int type, String what)
    {
        Logger.d(TAG, "play " + mIndex + ": " + what);
        // 没有网络时没有流在播放：录像、抓图、isStreamPlayed 都按未播放回答
        mPlaying = online();
        // Every new play starts unpaused.
        mPaused = false;
        // A fresh handle is issued even when offline, so callbacks queued for the previous stream
        // drop themselves.
        mMediaStreamHandle = sNextHandle.getAndIncrement();
        // Type 5 gives "1000", type 1 gives "1" and any other type "4".
        final String readyCode = type == TYPE_DHHTTP ? "1000" : type == TYPE_HLS ? "1" : "4";
        // Captured now, so a listener set after this call does not get this play's callbacks.
        final LCOpenSDK_EventListener listener = mListener;
        final int index = mIndex;
        final long handle = mMediaStreamHandle;
        // Offline or without a listener, nothing is posted, and the caller only sees the 0 return.
        if (listener != null && mPlaying)
        {
            MainThreadScheduler.runOnMainThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // A stop (handle 0) or a newer play (new handle) before this runs drops every
                    // callback of this play.
                    if (mMediaStreamHandle != handle)
                    {
                        return;
                    }
                    // Order: player created, stream created with its handle, then the ready code
                    // for the type.
                    listener.onPlayerCreateFinish(index);
                    listener.onMediaStreamCreateFinish(index, handle);
                    listener.onPlayerResult(index, readyCode, type);
                    // 首帧随取流就绪之后到达：开始播放
                    MainThreadScheduler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Checked again because the stream may have been stopped or replaced
                            // between the two main-thread runs.
                            if (mMediaStreamHandle == handle)
                            {
                                listener.onPlayBegan(index);
                            }
                        }
                    });
                }
            });
        }
        return 0;
    }

    /** 手机没有联网时请求到不了设备：没有任何回调，由业务方的超时处理 */
    @SuppressWarnings("deprecation")
    private static boolean online()
    {
        Context app;
        try
        {
            // 与 ClientEnvironment.init 一样，经反射取应用上下文
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        }
        catch (Exception e)
        {
            // Without an application context the phone counts as offline, so play returns 0 with
            // no callbacks and isStreamPlayed false.
            return false;
        }
        ConnectivityManager cm = app == null ? null : (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    private int stopStream()
    {
        // Ending the record first queues its onRecordStop and clears the path before the stream
        // state is reset.
        if (mRecordFile != null)
        {
            stopRecord();
        }
        boolean wasPlaying = mPlaying;
        mPlaying = false;
        mPaused = false;
        mAudioOn = false;
        mBrotherPlaying = false;
        mShowBrother = false;
        // Zero makes any still-queued play callbacks drop themselves.
        mMediaStreamHandle = 0;
        mScale = 1.0f;
        // 0 only when a stream was playing, so a second stop returns -1.
        return wasPlaying ? 0 : -1;
    }
}
