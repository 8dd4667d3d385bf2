// Stand-in for CloudPushService of the Alibaba Cloud push SDK (com.alibaba.sdk.android.push; no Maven
// registry serves it), with the members the app calls. The device id is made once per installation
// and kept in the app's preferences. The push channel's server cannot be reached from this host, so
// register() reports a failure and no message ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "alibaba_cloud_push";
    private final Context context;
    private String deviceId;
    private int logLevel;
    private int notificationSmallIcon;

    public CloudPushService(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The id of this installation on the push channel: 32 hex digits, the same on every start. */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceId = prefs.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", deviceId).apply();
            }
        }
        return deviceId;
    }

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void setNotificationSmallIcon(int iconId) {
        notificationSmallIcon = iconId;
    }

    public void register(Context context, CommonCallback callback) {
        getDeviceId();
        if (callback != null) {
            callback.onFailed("-1", "push channel not available");
        }
    }
}
