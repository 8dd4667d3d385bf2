// Stand-in for PushControlService of the Alibaba Cloud push SDK (com.alibaba.sdk.android.push; no Maven
// registry serves it). The push channel never connects on this host, so the listener is kept and never
// called.
package com.alibaba.sdk.android.push;

public class PushControlService {
    public interface ConnectionChangeListener {
        void onConnect();

        void onDisconnect(String code, String msg);
    }

    private ConnectionChangeListener listener;

    public void setConnectionChangeListener(ConnectionChangeListener listener) {
        this.listener = listener;
    }
}
