package com.galtedex.core.base.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tells whether the process was killed and rebuilt by the system: the status starts as
 * FORCE_KILLED and only the splash screen sets it to NORMAL. A screen restored into a fresh
 * process (saved state present, status still FORCE_KILLED) restarts the app from its launcher.
 */
public class AppStatusManager {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppNormal() {
        appStatus = STATUS_NORMAL;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * @return true when the app was force killed and has been restarted from its launcher screen
     */
    public boolean checkAppForceKilled(Context context, Bundle savedInstanceState) {
        if (appStatus != STATUS_FORCE_KILLED || savedInstanceState == null || context == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) return false;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return true;
    }
}
