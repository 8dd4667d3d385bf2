/*
 * Wraps an app LCOpenSDK_LoginListener so login results can be forwarded to it; with a null
 * listener, onLoginResult does nothing.
 */
package com.lorreno.opensdk.listener;

import com.lorreno.opensdk.LCOpenSDK_LoginListener;

/** Subscribes an app LCOpenSDK_LoginListener to the login results of LoginListener. */
public class LoginListenerAdapter {
    private final LCOpenSDK_LoginListener mListener;

    public LoginListenerAdapter(LCOpenSDK_LoginListener listener) {
        mListener = listener;
    }

    public void onLoginResult(int loginType, String deviceId, int errorCode) {
        if (mListener != null) {
            mListener.onLoginResult(loginType, deviceId, errorCode);
        }
    }
}
