/*
 * Reads a connectivity-change broadcast intent and checks whether its attached NetworkInfo reports
 * a network that is connected, available and not Wi-Fi.
 */
package com.galtedex.tools.helper;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Demo {
    void sss(Intent intent) {
        String action = intent.getAction();

        // Intents with any other action are ignored, and the network extra is not read for them.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            NetworkInfo net = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (net != null
                    && NetworkInfo.State.CONNECTED == net.getState()
                    && net.isAvailable()
                    && net.getType() != ConnectivityManager.TYPE_WIFI) {
                net.getType();
            }
        }
    }
}
