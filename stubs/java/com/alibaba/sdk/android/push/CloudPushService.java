// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not served by any registry): written from the app's calls.
// This host has no push channel: registration answers onFailed and no message ever arrives.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    private int logLevel;
    private int notificationSmallIcon;

    public void setLogLevel(int level) {
        logLevel = level;
    }

    public void setNotificationSmallIcon(int iconId) {
        notificationSmallIcon = iconId;
    }

    /** The push device id: empty, as no registration can succeed here. */
    public String getDeviceId() {
        return "";
    }

    public void register(Context context, CommonCallback callback) {
        if (callback != null) callback.onFailed("-1", "no push channel on this host");
    }
}
