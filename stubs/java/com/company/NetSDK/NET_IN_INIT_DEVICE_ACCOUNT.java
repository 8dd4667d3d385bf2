/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCOUNT {
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte[] szPwd = new byte[128];
    public byte byInitStatus;
    public byte byPwdResetWay;
}
