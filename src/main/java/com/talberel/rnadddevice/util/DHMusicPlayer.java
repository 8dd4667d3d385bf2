/*
 * Plays a ringtone through one of two Android backends picked at construction: a MediaPlayer
 * prepared from a raw resource or a file path, or a SoundPool that loads the raw resource. The
 * constructors set the mode flag and the stream type, and playRing, pauseRing, stopRing and
 * release each branch on that flag to drive the matching backend. The isPlaying flag makes
 * playRing stop any current playback first. Vibration follows the same calls once
 * setSupportVibrate(true) has fetched the Vibrator.
 */
package com.talberel.rnadddevice.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

/**
 * 铃声播放器
 */
public class DHMusicPlayer {
    private MediaPlayer mMediaPlayer;
    private SoundPool mSoundPool;
    private Context mContext;
    /**
     * Selects the backend; every play, pause, stop and release call branches on this flag.
     */
    boolean isMediaPlayer;
    private int mRingRes;
    /**
     * Stays -1 until SoundPool.load returns an id, so release only unloads a sound that was
     * actually loaded.
     */
    private int mSoundId = -1;
    /**
     * Returned by SoundPool.play and used by pause and stop; it stays 0 until the first play.
     */
    private int mStreamId;
    private boolean useNotificationStream;
    private boolean isSupportVibrate;
    private Vibrator mVibrator;
    private boolean isPlaying;

    /**
     * 构造函数
     *
     * @param context         context
     * @param needMediaPlayer true：MediaPlayer模式  false：SoundPool模式
     * @param ringRes         音源资源id
     */
    public DHMusicPlayer(Context context, boolean needMediaPlayer, int ringRes) {
        mContext = context;
        this.isMediaPlayer = needMediaPlayer;
        mRingRes = ringRes;
        init();
    }

    /**
     * 构造函数，MediaPlayer模式
     *
     * @param context               context
     * @param useNotificationStream 是否使用通知铃声
     * @param musicPath             音源文件路径
     */
    public DHMusicPlayer(Context context, boolean useNotificationStream, String musicPath) {
        // This constructor skips init and prepares synchronously from the path; on failure the
        // exception is only printed and the player stays unprepared.
        mContext = context;
        this.isMediaPlayer = true;
        this.useNotificationStream = useNotificationStream;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(useNotificationStream ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.setDataSource(musicPath);
            mMediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构造函数
     *
     * @param context               context
     * @param needMediaPlayer       true：MediaPlayer模式  false：SoundPool模式
     * @param useNotificationStream 使用通知铃声
     * @param ringRes               音源资源id
     */
    public DHMusicPlayer(Context context, boolean needMediaPlayer, boolean useNotificationStream, int ringRes) {
        mContext = context;
        this.isMediaPlayer = needMediaPlayer;
        this.mRingRes = ringRes;
        this.useNotificationStream = useNotificationStream;
        init();
    }

    private void init() {
        if (isMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(useNotificationStream ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_MUSIC);
            try {
                AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(mRingRes);
                mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // At most 10 simultaneous streams; the sound is loaded with priority 1.
            mSoundPool = new SoundPool(10, useNotificationStream ? AudioManager.STREAM_NOTIFICATION : AudioManager.STREAM_MUSIC, 5);
            mSoundId = mSoundPool.load(mContext, mRingRes, 1);
        }
    }

    /**
     * 播放铃声
     *
     * @param isLoop 是否循环
     */
    public void playRing(boolean isLoop) {
        if (isPlaying) {
            stopRing();
        }
        if (isMediaPlayer) {
            mMediaPlayer.setLooping(isLoop);
            mMediaPlayer.start();
        } else {
            AudioManager audioManager =
                    (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            float mVolume =
                    audioManager.getStreamMaxVolume(
                            useNotificationStream
                                    ? AudioManager.STREAM_NOTIFICATION
                                    : AudioManager.STREAM_MUSIC);
            // Dividing the maximum by itself gives 1.0, for example 15 / 15, so both channels play
            // at full volume for the chosen stream.
            float volume = mVolume / mVolume;
            // A loop value of -1 repeats until stopped and 0 plays once; playback uses priority 1
            // at normal rate 1F.
            mStreamId = mSoundPool.play(mSoundId, volume, volume, 1, isLoop ? -1 : 0, 1F);
        }
        if (isSupportVibrate && mVibrator != null) {
            // A single 200 ms pulse, which is not repeated even when the ring loops.
            mVibrator.vibrate(200L);
        }
        isPlaying = true;
    }

    public void pauseRing() {
        if (isMediaPlayer) {
            mMediaPlayer.pause();
        } else {
            mSoundPool.pause(mStreamId);
        }
        if (isSupportVibrate && mVibrator != null) {
            mVibrator.cancel();
        }
        isPlaying = false;
    }

    /**
     * The null checks let this method run after release; in SoundPool mode it stops the last
     * stream id.
     */
    public void stopRing() {
        if (isMediaPlayer && mMediaPlayer != null) {
            mMediaPlayer.stop();
            try {
                // A stopped MediaPlayer must be prepared again before start, so this re-prepare
                // keeps the next playRing working.
                mMediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mSoundPool != null) {
            mSoundPool.stop(mStreamId);
        }
        if (isSupportVibrate && mVibrator != null) {
            mVibrator.cancel();
        }
        isPlaying = false;
    }

    public void release() {
        if (isMediaPlayer) {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } else {
            if (mSoundPool != null) {
                // The sound is unloaded before the stream is stopped and the pool released.
                if (mSoundId != -1) mSoundPool.unload(mSoundId);
                mSoundPool.stop(mStreamId);
                mSoundPool.release();
                mSoundPool = null;
            }
        }
        if (isSupportVibrate && mVibrator != null) {
            mVibrator.cancel();
        }
        isPlaying = false;
    }

    /**
     * Call this before playRing for vibration to take effect; passing false keeps any fetched
     * Vibrator, but the flag then blocks its use.
     */
    public void setSupportVibrate(boolean isSupportVibrate) {
        this.isSupportVibrate = isSupportVibrate;
        if (isSupportVibrate) {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }
}
