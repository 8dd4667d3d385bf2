// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, not served by any registry): written from the app's calls.
// This host has no push channel: registration answers onFailed and no message ever arrives.
package com.alibaba.sdk.android.push;

public class PushControlService {
    private ConnectionChangeListener listener;

    public void setConnectionChangeListener(ConnectionChangeListener listener) {
        this.listener = listener;
    }

    public interface ConnectionChangeListener {
        void onConnect();

        void onDisconnect(String code, String msg);
    }
}
