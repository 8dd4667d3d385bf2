/*
 * Opens when a push popup is tapped. If the main activity is already running, this activity just
 * closes. Otherwise it starts YLSplashActivity. When an intent is redelivered, the popup payload
 * is parsed and its extra map is forwarded as JSON to PushMessageUtil.
 */
package com.talberel.yunruilite;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.popup.PopupNotifyClick;
import com.melrarix.dhtracelogger.DHTraceLogger;
import com.galtedex.core.base.ActivityTaskManager;
import com.galtedex.core.push.PushMessageUtil;

import java.util.Map;

import org.json.JSONObject;

public class PopupPushActivity extends AndroidPopupActivity {
    final static String TAG = "PopupPushActivity";
    static final Long TIMEOUT_IN_MILLS = 30 * 1000L;

    public PopupPushActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DHTraceLogger.INSTANCE.debug("login>>", "PopupPushActivity");
        // If the main activity is live, the app is already up, so this activity only closes. A
        // cold start goes through the splash screen instead.
        boolean isMainRunning = ActivityTaskManager.getInstance().isMainActivity();

        if (isMainRunning) {
            finish();
        } else {
            goToSplashActivity();
        }

    }

    /**
     * Parses the new intent passed in.
     */
    protected void onNewIntent(Intent intent) {
        DHTraceLogger.INSTANCE.debug(TAG, "onNewIntent");
        // PopupNotifyClick reads the intent and calls back with the title, summary and extra map,
        // which are then routed to onSysNoticeOpened.
        new PopupNotifyClick((title, summary, extMap) -> {
            DHTraceLogger.INSTANCE.debug(TAG, "PopupNotifyClick>>PushReceiver title = " + title + ", extras = " + summary + ", content = " + extMap);
            onSysNoticeOpened(title, summary, extMap);
        }).onCreate(this, intent);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        DHTraceLogger.INSTANCE.debug(TAG, "TestPush login>>PushReceiver title = " + title + ", extras = " + summary + ", content = " + extMap);
        // The extra map becomes a JSON object string, which is the form dealPushMessage accepts.
        JSONObject jsonObject = new JSONObject(extMap);
        PushMessageUtil.Companion.dealPushMessage(this, jsonObject.toString());
    }

    public void goToSplashActivity() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        // The package's launch intent is reused, but its target is switched to the splash
        // activity.
        intent.setComponent(new ComponentName(getApplicationContext(), YLSplashActivity.class));
        startActivity(intent);
        // Finishing removes this transient activity from the back stack.
        finish();
    }
}
