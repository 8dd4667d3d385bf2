package com.galtedex.tools.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the phone's Wi-Fi state for the password reset tool (one shared instance).
 */
public class WifiHelper {
    private static final WifiHelper INSTANCE = new WifiHelper();
    private WifiManager mWifiManager;

    private WifiHelper() {
    }

    public static WifiHelper getInstance() {
        return INSTANCE;
    }

    /** True when the active network is a connected Wi-Fi network. */
    @SuppressWarnings("deprecation")
    public boolean isWifiConnected(Context context) {
        Context app = context.getApplicationContext();
        mWifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The current Wi-Fi connection, or null before isWifiConnected has been asked once. */
    public WifiInfo getCurrentWifiInfo() {
        return mWifiManager == null ? null : mWifiManager.getConnectionInfo();
    }
}
