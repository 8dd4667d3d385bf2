/*
 * Keeps the device SDK started at most once per process. getInstance lazily creates the single
 * holder with double-checked locking on a volatile field. init and cleanup are synchronized on
 * that holder, and the inited flag makes repeated init or cleanup calls do nothing.
 */
package com.talberel.rnadddevice.base;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.company.NetSDK.INetSDK;

/**
 * Process-wide owner of the device SDK's lifetime: init once at start, cleanup when the add flow
 * is left.
 */
public class NetSDKLib {
    private static final String TAG = "NetSDKLib";
    private static volatile NetSDKLib instance;
    private boolean inited;

    private NetSDKLib() {
    }

    public static NetSDKLib getInstance() {
        if (instance == null) {
            synchronized (NetSDKLib.class) {
                if (instance == null) {
                    instance = new NetSDKLib();
                }
            }
        }
        return instance;
    }

    public synchronized void init() {
        if (inited) {
            return;
        }
        // The flag takes the SDK's own result, so a failed Init leaves it false and the next init
        // call tries again.
        inited = INetSDK.Init();
        DHTraceLogger.INSTANCE.debug(TAG, "init: " + inited);
    }

    public synchronized void cleanup() {
        if (!inited) {
            return;
        }
        INetSDK.Cleanup();
        // The flag is reset after Cleanup, so a later init starts the SDK afresh.
        inited = false;
        DHTraceLogger.INSTANCE.debug(TAG, "cleanup");
    }
}
