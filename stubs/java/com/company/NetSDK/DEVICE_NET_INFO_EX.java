/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

/** One device found by a search; strings are zero-padded byte arrays. */
public class DEVICE_NET_INFO_EX {
    public int iIPVersion = 4;
    public byte[] szIP = new byte[64];
    public int nPort;
    public byte[] szMac = new byte[40];
    public byte[] szSerialNo = new byte[48];
    public byte[] szDeviceType = new byte[32];
    public byte[] szDetailType = new byte[32];
    public byte[] szDevName = new byte[64];
    public byte[] szUserName = new byte[64];
    public byte[] szPassWord = new byte[64];
    public byte byInitStatus;
    public byte byPwdResetWay;
    public int byPwdFindVersion;
}
