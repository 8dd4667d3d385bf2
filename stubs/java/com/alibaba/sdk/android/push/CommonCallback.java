// Stand-in for CommonCallback of the Alibaba Cloud push SDK (com.alibaba.sdk.android.push; no Maven
// registry serves it): the result of CloudPushService.register.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
