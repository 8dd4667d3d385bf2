/*
 * Reads the current orientation from the context's resource configuration on every call. Only
 * ORIENTATION_LANDSCAPE gives "landscape"; any other value, including undefined, gives "portrait".
 */
package com.velvara.monitor_mid_service.utils;

import android.content.Context;
import android.content.res.Configuration;

/** The screen orientation reported with the device info: "portrait" or "landscape". */
public class DHDataScreenOrientationDetector {
    private final Context context;
    private final int rate;

    public DHDataScreenOrientationDetector(Context context, int rate) {
        this.context = context;
        this.rate = rate;
    }

    public String getOrientation() {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }
}
