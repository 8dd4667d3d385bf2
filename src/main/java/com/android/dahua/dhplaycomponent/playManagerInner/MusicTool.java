/*
 * Plays short prompt sounds through a SoundPool. Callers register a resource under their own index
 * with SetRes, wait for loading to finish, then play by index. soundMap links each caller index to
 * the pool's sample id. The load-complete callback sets a shared flag that playSound checks before
 * playing. clear pauses, unloads and releases the pool.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;

import java.util.HashMap;

public class MusicTool implements SoundPool.OnLoadCompleteListener {
    // SoundPool对象
    private SoundPool soundPool;
    // 音频文件列表Map，键为音频id
    private HashMap<Integer, Integer> soundMap;
    // 上下文对象
    private final Context father;

    /**
     * Stream id returned by the latest playSound call; stopSound acts on this one only.
     */
    int streamId;
    /**
     * Sample id from the most recent SetRes call, or -1 when none awaits unloading.
     */
    private int loadId = -1;

    /**
     * Set by the first completion callback for any sample, whatever its status, and reset by
     * clear.
     */
    public boolean loadComplete = false;

    /**
     * 构造方法
     *
     * @param father 上下文对象
     */
    public MusicTool(Context father) {
        this.father = father;
        initSound();
    }

    /**
     * 初始化SoundPool对象
     */
    private void initSound() {
        if (null == soundPool) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // Up to 10 sounds can play at once, and the pool reports load completion back to this
            // object.
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(10)
                    .setAudioAttributes(audioAttributes)
                    .build();
            soundPool.setOnLoadCompleteListener(this);
        }
        soundMap = new HashMap<>();
    }

    /**
     * 加载音频文件
     *
     * @param resId      资源文件
     * @param soundIndex 提示音类型的序号
     */
    public void SetRes(int soundIndex, int resId) {
        if (null != soundPool) {
            // Each call overwrites loadId. Registering the same soundIndex again replaces its
            // sample id in the map.
            loadId = soundPool.load(father, resId, 1);
            soundMap.put(soundIndex, loadId);
        }
    }

    /**
     * 播放音频文件
     *
     * @param soundIndex 提示音类型的序号
     * @param loop       设置为-1就是无限循环播放
     */
    public void playSound(int soundIndex, int loop) {
        if (!soundMap.containsKey(soundIndex)) {
            DHPlayerLog.error("Play playSound failed : soundIndex not found");
            return;
        }

        if (!loadComplete) {
            DHPlayerLog.error("SoundPool not load complete");
            return;
        }
        //参数1：资源id，参数2参数3，左右声道,参数4：优先级，参数5：是否循环播放 0不循环 -1循环,参数6：播放速度 1正常 0.5减半 2加倍
        streamId = soundPool.play(soundMap.get(soundIndex), 1, 1, 1, loop, 1);
    }

    public void stopSound(int soundIndex) {
        if (null != soundPool) {
            soundPool.stop(streamId);
        }
    }

    /**
     * 清除和释放
     */
    public void clear() {
        if (null != soundPool) {
            // The pool is released and then set to null, so after clear SetRes does nothing and
            // playSound would fail on the null map.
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
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        loadComplete = true;
        DHPlayerLog.debug("MusicTool onLoadComplete");
    }
}
