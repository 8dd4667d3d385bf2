package com.velvara.monitor_lib.plugin;

/** Replies of the monitor server to the requests built from reported issues. */
public interface NetResponseCallBack {
    void callback(String result);

    void onProgress(String progress);

    void onError(String cmd, Integer errorCode);
}
