// Stand-in for ClientConfiguration of the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss; no Maven registry serves it):
// the OkHttp client the OSSClient sends its requests with.
package com.alibaba.sdk.android.oss;

import okhttp3.OkHttpClient;

public class ClientConfiguration {
    private OkHttpClient okHttpClient;

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
