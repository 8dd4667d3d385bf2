/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

public class NET_IN_SET_CURRENT_UTC {
    public byte[] szDevIP = new byte[64];
    public int nPort;
    public long nUTC;
}
