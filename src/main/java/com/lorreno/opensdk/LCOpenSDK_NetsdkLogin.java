package com.lorreno.opensdk;

/**
 * 业务方实现的局域网登录（NetSDK登录），由LCOpenSDK_LoginManager.setNetSDKLogin设置
 */
public interface LCOpenSDK_NetsdkLogin
{
    /**
     * @return NetSDK登录句柄，失败返回0
     */
    long netsdkLogin(String deviceId, String ip, int port, String user, String pwd);
}
