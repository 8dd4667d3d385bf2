/*
 * Declares five callbacks tied by @OnLifecycleEvent to the start, resume, pause, stop and destroy
 * events, so an implementation registered as a lifecycle observer receives each one; there is no
 * create callback.
 */
package com.talberel.android.qrscan;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 扫码器跟随页面生命周期的回调（扫码器以 LifecycleObserver 注册到页面的 Lifecycle）
 */
public interface CameraLifecycleObserver extends LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
