// Stand-in for VivoRegister of the Alibaba Cloud push SDK (no Maven registry serves it): registers the vivo
// vendor push channel, which exists only on vivo phones with their push service; this host has none,
// so nothing is registered.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

public class VivoRegister {
    public static boolean register(Application application) {
        return false;
    }
}
