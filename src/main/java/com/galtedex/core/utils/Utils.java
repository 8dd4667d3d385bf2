/*
 * Keeps the Application set by init, so other helpers can get a context. One lifecycle callback,
 * registered once per Application, keeps the activity list and a count of started activities up to
 * date. The count going from 0 to 1 fires onForeground on the registered callbacks, and going from
 * 1 to 0 fires onBackground.
 */
package com.galtedex.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds the Application set by UtilInitializer, tracks the started activities and tells
 * registered callbacks when the app goes to the foreground or background.
 */
public final class Utils {
    private static Application sApp;
    /**
     * Activities are added when created, moved to the end when resumed and removed when destroyed,
     * so the last one is the most recently resumed.
     */
    private static final LinkedList<Activity> sActivities = new LinkedList<>();
    private static final List<ApplicationLifecycleCallback> sCallbacks = new ArrayList<>();
    /**
     * Activities started and not yet stopped; moving between activities stays above 0, because the
     * next one starts before the previous one stops.
     */
    private static int sStartedCount = 0;

    private Utils() {
    }

    public static void init(Application app) {
        // Passing the same Application again does nothing, so a second lifecycle callback cannot
        // double the counts.
        if (sApp == app) return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.addLast(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedCount++;
                if (sStartedCount == 1) {
                    // Looping over a copy lets a callback register or unregister itself during the
                    // dispatch without a ConcurrentModificationException.
                    for (ApplicationLifecycleCallback c : new ArrayList<>(sCallbacks)) c.onForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the resumed activity becomes the top one
                sActivities.remove(activity);
                sActivities.addLast(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedCount--;
                if (sStartedCount == 0) {
                    for (ApplicationLifecycleCallback c : new ArrayList<>(sCallbacks)) c.onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static Application getApp() {
        // Every helper that reaches getApp or getContext fails until init has run.
        if (sApp == null) throw new IllegalStateException("Utils.init has not been called");
        return sApp;
    }

    public static Context getContext() {
        return getApp().getApplicationContext();
    }

    /**
     * @return class name of the activity on top, or "" when none is alive
     */
    public static String getTopActivity() {
        // Gives the class name of the most recently resumed activity still alive.
        return sActivities.isEmpty() ? "" : sActivities.getLast().getClass().getName();
    }

    public static void registerAppLifecycleCallback(ApplicationLifecycleCallback callback) {
        // A callback already in the list, by equals, is not added again, so it is told once per
        // change.
        if (!sCallbacks.contains(callback)) sCallbacks.add(callback);
    }

    public static void unregisterAppLifecycleCallback(ApplicationLifecycleCallback callback) {
        sCallbacks.remove(callback);
    }

    public abstract static class ApplicationLifecycleCallback {
        public abstract void onForeground();

        public abstract void onBackground();
    }
}
