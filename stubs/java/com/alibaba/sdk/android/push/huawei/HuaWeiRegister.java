// Stand-in for HuaWeiRegister of the Alibaba Cloud push SDK (no Maven registry serves it): registers the Huawei
// vendor push channel, which exists only on Huawei phones with their push service; this host has none,
// so nothing is registered.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
