// Stand-in for OppoRegister of the Alibaba Cloud push SDK (no Maven registry serves it): registers the OPPO
// vendor push channel, which exists only on OPPO phones with their push service; this host has none,
// so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
