// Stand-in for CloudPushService of the Alibaba Cloud push SDK (com.alibaba.sdk.android.push; no Maven
// registry serves it), with the members the app calls. The device id is made once per installation
// and kept in the app's preferences; before the service has a context (PushServiceFactory.init or
// register) it is "", not known yet. The push channel's server cannot be reached from this host, so
// register() reports a failure and no message ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {
    private static final String PREFS = "alibaba_cloud_push";
    private Context context;
    private String deviceId;
    private int logLevel;
    private int notificationSmallIcon;

    /** Called by PushServiceFactory.init. */
    public synchronized void attach(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /** The id of this installation on the push channel: 32 hex digits, the same on every start. */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            if (context == null) {
                return "";
            }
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
        attach(context);
        getDeviceId();
        if (callback != null) {
            callback.onFailed("-1", "push channel not available");
        }
    }
}
