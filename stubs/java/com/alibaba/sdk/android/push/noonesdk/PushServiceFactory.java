// Stand-in for PushServiceFactory of the Alibaba Cloud push SDK (no Maven registry serves it): init()
// must come first; it holds the one CloudPushService and PushControlService of the app.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.PushControlService;

public class PushServiceFactory {
    private static CloudPushService cloudPushService;
    private static final PushControlService pushControlService = new PushControlService();

    public static synchronized void init(Context context) {
        if (cloudPushService == null) {
            cloudPushService = new CloudPushService(context);
        }
    }

    /** Throws IllegalStateException before init(Context). */
    public static synchronized CloudPushService getCloudPushService() {
        if (cloudPushService == null) {
            throw new IllegalStateException("PushServiceFactory.init(context) was not called");
        }
        return cloudPushService;
    }

    public static PushControlService getPushControlService() {
        return pushControlService;
    }
}
