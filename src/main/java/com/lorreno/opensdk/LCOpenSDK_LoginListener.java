package com.lorreno.opensdk;

/**
 * 设备登录监听器
 */
public class LCOpenSDK_LoginListener
{
    /**
     * 设备登录结果
     *
     * @param loginType (0 P2P/中转，1 局域网NetSDK)
     * @param deviceId  (设备序列号)
     * @param errorCode (0 成功，其他失败)
     */
    public void onLoginResult(int loginType, String deviceId, int errorCode)
    {

    }
}
