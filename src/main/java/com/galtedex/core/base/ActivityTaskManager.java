package com.galtedex.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The task stack of the app's activities (last = top). BaseActivity adds and removes itself; the
 * listener registered by getActivityListener also drops destroyed activities of other bases.
 */
public class ActivityTaskManager {
    private static final String MAIN_ACTIVITY = "com.galtedex.frame.MainActivity";
    private static final ActivityTaskManager INSTANCE = new ActivityTaskManager();
    private final List<Activity> activities = new ArrayList<>();
    private Application.ActivityLifecycleCallbacks listener;

    public static ActivityTaskManager getInstance() {
        return INSTANCE;
    }

    public Application.ActivityLifecycleCallbacks getActivityListener(Application application) {
        if (listener == null) {
            listener = new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                @Override public void onActivityStarted(Activity activity) { }
                @Override public void onActivityResumed(Activity activity) { }
                @Override public void onActivityPaused(Activity activity) { }
                @Override public void onActivityStopped(Activity activity) { }
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
                @Override public void onActivityDestroyed(Activity activity) {
                    removeActivity(activity);
                }
            };
            application.registerActivityLifecycleCallbacks(listener);
        }
        return listener;
    }

    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    public void addActivityToTask(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivities() {
        for (Activity activity : getActivities()) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public String getTopActivityName() {
        Activity top = getTopActivity();
        return top == null ? "" : top.getClass().getName();
    }

    public Activity getMainActivity() {
        for (Activity activity : activities) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName())) return activity;
        }
        return null;
    }

    /** @return true when the main screen is on top */
    public boolean isMainActivity() {
        return MAIN_ACTIVITY.equals(getTopActivityName());
    }

    public boolean isIncludeActivity(String className) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(className)) return true;
        }
        return false;
    }

    /**
     * Starts the app again from its launcher screen in a fresh task and a fresh process, so what was
     * built from the old settings (the server the API clients use) is built again from the new ones.
     */
    public void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        finishAllActivities();
        activity.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
