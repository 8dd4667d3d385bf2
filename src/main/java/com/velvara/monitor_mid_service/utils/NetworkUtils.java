/*
 * Both methods read the active network from ConnectivityManager. A null context, a missing
 * service, no active network, or a network that is not connected all count as offline, so
 * isNetworkAvailable is false exactly when networkType gives "NONE".
 */
package com.velvara.monitor_mid_service.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** "WIFI", "MOBILE", ... as the system names the active network; "NONE" when offline. */
    public static String networkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is still connecting gives "NONE", not its type name.
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
