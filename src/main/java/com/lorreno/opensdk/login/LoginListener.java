package com.lorreno.opensdk.login;

import com.lorreno.opensdk.listener.LoginListenerAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one listener LoginManager reports device login results to; it passes each result on to the
 * subscribers of that device ("" subscribes to every device).
 */
public class LoginListener {
    private static final LoginListener sInstance = new LoginListener();
    private final Map<LoginListenerAdapter, String> mSubscribers = new ConcurrentHashMap<>();

    public static LoginListener getInstance() {
        return sInstance;
    }

    public void subscribe(LoginListenerAdapter adapter, String deviceId) {
        mSubscribers.put(adapter, deviceId == null ? "" : deviceId);
    }

    public void unSubscribeAll() {
        mSubscribers.clear();
    }

    public void onLoginResult(int loginType, String deviceId, int errorCode) {
        for (Map.Entry<LoginListenerAdapter, String> entry : mSubscribers.entrySet()) {
            if (entry.getValue().isEmpty() || entry.getValue().equals(deviceId)) {
                entry.getKey().onLoginResult(loginType, deviceId, errorCode);
            }
        }
    }
}
