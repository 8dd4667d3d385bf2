package com.talberel.rnadddevice.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The current Wi-Fi network as the smart-config and by-IP search steps read it.
 */
public class DHWifiUtil {
    private final WifiManager mWifiManager;

    public DHWifiUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The scan result of the network the phone is on, or null. */
    public ScanResult getScanResult() {
        WifiInfo info = mWifiManager.getConnectionInfo();
        List<ScanResult> results = mWifiManager.getScanResults();
        if (info == null || results == null) {
            return null;
        }
        String ssid = info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        for (ScanResult result : results) {
            if (ssid.equals(result.SSID)) {
                return result;
            }
        }
        return null;
    }

    public String getGatewayIp() {
        DhcpInfo info = mWifiManager.getDhcpInfo();
        return info == null ? "" : WifiUtil.intToIp(info.gateway);
    }
}
