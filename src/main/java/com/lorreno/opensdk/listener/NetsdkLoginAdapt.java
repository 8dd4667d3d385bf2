/*
 * Forwards each local device login to the app's LCOpenSDK_NetsdkLogin and returns its handle; with
 * no login object it returns 0 without trying.
 */
package com.lorreno.opensdk.listener;

import com.lorreno.common.login.INetsdkLogin;
import com.lorreno.opensdk.LCOpenSDK_NetsdkLogin;

/** Hands LoginManager's local logins to the app's LCOpenSDK_NetsdkLogin. */
public class NetsdkLoginAdapt implements INetsdkLogin {
    private final LCOpenSDK_NetsdkLogin mLogin;

    public NetsdkLoginAdapt(LCOpenSDK_NetsdkLogin login) {
        mLogin = login;
    }

    @Override
    public long netsdkLogin(String deviceId, String ip, int port, String user, String pwd) {
        return mLogin == null ? 0 : mLogin.netsdkLogin(deviceId, ip, port, user, pwd);
    }
}
