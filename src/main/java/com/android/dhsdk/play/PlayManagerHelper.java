/*
 * Loads one capture sound into a MusicTool under id 0 at construction and plays it on demand;
 * uninit clears the tool. It keeps the application context taken from the passed Context, not the
 * Context itself.
 */
package com.android.dhsdk.play;

import android.content.Context;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.playManagerInner.MusicTool;

public class PlayManagerHelper {
    private Context context;

    private MusicTool mMusicTool = null;

    public PlayManagerHelper(Context context) {
        this.context = context.getApplicationContext();

        initMusicTool();
    }

    public void uninit() {
        uninitMusicTool();
    }

    private void initMusicTool() {
        mMusicTool = new MusicTool(context);
        try {
            // If loading fails, the error is only logged and the tool is kept, so playMusicSound
            // still calls into it.
            mMusicTool.SetRes(0, R.raw.capture);
        } catch (Exception e) {
            DHPlayerLog.error("Play initMusicTool error", e);
        }
    }

    private void uninitMusicTool() {
        if (null != mMusicTool) {
            mMusicTool.clear();
        }
    }

    public void playMusicSound() {
        if (mMusicTool != null) {
            mMusicTool.playSound(0, 0);
        }
    }
}
