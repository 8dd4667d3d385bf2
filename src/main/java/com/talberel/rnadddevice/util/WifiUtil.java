/*
 * Wraps the system WifiManager, taken from the application context. Most methods pass straight
 * through to it. IsExsits matches saved networks by their quoted SSID, and connectWifiEx uses it
 * to drop a saved entry for the same name before adding a new configuration and enabling it.
 */
package com.talberel.rnadddevice.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi as the add flow uses it: state, scan list, the current network and joining a
 * device's hotspot.
 */
public class WifiUtil {
    private static final String TAG = "WifiUtil";

    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA
    }

    private final WifiManager mWifiManager;

    public WifiUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void openWifi() {
        // Asks to enable Wi-Fi only when it is off, so calling this repeatedly does nothing extra.
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
    }

    public int checkState() {
        return mWifiManager.getWifiState();
    }

    public void startScan() {
        mWifiManager.startScan();
    }

    public List<ScanResult> getLocalWifiList() {
        return mWifiManager.getScanResults();
    }

    public WifiInfo getCurrentWifiInfo() {
        return mWifiManager.getConnectionInfo();
    }

    public boolean is24GHz(int frequency) {
        // Both bounds are exclusive, in MHz: 2437 gives true, while 2400, 2500 and 5180 give
        // false.
        return frequency > 2400 && frequency < 2500;
    }

    /** The gateway of the current network, as dotted text; a device's hotspot is its own gateway. */
    public String getGatewayIp() {
        DhcpInfo info = mWifiManager.getDhcpInfo();
        return info == null ? "" : intToIp(info.gateway);
    }

    /**
     * Reads the int lowest byte first; masking each shifted byte with 0xFF undoes sign extension.
     * For example, 0x0101A8C0 becomes 192.168.1.1.
     */
    static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /** The phone's saved configuration for ssid (quoted or not), or null. */
    public WifiConfiguration IsExsits(String ssid) {
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs == null || ssid == null) {
            return null;
        }
        // Saved configurations keep their SSIDs in double quotes, so a bare name such as home
        // becomes "home" before comparing.
        String quoted = ssid.startsWith("\"") ? ssid : "\"" + ssid + "\"";
        for (WifiConfiguration config : configs) {
            if (quoted.equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    /** Leaves the current network unless it already is ssid. */
    public void disconnectCurrentWifi(String ssid) {
        WifiInfo info = getCurrentWifiInfo();
        // The system reports a quoted SSID, so the bare name is quoted first. When the phone is
        // already on ssid, nothing is disabled or disconnected.
        if (info != null && !("\"" + ssid + "\"").equals(info.getSSID())) {
            mWifiManager.disableNetwork(info.getNetworkId());
            mWifiManager.disconnect();
        }
    }

    public WifiCipherType getCipherType(String ssid) {
        List<ScanResult> results = getLocalWifiList();
        if (results != null) {
            for (ScanResult result : results) {
                if (ssid != null && ssid.equals(result.SSID)) {
                    String caps = result.capabilities == null ? "" : result.capabilities;
                    // WPA is tested before WEP, so a capability string naming WPA2 yields
                    // WIFICIPHER_WPA. A scan entry naming neither yields WIFICIPHER_NOPASS.
                    if (caps.contains("WPA")) {
                        return WifiCipherType.WIFICIPHER_WPA;
                    } else if (caps.contains("WEP")) {
                        return WifiCipherType.WIFICIPHER_WEP;
                    }
                    return WifiCipherType.WIFICIPHER_NOPASS;
                }
            }
        }
        // A network absent from the scan list, or a null ssid, falls back to WPA.
        return WifiCipherType.WIFICIPHER_WPA;
    }

    /** Joins ssid with password, noting each step in msgs; true when the phone accepted the network. */
    public boolean connectWifiEx(String ssid, String password, WifiCipherType type, List<String> msgs) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.wepTxKeyIndex = 0;
        } else {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        // Any saved entry with this name is removed first, so the new configuration replaces it
        // rather than sitting beside it.
        WifiConfiguration old = IsExsits(ssid);
        if (old != null) {
            mWifiManager.removeNetwork(old.networkId);
        }
        int netId = mWifiManager.addNetwork(config);
        msgs.add("addNetwork " + ssid + " -> " + netId);
        // A negative id means the system refused the configuration; msgs already records the
        // failed add.
        if (netId < 0) {
            return false;
        }
        // Passing true asks the system to connect to this network now rather than merely enabling
        // it.
        boolean enabled = mWifiManager.enableNetwork(netId, true);
        msgs.add("enableNetwork " + ssid + " -> " + enabled);
        LogUtil.debugLog(TAG, "connectWifiEx " + ssid + " " + enabled);
        // The result only says the system accepted the request; the connection may still be
        // forming when this returns.
        return enabled;
    }
}
