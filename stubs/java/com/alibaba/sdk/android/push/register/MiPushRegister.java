// Stand-in for MiPushRegister of the Alibaba Cloud push SDK (no Maven registry serves it): registers the Xiaomi
// vendor push channel, which exists only on Xiaomi phones with their push service; this host has none,
// so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
