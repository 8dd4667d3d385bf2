/*
 * Ties play-window playback to an Android Lifecycle once observeLifecycle registers it. Stop halts
 * all playback and sets a flag; resume replays the current page only if that flag is set. Destroy
 * tears down the play manager. Start and pause only log.
 */
package com.android.dhsdk.play;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.playManagerInner.IMediaPlay;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;

public class PlayerLifecycleObserver implements LifecycleObserver {

    private final IPlayWindowInner playWindowInner;
    private final IMediaPlay mediaPlay;
    private final Lifecycle lifecycle;
    /**
     * Set only in onStop and never cleared. After the first stop, every later resume replays; a
     * resume before any stop plays nothing.
     */
    private boolean isStopFlag = false;

    public PlayerLifecycleObserver(Lifecycle lifecycle, IMediaPlay mediaPlay, IPlayWindowInner playWindowInner) {
        this.lifecycle = lifecycle;
        this.mediaPlay = mediaPlay;
        this.playWindowInner = playWindowInner;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        DHPlayerLog.debug("PlayerLifecycleObserver =======onStart========");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        DHPlayerLog.debug("PlayerLifecycleObserver =======onResume========");
        if (isStopFlag) {
            if (mediaPlay != null) {
                mediaPlay.playCurpage();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        DHPlayerLog.debug("PlayerLifecycleObserver =======onPause========");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        DHPlayerLog.debug("PlayerLifecycleObserver =======onStop========");
        if (mediaPlay != null) {
            // stopAll runs before the flag is set, and the flag stays false when mediaPlay is
            // null.
            mediaPlay.stopAll();
            isStopFlag = true;
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        DHPlayerLog.debug("PlayerLifecycleObserver =======onDestroy========");
        if(playWindowInner != null) {
            playWindowInner.unInitPlayManager();
        }
    }

    public void observeLifecycle() {
        // Nothing reacts to lifecycle events until this runs.
        lifecycle.addObserver(this);
    }


}
