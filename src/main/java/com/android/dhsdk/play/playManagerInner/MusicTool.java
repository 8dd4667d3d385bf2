/*
 * Plays short sound resources through one SoundPool. SetRes loads a resource and records its sound
 * ID under a caller-chosen key, playSound looks the key up and plays it, stopSound stops the most
 * recent playback, and clear frees everything. playSound does nothing but log until the
 * load-complete callback has fired once.
 */
package com.android.dhsdk.play.playManagerInner;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.android.dhsdk.play.common.logger.DHPlayerLog;

import java.util.HashMap;

public class MusicTool implements SoundPool.OnLoadCompleteListener {
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundMap;
    private int loadId = -1;
    private final Context father;

    public MusicTool(Context context) {
        this.father = context;
        initSound();
    }

    private void initSound() {
        if (soundPool == null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // Up to 10 streams may play at once.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
            soundPool.setOnLoadCompleteListener(this);
        }

        soundMap = new HashMap<>();
    }

    public void SetRes(int id, int resID) {
        if (soundPool != null) {
            // loadId keeps only the latest sound ID, so clear unloads just that one; release then
            // frees the rest.
            loadId = soundPool.load(father, resID, 1);
            soundMap.put(id, loadId);
        }
    }

    /**
     * Set true by the first load-complete callback of any resource, whatever its status value, and
     * reset only by clear.
     */
    public boolean loadComplete = false;
    int streamId;

    public void playSound(int id, int st) {
        if (soundMap.containsKey(id)) {
            if (loadComplete) {
                // st is SoundPool's loop count: 0 plays once, -1 loops until stopped. streamId
                // keeps only this latest stream.
                streamId = soundPool.play(soundMap.get(id), 1, 1, 1, st, 1f);
            } else {
                DHPlayerLog.error("SoundPool not load complete");
            }
        } else {
            DHPlayerLog.error("Play playSound failed : soundIndex not found");
        }
    }

    /**
     * id is not used; this always stops the stream from the last playSound call.
     */
    public void stopSound(int id) {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }

    /**
     * After clear, soundMap is null, so playSound must not be called again; SetRes and stopSound
     * do nothing because soundPool is null.
     */
    public void clear() {
        if (soundPool != null) {
            soundPool.autoPause();
            if (loadId != -1) {
                soundPool.unload(loadId);
                loadId = -1;
            }
            soundPool.release();
            soundPool = null;
            soundMap.clear();
            soundMap = null;
            loadComplete = false;
        }
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int id, int status) {
        loadComplete = true;
        DHPlayerLog.debug("MusicTool onLoadComplete");
    }
}
