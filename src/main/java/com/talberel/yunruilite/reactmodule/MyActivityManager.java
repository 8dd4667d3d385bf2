/*
 * Process-wide singleton that holds the current Activity only through a WeakReference.
 * getCurrentActivity therefore returns null before setCurrentActivty is first called, or once that
 * activity has been garbage-collected.
 */
package com.talberel.yunruilite.reactmodule;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class MyActivityManager {
    /**
     * 弱引用当前Activity
     */
    private WeakReference<Activity> mCurrentActivtyWeakRef;

    private static MyActivityManager mInstance = new MyActivityManager();

    public static MyActivityManager getInstance() {
        return mInstance;
    }

    private MyActivityManager(){

    }
    /**
     * 获取当前Activity（强引用）
     */
    public Activity getCurrentActivity() {
        Activity currentActivity=null;
        if(mCurrentActivtyWeakRef!=null){
            currentActivity=mCurrentActivtyWeakRef.get();
        }
        return currentActivity;
    }

    /**
     * 设置当前Activity
     */
    public void setCurrentActivty(Activity activty) {
        // Each call replaces the previous reference; passing null makes later reads return null.
        mCurrentActivtyWeakRef = new WeakReference<Activity>(activty);
    }
}
