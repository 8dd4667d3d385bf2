package com.lorreno.common.login;

/**
 * Local (LAN) login of a device through the device SDK, set on LoginManager by the app.
 */
public interface INetsdkLogin {
    /** @return the device SDK's login handle, 0 when the login fails */
    long netsdkLogin(String deviceId, String ip, int port, String user, String pwd);
}
