/* Stand-in for the device SDK's Java API (com.company.NetSDK, not served by any registry): only the members the app calls. */
package com.company.NetSDK;

public class NET_OUT_DESCRIPTION_FOR_RESET_PWD {
    public byte[] szCellPhone = new byte[32];
    public byte[] pQrCode;

    public NET_OUT_DESCRIPTION_FOR_RESET_PWD(int qrCodeSize) {
        pQrCode = new byte[qrCodeSize];
    }
}
