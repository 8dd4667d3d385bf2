/*
 * Sets flavor_Mode once, when the class loads, from the suffix of the flavor_lag string resource.
 * The application context must therefore be available before first access, and a suffix that
 * matches none of the three cases leaves flavor_Mode null.
 */
package com.talberel.yunruilite;

import com.galtedex.core.utils.Utils;

public final class BuildType {

    public static String flavor_Mode;

    static {
        // Debug
        // Test
        // Release
        String flavorLag = Utils.getContext().getResources().getString(R.string.flavor_lag);
        if (flavorLag.endsWith("release")) {
            flavor_Mode = "Release";
        } else if (flavorLag.endsWith("test")) {
            flavor_Mode = "Test";
        } else if (flavorLag.endsWith("debug")) {
            flavor_Mode = "Debug";
        }
    }
}
