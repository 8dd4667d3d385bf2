package com.lorreno.opensdk;

import android.util.Log;

import com.lorreno.opensdk.api.client.ClientEnvironment;

/**
 * init() is empty on purpose; calling it only forces this class's static block to run once per
 * class loader.
 */
public class Loader {
    public static void init(){}

    static {
        // gnustl_shared is loaded before CommonSDK. A failed load is printed and rethrown, so
        // ClientEnvironment setup does not run without the native libraries.
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("CommonSDK");
        } catch (Throwable t) {
            t.printStackTrace();
            throw t;
        }

        ClientEnvironment.init();
        ClientEnvironment.setLCVersion("1.5", "V3.5", "1.5");
        Log.i("LCOpenSDKInfo", "=============================================");
        Log.i("LCOpenSDKInfo", "SDKVersion : V5.1 || SVNVersion : Version");
        Log.i("LCOpenSDKInfo", "=============================================");
    }
}
