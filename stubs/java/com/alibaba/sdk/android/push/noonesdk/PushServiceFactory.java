// Stand-in for PushServiceFactory of the Alibaba Cloud push SDK (no Maven registry serves it): holds
// the one CloudPushService and PushControlService of the app; init(context) gives the service the
// app's context.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.PushControlService;

public class PushServiceFactory {
    private static final CloudPushService cloudPushService = new CloudPushService();
    private static final PushControlService pushControlService = new PushControlService();

    public static void init(Context context) {
        cloudPushService.attach(context);
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }

    public static PushControlService getPushControlService() {
        return pushControlService;
    }
}
