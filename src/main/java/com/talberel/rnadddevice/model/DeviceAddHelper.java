package com.talberel.rnadddevice.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.talberel.rnadddevice.util.WifiUtil;

/**
 * Network helpers of the add flow: which Wi-Fi API the phone needs, binding the app to the
 * device's hotspot and going back to the phone's previous network.
 */
public class DeviceAddHelper {

    public interface BindNetworkListener {
        void onBindWifiListener();
    }

    private static ConnectivityManager.NetworkCallback sNetworkCallback;

    /** True where apps must join networks through WifiNetworkSpecifier (Android 10 and later). */
    public static boolean isMatchTargetSdk(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }

    /** The device takes its network settings through its security code (SC) when it says so. */
    public static boolean isSupportAddBySc(DeviceAddInfo info) {
        return info != null && !TextUtils.isEmpty(info.getAbility()) && info.getAbility().contains("SCCode");
    }

    /** Binds the app's traffic to the Wi-Fi network (the device's hotspot) once it is available. */
    public static void bindNetwork(Context context, BindNetworkListener listener) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        clearNetWork(context);
        sNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                cm.bindProcessToNetwork(network);
                if (listener != null) {
                    listener.onBindWifiListener();
                }
            }
        };
        cm.requestNetwork(request, sNetworkCallback);
    }

    /** Undoes bindNetwork: the app's traffic follows the phone's default network again. */
    public static void clearNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.bindProcessToNetwork(null);
        if (sNetworkCallback != null) {
            try {
                cm.unregisterNetworkCallback(sNetworkCallback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            sNetworkCallback = null;
        }
    }

    /** Rejoins the network the phone was on before it joined the device's hotspot. */
    public static void connectPreviousWifi(Context context) {
        String previous = DeviceAddModel.newInstance().getDeviceInfoCache().getPreviousSsid();
        if (TextUtils.isEmpty(previous)) {
            return;
        }
        WifiConfiguration config = new WifiUtil(context).IsExsits(previous);
        if (config != null) {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wm.enableNetwork(config.networkId, true);
        }
    }
}
