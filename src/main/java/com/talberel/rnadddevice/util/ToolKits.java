package com.talberel.rnadddevice.util;

import com.company.NetSDK.INetSDK;

/**
 * Small helpers around the device SDK calls.
 */
public class ToolKits {
    private static final String TAG = "NetSDK";

    public static void writeLog(String log) {
        LogUtil.debugLog(TAG, log);
    }

    /** The SDK's last error with its sign bit masked off, as the SDK error tables list it. */
    public static int getLastError() {
        return INetSDK.GetLastError() & 0x7FFFFFFF;
    }
}
