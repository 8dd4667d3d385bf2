/*
 * Plays one audio file at a time through a single MediaPlayer held by a shared, lazily created
 * instance. It reports start, duration and finish to the listener passed to play. play drops any
 * previous player, prepares a new one asynchronously and starts it in onPrepared. Completion,
 * errors and setup failures all end in stop, which releases the player and calls onFinish. The
 * isPause flag records user pauses, so pause and resume can tell a paused player from one that is
 * playing.
 */
package com.landatix.audio;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.landatix.DHBridgePlugin;

/**
 * 音频播放
 */
public class DHCommonAudioPlayer extends DHBridgePlugin {

    private static final String LOG_TAG = "DHBPluginAudioPlayer";

    private MediaPlayer mediaPlayer;
    private boolean isPause;

    /**
     * Double-checked creation: the first test skips locking once the instance exists, and the
     * second keeps two racing threads from each creating one.
     */
    public static DHCommonAudioPlayer getInstance() {
        if (mInstance == null) {
            synchronized (DHCommonAudioPlayer.class) {
                if (mInstance == null) {
                    mInstance = new DHCommonAudioPlayer();
                }
            }
        }
        return mInstance;
    }


    public void play(String filePath, AudioPlayStateListener listener) {

        // The listener is replaced even when the path is empty and nothing plays; later callbacks,
        // including onFinish from stop, go to the latest listener.
        playListener = listener;

        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            if (mediaPlayer != null) {
                // The old player is released directly rather than through stop, so no onFinish is
                // sent for the interrupted playback.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // 设置数据源
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; playback begins only in onPrepared below.
            mediaPlayer.prepareAsync();
            // 设置完成监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion goes through stop, so the player is released and the listener
                    // receives onFinish.
                    DHCommonAudioPlayer.this.stop();
                }
            });

            // 设置失败监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    DHCommonAudioPlayer.this.stop();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // 设置准备监听器
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // onStart comes before onPrepare, and both come before playback starts; the
                    // duration is in milliseconds.
                    playListener.onStart();
                    playListener.onPrepare(mediaPlayer.getDuration());
                    mp.start();
                    // 注意seekTo 方法在start()之后调用才有效，毫秒
                    mp.seekTo(0);
                }
            });
            // Successful setup returns here; only an exception falls through to the stop call
            // below.
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        stop();
    }

    public void stop() {
        Log.d(LOG_TAG, "stop");
        if (null == mediaPlayer) {
            return;
        }
        try {
            // stop throws IllegalStateException on a player that never finished preparing; the
            // exception is ignored so that release still runs.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        mediaPlayer.release();
        // Sent whenever a player existed, whether playback completed, failed or was stopped by a
        // caller.
        playListener.onFinish();
        mediaPlayer = null;
        isPause = false;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }


    public int getDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Works as a toggle: a playing, unpaused player is paused, and any other existing player is
     * started with the flag cleared.
     */
    public void pause() {
        Log.d(LOG_TAG, "pause");
        if (mediaPlayer != null && mediaPlayer.isPlaying() && !isPause) {
            mediaPlayer.pause();
            isPause = true;
        } else if (mediaPlayer != null) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public void resume() {
        Log.d(LOG_TAG, "resume");
        // Unlike pause, this starts only a player that pause itself paused.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    public void seekToPosition(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    /**
     * Resets and releases the player without calling onFinish, unlike stop.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (null == mediaPlayer) {
            return;
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void pluginInitialize(String message) {
    }

    /**
     * Implemented by callers of play; onPrepare receives the duration in milliseconds.
     */
    public interface AudioPlayStateListener {
        public void onError();
        public void onStart();
        public void onFinish();
        public void onPrepare(int duration);
    }

    AudioPlayStateListener playListener;
    private static DHCommonAudioPlayer mInstance;
}
