/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

/** One Wi-Fi network: one the device sees, or the one it is told to join (with its password). */
public class NET_WLAN_INFO {
    public byte[] szSSID = new byte[36];
    public byte[] szBSSID = new byte[20];
    public int nSignalQuality;
    public int nEncryption;
    public int nAuthMode;
    public int nEncrAlgr;
    public byte[] szPassword = new byte[64];
}
