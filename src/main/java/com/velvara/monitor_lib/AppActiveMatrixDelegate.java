/*
 * Counts the app's started activities through lifecycle callbacks that init registers once. The
 * count moving from 0 to 1 means the app came to the foreground, and moving from 1 to 0 means it
 * went to the background. On each change the flag read by isAppForeground is set before any
 * listener is called, so a listener that reads it sees the new state.
 */
package com.velvara.monitor_lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.velvara.monitor_lib.listener.IAppForeground;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Tells the listeners when the app comes to the foreground or goes to the background. */
public enum AppActiveMatrixDelegate {
    INSTANCE;

    /**
     * Iteration in onDispatchForeground works on a snapshot, so a listener may add or remove
     * listeners during a callback; adding one twice keeps a single entry.
     */
    private final Set<IAppForeground> listeners = new CopyOnWriteArraySet<>();
    /**
     * Makes init run once: a later init with any application returns without registering callbacks
     * again.
     */
    private boolean inited;
    private boolean foreground;
    /**
     * Activities between onStart and onStop, e.g. A starts (1, foreground), B starts (2), A stops
     * (1), B stops (0, background).
     */
    private int started;

    public void init(Application application) {
        if (inited) return;
        inited = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) {
                if (++started == 1) onDispatchForeground(true);
            }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) {
                if (--started == 0) onDispatchForeground(false);
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private void onDispatchForeground(boolean isForeground) {
        foreground = isForeground;
        for (IAppForeground listener : listeners) listener.onForeground(isForeground);
    }

    public boolean isAppForeground() {
        return foreground;
    }

    public void addListener(IAppForeground listener) {
        listeners.add(listener);
    }

    public void removeListener(IAppForeground listener) {
        listeners.remove(listener);
    }
}
