/*
 * Plays one audio stream from a URL on behalf of the web page and reports progress, stop and
 * errors to the plugin's JavaScript half. pluginInitialize evaluates that JavaScript from an asset
 * and waits until it has run. play replaces any current MediaPlayer, prepares the new one
 * asynchronously, and starts it when ready; after that, a main-looper Handler sends progress every
 * second while playback continues. The mediaPlayer field is the shared state: completion, error,
 * stop and destroy release it and set it to null, and the other methods check it before acting.
 * isPause records a pause made through pause().
 */
package com.landatix.plugin;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

import com.landatix.DHBUtil;
import com.landatix.DHBridgePlugin;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DHBPluginAudioplayer extends DHBridgePlugin {

    private MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper, so progress updates run on the main thread.
     */
    private Handler handler;
    /**
     * Separates a pause made through pause() from a player that simply is not playing, and resume
     * acts only on the former.
     */
    private boolean isPause;

    public DHBPluginAudioplayer() {
        super();
        handler = new Handler(Looper.getMainLooper());
    }

    public void injectJS() throws IOException, InterruptedException {
        InputStream is = engine.getActivity().getAssets().open("dhbpluginAudioplayer.js");
        BufferedReader bf = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder content = new StringBuilder();

        do {
            line = bf.readLine();
            if (line != null) {
                content.append(line);
            }
        } while (line != null);
        bf.close();
        is.close();

        final AtomicBoolean isFinish = new AtomicBoolean(false);
        engine.evaluateJavaScript("" + content, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                isFinish.set(true);
            }
        });

        // Blocks the calling thread in 100 ms steps until the evaluation callback fires.
        while (!isFinish.get()){
            Thread.sleep(100);
        }

    }

    @Override
    public void pluginInitialize(String options) {
        Log.d("TAG","TAG");
        try {
            injectJS();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void play(String options) {
        Log.d("DHBPluginAudioPlayer","play");



        try {

            Gson gson = new Gson();
            HashMap<String, Object> params = gson.fromJson(options, HashMap.class);
            String fileUrl = (String) params.get("fileUrl");

            // A missing or null fileUrl returns at once and leaves any current player running.
            if (fileUrl == null) {
                return;
            }

            // Any earlier player is released before a new one is made, so only one plays at a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPause = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileUrl);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Returns at once; the prepared, completion and error listeners are attached only
            // after this call.
            mediaPlayer.prepareAsync();






        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup is reported to the page and the half-built player is
            // discarded, so no listeners are attached.
            onPlayError("播放失败");
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            return;
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Clears the field only when the finished player is still the current one.
                if (DHBPluginAudioplayer.this.mediaPlayer != null
                        && DHBPluginAudioplayer.this.mediaPlayer == mediaPlayer) {
                    DHBPluginAudioplayer.this.mediaPlayer.stop();
                    DHBPluginAudioplayer.this.mediaPlayer.release();
                    DHBPluginAudioplayer.this.mediaPlayer = null;
                    // This is the plugin's own onStop, which tells the page that playback ended;
                    // it is not the activity lifecycle callback.
                    onStop();
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                if (DHBPluginAudioplayer.this.mediaPlayer != null) {
                    DHBPluginAudioplayer.this.mediaPlayer.stop();
                    DHBPluginAudioplayer.this.mediaPlayer.release();
                    DHBPluginAudioplayer.this.mediaPlayer = null;
                    onPlayError("播放失败");
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                // Seeking to zero right after start makes playback begin from the start of the
                // stream.
                mediaPlayer.seekTo(0);
                updateSeekBar();
            }
        });


    }

    private void updateSeekBar() {
        // The first update comes one second after start, and each run schedules the next only
        // while the player is still playing, so pausing or finishing ends the chain; start calls
        // in pause and resume begin a new one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 每秒更新一次播放位置
                if (mediaPlayer == null)
                    return;

                // Milliseconds are converted to seconds, so 2500 ms becomes 2.5.
                double currentTime = mediaPlayer.getCurrentPosition() / 1000.0;
                double duration = mediaPlayer.getDuration() / 1000.0;

                Map<String,Object> map = new HashMap<>();

                map.put("current",currentTime);
                map.put("duration",duration);
                Gson gson = new Gson();

                String json = gson.toJson(map);
                // The JSON, for example {"current":2.5,"duration":180.0}, is inserted as an object
                // literal.
                String js = String.format("var handle = dhb.require('dhb/plugin/audioplayer');"+
                        "handle.onProgress(%s);",json);

                engine.evaluateJavaScript(js,null);

                if (mediaPlayer.isPlaying()) {
                    updateSeekBar();
                }
            }
        }, 1000);
    }

    /**
     * Releases the player without telling the page through onStop.
     */
    public void stop() {
        Log.d("DHBPluginAudioPlayer","stop");

        if (mediaPlayer == null) return;
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (IllegalStateException e) {
            onPlayError("停止失败");
            e.printStackTrace();
        }
    }

    public void pause() {
        Log.d("DHBPluginAudioPlayer","pause");
        // Acts as a toggle: a playing player that was not paused is paused, and in every other
        // case an existing player is started and progress resumes, so calling this twice pauses
        // and then resumes.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && !isPause) {
            mediaPlayer.pause();
            isPause = true;
        } else if (mediaPlayer != null) {
            mediaPlayer.start();
            isPause = false;
            updateSeekBar();
        }
    }

    public void resume() {
        Log.d("DHBPluginAudioPlayer","resume");
        // Acts only when pause() is what stopped playback.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && isPause) {
            mediaPlayer.start();
            isPause = false;
            updateSeekBar();
        }
    }


    public void onStop() {
        try {
            // Passes an empty string to the page's onStop.
            String js = String.format("var handle = dhb.require('dhb/plugin/audioplayer');"+
                    "handle.onStop('%s');","");
            engine.evaluateJavaScript(js,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPlayError(String errorMsg) {
        try{
            // The message is encoded with DHBUtil.jsURLEncoder and inserted inside single quotes.
            String js = String.format("var handle = dhb.require('dhb/plugin/audioplayer');"+
                    "handle.onError('%s');",DHBUtil.jsURLEncoder(errorMsg));

            engine.evaluateJavaScript(js,null);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mediaPlayer == null)
            return;

        try {
            // Once the field is null, any progress update already posted returns at its next run.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
