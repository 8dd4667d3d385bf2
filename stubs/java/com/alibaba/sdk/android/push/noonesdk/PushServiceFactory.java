// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not served by any registry): written from the app's calls.
// This host has no push channel: registration answers onFailed and no message ever arrives.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.PushControlService;

public class PushServiceFactory {
    private static final CloudPushService CLOUD_PUSH_SERVICE = new CloudPushService();
    private static final PushControlService PUSH_CONTROL_SERVICE = new PushControlService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return CLOUD_PUSH_SERVICE;
    }

    public static PushControlService getPushControlService() {
        return PUSH_CONTROL_SERVICE;
    }
}
