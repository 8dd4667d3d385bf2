/*
 * Owns a MusicTool that holds the capture sound effect: the constructor loads it, playMusicSound
 * plays it and uninit releases it.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;

import com.android.dahua.dhplaycomponent.common.logger.DHPlayerLog;
import com.android.dahua.dhplaycomponent.playManagerInner.MusicTool;
import com.android.dhplayersdk.R;

public class PlayManagerHelper {

    /**
     * Application context, so the helper does not hold on to the context object it was given.
     */
    private Context context;

    private MusicTool mMusicTool = null;

    public PlayManagerHelper(Context ctx){
        context = ctx.getApplicationContext();

        initMusicTool();
    }

    public void uninit(){
        uninitMusicTool();
    }

    /**
     * @description 初始化抓图音频池
     */
    private void initMusicTool(){
        mMusicTool = new MusicTool(context);
        // A failure to load the resource is only logged. mMusicTool stays non-null, so
        // playMusicSound still calls playSound.
        try {
            mMusicTool.SetRes(0, R.raw.capture);
        } catch (Exception e) {
            DHPlayerLog.error("Play initMusicTool error", e);
        }
    }

    /**
     * @description 销毁音频池
     */
    private void uninitMusicTool(){
        if (mMusicTool != null) {
            mMusicTool.clear();
        }
    }

    /**
     * @description 播放抓图音效
     */
    public void playMusicSound(){
        if (mMusicTool != null) {
            mMusicTool.playSound(0, 0);
        }
    }

}
