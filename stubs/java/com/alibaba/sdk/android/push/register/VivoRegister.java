// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not served by any registry): written from the app's calls.
// This host has no push channel: registration answers onFailed and no message ever arrives.
package com.alibaba.sdk.android.push.register;

import android.app.Application;

/** Vendor push channel: none on this host. */
public class VivoRegister {
    public static boolean register(Application application) {
        return false;
    }
}
